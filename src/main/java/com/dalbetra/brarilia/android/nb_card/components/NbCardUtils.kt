/*
 * Styles a card view from CreditCardInformation. changeBackground maps layout names "layout1" to
 * "layout7" onto the matching background drawable. changeCardTypeIcon sets the Mastercard icon
 * when schemeCode is MASTER. Both methods write only when a case matches, so other values leave
 * the view's current background or image unchanged.
 */
package com.dalbetra.brarilia.android.nb_card.components

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.brarilia.android.nb_card.R
import android.view.View

object NbCardUtils {
    private const val NB_CARD_LAYOUT_1 = "layout1"
    private const val NB_CARD_LAYOUT_2 = "layout2"
    private const val NB_CARD_LAYOUT_3 = "layout3"
    private const val NB_CARD_LAYOUT_4 = "layout4"
    private const val NB_CARD_LAYOUT_5 = "layout5"
    private const val NB_CARD_LAYOUT_6 = "layout6"
    private const val NB_CARD_LAYOUT_7 = "layout7"
    fun changeBackground(context: Context, cardInfo: CreditCardInformation, viewLayout: View) {
        // A when on a String compares with equals, so the match is exact and case-sensitive. For
        // example, "Layout1" or "layout8" matches no branch and sets nothing.
        when (cardInfo.layout) {
            NB_CARD_LAYOUT_1 -> viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_nb_card_layout1)
            NB_CARD_LAYOUT_2 -> viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_nb_card_layout2)
            NB_CARD_LAYOUT_3 -> viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_nb_card_layout3)
            NB_CARD_LAYOUT_4 -> viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_nb_card_layout4)
            NB_CARD_LAYOUT_5 -> viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_nb_card_layout5)
            NB_CARD_LAYOUT_6 -> viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_nb_card_layout6)
            NB_CARD_LAYOUT_7 -> viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_nb_card_layout7)
        }
    }

    fun changeCardTypeIcon(cardInfo: CreditCardInformation, imageView: ImageView) {
        // The ignoreCase flag makes "master" or "Master" match too. Any other scheme leaves the
        // image as it was.
        if (cardInfo.schemeCode.equals("MASTER", true)) imageView.setImageResource(R.drawable.ic_mastercard)
    }
}
