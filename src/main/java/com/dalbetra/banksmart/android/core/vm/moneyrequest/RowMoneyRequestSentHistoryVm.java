/*
 * Row model for a sent money request in the history list. It copies username, requested date and
 * status from a MoneyRequest, builds the amount text, and derives a boolean statusColor from the
 * status.
 */
package com.dalbetra.banksmart.android.core.vm.moneyrequest;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import java.util.Objects;

public class RowMoneyRequestSentHistoryVm extends BaseVm {
    public MutableLiveData<String> username  =   new MutableLiveData<>();
    public MutableLiveData<String> requestedDate   =   new MutableLiveData<>();
    public MutableLiveData<String> amount   =   new MutableLiveData<>();
    public MutableLiveData<String> status   =   new MutableLiveData<>();
    public MutableLiveData<Boolean> statusColor =   new MutableLiveData<>();

    public RowMoneyRequestSentHistoryVm(MoneyRequest moneyRequest)
        {
            username.b(moneyRequest.getUsername());
            requestedDate.b(moneyRequest.getRequestedDate());
            amount.b(AmountFormatUtil.formatAmountWithCurrencyCode(String.valueOf(moneyRequest.getAmount())));
            // The last value handed to amount is "Rs. " plus the unformatted amount, so 75 becomes
            // "Rs. 75".
            amount.b("Rs. "+moneyRequest.getAmount());
            status.b(moneyRequest.getStatus());
            // Only a status.a() equal to "A" gives true. Any other string, or null, gives false
            // through the null-safe Objects.equals.
            if(Objects.equals(status.a(), "A"))
            {
                statusColor.b(true);
            }
            else
                statusColor.b(false);
        }
}
