/*
 * Sends the CARD_GREEN_PIN_REQUEST card action as a change with its own booking. Submission books
 * under BOOK_CARD_GREEN_PIN_REQUEST. Once the user authenticates, the action goes through
 * cardVm.cardActionWithPreprocessResponse, on the shared CREDIT_CARD_DEACTIVATE form code.
 */
package com.dalbetra.brarilia.android.card.cards.change_card

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel

class GreenPinRequestWithSeperateBookingActivity : BaseCardChangeActivity() {
    override var formCode: String = "CREDIT_CARD_DEACTIVATE"

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.cardActionWithPreprocessResponse("CARD_GREEN_PIN_REQUEST", requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_GREEN_PIN_REQUEST.value, requestData)
    }
}
