package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ProvinceLocationApi
import com.dalbetra.banksmart.android.core.domain.model.location.Province
import io.reactivex.Observable

interface ProvinceLocationRepo {
    fun clearData()
    fun provinceLocations(): Observable<ProvinceLocationApi>
    fun fetchProvinces(): Observable<List<Province>>
}
