/*
 * Handles credit card requests by passing them to CreditCardRepo and, after mutating calls that
 * succeed, starting background reloads that push fresh data into shared BehaviorSubjects. Two
 * subjects, one for account information and one for a single card's details, are created by
 * getCreditCardInformation and getCardDetails. They are fed by refreshCreditCardInformation and
 * refreshCardDetails, which run on the io scheduler and drop results while no subject exists. The
 * statement methods reorder statements and group them by day. A separately held
 * CreditCardInformation is stored by saveCreditCardData and read back by getCreditCardInfo.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBankNameApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.repository.CreditCardRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CreditCardAccountUc(
    private val creditCardRepo: CreditCardRepo,
    private val bankAccountUc: BankAccountUc,
    private val smartPaymentUc: SmartPaymentUc,
    private val miniStatementUc: MiniStatementUc,
    private val recentPaymentUc: RecentPaymentUc,
    private val apiInterceptorService: ApiInterceptorService,
) {
    /**
     * Holds the last value given to saveCreditCardData, or the default instance that
     * getCreditCardInfo creates when this is null.
     */
    private var mCreditCardInformation: CreditCardInformation? = null

    /**
     * On success this starts a reload of both the account information and the card's details, then
     * passes the ApiModel through unchanged. The reloads are not awaited, so the caller gets this
     * result before the reloaded data reaches the subjects.
     */
    fun cardActionWithRefreshCardDetails(
        cardActionMode: String,
        data: Map<String, Any?>
    ): Observable<ApiModel> {
        return creditCardRepo.cardAction(cardActionMode, data)
            .map {
                if (it.isSuccess) {
                    // Reloads with an empty request map, not with the action's data.
                    refreshCreditCardInformation(emptyMap())
                    // The cardId comes from the action's data through toString, so a missing key
                    // is sent as the text "null".
                    refreshCardDetails("CARD_LIST_DETAIL", linkedMapOf<String, String>().apply {
                        put("cardId", data["cardId"].toString())
                    })
                }
                it
            }
    }

    /**
     * Same as cardActionWithRefreshCardDetails, but only the account information subject is
     * reloaded.
     */
    fun cardActionWithRefreshCardInformation(
        cardActionMode: String,
        data: Map<String, Any?>
    ): Observable<ApiModel> {
        return creditCardRepo.cardAction(cardActionMode, data)
            .map {
                if (it.isSuccess) {
                    refreshCreditCardInformation(emptyMap())
                }
                it
            }
    }

    /**
     * Replaced on every getCardDetails call, so subscribers to an earlier subject get no later
     * values.
     */
    private var myCardDetailsBehaviorSubject: BehaviorSubject<MyAccounts>? = null

    /**
     * Null until getCreditCardInformation first runs, and set back to null by clearData.
     */
    private var myAccountsBehaviorSubject: BehaviorSubject<MyAccounts>? = null
    /**
     * Starts as an empty list, and clearData resets it to empty.
     */
    val creditCardsWithBalance: BehaviorSubject<List<CreditCardInformation>> =
        BehaviorSubject.createDefault(arrayListOf())

    fun cardAction(cardActionMode: String, data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.cardAction(cardActionMode, data)
    }

    fun cardAssociatedWithSpecificBank(): Observable<CreditCardBankNameApi> {
        return creditCardRepo.cardAssociatedWithSpecificBank()
    }

    /**
     * A failed result or a successful one with no statements both become an empty list. Errors
     * raised by the repository observable still reach the subscriber.
     */
    fun cardStatement(data: Map<String, Any?>): Observable<List<Statement>> {
        return creditCardRepo.cardStatement(data)
            .map {
                if (it.isSuccess && it.statements.isNotEmpty()) {
                    return@map it.statements
                }
                emptyList()
            }
    }

    /**
     * Completing the subject ends its current subscribers. Setting the field to null makes the
     * next getCreditCardInformation call build a new subject and reload. The card details subject
     * and the held CreditCardInformation are left as they are.
     */
    fun clearData() {
        creditCardsWithBalance.onNext(emptyList())
        myAccountsBehaviorSubject?.let {
            it.onComplete()
            myAccountsBehaviorSubject = null
        }
    }

    fun creditCardActivate(data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardActivate(data)
    }

    /**
     * After a block succeeds, the reload reuses the block request's data. The PIN reset and card
     * action methods reload with an empty map instead.
     */
    fun creditCardBlock(data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardBlock(data)
            .map {
                if (it.isSuccess) {
                    refreshCreditCardInformation(data)
                }
                it
            }
    }

    /**
     * Turns the block types into a code-to-value map that keeps the repository's order. If two
     * entries share a code, the later value wins, and an empty list gives an empty map.
     */
    fun creditCardBlockTypes(): Observable<Map<String, String>> {
        return creditCardRepo.creditCardBlockTypes().map {
            val blockTypeMap = linkedMapOf<String, String>()
            if (it.isNotEmpty()) {
                it.forEach { model -> blockTypeMap[model.code] = model.value }
            }
            blockTypeMap
        }
    }

    fun creditCardDisableTxn(data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardDisableTxn(data)
            .map {
                if (it.isSuccess) {

                }
                it
            }
    }

    fun creditCardEmiPayment(requestData: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardEmiPayment(requestData)
    }

    fun creditCardEnableTxn(data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardEnableTxn(data)
            .map {
                if (it.isSuccess) {

                }
                it
            }
    }

    fun creditCardResetPin(data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardResetPin(data)
            .map {
                if (it.isSuccess) {
                    refreshCreditCardInformation(emptyMap())
                }
                it
            }
    }

    fun creditCardResetPinCount(data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardResetPinCount(data)
    }

    /**
     * Same as creditCardBlock: on success the information reload reuses the request data.
     */
    fun creditCardUnBlock(data: Map<String, Any?>): Observable<ApiModel> {
        return creditCardRepo.creditCardUnBlock(data)
            .map {
                if (it.isSuccess) {
                    refreshCreditCardInformation(data)
                }
                it
            }
    }

    /**
     * Booking ids in the interceptor are cleared for every emitted card detail, without checking
     * any success flag.
     */
    fun getCardDetail(
        routeCode: String,
        requestData: Map<String, Any?>
    ): Observable<CreditCardInformation> {
        return creditCardRepo.getCardDetail(routeCode, requestData)
            .map {
                apiInterceptorService.clearBookingIds()
                it
            }
    }

    fun getCardDetails(
        routeCode: String,
        data: Map<String, Any?>
    ): BehaviorSubject<MyAccounts> {
        // The subject is assigned before the refresh starts, because refreshCardDetails reads the
        // field when its result arrives. A BehaviorSubject replays its latest value, so a caller
        // who subscribes after this returns still gets the loaded details.
        return apply {
            myCardDetailsBehaviorSubject = BehaviorSubject.create()
            refreshCardDetails(routeCode, data)
        }.myCardDetailsBehaviorSubject!!
    }

    /**
     * The default instance is stored as well as returned, so later calls return that same object
     * until saveCreditCardData replaces it.
     */
    fun getCreditCardInfo(): Observable<CreditCardInformation> {
        if (mCreditCardInformation == null) {
            mCreditCardInformation = CreditCardInformation()
        }
        return Observable.just(mCreditCardInformation)
    }

    // Reloads unless a successful result that contains credit cards is already held.
    fun getCreditCardInformation(data: Map<String, Any?>): BehaviorSubject<MyAccounts> {
        // All four branches do the same thing: build a new subject and start a reload. The held
        // subject is reused only when its value exists, isSuccess is true and creditCards is not
        // empty. If a load is still in flight, the value is null, so a second call builds another
        // subject and sends a second request. The first response then goes to whichever subject is
        // current when it arrives.
        if (myAccountsBehaviorSubject == null) {
            myAccountsBehaviorSubject = BehaviorSubject.create()
            refreshCreditCardInformation(data)
        } else if (myAccountsBehaviorSubject!!.value == null) {
            myAccountsBehaviorSubject = BehaviorSubject.create()
            refreshCreditCardInformation(data)
        } else if (!myAccountsBehaviorSubject!!.value!!.isSuccess) {
            myAccountsBehaviorSubject = BehaviorSubject.create()
            refreshCreditCardInformation(data)
        } else if (myAccountsBehaviorSubject!!.value!!.creditCards.isEmpty()) {
            myAccountsBehaviorSubject = BehaviorSubject.create()
            refreshCreditCardInformation(data)
        }
        return myAccountsBehaviorSubject!!
    }

    /**
     * The first map reverses the statements, but only for a successful result that has entries.
     * The second map groups them by day. The LinkedHashSet keeps distinct days in first-seen
     * order. For example, statements dated d1, d1, d2 give groups (d1, two items) and (d2, one
     * item). Each group filters the whole list again, so the work grows as days times statements.
     */
    fun groupedLastTenStatement(data: Map<String, Any?>): Observable<CreditCardStatementApi> {
        return creditCardRepo.groupedLastTenStatement(data)
            .map {

                // Copies the statements into a mutable list so the reversal does not touch the
                // list held by the incoming result.
                it.copy(statements = it.statements.toMutableList().apply {
                    if (it.isSuccess && it.statements.isNotEmpty()) {
                        reverse()
                    }
                })
            }
            .map {
                val cardStatements = arrayListOf<CardStatementGroup>()
                if (it.isSuccess && it.statements.isNotEmpty()) {
                    val statements: List<Statement> = it.statements
                    val list =
                        statements.map { statement -> DateFormatter.getFormattedDate(statement.date, "yyyy-MM-dd") }
                            .toCollection(LinkedHashSet()).toList()
                    for (date in list) {
                        cardStatements.add(
                            CardStatementGroup(
                                date,
                                it.statements.filter { statement ->
                                    DateFormatter.getFormattedDate(statement.date, "yyyy-MM-dd")
                                        .equals(date, true)
                                }
                            )
                        )
                    }
                }

                // On failure or with no statements the groups list is empty, and the statements
                // are kept as they are.
                it.copy(cardStatementGroups = cardStatements.toList())
            }
    }

    /**
     * Works like groupedLastTenStatement, but the data comes from cardStatement. Reversal also
     * needs ApplicationConfiguration.enableReverseOrderCardStatement to be set, and day keys come
     * from DateUtils.convertDate rather than DateFormatter.
     */
    fun groupedStatement(data: Map<String, Any?>): Observable<CreditCardStatementApi> {
        return creditCardRepo.cardStatement(data)
            .map {
                val list = it.statements
                it.copy(statements = list.toMutableList().apply {
                    if (it.isSuccess && it.statements.isNotEmpty() && ApplicationConfiguration.enableReverseOrderCardStatement) {
                        reverse()
                    }
                })
            }
            .map {
                val cardStatements = arrayListOf<CardStatementGroup>()
                if (it.isSuccess && it.statements.isNotEmpty()) {
                    val statements: List<Statement> = it.statements
                    // The keys are compared ignoring case. A statement joins a group only if its
                    // converted date matches that group's key.
                    val list = statements.map { statement ->
                        DateUtils.convertDate("yyyy-MM-dd", statement.date)
                    }.toCollection(LinkedHashSet()).toList()
                    for (date in list) {
                        cardStatements.add(
                            CardStatementGroup(
                                date,
                                it.statements.filter { statement ->
                                    DateUtils.convertDate(
                                        "yyyy-MM-dd",
                                        statement.date
                                    ).equals(date, true)
                                }
                            )
                        )
                    }
                }

                it.copy(cardStatementGroups = cardStatements)
            }
    }

    /**
     * On success this reloads the paid card's details and refreshes the bank account, smart
     * payment, mini statement and recent payment use cases. It then clears booking ids. The
     * account information subject is not reloaded here.
     */
    fun makePayment(
        routeCode: String,
        data: Map<String, Any?>
    ): Observable<ApiModel> {
        return creditCardRepo.makePayment(routeCode, data)
            .map {
                if (it.isSuccess) {
                    refreshCardDetails("CARD_LIST_DETAIL", linkedMapOf<String, String>().apply {
                        put("cardId", data["cardId"].toString())
                    })
                    bankAccountUc.refresh()
                    smartPaymentUc.refresh()
                    miniStatementUc.refresh()
                    recentPaymentUc.refresh()
                    apiInterceptorService.clearBookingIds()
                }
                it
            }
    }

    /**
     * The subscription is not kept, so it cannot be disposed. A result goes to whatever subject is
     * current when it arrives. An error is only logged: the subject gets no error signal, so its
     * subscribers keep waiting.
     */
    @SuppressLint("CheckResult")
    fun refreshCardDetails(routeCode: String, data: Map<String, Any?>) {
        creditCardRepo.getCardDetails(routeCode, data)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { myAccount: MyAccounts ->
                    myCardDetailsBehaviorSubject?.onNext(myAccount)
                }
            ) { throwable: Throwable -> Logger.error(throwable) }
    }

    /**
     * Same pattern as refreshCardDetails, but it feeds the account information subject. While that
     * subject is null, a result is dropped.
     */
    @SuppressLint("CheckResult")
    fun refreshCreditCardInformation(data: Map<String, Any?>) {
        creditCardRepo.creditCardInformation(data)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { myAccounts ->
                    myAccountsBehaviorSubject?.onNext(myAccounts)
                }
            ) { throwable -> Logger.error(throwable) }
    }

    /**
     * Passing null makes the next getCreditCardInfo call create and store a fresh default.
     */
    fun saveCreditCardData(creditCardInformation: CreditCardInformation?) {
        mCreditCardInformation = creditCardInformation
    }
}
