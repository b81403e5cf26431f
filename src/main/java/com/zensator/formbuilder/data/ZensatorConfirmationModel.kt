package com.zensator.formbuilder.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One row of the confirmation screen: a field's label and the value entered. */
@Parcelize
data class ZensatorConfirmationModel(
    val title: String = "",
    val description: String = ""
) : Parcelable
