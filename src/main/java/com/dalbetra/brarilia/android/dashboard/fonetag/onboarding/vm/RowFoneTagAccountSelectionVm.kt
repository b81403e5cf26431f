package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.LabelValue

/**
 * One line of the FoneTag account confirmation: a label and its value.
 */
class RowFoneTagAccountSelectionVm(item: LabelValue) {

    val label = MutableLiveData(item.label)
    val value = MutableLiveData(item.value)
}
