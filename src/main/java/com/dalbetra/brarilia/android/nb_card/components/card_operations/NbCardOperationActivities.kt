package com.dalbetra.brarilia.android.nb_card.components.card_operations

import com.dalbetra.brarilia.android.nb_card.R

/*
 * The card operations of NbCardModuleConfig (NB_ADD_CARD, NB_ACTIVATE_CARD, NB_DEACTIVATE_CARD,
 * NB_REMOVE_CARD, NB_RESET_PIN_CARD): each submits its form, verifies by OTP and confirms, as
 * NbBaseCardOperationsActivity does, with the route codes of NbCardRouteProvider.
 */

class NbAddCardActivity : NbBaseCardOperationsActivity() {
    override val pageTitle get() = getString(R.string.nb_title_add_card)
    override val requestType = "NB_ADD_CARD_REQUEST"
    override val confirmRequestType = "NB_ADD_CARD_CONFIRM"
    override val operationFormCode = "NB_ADD_CARD"

    /** The card number and expiry are typed by the customer, so the form stays shown. */
    override fun hideFormViewAndTriggerSubmit() {}
}

class NbActivateCardActivity : NbBaseCardOperationsActivity() {
    override val pageTitle get() = getString(R.string.nb_title_activate_card)
    override val requestType = "NB_ACTIVATE_CARD_REQUEST"
    override val confirmRequestType = "NB_ACTIVATE_CARD_CONFIRM"
    override val operationFormCode = "NB_ACTIVATE_CARD"
}

/** Deactivation has one route: the request, and again with the OTP to confirm it. */
class NbDeActivateCardActivity : NbBaseCardOperationsActivity() {
    override val pageTitle get() = getString(R.string.nb_title_deactivate_card)
    override val requestType = "NB_DEACTIVATE_CARD"
    override val confirmRequestType = "NB_DEACTIVATE_CARD"
    override val operationFormCode = "NB_DEACTIVATE_CARD"
}

class NbRemoveCardActivity : NbBaseCardOperationsActivity() {
    override val pageTitle get() = getString(R.string.nb_title_remove_card)
    override val requestType = "NB_REMOVE_CARD_REQUEST"
    override val confirmRequestType = "NB_REMOVE_CARD_CONFIRM"
    override val operationFormCode = "NB_REMOVE_CARD"
}

class NbResetPinCardActivity : NbBaseCardOperationsActivity() {
    override val pageTitle get() = getString(R.string.nb_title_reset_pin)
    override val requestType = "NB_PIN_RESET_REQUEST"
    override val confirmRequestType = "NB_PIN_RESET_CONFIRM"
    override val operationFormCode = "NB_RESET_PIN_CARD"
}
