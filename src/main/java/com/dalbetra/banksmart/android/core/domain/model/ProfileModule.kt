/*
 * A coded, named module that holds ProfileFeature entries, forming the top of a module, feature
 * and subfeature tree.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ProfileModule(
    val code: String = "",
    val name: String = "",
    val profileFeatures: List<ProfileFeature> = listOf()
)
