/*
 * Fills profile picture views for the signed-in customer. The two setProfileImage overloads fetch
 * customer info through CustomerInfoUc on the IO scheduler. They then switch to the main thread
 * before touching the view and log any error. setProfileShapeableImageView instead works
 * synchronously and uses a SharedPreferences flag. Only the account-number overload writes the
 * shared profileImagePath field.
 */
package com.dalbetra.banksmart.android.core.helper.profileimage

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import imageview.avatar.com.avatarimageview.Avatar
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.android.material.imageview.ShapeableImageView
import imageview.avatar.com.avatarimageview.AvatarImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ProfileImageManager(private val customerInfoUc: CustomerInfoUc) {
    /**
     * Set only by the account-number overload of setProfileImage, so it stays empty until that
     * subscription first succeeds.
     */
    private var profileImagePath: String = ""
    @SuppressLint("CheckResult")
    fun setProfileImage(avatarImageView: AvatarImageView) {
        // The returned Disposable is not kept, which is what the CheckResult suppression covers;
        // the third component of the customer info is destructured as the name.
        customerInfoUc
            .getCustomerInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (_, _, customerName) ->
                val file = ImageUtils.getProfileImageFile(avatarImageView.context)
                // A null or missing file falls back to the literal "image" source, still labelled
                // with the customer name.
                avatarImageView.setAvatar(
                    Avatar(
                        if (file?.exists() == true) "file://${file.absolutePath}" else "image",
                        customerName
                    )
                )
            }, { throwable ->
                Logger.error(
                    throwable
                )
            })
    }


    @SuppressLint("CheckResult")
    fun setProfileShapeableImageView(
        imageView: ShapeableImageView,
        sharedPreferences: SharedPreferences
    ) {

        // The flag defaults to false, so with no stored value the view is left untouched.
        val imageUploadStatus = sharedPreferences.getBoolean("imageUploadStatus", false)
        val file = ImageUtils.getProfileImageFile(imageView.context)
        if (imageUploadStatus) {
            val uri = Uri.fromFile(file)
            imageView.setImageURI(uri)
        }
    }

    @SuppressLint("CheckResult")
    fun setProfileImage(avatarImageView: AvatarImageView, accountNumber: String) {
        customerInfoUc
            .getCustomerInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (_, _, customerName) ->
                val path1 = Environment.getExternalStorageDirectory().absolutePath
                // path2 is joined to the name with no separator, so it has to end with a slash:
                // "/storage/emulated/0", "dir/" and "  Ann " give
                // "/storage/emulated/0/dir/Ann.jpg".
                val path2 = ApplicationConfiguration.getProfileImageDirectory()
                // The image file is named after the trimmed customer name
                profileImagePath = "$path1/$path2${customerName.trim { it <= ' ' }}.jpg"
                val file = File(profileImagePath)
                // Creates any missing directories and ignores the result; a missing file gets
                // "image" followed by the absolute path, and the label is the account number, not
                // the name.
                file.parentFile?.mkdirs()
                if (file.exists()) avatarImageView.setAvatar(
                    Avatar(
                        "file://${file.absolutePath}",
                        accountNumber
                    )
                )
                else avatarImageView.setAvatar(Avatar("image${file.absolutePath}", accountNumber))
            }, { throwable ->
                Logger.error(
                    throwable
                )
            })
    }
}
