package com.dalbetra.banksmart.android.core.helper

import android.location.Location
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.BranchLocationList
import com.google.android.gms.maps.model.LatLng

/**
 * Distances from the user's location to each branch or ATM, in kilometres (two decimals), for the
 * branch and ATM lists (the location repositories sort them with DistanceComparator).
 */
object AtmBranchesDistanceHelper {

    @JvmStatic
    fun getBranchDistance(from: LatLng, branches: List<BranchDetail>?): List<BranchDistance> {
        val result = FloatArray(1)
        return branches.orEmpty().map { branch ->
            Location.distanceBetween(from.latitude, from.longitude, branch.getLatitude(), branch.getLongitude(), result)
            BranchDistance(
                branchDetail = branch,
                branchLocationList = BranchLocationList(
                    branchName = branch.branchName,
                    location = branch.location,
                    contactNo = branch.contactNo,
                    atmLocation = branch.atmLocation,
                    latitude = branch.getLatitude(),
                    longitude = branch.getLongitude()
                ),
                distanceTo = Math.round(result[0] / 10.0) / 100.0
            )
        }
    }
}
