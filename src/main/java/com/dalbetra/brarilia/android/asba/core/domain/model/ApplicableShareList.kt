/*
 * Groups the shares of one share type into applicable and applied lists, both empty by default.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

data class ApplicableShareList(
    val shareType: String = "",
    val applicableShareDtos: List<ApplicableShare> = emptyList(),
    val appliedShareDtos: List<ApplicableShare> = emptyList()
)
