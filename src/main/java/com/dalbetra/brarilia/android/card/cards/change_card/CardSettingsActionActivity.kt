package com.dalbetra.brarilia.android.card.cards.change_card

import android.os.Bundle

/**
 * The card settings' actions on one card that have a form (FormData's hidden card-id form) and a CardVm call but no
 * screen of their own: unblock (CARD_WEB_UNBLOCK), reset the PIN (CARD_WEB_PIN_RESET), reset the PIN count (CREDIT_CARD_RESET_PIN_COUNT), enable or
 * disable transactions (CREDIT_CARD_ENABLE_TXN / CREDIT_CARD_DISABLE_TXN), and block (CARD_WEB_BLOCK), whose form
 * (the block type to choose) is shown and submitted by the user. The router hands the menu code in "code";
 * the change is booked (BOOK_CARD_STATUS_CHANGE), then sent with the MPIN.
 */
class CardSettingsActionActivity : BaseCardChangeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        formCode = intent.getStringExtra("code").orEmpty()
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        if (formCode != "CARD_WEB_BLOCK") super.setupViews()
    }

    override fun hideFormViewAndTriggerSubmit() {
        if (formCode != "CARD_WEB_BLOCK") super.hideFormViewAndTriggerSubmit()
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        when (formCode) {
            "CARD_WEB_UNBLOCK" -> cardVm.creditCardUnBlock(requestData)
            "CARD_WEB_BLOCK" -> cardVm.creditCardBlock(requestData)
            "CARD_WEB_PIN_RESET" -> cardVm.creditCardResetPin(requestData)
            "CREDIT_CARD_RESET_PIN_COUNT" -> cardVm.creditCardResetPinCount(requestData)
            "CREDIT_CARD_ENABLE_TXN" -> cardVm.creditCardEnableTxn(requestData)
            "CREDIT_CARD_DISABLE_TXN" -> cardVm.creditCardDisableTxn(requestData)
        }
    }
}
