package com.dalbetra.banksmart.android.core.base

import android.content.res.ColorStateList
import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Contact
import com.dalbetra.banksmart.android.core.formbuilder.FormBuilderValidationUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.common.ImagePreviewBottomSheet
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base activity for forms built from [FormField] definitions.
 */
abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {

    private var fieldMap: List<FormField>? = null
    private val fileMap = HashMap<String, MutableList<File>>()
    private var imageWrapToSetImageAfterSelection: ViewGroup? = null
    private var clearImageView: ImageView? = null
    private var imageUploadTag: String? = null
    private lateinit var formFieldViewMap: Map<String, FormFieldView>
    private var lastClickTime: Long = 0

    private fun makeTextInputRequestParams(
        requestParams: JSONObject,
        indexedRequestParams: JSONArray,
        confirmationModels: MutableList<ConfirmationModel>,
        formFieldView: FormFieldView,
        indexedJsonObject: JSONObject
    ) {
        val textInputLayout = formFieldView.view as TextInputLayout

        // Numeric tags go into the indexed array with the tag as paramOrder. Any other tag becomes
        // a plain key of requestParams. For example, tag "2" adds {paramOrder:"2", label,
        // paramValue}, while tag "amount" sets requestParams.amount.
        if (CommonUtils.isNumeric(formFieldView.formField.tag!!)) {
            indexedJsonObject.put("paramOrder", formFieldView.formField.tag)
            indexedJsonObject.put("label", formFieldView.formField.label)
            // The lambda trims every char up to and including space, so control characters are
            // stripped as well as blanks.
            indexedJsonObject.put(
                "paramValue",
                textInputLayout.editText!!.text.toString().trim { it <= ' ' }
            )
            indexedRequestParams.put(indexedJsonObject)
        } else {
            requestParams.put(
                formFieldView.formField.tag!!,
                textInputLayout.editText!!.text.toString().trim { it <= ' ' }
            )
        }

        Logger.debug("GETYPE : " + formFieldView.formField.fieldType)
        // Amount fields always get a confirmation row, even when empty. Other fields get one only
        // when their raw text is non-empty.
        if (FormBuilderValidationUtils.isAmountField(formFieldView)) {
            // confirmationLabel is used when it is set and non-empty; otherwise the field label is
            // used.
            confirmationModels.add(
                if (formFieldView.formField.confirmationLabel != null && formFieldView.formField.confirmationLabel!!.isNotEmpty()) {
                    ConfirmationModel(
                        formFieldView.formField.confirmationLabel!!,
                        AmountFormatUtil.formatAmountWithCurrencyCode(
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    )

                } else {
                    ConfirmationModel(
                        formFieldView.formField.label,
                        AmountFormatUtil.formatAmountWithCurrencyCode(
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    )
                }
            )
        } else {
            // This tests the untrimmed text, so a value of only spaces still adds a row whose
            // value is empty.
            if (textInputLayout.editText!!.text.toString().isNotEmpty()) {
                confirmationModels.add(
                    if (formFieldView.formField.confirmationLabel != null && formFieldView.formField.confirmationLabel!!.isNotEmpty()) {
                        ConfirmationModel(
                            formFieldView.formField.confirmationLabel!!,
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    } else {
                        ConfirmationModel(
                            formFieldView.formField.label,
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    }
                )
            }
        }
    }

    private fun manageImage(uri: Uri?) {
        // With no imageUploadTag set, a picked image is dropped.
        imageUploadTag?.let {
            val imagePickerField = formFieldViewMap[it]
            // 38 is the image picker field type
            if (imagePickerField != null && imagePickerField.formField.fieldType == 38) {
                setImageToImagePickerField(imagePickerField, uri!!)
            } else {
                // Non-picker fields need a file path. An empty path adds nothing.
                val realPathFromUri = getRealPathFromUri(uri)!!
                val imageFile = File(realPathFromUri)
                if (realPathFromUri.isNotEmpty()) {
                    setImageToImageField(uri, imageFile)
                }
            }
        }
    }

    private fun onContactNumberPicked(fieldType: Int, form: BaseGenericForm, phnNumber: Contact) {
        // Only field type 1 goes to onContactNumberSelected; every other type goes to
        // onEsewaContactNumberSelected.
        if (fieldType == 1)
            form.onContactNumberSelected(phnNumber.number)
        else
            form.onEsewaContactNumberSelected(phnNumber.number)

    }

    private fun selectImage(isCameraToBeShown: Boolean) {
        val imagePickerListener = Router.getInstance(this)
        imagePickerListener.openImagePickerWithCamera(this, 678)
    }

    private fun accountFieldTouched(
        editText: EditText,
        form: BaseGenericForm,
        formField: FormField,
        v: View,
        event: MotionEvent
    ): Boolean {

        // The time is read on every event, but lastClickTime changes only on an accepted tap.
        val currentClickTime = SystemClock.elapsedRealtime()

        // a tap on the drawable at the end of the field opens the favourite accounts
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 of compoundDrawables is the right-hand drawable, so the field must have one
            // set. Only a release inside that drawable's width counts.
            if (event.rawX >= editText.right - editText.compoundDrawables[2].bounds.width()) {
                // This is a one-second debounce on elapsedRealtime, so wall-clock changes don't
                // affect it. Taps at 5000 and 5600 ms open once; a third at 6100 ms opens again.
                if (currentClickTime - form.lastClickTime > 1000) {
                    form.lastClickTime = currentClickTime
                    form.selectFavAccount(formField)

                }


            }

        }

        // Returning false lets the EditText still handle the touch itself, for focus and cursor.
        return false
    }

    private fun storeFixedDepositFields(form: BaseGenericForm, d: List<FormField>): Boolean {
        // An empty list yields false, and the result handler then shows an error and closes the
        // form.
        form.fieldMap = d
        return d.isNotEmpty()
    }

    private fun onFixedDepositFormResult(form: BaseGenericForm, success: Boolean) {
        // The progress dialog is dismissed on both outcomes before anything else runs.
        form.customProgressDialog.dismiss()
        if (success) {
            // Listeners are set up only after onFormFieldAdded has run.
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            // A failed load closes the screen rather than leaving an empty form.
            form.finish()
        }
    }

    private fun onFixedDepositFormError(form: BaseGenericForm, t: Throwable) {

        // The failure is logged locally and recorded in Crashlytics before the user sees the
        // error.
        Logger.warning(t.toString())
        FirebaseCrashlytics.getInstance().recordException(t)

        form.customProgressDialog.dismiss()
        Toast.makeText(form, form.getString(R.string.error_processing_request), Toast.LENGTH_SHORT)
            .show()
        form.finish()
    }

    private fun storeFormFieldsFirst(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }

    private fun storeFormFieldsFourth(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }

    private fun onFormFieldsFinalResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }

    private fun onFormFieldsOpenResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            // Only the open path uses the "could not open form" message; the other paths use the
            // generic processing error.
            Toast.makeText(
                form,
                form.getString(R.string.cr_could_not_open_form),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }

    private fun storeFormFieldsSecond(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }

    private fun onFormFieldsProcessResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }

    private fun storeFormFieldsThird(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }

    private fun onFormFieldsRetryResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }

    private fun setImageToImageField(uri: Uri?, file: File) {
        val imageParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            FormHelper.dpToPx(this, 100F)
        )
        val imageCardLayout = FrameLayout(this)
        val imageCardLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(this)
        image.layoutParams = imageParams
        // The height is fixed at 100dp and the width wraps, so the image keeps its aspect ratio.
        image.adjustViewBounds = true

        image.setImageURI(uri)
        val imageCardParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        // leaves room above and beside the card for the clear icon
        val verticalMarginForCancelIcon = FormHelper.dpToPx(this, 24F / 2 + 8)
        imageCardParams.setMargins(0,verticalMarginForCancelIcon, verticalMarginForCancelIcon, FormHelper.dpToPx(this, 8F))
        val cardView = CardView(this)
        cardView.radius = FormHelper.dpToPx(this, 4F).toFloat()
        // The parent and tag are captured now, so this image's clear button acts on its own
        // container and file list even after later selections change the fields.
        val imageParent = imageWrapToSetImageAfterSelection
        val tag = imageUploadTag
        cardView.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FormHelper.dpToPx(this, 100F)))
        val clearIcon = ImageView(this)
        clearIcon.setBackgroundResource(R.drawable.cr_bg_round_primary)
        val colorSurface = ResourceUtils.getColorFromThemeAttributes(this@BaseGenericForm, R.attr.colorSurface)
        clearIcon.backgroundTintList = ColorStateList.valueOf(colorSurface)
        clearIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_outline))
        val color = ResourceUtils.getColor(this, R.color.color_e53135)
        clearIcon.imageTintList = ColorStateList.valueOf(color)
        // At equal elevation the icon, added after the card, draws on top of it.
        clearIcon.elevation = cardView.elevation
        val clearTouchPadding = Converter.dpToPx(this@BaseGenericForm, 2)
        clearIcon.setPadding(clearTouchPadding, clearTouchPadding, clearTouchPadding, clearTouchPadding)
        // The 24dp icon sits at top-end with 8dp margins and 2dp padding inside.
        val clearIconParams = FrameLayout.LayoutParams(FormHelper.dpToPx(this, 24F), FormHelper.dpToPx(this, 24F), Gravity.TOP or Gravity.END).apply {
            setMargins(0, FormHelper.dpToPx(this@BaseGenericForm, 8F), FormHelper.dpToPx(this@BaseGenericForm, 8F), 0)

        }
        clearIcon.setOnClickListener {
            // Clearing removes only this card and this file from its tag's list.
            imageParent!!.removeView(imageCardLayout)
            fileMap[tag]!!.remove(file)
            if (fileMap.isEmpty()) {
                clearImageView!!.visibility = View.GONE
                imageParent.removeAllViews()
            }
        }
        imageCardLayout.addView(cardView, imageCardParams)
        imageCardLayout.addView(clearIcon, clearIconParams)
        imageWrapToSetImageAfterSelection!!.addView(imageCardLayout,imageCardLayoutParams)

        clearImageView!!.visibility = View.VISIBLE
        // The first image for a tag creates its list, and later images are appended.
        // imageUploadTag must be non-null here.
        val files = fileMap[imageUploadTag] ?: ArrayList()
        files.add(file)
        fileMap[imageUploadTag!!] = files
    }

    private fun showImagePreview(fieldView: FormFieldView, fileUri: Uri, form: BaseGenericForm, it: View) {
        // Removing from the preview clears the picker field through clearImageFromPickerField.
        ImagePreviewBottomSheet(fieldView.formField.label, fileUri) {
            clearImageFromPickerField(form, fieldView)
        }.showNow(form.supportFragmentManager, "")
    }

    private fun storeSmsFormFields(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }

    private fun onSmsFormResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }

    private fun onSmsFormError(form: BaseGenericForm, t: Throwable) {
        // Unlike the fixed-deposit error path, this one also prints the stack trace.
        t.printStackTrace()
        Logger.warning(t.toString())
        FirebaseCrashlytics.getInstance().recordException(t)

        form.customProgressDialog.dismiss()
        Toast.makeText(form, form.getString(R.string.error_processing_request), Toast.LENGTH_SHORT)
            .show()
        form.finish()
    }

}
