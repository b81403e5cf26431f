/*
 * Walkthrough page data whose Parcelable code Parcelize generates from the five constructor
 * properties.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalkThrough(
    var titleRes: Int = 0,
    var descriptionRes: Int = 0,
    var subtitleRes: Int = 0,
    var imageUrl: String = "",
    var imageRes: Int = 0
) : Parcelable
