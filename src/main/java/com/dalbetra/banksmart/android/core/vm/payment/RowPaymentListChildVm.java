/*
 * Row view model built once from a Merchant, exposing its name as the title and a flag the layout
 * can use to show or hide the description.
 */
package com.dalbetra.banksmart.android.core.vm.payment;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.Merchant;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowPaymentListChildVm extends BaseVm {

    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> description = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasDescription = new MutableLiveData<>();

    public RowPaymentListChildVm(Merchant merchant) {
        title.setValue(merchant.getName());
        // Null and empty descriptions both set hasDescription to false and leave description with
        // no value.
        if (merchant.getDescription() == null || merchant.getDescription().isEmpty()) {
            hasDescription.setValue(false);
        } else {
            hasDescription.setValue(true);
            description.setValue(merchant.getDescription());
        }
    }
}
