package com.dalbetra.banksmart.android.core.view.static_image_view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What StaticImagePickerFragment shows for its two image fields (e.g. a document's front and
 * back): each field's label and hint, and the upload icon.
 */
@Parcelize
data class StaticImageViewModel(
    val firstLabelName: String,
    val firstImageHintDescription: String,
    val secondLabelName: String,
    val secondImageHintDescription: String,
    val uploadIconRes: Int
) : Parcelable
