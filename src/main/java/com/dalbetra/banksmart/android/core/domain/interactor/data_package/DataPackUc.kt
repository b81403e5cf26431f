/*
 * Fetches data packages for a route code; the code is passed on to DataPackRepo untouched, and
 * nothing is cached here.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.data_package

import com.dalbetra.banksmart.android.core.domain.model.DataPackageApi
import com.dalbetra.banksmart.android.core.domain.repository.DataPackRepo
import io.reactivex.Observable

class DataPackUc(private val dataPackRepo: DataPackRepo) {

    fun getDataPackages(routeCode: String): Observable<DataPackageApi> = dataPackRepo.getDataPackages(routeCode)
}
