/*
 * Lets the user pick or take a profile photo during onboarding, keeps a local copy, shows it as a
 * preview and uploads a compressed version when Continue is pressed. The picker result comes back
 * through onActivityResult into processImage. processImage saves the photo to imageFile, sets
 * isImageChanged, shows Continue and marks the host activity's imageChanged. onContinueBtnClick
 * then reads the file back as an Attachment and passes it to UploadDocumentVm. On success, a
 * dialog callback moves on through nextPage, while "do later" calls nextPage straight away. The
 * host must be OnboardingContainerActivity, since nextPage and processImage cast the context to
 * it.
 */
package com.dalbetra.brarilia.android.login.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingProfileImageSetupBinding
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileNotFoundException

open class OnboardingProfileImageSetupFragment : BaseFragment<FragmentOnboardingProfileImageSetupBinding>() {

    companion object {
        fun getInstance() = OnboardingProfileImageSetupFragment()
    }

    private val profileImageManager by inject<ProfileImageManager>()
    protected val customerInfoVm by inject<CustomerInfoVm>()
    private val uploadDocumentVm by inject<UploadDocumentVm>()
    /**
     * Set only by processImage, and read by onContinueBtnClick, so pressing Continue before a
     * successful pick shows the "image not selected" error.
     */
    private var imageFile: File? = null
    private var isImageChanged = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_onboarding_profile_image_setup
    }

    /**
     * Cancelled picks, a null Intent or another request code are ignored, so any earlier chosen
     * image and flags stay as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY) {
                processImage(data)
            }
        }
    }

    /**
     * The context is cast to OnboardingContainerActivity, so the fragment must be hosted there;
     * subclasses can override the step that follows.
     */
    open protected fun nextPage() {
        (requireContext() as OnboardingContainerActivity).loadFragment()
    }

    override fun setupEventListeners() {
        mBinding.btnDoLater.setOnClickListener {
            nextPage()
        }

        mBinding.btnSelectImage.setOnClickListener {
            onUserImageClick()
        }

        mBinding.btnContinue.setOnClickListener {
            onContinueBtnClick()
        }
    }

    /**
     * The upload success, failure and loading observers use this fragment as lifecycle owner, and
     * a success dialog only moves on once the user closes it.
     */
    override fun setupObservers() {
        customerInfoVm.fetchCustomerInfo()
        uploadDocumentVm.apply {
            uploadDocumentSuccess.observe(this@OnboardingProfileImageSetupFragment) {
                NotificationUtils.successDialogWithCallback(
                    requireContext(),
                    it.message
                ) {
                    nextPage()
                }
            }
            uploadDocumentFailure.observe(this@OnboardingProfileImageSetupFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
            loading.observe(this@OnboardingProfileImageSetupFragment, getLoadingObs())
        }
    }

    override fun setupViews() {

    }

    /**
     * Hides ivProfile and shows profileImageContainer so the container takes its place;
     * profileImageManager then fills profileImage.
     */
    private fun loadImage() {
        mBinding.apply {
            ivProfile.visibility = View.INVISIBLE
            profileImageContainer.visibility = View.VISIBLE
            profileImageManager.setProfileImage(this.profileImage)
        }

    }

    /**
     * isImageChanged false shows an error, while true with a null imageFile does nothing.
     * Otherwise the saved file is opened through the content resolver by its file Uri and wrapped
     * with its name.
     */
    open protected fun onContinueBtnClick() {
        if (isImageChanged) {
            if (imageFile != null) {
                try {
                    val imageFileUri = Uri.fromFile(imageFile)
                    val imageName = imageFile!!.name
                    val bis =
                        requireContext().contentResolver.openInputStream(imageFileUri)
                    val attachment = Attachment(imageName, bis!!, imageFileUri)
                    // Compress the picked image before uploading the first resulting attachment
                    compressAttachmentAndProceed(listOf(attachment)) { list ->
                        uploadDocumentVm.uploadProfilePicture(list[0])
                    }

                } catch (e: FileNotFoundException) {
                    Logger.error(e)
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_general)
                    )
                }
            }
        } else {
            NotificationUtils.errorDialog(
                requireContext(),
                getString(R.string.fe_lo_image_not_selected)
            )
        }
    }

    open protected fun onUserImageClick() {
        Router.getInstance(requireContext()).openImagePickerWithCamera(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }

    open protected fun processImage(data: Intent) {
        // The picker reports success through the "intent_result" extra; on failure its
        // "intent_message" text is shown instead.
        if (data.getBooleanExtra("intent_result", false)) {
            try {
                imageFile = ImageUtils.getProfileImageFile(requireContext())
                // imageFile is assigned before the copy, so if saveFile throws, imageFile already
                // points to the new file while isImageChanged and the Continue button keep their
                // earlier state.
                ImageUtils.saveFile(requireContext(), data.data!!, imageFile)
                isImageChanged = true
                mBinding.btnContinue.visibility = View.VISIBLE
                (requireContext() as OnboardingContainerActivity).imageChanged.value = true
                loadImage()
            } catch (e: FileNotFoundException) {
                Logger.error(e)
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
}
