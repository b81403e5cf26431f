/*
 * Deactivates a card. Booking uses CARD_BOOK_CARD_DEACTIVATE, and after authentication
 * CARD_DEACTIVATE goes through cardActionWithRefreshCardDetails.
 * DeActivateCardOnlyCardListRefreshActivity sends the same action through
 * cardActionWithPreprocessResponse.
 */
package com.dalbetra.brarilia.android.card.cards.change_card

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel

class DeActivateCardActivity : BaseCardChangeActivity() {
    override var formCode: String = "CREDIT_CARD_DEACTIVATE"

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.cardActionWithRefreshCardDetails("CARD_DEACTIVATE", requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.CARD_BOOK_CARD_DEACTIVATE.value, requestData)
    }


}
