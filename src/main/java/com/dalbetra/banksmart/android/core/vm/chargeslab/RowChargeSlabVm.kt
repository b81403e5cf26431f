package com.dalbetra.banksmart.android.core.vm.chargeslab

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.IbftCharge

/**
 * One slab of the interbank transfer charges: the amount range and its charge.
 */
class RowChargeSlabVm(charge: IbftCharge) {

    @JvmField
    val label = MutableLiveData(charge.label)

    @JvmField
    val value = MutableLiveData(charge.value)
}
