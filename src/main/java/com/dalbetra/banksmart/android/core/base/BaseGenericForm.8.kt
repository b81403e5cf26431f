/*
 * Builds a server-defined form inside an activity and keeps its fields' visibility in step with
 * what the user picks. Each loader method shows a progress dialog, takes the first form list from
 * its data source on an IO thread, then back on the main thread prepares the fields, sets up
 * listeners and sets up the step view. The listener methods read the private field, label and
 * option lists and compare each field's visibilityParent or parentSpinner with a parent's tag. A
 * field that becomes hidden is marked ignoreField, and one that becomes visible is unmarked. Image
 * picking, contact picking and linked-account picking each start an activity or permission
 * request, and their results are handled outside these methods.
 */
package com.dalbetra.banksmart.android.core.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import imageloader.ImageLoader
import com.dalbetra.banksmart.android.core.BuildConfig
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.setSelectedIndex
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.ContactFetcher
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Activity base whose content binding is ActivityGenericContainerBinding; subclasses supply the
 * data sources, formCode and the hooks called below.
 */
abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {
    /**
     * Holds the tag of the field that last asked for an image; it is set before permissions are
     * requested, so it still names that field once the request returns.
     */
    private var imageUploadTag: String? = null

    /**
     * Passed to FormHelper.setColorForDrawable by both setDefaultView and setMaterialView.
     */
    private var isDialog = false

    /**
     * Target of setImageOfOptionsField, which force-unwraps it, so it must be set before that
     * method is called.
     */
    private var mOptionsImage: AppCompatImageView? = null

    /**
     * Views of the form fields; the visibility methods scan all of them for children whose
     * visibilityParent or parentSpinner matches a parent's tag.
     */
    private var formFieldList: List<FormFieldView> = ArrayList()

    /**
     * Label views that are shown or hidden alongside the children of the same parent.
     */
    private var formLabelList: List<FormFieldView> = ArrayList()

    /**
     * Only checked for emptiness, as a gate in setupOptionsChangedListener.
     */
    private var formFieldOptionCollectionList: List<FormFieldView> = ArrayList()

    /**
     * Parent option fields whose isOptionSelected flag decides whether their children are shown.
     */
    private var formFieldOptionList: List<FormFieldView> = ArrayList()

    /**
     * Built with this activity and handed to ContactPickerBottomSheet in selectContactNumber.
     */
    private val contactFetcher: ContactFetcher = ContactFetcher(this)

    /**
     * Selected files keyed by field tag; an entry is reset to an empty list when selection starts
     * and removed when the user deletes the image.
     */
    private val fileMap = HashMap<String, List<File>>()

    /**
     * Needs a non-null tag, since the !! throws otherwise. On API 23 and above it requests CAMERA
     * plus READ_MEDIA_IMAGES (API 33 and above) or READ_EXTERNAL_STORAGE under code 21, and
     * selection continues only after the permission result. Below API 23 it calls selectImage
     * directly with the field's multi-image flag.
     */
    protected open fun requestImageSelection(field: FormField) {
        this.fileMap[field.tag!!] = ArrayList()

        imageUploadTag = field.tag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    arrayOf(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                    REQUEST_CODE_PERMISSIONS_FROM_REQUEST_IMAGE_SELECTION
            )
        } else {
            selectImage(field.isAllowMultipleImages)
        }
    }

    /**
     * Shows the picker sheet at once with showNow. When an item is chosen, an ACTION_PICK intent
     * for the phone content type is started with the caller's requestCode. Positions 0 and 1 both
     * target Phone.CONTENT_URI. Any other position starts the intent without data inside
     * tryOrContactPickerUnavailable.
     */
    protected open fun selectContactNumber(requestCode: Int) {
        ContactPickerBottomSheet(contactFetcher) {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
            when (getItemPosition(it)) {
                0 -> {
                    intent.data = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    CommonUtils.trackedStartActivityForResult(startActivityForResult, intent, requestCode)
                }
                1 -> {
                    intent.data = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    CommonUtils.trackedStartActivityForResult(startActivityForResult, intent, requestCode)
                }
                else -> tryOrContactPickerUnavailable { CommonUtils.trackedStartActivityForResult(startActivityForResult, intent, requestCode) }
            }
        }.apply {
            showNow(supportFragmentManager, null)
        }
    }

    /**
     * Resolves the target activity from the configuration code, passes the field's
     * linkedAccountSelectionType and waits for a result under FAVORITE_ACCOUNT_REQUEST_CODE (3).
     */
    protected fun selectFavAccount(formField: FormField) {
        val i = Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("LINKED_ACCOUNT_SELECTION_ACTIVITY")
        )
        i.putExtra("linkedAccountSelectionType", formField.linkedAccountSelectionType)
        startActivityForResult(i, FAVORITE_ACCOUNT_REQUEST_CODE)
    }

    /**
     * Plain style: the floating hint is turned off and the colour is applied to the whole layout.
     */
    protected fun setDefaultView(textInputLayout: TextInputLayout) {
        textInputLayout.isHintEnabled = false
        FormHelper.setColorForDrawable(textInputLayout, this.isDialog)
    }

    /**
     * Loads the form from fixedDepositFormData. Unlike setFormFields, it does not call
     * setupFieldListeners, so no spinner, option or contact listeners are attached. The map step
     * always emits true, so the logged value is always true, and it is printed only in debug
     * builds. On error the dialog is dismissed and the message is toasted; t!! assumes the
     * throwable is non-null.
     */
    @SuppressLint("CheckResult")
    protected fun setFixedDepositForm(fixedDepositType: String, data: Map<String, Any?>) {
        customProgressDialog.show()
        fixedDepositFormData
                .getFixedDepositTransferForm(fixedDepositType, data)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t: List<FormField> ->
                    customProgressDialog.dismiss()
                    // map sits after observeOn, so these view-building steps run on the main
                    // thread. They run in this order on every successful load.
                    prepareFormFields(t)
                    prepareConfirmFormFields()
                    setNestedFormFields()
                    setupStepView()
                    true
                }
                .subscribe({ areAllFieldsValid: Boolean ->
                    if (!BuildConfig.DEBUG) return@subscribe
                    println("areAllFieldsValid = $areAllFieldsValid")
                }) { t: Throwable? ->
                    customProgressDialog.dismiss()
                    toast(this, t!!.message)
                }
    }

    /**
     * Full loader for formCode via formData. Listeners are attached after prepareFormFields and
     * setNestedFormFields, and before setupStepView. Progress, debug logging and error toasting
     * behave as in setFormFields' fixed-deposit counterpart.
     */
    @SuppressLint("CheckResult")
    protected open fun setFormFields(data: Map<String, Any?>) {
        customProgressDialog.show()
        formData
                .getFormByCode(formCode, data)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t: List<FormField> ->
                    customProgressDialog.dismiss()
                    prepareFormFields(t)
                    prepareConfirmFormFields()
                    setNestedFormFields()
                    setupFieldListeners()
                    setupStepView()
                    true
                }
                .subscribe({ areAllFieldsValid: Boolean ->
                    if (!BuildConfig.DEBUG) return@subscribe
                    println("areAllFieldsValid = $areAllFieldsValid")
                }) { t: Throwable? ->
                    customProgressDialog.dismiss()
                    toast(this, t!!.message)
                }
    }

    /**
     * Loads the URL into mOptionsImage, which throws if that view was never set.
     */
    protected fun setImageOfOptionsField(imageUrl: String?) {
        ImageLoader.with(this)
                .load(imageUrl)
                .into(mOptionsImage!!)
    }

    /**
     * Returns before changing anything if the field has no lt_ff_iu_image view, and addFile is
     * then not called. Otherwise it shows the picked image, clears the field's defaultValue and
     * swaps the upload prompt for the image. Tapping the image offers option 0, which views the
     * image in ImageViewerActivity, and option 1, which removes it.
     */
    protected open fun setImageToImagePickerField(fieldView: FormFieldView, fileUri: Uri) {
        val imagePickerUploadView = fieldView.view
        val imageView = imagePickerUploadView.findViewById<ImageView>(R.id.lt_ff_iu_image)
        val infoLayout = imagePickerUploadView.findViewById<LinearLayout>(R.id.lt_ff_iu_upload_layout)
        if (imageView == null) return
        imageView.setImageURI(fileUri)

        fieldView.formField.defaultValue = null

        ViewUtils.setVisible(infoLayout, false)
        ViewUtils.setVisible(imageView, true)

        imageView.setOnClickListener { clickedView ->
            AlertDialog.Builder(this)
                    .setTitle(R.string.image_options_select_title)
                    .setItems(R.array.image_options) { dialog: DialogInterface, which: Int ->
                        when (which) {
                            0 -> {
                                val i = Intent(this, ImageViewerActivity::class.java)
                                i.data = fileUri
                                startActivity(i)
                            }
                            // Removal restores the empty state: the image is cleared, the prompt
                            // is shown again and the tag's fileMap entry is dropped.
                            1 -> {
                                (clickedView as ImageView).setImageDrawable(null)
                                fieldView.formField.defaultValue = null

                                ViewUtils.setVisible(fieldView.view.findViewById<LinearLayout>(R.id.lt_ff_iu_upload_layout), true)
                                ViewUtils.setVisible(clickedView, false)
                                fileMap.remove(fieldView.formField.tag)
                            }
                            else -> {
                            }
                        }
                        dialog.dismiss()
                    }
                    .create()
                    .show()
        }
        // Runs only when the image view exists, after the click handler is in place.
        addFile(fieldView, fileUri, null)
    }

    /**
     * Material style: the hint floats, and the colour goes on the inner EditText, which must be
     * non-null.
     */
    protected fun setMaterialView(textInputLayout: TextInputLayout) {
        textInputLayout.isHintEnabled = true
        FormHelper.setColorForDrawable(textInputLayout.editText!!, this.isDialog)
    }

    /**
     * Same flow as setFormFields but reads smsFormData and skips prepareConfirmFormFields.
     */
    @SuppressLint("CheckResult")
    protected fun setSMSFormFields(data: Map<String, Any?>) {
        customProgressDialog.show()
        smsFormData
                .getFormByCode(formCode, data)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t: List<FormField> ->
                    customProgressDialog.dismiss()
                    prepareFormFields(t)
                    setNestedFormFields()
                    setupFieldListeners()
                    setupStepView()
                    true
                }
                .subscribe({ areAllFieldsValid: Boolean ->
                    if (!BuildConfig.DEBUG) return@subscribe
                    println("areAllFieldsValid = $areAllFieldsValid")
                }) { t: Throwable? ->
                    customProgressDialog.dismiss()
                    toast(this, t!!.message)
                }
    }

    /**
     * Full width, content height and a 24dp top margin converted with dp; it returns the same view
     * so calls can be chained.
     */
    protected fun setViewContainerLayoutParams(view: View): View {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = dp(24, this)
        view.layoutParams = layoutParams
        return view
    }

    /**
     * Spinner, checkbox, option and radio listeners are attached first, then contact fetching is
     * initialised.
     */
    protected open fun setupFieldListeners() {
        setupSpinnerListeners()
        checkChangedListener()
        setupOptionsChangedListener()
        radioChangedListener()
        // contact mobile number auto fetch implementation
        initializeContactFetching()
    }

    /**
     * Does nothing unless both option lists are non-empty. For each parent, a child whose
     * visibilityParent equals the parent's tag (case-sensitive) is shown and un-ignored when the
     * parent is selected, and hidden and ignored when it is not. For required children,
     * setValidateIgnoreField follows the same flag. Labels are matched ignoring case instead, so a
     * label with "HASCARD" follows parent "hasCard" but a child with that value does not.
     */
    protected open fun setupOptionsChangedListener() {
        if (formFieldOptionCollectionList.isNotEmpty()) {
            if (formFieldOptionList.isNotEmpty()) {
                formFieldOptionList.forEach { parentFormFieldView ->
                    formFieldList.forEach { childFormFieldView ->
                        if (childFormFieldView.formField.visibilityParent != null) {
                            if (childFormFieldView.formField.visibilityParent == parentFormFieldView.formField.tag) {
                                if (parentFormFieldView.formField.isOptionSelected) {
                                    childFormFieldView.view.visibility = View.VISIBLE
                                    childFormFieldView.formField.ignoreField = false
                                    if (childFormFieldView.formField.isRequired) {
                                        childFormFieldView.formField.setValidateIgnoreField(true)
                                    }
                                } else if (childFormFieldView.formField.visibilityParent != null) {
                                    childFormFieldView.view.visibility = View.GONE
                                    childFormFieldView.formField.ignoreField = true
                                    if (childFormFieldView.formField.isRequired) {
                                        childFormFieldView.formField.setValidateIgnoreField(false)
                                    }
                                }
                            }
                        }
                        // Called for every parent and child pair, whether or not the child belongs
                        // to this parent.
                        handleOptionsChanged(parentFormFieldView, childFormFieldView)
                    }
                    formLabelList.forEach { formFieldLabelView ->
                        if (formFieldLabelView.formField.visibilityParent != null) {
                            if (formFieldLabelView.formField.visibilityParent!!.equals(parentFormFieldView.formField.tag, ignoreCase = true)) {
                                if (parentFormFieldView.formField.isOptionSelected) {
                                    formFieldLabelView.view.visibility = View.VISIBLE
                                } else if (formFieldLabelView.formField.visibilityParent != null) {
                                    formFieldLabelView.view.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For fieldType 11, the view must be a TextInputLayout wrapping a
     * MaterialAutoCompleteTextView, or the casts throw. Each item click reports the text and the
     * selected position. The same report also runs once for the initial value: right away if the
     * view is already laid out with no pending layout, otherwise on its first layout change.
     */
    protected fun setupSpinnerListeners() {
        formFieldList.forEach { formFieldView: FormFieldView ->
            if (formFieldView.formField.fieldType == 11) {
                (formFieldView.view as TextInputLayout).let {
                    val editText = it.editText as MaterialAutoCompleteTextView
                    editText.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                        spinnerItemSelected(formFieldView, editText.text.toString())
                        spinnerVisibilityControl(formFieldView, editText.selectedItemPosition())
                    }

                    val view = formFieldView.view
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                        spinnerItemSelected(formFieldView, editText.text.toString())
                        spinnerVisibilityControl(formFieldView, editText.selectedItemPosition())
                    } else {
                        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(view: View, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int) {
                                // The listener removes itself first, so later layout passes do not
                                // repeat the initial report.
                                view.removeOnLayoutChangeListener(this)
                                spinnerItemSelected(formFieldView, editText.text.toString())
                                spinnerVisibilityControl(formFieldView, editText.selectedItemPosition())
                            }
                        })
                    }
                }
            }
            // For fieldType 17 with non-empty options, the position is the current text's index
            // among the option values in map iteration order. With {"A":"Savings","B":"Current"}
            // and text "Current" this gives 1; unmatched text gives -1.
            if (formFieldView.formField.fieldType == 17) {
                (formFieldView.view as TextInputLayout).let {
                    val editText = it.editText as AutoCompleteTextView
                    if (formFieldView.formField.options != null && !formFieldView.formField.options!!.isEmpty()) {
                        spinnerSearchVisibilityControl(formFieldView, ArrayList(formFieldView.formField.options!!.values).indexOf(editText.text.toString()))
                    }
                }
            }
        }
    }

    /**
     * Default hides the step view; subclasses override it to show steps.
     */
    protected open fun setupStepView() {
        mBinding.stepView.visibility = View.GONE
    }

    /**
     * Reverse-maps the displayed text to its option key, then passes the tag, key and text to the
     * four selection hooks; only the third needs a non-null tag.
     */
    protected fun spinnerItemSelected(formFieldView: FormFieldView, selectedItem: String) {
        val key = CommonUtils.getKeyFromValueInHashMap(formFieldView.formField.options, selectedItem)

        keyOfSpinnerItemSelected(formFieldView.formField.tag, key)
        valueOfSpinnerItemSelected(formFieldView.formField, selectedItem)

        valueAndTagOfSpinnerItemSelected(formFieldView.formField, formFieldView.formField.tag!!, selectedItem)
        keyValueOfSpinnerItemSelected(formFieldView.formField.tag, key, selectedItem)
    }

    /**
     * For children of this parent (tag ignoring case), and only when the parent's fieldType is not
     * 10, a child is shown when its visibilityValues (must be non-null) contain the key of the
     * current text, and hidden and ignored otherwise. Labels are updated only on the shown path.
     */
    fun spinnerSearchVisibilityControl(fieldView: FormFieldView, position: Int) {
        for (child in formFieldList) {
            if (child.formField.visibilityParent != null) {
                if (child.formField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)) {
                    if (fieldView.formField.fieldType != 10) {
                        val key = CommonUtils.getKeyFromValueInHashMap(fieldView.formField.options, fieldView.view.toAutoCompleteTextView().text.toString())
                        if (child.formField.visibilityValues!!.contains(key)) {
                            child.view.visibility = View.VISIBLE
                            child.formField.ignoreField = false
                            for (formFieldLabelView in formLabelList) {
                                if (formFieldLabelView.formField.visibilityParent != null
                                        && formFieldLabelView.formField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)
                                        && formFieldLabelView.formField.visibilityValues!!.contains(key)) {
                                    formFieldLabelView.view.visibility = View.VISIBLE
                                } else if (formFieldLabelView.formField.visibilityParent != null) {
                                    formFieldLabelView.view.visibility = View.GONE
                                }
                            }
                        } else {
                            child.view.visibility = View.GONE
                            child.formField.ignoreField = true
                        }
                    }
                }
            }
            // A child tied through parentSpinner takes the position-th map of spinnerMultiItems as
            // its options and shows that map's first value. For example, position 1 uses
            // spinnerMultiItems[1]. A position of -1 is never in range, so nothing changes.
            if (child.formField.parentSpinner != null && child.formField.parentSpinner!!.equals(fieldView.formField.tag, ignoreCase = true)
                    && child.formField.spinnerMultiItems!!.indices.contains(position)) {
                val multiSpinnerItems: Map<String, String> = child.formField.spinnerMultiItems!![position]
                (child.view as AppCompatTextView).text = multiSpinnerItems.values.toTypedArray()[0]
                child.formField.options = child.formField.spinnerMultiItems!![position]
            }
        }
    }

    /**
     * The key comes from the parent's current text, not from position; position only picks the
     * child's spinnerMultiItems entry. Fields with fieldType 14 tagged "payTo" are never touched.
     */
    open fun spinnerVisibilityControl(fieldView: FormFieldView, position: Int) {
        for (child in formFieldList) {
            if (child.formField.fieldType == 14 && child.formField.tag.equals("payTo", ignoreCase = true)) {
                continue
            }

            val childFormField = child.formField
            if (childFormField.visibilityParent != null && childFormField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)) {
                val key = CommonUtils.getKeyFromValueInHashMap(fieldView.formField.options, fieldView.view.toAutoCompleteTextView().text.toString())
                if (childFormField.visibilityValues != null && childFormField.visibilityValues!!.contains(key)) {
                    child.view.visibility = View.VISIBLE
                    childFormField.ignoreField = false
                    // While a fieldType 14 child is shown, labels whose parent is "payTo" keep
                    // their state. Among the other labels, one that matches this parent and key is
                    // shown, and every other label with any non-null visibilityParent is hidden.
                    for (formFieldLabelView in formLabelList) {
                        if (formFieldLabelView.formField.visibilityParent != null && childFormField.fieldType == 14 && formFieldLabelView.formField.visibilityParent.equals("payTo", ignoreCase = true)) {
                            continue
                        }
                        if (formFieldLabelView.formField.visibilityParent != null
                                && formFieldLabelView.formField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)
                                && formFieldLabelView.formField.visibilityValues!!.contains(key)) {
                            formFieldLabelView.view.visibility = View.VISIBLE
                        } else if (formFieldLabelView.formField.visibilityParent != null) {
                            formFieldLabelView.view.visibility = View.GONE
                        }
                    }
                } else {
                    child.view.visibility = View.GONE
                    // For fieldType 13, every checkbox is deselected when the field is hidden;
                    // checkBoxes must be non-null.
                    if (child.formField.fieldType == 13) {
                        for (checkBox in child.checkBoxes!!) checkBox.isSelected = false
                    }
                    childFormField.ignoreField = true
                    // On the hidden path, labels whose parent is "payTo" are skipped whatever the
                    // child type, and the rest follow the same show-or-hide rule.
                    for (formFieldLabelView in formLabelList) {
                        val labelFormField = formFieldLabelView.formField
                        if (labelFormField.visibilityParent != null && labelFormField.visibilityParent.equals("payTo", ignoreCase = true)) {
                            continue
                        }
                        if (labelFormField.visibilityParent != null && labelFormField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true) && labelFormField.visibilityValues != null && labelFormField.visibilityValues!!.contains(key)) {
                            formFieldLabelView.view.visibility = View.VISIBLE
                        } else if (labelFormField.visibilityParent != null) {
                            formFieldLabelView.view.visibility = View.GONE
                        }
                    }
                }
            }
            // Refills a dependent child with the position-th values of its spinnerMultiItems. For
            // example, position 2 with {"x":"One","y":"Two"} at index 2 lists "One" and "Two" and
            // preselects index 0; an empty map leaves nothing selected.
            if (childFormField.parentSpinner != null && childFormField.spinnerMultiItems != null && childFormField.spinnerMultiItems!!.indices.contains(position)) {
                if (childFormField.parentSpinner!!.equals(fieldView.formField.tag, ignoreCase = true)) {
                    val multiSpinnerItems: Map<String, String> = childFormField.spinnerMultiItems!![position]
                    val values = multiSpinnerItems.values.toTypedArray()
                    val adapter = ArrayAdapter<String>(this, R.layout.spinner_item, values)
                    adapter.setDropDownViewResource(R.layout.input_spinner_dropdown_item)

                    val editText = child.view.toAutoCompleteTextView()
                    editText.setAdapter(adapter)

                    if (values.isNotEmpty()) {
                        editText.setSelectedIndex(0)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code used for the image-selection permission request.
         */
        const val REQUEST_CODE_PERMISSIONS_FROM_REQUEST_IMAGE_SELECTION = 21
        /**
         * Request code for the linked-account selection result.
         */
        protected const val FAVORITE_ACCOUNT_REQUEST_CODE = 3
    }
}
