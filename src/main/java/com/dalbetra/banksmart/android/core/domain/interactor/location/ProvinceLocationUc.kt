/*
 * Delegates location lookups and data clearing to ProvinceLocationRepo and reshapes the results.
 * fetchDistricts flattens every province's districts into one list. fetchProvince passes the
 * province list through unchanged. getProvinceLocation returns a copy of the response with each
 * province's districts sorted by name and each district's municipalities sorted by name.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.location

import com.dalbetra.banksmart.android.core.domain.model.ProvinceLocationApi
import com.dalbetra.banksmart.android.core.domain.model.location.District
import com.dalbetra.banksmart.android.core.domain.model.location.Province
import com.dalbetra.banksmart.android.core.domain.repository.ProvinceLocationRepo
import io.reactivex.Observable

class ProvinceLocationUc(
        private val provinceLocationRepo: ProvinceLocationRepo
) {
    fun clearData() {
        provinceLocationRepo.clearData()
    }

    fun fetchDistricts(): Observable<List<District>> {
        // Districts are appended province by province in the repository's order, with no
        // deduplication or sorting.
        return provinceLocationRepo.fetchProvinces().map {
            val districts = arrayListOf<District>()
            it.forEach { province ->
                province.districts.forEach { district ->
                    districts.add(district)
                }
            }
            districts
        }
    }

    fun fetchProvince(): Observable<List<Province>> {
        return provinceLocationRepo.fetchProvinces()
    }

    fun getProvinceLocation(): Observable<ProvinceLocationApi> {
        // New objects are built through copy instead of changing the response in place. Provinces
        // keep their received order; only districts and municipalities are sorted.
        return provinceLocationRepo.provinceLocations().map { provinceLocationApi ->
            val sortedProvince = arrayListOf<Province>()
            provinceLocationApi.provinces.forEach { province ->
                val sortedDistrict = arrayListOf<District>()
                province.districts.forEach { district ->
                    sortedDistrict.add(district.copy(municipalities = district.municipalities.sortedBy { municipality -> municipality.municipalityName }))
                }
                // sortedBy is stable, so districts with the same name keep their relative order.
                sortedProvince.add(province.copy(districts = sortedDistrict.sortedBy { district -> district.districtName }))
            }
            provinceLocationApi.copy(provinces = sortedProvince)
        }
    }
}
