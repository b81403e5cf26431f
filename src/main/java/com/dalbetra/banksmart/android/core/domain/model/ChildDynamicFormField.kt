/*
 * Parcelable group of DynamicFormField children, tied to a key/value pair and to a visibility key
 * with its allowed values; allowEmptyChild defaults to true.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildDynamicFormField(
        val keyToAddChildFields: String = "",
        val valueToAddChildFields: String = "",
        val childVisibilityKey: String = "",
        val childVisibilityValues: List<String> = emptyList(),
        val allowEmptyChild: Boolean = true,
        val fields: List<DynamicFormField> = emptyList()
) : Parcelable
