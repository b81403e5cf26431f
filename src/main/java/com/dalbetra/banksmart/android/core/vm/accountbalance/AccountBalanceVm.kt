/*
 * A view model that asks BankAccountUc for account data on an IO thread and publishes the results
 * to MutableLiveData fields on the main thread. getAccountBalance fills the display fields from
 * the first primary account. setData stores raw values in the *Value fields, and showBalance and
 * hideBalance switch the display fields between formatted amounts and masked text built from those
 * raw values. getMonthlyTxnInfo publishes monthly limit data, and hideTxnLimitValues sets a flag
 * that it checks. Every subscription is added to the disposables held by BaseVm.
 */
package com.dalbetra.banksmart.android.core.vm.accountbalance

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.TransactionLimitInfo
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every data request in this class goes through the injected bankAccountUc; the class itself only
 * maps results onto LiveData fields.
 */
class AccountBalanceVm(
    private val bankAccountUc: BankAccountUc
) : BaseVm() {

    /**
     * Several loaders write this field: getAccountBalance, getPayableBankList,
     * getPayableBankListWithAllowOwnDebitTxn and loadAccountSpinner. Whichever of them finishes
     * last decides what observers see.
     */
    val bankAccountList = MutableLiveData<List<BankAccountInformation>>()
    /**
     * loadAccountSpinner fills this array with the first component of each account, in list order.
     */
    val stringAccountListResponse = MutableLiveData<Array<String>>()
    @JvmField
    val accountBalance = MutableLiveData<String>()
    /**
     * setData writes the raw available balance here, showBalance writes the amount formatted
     * without a currency, and hideBalance writes "XXX".
     */
    val accountBalanceWithoutCurrency = MutableLiveData<String>()
    val accountHolderName = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val accountType = MutableLiveData<String>()
    val accountTypeCode = MutableLiveData<String>()
    val interestRate = MutableLiveData<String>()
    val accruedInterest = MutableLiveData<String>()
    val accruedInterestWithCurrencyCode = MutableLiveData<String>()
    /**
     * The *Value fields from here down to accruedInterestValue keep unmasked raw values, so
     * showBalance can rebuild the display fields after hideBalance has masked them.
     */
    val balanceValue = MutableLiveData<String>()
    val currencyCode = MutableLiveData<String>()
    val currencyCodeValue = MutableLiveData<String>()
    val accountNumberValue = MutableLiveData<String>()
    val ledgerBalance = MutableLiveData<String>()
    val ledgerBalanceValue = MutableLiveData<String>()
    val accruedInterestValue = MutableLiveData<String>()
    /**
     * This is true when the account's primary flag equals "Y", compared case-insensitively.
     */
    val primary = MutableLiveData<Boolean>()
    /**
     * Both the success branch and the error branch of getAccountBalance set this to true, so it
     * marks that the load finished, not that it succeeded.
     */
    val balanceLoaded = MutableLiveData<Boolean>()
    val verifyBankAccountSuccess = MutableLiveData<ApiModel>()
    val verifyBankAccountFailure = MutableLiveData<ApiModel>()
    val accountStatus = MutableLiveData<String>()
    val primaryAccountData = MutableLiveData<BankAccountInformation>()
    val transactionLimitInfoSuccess = MutableLiveData<TransactionLimitInfo>()
    /**
     * hideTxnLimitValues sets this to true, and getMonthlyTxnInfo reads it after new limit data
     * arrives.
     */
    val transactionLimitHiddenInfoSuccess = MutableLiveData<Boolean>()
    val transactionLimitInfoFailure = MutableLiveData<Boolean>()
    val monthlyTxnLimit = MutableLiveData<Int>()
    val monthlyTxnAmount = MutableLiveData<Int>()
    val remainingMonthlyTxnAmount = MutableLiveData<Int>()
    val message = MutableLiveData<String>()
    val upgradeButton = MutableLiveData<Pair<Boolean, String>>()
    val bankAccountNumberList = MutableLiveData<List<String>>()
    val bankAccountListWithoutBalance = MutableLiveData<List<BankAccountInformation>>()

    init {
        // This starts as false so that the non-null assertion in getMonthlyTxnInfo does not throw
        // before hideTxnLimitValues has ever been called.
        transactionLimitHiddenInfoSuccess.value = false
    }

    private fun showLoadingTextInBalance() {
        // The Nepali placeholder is used only when localization is enabled and the locale matches
        // "np" case-insensitively. Otherwise the English one is used. Both branches set the same
        // six fields.
        if (ApplicationConfiguration.isEnableLocalization && ApplicationConfiguration.locale.equals(
                "np",
                true
            )
        ) {
            accountType.value = "लोड हुँदैछ..."
            accountBalance.value = "लोड हुँदैछ..."
            accountNumber.value = "लोड हुँदैछ..."
            ledgerBalance.value = "लोड हुँदैछ..."
            accruedInterest.value = "लोड हुँदैछ..."
            accruedInterestWithCurrencyCode.value = "लोड हुँदैछ..."
        } else {
            accountType.value = "Loading..."
            accountBalance.value = "Loading..."
            accountNumber.value = "Loading..."
            ledgerBalance.value = "Loading..."
            accruedInterest.value = "Loading..."
            accruedInterestWithCurrencyCode.value = "Loading..."
        }
    }

    /**
     * On error this publishes an empty list, so observers always receive a value.
     */
    fun bankAccountNumbers() {
        disposables.add(
            bankAccountUc.getAllBankAccountNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    bankAccountNumberList.value = it
                }, {
                    Logger.error(it)
                    bankAccountNumberList.value = emptyList()
                })
        )
    }

    fun bankAccountsWithoutBalance() {
        // loading is cleared in both the success branch and the error branch, so a spinner never
        // stays on after the request ends.
        loading.value = true
        disposables.add(
            bankAccountUc.bankAccountsWithoutBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    bankAccountListWithoutBalance.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    bankAccountListWithoutBalance.value = emptyList()
                })
        )
    }

    fun getAccountBalance() {
        // The placeholders go in first so that stale or masked values are replaced while the
        // request is running.
        showLoadingTextInBalance()
        disposables.add(
            bankAccountUc.getAllBankAccountsWithBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe({
                    bankAccountList.value = it

                    // This whole loop is for getting 1st primary account balance
                    for (bankAccountInformation in it) {
                        if (bankAccountInformation.primary.equals("Y", true)) {
                            primaryAccountData.value = bankAccountInformation
                            accountHolderName.value = bankAccountInformation.accountHolderName
                            accountType.value = bankAccountInformation.accountType
                            accountTypeCode.value = bankAccountInformation.accountTypeCode
                            currencyCodeValue.value = bankAccountInformation.currencyCode
                            balanceValue.value = bankAccountInformation.availableBalance
                            accountNumberValue.value = bankAccountInformation.accountNumber
                            ledgerBalanceValue.value = bankAccountInformation.ledgerBalance
                            accruedInterestValue.value = bankAccountInformation.accruedInterest
                            accountNumber.value = bankAccountInformation.accountNumber
                            interestRate.value = bankAccountInformation.interestRate
                            // The formatted text goes to the display fields, while the raw amounts
                            // set above stay in the *Value fields for showBalance. currencyCode
                            // and accountBalanceWithoutCurrency are not set on this path.
                            accountBalance.value = AmountFormatUtil.formatAmountWithCurrencyCode(
                                bankAccountInformation.currencyCode,
                                bankAccountInformation.availableBalance
                            )
                            ledgerBalance.value = AmountFormatUtil.formatAmountWithCurrencyCode(
                                bankAccountInformation.currencyCode,
                                bankAccountInformation.ledgerBalance
                            )
                            accruedInterest.value = bankAccountInformation.accruedInterest
                            accruedInterestWithCurrencyCode.value =
                                AmountFormatUtil.formatAmountWithCurrencyCode(
                                    bankAccountInformation.currencyCode,
                                    bankAccountInformation.accruedInterest
                                )
                            accountStatus.value = bankAccountInformation.accountStatus
                            primary.value = true
                            break
                        }
                    }
                    balanceLoaded.value = true
                }, {
                    Logger.error(it)
                    balanceLoaded.value = true
                })
        )
    }

    fun getMonthlyTxnInfo() {
        disposables.add(
            bankAccountUc.getMonthlyTxnInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // When isSuccess is false, only the failure flag is set and the earlier
                    // success values are kept.
                    if (it.isSuccess) {
                        transactionLimitInfoSuccess.value = it
                        remainingMonthlyTxnAmount.value = it.remainingMonthlyTxnAmount
                        monthlyTxnAmount.value = it.monthlyTxnAmount
                        monthlyTxnLimit.value = it.monthlyTxnLimit
                        message.value = it.limitInfo()
                        upgradeButton.value = Pair(it.showUpgradeButton, it.buttonText)
                        // If the user hid the limits earlier, the flag is set again after the new
                        // values are published, so observers of the hidden state receive a fresh
                        // emission.
                        if (transactionLimitHiddenInfoSuccess.value!!) {
                            hideTxnLimitValues()
                        }
                    } else {
                        transactionLimitInfoFailure.value = true
                    }
                }, {
                    Logger.error(it)
                    transactionLimitInfoFailure.value = true
                })
        )
    }


    /**
     * This gives the same result as the method below but uses a different use case query. An error
     * publishes an empty list into the shared bankAccountList.
     */
    fun getPayableBankList() {
        loading.value = true
        disposables.add(
            bankAccountUc.getPayableBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    bankAccountList.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    bankAccountList.value = emptyList()
                })
        )
    }

    /**
     * The result replaces bankAccountList just as getPayableBankList does. An error publishes an
     * empty list.
     */
    fun getPayableBankListWithAllowOwnDebitTxn() {
        loading.value = true
        disposables.add(
            bankAccountUc.getPayableBankListWithAllowOwnDebitTxn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    bankAccountList.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    bankAccountList.value = emptyList()
                })
        )
    }

    fun hideBalance() {
        // This masks only the display fields. The *Value fields are left as they are, which lets
        // showBalance restore the real values later.
        accountBalance.value = "XXX.XX"
        accountNumber.value = "XXXXXXXXXXXXX"
        ledgerBalance.value = "XXX.XX"
        accruedInterest.value = "XXX.XX"
        accruedInterestWithCurrencyCode.value = "XXX.XX"
        currencyCode.value = "XXX"
        accountBalanceWithoutCurrency.value = "XXX"
    }

    fun loadAccountSpinner() {
        disposables.add(
            bankAccountUc.getBankAccountWithoutBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bankAccountInformationList ->
                    bankAccountList.value = bankAccountInformationList
                    // The array has the same size as the list, and element i comes from item i. On
                    // error the method only logs, so both fields keep their previous values.
                    stringAccountListResponse.value = Array(bankAccountInformationList.size) {
                        bankAccountInformationList[it].component1()
                    }
                }, { error ->
                    Logger.error(error)
                })
        )
    }

    /**
     * This copies the raw fields of the chosen account but does not format accountBalance,
     * ledgerBalance or accruedInterest. Call showBalance or hideBalance afterwards to refresh
     * those fields.
     */
    fun setData(bankAccountInformation: BankAccountInformation) {
        currencyCode.value = bankAccountInformation.currencyCode
        currencyCodeValue.value = bankAccountInformation.currencyCode
        balanceValue.value = bankAccountInformation.availableBalance
        accountNumberValue.value = bankAccountInformation.accountNumber
        accountHolderName.value = bankAccountInformation.accountHolderName
        accountType.value = bankAccountInformation.accountType
        accountTypeCode.value = bankAccountInformation.accountTypeCode
        ledgerBalanceValue.value = bankAccountInformation.ledgerBalance
        accruedInterestValue.value = bankAccountInformation.accruedInterest
        primary.value = bankAccountInformation.primary.equals("Y", true)
        accountBalanceWithoutCurrency.value = bankAccountInformation.availableBalance
    }

    /**
     * This rebuilds every display field from the *Value fields that were stored by
     * getAccountBalance or setData. For example, a currency code value of "NPR" with a
     * balanceValue of "1000" gives formatAmountWithCurrencyCode("NPR", "1000") in accountBalance.
     */
    fun showBalance() {
        accountBalance.value =
            AmountFormatUtil.formatAmountWithCurrencyCode(currencyCodeValue.value, balanceValue.value)
        accountNumber.value = accountNumberValue.value

        ledgerBalance.value = AmountFormatUtil.formatAmountWithCurrencyCode(
            currencyCodeValue.value,
            ledgerBalanceValue.value
        )

        accruedInterest.value = accruedInterestValue.value
        accruedInterestWithCurrencyCode.value = AmountFormatUtil.formatAmountWithCurrencyCode(
            currencyCodeValue.value,
            accruedInterestValue.value
        )

        currencyCode.value = currencyCodeValue.value
        accountBalanceWithoutCurrency.value = AmountFormatUtil.formatAmount(balanceValue.value)
    }

    fun showTxnLimitValues() {
        // This republishes the stored limit fields that getMonthlyTxnInfo set, copied into a fresh
        // TransactionLimitInfo, so observers of transactionLimitInfoSuccess can show them again.
        if (monthlyTxnAmount.value != null && remainingMonthlyTxnAmount.value != null && remainingMonthlyTxnAmount.value != null) {
            transactionLimitInfoSuccess.value = TransactionLimitInfo().copy(
                message = message.value!!,
                monthlyTxnLimit = monthlyTxnLimit.value!!,
                monthlyTxnAmount = monthlyTxnAmount.value!!,
                remainingMonthlyTxnAmount = remainingMonthlyTxnAmount.value!!
            )
        }
    }

    /**
     * An empty list is treated as a failure with a generic message, and a non-empty list as a
     * success. A stream error is turned into a failure model by getErrorMessage from BaseVm.
     */
    fun verifyIfBankAccountsAvailable() {
        loading.value = true
        disposables.add(
            bankAccountUc.verifyIfBankAccountsAvailable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bankAccountInformationList ->
                    loading.value = false
                    if (bankAccountInformationList.isEmpty())
                        verifyBankAccountFailure.value = getApiModel("Something went wrong. Try Again!")
                    else
                        verifyBankAccountSuccess.value = getApiModel("Bank Account obtained successfully!")
                }, { error ->
                    Logger.error(error)
                    loading.value = false
                    verifyBankAccountFailure.value = getErrorMessage(error)
                })
        )
    }

    /**
     * This only sets the flag. It does not clear or mask any of the stored limit values.
     */
    fun hideTxnLimitValues() {
        transactionLimitHiddenInfoSuccess.value = true
    }

    /**
     * This delegates to the use case and publishes nothing itself.
     */
    fun refreshBalance(){
        bankAccountUc.refresh()
    }
}
