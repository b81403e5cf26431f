/*
 * Maps one Forex record to display strings for a rate row, set once in the constructor.
 */
package com.dalbetra.banksmart.android.core.vm.forex;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.Forex;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowForexVm extends BaseVm {

    public MutableLiveData<String> currencyName = new MutableLiveData<>();
    public MutableLiveData<String> buyingRate = new MutableLiveData<>();
    public MutableLiveData<String> nonCashBuyingRate = new MutableLiveData<>();
    public MutableLiveData<String> sellingRate = new MutableLiveData<>();

    public RowForexVm(Forex forex) {
        currencyName.setValue(forex.getName());
        buyingRate.setValue(forex.getBuyingRate());
        sellingRate.setValue(forex.getSellingRate());

        // The non-cash buying rate is posted only when it is non-null and non-empty; otherwise the
        // field keeps its initial null value. The name and the other two rates are copied as
        // given.
        if (forex.getNonCashBuyingRate() != null && !forex.getNonCashBuyingRate().isEmpty()) {
            nonCashBuyingRate.setValue(forex.getNonCashBuyingRate());
        }
    }


}
