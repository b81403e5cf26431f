/*
 * Copies one FixedDepositInformation into observable fields for a deposit row. It adds fallback
 * text for a missing account type and works out the count of days left until maturity.
 */
package com.dalbetra.banksmart.android.core.vm.myaccounts;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RowFixedDepositInformation extends BaseVm {
    public MutableLiveData<String> accountType = new MutableLiveData<>();
    public MutableLiveData<String> accountName = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> accruedInterest = new MutableLiveData<>();
    public MutableLiveData<String> amount = new MutableLiveData<>();
    public MutableLiveData<String> principalAmount = new MutableLiveData<>();
    public MutableLiveData<String> period = new MutableLiveData<>();
    public MutableLiveData<String> periodWithMonths = new MutableLiveData<>();
    public MutableLiveData<String> interestRate = new MutableLiveData<>();
    public MutableLiveData<String> interestRateWithSymbol = new MutableLiveData<>();
    public MutableLiveData<String> interestRateWithSymbolPa = new MutableLiveData<>();
    public MutableLiveData<String> remainingDays = new MutableLiveData<>();
    public MutableLiveData<String> dueDate = new MutableLiveData<>();
    public MutableLiveData<String> maturityDate = new MutableLiveData<>();
    public MutableLiveData<String> frequency = new MutableLiveData<>();
    public MutableLiveData<String> depositType = new MutableLiveData<>();

    public RowFixedDepositInformation(FixedDepositInformation fdi) {
        // A null or empty account type becomes "Fixed Deposit Account".
        if (fdi.getAccountType() != null && !fdi.getAccountType().isEmpty()) {
            String accountType1 = fdi.getAccountType();
            this.accountType.b(accountType1);
        } else {
            this.accountType.b("Fixed Deposit Account");
        }
        this.accountName.b(fdi.getAccountName());
        this.accountNumber.b(fdi.getAccountNumber());
        this.amount.b(AmountFormatUtil.formatAmount(fdi.getDepositAmount()));
        // principalAmount and accruedInterest use the one-argument formatAmountWithCurrencyCode,
        // so the deposit's own currency code is not passed to them.
        this.principalAmount.b(AmountFormatUtil.formatAmountWithCurrencyCode(fdi.getPrincipalAmount()));


        // amount is given a value again here. Only a null code keeps the currency-free format; an
        // empty code still takes the currency branch.
        if (fdi.getCurrencyCode() == null) {
            this.amount.b(AmountFormatUtil.formatAmount(fdi.getDepositAmount()));
        } else {
            this.amount.b(AmountFormatUtil.formatAmountWithCurrencyCode(fdi.getCurrencyCode(), fdi.getDepositAmount()));
        }
        this.period.b(fdi.getDepositPeriodMonths());
        // This is plain concatenation, e.g. "12" gives "12 months".
        this.periodWithMonths.b(fdi.getDepositPeriodMonths() + " months");
        // interestRate comes from getRate, while both percent strings below come from
        // getInterestRate, e.g. "7" gives "7%" and "7% p.a.".
        this.interestRate.b(fdi.getRate());
        this.interestRateWithSymbol.b(fdi.getInterestRate() + "%");
        this.interestRateWithSymbolPa.b(fdi.getInterestRate() + "% p.a.");
        this.remainingDays.b("N/A");
        this.dueDate.b(fdi.getMaturityDate());
        this.accruedInterest.b(AmountFormatUtil.formatAmountWithCurrencyCode(fdi.getAccuredInterest()));
        this.maturityDate.b(fdi.getMaturityDate());
        this.frequency.b(fdi.getFrequency());
        // With no deposit type, depositType is left without a value rather than given a fallback.
        if (fdi.getDepositType() != null && !fdi.getDepositType().isEmpty()) {
            String depositType1 = fdi.getDepositType();
            this.depositType.b(depositType1);
        }
        try {
            // The maturity date must be in yyyy-MM-dd form. Text that fails to parse throws
            // ParseException, which the catch turns back into "N/A".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            // Round-tripping today through the same pattern drops the current time of day. Without
            // it, at 18:00 a maturity tomorrow would be a quarter day away and round to "0 days".
            Date todayDate = dateFormat.parse(dateFormat.format(new Date()));
            Date dueDate = null;
            if (this.dueDate.a() != null) {
                dueDate = dateFormat.parse(this.dueDate.a());
            }

            // Without a maturity date the remaining days stay "N/A"
            if (dueDate != null) {
                // Example: a maturity ten days after today gives 864000000 ms, which divides to
                // exactly 10 and shows "10 days".
                long difference = dueDate.getTime() - todayDate.getTime();

                // Both dates are at local midnight and rounding absorbs a daylight-saving hour, so a
                // maturity today gives "0 days" and a past date gives a negative count.
                long days = Math.round((double) difference / TimeUnit.DAYS.toMillis(1));

                this.remainingDays.b(days + " days");
            }
        } catch (ParseException e) {
            this.remainingDays.b("N/A");
        }
    }
}
