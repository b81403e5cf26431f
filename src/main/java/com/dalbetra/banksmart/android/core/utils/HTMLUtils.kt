package com.dalbetra.banksmart.android.core.utils

import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows text written in HTML (bold, links, line breaks) in a TextView.
 */
object HTMLUtils {

    @JvmStatic
    fun setText(textView: TextView, html: String?) {
        textView.text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
