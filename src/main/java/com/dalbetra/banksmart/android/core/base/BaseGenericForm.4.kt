package com.dalbetra.banksmart.android.core.base

import android.Manifest
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CustomLabelFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DividerFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DropDownFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.EmptyFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.FromAccountFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ImageFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ImagePreviewFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelValueFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.OptionsFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.RadioFieldView
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/**
 * Activity base that builds a form from `fieldMap`, one view per `FormField`, and keeps the
 * per-tag attachments picked for image fields.
 */
abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {

    private lateinit var formFieldOptionCollectionList: MutableList<FormFieldView>
    private lateinit var formFieldOptionList: MutableList<FormFieldView>
    private lateinit var fieldMap: MutableList<FormField>
    private lateinit var formFieldViewMap: MutableMap<String, FormFieldView>
    private lateinit var formFieldList: MutableList<FormFieldView>
    private lateinit var formLabelList: MutableList<FormFieldView>
    private var enableAutoFocus = false

    private var labelTextColor = 0

    @JvmField
    protected var font = 0

    private var allowMultipleImages = false
    private var clearImageView: ImageView? = null
    private var imageWrapToSetImageAfterSelection: ViewGroup? = null
    protected var imageUploadTag: String? = null
    private var fileName: String? = null
    /**
     * Keyed by field tag. Each list holds that field's attachments, and only the
     * "documentImageList" tag keeps more than one.
     */
    private lateinit var attachmentMap: MutableMap<String, MutableList<Attachment>>
    private val fileMap = HashMap<String, MutableList<File>>()

    protected fun addDividerField(field: FormField): View {
        return DividerFieldView(this, formFieldList).render(field)
    }

    protected fun addEmptyView(field: FormField): View {
        return EmptyFieldView(this, formFieldViewMap).render(field)
    }

    protected open fun addFile(fieldView: FormFieldView, fileUri: Uri?, index: Int?) {
        try {
            val fileName = fileUri?.lastPathSegment
            this.fileName = fileName
            // A null URI, path segment or input stream throws here and is caught below, so nothing
            // is stored. `this.fileName` has already been overwritten by then.
            val attachment = Attachment(fileName!!, contentResolver.openInputStream(fileUri!!)!!, fileUri)
            attachment.tag = fieldView.formField.tag
            val tag = fieldView.formField.tag
            // For a tag already present, a `documentImageList` entry is replaced at `index` or
            // appended. Every other tag is cleared first, so it holds only the newest file.
            if (attachmentMap.contains(tag)) {
                if (attachment.tag!!.equals("documentImageList", ignoreCase = true)) {
                    if (index != null) {
                        // `set` needs `index` below the list size. With 2 entries, an index of 2
                        // throws and is only logged.
                        attachmentMap[tag]!!.set(index, attachment)
                    } else {
                        attachmentMap[tag]!!.add(attachment)
                    }
                } else {
                    attachmentMap[tag]!!.clear()
                    attachmentMap[tag]!!.add(attachment)
                }
            } else {
                val list = mutableListOf<Attachment>()
                list.add(attachment)
                // The first attachment is keyed by `imageUploadTag`, the tag of the image field
                // last tapped, not by `tag`.
                attachmentMap[imageUploadTag!!] = list
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    protected fun addFormFields() {
        for (field in fieldMap) {
            // label shown above the field, only for the field types that have one
            var labelView: View? = null
            // `fieldType` picks the renderer. Types with no branch here (21, 31–33, 44 and above)
            // add neither a label nor a field.
            val fieldView: View? = when (field.fieldType) {
                1, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                    if (field.isSelfPhoneNumberEntry) {
                        labelView = addLabel(field)
                        getPhoneNumberInputLayout(addTextField(field))
                    } else {
                        labelView = addLabel(field)
                        addTextField(field)
                    }
                }

                2 -> {
                    // A type-2 field with child fields gets no separate label view.
                    if (field.childFields != null && field.childFields!!.isNotEmpty()) {
                        addTextFieldWithChildren(field)
                    } else if (field.isSelfPhoneNumberEntry) {
                        labelView = addLabel(field)
                        getPhoneNumberInputLayout(addTextField(field))
                    } else {
                        labelView = addLabel(field)
                        addTextField(field)
                    }
                }

                11 -> {
                    labelView = addLabel(field)
                    addSpinner(field)
                }

                12 -> addButtonField(field)

                13 -> addCheckbox(field)

                14 -> {
                    labelView = addLabel(field)
                    addRadio(field)
                }

                15 -> addLabelValue(field)

                16 -> {
                    labelView = addLabel(field)
                    addTxnLimitField(field)
                }

                17 -> {
                    labelView = addLabel(field)
                    addSpinnerSearch(field)
                }

                18 -> {
                    labelView = addLabel(field)
                    addTextField(field)
                }

                19 -> addTextData(field)

                20 -> addOptionsField(field)

                22 -> addCategoryField(field)

                23 -> {
                    labelView = addLabel(field)
                    addFromAccount(field)
                }

                24 -> {
                    labelView = addLabel(field)
                    addChip(field)
                }

                25 -> addImageField(field)

                26 -> {
                    labelView = addLabel(field)
                    addAmountField(field)
                }

                27 -> {
                    labelView = addLabel(field)
                    addAmountSpinnerField(field)
                }

                28 -> addDateRangeField(field)

                29 -> addEmptyView(field)

                30 -> {
                    labelView = addLabel(field)
                    addTenureTxnLimitField(field)
                }

                34 -> addSavedRecipients(field)

                35 -> {
                    labelView = addLabel(field)
                    addDateTextField(field)
                }

                36 -> addLabelField(field)

                37 -> addDividerField(field)

                38 -> addImagePreviewField(field)

                39 -> addLabelImageField(field)

                40 -> addLabelValueImageField(field)

                41 -> addInfoField(field)

                42 -> {
                    labelView = addLabel(field)
                    addYearMonthSpinnerField(field)
                }

                43 -> addInfoWithCardField(field)

                else -> null
            }
            // The label is added before its field so it sits directly above it. Views that already
            // carry layout params keep them, and the others get 16dp side margins and a 12dp gap
            // below.
            labelView?.let {
                var layoutParams = it.layoutParams
                if (layoutParams == null) {
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.marginStart = 16.dp(this)
                    params.marginEnd = 16.dp(this)
                    params.bottomMargin = 12.dp(this)
                    layoutParams = params
                }
                it.layoutParams = layoutParams
                viewContainer.addView(it)
            }
            fieldView?.let {

                applyFieldViewMargin(it, 0)
                // The prefix and suffix containers are made visible only once a field is placed in
                // them. `containerType` is compared ignoring case.
                if (field.containerType.equals("prefixMainContainer", true)) {
                    mBinding.cvActGnCtPrefixContainer.visibility = View.VISIBLE
                    mBinding.actGnCtPrefixContainerWithCard.addView(it)
                } else if (field.containerType.equals(
                        "suffixMainContainer",
                        true
                    )
                ) {
                    mBinding.actGnCtSuffixContainer.visibility = View.VISIBLE
                    mBinding.actGnCtSuffixContainer.addView(it)
                } else {
                    viewContainer.addView(it)
                }


            }
        }
        // Focus goes to the first text input in `formFieldList` order, and the loop stops after
        // it.
        if (enableAutoFocus) {
            for (field in formFieldList) {
                if (field.view is TextInputLayout || field.view is TextInputEditText) {
                    field.view.requestFocus()
                    break
                }
            }
        }

        // Runs after all fields are added, once the content is in place.
        handleCurvedToolBar(mBinding.curveBg, mBinding.toolbarMain)
    }

    protected fun addFromAccount(field: FormField): View {
        // On account selection, both `afterAccountNumberSelected` overloads run, the second with
        // the field's tag.
        return FromAccountFieldView(this,formFieldList, formFieldViewMap,hideShowBalanceVm){ bankAccountInformation ->
            afterAccountNumberSelected(bankAccountInformation)
            afterAccountNumberSelected(bankAccountInformation, field.tag)
        }.render(field)
    }

    protected fun addImageField(field: FormField): View {
        return ImageFieldView(this,formFieldList, formFieldViewMap,font,labelTextColor,fileMap){imageHolderWrap,  clearImage->
            imageUploadTag = field.tag
            imageWrapToSetImageAfterSelection = imageHolderWrap
            clearImageView = clearImage
            allowMultipleImages = field.isAllowMultipleImages
            // check permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 33 image access uses `READ_MEDIA_IMAGES` instead of
                // `READ_EXTERNAL_STORAGE`. The camera permission is requested together with it
                // under request code 21.
                val permissionType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                requestPermissions(arrayOf(permissionType, Manifest.permission.CAMERA), 21)
            } else {
                // Below API 23 permissions are granted at install, so the picker opens at once.
                selectImage(field.isAllowMultipleImages)
            }
        }.render(field)
    }
    protected fun addImagePreviewField(field: FormField): View {
        return ImagePreviewFieldView(this, formFieldList, formFieldViewMap, { formField-> onImagePreviewDownload(formField) }, {  formFieldView ->requestImageSelection(formFieldView) },{ formFieldView, formField -> onImagePickerFieldRestore(formFieldView,formField) },{ uploadBinding,formField-> onImagePickerFieldInflated(uploadBinding,formField) }).render(field)
    }

    protected fun addLabel(formField: FormField): View {
        return LabelFieldView(this,formLabelList, formFieldViewMap).render(formField)
    }

    protected fun addLabelField(field: FormField): View {
        return CustomLabelFieldView(this,formFieldList).render(field)
    }

    protected fun addLabelValue(formField: FormField): View {
        return LabelValueFieldView(this,formFieldList, formFieldViewMap).render(formField)
    }

    protected open fun addOptionsField(field: FormField): View {
        // `optionsView` holds only the most recent options field, since each call overwrites it.
        optionsView = OptionsFieldView(
            this,
            formFieldOptionCollectionList,
            formFieldOptionList,
            formFieldViewMap,
            {setupOptionsChangedListener()},
            {  value-> optionsType = value
            } )

        return optionsView.render(field)
    }


    protected fun addRadio(formField: FormField): View
    {
        return RadioFieldView(this,formFieldList, formFieldViewMap,{button,value,list,tag->manageFieldVisibility(button,value,list,tag)},{btn,radJson,tag,fieldEvent,radiogrop->radioButtonChangedListener(btn,radJson,tag,fieldEvent,radiogrop)}).render(formField)
    }


    protected fun addSpinner(formField: FormField): View {
        return DropDownFieldView(this,formFieldList, formFieldViewMap).render(formField)
    }
}
