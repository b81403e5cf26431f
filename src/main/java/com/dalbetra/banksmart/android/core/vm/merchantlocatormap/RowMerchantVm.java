/*
 * Row model for one merchant. The constructor copies the name, discount and category of a
 * MerchantLocatorMap into three String LiveData fields, and nothing in this class passes them new
 * values afterwards.
 */
package com.dalbetra.banksmart.android.core.vm.merchantlocatormap;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowMerchantVm extends BaseVm {

    public MutableLiveData<String> merchantName = new MutableLiveData<>();
    public MutableLiveData<String> merchantDiscount = new MutableLiveData<>();
    public MutableLiveData<String> merchantCategory = new MutableLiveData<>();


    public RowMerchantVm(MerchantLocatorMap merchantLocatorMap) {
        merchantName.b(merchantLocatorMap.getMerchantName());
        merchantDiscount.b(merchantLocatorMap.getDiscount());
        merchantCategory.b(merchantLocatorMap.getCategory());
    }
}
