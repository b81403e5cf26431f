package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import io.reactivex.Observable

interface AtmRepo {
    fun getAtms(latitude: Double, longitude: Double): Observable<List<BranchDistance>>
    fun getAtmList(): Observable<BranchLocation>
}
