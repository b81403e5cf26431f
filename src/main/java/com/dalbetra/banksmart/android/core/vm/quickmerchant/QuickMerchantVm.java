/*
 * Loads quick merchants and publishes them together with a hasData flag. The list LiveData is
 * updated only when a non-empty list arrives. On an empty result or an error only the flag
 * changes, and the list keeps its previous value.
 */
package com.dalbetra.banksmart.android.core.vm.quickmerchant;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.quickmerchant.QuickMerchantUc;
import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuickMerchantVm extends BaseVm {

    private final QuickMerchantUc mQuickMerchantUc;
    public MutableLiveData<Boolean> hasData = new MutableLiveData<>();
    public MutableLiveData<List<QuickMerchant>> listQuickMerchant = new MutableLiveData<>();

    public QuickMerchantVm(QuickMerchantUc mQuickMerchantUc) {
        this.mQuickMerchantUc = mQuickMerchantUc;
        // hasData starts false, so the section counts as empty until a non-empty result arrives.
        hasData.setValue(false);
    }

    public void getQuickMerchants(){
        disposables.add(mQuickMerchantUc.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quickMerchants -> {
                    // For an empty result listQuickMerchant is not updated, so observers must rely
                    // on hasData rather than the list to hide the section.
                    if(quickMerchants.isEmpty()){
                        hasData.setValue(false);
                    } else {
                        hasData.setValue(true);
                        listQuickMerchant.setValue(quickMerchants);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    // The error path changes only the flag, leaving any earlier list in place.
                    hasData.setValue(false);
                }));
    }
}
