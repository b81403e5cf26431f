/*
 * Runs the KYC form screen on top of GenericFormActivity. It shows a status card and a three-tab
 * layout: tab 0 saves customer information, tab 1 the address and tab 2 the documents, each
 * through its own KycVm call. The customer-status observer sets status and isReviewMode and fills
 * the form once. The tab listener and setupOptionsChangedListener then switch field visibility,
 * and onFormFieldRequestParameterManaged picks the save call from the selected tab. Document
 * images are tracked in attachmentMap, documentTypeAttachmentList, kycDocImageListSize and
 * replacedArray; the pick, replace and remove handlers keep these in step so submitKycDocuments
 * can merge new upload urls with stored ones. Address spinners are refilled from
 * ProvinceLocationVm observers, and AD/BS dates are converted with DateConverter for display and
 * for the request.
 */
package com.dalbetra.brarilia.android.kyc

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalbetra.banksmart.android.core.databinding.LayoutFormFieldImageUploadBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.domain.model.location.District
import com.dalbetra.banksmart.android.core.domain.model.location.Municipality
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.setSelectedIndex
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CheckboxFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ArcGraphView
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.FormFieldUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.common.ImagePreviewBottomSheet
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.kyc.databinding.LayoutDocImageBinding
import com.dalbetra.brarilia.android.kyc.databinding.LayoutKycFormTabLayoutBinding
import com.dalbetra.brarilia.android.kyc.databinding.LayoutKycStatusChartBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.rensavik.dateconverter.DateConverter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import org.koin.android.ext.android.inject

/**
 * Form screen built from GenericFormActivity hooks. Most members are overrides the base class
 * calls, and the private helpers share the state fields declared below.
 */
class KycFormActivity : GenericFormActivity() {

    /**
     * The three view models are injected lazily by Koin. kycVm fetches status, information and
     * images and saves each tab, uploadDocumentVm uploads newly picked files, and
     * provinceLocationVm loads district and municipality lists.
     */
    private val kycVm: KycVm by inject()
    private val uploadDocumentVm: UploadDocumentVm by inject()
    private val provinceLocationVm: ProvinceLocationVm by inject()
    /**
     * lateinit: it is inflated in setupViews and read by addOptionsField and the show*Status
     * methods, so reading it before setupViews has run throws.
     */
    private lateinit var layoutKycStatusChartBinding: LayoutKycStatusChartBinding
    /**
     * Set by build and buildForm. Once it is true, the customer-status observer no longer calls
     * setFormFields, so later status refreshes only update the status card.
     */
    private var isFormInflated = false
    /**
     * Holds the field whose download waited for the storage permission. onRequestPermissionsResult
     * uses it and then clears it.
     */
    private var activeImageField: FormField? = null

    /**
     * Assigned in addOptionsField. The selected tab position (0, 1 or 2) decides which save call
     * and which date request keys are used.
     */
    internal var tabLayout: TabLayout? = null
    var currentItem = 0
    private var documentFormField: FormField? = null
    private var documentTitle: TextView? = null
    private var formFieldDOB: FormField? = null
    private var formFieldIssuedDate: FormField? = null

    private var textViewDobLabel: AppCompatTextView? = null
    private var textViewDobValue: AppCompatTextView? = null
    private var textViewIssuedLabel: AppCompatTextView? = null
    private var textViewIssuedValue: AppCompatTextView? = null
    /**
     * Counts selection events for the four province and district keys. keyOfSpinnerItemSelected
     * starts fetching location lists only once this reaches 4, and it never counts past 4.
     */
    private var firstCount = 0

    /**
     * Urls of images already stored for the multiple-image field, taken from fieldDataValues in
     * multipleImageField.
     */
    private var docImageList: List<String> = ArrayList()
    /**
     * Number of stored images still shown. removeFile lowers it, and the two-image checks add it
     * to the count of new picks.
     */
    private var kycDocImageListSize = 0
    /**
     * Status string from the last customerStatus event. It is null until then, and addOptionsField
     * and setParams treat null as not verified.
     */
    private var status: String? = null
    /**
     * Child indexes, in the multiple-upload layout, of rows whose image was replaced by a new
     * pick, kept in the order the replacements happened. submitKycDocuments uses them to overwrite
     * stored urls.
     */
    private val replacedArray = mutableListOf<Int>()
    /**
     * Copy of attachmentMap's list of newly picked document images. addFile refreshes it and
     * removeFile trims it.
     */
    private val documentTypeAttachmentList = mutableListOf<Attachment>()

    /**
     * True while the same-as-current checkbox is checked. The tab 1 save then copies the current
     * address keys into the permanent ones.
     */
    internal var isPermanentAddressSame = false
    /**
     * True when status is PENDING or VERIFIED. It hides the buttons, clear icons and preview
     * editing, and shows the download buttons.
     */
    internal var isReviewMode = false
    internal var tabCardView: MaterialCardView? = null


