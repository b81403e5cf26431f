package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi
import io.reactivex.Observable

interface UtilityDataRepo {
    fun getData(): Observable<UtilityDataApi>
    fun clearData()
}
