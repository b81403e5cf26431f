/*
 * Opens a gallery-only image picker when the profile-image permission is held. The image is
 * compressed to the 1024 limit, and its width and height are capped at 1080. Without the
 * permission, it requests the permission instead.
 */
package com.dalbetra.banksmart.android.core.helper

import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.github.dhaval2404.imagepicker.ImagePicker

class SquareCropImagePickerActivity : ImagePickerActivity() {

    override fun openImagePickerDialog() {
        if (PermissionUtils.hasPermissionForProfileImage(this))
            ImagePicker.with(this)
                    .galleryOnly()
                    .compress(1024)
                    .maxResultSize(1080, 1080)
                    .start(REQUEST_CODE_IMAGE_PICKER)
        else
            PermissionUtils.requestPermissionsForProfileImage(this)
    }

    companion object {
        private const val REQUEST_CODE_IMAGE_PICKER: Int = 666
    }
}
