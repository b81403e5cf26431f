/*
 * One package choice: label, option value, amount, duration, package type label and value;
 * @Parcelize supplies the Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Option(
    var label: String = "",
    var optionValue: String = "",
    var amount: String = "",
    var duration: String = "",
    var packageTypeLabel: String = "",
    var value: String = ""
) : Parcelable
