package com.zensator.formbuilder.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One option of a Zensator form field: the value sent and the text shown.
 */
@Parcelize
data class ZensatorKeyValue(
    val key: String = "",
    val value: String = ""
) : Parcelable
