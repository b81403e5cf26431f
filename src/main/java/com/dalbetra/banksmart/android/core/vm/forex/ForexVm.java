/*
 * Requests forex rates on an IO thread and, when the response reports success, publishes the rate
 * list and its recorded date on the main thread. fetchingData brackets the request. hasData is
 * false from construction and reflects whether the latest call succeeded.
 */
package com.dalbetra.banksmart.android.core.vm.forex;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.forex.ForexUc;
import com.dalbetra.banksmart.android.core.domain.model.Forex;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForexVm extends BaseVm {

    private final ForexUc mForexUc;
    public final MutableLiveData<String> recordedDate = new MutableLiveData<>();
    public final MutableLiveData<List<Forex>> forexList = new MutableLiveData<>();

    public ForexVm(ForexUc forexUc) {
        mForexUc = forexUc;
        hasData.setValue(false);
    }

    public void getForexDetails() {
        fetchingData.setValue(true);
        disposables.add(
                mForexUc.getForexData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(forexApi -> {
                            fetchingData.setValue(false);
                            // On an unsuccessful response or an error only hasData is reset;
                            // forexList and recordedDate keep whatever a previous successful call
                            // posted, so hasData, not the list, tells whether current data is
                            // valid.
                            if (forexApi.isSuccess()) {
                                hasData.setValue(true);
                                forexList.setValue(forexApi.getForex());
                                recordedDate.setValue(forexApi.getRecordedDate());
                            } else {
                                hasData.setValue(false);
                            }
                        }, throwable -> {
                            Logger.error(throwable);
                            fetchingData.setValue(false);
                            hasData.setValue(false);
                        })
        );
    }
}
