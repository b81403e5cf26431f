/*
 * Activates a card. Booking uses CARD_BOOK_CARD_ACTIVATE, and after authentication CARD_ACTIVATE
 * goes through cardActionWithRefreshCardDetails. ActivateCardOnlyCardListRefreshActivity instead
 * uses cardActionWithPreprocessResponse, and the form code is shared with its siblings.
 */
package com.dalbetra.brarilia.android.card.cards.change_card

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel

class ActivateCardActivity : BaseCardChangeActivity() {
    override var formCode: String = "CREDIT_CARD_DEACTIVATE"

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.cardActionWithRefreshCardDetails("CARD_ACTIVATE", requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.CARD_BOOK_CARD_ACTIVATE.value, requestData)
    }
}
