/*
 * Loads a customer's bank accounts, fixed and recurring deposits, credit cards, bank loans and
 * Fone loan data through use-case objects, and publishes each result to LiveData for a screen to
 * observe. Every request follows one pattern: it subscribes on the io scheduler, delivers on the
 * Android main thread, sets the inherited loading or showProgress flags, and adds the subscription
 * to the inherited disposables. The combined views, fetchAllAccounts and the two
 * without-credit-card variants, start several streams at once. Each stream replaces only its own
 * item types in a shared backing list and then republishes a sorted copy, so results may arrive in
 * any order. Configuration flags decide which streams start, and fetchFoneloanEligible chains
 * initial data into one of two eligibility checks.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.AccountActionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.RecurringDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.RecurringDepositInformation
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloan.core.domain.interactor.foneloan.FoneLoanUc
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanVerificationUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Every dependency is a constructor argument, so callers can build this view model with any
 * use-case implementations, including test doubles.
 */
class MyAccountsVm(
    private val bankAccountUc: BankAccountUc,
    private val fixedDepositAccountUc: FixedDepositAccountUc,
    private val creditCardAccountUc: CreditCardAccountUc,
    private val loanAccountUc: LoanAccountUc,
    private val foneLoanUc: FoneLoanUc,
    private val customerInfoUc: CustomerInfoUc,
    private val menuUc: MenuUc,
    private val applicationConfiguration: ApplicationConfiguration,
    private val loanVerificationUcV2: LoanVerificationUcV2,
    private val initialDataUc: InitialDataUc,
    private val recurringDepositAccountUc: RecurringDepositAccountUc,
    private val accountActionsUc: AccountActionsUc
) : BaseVm() {

    /**
     * Per-type results for screens that show one kind of account; the request methods that fill
     * them publish an empty list on failure, so observers get a value either way.
     */
    val bankAccountsData = MutableLiveData<List<BankAccountInformation>>()
    val creditCardData = MutableLiveData<List<CreditCardInformation>>()
    val fixedDepositData = MutableLiveData<List<FixedDepositInformation>>()
    val loanInformationData = MutableLiveData<List<LoanInformationDetails>>()

    /**
     * Sorted snapshots of the combined list, with and without credit cards; each emission is a
     * fresh copy of the matching backing list.
     */
    val allAccountsWithoutCreditCard = MutableLiveData<List<Any>>()
    val allAccounts = MutableLiveData<List<Any>>()

    val accountActions = MutableLiveData<List<Menu>>()

    val recurringDepositData = MutableLiveData<List<RecurringDepositInformation>>()

    /**
     * Receives the redirectUrl from getFdLafdWebViewUrl; it is only set on success, so an error
     * produces no emission here.
     */
    val lafdWebViewUrl = MutableLiveData<String>()

    /**
     * Backing lists for the combined views. They are only changed inside subscriber callbacks that
     * run on the main thread, and they are never exposed directly.
     */
    private val accountListWithoutCreditCard = ArrayList<Any>()
    private val accountList = ArrayList<Any>()

    /**
     * A property and a function share the name bankAccountsWithoutBalance; Kotlin allows this, and
     * the function fills this property.
     */
    val bankAccountsWithoutBalance = MutableLiveData<List<BankAccountInformation>>()

    /**
     * Fone loan results from fetchFoneloanAccounts go to exactly one of these three, depending on
     * the runtime type of the first item returned.
     */
    val foneLoanWithoutActiveLoan = MutableLiveData<AccountEligibilityInfoApi>()
    val foneLoanLoanDetails = MutableLiveData<LoanDetailsApi>()
    val foneLoanDetailsFailure = MutableLiveData<Boolean>()

    val bankAccountWithBalance = MutableLiveData<BankAccountInformation>()
    val bankAccountWithBalanceFailure = MutableLiveData<Boolean>()

    val foneloanEligible = MutableLiveData<Boolean>()

    /**
     * The V2 counterparts, filled by fetchFoneloanV2Accounts in the same way.
     */
    val foneLoanV2WithoutActiveLoan = MutableLiveData<AccountEligibilityInfoApiV2>()
    val foneLoanV2LoanDetails = MutableLiveData<DashboardLoanDetailsApiV2>()
    val foneLoanV2DetailsFailure = MutableLiveData<Boolean>()

    /**
     * loanSettlement sends a successful response to loanSettlementSuccess, and both a non-success
     * response and a mapped error to loanSettlementFailure.
     */
    val loanSettlementSuccess = MutableLiveData<ApiModel>()
    val loanSettlementFailure = MutableLiveData<ApiModel>()

    /**
     * The declaration order is the display order, because sorting compares ordinals: BANK_ACCOUNT
     * is 0 and BANK_LOAN is 4.
     */
    enum class AccountOrder {
        BANK_ACCOUNT,
        FIXED_DEPOSIT,
        CREDIT_CARD,
        FONE_LOAN,
        BANK_LOAN
    }

    /**
     * Maps an item in the combined list to its sort group. Both the V1 and V2 Fone loan types
     * share FONE_LOAN. Anything that matches no branch, including BankAccountInformation, falls
     * into BANK_ACCOUNT and sorts first. The first matching branch wins.
     */
    private fun getAccountOrder(item: Any): AccountOrder {
        return when (item) {
            is FixedDepositInformation -> AccountOrder.FIXED_DEPOSIT
            is CreditCardInformation -> AccountOrder.CREDIT_CARD
            is AccountEligibilityInfoApi, is LoanDetailsApi -> AccountOrder.FONE_LOAN
            is AccountEligibilityInfoApiV2, is DashboardLoanDetailsApiV2 -> AccountOrder.FONE_LOAN
            is LoanInformation -> AccountOrder.BANK_LOAN
            else -> AccountOrder.BANK_ACCOUNT
        }
    }

    /**
     * Subtracting the ordinals gives a negative, zero or positive result; the ordinals lie between
     * 0 and 4, so the subtraction cannot overflow. For example, a card (2) against a bank loan (4)
     * gives -2, so the card comes first. Items in the same group compare equal, and because the
     * sort is stable they keep the order in which they were added.
     */
    private val accountSort = Comparator<Any> { first, second ->
        this@MyAccountsVm.getAccountOrder(first).ordinal - this@MyAccountsVm.getAccountOrder(second).ordinal
    }

    /**
     * The caller's map is passed unchanged to the use case. The error path and the non-success
     * path both publish an empty list.
     */
    private fun makeCreditCardRequest(map: Map<String, Any>) {
        loading.value = true
        disposables.add(
            creditCardAccountUc.getCreditCardInformation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accounts ->
                    loading.value = false
                    if (accounts.isSuccess) {
                        creditCardData.value = accounts.creditCards
                        // The merchant code is stored only on a successful response, alongside the
                        // cards.
                        customerInfoUc.saveCreditCardPaymentCode(accounts.merchantCode)
                    } else
                        creditCardData.value = emptyList()
                }, {
                    Logger.error(it)
                    loading.value = false
                    creditCardData.value = emptyList()
                })
        )
    }

    /**
     * Clears showProgress rather than loading, because getCreditCardDataWithBalance does not set
     * loading.
     */
    private fun makeCreditCardRequestWithBalance() {
        disposables.add(
            creditCardAccountUc.creditCardsWithBalance
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.value = false
                    if (it.isNotEmpty()) {
                        // Each card is kept or copied. For example, cardType "debit" gives a copy
                        // with holder name, limits and due date set to "", while "Credit" passes
                        // through unchanged because the check ignores case. copy leaves the
                        // original object untouched.
                        creditCardData.value =
                            it.map { creditCardInformation: CreditCardInformation ->
                                // Card types other than CREDIT get these fields blanked
                                if (!creditCardInformation.cardType.equals("CREDIT", true)) {
                                    creditCardInformation.copy(
                                        cardHolderName = "",
                                        creditLimit = "",
                                        availableCreditLimit = "",
                                        dueDate = ""
                                    )
                                } else creditCardInformation
                            }
                    } else
                        creditCardData.value = emptyList()
                }, {
                    Logger.error(it)
                    creditCardData.value = emptyList()
                })
        )
    }

    /**
     * Does nothing when fixed deposits are disabled in configuration; in that case neither loading
     * nor fixedDepositData changes.
     */
    private fun makeFdRequest() {
        if (applicationConfiguration.enableFixedDepositAccounts) {
            loading.value = true
            disposables.add(
                fixedDepositAccountUc.getFixedDepositInformation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        loading.value = false
                        showProgress.value = false
                        // The list from the response is published as it is, with no isSuccess
                        // check, unlike the credit card and loan requests.
                        fixedDepositData.value = accounts.fixedDeposits
                    }, {
                        Logger.error(it)
                        loading.value = false
                        showProgress.value = false
                        fixedDepositData.value = emptyList()
                    })
            )
        }
    }

    /**
     * Copies before sorting, so the published list is a separate snapshot that later changes to
     * accountList do not alter. The first stream to arrive clears showProgress.
     */
    private fun updateAccountList() {
        val list = ArrayList(accountList)
        list.sortWith(accountSort)
        showProgress.value = false
        allAccounts.value = list
    }

    /**
     * Same as updateAccountList, but for the list without credit cards.
     */
    private fun updateAccountListWithoutCreditCard() {
        val list = ArrayList(accountListWithoutCreditCard)
        list.sortWith(accountSort)
        showProgress.value = false
        allAccountsWithoutCreditCard.value = list
    }

    /**
     * Fills the bankAccountsWithoutBalance LiveData; an error publishes an empty list instead.
     */
    fun bankAccountsWithoutBalance() {
        loading.value = true
        disposables.add(
            bankAccountUc.bankAccountsWithoutBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    bankAccountsWithoutBalance.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    bankAccountsWithoutBalance.value = emptyList()
                })
        )
    }

    /**
     * Reports one account through two LiveData. A value goes to bankAccountWithBalance only when
     * the response is successful and carries non-null account information. Any other response, or
     * an error, sets bankAccountWithBalanceFailure to true.
     */
    fun fetchAccountBalance(accountNumber: String) {
        loading.value = true
        disposables.add(
            bankAccountUc.fetchAccountBalance(accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accounts ->
                    loading.value = false
                    if (accounts.isSuccess && accounts.bankAccountInformation != null)
                        bankAccountWithBalance.value = accounts.bankAccountInformation
                    else
                        bankAccountWithBalanceFailure.value = true
                }, {
                    Logger.error(it)
                    loading.value = false
                    bankAccountWithBalanceFailure.value = true
                })
        )
    }

    /**
     * Builds the combined list with no credit cards. The bank, fixed deposit and loan streams run
     * at the same time, and each one republishes the whole sorted list when it arrives.
     */
    fun fetchAllAccountWithoutCreditCard() {
        showProgress.value = true
        disposables.add(
            bankAccountUc.getBankAccountWithoutBalance().take(1)
                .concatWith(bankAccountUc.bankAccounts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    accountListWithoutCreditCard.removeIf { it is BankAccountInformation }
                    accountListWithoutCreditCard.addAll(it)
                    updateAccountListWithoutCreditCard()
                }, {
                    // The bank stream has no onErrorReturn, so an error here is only logged and
                    // the list keeps whatever bank entries it already had.
                    Logger.error(it)
                })
        )
        if (applicationConfiguration.enableFixedDepositAccounts)
            disposables.add(
                fixedDepositAccountUc.getFixedDepositInformation()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        accountListWithoutCreditCard.removeIf { it is FixedDepositInformation }
                        // Stale entries were already removed above, so an empty result leaves no
                        // fixed deposits in the list.
                        if (accounts.fixedDeposits.isNotEmpty())
                            accountListWithoutCreditCard.addAll(accounts.fixedDeposits)
                        else
                            Logger.info("no fixed deposit accounts found")
                        updateAccountListWithoutCreditCard()
                    }, {
                        Logger.error(it)
                    })
            )
        // Bank loans are added only when loan accounts are enabled; the removeIf inside touches
        // only LoanInformation entries.
        if (applicationConfiguration.enableLoanAccounts) {
            disposables.add(
                loanAccountUc.getLoanInformation()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        accountListWithoutCreditCard.removeIf { it is LoanInformation }
                        if (accounts.loanInformations.isNotEmpty())
                            accountListWithoutCreditCard.addAll(accounts.loanInformations)
                        else
                            Logger.info("no bank loan account found")
                        updateAccountListWithoutCreditCard()
                    }, {
                        Logger.error(it)
                    })
            )
        }

    }

    /**
     * Works like fetchAllAccountWithoutCreditCard, except that bank accounts come from a single
     * with-balance source, with no quick first list from the no-balance source.
     */
    fun fetchAllAccountWithoutCreditCardWithAccountBalance() {
        showProgress.value = true
        disposables.add(
            bankAccountUc.getAllBankAccountsWithBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    accountListWithoutCreditCard.removeIf { it is BankAccountInformation }
                    accountListWithoutCreditCard.addAll(it)
                    updateAccountListWithoutCreditCard()
                }, {
                    Logger.error(it)
                })
        )
        if (applicationConfiguration.enableFixedDepositAccounts)
            disposables.add(
                fixedDepositAccountUc.getFixedDepositInformation()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        accountListWithoutCreditCard.removeIf { it is FixedDepositInformation }
                        if (accounts.fixedDeposits.isNotEmpty())
                            accountListWithoutCreditCard.addAll(accounts.fixedDeposits)
                        else
                            Logger.info("no fixed deposit accounts found")
                        updateAccountListWithoutCreditCard()
                    }, {
                        Logger.error(it)
                    })
            )
        if (applicationConfiguration.enableLoanAccounts) {
            disposables.add(
                loanAccountUc.getLoanInformation()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        accountListWithoutCreditCard.removeIf { it is LoanInformation }
                        if (accounts.loanInformations.isNotEmpty())
                            accountListWithoutCreditCard.addAll(accounts.loanInformations)
                        else
                            Logger.info("no bank loan account found")
                        updateAccountListWithoutCreditCard()
                    }, {
                        Logger.error(it)
                    })
            )
        }

    }

    /**
     * Returns the use case's result directly, without subscribing and without adding anything to
     * disposables.
     */
    fun refreshBankAccounts() =
        bankAccountUc.checkBankAccountsAndRefresh()

    /**
     * Builds the full combined list. Up to five streams run at the same time: bank, fixed deposit,
     * credit card, one Fone loan version and bank loans. Each stream owns a disjoint set of item
     * types in accountList.
     */
    fun fetchAllAccounts() {
        showProgress.value = true
        disposables.add(
            bankAccountUc.getBankAccountWithoutBalance().take(1)
                .concatWith(bankAccountUc.bankAccounts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only bank entries are replaced, so items that the other streams have already
                    // added survive this emission.
                    accountList.removeIf { it is BankAccountInformation }
                    accountList.addAll(it)
                    updateAccountList()
                }, {
                    Logger.error(it)
                })
        )
        if (applicationConfiguration.enableFixedDepositAccounts)
            disposables.add(
                fixedDepositAccountUc.getFixedDepositInformation()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        accountList.removeIf { it is FixedDepositInformation }
                        if (accounts.fixedDeposits.isNotEmpty())
                            accountList.addAll(accounts.fixedDeposits)
                        else
                            Logger.info("no fixed deposit accounts found")
                        updateAccountList()
                    }, {
                        Logger.error(it)
                    })
            )
        if (applicationConfiguration.isEnabledCreditCardAccounts)
            // An empty map is passed because this combined view sends no extra request data.
            disposables.add(
                creditCardAccountUc.getCreditCardInformation(emptyMap())
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        accountList.removeIf { it is CreditCardInformation }
                        if (accounts.creditCards.isNotEmpty())
                            accountList.addAll(accounts.creditCards)
                        else
                            Logger.info("no credit card found")
                        updateAccountList()
                    }, {
                        Logger.error(it)
                    })
            )
        if (applicationConfiguration.enableLoanAccounts) {
            // The V2 flag chooses which Fone loan use case runs; each version removes only its own
            // two types before adding its results.
            if (applicationConfiguration.enableFoneloanV2)
                disposables.add(
                    loanVerificationUcV2.getFoneLoan()
                        .onErrorReturn { MyAccounts() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ accounts ->
                            accountList.removeIf { it is AccountEligibilityInfoApiV2 || it is DashboardLoanDetailsApiV2 }
                            // The loanInformationDetails items are added as they are;
                            // getAccountOrder places them in the FONE_LOAN group.
                            if (accounts.loanInformationDetails.isNotEmpty())
                                accountList.addAll(accounts.loanInformationDetails)
                            else
                                Logger.info("no FoneLoan account found")
                            updateAccountList()
                        }, {
                            Logger.error(it)
                        })
                )

            else
                disposables.add(
                    foneLoanUc.getFoneLoan()
                        .onErrorReturn { MyAccounts() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ accounts ->
                            accountList.removeIf { it is AccountEligibilityInfoApi || it is LoanDetailsApi }
                            if (accounts.loanInformationDetails.isNotEmpty())
                                accountList.addAll(accounts.loanInformationDetails)
                            else
                                Logger.info("no FoneLoan account found")
                            updateAccountList()
                        }, {
                            Logger.error(it)
                        })
                )

        }
        // A separate block under the same loan flag, so bank loans load alongside the Fone loan
        // stream.
        if (applicationConfiguration.enableLoanAccounts) {

            disposables.add(
                loanAccountUc.getLoanInformation()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        accountList.removeIf { it is LoanInformation }
                        if (accounts.loanInformations.isNotEmpty())
                            accountList.addAll(accounts.loanInformations)
                        else
                            Logger.info("no bank loan account found")
                        updateAccountList()
                    }, {
                        Logger.error(it)
                    })
            )
        }

    }

    /**
     * An empty list is treated as a failure, with the message "No bank accounts"; otherwise the
     * list goes to bankAccountsData. Errors are mapped through the inherited getErrorMessage.
     */
    fun fetchAllBankAccountsWithBalance() {
        loading.value = true
        disposables.add(
            bankAccountUc.fetchAllBankAccountsWithBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isEmpty())
                        failure.value = getApiModel("No bank accounts")
                    else bankAccountsData.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    failure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Uses the V1 Fone loan use case only, whatever the V2 flag says; fetchFoneloanV2Accounts is
     * the V2 path.
     */
    fun fetchFoneloanAccounts() {
        if (applicationConfiguration.enableLoanAccounts) {
            loading.value = true
            disposables.add(
                foneLoanUc.getFoneLoan()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        loading.value = false
                        // Only the first item matters. A LoanDetailsApi goes to
                        // foneLoanLoanDetails, an AccountEligibilityInfoApi goes to
                        // foneLoanWithoutActiveLoan, and any other type, a non-success response or
                        // an empty list sets the failure flag.
                        if (accounts.isSuccess && accounts.loanInformationDetails.isNotEmpty()) {
                            when (accounts.loanInformationDetails.first()) {
                                is LoanDetailsApi -> {
                                    foneLoanLoanDetails.value =
                                        accounts.loanInformationDetails.first() as LoanDetailsApi
                                }
                                is AccountEligibilityInfoApi -> {
                                    foneLoanWithoutActiveLoan.value =
                                        accounts.loanInformationDetails.first() as AccountEligibilityInfoApi
                                }
                                else -> {
                                    foneLoanDetailsFailure.value = true
                                }
                            }
                        } else
                            foneLoanDetailsFailure.value = true
                    }, {
                        Logger.error(it)
                        loading.value = false
                        foneLoanDetailsFailure.value = true
                    })
            )
        }
    }

    /**
     * Produces one Boolean. Initial data decides whether Fone loan is enabled at all. When it is,
     * the V2 flag picks which eligibility check runs. When it is not, the result is false without
     * a server call, and an error at any step also gives false.
     */
    fun fetchFoneloanEligible() {
        loading.value = true
        disposables.add(
            initialDataUc.execute()
                .flatMap {
                    if (it.isFoneLoanEnabled()) {
                        // Reads the flag through the ApplicationConfiguration type rather than the
                        // injected instance used elsewhere in this class.
                        if (ApplicationConfiguration.enableFoneloanV2) foneloanV2Eligibility()
                        else foneloanEligibility()
                    } else
                        Observable.just(false)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    foneloanEligible.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    foneloanEligible.value = false
                })
        )
    }

    /**
     * Unlike the V1 path, this needs no isSuccess: a non-empty list is enough. The first item's
     * type chooses between loan details and eligibility, and any other type sets the failure flag.
     */
    fun fetchFoneloanV2Accounts() {
        if (applicationConfiguration.enableLoanAccounts) {
            loading.value = true
            disposables.add(
                loanVerificationUcV2.getFoneLoan()
                    .onErrorReturn { MyAccounts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        loading.value = false
                        if (accounts.loanInformationDetails.isNotEmpty()) {
                            when (accounts.loanInformationDetails.first()) {
                                is DashboardLoanDetailsApiV2 -> {
                                    foneLoanV2LoanDetails.value =
                                        accounts.loanInformationDetails.first() as DashboardLoanDetailsApiV2
                                }
                                is AccountEligibilityInfoApiV2 -> {
                                    foneLoanV2WithoutActiveLoan.value =
                                        accounts.loanInformationDetails.first() as AccountEligibilityInfoApiV2
                                }
                                else -> {
                                    foneLoanV2DetailsFailure.value = true
                                }
                            }
                        } else
                            foneLoanV2DetailsFailure.value = true
                    }, {
                        Logger.error(it)
                        loading.value = false
                        foneLoanV2DetailsFailure.value = true
                    })
            )
        }
    }

    /**
     * Asks menuUc about the single id "CRI". Any non-empty answer starts the balance request; an
     * empty answer or an error publishes nothing to creditCardData.
     */
    fun getCreditCardDataWithBalance() {
        val menuId = mutableListOf<String>()
        menuId.add("CRI")
        disposables.add(
            menuUc.hasMenu(menuId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isNotEmpty())
                        makeCreditCardRequestWithBalance()
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Does nothing while credit card accounts are disabled in configuration.
     */
    fun getCreditCards(data: Map<String, Any>) {
        if (applicationConfiguration.isEnabledCreditCardAccounts)
            makeCreditCardRequest(data)
    }

    /**
     * showProgress is set here, and makeFdRequest clears it in both its success and error
     * callbacks.
     */
    fun getFdInformation() {
        showProgress.value = true
        makeFdRequest()
    }

    fun getFdLafdWebViewUrl(accountNumber: String) {
        loading.value = true
        disposables.add(
            fixedDepositAccountUc.fixedDepositLafdWv(HashMap<String, Any>().apply {
                put("accountNumber", accountNumber)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    lafdWebViewUrl.value = it.redirectUrl
                }, {
                    Logger.error(it)
                    loading.value = false
                })
        )
    }

    /**
     * requestData is passed to the use case unchanged; the response's isSuccess decides which
     * LiveData receives it.
     */
    fun loanSettlement(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            accountActionsUc.loanSettlement(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        loanSettlementSuccess.value = it
                    else
                        loanSettlementFailure.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    loanSettlementFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Starts three independent requests: bank accounts, fixed deposits and loans. Each one
     * publishes to its own LiveData, and they may finish in any order.
     */
    fun makeAccountInformationRequest() {
        showProgress.value = true
        disposables.add(
            bankAccountUc.getBankAccountWithoutBalance().take(1)
                .concatWith(bankAccountUc.bankAccounts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.value = false
                    // With the take(1) and concatWith pattern, bankAccountsData may be set twice:
                    // first the no-balance list, then each list from bankAccounts.
                    bankAccountsData.value = it
                }, {
                    showProgress.value = false
                    Logger.error(it)
                })
        )
        makeFdRequest()
        makeEmiRequest()
    }

    /**
     * Unlike the combined views, there is no onErrorReturn here, so errors reach the error
     * callback and publish an empty list.
     */
    fun makeEmiRequest() {
        if (applicationConfiguration.enableLoanAccounts) {
            loading.value = true
            disposables.add(
                loanAccountUc.getLoanInformation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accounts ->
                        loading.value = false
                        if (accounts.isSuccess) {
                            // The list is published only when its first item is a LoanInformation;
                            // a successful response with another first type leaves
                            // loanInformationData unchanged.
                            if (accounts.loanInformationDetails.first() is LoanInformation)
                                loanInformationData.value = accounts.loanInformationDetails
                        } else
                            loanInformationData.value = emptyList()
                    }, {
                        Logger.error(it)
                        loading.value = false
                        loanInformationData.value = emptyList()
                    })
            )
        }
    }

    /**
     * Runs with no configuration check, unlike the fixed deposit request.
     */
    fun makeRdRequest() {
        loading.value = true
        disposables.add(
            recurringDepositAccountUc.getRecurringDepositInformation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accounts ->
                    loading.value = false
                    recurringDepositData.value = accounts.recurringDeposits
                }, {
                    Logger.error(it)
                    loading.value = false
                    recurringDepositData.value = emptyList()
                })
        )
    }

    /**
     * True only when the response succeeds and customerStage is not exactly "NOT_APPLICABLE". This
     * comparison is case-sensitive.
     */
    private fun foneloanEligibility(): Observable<Boolean> =
        foneLoanUc.getAccountEligibilityInfoFromServer().toObservable()
            .map {
                it.isSuccess && it.customerStage != "NOT_APPLICABLE"
            }

    private fun foneloanV2Eligibility(): Observable<Boolean> =
        loanVerificationUcV2.accountEligibilityInfoFromServer
            .map { accountEligibilityInfoV2 ->
                if (accountEligibilityInfoV2.isSuccess)
                    // On success, the result is true unless the stage is exactly "NOT_APPLICABLE"
                    // and there is no loan history. On failure, the result is true only when the
                    // stage equals "NOT_APPLICABLE", ignoring case, and there is loan history. For
                    // example, a failed response with stage "not_applicable" and history gives
                    // true, while a failed response with stage "ACTIVE" gives false.
                    accountEligibilityInfoV2.customerStage != "NOT_APPLICABLE" || accountEligibilityInfoV2.hasLoanHistory
                else
                    accountEligibilityInfoV2.customerStage.equals("NOT_APPLICABLE", true) &&
                            accountEligibilityInfoV2.hasLoanHistory
            }
}