    /**
     * Returns the date in the other calendar for display. For type "bs", the BS input is converted
     * to an AD ISO string (yyyy-MM-dd, from LocalDate.toString). Otherwise the AD input is
     * converted to a padded BS string. The converter's month gets one added before use. Any
     * exception, such as an impossible day, is logged and the result is "".
     */
    private fun convertDate(year: Int, month: Int, day: Int, type: String): String {
        var finalDate = ""
        try {
            val converter = DateConverter()
            val now = LocalDate.now()
            if (type.equals("bs", true)) {
                val date = converter.getEnglishDate(year, month, day)
                finalDate = LocalDate.of(date.year, date.month + 1, date.day).toString()
            } else {
                val nepaliDate = converter.getNepaliDate(year, month, day)
                finalDate = getFormattedNepaliDate(nepaliDate.year, nepaliDate.month + 1, nepaliDate.day)
                val inputDate = LocalDate.of(year, month, day)
                // A future AD date blanks the result even though the conversion succeeded, so
                // convertDateADBS hides the converted-date views for it.
                if (inputDate.isAfter(now)) finalDate = ""
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return finalDate
    }

    /**
     * Zero-pads month and day to two digits and leaves the year as is. For example, (2080, 5, 3)
     * gives "2080-05-03" and (2080, 11, 12) gives "2080-11-12".
     */
    private fun getFormattedNepaliDate(year: Int, month: Int, day: Int): String {
        val dayInString = if (day < 10) "0$day" else "$day"
        val monthInString = if (month < 10) "0$month" else "$month"
        return "$year-$monthInString-$dayInString"
    }

    /**
     * Wraps each child option field in a FormFieldView and appends it to formFieldOptionList,
     * which setupOptionsChangedListener walks. The TabLayout returned is the root of the inflated
     * layout, so the tabs come from that layout. Their order must match the child field order that
     * onTabSelected pairs them with by index.
     */
    private fun getTabLayoutView(formFieldList: List<FormField>): TabLayout {
        val mBinding =
            LayoutKycFormTabLayoutBinding.inflate(LayoutInflater.from(this@KycFormActivity))
        for (field in formFieldList) {
            val fieldView = FormFieldView()
            fieldView.formField = field
            formFieldOptionList.add(fieldView)
        }
        return mBinding.kycLtKftTabRoot
    }


    /**
     * Called by the checkbox listener. When checked, it copies the shown current-address texts
     * into the permanent spinners and text fields, then hides or shows the permanent fields. Every
     * key read here must exist in formFieldViewMap, or the !! throws.
     */
    internal fun checkChangeCheckListener(value: String?, isChecked: Boolean) {
        isPermanentAddressSame = isChecked
        if (isPermanentAddressSame) {
            // gets the current address for filling to permanent
            val currentProvince =
                formFieldViewMap["currentProvince"]!!.view.toAutoCompleteTextView().text.toString()
            val currentDistrict =
                formFieldViewMap["currentDistrict"]!!.view.toAutoCompleteTextView().text.toString()
            val currentCity =
                formFieldViewMap["currentCity"]!!.view.toAutoCompleteTextView().text.toString()
            val currentTole =
                (formFieldViewMap["currentTole"]!!.view as TextInputLayout).editText!!.text.toString()
            val currentWardNumber =
                (formFieldViewMap["currentWardNumber"]!!.view as TextInputLayout).editText!!.text.toString()

            // fills the current  address to permanent
            setSpinnerItem("permanentProvince", currentProvince)
            setSpinnerItem("permanentDistrict", currentDistrict)
            setSpinnerItem("permanentCity", currentCity)
            setTextField("permanentTole", currentTole)
            setTextField("permanentWardNumber", currentWardNumber)
        }
        manageAddressFieldsVisibility(isPermanentAddressSame)
    }

    /**
     * Resets the city spinner that belongs to the given district tag to a list holding only its
     * placeholder. Any other tag returns without change. For "currentDistrict", the currentCity
     * adapter ends with one item, its placeholder.
     */
    private fun clearMunicipalSpinner(value: String?) {
        val targetView = if (value.equals("permanentDistrict", ignoreCase = true)) {
            formFieldViewMap["permanentCity"]!!
        } else if (value.equals("currentDistrict", ignoreCase = true)) {
            formFieldViewMap["currentCity"]!!
        } else {
            return
        }
        val field = targetView.formField
        val spinner = targetView.view
        @Suppress("UNCHECKED_CAST")
        val adapter = spinner.toAutoCompleteTextView().adapter as ArrayAdapter<String>
        val search = ArrayList<String>()
        search.add(field.placeholder)
        adapter.clear()
        adapter.addAll(search)
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides the permanent address fields and their "__Label" views when checked, and shows them
     * otherwise. Placeholders become "" while hidden and the choose-one text when shown.
     * updateSpinnerForTag adds a placeholder row only when the placeholder is non-empty, so this
     * also changes later spinner lists.
     */
    internal fun manageAddressFieldsVisibility(isChecked: Boolean) {
        val permanentAddressVisibility = if (isChecked) View.GONE else View.VISIBLE
        formFieldViewMap["permanentProvince"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentProvince__Label"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentDistrict"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentDistrict__Label"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentCity"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentCity__Label"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentTole"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentTole__Label"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentWardNumber"]!!.view.visibility = permanentAddressVisibility
        formFieldViewMap["permanentWardNumber__Label"]!!.view.visibility = permanentAddressVisibility
        if (isChecked) {
            formFieldViewMap["permanentProvince"]!!.formField.placeholder = ""
            formFieldViewMap["permanentDistrict"]!!.formField.placeholder = ""
            formFieldViewMap["permanentCity"]!!.formField.placeholder = ""
            formFieldViewMap["permanentTole"]!!.formField.placeholder = ""
            formFieldViewMap["permanentWardNumber"]!!.formField.placeholder = ""
        } else {
            val placeholder = getString(R.string.kyc_please_choose_one)
            formFieldViewMap["permanentProvince"]!!.formField.placeholder = placeholder
            formFieldViewMap["permanentDistrict"]!!.formField.placeholder = placeholder
            formFieldViewMap["permanentCity"]!!.formField.placeholder = placeholder
            formFieldViewMap["permanentTole"]!!.formField.placeholder = placeholder
            formFieldViewMap["permanentWardNumber"]!!.formField.placeholder = placeholder
        }
    }

    /**
     * Restores a multiple-image field from its stored urls. One row per url is inflated and added
     * at once, so the rows keep the url order even though each bitmap arrives later.
     * kycVm.getKycDocument runs on the io scheduler and the result is bound on the main thread. A
     * null or empty fieldDataValues leaves the layout untouched.
     */
    private fun multipleImageField(
        imageUploadBinding: LayoutFormFieldImageUploadBinding,
        field: FormField
    ) {
        if (!field.fieldDataValues.isNullOrEmpty()) {
            ViewUtils.setVisible(imageUploadBinding.ltFfIuMultipleUploadLayout, true)
            ViewUtils.setVisible(imageUploadBinding.ltFfIuImage, false)

            @Suppress("UNCHECKED_CAST")
            docImageList = field.fieldDataValues as List<String>
            // Stored images count toward the two-image limit until removed.
            kycDocImageListSize = docImageList.size
            imageUploadBinding.ltFfIuMultipleUploadLayout.tag = "MULTIPLE"
            for (docImg in docImageList) {
                val docImageBinding =
                    LayoutDocImageBinding.inflate(LayoutInflater.from(this), null, false)
                bag.add(kycVm.getKycDocument(docImg).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ bitmap ->
                        docImageBinding.kycDocImage.setImageBitmap(bitmap)
                        ViewUtils.setVisible(
                            docImageBinding.ltFfKycDocImgDownload,
                            isReviewMode
                        )
                        // Points field.defaultValue at this row's url before the download, because
                        // requestDocumentDownload reads defaultValue.
                        docImageBinding.ltFfKycDocImgDownload.setOnClickListener { view: View? ->
                            field.defaultValue = docImg
                            onImagePreviewDownload(field)
                        }
                        if (isReviewMode) {
                            docImageBinding.kycDocImageClear.setVisibility(View.GONE)
                        }
                        // The row index is read at click time, so it stays correct after earlier
                        // rows are removed. removeFile runs before removeView on this path.
                        docImageBinding.kycDocImageClear.setOnClickListener { view: View? ->
                            removeFile(
                                imageUploadBinding.ltFfIuMultipleUploadLayout.indexOfChild(docImageBinding.root),
                                field,
                                docImageBinding
                            )
                            imageUploadBinding.ltFfIuMultipleUploadLayout.removeView(docImageBinding.root)
                        }
                        setImagePreviewClickListener(
                            docImageBinding.kycDocImage,
                            field,
                            bitmap,
                            docImageBinding.kycDocImageContainer
                        )
                    }) { throwable: Throwable? ->
                        Logger.error(throwable!!)
                        // On a failed fetch, the row shows an error image, the field's download
                        // button is hidden and defaultValue is cleared. Previewing still works,
                        // using the decoded error drawable as the bitmap.
                        docImageBinding.kycDocImage.setImageResource(R.drawable.ic_server_error)
                        imageUploadBinding.ltFfKycImgDownload.visibility = View.GONE
                        field.defaultValue = null
                        setImagePreviewClickListener(
                            docImageBinding.kycDocImage,
                            field,
                            BitmapFactory.decodeResource(resources, R.drawable.ic_server_error),
                            docImageBinding.kycDocImageContainer
                        )
                    })
                imageUploadBinding.ltFfIuMultipleUploadLayout.addView(docImageBinding.root)
            }
        }
    }

    /**
     * Drops the image at index from four places: the field's stored urls (set to null when the
     * last one goes), this field's attachment list (matched by file name), and replacedArray, and
     * then it updates the counters. An index past the stored list leaves fieldDataValues as it is.
     * Any exception is logged, and the steps after the failing one are skipped.
     */
    private fun removeFile(index: Int, field: FormField, docImageBinding: LayoutDocImageBinding) {
        try {
            if (field.fieldDataValues != null && field.fieldDataValues!!.isNotEmpty() && field.fieldDataValues!!.size > index) {
                // remove(element) deletes the first entry equal to the value found at index.
                field.fieldDataValues = field.fieldDataValues!!.toMutableList().apply { remove(field.fieldDataValues!![index]) }
                if (field.fieldDataValues!!.isEmpty()) {
                    field.fieldDataValues = null
                }
            }
            // The container tag carries the file name set when the image was picked; a row
            // restored from the server has no such tag, so no attachment name matches.
            val fileName = docImageBinding.kycDocImageContainer.tag as String?
            val thisTag = field.tag
            // Remove the selected image from the attachment map of this field only,
            // so that images of other documents are kept.
            if (attachmentMap.isNotEmpty()) {
                val attachmentList = attachmentMap[thisTag]
                if (!attachmentList.isNullOrEmpty()) {
                    for (i in attachmentList.indices) {
                        if (attachmentList[i].name.equals(fileName, ignoreCase = true)) {
                            attachmentList.removeAt(i)
                            break
                        }
                    }
                }
            }
            // Keeps replacedArray in step with child positions after a removal. Removing a
            // replaced index drops it; removing an earlier child shifts every larger entry
            // down by one. For example, with replacedArray [2] and index 0 removed, the entry
            // becomes 1. Every larger entry is shifted.
            val newIndexList: MutableList<Int> = ArrayList(replacedArray)
            // To update the new index if user removes a image after changing the selected image.
            if (replacedArray.size > 0) {
                newIndexList.remove(index)
                for (i in newIndexList.indices) {
                    if (index < newIndexList[i]) {
                        newIndexList[i] = newIndexList[i] - 1
                    }
                }
            }
            replacedArray.clear()
            replacedArray.addAll(newIndexList)
            // The branch depends only on the counter. With kycDocImageListSize at 2, two removals
            // bring it to 0, and later removals take the entry at the given index from
            // documentTypeAttachmentList.
            if (kycDocImageListSize == 0) {
                documentTypeAttachmentList.removeAt(index)
            }
            if (kycDocImageListSize > 0) {
                kycDocImageListSize--
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun requestDocumentDownload(field: FormField) {
        field.defaultValue?.let {
            if (it.startsWith("https://")) {
                kycVm.downloadDocument(
                    this, it,
                    field.label
                )
            } else {
                kycVm.downloadKycDocument(
                    this, it,
                    field.label
                )
            }
        }

    }

    /**
     * Outside review mode, a tap opens a preview sheet. The sheet's callback tags the image and
     * its container and then reopens image selection, so setImageToImagePickerField replaces that
     * row instead of adding one.
     */
    private fun setImagePreviewClickListener(
        imageView: ImageView, field: FormField,
        bitmap: Bitmap, container: ConstraintLayout?
    ) {
        if (!isReviewMode) {
            imageView.setOnClickListener {
                val imagePreviewSheet = ImagePreviewBottomSheet(field.label, bitmap) {
                    // These tags mark the image chosen for replacement so that the next pick
                    // replaces it instead of adding a new row.
                    imageView.tag = "HAS_IMAGE" //just so that we can identify whether the imageview already contains the user uploaded image or not
                    container?.tag = "CONTAINER_HAS_IMAGE"
                    requestImageSelection(field)
                }
                imagePreviewSheet.showNow(supportFragmentManager, "")
            }
        }
    }

    /**
     * Sets the spinner text with filtering off (second argument false). A null value leaves the
     * field unchanged.
     */
    private fun setSpinnerItem(tag: String, value: String?) {
        if (value != null) {
            val spinner = formFieldViewMap[tag]!!.view.toAutoCompleteTextView()
            spinner.setText(value, false)
        }
    }

    /**
     * Writes into the TextInputLayout's EditText. A null value leaves the field unchanged.
     */
    private fun setTextField(tag: String, value: String?) {
        if (value != null) {
            val editText = (formFieldViewMap[tag]!!.view as TextInputLayout).editText!!
            editText.setText(value)
        }
    }

    /**
     * Complete state: check icon, graph and a submit action. The action goes through the terms
     * sheet first when isEnabledTermsAndConditionInKyc is set, and otherwise calls forwardKyc
     * directly.
     */
    private fun showCompleteStatus(maxLimit: Double) {
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageResource(R.drawable.kyc_ic_check_circle_filled)
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageTintList(
            ColorStateList.valueOf(
                ResourceUtils.getColor(
                    this,
                    R.color.color_499459
                )
            )
        )
        layoutKycStatusChartBinding.kycFgKysTitle.setText(R.string.kyc_complete)
        layoutKycStatusChartBinding.kycFgKysDetails.setText(R.string.kyc_to_send)
        layoutKycStatusChartBinding.kycFgKysActionDivider.visibility = View.VISIBLE
        layoutKycStatusChartBinding.kycFgKysAction.visibility = View.VISIBLE
        showGraph(maxLimit)
        layoutKycStatusChartBinding.kycFgKysAction.setOnClickListener {
            if (ApplicationConfiguration.isEnabledTermsAndConditionInKyc) {
                showKycTermsAndConditions()
            } else {
                kycVm.forwardKyc()
            }
        }
    }

    /**
     * Rebuilds the arc graph on each call, removing old children first so that repeated status
     * events do not stack graphs. The three segment widths of 60 sum to 180, which equals the
     * largest maxLimit the status observer produces.
     */
    private fun showGraph(maxLimit: Double) {
        layoutKycStatusChartBinding.kycFgKysGraphView.visibility = View.VISIBLE
        layoutKycStatusChartBinding.kycFgKysGraphViewDivider.visibility = View.VISIBLE
        val colorArray = intArrayOf(
            resources.getColor(R.color.color_EF424C),
            resources.getColor(R.color.color_F3AC13),
            resources.getColor(R.color.color_219653)
        )
        val widthArr = floatArrayOf(60f, 60f, 60f)
        layoutKycStatusChartBinding.kycFgKysGraphView.removeAllViews()
        val arcGraphView = ArcGraphView(this, null, 0, widthArr, colorArray, maxLimit)
        layoutKycStatusChartBinding.kycFgKysGraphView.addView(arcGraphView)
    }

    /**
     * Incomplete state: warning icon, guide link and graph. Unlike the complete state, it shows no
     * submit action.
     */
    private fun showInCompleteStatus(maxLimit: Double) {
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageResource(R.drawable.kyc_ic_warning)
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageTintList(
            ColorStateList.valueOf(
                ResourceUtils.getColor(
                    this,
                    R.color.color_e8ae3f
                )
            )
        )
        layoutKycStatusChartBinding.kycFgKysTitle.setText(R.string.kyc_incomplete)
        layoutKycStatusChartBinding.kycFgKysDetails.setText(R.string.kyc_incomplete_few_of)
        layoutKycStatusChartBinding.kycFgKycGuide.visibility = View.VISIBLE
        layoutKycStatusChartBinding.kycFgKycGuide.setOnClickListener { view: View? ->
            kycGuide()
        }
        showGraph(maxLimit)
    }

    /**
     * Shows the KYC_POLICY terms sheet. Accepting calls forwardKyc and rejecting does nothing. The
     * positive button text is passed through the POSITIVE_BUTTON_TEXT argument.
     */
    private fun showKycTermsAndConditions() {
        val bottomSheet =
            HtmlTermsAndConditionsBottomSheetDialog("KYC_POLICY",
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {

                    override fun accept() {
                        kycVm.forwardKyc()
                    }

                    override fun reject() {}
                })
        val bundle = Bundle()
        bundle.putString("POSITIVE_BUTTON_TEXT", "Accept and Submit")
        bottomSheet.arguments = bundle
        bottomSheet.showNow(
            supportFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    /**
     * Pending state sets only the icon, title and text. No graph, guide or action is shown.
     */
    private fun showPendingStatus() {
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageResource(R.drawable.kyc_ic_info_filled)
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageTintList(
            ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(
                    this,
                    R.attr.colorPrimary
                )
            )
        )
        layoutKycStatusChartBinding.kycFgKysTitle.setText(R.string.kyc_in_review)
        layoutKycStatusChartBinding.kycFgKysDetails.setText(R.string.kyc_pending_status_info)
    }

    /**
     * For RECHECK_SENT, this shows the remarks inside the details text, a contact line whose tail
     * is a clickable span routing to REPORT_PROBLEM, and the submit action with the same terms
     * check as the complete state.
     */
    private fun showUnverifiedStatus(customerStatus: CustomerStatus) {
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageResource(R.drawable.kyc_ic_warning)
        layoutKycStatusChartBinding.kycFgKysStatusIcon.setImageTintList(
            ColorStateList.valueOf(
                ResourceUtils.getColor(
                    this,
                    R.color.color_e8ae3f
                )
            )
        )
        layoutKycStatusChartBinding.kycFgKysTitle.setText(R.string.kyc_unverified)
        layoutKycStatusChartBinding.kycFgKysDetails.text =
            getString(R.string.kyc_details_are_incorrect, customerStatus.remarks)
        layoutKycStatusChartBinding.kycFgKysContactUs.visibility = View.VISIBLE
        val detailContentString =
            resources.getString(R.string.kyc_note_if_you_have_trouble_filling_the_form_please)
        val linkString = " contact us."
        // The theme colour is resolved and written into the font tag as a hex value.
        val colorInt = ResourceUtils.getColorFromThemeAttributes(this, R.attr.colorSecondary)
        // Masking with 0xFFFFFF drops the alpha byte. For example, 0xFF1A73E8 gives "#1A73E8",
        // which the font tag accepts.
        val color = "<font color='${String.format("#%06X", 0xFFFFFF and colorInt)}'>$linkString</font>"
        val content = SpannableString(Html.fromHtml(detailContentString + color))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Router.getInstance(this@KycFormActivity).route("REPORT_PROBLEM")
            }
        }
        // The span covers the last 11 characters of the rendered text. That count is tied to
        // linkString, so changing one needs the other changed.
        content.setSpan(
            clickableSpan, content.length - 11,
            content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        layoutKycStatusChartBinding.kycFgKysContactUs.text = content
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        layoutKycStatusChartBinding.kycFgKysContactUs.movementMethod =
            LinkMovementMethod.getInstance()
        layoutKycStatusChartBinding.kycFgKysActionDivider.visibility = View.VISIBLE
        layoutKycStatusChartBinding.kycFgKysAction.visibility = View.VISIBLE
        layoutKycStatusChartBinding.kycFgKysAction.setOnClickListener {
            if (ApplicationConfiguration.isEnabledTermsAndConditionInKyc) {
                showKycTermsAndConditions()
            } else {
                kycVm.forwardKyc()
            }
        }
        layoutKycStatusChartBinding.kycFgKycGuide.setOnClickListener { view: View? ->
            kycGuide()
        }
    }

    /**
     * Restores a single-image field from defaultValue, which must be non-null here or the !!
     * throws. The bitmap loads off the main thread, and the preview listener is set only once the
     * bitmap arrives or the fetch fails.
     */
    private fun singleImageField(
        imageUploadBinding: LayoutFormFieldImageUploadBinding,
        field: FormField
    ) {
        ViewUtils.setVisible(imageUploadBinding.ltFfIuImage, true)
        ViewUtils.setVisible(imageUploadBinding.ltFfIuUploadLayout, false)
        val docImgUrl = field.defaultValue!!
        bag.add(
            kycVm.getKycDocument(docImgUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ bitmap: Bitmap ->
                    imageUploadBinding.ltFfIuImage.setImageBitmap(bitmap)
                    setImagePreviewClickListener(imageUploadBinding.ltFfIuImage, field, bitmap, null)
                }) { throwable: Throwable? ->
                    Logger.error(throwable!!)
                    imageUploadBinding.ltFfIuImage.setImageResource(R.drawable.ic_server_error)
                    imageUploadBinding.ltFfKycImgDownload.visibility = View.GONE
                    field.defaultValue = null
                    setImagePreviewClickListener(
                        imageUploadBinding.ltFfIuImage,
                        field,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_server_error),
                        null
                    )
                })
    }

    /**
     * Merges uploaded urls into the document request and saves it. photo and signature take their
     * stored defaultValue when present. For the image list, stored urls are kept, replaced slots
     * are overwritten and extra new urls are appended. For example, stored [a, b] with
     * replacedArray [1] and new [x, y] gives [a, x, y]; stored [a] with new [x] and no
     * replacements gives [a, x]. The merged map goes into requestData before saving.
     */
    private fun submitKycDocuments(map: MutableMap<String, Any>) {
        val photoField = getFormField(FIELD_TAG_PHOTO)
        val signatureField = getFormField(FIELD_TAG_SIGNATURE)
        val kycDocImageListField =
            getFormField(FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST)
        if (photoField.defaultValue != null) {
            map["photo"] = photoField.defaultValue!!
        }
        if (signatureField.defaultValue != null) {
            map["signature"] = signatureField.defaultValue!!
        }
        if (kycDocImageListField.fieldDataValues != null) {
            @Suppress("UNCHECKED_CAST")
            val existingDocList =
                ArrayList<Any?>(
                    kycDocImageListField.fieldDataValues as List<String?>
                )
            @Suppress("UNCHECKED_CAST")
            val newDocList = map["documentImageList"] as List<Any?>?
            // Only replaces the file url if user changed that file
            if (replacedArray.isNotEmpty() && !newDocList.isNullOrEmpty()) {
                // Replace the existing url value with a new file's url.
                for (i in replacedArray.indices) {
                    // Pairs replacedArray and the new urls by position: the i-th replaced index
                    // takes the i-th new url.
                    existingDocList[replacedArray[i]] = newDocList[i]
                }
                // Append the urls of the remaining new files.
                if (newDocList.size > replacedArray.size) {
                    for (i in replacedArray.size until newDocList.size) {
                        existingDocList.add(newDocList[i])
                    }
                }
            } else if (!newDocList.isNullOrEmpty()) {
                for (i in newDocList.indices) {
                    existingDocList.add(newDocList[i])
                }
            }
            map["documentImageList"] = existingDocList
        }
        requestData.putAll(map)
        kycVm.saveCustomerDocument(requestData)
    }

    /**
     * Refills a region spinner from a code-to-name map. The field's options become a copy of
     * regionMap, and the names keep the map's order. A non-empty placeholder is put first and
     * selected. A district tag also resets its city spinner. An empty map leaves only the
     * placeholder, or no items when the placeholder is "".
     */
    private fun updateSpinnerForTag(tag: String, regionMap: Map<String, String>) {
        val fieldDataView = formFieldViewMap[tag]!!
        val regionField = fieldDataView.formField
        val regionOptionSpinner = fieldDataView.view.toAutoCompleteTextView()
        @Suppress("UNCHECKED_CAST")
        val adapter = regionOptionSpinner.adapter as ArrayAdapter<String>
        regionField.options = regionMap.toMap()
        val regionNameList: MutableList<String> =
            ArrayList(regionField.options!!.values)
        if (regionField.placeholder.isNotEmpty()) {
            regionNameList.add(0, regionField.placeholder)
            regionOptionSpinner.setSelectedIndex(0)
        }
        clearMunicipalSpinner(tag)
        adapter.clear()
        adapter.addAll(regionNameList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Each rendered checkbox gets its own listener instance, which holds the checkbox view and
     * this activity.
     */
    override fun addCheckbox(formField: FormField): View {
        val check = CheckboxFieldView(this, formFieldList, formLabelList)
        check.checkChangeListener = KycFormActivityAddCheckbox1(check, this)
        return check.render(formField)
    }

    override fun addFile(
        fieldView: FormFieldView,
        fileUri: Uri?,
        childImagePosition: Int?
    ) {
        // super.addFile runs first, so attachmentMap already holds the new file when the copy
        // below is made.
        super.addFile(fieldView, fileUri, childImagePosition)
        // Keeps a copy of the selected document images for the upload count checks.
        if (fieldView.formField.isAllowMultipleImages && attachmentMap[FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST] != null) {
            documentTypeAttachmentList.clear()
            documentTypeAttachmentList.addAll(attachmentMap[FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST]!!)
        }
    }

    /**
     * Builds the status card and the tab card into the prefix container instead of the form body,
     * and returns null. Selecting a tab marks exactly one child option as selected, matched by
     * index, and then reruns setupOptionsChangedListener. The status card is left out only when
     * status is VERIFIED, so it is added while status is still null.
     */
    override fun addOptionsField(formField: FormField): View? {
        val kysParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // 16.dp(this) converts 16 dp to pixels for the bottom margin.
        kysParams.setMargins(0, 0, 0, 16.dp(this))
        tabLayout = getTabLayoutView(formField.childFields!!)
        tabLayout?.layoutParams = kysParams
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // marks the child option of the selected tab and updates the visible fields
                val childFields = formField.childFields!!
                for (index in childFields.indices) {
                    childFields[index].isOptionSelected = index == tab.position
                }
                setupOptionsChangedListener()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.VERTICAL

        //kyc status card
        val cardViewKysStatus = MaterialCardView(this)
        cardViewKysStatus.addView(layoutKycStatusChartBinding.root)

        //tab layout card
        tabCardView = MaterialCardView(this)
        val tabParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tabCardView?.addView(tabLayout, tabParams)
        val cardParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        cardParams.setMargins(
            ResourceUtils.getDimenFromThemeAttribute(this, R.attr.insetStart),
            Converter.dpToPx(this, 4),
            ResourceUtils.getDimenFromThemeAttribute(this, R.attr.insetEnd),
            Converter.dpToPx(this, 16)
        )
        val fieldView = FormFieldView()
        fieldView.formField = formField
        fieldView.view = tabLayout!!
        // Registering the tab view here lets setupOptionsChangedListener act, because that method
        // does nothing while formFieldOptionCollectionList is empty.
        formFieldOptionCollectionList.add(fieldView)
        if (status == null || !"VERIFIED".equals(status, ignoreCase = true)) {
            ll.addView(cardViewKysStatus, cardParams)
        }
        ll.addView(tabCardView, cardParams)
        mBinding.actGnCtPrefixContainer.addView(ll)
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE
        return null
    }

    /**
     * Adds the fields, then adds the submit and cancel buttons only when editing. isReviewMode is
     * read here, so it must be set before the form is built; the status observer sets it before
     * calling setFormFields.
     */
    override fun build(): View {
        addFormFields()
        if (!isReviewMode) {
            addButton(null)
            addCancelButton(null)
        }
        isFormInflated = true
        return setViewContainerLayoutParams(viewContainer)
    }

    /**
     * Same steps as build, but returns viewContainer without passing it through
     * setViewContainerLayoutParams.
     */
    override fun buildForm(): View {
        addFormFields()
        if (!isReviewMode) {
            addButton(null)
            addCancelButton(null)
        }
        isFormInflated = true
        return viewContainer
    }

    /**
     * Shows the converted date under the DOB or issued-date field. Fields whose
     * visibilityTabParent is KYC_FORM_PERSONAL use formFieldDOB, and all others use
     * formFieldIssuedDate. Day, month, year and calendar type come from the date field's child
     * views. A blank or non-numeric part throws in toInt, is logged and gives "". In review mode,
     * nothing is shown or hidden.
     */
    override fun convertDateADBS(formField: FormField) {
        var dateField: FormField? = null
        var adbsDate: String
        try {
            dateField =
                if (formField.visibilityTabParent == "KYC_FORM_PERSONAL") formFieldDOB else formFieldIssuedDate
            val day = (formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                dateField!!, "FORM_FIELD_DATE_DAY"
            )]!!.view as TextInputLayout).editText!!.text.toString().toInt()
            val month = (formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                dateField, "FORM_FIELD_DATE_MONTH"
            )]!!.view as TextInputLayout).editText!!.text.toString().toInt()
            val year = (formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                dateField, "FORM_FIELD_DATE_YEAR"
            )]!!.view as TextInputLayout).editText!!.text.toString().toInt()
            val dateTypeText = formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                dateField, "FORM_FIELD_DATE_TYPE"
            )]!!.view
            val dateType: String = dateTypeText.toAutoCompleteTextView().text.toString()

            adbsDate = if (day.toString() != "" && month.toString() != "" && year.toString() != "") {
                convertDate(year, month, day, dateType)
            } else {
                ""
            }
        } catch (e: Exception) {
            Logger.error(e.localizedMessage ?: "")
            adbsDate = ""
        }

        if (dateField != null && !isReviewMode) {
            // An empty result hides the DOB and issued views together, whichever date was edited.
            if (adbsDate.equals("", true)) {
                // fieldIsNull returns true when the view is present, so the !! below cannot throw.
                if (fieldIsNull(textViewDobLabel)) {
                    textViewDobLabel!!.visibility = View.GONE
                }
                if (fieldIsNull(textViewDobValue)) {
                    textViewDobValue!!.visibility = View.GONE
                }
                if (fieldIsNull(textViewIssuedLabel)) {
                    textViewIssuedLabel!!.visibility = View.GONE
                }
                if (fieldIsNull(textViewIssuedValue)) {
                    textViewIssuedValue!!.visibility = View.GONE
                }
            } else {
                // The result goes to the DOB or the issued views according to the date field's
                // tag. Any other tag shows nothing.
                if ("dob".equals(dateField.tag, ignoreCase = true)) {
                    if (fieldIsNull(textViewDobLabel)) {
                        textViewDobLabel!!.visibility = View.VISIBLE
                    }
                    if (fieldIsNull(textViewDobValue)) {
                        textViewDobValue!!.visibility = View.VISIBLE
                        textViewDobValue!!.text = adbsDate
                    }
                } else if ("issuedDate".equals(dateField.tag, ignoreCase = true)) {
                    if (fieldIsNull(textViewIssuedLabel)) {
                        textViewIssuedLabel!!.visibility = View.VISIBLE
                    }
                    if (fieldIsNull(textViewIssuedValue)) {
                        textViewIssuedValue!!.visibility = View.VISIBLE
                        textViewIssuedValue!!.text = adbsDate
                    }
                }
            }
        }

    }

    /**
     * Loads the next level of the address: a province loads its districts and a district loads its
     * municipalities, each sent to the spinner tag that will receive the list. The first four
     * events for these keys only raise firstCount, and events for other keys are ignored. A null
     * value returns at once, and so does an empty value once counting is done.
     */
    override fun keyOfSpinnerItemSelected(key: String?, value: String?) {

        if (value == null) return
        if (firstCount == 4) {
            if (value.isEmpty()) return
            when {
                key.equals("currentProvince", true) -> {
                    provinceLocationVm.fetchDistrictListForProvinces(KEY_CURRENT_DISTRICT, value)
                }
                key.equals("permanentProvince", true) -> {
                    provinceLocationVm.fetchDistrictListForProvinces(KEY_PERMANENT_DISTRICT, value)
                }
                key.equals("currentDistrict", true) -> {
                    provinceLocationVm.fetchMunicipalityListForDistrict(KEY_CURRENT_CITY, value)
                }
                key.equals("permanentDistrict", true) -> {
                    provinceLocationVm.fetchMunicipalityListForDistrict(KEY_PERMANENT_CITY, value)
                }

            }
        } else if (key.equals("currentProvince", ignoreCase = true) ||
            key.equals("permanentProvince", true) ||
            key.equals("currentDistrict", true) ||
            key.equals("permanentDistrict", true)
        ) {
            firstCount++
        }

    }


    /**
     * Converts the entered date to both calendars and writes them under the dob keys when tab 0 is
     * selected, or under the issuedDate keys when tab 2 is selected. For "bs", the AD string comes
     * from the converter and the BS string is the input reformatted. Otherwise, the AD string is
     * the input as yyyy-MM-dd and the BS string comes from the converter. An impossible date makes
     * LocalDate.of throw out of this method.
     */
    override fun makeDateTextFieldRequestParameter(
        requestParams: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: MutableList<ConfirmationModel>,
        field: FormField,
        merchantRequest: JSONObject,
        day: Int,
        month: Int,
        year: Int,
        type: String
    ) {
        val date: String
        val nepaliDate: String
        val converter = DateConverter()
        if (type.equals("bs", true)) {
            val englishDate = converter.getEnglishDate(year, month, day)
            date = LocalDate.of(englishDate.year, englishDate.month + 1, englishDate.day).toString()
            nepaliDate = getFormattedNepaliDate(year, month, day)
        } else {
            val localDate = LocalDate.of(year, month, day)
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            date = formatter.format(localDate)
            val convertedDate = converter.getNepaliDate(year, month, day)
            nepaliDate = getFormattedNepaliDate(
                convertedDate.year, convertedDate.month + 1, convertedDate.day
            )
        }

        if (tabLayout != null) {
            if (tabLayout!!.selectedTabPosition == 0) {
                requestParams.put("dob", date)
                requestParams.put("dobNepali", nepaliDate)
                requestParams.put("dobType", type)
            } else if (tabLayout!!.selectedTabPosition == 2) {
                requestParams.put("issuedDate", date)
                requestParams.put("issuedDateNepali", nepaliDate)
                requestParams.put("issuedDateType", type)
            } else {
                Logger.warning("expected tab to be in position 0 or 2, ignoring DATE_TEXT_FIELD")
            }
        } else {
            Logger.warning("KYC Tab layout is empty")
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableAutoFocus = false
        formCode = "KYC_FORM"
    }

    /**
     * After the base class adds the fields, this keeps references to the document field, the DOB
     * and issued-date fields, and the four converted-date text views. Those views start hidden
     * until a conversion succeeds. It then applies tab visibility once.
     */
    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        for (fieldView in formFieldList) {
            if (fieldView.formField.tag != null) {
                val tag = fieldView.formField.tag
                if (tag != null) {
                    when (tag) {
                        "document" -> {
                            documentFormField = fieldView.formField
                        }
                        "KYC_ISSUED_DATE_LABEL" -> {
                            textViewIssuedLabel = fieldView.view as AppCompatTextView?
                            if (fieldIsNull(textViewIssuedLabel)) {
                                textViewIssuedLabel!!.visibility = View.GONE
                            }
                        }
                        "KYC_ISSUED_DATE_VALUE" -> {
                            textViewIssuedValue = fieldView.view as AppCompatTextView?
                            if (fieldIsNull(textViewIssuedValue)) {
                                textViewIssuedValue!!.visibility = View.GONE
                            }
                        }
                        "KYC_DOB_DATE_LABEL" -> {
                            textViewDobLabel = fieldView.view as AppCompatTextView?
                            if (fieldIsNull(textViewDobLabel)) {
                                textViewDobLabel!!.visibility = View.GONE
                            }
                        }
                        "KYC_DOB_DATE_VALUE" -> {
                            textViewDobValue = fieldView.view as AppCompatTextView?
                            if (fieldIsNull(textViewDobValue)) {
                                textViewDobValue!!.visibility = View.GONE
                            }
                        }
                    }
                }
                if (fieldView.formField.tag == "issuedDate") {
                    formFieldIssuedDate = fieldView.formField
                }
                if (fieldView.formField.tag == "dob") {
                    formFieldDOB = fieldView.formField
                }
            }
        }
        setupOptionsChangedListener()
    }

    /**
     * Sends the data for the selected tab. On tab 1, when the checkbox is set, the current address
     * keys are copied into the permanent ones; the as Any casts throw if a current key is missing.
     * On tab 2, the files still to upload are collected. With none left, the stored values are
     * submitted directly. Otherwise the files are compressed, grouped by tag and uploaded, and the
     * uploadDocumentMap observer later calls submitKycDocuments.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        if (tabLayout != null) {

            if (tabLayout!!.selectedTabPosition == 0) {
                kycVm.saveCustomerInformation(requestData)
            } else if (tabLayout!!.selectedTabPosition == 1) {
                if (isPermanentAddressSame) {
                    requestData["permanentProvince"] = requestData["currentProvince"] as Any
                    requestData["permanentDistrict"] = requestData["currentDistrict"] as Any
                    requestData["permanentCity"] = requestData["currentCity"] as Any
                    requestData["permanentTole"] = requestData["currentTole"] as Any
                    requestData["permanentWardNumber"] = requestData["currentWardNumber"] as Any
                }
                kycVm.saveCustomerAddress(requestData)
            } else if (tabLayout!!.selectedTabPosition == 2) {
                val photoField = getFormField(FIELD_TAG_PHOTO)
                val signatureField = getFormField(FIELD_TAG_SIGNATURE)
                val kycDocImageListField =
                    getFormField(FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST)
                // A null defaultValue means no stored photo or signature, so its first attachment
                // must exist in attachmentMap or the !! throws.
                val uploadDocumentList: MutableList<Attachment> = ArrayList()

                //make a list of pending documents for upload
                if (photoField.defaultValue == null) {
                    uploadDocumentList.add(attachmentMap[FIELD_TAG_PHOTO]!![0])
                }
                if (signatureField.defaultValue == null) {
                    uploadDocumentList.add(attachmentMap[FIELD_TAG_SIGNATURE]!![0])
                }
                // Document images are uploaded when none are stored or when any new ones were
                // picked. In the first case, attachmentMap must hold the list or the !! throws.
                if (kycDocImageListField.fieldDataValues == null || attachmentMap[FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST] != null) {
                    uploadDocumentList.addAll(attachmentMap[FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST]!!)
                }
                if (uploadDocumentList.isEmpty()) {
                    val documentList = HashMap<String, Any>()
                    documentList[FIELD_TAG_PHOTO] = photoField.defaultValue!!
                    documentList[FIELD_TAG_SIGNATURE] = photoField.defaultValue!!
                    documentList[FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST] =
                        kycDocImageListField.fieldDataValues!!
                    submitKycDocuments(documentList)
                } else {
                    // Runs after compression. Attachments are split by tag, ignoring case, and
                    // only non-empty groups are sent under the KYC_DOCUMENT type.
                    compressAttachmentAndProceed(uploadDocumentList) { attachments ->
                        val requestData = HashMap<String, List<Attachment>>()
                        val photoPathList = ArrayList<Attachment>()
                        val signaturePathList =
                            ArrayList<Attachment>()
                        val kycDocImagePathList =
                            ArrayList<Attachment>()
                        for (doc in attachments) {
                            if (doc.tag.equals(
                                    FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST,
                                    ignoreCase = true
                                )
                            ) {
                                kycDocImagePathList.add(doc)
                            } else if (doc.tag.equals(FIELD_TAG_SIGNATURE, ignoreCase = true)) {
                                signaturePathList.add(doc)
                            } else if (doc.tag.equals(FIELD_TAG_PHOTO, ignoreCase = true)) {
                                photoPathList.add(doc)
                            }
                        }
                        if (photoPathList.isNotEmpty()) {
                            requestData[FIELD_TAG_PHOTO] = photoPathList
                        }
                        if (signaturePathList.isNotEmpty()) {
                            requestData[FIELD_TAG_SIGNATURE] = signaturePathList
                        }
                        if (kycDocImagePathList.isNotEmpty()) {
                            requestData[FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST] =
                                kycDocImagePathList
                        }
                        uploadDocumentVm.uploadDocumentConcurrentMultiple(requestData, "KYC_DOCUMENT")
                    }
                }
            }
        }
    }

    /**
     * Before the base validation, a Citizenship document type needs exactly two images, counting
     * new picks and stored ones. For example, one stored plus one new passes, while one image
     * alone shows an error and stops. Other types, or a missing documentType field, go straight to
     * the base class.
     */
    override fun onFormFieldsValidated() {
        val documentTypeFieldView = if (formFieldViewMap["documentType"] != null)
            formFieldViewMap["documentType"]!!.view else null
        val docType = if (documentTypeFieldView != null) {
            (documentTypeFieldView as TextInputLayout).editText!!.text.toString()
        } else {
            ""
        }
        if (docType.equals("Citizenship", true)) {
            val selectedDocCount = documentTypeAttachmentList.size + kycDocImageListSize
            if (selectedDocCount != 2) {
                NotificationUtils.errorDialog(
                    this,
                    getString(R.string.kyc_error_please_select_both_front_and_back_image_of_your_citizenship)
                )
                return
            }
        }
        super.onFormFieldsValidated()
    }

    /**
     * Review mode shows the download button and hides the sample preview; editing does the
     * reverse. The documentImageList title is kept so that a document type choice can rename it.
     * With no stored value, the upload area is shown only when editing.
     */
    override fun onImagePickerFieldInflated(
        uploadBinding: LayoutFormFieldImageUploadBinding, field: FormField
    ) {
        uploadBinding.ltFfKycImgDownload.visibility =
            if (isReviewMode) View.VISIBLE else View.GONE
        uploadBinding.ltFfIuPreviewSample.visibility =
            if (isReviewMode) View.GONE else View.VISIBLE

        if (field.tag != null && field.tag.equals("documentImageList", ignoreCase = true)) {
            documentTitle = uploadBinding.ltFfIuTitle
        }
        if (field.defaultValue == null) {
            ViewUtils.setVisible(uploadBinding.ltFfIuUploadLayout, !isReviewMode)
        }
    }

    /**
     * Restores stored images by field kind: multiple-image fields from fieldDataValues, single
     * ones from defaultValue.
     */
    override fun onImagePickerFieldRestore(
        binding: LayoutFormFieldImageUploadBinding,
        field: FormField
    ) {
        if (field.isAllowMultipleImages) {
            multipleImageField(binding, field)
        } else {
            singleImageField(binding, field)
        }
    }

    /**
     * From API 33 (TIRAMISU), the download starts without the storage permission. Below that
     * level, a missing permission is requested and the field is remembered for
     * onRequestPermissionsResult.
     */
    override fun onImagePreviewDownload(field: FormField) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestDocumentDownload(field)
        } else {
            if (PermissionUtils.hasExternalStorageWritePermission(this)) {
                requestDocumentDownload(field)
            } else {
                activeImageField = field
                PermissionUtils.requestExternalStoragePermission(this)
            }
        }
    }

    /**
     * Adds the shown family-member fields to the request as kycCustomerFamilyList. Each field
     * whose tag contains KYC_FAMILY_RELATION_NAME gives {name: typed text, relation: labelValue}.
     * Hidden fields are skipped, and the key is added only when at least one member is found. JSON
     * errors are logged.
     */
    override fun onRequestParameterReady(jsonObject: JSONObject) {
        try {
            val familyArr = JSONArray()
            for (fieldView in formFieldList) {
                if (fieldView.view.visibility == View.VISIBLE) {
                    val tag = fieldView.formField.tag
                    if (tag != null && tag.contains(KEY_KYS_LT_KFT_FAMILY_FIELD_NAME_PREFIX)) {
                        val member = (fieldView.view as TextInputLayout).editText
                        val familyObj = JSONObject()
                        familyObj.put("name", member!!.text.toString())
                        familyObj.put("relation", fieldView.formField.labelValue)
                        familyArr.put(familyObj)
                    }
                }
            }
            if (familyArr.length() > 0) {
                jsonObject.put("kycCustomerFamilyList", familyArr)
            }
        } catch (e: JSONException) {
            Logger.error(e)
        }
    }

    /**
     * Acts only on request code 3. A grant with a remembered field starts that download. A denial,
     * an empty result or no remembered field clears the field and shows the permission error.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (activeImageField != null) {
                    requestDocumentDownload(activeImageField!!)
                    activeImageField = null
                    return
                }
            }
            activeImageField = null
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_permission_not_granted)
            )
        }
    }

    override fun requestImageSelection(field: FormField) {
        // Multiple-image fields take at most two images in total: newly picked attachments plus
        // images already stored on the server. For example, one stored image plus one new pick
        // gives 2, so a third pick is refused.
        // Replacing a previewed image does not add a row, so it is not limited.
        val isReplacing = formFieldViewMap.values.firstOrNull { it.formField == field }
            ?.view?.findViewWithTag<ImageView>("HAS_IMAGE") != null
        // The view lookup matches the FormField in formFieldViewMap. When no view or tagged image
        // is found, the pick counts as new and the limit applies.
        if (field.isAllowMultipleImages && !isReplacing && documentTypeAttachmentList.size + kycDocImageListSize >= 2) {
            NotificationUtils.errorDialog(
                this,
                getString(R.string.kyc_error_max_upload_limit_for_document)
            )
        } else {
            super.requestImageSelection(field)
        }
    }

    /**
     * For multiple-image fields, this either replaces the row chosen from the preview or appends a
     * new row; single-image fields use the base behaviour. Both multiple-image paths call addFile,
     * and the replacement path passes the row's child index.
     */
    override fun setImageToImagePickerField(fieldView: FormFieldView, fileUri: Uri) {
        val view = fieldView.view
        if (fieldView.formField.isAllowMultipleImages) {
            if (view.findViewWithTag<ImageView>("HAS_IMAGE") != null) {
                // replaces the image the user has opened from the preview
                val imageView = view.findViewWithTag<ImageView>("HAS_IMAGE")
                val container = view.findViewWithTag<ConstraintLayout>("CONTAINER_HAS_IMAGE")
                // childIndex is the replaced row's position among the rows. replacedArray records
                // it only once, even when the same row is replaced twice.
                val childIndex = view.findViewById<LinearLayout>(R.id.lt_ff_iu_multiple_upload_layout)!!
                    .indexOfChild(container)
                if (imageView != null) {
                    imageView.setImageURI(fileUri)
                    // Clearing both tags ends replacement mode, so the next pick adds a row.
                    imageView.tag = null
                }
                container.tag = null
                if (!replacedArray.contains(childIndex)) {
                    replacedArray.add(childIndex)
                }
                addFile(fieldView, fileUri, childIndex)
            } else {
                val linearLayout = view.findViewById<LinearLayout>(R.id.lt_ff_iu_multiple_upload_layout)!!
                linearLayout.visibility = View.VISIBLE
                val layoutDocImageBinding =
                    LayoutDocImageBinding.inflate(LayoutInflater.from(this), null, false)
                layoutDocImageBinding.kycDocImage.setImageURI(fileUri)
                linearLayout.addView(layoutDocImageBinding.root)
                // The index at the time the row is added; the clear action looks up the current
                // index instead.
                val childIndex = linearLayout.indexOfChild(layoutDocImageBinding.root)
                if (isReviewMode) {
                    layoutDocImageBinding.kycDocImageClear.visibility = View.GONE
                }
                layoutDocImageBinding.kycDocImageClear.setOnClickListener { clearView: View? ->
                    val currentIndex = linearLayout.indexOfChild(layoutDocImageBinding.root)
                    linearLayout.removeView(layoutDocImageBinding.root)
                    removeFile(currentIndex, fieldView.formField, layoutDocImageBinding)
                }
                // The drawable is read back as a bitmap for the preview sheet. setImageURI must
                // have produced a BitmapDrawable, or the cast throws.
                val bm = (layoutDocImageBinding.kycDocImage.drawable as BitmapDrawable).bitmap
                setImagePreviewClickListener(
                    layoutDocImageBinding.kycDocImage,
                    fieldView.formField,
                    bm,
                    layoutDocImageBinding.kycDocImageContainer
                )
                addFile(fieldView, fileUri, null)
                // The tag is set after addFile has run. removeFile compares it with attachment
                // names to drop the matching attachment.
                layoutDocImageBinding.kycDocImageContainer.tag = fileName
            }
        } else {
            super.setImageToImagePickerField(fieldView, fileUri)
        }
    }

    /**
     * For the field at position 1 of fieldMap when status is VERIFIED, this uses a 5 dp top and 1
     * dp bottom margin and skips the base setup. Every other case uses the base params.
     */
    override fun setParams(params: LinearLayout.LayoutParams, formField: FormField) {
        val index = fieldMap.indexOf(formField)
        if (index == 1) {
            // uses small margins for the second field when the KYC is verified
            if (status != null && "VERIFIED".equals(status, ignoreCase = true)) {
                params.setMargins(
                    0, FormHelper.dpToPx(
                        this,
                        5f
                    ), 0, FormHelper.dpToPx(this, 1f)
                )
                return
            }
        }
        super.setParams(params, formField)
    }

    /**
     * Wires view-model events to the screen. A save success shows a dialog that moves to the next
     * tab on close and refreshes the status; past the last tab nothing moves, because getTabAt
     * returns null. A submitted KYC refreshes the status and routes to KYC_INFO_PENDING.
     */
    override fun setupObservers() {
        kycVm.loading.observe(this, loadingObs)
        kycVm.imageDownloadSuccess.observe(this
        ) {
            success(it)
        }
        kycVm.success.observe(this
        ) { model ->
            NotificationUtils.successDialogWithCallback(
                this,
                model?.message
            ) {
                tabLayout?.let { tabs -> tabs.getTabAt(tabs.selectedTabPosition + 1)?.select() }
            }
            kycVm.refreshKycStatus()
        }
        kycVm.error.observe(this
        ) { model -> NotificationUtils.errorDialog(this, model?.message) }
        kycVm.kycSubmittedSuccess.observe(this) {
            kycVm.refreshKycStatus()
            Router.getInstance(this).route("KYC_INFO_PENDING")
        }
        kycVm.customerStatus.observe(this
        ) { customerStatus: CustomerStatus ->
            status = customerStatus.status
            // maxLimit steps with completion: 0 gives 0, below 40 gives 60, below 70 gives 120,
            // and anything else gives 180. For example, 55 gives 120 and 70 gives 180.
            val percentage = customerStatus.complete
            val maxLimit: Double
            maxLimit =
                if (percentage == 0.0) 0.0 else if (percentage < 40) 60.0 else if (percentage < 70) 120.0 else 180.0
            // isReviewMode is set before setFormFields below, so the form is built in the right
            // mode.
            isReviewMode = "PENDING".equals(
                status, ignoreCase = true
            ) || "VERIFIED".equals(status, ignoreCase = true)
            val formFields: MutableMap<String, Any> = HashMap()
            // EMPTY and INCOMPLETE share the incomplete card. VERIFIED and any unlisted status
            // leave the card unchanged, and only VERIFIED passes VERIFIED_DATE into the form
            // values.
            if (customerStatus.status.equals("EMPTY", true)
                || customerStatus.status.equals("INCOMPLETE", true)
            ) {
                showInCompleteStatus(maxLimit)
            } else if (customerStatus.status.equals("PENDING", true)) {
                showPendingStatus()
            } else if (customerStatus.status.equals("COMPLETE", true)) {
                showCompleteStatus(maxLimit)
            } else if (customerStatus.status.equals("RECHECK_SENT", true)) {
                showUnverifiedStatus(customerStatus)
            }
            if (customerStatus.status.equals("VERIFIED", true)) {
                formFields["VERIFIED_DATE"] = customerStatus.verifiedDate
            }
            if (!isFormInflated) {
                setFormFields(formFields)
            }
        }
        // The pair's first value is the target spinner tag and the second is the list. Names are
        // keyed by code in a LinkedHashMap, so they keep the list's order. After a
        // current-district list the current city spinner is emptied to its placeholder; after any
        // other tag the permanent city spinner is emptied.
        provinceLocationVm.districtList.observe(this, {
            val districtMap: MutableMap<String, String> = LinkedHashMap()
            val districtList: List<District> = it.second
            for (district in districtList) {
                districtMap[district.districtCode] =
                    district.districtName
            }
            updateSpinnerForTag(it.first, districtMap)
            if (it.first == KEY_CURRENT_DISTRICT) {
                updateSpinnerForTag(KEY_CURRENT_CITY, emptyMap())
            } else {
                updateSpinnerForTag(KEY_PERMANENT_CITY, emptyMap())
            }
        })
        provinceLocationVm.municipalityList.observe(this, {
            val municipalMap: MutableMap<String, String> = LinkedHashMap()
            val municipalList: List<Municipality> = it.second
            for (municipal in municipalList) {
                municipalMap[municipal.municipalityCode] =
                    municipal.municipalityName
            }
            updateSpinnerForTag(it.first, municipalMap)
        })
        uploadDocumentVm.uploadDocumentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        uploadDocumentVm.loading.observe(this, loadingObs)
        // The uploaded url map goes into submitKycDocuments, which merges it with the stored urls.
        uploadDocumentVm.uploadDocumentMap.observe(this) {
            @Suppress("UNCHECKED_CAST")
            submitKycDocuments(it.toMutableMap() as MutableMap<String, Any>)
        }
        uploadDocumentVm.error.observe(this, errorObs)

    }

    /**
     * Shows the fields and labels whose visibilityTabParent equals the tag of the selected option
     * and hides those of the others, setting ignoreField to match. Required fields get
     * validateIgnoreField true when shown and false when hidden. Field tags must match exactly,
     * while label tags ignore case. Then, on tab 0, the marital-status radio logic and the DOB
     * conversion are reapplied; on tab 2, the issued-date conversion is.
     */
    override fun setupOptionsChangedListener() {
        if (formFieldOptionCollectionList.isNotEmpty() && formFieldOptionList.isNotEmpty()) {
            for (mFieldView in formFieldOptionList) {
                for (m in formFieldList) {
                    if (m.formField.visibilityTabParent != null) {
                        if (m.formField.visibilityTabParent == mFieldView.formField.tag) {
                            if (mFieldView.formField.isOptionSelected) {
                                m.view.visibility = View.VISIBLE
                                m.formField.ignoreField = false
                                if (m.formField.isRequired) {
                                    m.formField.validateIgnoreField = true
                                }
                            } else if (m.formField.visibilityTabParent != null) {
                                m.view.visibility = View.GONE
                                m.formField.ignoreField = true
                                if (m.formField.isRequired) {
                                    m.formField.validateIgnoreField = false
                                }
                            }
                        }
                    }
                    // handleOptionsChanged is called for every option and field pair, whether or
                    // not the field belongs to that option.
                    handleOptionsChanged(
                        mFieldView,
                        m
                    )
                }
                for (m in formLabelList) {
                    if (m.formField.visibilityTabParent != null) {
                        if (mFieldView.formField.tag.equals(
                                m.formField.visibilityTabParent,
                                ignoreCase = true
                            )
                        ) {
                            if (mFieldView.formField.isOptionSelected) {
                                m.view.visibility = View.VISIBLE
                            } else if (m.formField.visibilityTabParent != null) {
                                m.view.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            if (tabLayout != null) {
                if (tabLayout!!.selectedTabPosition == 0) {
                    val maritalStatusFieldView = formFieldViewMap["maritalStatus"]
                    if (maritalStatusFieldView != null && maritalStatusFieldView.view != null) {
                        onRadioChangedListener(
                            maritalStatusFieldView.formField,
                            maritalStatusFieldView.formField.tag
                        )
                    }
                    val dobFieldView = formFieldViewMap["dob"]
                    if (dobFieldView != null && dobFieldView.view != null) {
                        convertDateADBS(dobFieldView.formField)
                    }
                }
                if (tabLayout!!.selectedTabPosition == 2) {
                    val issuedDateFieldView = formFieldViewMap["issuedDate"]
                    if (issuedDateFieldView != null && issuedDateFieldView.view != null) {
                        convertDateADBS(issuedDateFieldView.formField)
                    }
                }
            }
        }
    }

    /**
     * Starts the status and information fetches, sets the title and inflates the status chart
     * binding. That binding must exist before addOptionsField and the status views use it.
     */
    override fun setupViews() {
        kycVm.fetchCustomerStatus()
        kycVm.fetchCustomerInformation()
        mBinding.toolbarMain.pageTitle.setText(R.string.kyc_my_information)
        layoutKycStatusChartBinding = LayoutKycStatusChartBinding.inflate(LayoutInflater.from(mBinding.actGnCtPrefixContainer.context))
    }

    /**
     * Reacts to spinner choices. A documentType choice past the placeholder at index 0 renames the
     * number label and the document title; for example, "Citizenship" gives "Citizenship number"
     * and "Citizenship photo". For date-type spinners, choosing "ad" labels the converted value as
     * BS and anything else labels it as AD, and then the conversion is refreshed.
     */
    override fun valueOfSpinnerItemSelected(formField: FormField, value: String) {
        if (formField.tag != null) {
            if (formField.tag.equals("documentType", true)) {
                val documentTypeFieldView = formFieldViewMap["documentType"]!!
                if (documentTypeFieldView.view.toAutoCompleteTextView().selectedItemPosition() > 0) {
                    val documentLabelView =
                        formFieldViewMap["document__Label"]!!.view as AppCompatTextView?
                    documentLabelView?.apply {
                        text = "%s number".format(value)
                    }
                    documentFormField?.let {
                        it.label = "%s number".format(value)
                    }
                    documentTitle?.run {
                        text = "%s photo".format(value)
                    }
                }
            } else {
                val fieldTag = formField.tag!!

                if (fieldTag.contains("dob", true)) {
                    if ("ad".equals(value, ignoreCase = true)) {
                        if (fieldIsNull(textViewDobLabel)) {
                            textViewDobLabel!!.setText(R.string.kyc_dob_bs_label)
                        }
                    } else {
                        if (fieldIsNull(textViewDobLabel)) {
                            textViewDobLabel!!.setText(R.string.kyc_dob_ad_label)
                        }
                    }
                    convertDateADBS(formField)
                } else if (fieldTag.contains("issuedDate", true)) {
                    if ("ad".equals(value, ignoreCase = true)) {
                        if (fieldIsNull(textViewIssuedLabel)) {
                            textViewIssuedLabel!!.setText(R.string.kyc_issued_bs_label)
                        }
                    } else {
                        if (fieldIsNull(textViewIssuedLabel)) {
                            textViewIssuedLabel!!.setText(R.string.kyc_issued_ad_label)
                        }
                    }
                    convertDateADBS(formField)
                }
            }
        }
    }

    /**
     * Returns true when the view is present; callers check it before using !!.
     */
    private fun fieldIsNull(view: View?): Boolean {
        return view != null
    }

    /**
     * The tag must be in formFieldViewMap, or the !! throws.
     */
    private fun getFormField(tag: String): FormField {
        return formFieldViewMap[tag]!!.formField
    }

    private fun kycGuide() {
        Router.getInstance(this).route("KYC_INFORMATION_HELP")
    }

    /**
     * A stored url or a stored url list counts as a valid image, so restored fields pass without a
     * new pick; otherwise the base check decides.
     */
    override fun isImagePreviewFieldValid(field: FormField): Boolean {
        if (field.defaultValue != null && field.defaultValue!!.isNotEmpty()) {
            return true
        }
        if (field.fieldDataValues != null && field.fieldDataValues!!.isNotEmpty()) {
            return true
        }
        return super.isImagePreviewFieldValid(field)
    }

    /**
     * Tags used to look up fields in formFieldViewMap and attachment lists in attachmentMap. The
     * city and district keys also name the spinners that location lists are sent to.
     */
    companion object {
        private const val FIELD_TAG_KYC_DOCUMENT_IMAGE_LIST = "documentImageList"
        private const val FIELD_TAG_SIGNATURE = "signature"
        private const val FIELD_TAG_PHOTO = "photo"
        private const val KEY_KYS_LT_KFT_FAMILY_FIELD_NAME_PREFIX = "KYC_FAMILY_RELATION_NAME"

        private const val KEY_CURRENT_CITY = "currentCity"
        private const val KEY_CURRENT_DISTRICT = "currentDistrict"
        private const val KEY_PERMANENT_CITY = "permanentCity"
        private const val KEY_PERMANENT_DISTRICT = "permanentDistrict"
    }
}
