/*
 * Turns one Statement and a currency code into display text for a single statement row. All the
 * work happens once, in init, which fills each LiveData field. A row counts as a credit only when
 * txnType equals "Cr", ignoring case; any other value, even an empty one, takes the debit branch.
 * The transaction date is parsed from a fixed pattern and shown as a time of day, and
 * statement.date is used instead when parsing fails.
 */
package com.dalbetra.brarilia.android.card.vm

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RowCardFullStatementVm(statement: Statement, currencyCode: String) :
    BaseObservable() {
    @JvmField
    var particular = MutableLiveData<String>()
    @JvmField
    var amount = MutableLiveData<String?>()
    var amountWithOutSymbol = MutableLiveData<String?>()
    @JvmField
    var txnDate = MutableLiveData<String>()
    @JvmField
    var txnType = MutableLiveData<String>()
    @JvmField
    var balance = MutableLiveData<String>()
    var amountInBracket = MutableLiveData<String>()
    @JvmField
    var isDebit = MutableLiveData<Boolean>()

    init {
        particular.value = statement.particular
        // The "+ " or "- " prefix, with a trailing space, is added only when the configuration
        // flag is on; otherwise amount is the bare formatted value.
        if (ApplicationConfiguration.isEnableAmountSymbolInTransactions) {
            if (statement.txnType.equals("Cr", true)) {
                amount.value = "+ " + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
            } else {
                amount.value = "- " + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
            }
        } else {
            amount.value = AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
        }
        // Unlike amount, this field always carries a sign with no space, whatever the
        // configuration flag says.
        amountWithOutSymbol.value = if (statement.txnType.equals("Cr", true)) {
            "+" + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
        } else {
            "-" + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
        }

        try {
            // Locale.UK fixes how the "dd-MM-yyyy HH:mm:ss" pattern is read, so the device locale
            // does not change the parse. Text in any other layout throws ParseException.
            val date = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.UK).parse(statement.txnDate)
            txnDate.value = DateUtils.getFormattedDate("hh:mm aa", date!!)
        } catch (e: ParseException) {
            // Only ParseException is caught, and the fallback shows statement.date in place of the
            // formatted time.
            txnDate.value = statement.date
        }

        txnType.value = statement.txnType
        balance.value = AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.balance)
        // The "Cr" test is repeated here: credits show the plain amount, and all other types show
        // it wrapped in parentheses, with isDebit set to true.
        if (statement.txnType.equals("Cr", true)) {
            isDebit.value = false
            amountInBracket.value = AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount)
        } else {
            isDebit.value = true
            amountInBracket.value =
                "(" + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, statement.amount) + ")"
        }
    }
}
