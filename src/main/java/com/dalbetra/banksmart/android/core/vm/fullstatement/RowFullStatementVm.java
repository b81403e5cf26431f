/*
 * Converts one Statement into display strings for a statement list row, given the account's
 * currency code. Every field is set once in the constructor with postValue, so values reach
 * observers on the main thread after construction. A transaction type equal to "Cr" in any case
 * counts as a credit; every other value is shown as a debit.
 */
package com.dalbetra.banksmart.android.core.vm.fullstatement;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.Statement;
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RowFullStatementVm extends BaseObservable {

    public MutableLiveData<String> particular = new MutableLiveData<>();
    public MutableLiveData<String> amount = new MutableLiveData<>();
    public MutableLiveData<String> amountWithOutSymbol = new MutableLiveData<>();
    public MutableLiveData<String> txnDate = new MutableLiveData<>();
    public MutableLiveData<String> txnType = new MutableLiveData<>();
    public MutableLiveData<String> balance = new MutableLiveData<>();
    public MutableLiveData<String> amountInBracket = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDebit = new MutableLiveData<>();

    public RowFullStatementVm(Statement stmt, String currencyCode) {
        particular.postValue(stmt.getParticular());
        amount.postValue(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, stmt.getAmount()));
        // Credits get a "+" prefix and debits a "-" prefix on the currency-formatted amount.
        amountWithOutSymbol.postValue(stmt.getTxnType().equalsIgnoreCase("Cr") ? "+" + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, stmt.getAmount()) : "-" + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, stmt.getAmount()));
        try {
            // Dates arrive as day-month-year separated by dashes and are reformatted to
            // abbreviated month name, day and year; a string that cannot be parsed is shown
            // unchanged.
            SimpleDateFormat formatterFrom = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
            Date date = formatterFrom.parse(stmt.getDate());
            txnDate.postValue(DateUtils.getFormattedDate("MMM dd, yyyy", date));
        } catch (ParseException exception) {
            txnDate.postValue(stmt.getDate());
        }
        txnType.postValue(stmt.getTxnType());
        balance.postValue(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, stmt.getBalance()));

        // Debits are flagged and wrapped in parentheses so the row can mark them; credits show the
        // plain formatted amount.
        if (stmt.getTxnType().equalsIgnoreCase("Cr")) {
            isDebit.postValue(false);
            amountInBracket.postValue(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, stmt.getAmount()));
        } else {
            isDebit.postValue(true);
            amountInBracket.postValue("(" + AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, stmt.getAmount())
                    + ")");
        }
    }
}
