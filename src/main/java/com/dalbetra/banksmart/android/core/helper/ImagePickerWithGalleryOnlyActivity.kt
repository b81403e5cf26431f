package com.dalbetra.banksmart.android.core.helper

import android.content.Intent
import com.dalbetra.banksmart.android.core.utils.PermissionUtils

class ImagePickerWithGalleryOnlyActivity : ImagePickerActivity() {
    override fun openImagePickerDialog() {
        if (PermissionUtils.hasPermissionForProfileImage(this)) {
            vg.a_2.a.b(this)
                .f()
                .k(wg.a_2.GALLERY)
                .e(1024)
                .j(1080, 1080)
                .m(REQUEST_CODE_IMAGE_PICKER)
        } else {
            PermissionUtils.requestPermissionsForProfileImage(this)
        }
    }

    override fun putExtraIntentData(data: Intent) {
        data.putExtra(
            "INTENT_IMAGE_PICKER_PROVIDER",
            "IMAGE_PICKER_GALLERY"
        )
    }
}
