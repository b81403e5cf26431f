/*
 * Turns one card statement entry into display values for a list row, all computed once in the
 * constructor. A transaction counts as a credit only when its type is "Cr" or "CREDIT", compared
 * case-insensitively; any other type, including an empty one, is treated as a debit. The amount is
 * formatted with the given currency code in three variants: plain, signed with a leading plus or
 * minus, and a form that wraps debits in parentheses.
 */
package com.dalbetra.banksmart.android.ccms

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RowCardStatementGroupItemVm(statement: Statement, currencyCode: String) : BaseVm() {

    val particular = MutableLiveData<String>()
    private val amount = MutableLiveData<String>()
    private val signedAmount = MutableLiveData<String>()
    val txnDate = MutableLiveData<String>()
    private val txnType = MutableLiveData<String>()

    private val formattedAmount = MutableLiveData<String>()

    val isDebit = MutableLiveData<Boolean>()

    val txnResult = MutableLiveData<String>()
    val txnTypeName = MutableLiveData<String>()

    init {
        particular.value = statement.particular
        amount.value = AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)
        signedAmount.value =
            if (statement.txnType.equals("Cr", true) || statement.txnType.equals("CREDIT", true)
            ) {
                "+ ${AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)}"
            } else {
                "- ${AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)}"
            }
        try {
            // Dates are expected as year-month-day; for example "2021-03-05" is reformatted with
            // the "MMM dd, yyyy" pattern, while a string that cannot be parsed lands in the catch
            // and is shown unchanged.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(statement.date)
            txnDate.value = DateUtils.getFormattedDate("MMM dd, yyyy", date)
        } catch (e: ParseException) {
            // Unparseable dates are shown as received
            txnDate.value = statement.date
        }
        txnType.value = statement.txnType
        // Uses the same credit test as the signed amount above, so isDebit and the sign shown
        // always agree.
        if (statement.txnType.equals("Cr", true) || statement.txnType.equals("CREDIT", true)) {
            isDebit.value = false
            formattedAmount.value = AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)
        } else {
            isDebit.value = true
            // Debits are marked with parentheses rather than a minus sign, while credits keep the
            // plain formatted amount.
            formattedAmount.value = "(${AmountFormatUtil.amountWithCurrencyCode(currencyCode, statement.amount)})"
        }
        txnResult.value = statement.txnResult
        txnTypeName.value = statement.txnTypeName
    }

}
