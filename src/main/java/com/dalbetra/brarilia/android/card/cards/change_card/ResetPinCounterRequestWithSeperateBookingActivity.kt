/*
 * Sends the CARD_RESET_PIN_COUNTER card action with a separate booking step. Submission books
 * under BOOK_CARD_RESET_PIN_COUNTER, and after authentication the action goes through
 * cardVm.cardActionWithPreprocessResponse. The CREDIT_CARD_DEACTIVATE form code is the one its
 * siblings use.
 */
package com.dalbetra.brarilia.android.card.cards.change_card

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel

class ResetPinCounterRequestWithSeperateBookingActivity : BaseCardChangeActivity() {
    override var formCode: String = "CREDIT_CARD_DEACTIVATE"

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.cardActionWithPreprocessResponse("CARD_RESET_PIN_COUNTER", requestData)
    }


    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_RESET_PIN_COUNTER.value, requestData)
    }
}
