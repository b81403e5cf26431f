/*
 * Opens an image picker as soon as it is created, with cropping, compression and a 1080×1080 size
 * cap, and asks for permissions first if they are missing. The picker and crop screens report back
 * through onActivityResult. Every outcome there ends in one of the submitResult overloads. Each
 * one writes "intent_result", "intent_message" and "intent_image_uri" into the returned Intent,
 * lets subclasses add extras through putExtraIntentData, sets the result and finishes. Subclasses
 * can change the picker options, the selection handling and the crop step through the open
 * methods.
 */
package com.dalbetra.banksmart.android.core.helper

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityImagePickerBinding
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.github.dhaval2404.imagepicker.ImagePicker
import com.yalantis.ucrop.UCrop
import java.io.File

open class ImagePickerActivity : AppCompatActivity() {

    /**
     * The URI of the last picked image, sent by the three-argument submitResult; null if nothing
     * was picked.
     */
    protected var imageSelectedUri: Uri? = null

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With no data Intent, the method returns without setting a result or finishing.
        if (null == data) {
            return
        }

        when (requestCode) {
            REQUEST_CODE_IMAGE_PICKER -> when (resultCode) {
                RESULT_OK -> onImageSelected(data)
                // On cancel, the picker's own error text is passed back as the message with result
                // false.
                RESULT_CANCELED -> submitResult(data, false, ImagePicker.getError(data))
                // Result code 64 is logged and reported the same way as a cancel.
                64 -> {
                    println("This is error ${ImagePicker.getError(data)}")
                    submitResult(data, false, ImagePicker.getError(data))
                }
                else -> submitResult(data, false, getString(R.string.error_general))
            }

            // This is the result of the UCrop screen started by cropImage.
            UCrop.REQUEST_CROP ->
                when (resultCode) {
                    RESULT_OK -> {
                        val croppedImageUri = UCrop.getOutput(data)
                            ?: run {
                                submitResult(data, false, getString(R.string.error_general))
                                return
                            }
                        // Uses the URI overload, so the cropped file is returned rather than
                        // imageSelectedUri.
                        submitResult(data, true, "", croppedImageUri)
                    }

                    UCrop.RESULT_ERROR -> {
                        val error = UCrop.getError(data)!!
                        submitResult(data, false, error.message)
                    }

                    else -> submitResult(data, false, getString(R.string.error_general))
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityImagePickerBinding>(
            this,
            R.layout.activity_image_picker
        )

        openImagePickerDialog()
    }

    protected open fun cropImage(source: Uri?) {
        // The destination is always the file "cropped" in cacheDir, so each crop overwrites the
        // previous one.
        val destination = Uri.fromFile(File(cacheDir, "cropped"))
        UCrop.of(source!!, destination)
            .start(this);

    }

    /**
     * The base class returns the picked URI right away. The picker's own crop() step has already
     * run.
     */
    protected open fun onImageSelected(data: Intent) {
        val sourceUri = data.data!!
        imageSelectedUri = sourceUri
        submitResult(data, true, "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionUtils.REQUEST_CODE_PROFILE_IMAGE) {
            // Both of the first two grants must be given. Otherwise an error is shown and the
            // activity finishes without setting a result.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                openImagePickerDialog()
            } else {
                NotificationUtils.showErrorInfo(
                    this,
                    getString(R.string.error_permission_not_granted)
                )
                finish()
            }
        }
    }

    protected open fun openImagePickerDialog() {
        if (PermissionUtils.hasPermissionForProfileImage(this)) {
            ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start(REQUEST_CODE_IMAGE_PICKER)
        } else {
            // The answer arrives in onRequestPermissionsResult, which reopens the picker when both
            // grants are given.
            PermissionUtils.requestPermissionsForProfileImage(this)
        }
    }


    /**
     * An empty hook; subclasses add their own extras to every result.
     */
    protected open fun putExtraIntentData(data: Intent) {

    }

    protected fun submitResult(data: Intent, result: Boolean, message: String?, imageUri: Uri) {
        data.putExtra("intent_result", result)
        data.putExtra("intent_message", message)
        data.putExtra("intent_image_uri", imageUri)
        putExtraIntentData(data)
        // RESULT_OK is set even for failures, so callers must read "intent_result" to tell success
        // from failure.
        setResult(RESULT_OK, data)
        finish()
    }

    private fun submitResult(data: Intent, result: Boolean, message: String?) {
        data.putExtra("intent_result", result)
        data.putExtra("intent_message", message)
        data.putExtra("intent_image_uri", imageSelectedUri)
        putExtraIntentData(data)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Finishing without setResult leaves the activity's default result, RESULT_CANCELED.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        const val REQUEST_CODE_IMAGE_PICKER = 666
    }
}
