/*
 * Turns one Statement into display-ready LiveData values for a transaction row, all computed once
 * in init from the statement and the currency code. The sign and debit flag follow the same rule
 * as the fragment's setupAmountView: only "Cr" or "CREDIT", ignoring case, counts as credit, and
 * every other type is a debit.
 */
package com.dalbetra.brarilia.android.card.cardstatement

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RowCardStatementGroupItemVm(
    statement: Statement,
    currencyCode: String,
) : BaseVm() {
    val particular = MutableLiveData<String>()
    val amount = MutableLiveData<String>()
    val amountWithOutSymbol = MutableLiveData<String>()
    val txnDate = MutableLiveData<String>()
    val txnType = MutableLiveData<String>()
    val amountInBracket = MutableLiveData<String>()
    val isDebit = MutableLiveData<Boolean>()
    val txnResult = MutableLiveData<String>()
    val txnTypeName = MutableLiveData<String>()

    init {
        particular.value = statement.particular
        amount.value = AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)
        // Holds the formatted amount with a "- " or "+ " prefix, the same text setupAmountView
        // writes to the row.
        amountWithOutSymbol.value = if (
            !statement.txnType.equals("Cr", true) &&
            !statement.txnType.equals("CREDIT", true)
        )"- ${AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)}" else
            "+ ${AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)}"

        val fromFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.UK
        )
        // The date is parsed as "yyyy-MM-dd" with a fixed UK locale and shown as "MMM dd, yyyy".
        // If parsing fails, the raw string is shown unchanged.
        try {
            val date = fromFormat.parse(statement.date)
            txnDate.value = DateUtils.getFormattedDate("MMM dd, yyyy", date)
        } catch (e: ParseException) {
            txnDate.value = statement.date
        }
        txnType.value = statement.txnType
        // Debits get the formatted amount wrapped in parentheses; credits get it without
        // parentheses.
        if (
            !statement.txnType.equals("Cr", true) &&
            !statement.txnType.equals("CREDIT", true)
        ) {
            isDebit.value = true
            amountInBracket.value = "(${AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)})"
        } else {
            isDebit.value = false
            amountInBracket.value = AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)
        }
        txnResult.value = statement.txnResult
        txnTypeName.value = statement.txnTypeName
    }
}
