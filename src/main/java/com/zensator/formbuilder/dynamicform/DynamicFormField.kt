package com.zensator.formbuilder.dynamicform

import android.os.Parcelable
import com.zensator.formbuilder.data.ZensatorKeyValue
import kotlinx.parcelize.Parcelize

/**
 * One field of a Zensator dynamic form as the server describes it: how it is shown and checked,
 * where its options come from (inline options, or dataUrl / webDataPath read with the response
 * keys) and the child fields it adds.
 */
@Parcelize
data class DynamicFormField(
    val tag: String = "",
    val label: String = "",
    val inputType: String = "",
    val placeHolder: String = "",
    val maxLength: Int = 0,
    val regex: String? = null,
    val required: String = "",
    val amountField: Boolean = false,
    val payableLimit: DynamicPayableLimit? = null,
    val defaultValue: String = "",
    val defaultValueFromParent: Boolean = false,
    val defaultValueParentTag: String = "",
    val ignoreField: Boolean = false,
    val nonEditable: Boolean = false,
    val visibilityParent: String? = null,
    val visibilityValues: List<String>? = null,
    val options: List<ZensatorKeyValue> = emptyList(),
    val dataUrl: String = "",
    val responseArrayKey: String = "",
    val responseKeyTag: String = "",
    val responseValueTag: String = "",
    val appendInResponseValue: String = "",
    val adaptData: Boolean = false,
    val fieldLimit: Boolean = false,
    val fieldLimitKey: String = "",
    val fieldLimitValues: List<ZensatorKeyValue> = emptyList(),
    val limitData: Map<String, List<ZensatorKeyValue>> = emptyMap(),
    val webDataPath: String = "",
    val webData: String? = null,
    val minDate: Long = 0L,
    val maxDate: Long = 0L,
    val enableDaysAfter: Long = 0L,
    val enableDaysBefore: Long = 0L,
    val disabledDays: List<String> = emptyList(),
    val disableFutureDates: Boolean = false,
    val disablePastDates: Boolean = false,
    val allowMultipleImages: Boolean = false,
    val hasChildField: Boolean = false,
    val addChildField: Boolean = false,
    val childField: DynamicChildFormField? = null,
    val childVisibilityValues: List<String> = emptyList(),
    val sortData: Boolean = false
) : Parcelable {

    /**
     * The option limits loaded into limitData, under the name the form builder reads.
     */
    val fieldDataLimitMap: Map<String, List<ZensatorKeyValue>>
        get() = limitData
}
