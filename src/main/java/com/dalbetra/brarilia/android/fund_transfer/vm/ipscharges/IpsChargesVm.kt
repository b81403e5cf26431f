/*
 * Fetches the IPS charges on the IO scheduler and posts them to LiveData on the main thread,
 * keeping the subscription in the inherited disposables so it shares their lifetime.
 */
package com.dalbetra.brarilia.android.fund_transfer.vm.ipscharges

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.ipscharges.IpsChargesUc
import com.dalbetra.banksmart.android.core.domain.model.IpsCharges
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IpsChargesVm(
    private val ipsChargesUc: IpsChargesUc
): BaseVm() {

    /**
     * This class never sets it to null; an empty list stands for both an empty result and a failed
     * request, so observers cannot tell the two apart.
     */
    val ipsChargesResponse = MutableLiveData<List<IpsCharges>>()

    fun getIpsCharges() {
        disposables.add(
            ipsChargesUc.getIpsCharges()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // An empty result is replaced with a fresh empty list, and any other
                        // result is posted as received.
                        if (it.isEmpty()) ipsChargesResponse.value = emptyList()
                        else ipsChargesResponse.value = it
                    }, {
                        Logger.error(it)
                        ipsChargesResponse.value = emptyList()
                    })
        )
    }
}
