/*
 * Carries a label, value and message, each empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CustomerCareLabelValue(val label: String = "", val value: String = "", val message: String = "")
