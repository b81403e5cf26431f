/*
 * Turns one Statement into display-ready strings for a statement row, all inside the constructor.
 * It formats the amount and balance with the given currency code, reformats the date, and derives
 * a debit flag plus a bracketed amount for debits. Nothing in the class changes these values after
 * init.
 */
package com.dalbetra.brarilia.android.nb_card.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RowNbCardStatementGroupItemVm(statement: Statement, currencyCode : String): BaseVm() {
    val particular = MutableLiveData<String>()
    val amount = MutableLiveData<String>()
    val txnDate = MutableLiveData<String>()
    val amountInBracket = MutableLiveData<String>()
    val isDebit = MutableLiveData<Boolean>()
    val balance = MutableLiveData<String>()

    init {
        particular.value = statement.particular
        amount.value = AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
        balance.value = AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.balance)
        try {
            // The raw date must match yyyy-MM-dd. If parsing throws ParseException, the raw string
            // is shown unchanged.
            val date =
                SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(statement.date)
            txnDate.value = DateUtils.getFormattedDate("MMM dd, yyyy", date)
        } catch (p: ParseException) {
            txnDate.value = statement.date
        }
        // Only a txnType of "Cr" (case ignored) counts as a credit. Any other value is treated as
        // a debit, so a formatted amount X is shown as "(X)".
        if(statement.txnType.equals("Cr",true)) {
            isDebit.value = false
            amountInBracket.value = AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
        }else {
            isDebit.value = true
            amountInBracket.value = "(" + AmountFormatUtil.formatAmountWithCurrencyCode(
                currencyCode,
                statement.amount
            ) + ")"
        }
    }

}
