package com.dalbetra.banksmart.android.core.utils

import com.dalbetra.banksmart.android.core.formbuilder.FormField

/**
 * Names of the parts of a day-month-year date field (form field type 35): each part is a field of
 * its own, registered under the date field's tag joined with the part's name.
 */
object FormFieldUtils {
    const val DATE_DAY = "FORM_FIELD_DATE_DAY"
    const val DATE_MONTH = "FORM_FIELD_DATE_MONTH"
    const val DATE_YEAR = "FORM_FIELD_DATE_YEAR"
    const val DATE_TYPE = "FORM_FIELD_DATE_TYPE"

    fun getDateTextFieldChildTag(field: FormField, part: String): String = "${field.tag}_$part"
}
