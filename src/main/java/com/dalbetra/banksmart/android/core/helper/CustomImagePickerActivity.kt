/*
 * Image picker activity that asks the ImagePicker library for a 16:9 crop, and requests
 * profile-image permissions first when they are missing.
 */
package com.dalbetra.banksmart.android.core.helper

import android.content.Intent
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.github.dhaval2404.imagepicker.ImagePicker

class CustomImagePickerActivity : ImagePickerActivity() {

    companion object {
        private const val REQUEST_CODE_IMAGE_PICKER = 666
    }

    override fun onImageSelected(data: Intent) {
        // The picked URI is stored in imageSelectedUri and passed to submitResult with a true flag
        // and an empty string.
        imageSelectedUri = data.data!!
        submitResult(data, true, "", imageSelectedUri!!)
    }

    override fun openImagePickerDialog() {
        if (PermissionUtils.hasPermissionForProfileImage(this))
            ImagePicker.with(this)
                .crop(16F, 9F).start(CustomImagePickerActivity.REQUEST_CODE_IMAGE_PICKER)
        else
            PermissionUtils.requestPermissionsForProfileImage(this)
    }
}
