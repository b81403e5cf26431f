/*
 * Runs the same picking flow as ImagePickerActivity, but limits the picker to the gallery. It also
 * tags every result with a provider extra so callers can tell which picker produced it.
 */
package com.dalbetra.banksmart.android.core.helper

import android.content.Intent
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePickerWithGalleryOnlyActivity : ImagePickerActivity() {
    /**
     * Same permission check and limits as the base method, with ImageProvider.GALLERY added so the
     * camera is not offered.
     */
    override fun openImagePickerDialog() {
        if (PermissionUtils.hasPermissionForProfileImage(this)) {
            ImagePicker.with(this)
                .crop()
                .provider(ImageProvider.GALLERY)
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start(REQUEST_CODE_IMAGE_PICKER)
        } else {
            PermissionUtils.requestPermissionsForProfileImage(this)
        }
    }

    /**
     * Runs inside both submitResult overloads, so successes and failures alike carry
     * "INTENT_IMAGE_PICKER_PROVIDER" set to "IMAGE_PICKER_GALLERY".
     */
    override fun putExtraIntentData(data: Intent) {
        data.putExtra(
            "INTENT_IMAGE_PICKER_PROVIDER",
            "IMAGE_PICKER_GALLERY"
        )
    }
}
