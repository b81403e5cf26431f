/*
 * BankAccountUc gives callers RxJava observables of the customer's bank accounts, drawn from
 * BankAccountsRepo or CustomerInfoUc and filtered or reshaped into lists, number-to-number maps or
 * single values. Three refresh paths, refresh, refreshParticularAccountBalance and the two
 * fetch/verify calls, push finished lists into the shared bankAccounts subject, and refresh also
 * saves the enriched accounts back through customerInfoUc. When
 * ApplicationConfiguration.showDematDetailInProfile is on, demat crn and boid numbers are merged
 * into accounts by case-insensitive account number, and a failed demat fetch is treated as an
 * empty response. clearData resets the refresh flag and the lazy no-balance subject, so the next
 * checkBankAccountsAndRefresh or bankAccountsWithoutBalance call fetches again.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import android.annotation.SuppressLint
import com.zensator.core.cache.AppEnvironment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.DematDetailsResponse
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.BankAccountsRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

open class BankAccountUc(
        protected val bankAccountsRepo: BankAccountsRepo,
        protected val customerInfoUc: CustomerInfoUc,
        private val initialDataUc: InitialDataUc
) {

    /**
     * Replays its latest list to new subscribers but has no initial value, so nothing is emitted
     * until one of the refresh or fetch methods pushes a list.
     */
    val bankAccounts: BehaviorSubject<List<BankAccountInformation>> = BehaviorSubject.create()
    /**
     * Set only after refresh succeeds and cleared only by clearData;
     * fetchAllBankAccountsWithBalance and verifyIfBankAccountsAvailable push lists without setting
     * it.
     */
    var balanceDataFetched = false
    /**
     * Stays null until the first bankAccountsWithoutBalance call creates it, and goes back to null
     * on clearData.
     */
    var bankAccountsWithoutBalance: BehaviorSubject<List<BankAccountInformation>>? = null

    /**
     * Each key equals its value, the account number, so duplicate numbers collapse into one entry;
     * an empty list yields an empty map.
     */
    fun getAllBankAccounts() = bankAccountsRepo.bankAccounts.flatMap { list ->
        val data = mutableMapOf<String, String>()
        if (list.isNotEmpty()) {
            list.forEach {
                val accountNumber = it.accountNumber
                data[accountNumber] = accountNumber
            }
        }
        Observable.just(data)
    }

    /**
     * Keeps repository order, and duplicate numbers are kept as well.
     */
    fun getAllBankAccountNumber() = bankAccountsRepo.accountsWithoutBalance().flatMap {
        val accountNumbers: MutableList<String> = ArrayList()
        if (it.isNotEmpty()) {
            it.forEach { accountInfo ->
                accountNumbers.add(accountInfo.accountNumber)
            }
        }
        Observable.just(accountNumbers)
    }

    /**
     * Builds new objects that carry only accountNumber and branchCode; every other field takes the
     * BankAccountInformation constructor default.
     */
    fun getBankAccountWithoutBalanceWithAccountNumberAndType() = customerInfoUc.bankAccounts.map {
        val info: MutableList<BankAccountInformation> = ArrayList()
        if (it.isNotEmpty()) {
            it.forEach { accountInfo ->
                val accountNumber = accountInfo.accountNumber
                val branchCode = accountInfo.branchCode
                info.add(BankAccountInformation(accountNumber = accountNumber, branchCode = branchCode))
            }
        }
        info
    }

    /**
     * Fire-and-forget: the zip pairs emissions by position, so it combines the nth emission of
     * each source, and the result goes to the bankAccounts subject while errors are only logged.
     */
    @SuppressLint("CheckResult")
    fun refreshParticularAccountBalance(accountNumber: String) {
        Observable.zip(
                getBankAccountWithoutBalance(),
                bankAccountsRepo.particularAccountBalance(accountNumber),
                customerInfoUc.customerInfo,
                Function3<List<BankAccountInformation>, MyAccounts, LoginApi, List<BankAccountInformation>> { bankAccounts, myAccounts, customerInfo ->
                    val bankAccountInfo: MutableList<BankAccountInformation> = ArrayList()
                    val bankAccountsData: MutableList<BankAccountInformation> = mutableListOf()
                    bankAccounts.forEach {
                        // An empty holder name is filled from the customer profile's customerName.
                        var data = it.copy(
                                accountHolderName = it.accountHolderName.ifEmpty { customerInfo.customerName }
                        )
                        // Only the account whose number matches the fetched balance, ignoring
                        // case, gets new balance fields, and only when the response reports
                        // success and carries account data; every other account passes through
                        // with its old values.
                        if (myAccounts.isSuccess && myAccounts.bankAccountInformation != null && data.accountNumber.equals(myAccounts.bankAccountInformation!!.accountNumber, ignoreCase = true)) {
                            val availableBalance = myAccounts.bankAccountInformation!!.availableBalance
                            val ledgerBalance = myAccounts.bankAccountInformation!!.ledgerBalance
                            val accruedInterest = myAccounts.bankAccountInformation!!.accruedInterest
                            data = data.copy(
                                    availableBalance = availableBalance,
                                    ledgerBalance = ledgerBalance,
                                    interestRate = myAccounts.bankAccountInformation!!.interestRate,
                                    currencyCode = myAccounts.bankAccountInformation!!.currencyCode,
                                    accruedInterest = accruedInterest
                            )
                        }
                        bankAccountInfo.add(data)
                        // The save runs inside the loop with the list built so far, so three
                        // accounts cause three saves holding one, two and three accounts, and only
                        // the last save holds the full list.
                        customerInfoUc.saveCustomerInfo(customerInfo.copy(
                                bankAccounts = bankAccountInfo))
                        bankAccountsData.add(data)
                    }
                    bankAccountsData
                }
        ).subscribeOn(Schedulers.io())
                .subscribe({
                    bankAccounts.onNext(it)
                }) {
                    Logger.error(it)
                }
    }


    /**
     * Returns the repository stream unchanged, with no filtering.
     */
    fun getAllBankAccountsWithBalance(): Observable<List<BankAccountInformation>> = bankAccountsRepo.bankAccounts

    /**
     * Every account of the customer with its balance (the statement and account-block screens).
     */
    fun getAllBankAccountList(): Observable<List<BankAccountInformation>> = bankAccountsRepo.bankAccounts

    fun fetchRegisteredBankAccounts() = bankAccountsRepo.fetchRegisteredBankAccounts()

    /**
     * Only a non-empty list replaces the subject's value; an empty list still reaches the caller,
     * but the subject keeps its previous list.
     */
    fun fetchAllBankAccountsWithBalance(): Observable<List<BankAccountInformation>> = bankAccountsRepo.refreshBankAccounts().map {
        if (it.isNotEmpty()) {
            bankAccounts.onNext(it)
        }
        it
    }

    /**
     * With the demat flag off this is exactly customerInfoUc.bankAccounts.
     */
    fun getBankAccountWithoutBalance(): Observable<List<BankAccountInformation>> {
        if (ApplicationConfiguration.showDematDetailInProfile) {
            return customerInfoUc.getDematDetail()
                    .onErrorReturn {
                        DematDetailsResponse()
                    }
                    .flatMap { dremateResponse ->
                        customerInfoUc.bankAccounts
                                .map { bankAccounts ->
                                    val accounts: MutableList<BankAccountInformation> = mutableListOf()
                                    // When either side is empty there is nothing to merge, so the
                                    // accounts are copied as they are.
                                    if (dremateResponse.accounts.isEmpty() || bankAccounts.isEmpty()) {
                                        accounts.addAll(bankAccounts)
                                    } else {
                                        // every matching demat entry is applied; the last match wins
                                        bankAccounts.forEach {
                                            // With two demat entries for one account number, the
                                            // second entry's crn and boid numbers end up on the
                                            // account.
                                            var data = it
                                            for (dremateData in dremateResponse.accounts) {
                                                if (data.accountNumber.equals(dremateData.accountNumber, ignoreCase = true)) {
                                                    data = data.copy(
                                                            crnNumber = dremateData.crnNumber,
                                                            boidNumber = dremateData.boidNumber
                                                    )
                                                }
                                            }
                                            accounts.add(data)
                                        }
                                    }
                                    accounts
                                }
                    }
        }
        return customerInfoUc.bankAccounts
    }

    /**
     * Errors are logged and turned into an empty list, so subject subscribers see no accounts
     * instead of an error; if clearData has nulled the subject, the safe calls make the result a
     * no-op.
     */
    @SuppressLint("CheckResult")
    fun refreshBankAccountWithoutBalance() {
        bankAccountsRepo.accountsWithoutBalance()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    bankAccountsWithoutBalance?.onNext(it)
                }, {
                    Logger.error(it)
                    bankAccountsWithoutBalance?.onNext(emptyList())
                })
    }

    /**
     * The first call creates the subject and starts a fetch; later calls return the same subject,
     * which replays its last list, until clearData sets it back to null.
     */
    fun bankAccountsWithoutBalance(): Observable<List<BankAccountInformation>> {
        if (bankAccountsWithoutBalance == null) {
            bankAccountsWithoutBalance = BehaviorSubject.create()
            refreshBankAccountWithoutBalance()
        }
        return bankAccountsWithoutBalance!!
    }

    /**
     * Keeps only transaction-enabled accounts; toList emits only when the upstream completes, so
     * the map appears once the repository stream ends.
     */
    fun getPayableBankMap() = bankAccountsRepo.bankAccounts.flatMap {
        Observable.fromIterable(it)
    }.filter {
        it.isTxnEnabled
    }.toList().toObservable()
            .flatMap {
                val data = mutableMapOf<String, String>()
                if (it.isNotEmpty()) {
                    it.forEach { info ->
                        val account = info.accountNumber
                        data[account] = account
                    }
                }
                Observable.just(data)
            }

    /**
     * Same filter as getPayableBankMap but returns the account objects themselves.
     */
    fun getPayableBankList() = bankAccountsRepo.bankAccounts.flatMap {
        Observable.fromIterable(it)
    }.filter {
        it.isTxnEnabled
    }.toList().toObservable()

    fun getNepaleseCurrencyPayableBankList() = bankAccountsRepo.bankAccounts.flatMap {
        Observable.fromIterable(it)
    }.filter {
        // The currency code is compared ignoring case, so "npr" also qualifies.
        it.isTxnEnabled && it.currencyCode.equals("NPR", ignoreCase = true)
    }.toList().toObservable()

    /**
     * Yields the branch code of the first transaction-enabled primary account, and an empty string
     * when there is none or the list fetch fails.
     */
    fun getPrimaryBranchCode(): Observable<String> {
        return getPayableBankList()
                .onErrorReturn { mutableListOf() }
                .map { t ->
                    if (t.isNotEmpty()) {
                        for (b in t) {
                            if (b.isAccountPrimary) {
                                return@map b.branchCode
                            }
                        }
                    }
                    return@map ""
                }
    }

    /**
     * Reads customerInfoUc rather than the repository; the first account whose primary flag is
     * "Y", ignoring case, wins, otherwise the result is an empty string.
     */
    fun getPrimaryBankAccountAccountNumber() = customerInfoUc.bankAccounts.map {
        if (it.isNotEmpty()) {
            for (info in it) {
                val account = info.accountNumber
                if (info.primary.equals("Y", ignoreCase = true)) {
                    return@map account
                }
            }
        }
        ""
    }

    fun getPayableP2PCrossBorderTransferBankList(data: Map<String, Any>): Observable<List<BankAccountInformation>> {

        return bankAccountsRepo.bankAccounts.map {
            val info: MutableList<BankAccountInformation> = mutableListOf()
            // A missing key gives the text "null" through Any?.toString(), so the check below
            // passes and the result is empty unless an account number equals that text ignoring
            // case.
            var accountNumber = data["accountNumber"].toString()

            // Every account whose number matches, ignoring case, is added, so duplicate numbers
            // give several entries.
            if (it.isNotEmpty() && accountNumber.isNotEmpty()) {
                it.forEach { bankInfo ->
                    if (accountNumber.equals(bankInfo.accountNumber, ignoreCase = true)) {
                        info.add(bankInfo)
                    }
                }
            }
            info
        }
    }

    /**
     * The map holds only accounts whose primary flag is "Y", usually zero or one entry.
     */
    fun getPrimaryAccountNumber() = bankAccountsRepo.bankAccounts.flatMap {
        val data = mutableMapOf<String, String>()
        if (it.isNotEmpty()) {
            it.forEach { bankAccounts ->
                val accountNumber = bankAccounts.accountNumber
                if (bankAccounts.primary.equals("Y", ignoreCase = true)) {
                    data[accountNumber] = accountNumber
                }
            }
        }
        Observable.just(data)
    }

    /**
     * An account must be both transaction-enabled and primary to be listed.
     */
    fun getPrimaryPayableBankList() = bankAccountsRepo.bankAccounts.flatMap {
        Observable.fromIterable(it)
    }.filter {
        it.isTxnEnabled
    }.filter {
        it.isAccountPrimary
    }.toList().toObservable()

    /**
     * Each emission writes "Y" or "N" under DISPLAY_BUTTON in AppEnvironment before passing the
     * same item on, so the stored flag follows the latest monthly info.
     */
    fun getMonthlyTxnInfo() = bankAccountsRepo.monthlyTxnInfo.map {
        if (it.showUpgradeButton) {
            AppEnvironment.getInstance().insertOrUpdate("DISPLAY_BUTTON", "Y")
        } else {
            AppEnvironment.getInstance().insertOrUpdate("DISPLAY_BUTTON", "N")
        }
        it
    }

    /**
     * Fetches fresh accounts from the repository, fills empty holder names from the profile,
     * optionally merges demat data, saves the profile with the new list, then marks balances as
     * fetched and pushes the list to subscribers.
     */
    @SuppressLint("CheckResult")
    fun refresh() {
        if (ApplicationConfiguration.showDematDetailInProfile) {
            customerInfoUc.getDematDetail()
                    .onErrorReturn {
                        DematDetailsResponse()
                    }
                    .flatMap { dematResponse ->
                        Observable.zip(
                                customerInfoUc.customerInfo,
                                bankAccountsRepo.refreshBankAccounts(),
                                BiFunction<LoginApi, List<BankAccountInformation>, List<BankAccountInformation>> { customerProfile, bankAccounts ->
                                    val data: MutableList<BankAccountInformation> = ArrayList()
                                    bankAccounts.forEach {
                                        var info = it
                                        if (info.accountHolderName.isEmpty()) {
                                            info = info.copy(accountHolderName = customerProfile.customerName)
                                        }
                                        // Every demat entry is checked, so the last one matching
                                        // the account number decides the crn and boid numbers.
                                        dematResponse.accounts.forEach { dematData ->
                                            if (info.accountNumber.equals(dematData.accountNumber, ignoreCase = true)) {
                                                info = info.copy(crnNumber = dematData.crnNumber, boidNumber = dematData.boidNumber)
                                            }
                                        }
                                        data.add(info)
                                    }
                                    // The saved profile has its bankAccounts replaced by the
                                    // enriched list, and that list is what gets emitted.
                                    customerProfile.copy(bankAccounts = data).also {
                                        customerInfoUc.saveCustomerInfo(it)
                                    }.bankAccounts
                                })
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The flag is set only on success; after an error it stays false, so
                        // checkBankAccountsAndRefresh will try again.
                        balanceDataFetched = true
                        bankAccounts.onNext(it)
                    }) {
                        Logger.error(it)
                    }
        } else Observable.zip(
                customerInfoUc.customerInfo,
                bankAccountsRepo.refreshBankAccounts(),
                BiFunction<LoginApi, List<BankAccountInformation>, List<BankAccountInformation>> { customerProfile, bankAccounts ->
                    val data = ArrayList<BankAccountInformation>(bankAccounts.size)
                    bankAccounts.forEach {
                        val cloned = it.copy(accountHolderName = it.accountHolderName.ifEmpty { customerProfile.customerName })
                        data.add(cloned)
                    }
                    customerProfile.copy(bankAccounts = data).also { it1 ->
                        customerInfoUc.saveCustomerInfo(it1)
                    }.bankAccounts
                }).subscribeOn(Schedulers.io())
                .subscribe({
                    balanceDataFetched = true
                    bankAccounts.onNext(it)
                }) {
                    Logger.error(it)
                }
    }

    @SuppressLint("CheckResult")
    fun checkBankAccountsAndRefresh() {
        // Skips the network call once a refresh has succeeded; two calls made before the first
        // refresh finishes both start a refresh.
        if (!balanceDataFetched) refresh()
    }

    /**
     * The bankAccounts subject is not cleared, so its last list still replays to new subscribers
     * after this call.
     */
    fun clearData() {
        clearRepoData()
        balanceDataFetched = false
        bankAccountsWithoutBalance = null
    }

    fun clearRepoData() {
        bankAccountsRepo.clearData()
    }

    fun getPayableBankListWithAllowOwnDebitTxn() = bankAccountsRepo.bankAccounts.flatMap { list ->
        val accounts = mutableListOf<BankAccountInformation>()
        if (list.isNotEmpty()) {
            list.forEach {
                // An NPR account needs the transaction flag; any account, whatever its currency,
                // is also included when own-account FCY debit is allowed, so a USD account with
                // that flag and an NPR account with transactions disabled but that flag both
                // qualify.
                if (it.currencyCode.equals("NPR", ignoreCase = true) && it.isTxnEnabled) {
                    accounts.add(it)
                } else if (it.isAllowOwnAccountFcyDebitTxn) {
                    accounts.add(it)
                }
            }
        }
        Observable.just(accounts)
    }

    /**
     * Drops accounts whose primary flag is "Y", ignoring case, then builds the same
     * number-to-number map as getAllBankAccounts.
     */
    fun getAllBankAccountsExceptPrimary() = bankAccountsRepo.bankAccounts.flatMap {
        Observable.fromIterable(it)
    }.filter {
        !it.primary.equals("Y", ignoreCase = true)
    }.toList().toObservable().flatMap {
        val data = mutableMapOf<String, String>()
        if (it.isNotEmpty()) {
            it.forEach { info ->
                val accountNumber = info.accountNumber
                data[accountNumber] = accountNumber
            }
        }
        Observable.just(data)
    }

    /**
     * Reads customerInfoUc, not the repository, and requires both transaction flags.
     */
    fun getAccountTxnAndAccountCreditTxnBankAccounts() = customerInfoUc.bankAccounts.flatMap {
        val bankAccounts = mutableMapOf<String, String>()
        if (it.isNotEmpty()) {
            it.forEach { account ->
                if (account.isAccountTxn && account.isAccountCreditTxn) {
                    bankAccounts[account.accountNumber] = account.accountNumber
                }
            }
        }
        Observable.just(bankAccounts)
    }

    /**
     * Reads the repository and adds an NPR currency check to the two transaction flags.
     */
    fun getAccountTxnAndAccountCreditTxnNprOnlyBankAccounts() = bankAccountsRepo.bankAccounts.flatMap {
        val bankAccounts = mutableListOf<BankAccountInformation>()
        if (it.isNotEmpty()) {
            it.forEach { account ->
                if (account.isAccountTxn && account.isAccountCreditTxn && account.currencyCode.equals("NPR", ignoreCase = true)) {
                    bankAccounts.add(account)
                }
            }
        }
        Observable.just(bankAccounts)
    }

    /**
     * Behaves like fetchAllBankAccountsWithBalance, but is typed as a mutable list.
     */
    fun verifyIfBankAccountsAvailable(): Observable<MutableList<BankAccountInformation>> {
        return bankAccountsRepo.refreshBankAccounts().map {
            if (it.isNotEmpty()) {
                bankAccounts.onNext(it)
            }
            it
        }
    }

    /**
     * Open so subclasses can replace it; with the demat flag on, the crn and boid numbers of the
     * fetched account are filled in from matching demat entries.
     */
    open fun fetchAccountBalance(accountNumber: String): Observable<MyAccounts> {
        if (ApplicationConfiguration.showDematDetailInProfile) {
            return customerInfoUc.getDematDetail()
                    .onErrorReturn {
                        DematDetailsResponse()
                    }
                    .flatMap { dremateResponse ->
                        bankAccountsRepo.particularAccountBalance(accountNumber)
                                .map {
                                    var accountInformation = it.bankAccountInformation
                                    for (detail in dremateResponse.accounts) {
                                        // When the response has no account data the comparison is
                                        // against null, which never matches, so the null account
                                        // data is kept.
                                        if (detail.accountNumber.equals(accountInformation?.accountNumber, ignoreCase = true)) {
                                            accountInformation = accountInformation?.copy(
                                                    crnNumber = detail.crnNumber,
                                                    boidNumber = detail.boidNumber
                                            )
                                        }
                                    }
                                    it.copy(
                                            bankAccountInformation = accountInformation
                                    )
                                }
                    }
        }
        // With the demat flag off the repository response is returned without changes.
        return bankAccountsRepo.particularAccountBalance(accountNumber)
    }
}
