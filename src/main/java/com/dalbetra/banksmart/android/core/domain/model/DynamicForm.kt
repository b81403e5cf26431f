/*
 * Describes a server-driven form: its URLs and paths, flags for image upload, the account number
 * field, confirmation and authentication, and its list of fields. @Parcelize makes it Parcelable,
 * and accountNumberLabel is its only nullable value.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicForm(
    var url: String = "",
    var bookingUrl: String = "",
    var intermediateDataUrl: String = "",
    var termsAndConditionPath: String = "",
    var imageUploadPath: String = "",
    var hasImageUpload: Boolean = false,
    var displayAccountNumberField: Boolean = false,
    var displayPrimaryAccountNumberOnly: Boolean = false,
    var accountNumberLabel: String? = null,
    var displayConfirmation: Boolean = false,
    var displayBookingDataInConfirmation: Boolean = false,
    var askAuthentication: Boolean = false,
    var fields: List<DynamicFormField> = emptyList()
) : Parcelable
