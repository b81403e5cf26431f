/*
 * A title and a description; @Parcelize generates the Parcel code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmationModel(
    var title: String = "",
    var description: String = ""
) : Parcelable
