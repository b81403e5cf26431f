package com.zensator.formbuilder.data

import java.time.DayOfWeek

/**
 * One field of a Zensator form: what ZensatorGenericForm renders (fieldType, label, placeholder,
 * options), what it checks (required, pattern, maxLength, minValue/maxValue) and the tag its value
 * is sent under. Hidden fields carry data (fieldData) and show nothing.
 */
class ZensatorFormField {
    var id = 0
    var label = ""
    var placeholder = ""
    var tag: String? = null
    var fieldType = ""
    var required = false
    var maxLength = 0
    var pattern: String? = null
    var minValue = 0.0
    var maxValue = 0.0
    var options: Map<String, String>? = null
    var fieldDataLimitMap: Map<String, List<ZensatorKeyValue>> = emptyMap()
    var fieldDataValues: List<Any> = emptyList()
    var fieldData: Any? = null
    var webData: String? = null
    var defaultValue: String? = null
    var hidden = false
    var ignoreField = false
    var nonEditable = false
    var visibilityParent: String? = null
    var visibilityValues: List<String>? = null
    var allowMultipleImages = false
    var disableFutureDates = false
    var disablePastDates = false
    var minDate = 0L
    var maxDate = 0L
    var disabledDays: List<DayOfWeek> = emptyList()
    var notes: List<String>? = null

    val isRequired: Boolean
        get() = required

    val isHidden: Boolean
        get() = hidden
}
