/*
 * Parcelable entry of code, description and icon, with parcel code generated by Parcelize.
 */
package com.dalbetra.banksmart.android.core.domain.model.fonetag

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoneTagAllServices(
    var code: String = "",
    var description: String = "",
    var icon: String = ""
) : Parcelable
