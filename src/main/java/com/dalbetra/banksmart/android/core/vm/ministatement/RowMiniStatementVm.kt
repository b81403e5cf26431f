/*
 * Turns one MiniStatement into display values for a single statement row, computing all of them
 * once in init. A transaction counts as a credit only when txnType equals "Cr" ignoring case; any
 * other value, including an empty one, is treated as a debit. Fields marked @JvmField appear as
 * plain public fields to Java, and the rest are reached through getters.
 */
package com.dalbetra.banksmart.android.core.vm.ministatement

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.MiniStatement
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil

class RowMiniStatementVm(statement: MiniStatement) {

    @JvmField
    val transactionTitle = MutableLiveData<String>()
    @JvmField
    val transactionAmount = MutableLiveData<String>()
    @JvmField
    val transactionDate = MutableLiveData<String>()
    val transactionType = MutableLiveData<String>()
    @JvmField
    val balance = MutableLiveData<String>()
    @JvmField
    val isDebit = MutableLiveData<Boolean>()
    val amountInBracket = MutableLiveData<String>()
    val amountWithCurrency = MutableLiveData<String>()
    @JvmField
    val isAmountShown = MutableLiveData<Boolean>()

    init {
        transactionTitle.value = statement.particular
        // Only transactionAmount is masked when isAmountShown is false. The balance,
        // amountWithCurrency and amountInBracket values below are filled in either way.
        if(statement.isAmountShown){
            // With the symbol flag on, "cr" or "CR" gets a "+ " prefix and every other type gets
            // "- ". With the flag off, no sign is added.
            if (ApplicationConfiguration.isEnableAmountSymbolInTransactions) {
                if (statement.txnType.equals("Cr", true)) {
                    transactionAmount.value = "+ ${AmountFormatUtil.formatAmount(statement.amount)}"
                } else {
                    transactionAmount.value = "- ${AmountFormatUtil.formatAmount(statement.amount)}"

                }
            } else {
                transactionAmount.value = AmountFormatUtil.formatAmount(statement.amount)
            }

        }else{
            transactionAmount.value = "XXX.XX"
        }

        transactionDate.value = statement.date
        balance.value = AmountFormatUtil.formatAmountWithCurrencyCode(statement.balance)
        transactionType.value = statement.txnType
        amountWithCurrency.value = AmountFormatUtil.formatAmountWithCurrencyCode(statement.amount)

        // For example, a debit whose formatted amount is "1,250.00" gives isDebit true and
        // amountInBracket "(1,250.00)", while a credit keeps the amount without brackets.
        if (statement.txnType.equals("Cr", true)) {
            isDebit.value = false
            amountInBracket.value = AmountFormatUtil.formatAmount(statement.amount)
        } else {
            isDebit.value = true
            amountInBracket.value = "(${AmountFormatUtil.formatAmount(statement.amount)})"
        }

        isAmountShown.value = statement.isAmountShown
    }

}
