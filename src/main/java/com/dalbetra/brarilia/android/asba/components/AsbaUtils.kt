/*
 * Styles a share-type badge: makeShareTypeBadgeView picks a text color and a chip background for
 * the given TextView from the share type string, and resolves both through ContextCompat with the
 * caller's Context.
 */
package com.dalbetra.brarilia.android.asba.components

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalbetra.brarilia.android.asba.R

object AsbaUtils {
    fun makeShareTypeBadgeView(shareType: String, context: Context, textView: TextView) {
        // Matching is exact and case-sensitive, so "Right Share" or "ipo" falls to the else
        // branch. IPO, FPO and any unmatched value all get the blue text with the IPO chip, while
        // "right share" and "debentures" get dark text with their own chips.
        when (shareType) {
            "IPO" -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_00359e))
                textView.background = ContextCompat.getDrawable(context, R.drawable.asba_chip_ipo)
            }
            "FPO" -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_00359e))
                textView.background = ContextCompat.getDrawable(context, R.drawable.asba_chip_ipo)
            }
            "right share" -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_dark))
                textView.background =
                    ContextCompat.getDrawable(context, R.drawable.asba_chip_right_share)
            }
            // debentures
            "debentures" -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_dark))
                textView.background =
                    ContextCompat.getDrawable(context, R.drawable.asba_chip_debentures)
            }
            // Handle the default case
            else -> {
                //set default to IPO
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_00359e))
                textView.background = ContextCompat.getDrawable(context, R.drawable.asba_chip_ipo)
            }
        }
    }
}
