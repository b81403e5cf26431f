/*
 * A coded, named feature that groups its SubFeature entries, with an empty list by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ProfileFeature(
    val code: String = "",
    val name: String = "",
    val subFeatures: List<SubFeature> = listOf()
)
