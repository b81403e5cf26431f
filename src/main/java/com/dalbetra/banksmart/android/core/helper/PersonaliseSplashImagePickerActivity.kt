/*
 * Picks an image for a personalised splash screen. The picker opens only when the profile-image
 * permission is held and crops to a 9:16 portrait ratio; otherwise it requests the permission. The
 * chosen image URI is sent straight back as the result.
 */
package com.dalbetra.banksmart.android.core.helper

import android.content.Intent
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.github.dhaval2404.imagepicker.ImagePicker

class PersonaliseSplashImagePickerActivity : ImagePickerActivity() {

    override fun onImageSelected(data: Intent) {
        // The picked URI is required, and a result without one throws here.
        imageSelectedUri = data.data!!
        submitResult(data, true, "", imageSelectedUri!!)
    }

    override fun openImagePickerDialog() {
        if (PermissionUtils.hasPermissionForProfileImage(this))
            ImagePicker.with(this)
                    .crop(9f, 16f)
                    .start(REQUEST_CODE_IMAGE_PICKER)
        else
            PermissionUtils.requestPermissionsForProfileImage(this)
    }

    companion object {
        private const val REQUEST_CODE_IMAGE_PICKER: Int = 666
    }
}
