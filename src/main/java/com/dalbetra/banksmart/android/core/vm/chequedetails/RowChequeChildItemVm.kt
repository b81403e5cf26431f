/*
 * Turns one ChequeDetails into display values for a cheque row once, at construction, and nothing
 * in the class updates them afterwards. @JvmField exposes each LiveData as a plain field to Java
 * callers and binding code.
 */
package com.dalbetra.banksmart.android.core.vm.chequedetails

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetails
import com.dalbetra.banksmart.android.core.vm.BaseVm

class RowChequeChildItemVm(chequeDetails: ChequeDetails) : BaseVm() {
    @JvmField
    val chequeNumber = MutableLiveData<String>()
    @JvmField
    val chequeStatus = MutableLiveData<String>()
    @JvmField
    val unPaidCheque = MutableLiveData<Boolean>()
    @JvmField
    val chequeStatusCode = MutableLiveData<String>()

    init {
        // For example, a chequeNo of 1001 becomes "Cheque Number: 1001".
        chequeNumber.value = "Cheque Number: ${chequeDetails.chequeNo}"
        chequeStatus.value = chequeDetails.chequeStatus
        // True only when the status code is "U" ignoring case, so both "U" and "u" mark the cheque
        // as unpaid.
        unPaidCheque.value = chequeDetails.chequeStatusCode.equals("U", true)
        chequeStatusCode.value = chequeDetails.chequeStatusCode
    }
}
