package com.dalbetra.banksmart.android.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One tab of a tab bar: its text and, optionally, an icon resource and the colour resource that
 * tints it.
 */
@Parcelize
data class TabItemCustom(
    val texts: String = "",
    val iconRes: Int? = null,
    val tintColorCode: Int? = null
) : Parcelable
