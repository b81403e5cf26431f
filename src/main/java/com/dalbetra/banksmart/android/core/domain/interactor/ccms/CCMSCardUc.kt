/*
 * Serves card operations through the repository, mostly passing request maps through and reshaping
 * some of the results. A single BehaviorSubject caches the version-two card list: getCcmsCardsV2
 * creates or reuses it, refreshCcmsV2CardInformation fetches on the io scheduler and pushes each
 * result into it, and a successful card action triggers such a refresh. clearData completes and
 * drops the subject, so the next getCcmsCardsV2 call starts over. Statements are grouped by
 * converted date, PIN options become maps sorted by value, and debit cards are joined to bank
 * accounts by account number.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.ccms

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSBranchApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
import com.dalbetra.banksmart.android.core.domain.repository.ccms.CCMSCardRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CCMSCardUc(
    private val repo: CCMSCardRepo,
    private val bankAccountUc: BankAccountUc,
) {

    /**
     * Shared by getCcmsCardsV2, refreshCcmsV2CardInformation and clearData; it is null until the
     * first getCcmsCardsV2 call and again after clearData.
     */
    private var ccmsCardV2BehaviorSubject: BehaviorSubject<MyAccounts>? = null

    /**
     * Completing the subject before dropping it ends the streams of current subscribers, since no
     * further card lists will be pushed into it.
     */
    fun clearData() {
        repo.clearData()
        ccmsCardV2BehaviorSubject?.onComplete()
        ccmsCardV2BehaviorSubject = null
    }

    fun cardActionWithRefreshCardInformation(
        cardActionMode: String,
        data: Map<String, Any?>
    ): Observable<ApiModel> =
        repo.cardAction(cardActionMode, data)
            .map {
                // The refresh is started but not awaited, and it uses an empty request map; the
                // action result is passed on unchanged whatever the refresh does.
                if (it.isSuccess) {
                    refreshCcmsV2CardInformation(mapOf<String, Any>())
                }
                it
            }

    fun getCardDetail(routeCode: String, requestData: Map<String, Any?>): Observable<MyAccounts> =
        repo.getCardDetail(routeCode, requestData)

    // Reuses the cached subject unless it holds no successful result with cards
    fun getCcmsCardsV2(data: Map<String, Any?>): BehaviorSubject<MyAccounts> {
        // For example, a cached value that succeeded but holds no cards still counts as missing,
        // so the call fetches again.
        if (ccmsCardV2BehaviorSubject == null || ccmsCardV2BehaviorSubject!!.value == null
            || !ccmsCardV2BehaviorSubject!!.value!!.isSuccess
            || ccmsCardV2BehaviorSubject!!.value!!.cards.isEmpty()
        ) {
            // A fresh subject is created before the refresh starts, unless one is still awaiting its
            // first value, so the refresh result is pushed into the subject returned to this caller.
            if (ccmsCardV2BehaviorSubject == null || ccmsCardV2BehaviorSubject!!.value != null) {
                ccmsCardV2BehaviorSubject = BehaviorSubject.create()
            }
            // The refresh runs asynchronously, so the subject returned below may still be empty
            // and receive its value later.
            refreshCcmsV2CardInformation(data)
        }
        return ccmsCardV2BehaviorSubject!!
    }

    /**
     * Expects the subject to exist, which getCcmsCardsV2 ensures; a failed fetch is only logged,
     * so subscribers get no new value and no error.
     */
    @SuppressLint("CheckResult")
    fun refreshCcmsV2CardInformation(data: Map<String, Any?>) {
        repo.getCcmsCardsV2(data)
            .subscribeOn(Schedulers.io())
            .subscribe({
                ccmsCardV2BehaviorSubject!!.onNext(it)
            }, Logger::error)
    }

    fun groupedStatement(data: Map<String, Any?>): Observable<CreditCardStatementApi> =
        repo.cardStatement(data).map {
            // Works on a copy of the list, so reversing it leaves the received statements
            // untouched until copy puts the new order in place.
            val statements = it.statements.toMutableList()
            if (it.isSuccess) {
                if (it.statements.isNotEmpty()) {
                    if (ApplicationConfiguration.enableReverseOrderCardStatement) {
                        statements.reverse()
                    }
                }
            }
            it.copy(statements = statements)
        }
            .map {
                val list = mutableListOf<CardStatementGroup>()
                if (it.isSuccess && it.statements.isNotEmpty()) {
                    // Collects the distinct converted dates and sorts them descending by
                    // converting each once more; each date then becomes one group holding, in list
                    // order, every statement whose converted date matches it, ignoring case. For
                    // example, three statements on two distinct dates give two groups.
                    val dates = it.statements
                        .map {
                            DateUtils.convertDate(
                                "yyyy-MM-dd",
                                it.date
                            )
                        }
                        .toSet()
                        .sortedByDescending { DateUtils.convertDate("yyyy-MM-dd", it) }

                    for (date in dates) {
                        list.add(
                            CardStatementGroup(
                                date,
                                it.statements.filter {
                                    DateUtils.convertDate("yyyy-MM-dd", it.date)
                                        .equals(date, true)
                                }
                            )
                        )
                    }
                }
                // A failed or empty result carries an empty group list.
                it.copy(cardStatementGroups = list)
            }

    fun replaceCard(requestData: Map<String, Any?>): Observable<ApiModel> =
        repo.replaceCard(requestData)

    fun blockCard(requestData: Map<String, Any?>): Observable<ApiModel> =
        repo.blockCard(requestData)

    fun unBlockCard(requestData: Map<String, Any?>): Observable<ApiModel> =
        repo.unBlockCard(requestData)

    fun cardRepin(requestData: Map<String, Any?>): Observable<ApiModel> =
        repo.cardRepin(requestData)

    fun getCardBlockReasons(): Observable<CCMSCardBlockReasonApi> = repo.getCardBlockReasons()

    fun getCardBlockV2Reasons(): Observable<CCMSCardBlockReasonApi> = repo.getCardBlockV2Reasons()

    /**
     * Reads the repository's pin options property directly, without an Observable.
     */
    fun getPinOptions(): List<LabelValue> = repo.pinOptions

    fun pinOptions(): Observable<Map<String, String>> =
        repo.pinOptions().onErrorReturn { listOf() }
            .flatMap {
                Observable.fromIterable(it)
            }.sorted { o1, o2 ->
                o1.value.compareTo(o2.value)
            }.toList().toObservable()
            .map { list ->
                mutableMapOf<String, String>().also {
                    if (list.isNotEmpty()) {
                        // Keys each option by its value; because mutableMapOf builds a
                        // LinkedHashMap, the map keeps the ascending value order of the sort.
                        for ((label, value) in list) {
                            it[value] = label
                        }
                    }
                }
            }

    fun pinOptionsWithMessage(): Observable<Map<String, String>> =
        repo.pinOptions().onErrorReturn { listOf() }
            .flatMap {
                Observable.fromIterable(it)
            }.sorted { o1, o2 ->
                o1.value.compareTo(o2.value)
            }.toList().toObservable().map { list ->
                mutableMapOf<String, String>().also {
                    if (list.isNotEmpty()) {
                        // Unlike pinOptions, this keys by label and stores the third component,
                        // with a null message becoming an empty string.
                        for ((label, _, msg) in list) {
                            it[label] = msg.orEmpty()
                        }
                    }
                }
            }

    fun cardRefreshPin(requestData: Map<String, Any?>): Observable<ApiModel> =
        repo.cardRefreshPin(requestData)

    fun getCardBranchList(): Observable<CCMSBranchApi> =
        repo.getCardBranchList()

    fun requestApplyDebitCard(data: Map<String, Any>): Observable<ApiModel> =
        repo.requestDebitCard(data)

    /**
     * Bank accounts are fetched for every card result, even when it failed or holds no cards; each
     * card is paired with the first account whose number matches, and cards with no match are left
     * out. For example, with cards on accounts 1 and 2 and only account 1 known, the list holds
     * one entry.
     */
    fun getDebitCards(): Observable<Pair<CCMSCardListApi, List<CCMSDebitCard>>> =
        repo.fetchDebitCards()
            .flatMap { apiModel ->
                bankAccountUc.getAllBankAccountList()
                    .flatMap { bankAccountList ->
                        if (apiModel.isSuccess && apiModel.cards.isNotEmpty()) {
                            val list = mutableListOf<CCMSDebitCard>()
                            // map is used only to fill list as a side effect; its own result is
                            // discarded.
                            apiModel.cards.map {
                                val bankAccountInformation =
                                    bankAccountList.firstOrNull { bankAccount -> bankAccount.accountNumber == it.accountNumber }
                                if (bankAccountInformation != null) {
                                    list.add(
                                        CCMSDebitCard(
                                            ccmsDebitCard = it,
                                            bankAccountInformation = bankAccountInformation
                                        )
                                    )
                                }
                            }
                            Observable.just(apiModel to list)
                        } else {
                            // The api model is still returned, so the caller can read its failure
                            // or empty state.
                            Observable.just(apiModel to emptyList())
                        }
                    }
            }
}
