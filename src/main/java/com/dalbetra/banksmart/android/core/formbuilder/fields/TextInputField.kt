package com.dalbetra.banksmart.android.core.formbuilder.fields

/**
 * Tags of the quick-pick date options a date field can show under it (the keys of its options).
 */
object TextInputField {
    const val DATE_TODAY = "DATE_TODAY"
    const val DATE_R_TODAY = "DATE_R_TODAY"
    const val DATE_THIS_WEEK = "DATE_THIS_WEEK"
    const val DATE_THIS_YEAR = "DATE_THIS_YEAR"
    const val DATE_LAST_FY = "DATE_LAST_FY"
    const val DATE_LAST_3FY = "DATE_LAST_3FY"

    val DATE_OPTIONS = listOf(DATE_TODAY, DATE_R_TODAY, DATE_THIS_WEEK, DATE_THIS_YEAR, DATE_LAST_FY, DATE_LAST_3FY)
}
