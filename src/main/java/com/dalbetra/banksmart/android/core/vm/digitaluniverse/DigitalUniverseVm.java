/*
 * Fetches the digital universe list through DigitalUniverseUc and exposes it as two LiveData
 * fields: hasData, whether anything arrived, and listDigitalUniverse, the items themselves.
 * hasData is given false in the constructor, so observers start from the no-data state until a
 * non-empty list comes back.
 */
package com.dalbetra.banksmart.android.core.vm.digitaluniverse;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.digitaluniverse.DigitalUniverseUc;
import com.dalbetra.banksmart.android.core.domain.model.DigitalUniverse;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DigitalUniverseVm extends BaseVm {

    private final DigitalUniverseUc mDigitalUniverseUc;
    public MutableLiveData<Boolean> hasData = new MutableLiveData<>();
    public MutableLiveData<List<DigitalUniverse>> listDigitalUniverse = new MutableLiveData<>();

    public DigitalUniverseVm(DigitalUniverseUc digitalUniverseUc) {
        this.mDigitalUniverseUc = digitalUniverseUc;
        hasData.b(false);
    }

    public void getDigitalUniverse() {
        loading.b(true);

        disposables.b(mDigitalUniverseUc.execute()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<List<DigitalUniverse>>) list -> {
                    loading.b(false);
                    // An empty list only updates hasData and leaves listDigitalUniverse untouched,
                    // so items from an earlier successful call remain in that field.
                    if (list.isEmpty()) {
                        hasData.b(false);
                    } else {
                        hasData.b(true);
                        listDigitalUniverse.b(list);
                    }
                }, (Consumer<Throwable>) e -> {
                    // Unlike the empty-list case, an error also gives the list field a new empty
                    // ArrayList, so observers of the list get no items rather than an earlier
                    // result.
                    Logger.error(e);
                    loading.b(false);
                    hasData.b(false);
                    listDigitalUniverse.b(new ArrayList<>());
                }));
    }

}
