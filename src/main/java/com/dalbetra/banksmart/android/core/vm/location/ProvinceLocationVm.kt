/*
 * Loads location data through ProvinceLocationUc on the io scheduler and publishes it to LiveData
 * that views observe. The lookups by province or district code scan the whole province tree. Each
 * result is tagged so an observer can tell which request it answers. Both province lookups write
 * to the same districtList stream. Every subscription goes into the inherited disposables, and
 * fetchDistricts() also drives the inherited loading and error state.
 */
package com.dalbetra.banksmart.android.core.vm.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.model.location.District
import com.dalbetra.banksmart.android.core.domain.model.location.Municipality
import com.dalbetra.banksmart.android.core.domain.model.location.Province
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProvinceLocationVm(private val provinceLocationUc: ProvinceLocationUc) : BaseVm() {
    /**
     * Pairs a caller-supplied key with the districts found. fetchDistrictListForProvinces puts its
     * tag in the first element, while fetchDistricts(id) puts the id itself there, so observers
     * must check the first element to tell the two apart.
     */
    private val _districtList = MutableLiveData<Pair<String, List<District>>>()
    val districtList: LiveData<Pair<String, List<District>>> get() = _districtList

    private val _municipalityList = MutableLiveData<Pair<String, List<Municipality>>>()
    val municipalityList: LiveData<Pair<String, List<Municipality>>> get() = _municipalityList

    private val _provinceList = MutableLiveData<List<Province>>()
    val provinceList: LiveData<List<Province>> get() = _provinceList

    private val _districts = MutableLiveData<List<District>>()
    val districts: LiveData<List<District>> get() = _districts


    /**
     * There is no observeOn here, so the callback runs off the main thread and must use postValue.
     * Province codes match without regard to case. return@subscribe leaves the lambda at the first
     * match, and when nothing matches nothing is posted.
     */
    fun fetchDistrictListForProvinces(tag: String, provinceCode: String) {
        disposables.add(
            provinceLocationUc.getProvinceLocation().subscribeOn(Schedulers.io())
                .subscribe({
                    it.provinces.forEach { province ->
                        if (province.provinceCode.equals(provinceCode, ignoreCase = true)) {
                            _districtList.postValue(Pair(tag, province.districts))
                            return@subscribe
                        }
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    fun fetchDistricts(id: String) {
        disposables.add(
            provinceLocationUc.fetchProvince().subscribeOn(Schedulers.io())
                .subscribe({
                    it.forEach { province ->
                        if (province.provinceId.toString() == id) {
                            _districtList.postValue(Pair(id, province.districts))
                            return@subscribe
                        }
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    fun fetchMunicipalityListForDistrict(tag: String, districtCode: String) {
        disposables.add(
            provinceLocationUc.getProvinceLocation().subscribeOn(Schedulers.io())
                .subscribe({
                    // Searches every district of every province in order. The first district whose
                    // code matches wins, even if a later province has a district with the same
                    // code.
                    it.provinces.forEach { province ->
                        val districts = province.districts
                        districts.forEach { district ->
                            if (district.districtCode.equals(districtCode, ignoreCase = true)) {
                                _municipalityList.postValue(Pair(tag, district.municipalities))
                                return@subscribe
                            }
                        }
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    fun fetchProvinces() {
        disposables.add(
                provinceLocationUc.fetchProvince()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // An empty result is dropped, so observers keep the previous list
                            // rather than receiving an empty one.
                            if (it.isNotEmpty()) {
                                _provinceList.value = it
                            }
                        }, {
                            Logger.error(it)
                        })
        )
    }

    fun fetchDistricts() {
        // loading is reset on both the success and the error path, so a spinner bound to it cannot
        // stay on after this call ends.
        loading.setValue(true)
        disposables.add(provinceLocationUc.fetchDistricts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.setValue(false)
                    _districts.value = it
                }, {
                    Logger.error(it)
                    loading.setValue(false)
                    error.setValue(getErrorMessage(it))
                }))
    }
}
