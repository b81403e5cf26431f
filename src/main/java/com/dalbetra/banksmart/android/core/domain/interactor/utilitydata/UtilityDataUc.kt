/*
 * Forwards to UtilityDataRepo: getData returns its Observable of UtilityDataApi unchanged, and
 * clearData passes the clearing request on with no extra steps.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.utilitydata

import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi
import com.dalbetra.banksmart.android.core.domain.repository.UtilityDataRepo
import io.reactivex.Observable

class UtilityDataUc(private val utilityDataRepo: UtilityDataRepo) {

    fun getData(): Observable<UtilityDataApi> = utilityDataRepo.getData()

    fun clearData() = utilityDataRepo.clearData()
}
