/*
 * Lets the user pick one JPEG or PNG image, crop it, and upload it as an attachment under the
 * "EVOUCHER" type. Tapping the add area checks permissions and opens the Matisse picker. The
 * picked image goes through UCrop, and onActivityResult routes the crop result to processImage.
 * That method stores the file in imageData and sets uploadDocumentVm.imageSelected to true.
 * Continue validates the image, builds an Attachment, compresses it and uploads it; the success
 * observer saves the returned file names and fires documentUploadedSuccess. imageData and
 * imageSelected are the shared state, and imageSelected decides whether tapping the add area opens
 * the picker.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher.depositordocument

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.MyGlideEngine
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.save_data.SaveDataVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentDepositorDocumentBinding
import com.yalantis.ucrop.UCrop
import java.io.File
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import org.koin.android.ext.android.inject

class DepositorDocumentFragment : BaseFragment<FragmentDepositorDocumentBinding>() {
    private val uploadDocumentVm: UploadDocumentVm by inject()
    private val saveDataVm: SaveDataVm by inject()

    /**
     * Each is set to a fresh Event(true): the first after a successful upload, the second when the
     * back button is pressed.
     */
    val documentUploadedSuccess = SingleLiveEvent<Event<Boolean>>()
    val documentUploadCancel = SingleLiveEvent<Event<Boolean>>()

    /**
     * Holds at most one entry, under key IMAGE. processImage puts it and the clear button removes
     * it, and validateDocument treats an empty map as no document chosen.
     */
    private val imageData = mutableMapOf<String, File>()

    private fun openImagePickerDialog() {
        if (PermissionUtils.hasPermissionForChooseImage(requireContext())) {
            // Opens the JPEG/PNG image picker; the result arrives in onActivityResult
            Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .imageEngine(MyGlideEngine())
                .thumbnailScale(0.5f)
                .countable(true)
                .capture(false)
                .maxSelectable(1)
                .captureStrategy(CaptureStrategy(true, ApplicationConfiguration.fileProvider))
                .forResult(REQUEST_CODE_IMAGE_PICKER)
        } else {
            // Storage and camera are requested together in this order, and
            // onRequestPermissionsResult reads their results at indices 0 and 1.
            requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA), REQ_CODE_CHOOSE_IMAGE)

        }
    }

    /**
     * Takes the cropped output URI from the UCrop result and copies it into a file from ImageUtils
     * so it can be opened later for upload. It then shows the preview and sets imageSelected to
     * true, which makes later taps on the add area do nothing until the image is cleared.
     */
    private fun processImage(intent: Intent) {
        val uri = UCrop.getOutput(intent)
        val file = ImageUtils.getImagedSavedFile(requireContext(), "image")
        ImageUtils.saveFile(requireContext(), uri!!, file)
        imageData[IMAGE] = file
        mBinding.ivSelectedImage.setImageURI(uri)
        uploadDocumentVm.imageSelected.value = true
    }

    /**
     * Shows the localized "select document" error and returns false when no image is stored, so
     * Continue uploads nothing.
     */
    private fun validateDocument(): Boolean {
        if (imageData.isEmpty()) {
            val notification = NotificationUtils
            val requireContext = requireContext()
            notification.showErrorInfo(requireContext, getString(R.string.fe_di_ba_select_document_for_identification))
            return false
        }
        return true
    }

    /**
     * The crop destination is a single file named "cropped" in the cache directory, so each new
     * crop writes to the same path. Because the crop is started with this fragment, its result
     * comes back to onActivityResult as UCrop.REQUEST_CROP.
     */
    fun cropImage(uri: Uri?) {
        val tmpDir = File(requireContext().cacheDir, "cropped")
        val destination = Uri.fromFile(tmpDir)
        UCrop.of(uri!!, destination).start(requireContext(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no result intent there is nothing to read, so handling stops and no error is shown
        // for either request code.
        if (data == null) return
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                if (resultCode == Activity.RESULT_OK) {
                    processImage(data)
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // On a crop error, the message of the Throwable that UCrop packed into the
                    // intent is shown to the user.
                    val throwable: Throwable = UCrop.getError(data)!!
                    NotificationUtils.showErrorInfo(requireContext(), throwable.message)
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), "Something went wrong. Try Again.")
                }
            }
            REQUEST_CODE_IMAGE_PICKER -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker allows one selection, so only the first returned URI is sent on
                    // to cropping.
                    cropImage(Matisse.obtainResult(data)[0])
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), "Something went wrong. Try Again.")
                }
            }
        }
    }

    companion object {
        private const val IMAGE = "image"

        private const val REQ_CODE_SELECT_IMAGE = 111
        private const val REQ_CODE_CHOOSE_IMAGE = 999

        private const val REQUEST_CODE_IMAGE_PICKER = 666

        /**
         * Each access builds a new fragment instance.
         */
        val instance: DepositorDocumentFragment
            get() = DepositorDocumentFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        mBinding.vm = uploadDocumentVm
        // Registers the view model as a lifecycle observer of this fragment.
        lifecycle.addObserver(uploadDocumentVm)
        return mBinding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQ_CODE_CHOOSE_IMAGE -> {
                // The results follow the order of the requested array, so index 0 is storage and
                // index 1 is camera. The picker opens only when both are granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    openImagePickerDialog()
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_permission_not_granted))
                }
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.rlAddImage.setOnClickListener {
            // A null imageSelected ignores the tap; only an explicit false opens the picker.
            if (uploadDocumentVm.imageSelected.value != null) {
                if (!uploadDocumentVm.imageSelected.value!!) {
                    openImagePickerDialog()
                }
            }
        }
        mBinding.ivClearImage.setOnClickListener {
            imageData.remove(IMAGE)
            // Resource 0 clears the preview drawable.
            mBinding.ivSelectedImage.setImageResource(0)
            uploadDocumentVm.imageSelected.value = false
        }
        mBinding.btnBack.setOnClickListener {
            documentUploadCancel.value = Event(true)
        }
        mBinding.btnContinue.setOnClickListener {
            if (validateDocument()) {
                // All values of imageData are collected, but the map holds only the IMAGE key, and
                // validateDocument has just made sure it is not empty, so fileList[0] exists.
                val fileList = mutableListOf<File>().apply {
                    imageData.forEach { (_, v) -> add(v) }
                }
                val imageFile = fileList[0]
                val fileUri = Uri.fromFile(imageFile)
                val fileName = imageFile.name
                val attachment = listOf(
                    Attachment(
                        fileName,
                        requireContext().contentResolver.openInputStream(fileUri)!!,
                        fileUri
                    )
                )
                // The callback receives the compressed attachments, and only the first is uploaded
                // with type "EVOUCHER". Success or failure comes back through the observers in
                // setupObservers.
                compressAttachmentAndProceed(attachment) {
                    uploadDocumentVm.uploadSingleAttachment(it[0], "EVOUCHER")
                }
            }
        }
    }

    override fun setupObservers() {
        uploadDocumentVm.loading.observe(this, loadingObs)
        uploadDocumentVm.uploadDocumentSuccess.observe(this) {
            // The returned file names are stored under the key "fileNames" in saveDataVm before
            // success is signaled.
            saveDataVm.appendData(mutableMapOf<String, Any>("fileNames" to it.fileNames))
            documentUploadedSuccess.value = Event(true)
        }
        uploadDocumentVm.uploadDocumentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
    }

    override fun setupViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_depositor_document
    }
}
