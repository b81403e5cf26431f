/*
 * Fetches the charges list from IpsChargesUc and passes it to ipsChargesResponse for observers.
 * Every outcome gives that field a list: the returned charges, or an empty list when the result is
 * empty or the call fails.
 */
package com.dalbetra.banksmart.android.core.vm.ipscharges;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.ipscharges.IpsChargesUc;
import com.dalbetra.banksmart.android.core.domain.model.IpsCharges;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IpsChargesVm extends BaseVm {

    private final IpsChargesUc mIpsChargesUc;

    public MutableLiveData<List<IpsCharges>> ipsChargesResponse = new MutableLiveData<>();

    public IpsChargesVm(IpsChargesUc mIpsChargesUc){
        this.mIpsChargesUc = mIpsChargesUc;
    }

    public void getIpsCharges(){
        disposables.b(mIpsChargesUc.getIpsCharges()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(ipsCharges -> {
                    // An empty result is replaced by a fresh empty list. Observers therefore see
                    // the same thing as on failure and cannot tell "no charges" from an error
                    // here.
                    if(ipsCharges.isEmpty()){
                        ipsChargesResponse.b(new ArrayList<>());
                    }else{
                        ipsChargesResponse.b(ipsCharges);
                    }
                }, throwable -> {
                    // The error is logged and not passed on. Callers get an empty list instead of
                    // any error state.
                    Logger.error(throwable);
                    ipsChargesResponse.b(new ArrayList<>());
                })
        );
    }
}
