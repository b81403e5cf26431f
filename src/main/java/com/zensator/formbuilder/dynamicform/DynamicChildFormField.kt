package com.zensator.formbuilder.dynamicform

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The fields that a dynamic form field adds below itself.
 */
@Parcelize
data class DynamicChildFormField(
    val fields: List<DynamicFormField> = emptyList()
) : Parcelable
