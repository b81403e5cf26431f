/*
 * Holds one IPO detail record as LiveData for a bound row: company name, share type, closing date
 * text and three action flags. All values are copied once from the ApplicableShareDetailsApi
 * passed to the constructor.
 */
package com.dalbetra.brarilia.android.asba.components.dashboard

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi

class RowIPODetailsVm(applicableShareDetailsApi: ApplicableShareDetailsApi) : BaseVm() {
    var companyName = MutableLiveData<String>()
    var shareType = MutableLiveData<String>()
    var expiryDateDesc = MutableLiveData<String>()
    var canApplyApplication = MutableLiveData<Boolean>()
    var canEditApplication = MutableLiveData<Boolean>()
    var canReApplyApplication = MutableLiveData<Boolean>()

    /**
     * Later changes to the api object are not reflected here. Setting value directly means
     * construction must run on the main thread, and closeDateStr feeds expiryDateDesc.
     */
    init {
        companyName.value = applicableShareDetailsApi.companyName
        shareType.value = applicableShareDetailsApi.shareType
        expiryDateDesc.value = applicableShareDetailsApi.closeDateStr
        canApplyApplication.value = applicableShareDetailsApi.canApply
        canEditApplication.value = applicableShareDetailsApi.canEdit
        canReApplyApplication.value = applicableShareDetailsApi.canReapply
    }
}
