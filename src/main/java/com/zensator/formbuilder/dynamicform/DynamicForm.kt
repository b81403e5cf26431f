package com.zensator.formbuilder.dynamicform

import android.os.Parcelable
import com.zensator.core.event.ZensatorEvent
import kotlinx.parcelize.Parcelize

/**
 * A Zensator dynamic form: its fields, whether it starts with an account field, and the first
 * event of the flow that runs when it is submitted.
 */
@Parcelize
data class DynamicForm(
    val displayAccountNumberField: Boolean = false,
    val displayPrimaryAccountNumberOnly: Boolean = false,
    val accountNumberLabel: String = "",
    val displayBookingDataInConfirmation: Boolean = false,
    val fields: List<DynamicFormField> = emptyList(),
    val event: ZensatorEvent? = null
) : Parcelable
