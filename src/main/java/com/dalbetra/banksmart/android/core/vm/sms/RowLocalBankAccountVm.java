package com.dalbetra.banksmart.android.core.vm.sms;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.constants.FormConfig;
import com.dalbetra.banksmart.android.core.domain.model.Bank;
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RowLocalBankAccountVm extends BaseVm {

    public MutableLiveData<String> accountHolderName = new MutableLiveData<>();
    public MutableLiveData<String> bankNameAccountNumber = new MutableLiveData<>();

    public RowLocalBankAccountVm(LocalBankAccount localBankAccount) {
        accountHolderName.b(localBankAccount.getAccountName());
        // An unknown bank code gets no match in the map, so the label shows only the account number.
        // For example, account 0123 at an unlisted bank shows "0123".
        String bankName = getBankList().get(localBankAccount.getBankCode());
        bankNameAccountNumber.b(bankName != null ? bankName + " - " + localBankAccount.getAccountNumber() : localBankAccount.getAccountNumber());
    }

    /**
     * The map is rebuilt on every call and keeps FormConfig order. If two banks share a code, the
     * later name replaces the earlier one.
     */
    public static Map<String, String> getBankList() {
        Map<String, String> bankList = new LinkedHashMap<>();
        for (Bank bank : FormConfig.getBankList()) bankList.put(bank.getBankCode(), bank.getBankName());
        return bankList;
    }
}
