package com.dalbetra.banksmart.android.core.vm.cleardata

import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * Clears the logged-in user's data (session, cached accounts and menus) on logout.
 */
class ClearDataVm(private val clearDataUc: ClearDataUc) : BaseVm() {

    fun clearData() {
        clearDataUc.clearData()
    }
}
