/*
 * Same deactivation flow as DeActivateCardActivity, with the same booking mode and action code.
 * The authenticated CARD_DEACTIVATE action goes through cardVm.cardActionWithPreprocessResponse
 * instead of cardActionWithRefreshCardDetails.
 */
package com.dalbetra.brarilia.android.card.cards.change_card

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel

class DeActivateCardOnlyCardListRefreshActivity : BaseCardChangeActivity() {
    override var formCode: String = "CREDIT_CARD_DEACTIVATE"

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.cardActionWithPreprocessResponse("CARD_DEACTIVATE", requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.CARD_BOOK_CARD_DEACTIVATE.value, requestData)
    }

}
