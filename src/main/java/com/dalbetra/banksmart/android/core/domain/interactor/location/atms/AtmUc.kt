/*
 * Gets ATMs near the device's current location and pairs them with the province list to build a
 * ProvinceBranchDistance. That result carries province label/value pairs and, for each province
 * id, that province's district label/value pairs. getAtmList calls the repository directly, with
 * no location involved.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.location.atms

import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.ProvinceBranchDistance
import com.dalbetra.banksmart.android.core.domain.repository.AtmRepo
import io.reactivex.Observable

class AtmUc(
    private val atmRepo: AtmRepo,
    private val currentLocationUc: CurrentLocationUc,
    private val provinceLocationUc: ProvinceLocationUc
) {

    fun getAtms(): Observable<List<BranchDistance>> {
        // Every location emission starts a new repository lookup with that latitude and longitude.
        // A failed location yields an empty list instead of an error, so downstream still receives
        // a value.
        return currentLocationUc.getCurrentLocation().flatMap { location ->
            if (location.isSuccess) {
                atmRepo.getAtms(
                    location.latitude,
                    location.longitude
                )
            } else {
                Observable.just(listOf())
            }
        }
    }

    fun getAtmAndProvince(): Observable<ProvinceBranchDistance> {
        // zip pairs the nth ATM list with the nth province list. No result is emitted until both
        // sources have emitted, and the zip ends as soon as either source completes.
        return Observable.zip(
            getAtms(),
            provinceLocationUc.fetchProvince()
        ) { atms, provinces ->
            val districtMap = HashMap<String, ArrayList<LabelValue>>()
            val provinceList = arrayListOf<LabelValue>()
            provinces.forEach { p ->
                provinceList.add(
                    LabelValue(
                        p.provinceName,
                        p.provinceId.toString()
                    )
                )
                val dList = arrayListOf<LabelValue>()
                p.districts.forEach { d ->
                    dList.add(
                        LabelValue(
                            d.districtName,
                            d.districtId.toString()
                        )
                    )
                }
                // If two provinces share an id, the later one's district list replaces the earlier
                // one, although both still appear in provinceList.
                districtMap[p.provinceId.toString()] = dList
            }
            ProvinceBranchDistance(
                atms.isNotEmpty() && provinces.isNotEmpty(),
                atms,
                provinceList,
                districtMap
            )
        }
    }

    fun getAtmList(): Observable<BranchLocation> {
        return atmRepo.getAtmList()
    }

}
