/*
 * Parcelable type with no properties, so a parcelled instance carries no data.
 */
package com.dalbetra.banksmart.android.core.domain.model.smart_qr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SmartQrModel : Parcelable
