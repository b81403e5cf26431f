/*
 * Row model for a received money request in the history list. The constructor copies username,
 * requested date, amount text and status from a MoneyRequest, then derives statusColor from the
 * status.
 */
package com.dalbetra.banksmart.android.core.vm.moneyrequest;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import java.util.Objects;

public class RowMoneyRequestReceiveHistoryVm extends BaseVm {
    public MutableLiveData<String> username = new MutableLiveData<>();
    public MutableLiveData<String> requestedDate = new MutableLiveData<>();
    public MutableLiveData<String> amount = new MutableLiveData<>();
    public MutableLiveData<String> status = new MutableLiveData<>();
    public MutableLiveData<Boolean> statusColor = new MutableLiveData<>();

    public RowMoneyRequestReceiveHistoryVm(MoneyRequest moneyRequest) {
        username.b(moneyRequest.getUsername());
        requestedDate.b(moneyRequest.getRequestedDate());
        amount.b(AmountFormatUtil.formatAmountWithCurrencyCode(String.valueOf(moneyRequest.getAmount())));
        // The last amount text passed is "Rs. " followed by the raw amount as Java prints it, so
        // an amount of 250 gives "Rs. 250".
        amount.b("Rs. " + moneyRequest.getAmount());
        status.b(moneyRequest.getStatus());
        // statusColor is true only when status.a() equals "A". Objects.equals makes a null status
        // compare as false instead of throwing.
        if (Objects.equals(status.a(), "A")) {
            statusColor.b(true);
        } else {
            statusColor.b(false);
        }
    }
}
