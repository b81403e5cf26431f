package com.zensator.formbuilder.dynamicform

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The fields that a dynamic form field adds below itself. When the options data is adapted, a
 * child shows for the rows whose keyToAddChildFields value is valueToAddChildFields (their
 * childVisibilityKey values); allowEmptyChild lets no row match.
 */
@Parcelize
data class DynamicChildFormField(
    val keyToAddChildFields: String = "",
    val valueToAddChildFields: String = "",
    val childVisibilityKey: String = "",
    val allowEmptyChild: Boolean = false,
    val fields: List<DynamicFormField> = emptyList()
) : Parcelable
