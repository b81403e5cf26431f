/*
 * Drives a bank statement screen: it checks a requested date range against the customer's allowed
 * maximum, then fetches a plain, grouped or loan grouped statement and publishes the result
 * through LiveData fields. Each public request method first loads customer info and checks the day
 * span. Only when the check passes does it call a private search method, which fetches on the io
 * scheduler and posts the result, the balances and a has-statements flag. The account lists for a
 * picker, the customer name and emailing a statement are each loaded by their own subscription,
 * and every subscription is added to disposables. The holder name saved with a found statement is
 * read from customerName, so setCustomerName has to finish first or an empty name is saved.
 */
package com.dalbetra.brarilia.android.statement.fullStatement

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementAccountDetailsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Uses four use cases: customer info for the name and the day limit, bank accounts for the picker
 * and the account lookup, statements for fetching and emailing, and account details for saving the
 * last successful query.
 */
class FullStatementVm constructor(
    private val mFullStatementUc: FullStatementUc,
    private val mCustomerInfoUc: CustomerInfoUc,
    private val mBankAccountUc: BankAccountUc,
    private val mFullStatementAccountDetailsUc: FullStatementAccountDetailsUc
) : BaseVm() {
    /**
     * True only when a plain or grouped search returned success with at least one statement line;
     * false on an empty, failed or errored search.
     */
    val hasStatements: MutableLiveData<Boolean> = MutableLiveData()
    val hasLoanStatements: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the plain statement from searchStatement, and an empty FullStatementApi whenever a
     * plain or grouped search yields nothing or fails.
     */
    val fullStatementData: MutableLiveData<FullStatementApi> = MutableLiveData()
    val loanStatementData: MutableLiveData<FullStatementApi> = MutableLiveData()
    /**
     * Receives the grouped statement result; the empty result for a failed grouped search goes to
     * fullStatementData instead.
     */
    val fullStatementGroup: MutableLiveData<FullStatementApi> = MutableLiveData()
    val loanStatementGroup: MutableLiveData<FullStatementApi> = MutableLiveData()
    private val accountListResponse: MutableLiveData<List<BankAccountInformation>> = MutableLiveData()
    /**
     * Account numbers in the same order as accountListResponse, so a picker index selects the
     * matching account record.
     */
    val stringAccountListResponse: MutableLiveData<Array<String>> = MutableLiveData()
    val customerName: MutableLiveData<String> = MutableLiveData()
    val accountType: MutableLiveData<String> = MutableLiveData()
    val accountNumber: MutableLiveData<String> = MutableLiveData()
    val currencyCode: MutableLiveData<String> = MutableLiveData()
    val statementClosingBalance: MutableLiveData<String> = MutableLiveData()
    val statementOpeningBalance: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the failing ApiModel with its limit message when the range is too long, or an empty
     * ApiModel when the check itself threw.
     */
    val dateRangeValidationError: MutableLiveData<ApiModel> = MutableLiveData()
    val sendInEmailSuccess: MutableLiveData<String> = MutableLiveData()
    val sendInEmailFailue: MutableLiveData<String> = MutableLiveData()


    /**
     * Same validation flow as makeStatementRequest, but on success it runs searchGroupedStatement.
     * Progress is switched on here and switched off either by a failed check or by the search.
     */
    fun getGroupedStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ) {
        showProgress.value = true
        disposables.add(
            mCustomerInfoUc.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { customerInfo ->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
                    // The day span is the millisecond difference divided by 86,400,000 with
                    // integer division, so 36 hours counts as 1 day; abs makes the order of the
                    // two dates irrelevant. For example, 2,678,400,000 ms / 86,400,000 = 31 days.
                    // A parse exception, or a null hitting !!, is thrown inside map and reaches
                    // the error callback below.
                    val dateDiff = dateFormat.parse(fromDate)?.time.let { fromTime ->
                        dateFormat.parse(toDate)?.time.let { toTime ->
                            abs(fromTime!! - toTime!!) / (1000 * 60 * 60 * 24)
                        }
                    }
                    return@map ApiModel()
                        .also {
                            // The check passes when the span is equal to or below the limit. With
                            // a limit of 30, a 30-day span passes and 31 fails with "Date range
                            // cannot be more than 30 days". The message is set even on success but
                            // is only published on failure.
                            it.isSuccess = dateDiff <= customerInfo.maxFullStatementDaysInterval.toLong()
                            it.message =
                                "Date range cannot be more than ${customerInfo.maxFullStatementDaysInterval} days"
                        }
                }
                .subscribe({
                    // This callback runs on the main thread, so setValue is used; on success
                    // progress stays on until the search finishes.
                    if (it.isSuccess) {
                        searchGroupedStatement(
                            accountNumber,
                            fromDate,
                            toDate
                        )
                    } else {
                        showProgress.value = false
                        dateRangeValidationError.value = it
                    }
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    // An empty ApiModel marks a check that threw, as opposed to a range that was
                    // too long.
                    dateRangeValidationError.value = ApiModel()
                })
        )
    }

    /**
     * Loan version of getGroupedStatement: the same range check, then searchLoanGroupedStatement
     * on success.
     */
    fun getLoanGroupedStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ) {
        showProgress.value = true
        disposables.add(
            mCustomerInfoUc.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { customerInfo ->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
                    val dateDiff = dateFormat.parse(fromDate)?.time.let { fromTime ->
                        dateFormat.parse(toDate)?.time.let { toTime ->
                            abs(fromTime!! - toTime!!) / (1000 * 60 * 60 * 24)
                        }
                    }
                    return@map ApiModel()
                        .also {
                            it.isSuccess = dateDiff <= customerInfo.maxFullStatementDaysInterval.toLong()
                            it.message =
                                "Date range cannot be more than ${customerInfo.maxFullStatementDaysInterval} days"
                        }
                }
                .subscribe({
                    if (it.isSuccess) {
                        searchLoanGroupedStatement(
                            accountNumber,
                            fromDate,
                            toDate
                        )
                    } else {
                        showProgress.value = false
                        dateRangeValidationError.value = it
                    }
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    dateRangeValidationError.value = ApiModel()
                })
        )
    }

    /**
     * Loads the accounts without balances. Errors are only logged, so the previous list values
     * stay in place.
     */
    fun loadAccountSpinner() {
        disposables.add(
            mBankAccountUc.getBankAccountWithoutBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bankAccount ->
                    accountListResponse.value = bankAccount
                    // Builds the picker labels; an empty account list yields an empty array.
                    stringAccountListResponse.value =
                        Array(bankAccount.size) { index ->
                            bankAccount[index].accountNumber
                        }
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * Same as loadAccountSpinner, but takes the full list from getAllBankAccountList.
     */
    fun loadAccountSpinnerWithBalance() {
        disposables.add(
            mBankAccountUc.getAllBankAccountList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bankAccount ->
                    accountListResponse.value = bankAccount
                    stringAccountListResponse.value =
                        Array(bankAccount.size) { index ->
                            bankAccount[index].accountNumber
                        }
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * Plain-statement request: the same range check as getGroupedStatement, then searchStatement
     * on success. The map step runs on the main thread because it follows observeOn.
     */
    fun makeStatementRequest(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ) {
        showProgress.value = true
        disposables.add(
            mCustomerInfoUc.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { customerInfo ->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
                    // Here the parse results are used without null checks, so a null from parse
                    // fails inside map and reaches the error callback as well.
                    val dateDiff = dateFormat.parse(fromDate).time.let { fromTime ->
                        dateFormat.parse(toDate).time.let { toTime ->
                            abs(fromTime - toTime) / (1000 * 60 * 60 * 24)
                        }
                    }
                    return@map ApiModel()
                        .also {
                            it.isSuccess = dateDiff <= customerInfo.maxFullStatementDaysInterval.toLong()
                            it.message =
                                "Date range cannot be more than ${customerInfo.maxFullStatementDaysInterval} days"
                        }
                }
                .subscribe({
                    if (it.isSuccess) {
                        searchStatement(
                            accountNumber,
                            fromDate,
                            toDate
                        )
                    } else {
                        showProgress.value = false
                        dateRangeValidationError.value = it
                    }
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    dateRangeValidationError.value = ApiModel()
                })
        )
    }

    /**
     * Emails a statement using the caller's request map, and toggles loading rather than
     * showProgress. Success and failure messages go to separate fields, and a thrown error sends
     * its localized message to the failure field.
     */
    fun sendInEmail(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mFullStatementUc.sendInEmail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        sendInEmailSuccess.value = it.message
                    } else {
                        sendInEmailFailue.value = it.message
                    }
                }, {
                    loading.value = false
                    sendInEmailFailue.value = it.localizedMessage
                })
        )
    }


    /**
     * Fills customerName. It must complete before a search succeeds for the saved account details
     * to carry the holder name.
     */
    fun setCustomerName() {
        disposables.add(
            mCustomerInfoUc.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    customerName.value = it.customerName
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * Saves the query of a successful plain or grouped search as a string map with the keys
     * accountNumber, accountHolderName, fromDate and toDate.
     */
    private fun saveAccountDetails(
        accountNumber: String,
        fromDate: String,
        toDate: String,
        accountHolderName: String
    ) {
        val map = mutableMapOf<String, String>()
        map["accountNumber"] = accountNumber
        map["accountHolderName"] = accountHolderName
        map["fromDate"] = fromDate
        map["toDate"] = toDate
        mFullStatementAccountDetailsUc.saveAccountDetails(map)
    }

    /**
     * Builds the same map as saveAccountDetails, but stores it through the loan variant of the use
     * case.
     */
    private fun saveLoanAccountDetails(
        accountNumber: String,
        fromDate: String,
        toDate: String,
        accountHolderName: String
    ) {
        val map = mutableMapOf<String, String>()
        map["accountNumber"] = accountNumber
        map["accountHolderName"] = accountHolderName
        map["fromDate"] = fromDate
        map["toDate"] = toDate
        mFullStatementAccountDetailsUc.saveLoanAccountDetails(map)
    }

    /**
     * Runs the account lookup and the statement fetch as one chain on the io scheduler; flatMap
     * makes the lookup finish before the fetch starts.
     */
    private fun searchGroupedStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ) {
        disposables.add(
            mBankAccountUc.getAllBankAccountList()
                .flatMap {
                    if (it.isNotEmpty()) {
                        // Takes the first account whose number matches, ignoring case. postValue
                        // is needed because this runs off the main thread. With no match,
                        // accountType and currencyCode keep their previous values.
                        for (info in it) {
                            if (info.accountNumber.equals(accountNumber, ignoreCase = true)) {
                                accountType.postValue(info.accountType)
                                currencyCode.postValue(info.currencyCode)
                                break
                            }
                        }
                    }
                    return@flatMap mFullStatementUc.getGroupedStatement(accountNumber, fromDate, toDate)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Progress is cleared first, so it goes off whichever branch follows.
                    showProgress.postValue(false)
                    fullStatementGroup.value = it
                    // Balances are published whenever the response contains groups, even when
                    // isSuccess is false.
                    if (it.fullStatementGroups.isNotEmpty()) {
                        statementClosingBalance.postValue(it.closingBalance)
                        statementOpeningBalance.postValue(it.openingBalance)
                    }
                    // Success needs both the flag and at least one statement line; only then are
                    // the query details saved and the has-statements flag set to true.
                    if (it.isSuccess && it.statements.isNotEmpty()) {
                        saveAccountDetails(
                            accountNumber,
                            fromDate,
                            toDate,
                            customerName.value ?: ""
                        )
                        hasStatements.postValue(true)
                        fullStatementGroup.postValue(it)
                    } else {
                        hasStatements.postValue(false)
                        fullStatementData.postValue(FullStatementApi())
                    }
                }, {
                    // Errors from either the account lookup or the statement fetch land here.
                    Logger.error(it)
                    showProgress.postValue(false)
                    hasStatements.postValue(false)
                    fullStatementData.postValue(FullStatementApi())
                })
        )
    }

    /**
     * Fetches the loan grouped statement directly, without the account lookup, so accountType and
     * currencyCode are not updated.
     */
    private fun searchLoanGroupedStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ) {
        disposables.add(
            mFullStatementUc.getGroupedLoanStatement(accountNumber, fromDate, toDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.postValue(false)
                    loanStatementGroup.value = it
                    if (it.fullStatementGroups.isNotEmpty()) {
                        statementClosingBalance.postValue(it.closingBalance)
                        statementOpeningBalance.postValue(it.openingBalance)
                    }
                    // The same success rule as the grouped search, but the details are saved
                    // through the loan path and hasLoanStatements is set.
                    if (it.isSuccess && it.statements.isNotEmpty()) {
                        saveLoanAccountDetails(
                            accountNumber,
                            fromDate,
                            toDate,
                            customerName.value ?: ""
                        )
                        hasLoanStatements.postValue(true)
                        loanStatementGroup.postValue(it)
                    } else {
                        hasLoanStatements.postValue(false)
                        loanStatementData.postValue(FullStatementApi())
                    }
                }, {
                    Logger.error(it)
                    showProgress.postValue(false)
                    hasLoanStatements.postValue(false)
                    // On error the empty result goes to loanStatementData, as it does on a
                    // non-success response.
                    loanStatementData.postValue(FullStatementApi())
                })
        )
    }

    /**
     * Plain statement search through refreshStatement, preceded by the same account lookup as
     * searchGroupedStatement.
     */
    private fun searchStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ) {
        disposables.add(
            mBankAccountUc.getAllBankAccountList()
                .flatMap {
                    if (it.isNotEmpty()) {
                        for (info in it) {
                            if (info.accountNumber.equals(accountNumber, ignoreCase = true)) {
                                accountType.postValue(info.accountType)
                                currencyCode.postValue(info.currencyCode)
                                break
                            }
                        }
                    }
                    return@flatMap mFullStatementUc.refreshStatement(accountNumber, fromDate, toDate)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.postValue(false)
                    // Unlike the grouped search, balances are published only on a successful
                    // response, whether or not it has lines.
                    if (it.isSuccess) {
                        statementClosingBalance.postValue(it.closingBalance)
                        statementOpeningBalance.postValue(it.openingBalance)
                    }
                    // A successful response with no lines still counts as no statements, and an
                    // empty FullStatementApi replaces any earlier result.
                    if (it.isSuccess && it.statements.isNotEmpty()) {
                        saveAccountDetails(
                            accountNumber,
                            fromDate,
                            toDate,
                            customerName.value ?: ""
                        )
                        hasStatements.postValue(true)
                        fullStatementData.postValue(it)
                    } else {
                        hasStatements.postValue(false)
                        fullStatementData.postValue(FullStatementApi())
                    }
                }, {
                    Logger.error(it)
                    showProgress.postValue(false)
                    hasStatements.postValue(false)
                    fullStatementData.postValue(FullStatementApi())
                })
        )
    }

    /**
     * Returns the account list in the same order as stringAccountListResponse, so callers can map
     * a picker index back to the full account record.
     */
    fun getAccountListResponse(): MutableLiveData<List<BankAccountInformation>> {
        return accountListResponse
    }
}
