/*
 * A key and value string pair; @Parcelize generates the Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KeyValue(
    var key: String = "",
    var value: String = ""
) : Parcelable
