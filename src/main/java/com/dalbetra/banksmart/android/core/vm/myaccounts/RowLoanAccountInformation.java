package com.dalbetra.banksmart.android.core.vm.myaccounts;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.LoanInformation;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

/**
 * Row view model for one loan, filled once in the constructor.
 */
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

    public RowLoanAccountInformation(LoanInformation li) {
        // A null or empty account type falls back to the default label.
        if (li.getAccountType() != null && !li.getAccountType().isEmpty()) {
            String accountType1 = li.getAccountType();
            this.accountType.b(accountType1);
        } else {
            this.accountType.b("Loan Account");
        }
        this.accountName.b(li.getAccountName());
        this.accountNumber.b(li.getAccountNumber());
        // The outstanding balance uses the local-currency amount and is formatted without a
        // currency code.
        this.outstandingBalance.b(AmountFormatUtil.formatAmount(li.getLcyBalanceAmount()));
        this.principalAmount.b(AmountFormatUtil.formatAmountWithCurrencyCode(li.getPrincipalAmount()));

        this.emiBalance.b(li.getInstallmentAmount());
        this.interestRate.b(li.getInterestRate());
        // A null rate is shown as "null%" by concatenation.
        this.interestRateWithSymbol.b(li.getInterestRate() + "%");
        this.dueDate.b(li.getNextDemandDate());
        this.air.b(li.getAir());
        this.emiAmount.b(AmountFormatUtil.formatAmountWithCurrencyCode(li.getEmiAmount()));
        this.nextInstallmentDate.b(li.getNextInstallmentDate());
    }
}
