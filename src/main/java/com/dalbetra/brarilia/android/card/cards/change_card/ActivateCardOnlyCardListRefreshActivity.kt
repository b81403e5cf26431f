/*
 * Same activation flow as ActivateCardActivity, with the same booking mode and action code. The
 * difference is that the authenticated CARD_ACTIVATE action goes through
 * cardVm.cardActionWithPreprocessResponse instead of cardActionWithRefreshCardDetails.
 */
package com.dalbetra.brarilia.android.card.cards.change_card

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel

class ActivateCardOnlyCardListRefreshActivity : BaseCardChangeActivity() {
    override var formCode: String = "CREDIT_CARD_DEACTIVATE"

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.cardActionWithPreprocessResponse("CARD_ACTIVATE", requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.CARD_BOOK_CARD_ACTIVATE.value, requestData)
    }
}
