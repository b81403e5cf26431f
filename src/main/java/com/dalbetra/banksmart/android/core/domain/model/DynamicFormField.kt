/*
 * Describes one field of a server-driven form: its tag, label and input type, its checks
 * (maxLength, regex, required, payableLimit), where its default value comes from, its visibility
 * rules, its options or remote data keys, its date bounds and an optional child field. Every
 * property has a default, so a no-argument constructor exists.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Seven properties default to null and must be null-checked: regex, payableLimit,
 * visibilityParent, visibilityValues, webDataUrl, webDataValue and childField. The rest start as
 * empty, 0, 0L or false. Parcelize writes every property, so each nested type has to be one it
 * supports; KeyValue and PayableLimit meet this by implementing Parcelable.
 */
@Parcelize
data class DynamicFormField(
    var tag: String = "",
    var label: String = "",
    var inputType: String = "",
    var placeHolder: String = "",
    var maxLength: Int = 0,
    var regex: String? = null,
    var required: String = "",
    var amountField: Boolean = false,
    var payableLimit: PayableLimit? = null,
    var defaultValue: String = "",
    var defaultValueFromParent: Boolean = false,
    var defaultValueParentTag: String = "",
    var hasDefaultValueRaw: String = "",
    var mainParent: String = "",
    var ignoreField: Boolean = false,
    var nonEditable: Boolean = false,
    var visibilityParent: String? = null,
    var visibilityValues: List<String>? = null,
    var options: List<KeyValue> = emptyList(),
    var dataUrl: String = "",
    var responseArrayKey: String = "",
    var responseKeyTag: String = "",
    var responseValueTag: String = "",
    var appendInResponseValue: String = "",
    var adaptData: Boolean = false,
    var fieldLimit: Boolean = false,
    var fieldLimitKey: String = "",
    var fieldLimitValues: List<KeyValue> = emptyList(),
    var limitData: Map<String, List<KeyValue>> = emptyMap(),
    var webDataPath: String = "",
    var webDataUrl: String? = null,
    var webDataValue: String? = null,
    var minDate: Long = 0L,
    var maxDate: Long = 0L,
    var enableDaysAfter: Long = 0L,
    var enableDaysBefore: Long = 0L,
    var disabledDays: List<String> = emptyList(),
    var disableFutureDates: Boolean = false,
    var disablePastDates: Boolean = false,
    var allowMultipleImages: Boolean = false,
    var hasChildField: Boolean = false,
    var addChildField: Boolean = false,
    var childField: ChildDynamicFormField? = null,
    var paramOrder: Int = 0,
    var sortData: Boolean = false
) : Parcelable {
    /**
     * The option limits that DynamicOptionLimitAdapter loads into limitData, under the name the form
     * builder reads.
     */
    val fieldDataLimitMap: Map<String, List<KeyValue>>
        get() = limitData
}
