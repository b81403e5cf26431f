/*
 * Gives the activation its four steps in order. The base class's loadFragment finds the step on
 * screen by its position in this list and shows the next one, so this order is the order of the
 * activation. When no step is on screen yet, loadFragment shows the first entry.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_activation

import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps.NbCardActivationActivatePasswordFragment
import com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps.NbCardActivationMPinFragment
import com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps.NbCardActivationTokenFragment
import com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps.NbCardActivationUsernameFragment

/**
 * A card-only customer's activation (after the terms, NbCardActivationTCFragment): mobile number
 * and card, the token sent by SMS, the login password, then the MPIN.
 */
class NbCardActivationActivity : NbCardBaseActivationActivity() {

    override fun addFragments() {
        // Each title is what loadFragment passes to the title-based overload to show that step, so
        // every title must match a step the base class can show.
        titleFragmentList.add(TitleFragment("NB_CARD_ACTIVATION_USERNAME", NbCardActivationUsernameFragment.getInstance()))
        titleFragmentList.add(TitleFragment("NB_CARD_ACTIVATION_TOKEN", NbCardActivationTokenFragment.instance))
        titleFragmentList.add(TitleFragment("NB_CARD_ACTIVATION_PASSWORD", NbCardActivationActivatePasswordFragment.getInstance()))
        titleFragmentList.add(TitleFragment("NB_CARD_ACTIVATION_MPIN", NbCardActivationMPinFragment.getInstance()))
    }
}
