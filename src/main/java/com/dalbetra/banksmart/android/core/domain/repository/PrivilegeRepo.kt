package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import io.reactivex.Observable

interface PrivilegeRepo {
    fun getPrivilegedStatus(): Observable<PrivilegedStatus>
    fun privilegedStatusV2(): Observable<PrivilegedStatus>
    fun clearData()
}
