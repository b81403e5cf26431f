/*
 * Fetches a map of bank entries from the use case on an IO thread and publishes it on
 * fonePayBankList from the main thread. Two entry points share the same handling and differ only
 * in whether showProgress brackets the request. Every outcome, including a null map, an empty map
 * and an error, ends in a non-null map being posted, so observers can iterate the value without a
 * null check.
 */
package com.dalbetra.banksmart.android.core.vm.fonepaybank;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FonePayBankListVm extends BaseVm {

    private final FonepayBankListUc mFonepayBankListUc;
    /**
     * Holds the last published map; an empty map stands both for an empty result and for a failed
     * fetch.
     */
    public MutableLiveData<Map<String, String>> fonePayBankList = new MutableLiveData<>();

    public FonePayBankListVm(FonepayBankListUc fonepayBankListUc) {
        mFonepayBankListUc = fonepayBankListUc;
    }

    public void fetchFonePayBankList() {
        showProgress.setValue(true);
        disposables.add(
                mFonepayBankListUc.execute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(map -> {
                            showProgress.setValue(false);
                            // A null or size-zero map is replaced with a fresh empty HashMap, so
                            // the observer gets the same kind of empty value whether the server
                            // sent nothing or an empty result.
                            if (map != null && map.size() > 0) {
                                fonePayBankList.setValue(map);
                            } else {
                                fonePayBankList.setValue(new HashMap<>());
                            }
                        }, ex -> {
                            Logger.error(ex);
                            showProgress.setValue(false);
                            fonePayBankList.setValue(new HashMap<>());
                        })
        );
    }

    /**
     * Same request and result handling as fetchFonePayBankList, but it neither raises nor clears
     * showProgress, and an error likewise leaves the progress flag untouched.
     */
    public void fetchFonePayBankListWithoutProgress() {
        disposables.add(
                mFonepayBankListUc.execute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(map -> {
                            if (map != null && map.size() > 0) {
                                fonePayBankList.setValue(map);
                            } else {
                                fonePayBankList.setValue(new HashMap<>());
                            }
                        }, ex -> {
                            Logger.error(ex);
                            fonePayBankList.setValue(new HashMap<>());
                        })
        );
    }
}
