/*
 * Supplies branch data to callers as RxJava streams, combining BranchesRepo results with the
 * user's current location, the province list and the primary bank account. getPublicBranches is
 * the shared source: it maps the repository result to BranchDetail items and sorts them, and the
 * code-to-name maps and the branch-id lookup are built on it. getBranchesAndProvince zips nearby
 * branches with provinces into one ProvinceBranchDistance. getPrimaryAccountBranchId passes the
 * primary account's branch code into that id lookup.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.location.branches

import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.ProvinceBranchDistance
import com.dalbetra.banksmart.android.core.domain.model.location.Province
import com.dalbetra.banksmart.android.core.domain.repository.BranchesRepo
import io.reactivex.Observable

class BranchesUc(
    private val branchesRepo: BranchesRepo,
    private val currentLocationUc: CurrentLocationUc,
    private val provinceLocationUc: ProvinceLocationUc,
    private val bankAccountUc: BankAccountUc
) {

    fun getBranches(): Observable<List<BranchDistance>> {
        return currentLocationUc
            .getCurrentLocation()
            .flatMap { userLocation ->
                if (userLocation.isSuccess) {
                    branchesRepo.getBranches(userLocation.latitude, userLocation.longitude)
                } else {
                    Observable.just(listOf())
                }
            }
    }

    fun quickAccountBranches(): Observable<List<BranchDetail>> {
        return branchesRepo.quickAccountBranches()
            .map { it.quickAccountBranchMapper() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { one: BranchDetail, other: BranchDetail ->
                one.component1().compareTo(
                    other
                        .component1()
                )
            }
            .toList()
            .toObservable()
    }

    /**
     * Same pipeline as quickAccountBranches but over public branches, and every lookup below
     * depends on it.
     */
    fun getPublicBranches(): Observable<List<BranchDetail>> {
        return branchesRepo.getPublicBranches()
            .map { it.publicBranchMapper() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { one: BranchDetail, other: BranchDetail ->
                one.component1().compareTo(
                    other
                        .component1()
                )
            }
            .toList()
            .toObservable()
    }

    fun publicBankBranchDetails(): Observable<MutableMap<String, String>> {
        return getPublicBranches()
            .flatMap {
                val locationMap = mutableMapOf<String, String>()
                if (it.isNotEmpty()) {
                    it.forEach {
                        // Keys are branch codes, so when a code repeats, the name of the branch
                        // that comes later in sorted order wins, and the insertion-ordered map
                        // otherwise follows the sort.
                        locationMap[it.branchCode] = it.branchName
                    }
                }
                Observable.just(locationMap)
            }
    }

    fun publicBankBranchDetailsWithSelect(): Observable<MutableMap<String, String>> {
        return getPublicBranches()
            .flatMap {
                val locationMap = mutableMapOf<String, String>()
                // Inserted before any branch so it stays the first entry of the insertion-ordered
                // map.
                locationMap[""] = "-- Select Branch --"

                if (it.isNotEmpty()) {
                    it.forEach {
                        locationMap[it.branchCode] = it.branchName
                    }
                }
                Observable.just(locationMap)
            }
    }

    fun getBranchesAndProvince(): Observable<ProvinceBranchDistance> {
        // zip pairs the first emission of each source and waits for both, so a slow source delays
        // the result and a source that completes without emitting ends it with nothing.
        return Observable.zip(
            getBranches(),
            provinceLocationUc.fetchProvince()
        ) { branches: List<BranchDistance>, provinces: List<Province> ->

            val provinceLabelValues = arrayListOf<LabelValue>()
            val map = HashMap<String, List<LabelValue>>()

            provinces.forEach { province ->
                provinceLabelValues.add(
                    LabelValue(
                        province.provinceName,
                        province.provinceId
                            .toString()
                    )
                )


                val districtLabelValues = mutableListOf<LabelValue>()
                province.districts
                    .forEach { district ->

                        districtLabelValues.add(
                            LabelValue(
                                district.districtName,
                                district.districtId
                                    .toString()
                            )
                        )
                    }
                // District lists are keyed by the province id as a string, the same value stored
                // in provinceLabelValues, so a chosen province value looks up its districts
                // directly.
                map[province.provinceId.toString()] = districtLabelValues
            }
            var success: Boolean = false
            // success is true only when both lists have items, so a failed location fix gives
            // false even though the province labels are still filled.
            if (branches.isNotEmpty() && provinces.isNotEmpty()) {
                success = true
            }
            ProvinceBranchDistance(
                success,
                branches, provinceLabelValues,
                map
            )
        }
    }

    fun getBranchList() = branchesRepo.getBranchList()

    fun getBranchIdBasedOnBranchCode(code: String): Observable<String> {
        return getPublicBranches()
            .map {
                val activeBranches = it
                if (activeBranches.isNotEmpty()) {
                    activeBranches.forEach {
                        // Matching ignores case and returns the first branch in sorted order; when
                        // nothing matches, or there are no branches, an empty id is emitted.
                        if (code.equals(it.branchCode, true)) {
                            return@map it.branchId
                        }
                    }
                }
                return@map ""
            }
    }

    fun getPrimaryAccountBranchId(): Observable<String> {
        return bankAccountUc
            .getPrimaryBranchCode()
            .flatMap { primaryAccountBranchCode ->
                getBranchIdBasedOnBranchCode(primaryAccountBranchCode)
            }
    }
}
