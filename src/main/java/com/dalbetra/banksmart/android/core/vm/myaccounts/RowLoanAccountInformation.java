/*
 * Copies one LoanInformation into observable fields for a loan row. It keeps the source object so
 * setBalanceVisibility can mask the account number and balance and later restore them.
 */
package com.dalbetra.banksmart.android.core.vm.myaccounts;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.LoanInformation;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowLoanAccountInformation extends BaseVm {
    public MutableLiveData<String> accountType = new MutableLiveData<>();
    public MutableLiveData<String> accountName = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> outstandingBalance = new MutableLiveData<>();
    public MutableLiveData<String> principalAmount = new MutableLiveData<>();
    public MutableLiveData<String> emiBalance = new MutableLiveData<>();
    public MutableLiveData<String> interestRate = new MutableLiveData<>();
    public MutableLiveData<String> interestRateWithSymbol = new MutableLiveData<>();
    public MutableLiveData<String> remainingDays = new MutableLiveData<>();
    public MutableLiveData<String> dueDate = new MutableLiveData<>();
    public MutableLiveData<String> air = new MutableLiveData<>();
    public MutableLiveData<String> nextInstallmentDate = new MutableLiveData<>();
    public MutableLiveData<String> emiAmount = new MutableLiveData<>();

    /**
     * Kept only so setBalanceVisibility can rebuild the unmasked values from the model.
     */
    private final LoanInformation loan;

    /**
     * setValue requires the main thread, so rows must be built there, and the argument must be
     * non-null.
     */
    public RowLoanAccountInformation(LoanInformation li) {
        this.loan = li;
        // A null or empty type falls back to "Loan Account".
        if (li.getAccountType() != null && !li.getAccountType().isEmpty()) {
            this.accountType.setValue(li.getAccountType());
        } else {
            this.accountType.setValue("Loan Account");
        }
        this.accountName.setValue(li.getAccountName());
        this.accountNumber.setValue(li.getAccountNumber());
        // This is formatted without a currency code, and setBalanceVisibility(true) repeats this
        // exact call so the restored text matches the original.
        this.outstandingBalance.setValue(AmountFormatUtil.formatAmount(li.getLcyBalanceAmount()));
        this.principalAmount.setValue(AmountFormatUtil.formatAmountWithCurrencyCode(li.getPrincipalAmount()));

        // emiBalance takes the raw installment amount, while emiAmount below is a formatted
        // getEmiAmount.
        this.emiBalance.setValue(li.getInstallmentAmount());
        this.interestRate.setValue(li.getInterestRate());
        this.interestRateWithSymbol.setValue(li.getInterestRate() + "%");
        // dueDate takes the next demand date, a separate model value from nextInstallmentDate.
        this.dueDate.setValue(li.getNextDemandDate());
        this.air.setValue(li.getAir());
        this.emiAmount.setValue(AmountFormatUtil.formatAmountWithCurrencyCode(li.getEmiAmount()));
        this.nextInstallmentDate.setValue(li.getNextInstallmentDate());
    }

    /** Masks the account number and the outstanding balance, as the other account rows do, or shows them again. */
    public void setBalanceVisibility(boolean visible) {
        // The masks are fixed strings whatever the real length, and only these two fields change.
        // Like the constructor, this must run on the main thread because it uses setValue.
        accountNumber.setValue(visible ? loan.getAccountNumber() : "XXXXXXXXXXXXXX");
        outstandingBalance.setValue(visible ? AmountFormatUtil.formatAmount(loan.getLcyBalanceAmount()) : "XXX.XX");
    }
}
