package com.dalbetra.banksmart.android.core.vm.chequedetails

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Cheque
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * One cheque book in the cheque list: its issue date and the range of its leaf numbers.
 */
class RowChequeGroupItemVm(cheque: Cheque) : BaseVm() {
    @JvmField
    val chequeIssuedDate = MutableLiveData<String>()
    @JvmField
    val chequeRange = MutableLiveData<String>()

    init {
        chequeIssuedDate.value = cheque.chequeIssuedDate
        chequeRange.value = "${cheque.chequeBeginNumber} - ${cheque.chequeEndNumber}"
    }
}
