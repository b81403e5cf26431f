/*
 * Loads the merchant list through MerchantLocatorUc and exposes it as listMerchantLocator. The
 * inherited fetchingData and hasData fields describe the state of the fetch, and the subscription
 * is kept in the inherited disposables.
 */
package com.dalbetra.banksmart.android.core.vm.merchantlocator;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocator.MerchantLocatorUc;
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MerchantLocatorVm extends BaseVm {

    public final MutableLiveData<List<MerchantLocator>> listMerchantLocator = new MutableLiveData<>();
    private final MerchantLocatorUc merchantLocatorUc;

    public MerchantLocatorVm(MerchantLocatorUc merchantLocatorUc) {
        this.merchantLocatorUc = merchantLocatorUc;
    }

    /**
     * fetchingData gets true before the call and false in both callbacks. Only a list with at
     * least one element reaches listMerchantLocator, together with hasData true. An empty list or
     * an error passes false to hasData and never touches listMerchantLocator, so that field keeps
     * whatever it held before. The error branch does not log the throwable.
     */
    public void locateMerchants() {
        fetchingData.b(true);
        disposables.b(merchantLocatorUc.locateMerchants()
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
