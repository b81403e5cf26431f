/*
 * Serves the debit card and card statement screens. Public methods start requests through
 * CCMSCardUc, and each result comes back on the main thread to a pair of private handlers that
 * clear a progress flag and post to LiveData. Most card actions share the inherited loading,
 * success and error holders, so a later action's outcome replaces an earlier one's value. The
 * grouped statement call uses showProgress and its own hasStatements, cardStatementGroups and
 * dateRangeValidationError holders instead. getCardMenus is synchronous and builds menu entries
 * from the card status and the configured operations.
 */
package com.dalbetra.banksmart.android.ccms

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCardWithRequestedCard
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Screens read the getters near the end and call the request methods; loading, error, success,
 * failure, showProgress and disposables are inherited from BaseVm.
 */
class CCMSCardVm(
    private val ccmsCardUseCase: CCMSCardUc,
    private val creditCardAccountUseCase: CreditCardAccountUc,
    private val menuConfig: BaseMenuConfig
) : BaseVm() {

    /**
     * Carries the requested cards together with the debit card list; only onDebitCardsLoaded and
     * onDebitCardsError write it, and getRequestedDebitCards exposes it.
     */
    private var requestedDebitCards = MutableLiveData<CCMSDebitCardWithRequestedCard>()
    private val creditCardInformation = MutableLiveData<List<CreditCardInformation>>()
    private val selectableCreditCards = MutableLiveData<List<CreditCardInformation>>()
    private val menus = MutableLiveData<List<Menu>>()
    private val myAccounts = MutableLiveData<MyAccounts>()
    private val message = MutableLiveData<String>()
    /**
     * True only after a grouped statement call succeeded with at least one group; false after an
     * empty, unsuccessful or failed call.
     */
    private val hasStatements = MutableLiveData<Boolean>()
    private val cardStatementGroups = MutableLiveData<List<CardStatementGroup>>()
    private val statements = MutableLiveData<List<Statement>>()
    /**
     * Despite the name, it carries any message from an unsuccessful grouped statement response, or
     * the message of a thrown error, which may be null.
     */
    private val dateRangeValidationError = MutableLiveData<String>()

    /**
     * Handles thrown errors for blockCardRequest; responses that arrive go to onBlockCardResult
     * further down.
     */
    private fun onBlockCardError(throwable: Throwable) {
        loading.value = false
        Logger.error(throwable)
        error.value = getErrorMessage(throwable)
    }

    /**
     * Unlike most result handlers, it does not check isSuccess. The whole model goes to the
     * inherited processPaymentResponse, which decides what is posted.
     */
    private fun onCardActionSuccess(model: ApiModel) {
        loading.value = false
        processPaymentResponse(model)
    }

    /**
     * Thrown errors of cardActionWithPreprocessResponse go to failure rather than error, so a
     * screen must observe failure to see them.
     */
    private fun onCardActionError(e: Throwable) {
        Logger.error(e)
        loading.value = false
        failure.value = getErrorMessage(e)
    }

    /**
     * A response that arrives with isSuccess false is posted to error as the model itself. A
     * thrown error, handled in onRefreshPinError, posts the text from getErrorMessage instead.
     */
    private fun onRefreshPinResult(model: ApiModel) {
        loading.value = false
        if (model.isSuccess) {
            success.value = model
        } else error.value = model
    }

    private fun onRefreshPinError(throwable: Throwable) {
        loading.value = false
        Logger.error(throwable)
        error.value = getErrorMessage(throwable)
    }

    private fun onRepinResult(model: ApiModel) {
        loading.value = false
        if (model.isSuccess) {
            success.value = model
        } else error.value = model
    }

    private fun onRepinError(throwable: Throwable) {
        loading.value = false
        error.value = getErrorMessage(throwable)
        // The throwable itself is logged, so one with no localized message is handled too.
        Logger.error(throwable)
    }

    /**
     * A filled value is posted only when the list call succeeded and at least one debit card came
     * back. For example, a successful response with zero cards yields the same empty
     * CCMSDebitCardWithRequestedCard() as an unsuccessful one.
     */
    private fun onDebitCardsLoaded(result: Pair<CCMSCardListApi, List<CCMSDebitCard>>) {
        loading.value = false
        if (result.first.isSuccess && result.second.isNotEmpty()) {
            requestedDebitCards.value =
                CCMSDebitCardWithRequestedCard(result.first.requestedCards, result.second)
        } else requestedDebitCards.value = CCMSDebitCardWithRequestedCard()
    }

    /**
     * A thrown error ends in the same empty value as an empty list, so observers see no cards
     * rather than an error message.
     */
    private fun onDebitCardsError(throwable: Throwable) {
        loading.value = false
        requestedDebitCards.value = CCMSDebitCardWithRequestedCard()
    }

    /**
     * Uses showProgress rather than loading. A successful response with an empty group list takes
     * the else branch and posts false with the response message.
     */
    private fun onGroupedStatementLoaded(statementApi: CreditCardStatementApi) {
        showProgress.value = false
        if (statementApi.isSuccess && statementApi.cardStatementGroups.isNotEmpty()) {
            hasStatements.value = true
            cardStatementGroups.value = statementApi.cardStatementGroups
        } else {
            hasStatements.value = false
            dateRangeValidationError.value = statementApi.message
        }
    }

    /**
     * Mirrors the unsuccessful-response branch: hasStatements goes false and the exception message
     * becomes the validation text.
     */
    private fun onGroupedStatementError(throwable: Throwable) {
        Logger.error(throwable)
        showProgress.value = false
        hasStatements.value = false
        dateRangeValidationError.value = throwable.message
    }

    private fun onReplaceCardResult(model: ApiModel) {
        loading.value = false
        if (model.isSuccess) {
            success.value = model
        } else error.value = model
    }

    private fun onReplaceCardError(e: Throwable) {
        loading.value = false
        Logger.error(e)
        error.value = getErrorMessage(e)
    }

    /**
     * Like onCardActionSuccess, it passes the outcome to processPaymentResponse instead of
     * checking isSuccess.
     */
    private fun onApplyDebitCardResult(model: ApiModel) {
        loading.value = false
        processPaymentResponse(model)
    }

    private fun onApplyDebitCardError(e: Throwable) {
        Logger.error(e)
        loading.value = false
        error.value = getErrorMessage(e)
    }

    private fun onUnblockCardResult(model: ApiModel) {
        loading.value = false
        if (model.isSuccess) {
            success.value = model
        } else error.value = model
    }

    private fun onUnblockCardError(e: Throwable) {
        loading.value = false
        Logger.error(e)
        error.value = getErrorMessage(e)
    }

    private fun onBlockCardResult(model: ApiModel) {
        loading.value = false
        if (model.isSuccess) {
            success.value = model
        } else error.value = model
    }

    /**
     * Every request method has this shape. It sets the progress flag, runs the use case on the io
     * scheduler and delivers the result on the main thread so the handlers may set LiveData
     * values. It then adds the subscription to disposables. Because the flag is set directly here,
     * callers must be on the main thread.
     */
    fun refreshPin(requestData: MutableMap<String, Any>) {
        loading.value = true
        disposables.add(
            ccmsCardUseCase.cardRefreshPin(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onRefreshPinResult(it)
                    },
                    {
                        onRefreshPinError(it)
                    }
                )
        )
    }

    fun repin(requestData: MutableMap<String, Any>) {
        loading.value = true
        disposables.add(
            ccmsCardUseCase.cardRepin(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onRepinResult(it)
                    },
                    {
                        onRepinError(it)
                    }
                )
        )
    }

    /**
     * Method loads requested cards and Debit Cards
     */
    fun loadDebitCards() {
        // Both outcomes end with requestedDebitCards set, so each completed call gives observers a
        // value.
        loading.value = true
        disposables.add(
            ccmsCardUseCase.getDebitCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onDebitCardsLoaded(it)
                    },
                    {
                        onDebitCardsError(it)
                    }
                )
        )
    }

    /**
     * An ACTIVE card can offer block, PIN request and reset PIN count; a BLOCKED card can offer
     * replacement and unblock; any other status gives an empty list. Entries follow the order of
     * the checks. For example, an ACTIVE card whose operations hold only DEBIT_CARD_PIN_REQUEST
     * and DEBIT_CARD_REPLACEMENT yields one PIN request menu.
     */
    fun getCardMenus(card: CCMSDebitCard): List<Menu> {
        val options = mutableListOf<Menu>()
        when (card.card.status) {
            CCMSCardListApi.CardStatus.ACTIVE -> {
                ApplicationConfiguration.run {
                    // An empty operation list gives an empty result either way; this check only
                    // skips the lookups.
                    if (ccmsCardOperations.isNotEmpty()) {
                        //Debit Card Block Card
                        if (ccmsCardOperations.contains("DEBIT_CARD_BLOCK_CARD"))
                            options.add(menuConfig.getMenu("DEBIT_CARD_BLOCK_CARD"))
                        if (ccmsCardOperations.contains("DEBIT_CARD_PIN_REQUEST"))
                            options.add(menuConfig.getMenu("DEBIT_CARD_PIN_REQUEST"))
                        if (ccmsCardOperations.contains("DEBIT_CARD_RESET_PIN_COUNT"))
                            options.add(menuConfig.getMenu("DEBIT_CARD_RESET_PIN_COUNT"))
                    }
                }
            }
            CCMSCardListApi.CardStatus.BLOCKED -> {
                ApplicationConfiguration.run {
                    if (ccmsCardOperations.isNotEmpty()) {
                        if (ccmsCardOperations.contains("DEBIT_CARD_REPLACEMENT"))
                            options.add(menuConfig.getMenu("DEBIT_CARD_REPLACEMENT"))
                        if (ccmsCardOperations.contains("DEBIT_CARD_UNBLOCK_CARD"))
                            options.add(menuConfig.getMenu("DEBIT_CARD_UNBLOCK_CARD"))
                    }
                }
            }
            else -> {
            }
        }
        return options
    }

    fun replaceCard(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            ccmsCardUseCase.replaceCard(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onReplaceCardResult(it)
                    },
                    {
                        onReplaceCardError(it)
                    }
                )
        )
    }

    fun applyDebitCard(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            ccmsCardUseCase.requestApplyDebitCard(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onApplyDebitCardResult(it)
                    },
                    {
                        onApplyDebitCardError(it)
                    }
                )
        )
    }


    fun unblockCard(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            ccmsCardUseCase.unBlockCard(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onUnblockCardResult(it)
                    },
                    {
                        onUnblockCardError(it)
                    }
                )
        )
    }

    /**
     * A response with isSuccess false posts the model to error; a thrown error posts
     * getErrorMessage text.
     */
    fun blockCardRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            ccmsCardUseCase.blockCard(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onBlockCardResult(it)
                    },
                    {
                        onBlockCardError(it)
                    }
                )
        )
    }

    /**
     * cardActionMode is handed to the use case along with data. Results go through
     * processPaymentResponse and thrown errors go to failure.
     */
    fun cardActionWithPreprocessResponse(
        cardActionMode: String,
        data: Map<String, Any>
    ) {
        loading.value = true
        disposables.add(
            ccmsCardUseCase.cardActionWithRefreshCardInformation(cardActionMode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onCardActionSuccess(it)
                    },
                    {
                        onCardActionError(it)
                    }
                )
        )
    }

    /**
     * Results land in cardStatementGroups, hasStatements and dateRangeValidationError rather than
     * success or error.
     */
    fun groupedStatement(data: Map<String, Any>) {
        showProgress.value = true
        disposables.add(
            ccmsCardUseCase.groupedStatement(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onGroupedStatementLoaded(it)
                    },
                    {
                        onGroupedStatementError(it)
                    }
                )
        )
    }

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getRequestedDebitCards() = requestedDebitCards

    /**
     * Synchronous pass-through; no progress flag or subscription is involved.
     */
    fun getPinOptions(): List<LabelValue> {
        return ccmsCardUseCase.getPinOptions()
    }

    fun getCardStatementGroup(): MutableLiveData<List<CardStatementGroup>> =
        cardStatementGroups

    fun getDateRangeValidationError(): MutableLiveData<String> = dateRangeValidationError

    fun getHasStatements(): MutableLiveData<Boolean> = hasStatements

}
