/*
 * Holds the display strings for one account row, filled once in the constructor from a
 * BankAccountInformation: holder name, number and type as given, and the available balance
 * formatted together with its currency code by AmountFormatUtil. Nothing updates these values
 * afterwards, so a changed account needs a new instance.
 */
package com.dalbetra.banksmart.android.core.vm.fundtransfer.multistep;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;

public class RowSelectAccountVm extends androidx.databinding.a {


    public MutableLiveData<String> accountName = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> accountType = new MutableLiveData<>();
    public MutableLiveData<String> image = new MutableLiveData<>();
    public MutableLiveData<String> accountBalance = new MutableLiveData<>();


    public RowSelectAccountVm(BankAccountInformation bankAccount) {
        accountName.b(bankAccount.getAccountHolderName());
        accountNumber.b(bankAccount.getAccountNumber());
        accountType.b(bankAccount.getAccountType());

        accountBalance.b(AmountFormatUtil.formatAmountWithCurrencyCode(bankAccount.getCurrencyCode(), bankAccount.getAvailableBalance()));

    }


}
