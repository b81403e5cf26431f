package com.dalbetra.banksmart.android.core.vm.confirmation

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel

/**
 * One row of a confirmation or receipt list: a label and its value.
 */
class RowConfirmationVm(model: ConfirmationModel) {

    @JvmField
    val title = MutableLiveData(model.title)

    @JvmField
    val description = MutableLiveData(model.description)
}
