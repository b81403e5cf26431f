/*
 * Row model for a received money request. The constructor copies username and requested date from
 * a MoneyRequest and builds the amount text; it has no status field.
 */
package com.dalbetra.banksmart.android.core.vm.moneyrequest;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowMoneyRequestReceivedVm extends BaseVm {
    public MutableLiveData<String> username = new MutableLiveData<>();
    public MutableLiveData<String> requestedDate = new MutableLiveData<>();
    public MutableLiveData<String> amount = new MutableLiveData<>();


    public RowMoneyRequestReceivedVm(MoneyRequest moneyRequest) {
        username.b(moneyRequest.getUsername());
        requestedDate.b(moneyRequest.getRequestedDate());
        amount.b(AmountFormatUtil.formatAmountWithCurrencyCode(String.valueOf(moneyRequest.getAmount())));
        // The final amount text is "Rs. " joined with the raw amount, so an amount of 1200 yields
        // "Rs. 1200".
        amount.b("Rs. " + moneyRequest.getAmount());
    }
}
