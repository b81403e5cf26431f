/*
 * Describes one feature by its code and name, and keeps the enabled flag as text.
 */
package com.dalbetra.banksmart.android.core.domain

data class FeatureModel(
  val featureCode: String = "",
  val featureName: String = "",
  val featureEnabled: String = ""
)
