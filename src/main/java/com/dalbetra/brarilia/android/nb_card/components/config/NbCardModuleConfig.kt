/*
 * Plugs the card feature into the host app through the BaseModuleConfig contract. getModules hands
 * over the Koin modules for the feature's network, data, domain and view-model layers.
 * getActivityMap and getFragmentMap tie string keys to the screen classes opened for them. Every
 * method builds a new collection on each call, so a caller that edits one result leaves later
 * results untouched.
 */
package com.dalbetra.brarilia.android.nb_card.components.config

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseModuleConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.nb_card.components.card_dashboard.NbCardHomeActivity
import com.dalbetra.brarilia.android.nb_card.components.card_dashboard.NbCardUserProfileActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NBGreenPinRequestActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbActivateCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbAddCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbDeActivateCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbRemoveCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbResetPinCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.statement.NbCardStatementFragment
import com.dalbetra.brarilia.android.nb_card.components.card_operations.statement.NbCardStatementWithFilterActivity
import com.dalbetra.brarilia.android.nb_card.components.cardlesswithdraw.NbCardlessWithdrawActivity
import com.dalbetra.brarilia.android.nb_card.components.cards.NbCardServicesFragment
import com.dalbetra.brarilia.android.nb_card.components.di.nbCardDataModule
import com.dalbetra.brarilia.android.nb_card.components.di.nbCardDomainModule
import com.dalbetra.brarilia.android.nb_card.components.di.nbCardNetModule
import com.dalbetra.brarilia.android.nb_card.components.di.nbCardVmModule
import com.dalbetra.brarilia.android.nb_card.components.virtual_card.VirtualCardApplyFormActivity
import com.dalbetra.brarilia.android.nb_card.components.virtual_card.VirtualCardReloadFormActivity
import com.dalbetra.brarilia.android.nb_card.components.virtual_card.VirtualCardTopupFormActivity
import org.koin.core.module.Module

/**
 * The private constructor leaves the companion's instance property as the only way for other code
 * to get a config.
 */
class NbCardModuleConfig private constructor(): BaseModuleConfig {

    companion object {
        /**
         * This getter runs on each read, so every access returns a separate NbCardModuleConfig
         * rather than a shared one; the class holds no state, so the copies behave alike.
         */
        val instance: NbCardModuleConfig
            get() = NbCardModuleConfig()
    }
    /**
     * Returns an anonymous ArrayList subclass whose init block adds the four modules, so the list
     * is already complete when it is handed back.
     */
    override fun getModules(application: Application): List<Module> {
        return object : ArrayList<Module>() {
            init {
                // The network module receives the value of isTestApi as it stands when getModules
                // runs; a later change to that flag does not reach modules already built.
                add(nbCardNetModule(ApplicationConfiguration.isTestApi))
                add(nbCardDataModule(application))
                add(nbCardDomainModule(application))
                add(nbCardVmModule())
            }
        }
    }

    /**
     * Maps each string key to the activity class opened for it; the value type allows null, though
     * each entry put here is a real class.
     */
    override fun getActivityMap(): MutableMap<String, Class<out AppCompatActivity>?> {
        return object : HashMap<String, Class<out AppCompatActivity>?>() {
            init {
                put("NB_CARD_HOME",NbCardHomeActivity::class.java)

                put("NB_VIRTUAL_CARD_APPLY", VirtualCardApplyFormActivity::class.java)
                put("NB_VIRTUAL_CARD_TOPUP", VirtualCardTopupFormActivity::class.java)

                put("NB_ADD_CARD",NbAddCardActivity::class.java)
                put("NB_ACTIVATE_CARD",NbActivateCardActivity::class.java)
                put("NB_DEACTIVATE_CARD",NbDeActivateCardActivity::class.java)
                put("NB_REMOVE_CARD",NbRemoveCardActivity::class.java)
                put("NB_RESET_PIN_CARD",NbResetPinCardActivity::class.java)

                put("NB_CARD_MINI_STATEMENT",NbCardStatementWithFilterActivity::class.java)
                put("NB_CARD_HOME",NbCardHomeActivity::class.java)
                put("NB_CARD_USER_PROFILE",NbCardUserProfileActivity::class.java)

                // This key is the short code CLW, unlike the NB_-prefixed keys around it, so
                // callers must use exactly that string to reach the cardless withdrawal screen.
                put("CLW", NbCardlessWithdrawActivity::class.java)
                put("NB_VIRTUAL_CARD_RELOAD", VirtualCardReloadFormActivity::class.java)
                put("NB_CARD_GREEN_PIN", NBGreenPinRequestActivity::class.java)

            }
        }
    }

    /**
     * NB_CARD_STATEMENT, a credit card's action, and NB_CARD_SERVICES, a card of the card list, are
     * hosted by the router's container, which hands the fragment its bundle.
     */
    override fun getFragmentMap(): MutableMap<String, Class<out Fragment>?> {
        // Same pattern as the other getters: the map is filled in its init block and is new on
        // each call.
        return object : HashMap<String, Class<out Fragment>?>() {
            init {
                put("NB_CARD_STATEMENT", NbCardStatementFragment::class.java)
                // a card of the card list, for a customer who is not card-only
                put("NB_CARD_SERVICES", NbCardServicesFragment::class.java)
            }
        }
    }

}
