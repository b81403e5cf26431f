package com.dalbetra.brarilia.android.nea

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetail

/**
 * One row of the NEA bill's details (row_nea_bill_details): the month the bill is for, its date,
 * amount, rebate or penalty and the amount payable.
 */
class RowNeaVm(detail: NeaBillDetail) {

    @JvmField
    val dueBillOf = MutableLiveData(detail.dueBillOf)

    @JvmField
    val billDate = MutableLiveData(detail.billDate)

    @JvmField
    val billAmt = MutableLiveData(detail.billAmt)

    @JvmField
    val rebPen = MutableLiveData(detail.rebPen)

    @JvmField
    val payableAmt = MutableLiveData(detail.payableAmt)
}
