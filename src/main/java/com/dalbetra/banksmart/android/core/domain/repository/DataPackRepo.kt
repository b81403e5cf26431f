package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.DataPackageApi
import io.reactivex.Observable

interface DataPackRepo {
    fun getDataPackages(routeCode: String): Observable<DataPackageApi>
}
