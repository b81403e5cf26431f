/*
 * Reuses the profile-image onboarding screen to pick a cover picture instead. It overrides the
 * parent's hooks: `setupViews` swaps the visible placeholder and texts, `onUserImageClick` opens
 * the picker, `processImage` handles the returned Intent, and `onContinueBtnClick` moves on. On a
 * good result, the username and image URI are saved as JSON in `SharedPreferences` before the
 * preview is shown.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.onboarding

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.onboarding.OnboardingContainerActivity
import com.dalbetra.brarilia.android.login.onboarding.OnboardingProfileImageSetupFragment
import org.koin.android.ext.android.inject
import java.io.FileNotFoundException
import com.google.gson.Gson

class OnboardingCoverImageSetupFragment : OnboardingProfileImageSetupFragment() {
    private val gson: Gson by inject()
    private val mSharedPreferences: SharedPreferences by inject()

    companion object {
        fun getInstance(): OnboardingCoverImageSetupFragment {
            return OnboardingCoverImageSetupFragment()
        }
    }

    /**
     * Hides both placeholder icons and the profile slot so that only the cover preview shows
     * inside the shared container.
     */
    private fun loadCoverImage(uri: Uri) {
        mBinding.ivProfile.visibility = View.INVISIBLE
        mBinding.ivCover.visibility = View.INVISIBLE
        mBinding.profileImageContainer.visibility = View.VISIBLE
        mBinding.profileImage.visibility = View.GONE
        mBinding.coverImage.visibility = View.VISIBLE

        Glide.with(requireContext())
            .load(uri)
            .into(mBinding.coverImage)
    }

    /**
     * Accepts the result only when `intent_result` is true and a non-null `intent_image_uri` is
     * present; otherwise the picker's `intent_message` is shown as the error text.
     */
    override fun processImage(data: Intent) {
        if (data.getBooleanExtra("intent_result", false)
            && data.hasExtra("intent_image_uri")
            && data.getParcelableExtra<Uri>("intent_image_uri") != null
        ) {
            try {
                val uri =
                    data.getParcelableExtra<Uri>("intent_image_uri")!!

                val jsonObject: MutableMap<String, String?> = mutableMapOf()
                // Requires the host to be `OnboardingContainerActivity`; any other host makes this
                // cast throw `ClassCastException`.
                jsonObject["username"] = (requireContext() as OnboardingContainerActivity).username
                jsonObject["documentImage"] = uri.toString()
                val data = gson.toJson(jsonObject)
                mSharedPreferences.edit().putString("imageData", data).apply()
                // Continue appears only after an image has been accepted.
                mBinding.btnContinue.visibility = View.VISIBLE
                loadCoverImage(uri)
            } catch (ex: FileNotFoundException) {
                Logger.error(ex)
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_general)
                )
            }
        } else {
            NotificationUtils.errorDialog(
                requireContext(),
                data.getStringExtra("intent_message")
            )
        }
    }

    /**
     * Runs in place of the parent's view setup, so the cover icon and cover wording replace the
     * profile ones.
     */
    override fun setupViews() {
        mBinding.ivProfile.visibility = View.GONE
        mBinding.ivCover.visibility = View.VISIBLE
        mBinding.tvEmailSetup.text = getString(R.string.lo_upload_your_cover_picture)
        mBinding.btnSelectImage.text = getString(R.string.lo_btn_upload_cover_picture)
    }

    override fun onContinueBtnClick() {
        nextPage()
    }

    override fun onUserImageClick() {
        // The result returns with `REQUEST_CODE_IMAGE_PICKER_ACTIVITY` and is expected to reach
        // `processImage` through the parent.
        Router.getInstance(requireContext())
            .openImagePickerWithCameraFixedResolution(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }
}
