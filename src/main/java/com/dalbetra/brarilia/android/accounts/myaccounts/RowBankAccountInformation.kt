/*
 * Turns one BankAccountInformation into LiveData fields that a row layout can bind to, and formats
 * amounts through AmountFormatUtil both with and without the currency code. The constructor fills
 * every field once from the wrapped account. setBalanceVisibility later rewrites a subset of those
 * fields, either back to the real values or to fixed placeholder masks. The wrapped account is
 * kept as a property so the real values can be restored after masking.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm

class RowBankAccountInformation(private val bankAccount: BankAccountInformation) : BaseVm() {

    @JvmField
    val accountType = MutableLiveData<String>()
    @JvmField
    val accountHolderName= MutableLiveData<String>()
    @JvmField
    val txnEnabled= MutableLiveData<Boolean>()
    @JvmField
    val accountNumber = MutableLiveData<String>()
    @JvmField
    val availableBalance = MutableLiveData<String>()
    val availableBalanceWithoutCurrencyCode= MutableLiveData<String>()
    @JvmField
    val actualBalance = MutableLiveData<String>()
    val actualBalanceWithoutCurrencyCode= MutableLiveData<String>()
    @JvmField
    val interestRate = MutableLiveData<String>()
    val interestRateWithSymbol= MutableLiveData<String>()
    @JvmField
    val accruedInterest = MutableLiveData<String>()
    val accruedInterestWithoutCurrencyCode= MutableLiveData<String>()
    val limitAmount = MutableLiveData<String>()
    val dormancy = MutableLiveData<String>()
    val noDebit= MutableLiveData<String>()
    val unrealizedCheque = MutableLiveData<String>()
    val holdBalance= MutableLiveData<String>()
    val primary = MutableLiveData<Boolean>()
    val currencyCode = MutableLiveData<String>()
    var crnNumber = MutableLiveData<String>()
    var boidNumber = MutableLiveData<String>()
    var accountStatus= MutableLiveData<String>()
    var branch= MutableLiveData<String>()

    init {
        accountType.value = bankAccount.accountType
        accountHolderName.value = bankAccount.accountHolderName
        txnEnabled.value = bankAccount.isTxnEnabled
        accountNumber.value = bankAccount.accountNumber
        // The variants that include the currency code are set only here. setBalanceVisibility
        // never masks or refreshes them.
        availableBalance.value = AmountFormatUtil.formatAmountWithCurrencyCode(bankAccount.currencyCode, bankAccount.availableBalance)
        availableBalanceWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(bankAccount.availableBalance)
        actualBalance.value = AmountFormatUtil.formatAmountWithCurrencyCode(bankAccount.currencyCode, bankAccount.ledgerBalance)
        actualBalanceWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(bankAccount.ledgerBalance)
        interestRate.value = bankAccount.interestRate
        // Appends a percent sign to the raw rate string, so "4.5" becomes "4.5%".
        interestRateWithSymbol.value = bankAccount.interestRate+"%"
        limitAmount.value = bankAccount.limitAmount
        dormancy.value = bankAccount.dormancy
        noDebit.value = bankAccount.noDebit
        unrealizedCheque.value = bankAccount.unrealizedCheque
        accruedInterest.value = AmountFormatUtil.formatAmountWithCurrencyCode(bankAccount.currencyCode, bankAccount.accruedInterest)
        accruedInterestWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(bankAccount.accruedInterest)
        holdBalance.value = bankAccount.holdBalance
        // Case-insensitive match, so "Y" or "y" marks the account as primary and any other value
        // gives false.
        if (bankAccount.primary.equals("Y", true)){
            primary.value = true
        } else {
            primary.value = false
        }
        currencyCode.value = bankAccount.currencyCode
        crnNumber.value = bankAccount.crnNumber
        boidNumber.value = bankAccount.boidNumber
        accountStatus.value = bankAccount.accountStatus
        // An empty branch is stored as null rather than as an empty string.
        if (bankAccount.accountBranch.isEmpty()) {
            branch.value = null
        } else {
            branch.value = bankAccount.accountBranch
        }
    }

    /**
     * Affects only the amounts without a currency code, the account number and the two interest
     * rate fields. visible = true recomputes them from the wrapped account exactly as the
     * constructor does.
     */
    fun setBalanceVisibility(visible: Boolean){
        if(visible){
            availableBalanceWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(bankAccount.availableBalance)
            actualBalanceWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(bankAccount.ledgerBalance)
            accruedInterestWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(bankAccount.accruedInterest)
            accountNumber.value = bankAccount.accountNumber
            interestRate.value = bankAccount.interestRate
            interestRateWithSymbol.value = bankAccount.interestRate+"%"
        }
        else{
            // The placeholders are fixed strings, so a masked account number always shows fourteen
            // X characters, whatever the length of the real number.
            availableBalanceWithoutCurrencyCode.value = "XXX.XX"
            actualBalanceWithoutCurrencyCode.value = "XXX.XX"
            accruedInterestWithoutCurrencyCode.value = "XXX.XX"
            accountNumber.value = "XXXXXXXXXXXXXX"
            interestRate.value = "XX"
            interestRateWithSymbol.value = "XX%"
        }
    }
}
