/*
 * Backs the card screens with LiveData: each network method sets a progress flag, runs a
 * CreditCardAccountUc or TenureUc call on the io scheduler, switches back to the main thread,
 * clears the flag and routes the outcome into a success or failure LiveData. Subscriptions go into
 * the inherited disposables, and the progress, error, hasData and failurePayment holders also come
 * from BaseVm. The menu builders run synchronously: they copy a sub menu from BaseMenuConfig, drop
 * or add entries by card status and type, and publish the result to cardSettingsMenu. Because they
 * call setValue directly, the menu builders must be called on the main thread.
 */
package com.dalbetra.brarilia.android.card

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBankNameApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.helper.toEffectiveDouble
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The dependencies divide the work: creditCardAccountUc serves every card call, tenureUc the EMI
 * tenure data, menuConfig the settings menus, and customerInfoUc is used only to store the
 * merchant code after a card list loads.
 */
class CardVm constructor(
    private val creditCardAccountUc: CreditCardAccountUc,
    private val tenureUc: TenureUc,
    private val menuConfig: BaseMenuConfig,
    private val customerInfoUc: CustomerInfoUc
) : BaseVm() {

    /**
     * Written by makeCreditCardRequest and getCardDetails. An unsuccessful response or a thrown
     * error publishes an empty list rather than nothing, so an observer always gets an emission to
     * end its waiting state on.
     */
    val creditCardData: MutableLiveData<List<CreditCardInformation>> = MutableLiveData()

    /**
     * The grouped statement calls set hasStatements on every outcome but set cardStatementGroup
     * only on success with a non-empty list, so after a failure the groups from an earlier call
     * stay in place.
     */
    val hasStatements: MutableLiveData<Boolean> = MutableLiveData()
    val cardStatementGroup: MutableLiveData<List<CardStatementGroup>> = MutableLiveData()

    /**
     * Paired with the inherited hasData by fetchCreditCardStatements, which sets hasData to true
     * only when the returned list is non-empty.
     */
    val creditCardStatements: MutableLiveData<List<Statement>> = MutableLiveData()

    /**
     * One pair shared by cardAction and the activate, block, unblock, enable, disable and PIN
     * reset methods. An observer learns which request produced a value only from what it last
     * started.
     */
    val cardActionSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val cardActionFailure: MutableLiveData<ApiModel> = MutableLiveData()

    /**
     * Every menu builder overwrites this holder, so the list from the last builder called is the
     * one shown.
     */
    val cardSettingsMenu: MutableLiveData<List<Menu>> = MutableLiveData()

    /**
     * On a thrown error a default TenureApi() is published, so observers get an object in every
     * case and must check its contents themselves.
     */
    val cardEmiTenureInformation: MutableLiveData<TenureApi> = MutableLiveData()

    // Is user bank and the customer bank same
    val cardAssociatedWithSpecificBankSuccess: MutableLiveData<String> = MutableLiveData()
    /**
     * The failure value is always a fresh CreditCardBankNameApi(), not the server's response, so
     * any message the server sent is not passed on.
     */
    val cardAssociatedWithSpecificBankFailure: MutableLiveData<CreditCardBankNameApi> =
        MutableLiveData()

    // Inquiry Card Number
    val inquiryCardNumberSuccess: MutableLiveData<CreditCardInformation> = MutableLiveData()
    /**
     * Holds either the response message or the throwable's localizedMessage, and either can be
     * null.
     */
    val inquiryCardNumberFailure: MutableLiveData<String> = MutableLiveData()

    // Card Cvv Number
    val cardCvvNumberSuccess: MutableLiveData<CreditCardInformation> = MutableLiveData()
    /**
     * getCardCvv and inquiryCardNumber call the same getCardDetail use case and differ only in
     * which pair of holders they write.
     */
    val cardCvvNumberFailure: MutableLiveData<String> = MutableLiveData()

    /**
     * Reached only through getCreditCards, which checks the configuration flag first. On success
     * the card list is published before the merchant code is saved. LiveData.setValue notifies
     * active observers at once, so an observer that reads the saved payment code inside its
     * callback still sees the previous value.
     */
    private fun makeCreditCardRequest(mapData: Map<String, Any?>) {
        // Set before subscribing, and both the success and the error path set it back to false.
        loading.value = true
        disposables.add(
            creditCardAccountUc.getCreditCardInformation(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accounts: MyAccounts ->
                    loading.value = false
                    // An unsuccessful response is treated like an error: observers receive an
                    // empty list, never a null value.
                    if (accounts.isSuccess) {
                        creditCardData.value = accounts.creditCards
                        customerInfoUc.saveCreditCardPaymentCode(accounts.merchantCode)
                    } else {
                        creditCardData.value = emptyList()
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    creditCardData.value = emptyList()
                }
        )
    }

    /**
     * Forwards the mode string and map to the use case unchanged. isSuccess decides between the
     * success and failure holders, and a thrown error is turned into an ApiModel by the inherited
     * getErrorMessage and published as a failure.
     */
    fun cardAction(cardActionMode: String, data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.cardAction(cardActionMode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    /**
     * Both successful and unsuccessful responses go to the inherited processPaymentResponse, not
     * to cardActionSuccess. Only a thrown error reaches cardActionFailure, so a screen using this
     * method must observe both places.
     */
    fun cardActionWithPreprocessResponse(cardActionMode: String, data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.cardActionWithRefreshCardInformation(cardActionMode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    // The response handling belongs to processPaymentResponse, so this method has
                    // no isSuccess branch of its own.
                    processPaymentResponse(model)
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    /**
     * Same flow as cardActionWithPreprocessResponse, but through the use case variant that
     * refreshes card details instead of card information.
     */
    fun cardActionWithRefreshCardDetails(cardActionMode: String, data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.cardActionWithRefreshCardDetails(cardActionMode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    processPaymentResponse(model)
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    /**
     * Takes no arguments. On success only the bank name string is published. An unsuccessful
     * response and a thrown error end the same way, with an empty CreditCardBankNameApi on the
     * failure holder.
     */
    fun cardAssociatedWithSpecificBank() {
        loading.value = true
        disposables.add(
            creditCardAccountUc.cardAssociatedWithSpecificBank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ api: CreditCardBankNameApi ->
                    loading.value = false
                    if (api.isSuccess) {
                        cardAssociatedWithSpecificBankSuccess.value = api.bankName
                    } else {
                        cardAssociatedWithSpecificBankFailure.value = CreditCardBankNameApi()
                    }
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    cardAssociatedWithSpecificBankFailure.value = CreditCardBankNameApi()
                }
        )
    }

    /**
     * Like the block, unblock, enable, disable and PIN methods below, this only picks a use case
     * call. All of them publish to the same cardActionSuccess and cardActionFailure pair, so an
     * observer cannot tell one action's result from another's by the holder.
     */
    fun creditCardActivate(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardActivate(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    fun creditCardBlock(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardBlock(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    fun creditCardDisableTxn(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardDisableTxn(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    fun creditCardEnableTxn(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardEnableTxn(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    /**
     * Same routing as the other card actions. The only difference is that a thrown error is logged
     * through Logger.debug with the throwable's string form.
     */
    fun creditCardResetPin(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardResetPin(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.debug(e.toString())
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    fun creditCardResetPinCount(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardResetPinCount(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    fun creditCardUnBlock(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardUnBlock(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        cardActionSuccess.value = model
                    } else {
                        cardActionFailure.value = model
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardActionFailure.value = getErrorMessage(e)
                }
        )
    }

    /**
     * Uses loading and hasData rather than the statement group holders. An empty list and a thrown
     * error both leave hasData false and publish an empty list, so observers never receive null.
     */
    fun fetchCreditCardStatements(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.cardStatement(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list: List<Statement?> ->
                    loading.value = false
                    // Success depends only on the list size; no isSuccess flag is checked here.
                    if (list.isNotEmpty()) {
                        hasData.value = true
                        creditCardStatements.value = list as List<Statement>
                    } else {
                        hasData.value = false
                        creditCardStatements.value = emptyList()
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    hasData.value = false
                    creditCardStatements.value = emptyList()
                }
        )
    }

    /**
     * Runs a linear scan of the list for the first entry whose cardId matches the given card's
     * cardId, ignoring case, and returns that entry, otherwise the given card itself. For example,
     * a card with id "ab12" against a list holding "AB12" returns the list's entry. An empty list
     * returns the argument.
     */
    fun filterCreditCardInformation(
        creditCardInformation: CreditCardInformation,
        creditCardInformations: List<CreditCardInformation>
    ): CreditCardInformation {
        for (information in creditCardInformations) {
            if (information.cardId.equals(creditCardInformation.cardId, ignoreCase = true)) {
                return information
            }
        }
        return creditCardInformation
    }

    /**
     * On an unsuccessful response the failure holder gets the response's message string, not the
     * whole object.
     */
    fun getCardCvv(routeCode: String, data: MutableMap<String, Any>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.getCardDetail(routeCode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ information: CreditCardInformation ->
                    loading.value = false
                    if (information.isSuccess) {
                        cardCvvNumberSuccess.value = information
                    } else {
                        cardCvvNumberFailure.value = information.message
                    }
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    cardCvvNumberFailure.value = throwable.localizedMessage
                }
        )
    }

    /**
     * Publishes to creditCardData in the same way as makeCreditCardRequest, but it takes a route
     * code, skips the configuration check and does not save the merchant code.
     */
    fun getCardDetails(routeCode: String, mapData: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.getCardDetails(routeCode, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accounts: MyAccounts ->
                    loading.value = false
                    if (accounts.isSuccess) {
                        creditCardData.value = accounts.creditCards
                    } else {
                        creditCardData.value = emptyList()
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    creditCardData.value = emptyList()
                }
        )
    }

    /**
     * toMutableList makes a new list, so removing entries does not change the menu configuration.
     * Any status other than "active" (case ignored) counts as inactive. remove matches by equality
     * and does nothing if the entry is absent. An empty sub menu is published as an empty list.
     */
    fun getCardOperationsMenu(cardInformation: CreditCardInformation) {
        val list: MutableList<Menu> = menuConfig.getSubMenu("CREDIT_CARD_SETTINGS").toMutableList()
        if (list.isNotEmpty()) {
            if (cardInformation.cardStatus.equals("active", ignoreCase = true)) {
                list.remove(menuConfig.getMenu("CARD_WEB_PIN_ACTIVATE"))
            } else {
                list.remove(menuConfig.getMenu("CREDIT_CARD_DEACTIVATE"))
            }
        }
        cardSettingsMenu.value = list
    }

    /**
     * Applies the same active-status removal as getCardOperationsMenu, then adds entries by card
     * type, and only when the sub menu is non-empty. Example: a CREDIT card that is "Active" with
     * totalOutstanding "1500" loses CARD_WEB_PIN_ACTIVATE, gets CARD_PAY_NOW at the front and
     * CREDIT_CARD_STATEMENT_SERVER at the end. A PREPAID card gets only the statement entry.
     */
    fun getCardOperationsMenuList(cardInformation: CreditCardInformation) {
        val list: MutableList<Menu> = menuConfig.getSubMenu("CREDIT_CARD_SETTINGS").toMutableList()
        if (list.isNotEmpty()) {
            if (cardInformation.cardStatus.equals("active", ignoreCase = true)) {
                list.remove(menuConfig.getMenu("CARD_WEB_PIN_ACTIVATE"))
            } else {
                list.remove(menuConfig.getMenu("CREDIT_CARD_DEACTIVATE"))
            }
            if (cardInformation.cardType.equals(
                    "CREDIT",
                    ignoreCase = true
                ) && cardInformation.totalOutstanding.toEffectiveDouble() > 0
            ) {
                // Index 0 puts the pay entry first, ahead of every configured item.
                list.add(0, menuConfig.getMenu("CARD_PAY_NOW"))
            }
            if (cardInformation.cardType.equals(
                    "CREDIT",
                    ignoreCase = true
                ) || cardInformation.cardType.equals("PREPAID", ignoreCase = true)
            ) {
                list.add(menuConfig.getMenu("CREDIT_CARD_STATEMENT_SERVER"))
            }
        }
        cardSettingsMenu.value = list
    }

    /**
     * When the flag is off nothing happens: loading is not touched and creditCardData gets no
     * emission.
     */
    fun getCreditCards(mapData: Map<String, Any?>) {
        if (ApplicationConfiguration.isEnabledCreditCardAccounts()) {
            makeCreditCardRequest(mapData)
        }
    }

    /**
     * The filtering by card is done entirely inside menuConfig.getCardSettingsSubMenu.
     */
    fun getGenericCardOperationsMenu(cardInformation: CreditCardInformation) {
        val list = menuConfig.getCardSettingsSubMenu(
            "CREDIT_CARD_SETTINGS",
            cardInformation
        ).toMutableList()
        cardSettingsMenu.value = list
    }

    /**
     * Builds the menu from scratch instead of from the configured sub menu. The statement and CCS
     * entries are always present. The null-or-empty check runs first, so toEffectiveDouble never
     * sees null or an empty string, and a null or empty minimumDue gives a two-item menu without
     * CCP.
     */
    fun getNepsCardSettingsMenu(cardInformation: CreditCardInformation) {
        val list: MutableList<Menu> = mutableListOf()
        list.add(menuConfig.getMenu("CREDIT_CARD_STATEMENT"))
        list.add(menuConfig.getMenu("CCS"))
        if (!cardInformation.minimumDue.isNullOrEmpty() && cardInformation.minimumDue.toEffectiveDouble() > 0) {
            list.add(menuConfig.getMenu("CCP"))
        }
        cardSettingsMenu.value = list
    }

    /**
     * Applies the same active-status removal, then removes one entry by card type: a CREDIT card
     * loses CREDIT_CARD_TXN_HISTORY, and every other type loses CREDIT_CARD_STATEMENT_SERVER.
     */
    fun getNimbOperationsMenuList(cardInformation: CreditCardInformation) {
        val list: MutableList<Menu> = menuConfig.getSubMenu("CREDIT_CARD_SETTINGS").toMutableList()
        if (list.isNotEmpty()) {
            if (cardInformation.cardStatus.equals("active", ignoreCase = true)) {
                list.remove(menuConfig.getMenu("CARD_WEB_PIN_ACTIVATE"))
            } else {
                list.remove(menuConfig.getMenu("CREDIT_CARD_DEACTIVATE"))
            }
            if (cardInformation.cardType.equals("CREDIT", ignoreCase = true)) {
                list.remove(menuConfig.getMenu("CREDIT_CARD_TXN_HISTORY"))
            } else {
                list.remove(menuConfig.getMenu("CREDIT_CARD_STATEMENT_SERVER"))
            }
        }
        cardSettingsMenu.value = list
    }

    /**
     * Uses showProgress instead of loading. Success requires both isSuccess and at least one
     * group; otherwise only hasStatements is cleared.
     */
    fun groupedLastTenStatement(data: Map<String, Any?>) {
        showProgress.value = true
        disposables.add(
            creditCardAccountUc.groupedLastTenStatement(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ api: CreditCardStatementApi ->
                    showProgress.value = false
                    if (api.isSuccess && api.cardStatementGroups.isNotEmpty()) {
                        hasStatements.value = true
                        cardStatementGroup.value = api.cardStatementGroups
                    } else {
                        hasStatements.value = false
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    showProgress.value = false
                    hasStatements.value = false
                }
        )
    }

    /**
     * Same handling as groupedLastTenStatement, but through the groupedStatement use case call,
     * and it writes the same holders.
     */
    fun groupedStatement(data: Map<String, Any?>) {
        showProgress.value = true
        disposables.add(
            creditCardAccountUc.groupedStatement(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ api: CreditCardStatementApi ->
                    showProgress.value = false
                    if (api.isSuccess && api.cardStatementGroups.isNotEmpty()) {
                        hasStatements.value = true
                        cardStatementGroup.value = api.cardStatementGroups
                    } else {
                        hasStatements.value = false
                    }
                }) { e: Throwable ->
                    Logger.error(e)
                    showProgress.value = false
                    hasStatements.value = false
                }
        )
    }

    /**
     * Same request as getCardCvv; only the target holders differ.
     */
    fun inquiryCardNumber(routeCode: String, data: MutableMap<String, Any>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.getCardDetail(routeCode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ information: CreditCardInformation ->
                    loading.value = false
                    if (information.isSuccess) {
                        inquiryCardNumberSuccess.value = information
                    } else {
                        inquiryCardNumberFailure.value = information.message
                    }
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    inquiryCardNumberFailure.value = throwable.localizedMessage
                }
        )
    }

    /**
     * Responses go to processPaymentResponse. A thrown error goes to the inherited failurePayment,
     * whereas makePayment uses error and the card actions use cardActionFailure.
     */
    fun makeCreditCardEmiPayment(mapData: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.creditCardEmiPayment(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiModel: ApiModel ->
                    loading.value = false
                    processPaymentResponse(apiModel)
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    failurePayment.value = getErrorMessage(throwable)
                }
        )
    }

    /**
     * A route code chooses the payment endpoint. A thrown error is published to the inherited
     * error holder, not to failurePayment.
     */
    fun makePayment(routeCode: String, data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.makePayment(routeCode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    processPaymentResponse(model)
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    error.value = getErrorMessage(e)
                }
        )
    }

    /**
     * A successful emission is published as is, without checking its success flag, so observers
     * must check the TenureApi themselves.
     */
    fun fetchCardEmiTenureInformation() {
        loading.value = true
        disposables.add(
            tenureUc.creditCardEmiTenure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ api: TenureApi ->
                    loading.value = false
                    cardEmiTenureInformation.value = api
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    cardEmiTenureInformation.value = TenureApi()
                }
        )
    }

    /**
     * Chooses one entry to remove by status, case ignored. "Blocked" removes CARD_WEB_BLOCK.
     * "G-pin" or "Green pin" removes CARD_WEB_PIN_RESET. Any other status removes
     * CARD_WEB_UNBLOCK. Example: "green PIN" keeps both block and unblock, while "Active" loses
     * only unblock.
     */
    fun getCardSettingsMenu(cardInformation: CreditCardInformation) {
        val list: MutableList<Menu> = menuConfig.getSubMenu("CREDIT_CARD_SETTINGS").toMutableList()
        if (list.isNotEmpty()) {
            if (cardInformation.cardStatus.equals("Blocked", ignoreCase = true)) {
                list.remove(menuConfig.getMenu("CARD_WEB_BLOCK"))
            } else {
                if (cardInformation.cardStatus.equals("G-pin", ignoreCase = true)
                    || cardInformation.cardStatus.equals("Green pin", ignoreCase = true)
                ) {
                    list.remove(menuConfig.getMenu("CARD_WEB_PIN_RESET"))
                } else {
                    list.remove(menuConfig.getMenu("CARD_WEB_UNBLOCK"))
                }
            }
        }
        cardSettingsMenu.value = list
    }

    /**
     * Runs synchronously on the calling thread, with no loading change, and returns whatever
     * tenureUc.saveCreditCardEmiTenure returns, possibly null.
     */
    fun getCreditCardEmiTenure(): TenureApi? {
        return tenureUc.saveCreditCardEmiTenure()
    }

    /**
     * Passes the card, which may be null, straight to the use case, with no network call and no
     * LiveData update.
     */
    fun saveCreditCardData(information: CreditCardInformation?) {
        creditCardAccountUc.saveCreditCardData(information)
    }
}
