/*
 * Row model for a sent money request. The constructor copies username and requested date from a
 * MoneyRequest and builds amount as "Rs. " followed by the raw amount, with no formatter and no
 * status.
 */
package com.dalbetra.banksmart.android.core.vm.moneyrequest;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowMoneyRequestSentVm extends BaseVm {
    public MutableLiveData<String> username = new MutableLiveData<>();
    public MutableLiveData<String> requestedDate = new MutableLiveData<>();
    public MutableLiveData<String> amount = new MutableLiveData<>();

    public RowMoneyRequestSentVm(MoneyRequest moneyRequest) {
        username.b(moneyRequest.getUsername());
        requestedDate.b(moneyRequest.getRequestedDate());
        amount.b("Rs. " + moneyRequest.getAmount());
    }
}
