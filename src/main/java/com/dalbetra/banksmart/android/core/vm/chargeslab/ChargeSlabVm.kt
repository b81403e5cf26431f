/*
 * Loads the fonepay data from InitialDataUc and splits it for a charge-slab screen: the title and
 * description of its charge-slab part go to title and description, and its IBFT charge list goes
 * to ibftChargeSuccess. The work runs on an IO thread, and results are delivered on the main
 * thread, where LiveData values must be set.
 */
package com.dalbetra.banksmart.android.core.vm.chargeslab

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.IbftCharge
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChargeSlabVm(
    private val initialDataUc: InitialDataUc
) : BaseVm() {
    val title: MutableLiveData<String> = MutableLiveData()
    val description: MutableLiveData<String> = MutableLiveData()
    val ibftChargeSuccess: MutableLiveData<List<IbftCharge>> = MutableLiveData()

    fun chargeSlab(){
        loading.value = true
        disposables.add(initialDataUc.getFonepayData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Destructuring is by position: the third and fourth components are taken, so
                // reordering the model's properties would change what lands in each variable.
                val (_, _, ibftList, chargeSlabApi) = it
                loading.value = false
                title.value = chargeSlabApi.title
                description.value = chargeSlabApi.description
                ibftChargeSuccess.value = ibftList
            },{
                // On error only loading is reset, so title, description and ibftChargeSuccess keep
                // their earlier values.
                Logger.error(it)
                loading.value = false
            }))
    }
}
