/*
 * Exposes card operations to the UI as LiveData fields. Most fetch methods follow one pattern: set
 * the busy flag, run a use-case call on the IO scheduler, switch back to the main thread, clear
 * the flag, then write the result to that method's own success field or an error to the shared
 * failure field. Subscriptions are added to the disposables inherited from BaseVm.
 * groupedStatement reports through showProgress and hasStatements instead of loading and failure.
 * getCardSettingsMenu makes no network call and builds one card's settings menu synchronously from
 * menuConfig.
 */
package com.dalbetra.brarilia.android.nb_card.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardUc
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatementApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NbCardVm(
    private val nbCardUc: NbCardUc,
    private val menuConfig: BaseMenuConfig
) : BaseVm() {

    val cardListApiSuccess = MutableLiveData<List<CreditCardInformation>>()
    val cardDetailsApiSuccess = MutableLiveData<NbCardDetailsApi>()
    val cardRequestApiSuccess = MutableLiveData<ApiModel>()
    val cardConfirmApiSuccess = MutableLiveData<ApiModel>()
    val cardStatementApiSuccess = MutableLiveData<NbCardStatementApi>()
    val virtualCardDetailsApiSuccess = MutableLiveData<NbCardDetailsApi>()
    val hasStatements = MutableLiveData<Boolean>()
    val cardStatementGroup = MutableLiveData<List<CardStatementGroup>>()
    val cardSettingsMenu = MutableLiveData<List<Menu>>()
    /**
     * Set by both card-list methods, which reset it to false before they inspect the response.
     */
    val hasCard = MutableLiveData<Boolean>()

    /**
     * A response whose isSuccess is false becomes a failure built from its message. A thrown error
     * is logged and mapped through getErrorMessage, so observers of failure see both kinds the
     * same way.
     */
    fun cardConfirm(requestType : String, data : Map<String, Any>) {
        loading.value = true
        disposables.add(
            nbCardUc.cardConfirm(requestType, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clearing loading before the branch ends the busy state on both the success
                    // path and the API-failure path.
                    loading.value = false
                    if (it.isSuccess) {
                        cardConfirmApiSuccess.value = it
                    } else {
                        failure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    fun cardRequest(requestType : String, data : Map<String, Any>) {
        loading.value = true
        disposables.add(
            nbCardUc.cardRequest(requestType, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        cardRequestApiSuccess.value = it
                    } else {
                        failure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Follows the same busy, success and failure flow as cardConfirm, publishing the whole
     * statement response on success.
     */
    fun cardStatements(data : Map<String, Any>) {
        loading.value = true
        disposables.add(
            nbCardUc.cardStatements(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        cardStatementApiSuccess.value = it
                    } else {
                        failure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Publishes the full details response only when isSuccess is true. Otherwise the failure is
     * built from the response message.
     */
    fun getCardDetails(cardId : String) {
        loading.value = true
        disposables.add(
            nbCardUc.getCardDetails(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        cardDetailsApiSuccess.value = it
                    } else {
                        failure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Treats a successful response with an empty card list as a failure and publishes the response
     * message to failure. An empty list never reaches cardListApiSuccess.
     */
    fun getCardsList() {
        loading.value = true
        disposables.add(
            nbCardUc.getCardsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Resetting hasCard first means an empty or failed response leaves it false.
                    // Only a non-empty success turns it true within the same callback.
                    hasCard.value = false
                    if (it.isSuccess && it.cards.isNotEmpty()) {
                        hasCard.value = true
                        cardListApiSuccess.value = it.cards
                    } else {
                        failure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Makes the same use-case call as getCardsList, but accepts any successful response. For
     * example, a success with zero cards sets hasCard true and publishes an empty list instead of
     * a failure.
     */
    fun getCardsListV2() {
        loading.value = true
        disposables.add(
            nbCardUc.getCardsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    hasCard.value = false
                    if (it.isSuccess) {
                        hasCard.value = true
                        cardListApiSuccess.value = it.cards
                    } else {
                        failure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Same flow as getCardDetails but calls the virtual-card use case and publishes to its own
     * field, so observers of the two detail fields do not interfere.
     */
    fun getVirtualCardDetails(cardId : String) {
        loading.value = true
        disposables.add(
            nbCardUc.getVirtualCardDetails(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        virtualCardDetailsApiSuccess.value = it
                    } else {
                        failure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Never writes failure. Every outcome ends by setting hasStatements, and it is true only for a
     * success with at least one group. cardStatementGroup is left unchanged when hasStatements
     * goes false.
     */
    fun groupedStatement(data: Map<String, Any?>) {
        showProgress.value = true
        disposables.add(
            nbCardUc.groupedStatement(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.value = false
                    if(it.isSuccess && it.cardStatementGroups.isNotEmpty()){
                        hasStatements.value = true
                        cardStatementGroup.value = it.cardStatementGroups
                    }else {
                        hasStatements.value = false
                    }
                }, {
                    // A network or parsing error is folded into hasStatements false, so observers
                    // cannot tell it apart from an empty result.
                    Logger.error(it)
                    showProgress.value = false
                    hasStatements.value = false
                })
        )
    }

    /**
     * The order of the add calls decides the menu order. Every card starts with four base entries,
     * and the card's group, type and status then add or remove entries.
     */
    fun getCardSettingsMenu(cardInformation: CreditCardInformation) {
        val list = mutableListOf<Menu>()

        list.add(menuConfig.getMenu("NB_CARD_MINI_STATEMENT"))
        list.add(menuConfig.getMenu("NB_REMOVE_CARD"))
        list.add(menuConfig.getMenu("NB_ACTIVATE_EPAYMENT"))
        list.add(menuConfig.getMenu("NB_CARD_GREEN_PIN"))
        // The comparison ignores case, so a group of "credit" or "Credit" also adds the statement
        // entry.
        if(cardInformation.cardGroup.equals("CREDIT",true)){
            list.add(menuConfig.getMenu("NB_CARD_STATEMENT"))
        }
        if(cardInformation.cardAppType.equals("VIRTUAL",true)) {
            list.add(menuConfig.getMenu("NB_VIRTUAL_CARD_DETAILS"))
            list.add(menuConfig.getMenu("NB_VIRTUAL_CARD_EXPORT_DETAILS"))
            // This removal only takes out the green PIN entry added above if getMenu returns a
            // Menu that compares equal for the same key.
            list.remove(menuConfig.getMenu("NB_CARD_GREEN_PIN"))
            // Top-up and reload appear only when LoginSession reports that the user is not an NB
            // card user.
            if(!LoginSession.isNbCardUser()) {
                list.add(menuConfig.getMenu("NB_VIRTUAL_CARD_TOPUP"))
                list.add(menuConfig.getMenu("NB_VIRTUAL_CARD_RELOAD"))
            }
        }
        // Non-virtual cards get exactly one toggle: deactivate when the status is "Active" (case
        // ignored), activate for any other status. For example, a virtual credit card for an NB
        // card user ends with six entries: mini statement, remove, e-payment, statement, virtual
        // details and export.
        if(cardInformation.cardAppType.equals("VIRTUAL",true)){
          list.remove(menuConfig.getMenu("NB_ACTIVATE_CARD"))
          list.remove(menuConfig.getMenu("NB_DEACTIVATE_CARD"))
        }else if(cardInformation.cardStatus.equals("Active",true)){
            list.add(menuConfig.getMenu("NB_DEACTIVATE_CARD"))
        }else{
            list.add(menuConfig.getMenu("NB_ACTIVATE_CARD"))
        }
        // Publishes a newly built list, which replaces any menu from an earlier card.
        cardSettingsMenu.value = list
    }

}
