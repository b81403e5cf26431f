package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.formbuilder.FormField

/**
 * Renders web content in the form (field type 33): the field's HTML (webData) when set, otherwise
 * the page at its webUrl.
 */
class WebDataFieldView(private val ctx: AppCompatActivity) : FieldRenderer {
    override fun render(field: FormField): View {
        val webView = WebView(ctx)
        when {
            !field.webData.isNullOrEmpty() -> webView.loadDataWithBaseURL(null, field.webData!!, "text/html", "UTF-8", null)
            !field.webUrl.isNullOrEmpty() -> webView.loadUrl(field.webUrl!!)
        }
        return webView
    }
}
