/*
 * Bundles branch distances, province options and string-keyed lists of district options; isSuccess
 * and distanceList have no defaults and must be supplied.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ProvinceBranchDistance(
    val isSuccess: Boolean,
    val distanceList: List<BranchDistance>,
    val provinceList: List<LabelValue> = emptyList(),
    val districtMap: Map<String, List<LabelValue>> = HashMap()
)
