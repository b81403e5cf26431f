/*
 * Holds display values for one smart-payment row: the payment and merchant names are read from the
 * given SmartPayment once, at construction, and later changes to that object are not picked up.
 */
package com.dalbetra.banksmart.android.core.vm.smartpayment;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.SmartPayment;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowSmartPaymentVm extends BaseVm {

    public MutableLiveData<String> smartPaymentName;
    public MutableLiveData<String> smartPaymentMerchantName = new MutableLiveData<>();

    public RowSmartPaymentVm(SmartPayment smartPayment) {
        smartPaymentName = new MutableLiveData<>();
        smartPaymentName.setValue(smartPayment.getPaymentName());
        smartPaymentMerchantName.setValue(smartPayment.getMerchantName());
    }
}
