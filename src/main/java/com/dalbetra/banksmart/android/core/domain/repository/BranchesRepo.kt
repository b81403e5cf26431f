package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.BranchDetailApi
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import io.reactivex.Observable

interface BranchesRepo {
    fun getBranches(latitude: Double, longitude: Double): Observable<List<BranchDistance>>
    fun getBranchList(): Observable<BranchLocation>
    fun getPublicBranches(): Observable<BranchDetailApi>
    fun quickAccountBranches(): Observable<BranchDetailApi>
}
