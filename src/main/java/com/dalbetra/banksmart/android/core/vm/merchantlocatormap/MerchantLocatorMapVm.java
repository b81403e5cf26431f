/*
 * Fetches MerchantLocatorMap entries through MerchantLocatorMapUc and exposes them on
 * listMerchantLocator, using the same fetchingData, hasData and disposables fields inherited from
 * BaseVm as the plain merchant locator does.
 */
package com.dalbetra.banksmart.android.core.vm.merchantlocatormap;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocatormap.MerchantLocatorMapUc;
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MerchantLocatorMapVm extends BaseVm {

    public final MutableLiveData<List<MerchantLocatorMap>> listMerchantLocator = new MutableLiveData<>();
    private final MerchantLocatorMapUc merchantLocatorMapUc;

    public MerchantLocatorMapVm(MerchantLocatorMapUc merchantLocatorMapUc) {
        this.merchantLocatorMapUc = merchantLocatorMapUc;
    }

    /**
     * fetchingData is passed true before the call and false once either callback runs. hasData
     * turns true only alongside a non-empty list, so a size of zero gives false and keeps the
     * earlier list. An error likewise passes false to hasData, leaves the list as it was, and is
     * not logged.
     */
    public void locateMerchants() {
        fetchingData.b(true);
        disposables.b(merchantLocatorMapUc.locateMerchants()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(listLiveData -> {
                    fetchingData.b(false);
                    if (listLiveData.size() > 0) {
                        listMerchantLocator.b(listLiveData);
                        hasData.b(true);
                    } else
                        hasData.b(false);
                }, throwable -> {
                    hasData.b(false);
                    fetchingData.b(false);
                }));
    }
}
