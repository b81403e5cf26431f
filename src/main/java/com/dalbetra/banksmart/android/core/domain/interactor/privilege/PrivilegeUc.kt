/*
 * Fetches the privileged status through either of two repository calls, getPrivilegedStatus or
 * privilegedStatusV2, both yielding PrivilegedStatus, and forwards clearData to PrivilegeRepo.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.privilege

import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import com.dalbetra.banksmart.android.core.domain.repository.PrivilegeRepo
import io.reactivex.Observable

class PrivilegeUc(private val privilegeRepo: PrivilegeRepo) {

    fun getPrivilegedStatus(): Observable<PrivilegedStatus> = privilegeRepo.getPrivilegedStatus()

    fun getPrivilegedStatusV2(): Observable<PrivilegedStatus> = privilegeRepo.privilegedStatusV2()

    fun clearData() = privilegeRepo.clearData()
}
