/*
 * Lets the user pick two images, a FRONT and a BACK one, each into its own upload field, and
 * exposes them as Attachment lists. A tap on an upload layout stores the side in
 * globalDocumentMode and asks for permissions, or opens the picker directly on older devices. The
 * permission callback opens the picker. onActivityResult re-encodes the chosen image into a JPEG
 * in the cache directory, and setImageToImagePickerField then shows it and hands it to addFile,
 * which updates attachmentMap and the three live events. globalDocumentMode is the only link
 * between these asynchronous callbacks, so the result always goes to the side of the latest
 * request.
 */
package com.dalbetra.banksmart.android.core.view.static_image_view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View

import androidx.annotation.RequiresApi

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentStaticImagePickerBinding
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.ImagePreviewBottomSheet
import com.dalbetra.banksmart.android.core.view.common.ImagePreviewFragment

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class StaticImagePickerFragment : BaseFragment<FragmentStaticImagePickerBinding>() {

    /**
     * Holds the last path segment of the most recent Uri given to addFile; for a picked image this
     * is the generated "<uuid>.jpg" name.
     */
    protected var fileName: String? = null
    private var staticImageViewModel: StaticImageViewModel? = null
    /**
     * Keyed by CtznDocumentMode values; each value is a one-element list, and a new pick for the
     * same side replaces the previous list.
     */
    protected var attachmentMap: MutableMap<String, List<Attachment>> = HashMap()
    /**
     * Empty until the first request; empty matches neither side, so the permission callback then
     * opens nothing.
     */
    private var globalDocumentMode: String = ""
    protected var frontAttachmentMap: MutableMap<String, List<Attachment>> = HashMap()
    /**
     * After a BACK pick, addFile points this at attachmentMap itself, so both names share one map
     * holding both sides.
     */
    protected var backAttachmentMap: MutableMap<String, List<Attachment>> = HashMap()

    companion object {
        private const val STATIC_IMAGE_VIEW_DATA = "STATIC_IMAGE_VIEW_DATA"
        // The model must arrive through these arguments: onViewCreated reads it back, and the
        // preview listeners dereference staticImageViewModel with !!.
        fun getInstance(data: StaticImageViewModel): StaticImagePickerFragment {
            val fragment = StaticImagePickerFragment()
            val bundle = Bundle()
            bundle.putParcelable(STATIC_IMAGE_VIEW_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Views are filled in setupData, called from onViewCreated, rather than here.
     */
    override fun setupViews() {

    }

    /**
     * These strings are both the values of globalDocumentMode and the keys of attachmentMap.
     */
    object CtznDocumentMode {
        const val FRONT = "FRONT"
        const val BACK = "BACK"
    }

    /**
     * After each successful addFile, the first event gets the FRONT list, the second gets the BACK
     * list and the third gets the whole map.
     */
    val firstAttachmentListLiveData = SingleLiveEvent<Event<List<Attachment>>>()
    val secondAttachmentListLiveData = SingleLiveEvent<Event<List<Attachment>>>()
    val allAttachmentLiveData = SingleLiveEvent<Event<Map<String, List<Attachment>>>>()

    override fun setupEventListeners() {
        // Each upload layout starts the pick flow, tagged with its own side.
        mBinding.frontImageFieldContainer.ltFfIuUploadLayout.setOnClickListener {
            requestImageSelection(CtznDocumentMode.FRONT)
        }
        mBinding.backImageFieldContainer.ltFfIuUploadLayout.setOnClickListener {
            requestImageSelection(CtznDocumentMode.BACK)
        }

        // The sample preview buttons open an ImagePreviewFragment with an empty callback;
        // setupData hides both of these buttons.
        mBinding.frontImageFieldContainer.ltFfIuPreviewSample.setOnClickListener {
            ImagePreviewFragment {}.showNow(childFragmentManager, "")
        }
        mBinding.backImageFieldContainer.ltFfIuPreviewSample.setOnClickListener {
            ImagePreviewFragment {}.showNow(childFragmentManager, "")
        }
    }

    /**
     * On API 23 and up, the picker opens only later, from onRequestPermissionsResult with request
     * code 21. READ_MEDIA_IMAGES is requested on API 33 and up, and READ_EXTERNAL_STORAGE below
     * that.
     */
    protected fun requestImageSelection(documentMode: String) {
        globalDocumentMode = documentMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 21
            )
        } else {
            selectImage(documentMode)
        }
    }

    /**
     * The result comes back to onActivityResult under this request code, where the side is read
     * from globalDocumentMode.
     */
    private fun selectImage(documentMode: String) {
        Router.getInstance(requireContext()).openImagePickerWithCamera(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, other request codes and null data are ignored without any message.
        if (resultCode == RESULT_OK) {
            if (requestCode == IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY) {
                if (data != null) {
                    try {
                        val selectedImageUri = data.data
                        // A random name makes each pick write a new cache file; files from earlier
                        // picks are not removed here.
                        val fileNameLast = UUID.randomUUID().toString() + ".jpg"
                        val dest = File(
                            ctx.cacheDir,
                            fileNameLast
                        )
                        // A result with no Uri throws at !!, which the outer catch turns into the
                        // load-error message.
                        val selectedImageStream = ctx.contentResolver.openInputStream(
                            selectedImageUri!!
                        )
                        // use closes the input stream. Any readable format is re-encoded as JPEG
                        // at quality 90. If decodeStream returns null, compress throws, the
                        // partial file is deleted, and the rethrown error reaches the outer catch.
                        selectedImageStream.use {
                            val out: FileOutputStream = FileOutputStream(dest)
                            try {
                                val selectedBitmap = BitmapFactory.decodeStream(selectedImageStream)
                                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                                out?.flush()
                            } catch (e: Exception) {
                                dest.delete()
                                throw e
                            } finally {
                                out?.close()
                            }
                        }
                        // This runs only after the copy is fully written and both streams are
                        // closed.
                        manageImage(Uri.fromFile(dest), globalDocumentMode)

                    } catch (e: Exception) {
                        Logger.error(e)
                        NotificationUtils.showErrorInfo(ctx, getString(R.string.error_failed_to_load_image))
                    }
                }
            }
        }
    }

    private fun manageImage(actualImageUri: Uri, mode: String) {
        setImageToImagePickerField(actualImageUri, mode)
    }

    /**
     * A mode other than FRONT or BACK changes no view but still reaches addFile.
     */
    protected fun setImageToImagePickerField(fileUri: Uri, globalDocumentMode: String) {
        if (globalDocumentMode == CtznDocumentMode.FRONT) {
            ViewUtils.setVisible(mBinding.frontImageFieldContainer.ltFfIuUploadLayout, false)
            ViewUtils.setVisible(mBinding.frontImageFieldContainer.ltFfIuImage, true)
            mBinding.frontImageFieldContainer.ltFfIuImage.setImageURI(fileUri)
        }

        if (globalDocumentMode == CtznDocumentMode.BACK) {
            ViewUtils.setVisible(mBinding.backImageFieldContainer.ltFfIuUploadLayout, false)
            ViewUtils.setVisible(mBinding.backImageFieldContainer.ltFfIuImage, true)
            mBinding.backImageFieldContainer.ltFfIuImage.setImageURI(fileUri)
        }
        // Only the preview listener of the side picked in this call is set again, and it captures
        // the Uri picked in this call; the other side keeps previewing its own Uri.
        if (globalDocumentMode == CtznDocumentMode.FRONT) {
            mBinding.frontImageFieldContainer.ltFfIuImage.setOnClickListener {
                ImagePreviewBottomSheet(staticImageViewModel!!.firstLabelName, fileUri) {
                    requestImageSelection(CtznDocumentMode.FRONT)
                }.showNow(childFragmentManager, "")
            }
        }

        if (globalDocumentMode == CtznDocumentMode.BACK) {
            mBinding.backImageFieldContainer.ltFfIuImage.setOnClickListener {
                ImagePreviewBottomSheet(staticImageViewModel!!.secondLabelName, fileUri) {
                    requestImageSelection(CtznDocumentMode.BACK)
                }.showNow(childFragmentManager, "")
            }
        }

        addFile(fileUri, globalDocumentMode)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun frontBackCameraAfterPermissionGrated() {
        if (globalDocumentMode == CtznDocumentMode.FRONT)
            selectImage(CtznDocumentMode.FRONT)
        if (globalDocumentMode == CtznDocumentMode.BACK)
            selectImage(CtznDocumentMode.BACK)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 21 must match the one in requestImageSelection. Only grantResults[0], the media or
        // storage permission, is checked, so the picker opens whatever the CAMERA result is.
        if (requestCode == 21) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                frontBackCameraAfterPermissionGrated()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_permission_not_granted)
                )
            }
        }
    }

    /**
     * Builds an Attachment from the Uri's last path segment, an input stream newly opened on it,
     * and the Uri itself. A null Uri or a failed open throws; the error is only logged, and no map
     * or event is updated. The opened stream is stored in the Attachment and not closed here.
     */
    protected fun addFile(
        fileDataUri: Uri?,
        globalDocumentMode: String
    ) {
        try {
            fileName = fileDataUri?.lastPathSegment
            val attachment = Attachment(
                fileName!!, fileDataUri?.let {
                    ctx.contentResolver
                        .openInputStream(it)
                }!!, fileDataUri
            )
            // A new list per call means the side's previous Attachment is dropped, not appended
            // to.
            val attachments = ArrayList<Attachment>()
            attachments.clear()
            attachments.add(attachment)

            if (globalDocumentMode == CtznDocumentMode.FRONT) {
                attachmentMap[CtznDocumentMode.FRONT] = attachments
                firstAttachmentListLiveData.value = Event(attachments)
            }
            if (globalDocumentMode == CtznDocumentMode.BACK) {
                attachmentMap[CtznDocumentMode.BACK] = attachments
                // From here on, backAttachmentMap and attachmentMap are the same object.
                backAttachmentMap = attachmentMap
                secondAttachmentListLiveData.value = Event(attachments)
            }
            // Posted for any mode, and it carries the fragment's own map, so later picks change
            // what observers already received.
            allAttachmentLiveData.value = Event(attachmentMap)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Without arguments, staticImageViewModel stays null and the views keep their layout defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            staticImageViewModel =
                arguments?.getParcelable<StaticImageViewModel>(STATIC_IMAGE_VIEW_DATA)
            setupData(staticImageViewModel!!)
        }
    }

    /**
     * Fills both fields from the model: title, hint, add icon, a hidden sample button and a
     * placeholder image that a later pick replaces.
     */
    private fun setupData(model: StaticImageViewModel) {
        mBinding.frontImageFieldContainer.ltFfIuTitle.text = model.firstLabelName
        mBinding.frontImageFieldContainer.ltFfIuUploadInfo.text = model.firstImageHintDescription
        mBinding.frontImageFieldContainer.ltFfIuUploadIcon.setImageResource(R.drawable.ic_image_add)
        mBinding.frontImageFieldContainer.ltFfIuPreviewSample.setVisibility(View.GONE)
        mBinding.frontImageFieldContainer.ltFfIuImage.setImageResource(R.drawable.from_account_background)

        mBinding.backImageFieldContainer.ltFfIuTitle.text = model.secondLabelName
        mBinding.backImageFieldContainer.ltFfIuUploadInfo.text = model.secondImageHintDescription
        mBinding.backImageFieldContainer.ltFfIuUploadIcon.setImageResource(R.drawable.ic_image_add)
        mBinding.backImageFieldContainer.ltFfIuPreviewSample.setVisibility(View.GONE)
        mBinding.backImageFieldContainer.ltFfIuImage.setImageResource(R.drawable.from_account_background)
    }

    /**
     * Returns the fragment's own map, so changes made by the caller alter the fragment's state.
     */
    fun afterImageSelection(): MutableMap<String, List<Attachment>> {
        return attachmentMap
    }

    /**
     * Resolves a Uri to a filesystem path. A file Uri gives its path; document Uris are resolved
     * by provider authority; other content Uris are resolved by querying the _data column. Any
     * other case gives null, and a null argument throws at !!.
     */
    fun getRealPathFromUri(contentUri: Uri?): String? {
        contentUri!!
        if ("file".equals(contentUri.scheme, ignoreCase = true)) {
            return contentUri.path
        }
        if (DocumentsContract.isDocumentUri(requireContext(), contentUri)) { // DocumentProvider
            if (isExternalStorageDocument(contentUri)) { // ExternalStorageProvider
                val docId = DocumentsContract.getDocumentId(contentUri)
                // For example, the doc id "primary:DCIM/a.jpg" gives the type "primary" and the
                // path "<external storage dir>/DCIM/a.jpg"; other volume types fall through to
                // null.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(contentUri)) {
                // The document id is parsed as a Long, so a non-numeric id throws
                // NumberFormatException out of this method.
                val id = DocumentsContract.getDocumentId(contentUri)
                val contentUri1 = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                        id
                    )
                )
                return getDataColumn(requireContext(), contentUri1, null, null)
            } else if (isMediaDocument(contentUri)) {
                // For example, "image:42" selects the images table with _id=? and argument "42".
                // An unrecognised type leaves contentUri1 null, and getDataColumn then throws at
                // uri!!.
                val docId = DocumentsContract.getDocumentId(contentUri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri1: Uri? = null
                if ("image" == type) {
                    contentUri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(requireContext(), contentUri1, selection, selectionArgs)
            }
        } else if ("content".equals(contentUri.scheme, ignoreCase = true)) {
            // For the photos provider authority, the last path segment is returned as-is instead
            // of querying the provider.
            return if (isGooglePhotosUri(contentUri)) (contentUri.lastPathSegment) else (getDataColumn(
                requireContext(),
                contentUri,
                null,
                null
            ))
        }
        return null
    }

    /**
     * Reads the _data column of the first matching row. It returns null when the query gives no
     * cursor or no rows. The finally block closes the cursor on both the early return and an
     * exception. getColumnIndexOrThrow throws if the provider does not expose _data.
     */
    private fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            val columnData: String?
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                columnData = cursor.getString(columnIndex)
                return columnData
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    override fun getLayoutId() = R.layout.fragment_static_image_picker

    override fun setupObservers(): Unit = Unit
}
