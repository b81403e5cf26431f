package com.dalbetra.banksmart.android.core.vm.txnlimit

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.LabelValue

/**
 * One label and value row, such as a transaction limit and its amount.
 */
class RowLabelValueVm(item: LabelValue) {

    @JvmField
    val label = MutableLiveData(item.label)

    @JvmField
    val value = MutableLiveData(item.value)
}
