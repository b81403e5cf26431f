/*
 * Copies one BankAccountInformation into observable fields for a single account row; everything is
 * filled once in the constructor, and nothing here changes it later.
 */
package com.dalbetra.banksmart.android.core.vm.myaccounts;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowBankAccountInformation extends BaseVm {

    public MutableLiveData<String> accountType = new MutableLiveData<>();
    public MutableLiveData<String> accountHolderName = new MutableLiveData<>();
    public MutableLiveData<Boolean> txnEnabled = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> availableBalance = new MutableLiveData<>();
    public MutableLiveData<String> actualBalance = new MutableLiveData<>();
    public MutableLiveData<String> interestRate = new MutableLiveData<>();
    public MutableLiveData<String> interestRateWithSymbol = new MutableLiveData<>();
    public MutableLiveData<String> accruedInterest = new MutableLiveData<>();
    public MutableLiveData<String> limitAmount = new MutableLiveData<>();
    public MutableLiveData<String> dormancy = new MutableLiveData<>();
    public MutableLiveData<String> noDebit = new MutableLiveData<>();
    public MutableLiveData<String> unrealizedCheque = new MutableLiveData<>();
    public MutableLiveData<String> holdBalance = new MutableLiveData<>();
    public MutableLiveData<String> currencyCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> creditCard = new MutableLiveData<>();

    /**
     * The argument must be non-null, since its first getter is called straight away.
     */
    public RowBankAccountInformation(BankAccountInformation bankAccountInformation) {
        accountType.b(bankAccountInformation.getAccountType());
        accountHolderName.b(bankAccountInformation.getAccountHolderName());
        txnEnabled.b(bankAccountInformation.isTxnEnabled());
        accountNumber.b(bankAccountInformation.getAccountNumber());
        // Both balances are formatted with the account's currency code; the field named
        // actualBalance takes the ledger balance.
        availableBalance.b(AmountFormatUtil.formatAmountWithCurrencyCode(bankAccountInformation.getCurrencyCode(),
                bankAccountInformation.getAvailableBalance()));
        actualBalance.b(AmountFormatUtil.formatAmountWithCurrencyCode(bankAccountInformation.getCurrencyCode(),
                bankAccountInformation.getLedgerBalance()));
        interestRate.b(bankAccountInformation.getInterestRate());
        // This is plain string concatenation: a rate of "4.25" gives "4.25%", and a null rate
        // gives "null%".
        interestRateWithSymbol.b(bankAccountInformation.getInterestRate() + "%");

        // From here on, values are passed along unformatted, unlike the two balances above, so
        // they show exactly as the model supplies them.
        limitAmount.b(bankAccountInformation.getLimitAmount());
        dormancy.b(bankAccountInformation.getDormancy());
        noDebit.b(bankAccountInformation.getNoDebit());
        unrealizedCheque.b(bankAccountInformation.getUnrealizedCheque());
        accruedInterest.b(bankAccountInformation.getAccruedInterest());
        holdBalance.b(bankAccountInformation.getHoldBalance());
        currencyCode.b(bankAccountInformation.getCurrencyCode());
        // txnEnabled and creditCard are the only Boolean fields; both copy flags straight from the
        // model.
        creditCard.b(bankAccountInformation.isCreditCard());
    }
}
