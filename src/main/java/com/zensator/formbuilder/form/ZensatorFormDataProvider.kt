/*
 * Declares the callbacks a form's screen implements, which ZensatorGenericForm reaches through
 * ZensatorFieldDataHolder.formDataProvider. After the fields are built, it calls
 * zensatorOnMainContainerFormFieldAdded. A valid submit calls zensatorValidateAppFormFields and
 * then zensatorOnFormFieldsValidated. Building the request calls, in this order, the per-field
 * callback, the managing callback, the ready callback and the managed callback.
 */
package com.zensator.formbuilder.form

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.databinding.ZensatorLayoutFormFieldImageUploadBinding
import org.json.JSONArray
import org.json.JSONObject

/**
 * The screen behind a ZensatorGenericForm: the form calls it at each stage (fields added, submit
 * clicked, fields validated, request ready, authenticated) and for what only a screen can do
 * (pick an image, authenticate, show limits).
 */
interface ZensatorFormDataProvider {
    fun zensatorAuthenticate()

    /**
     * Called once for each shown field, right after that field's handler has added its own values.
     * Every call in one pass gets the same JSON builders and confirmation list, so whatever is
     * added here ends up in the request and in the confirmation rows.
     */
    fun zensatorMakeAppRequestParams(
        field: ZensatorFormField,
        formFieldView: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: List<ZensatorConfirmationModel>
    )

    /**
     * Called for each field that has a visibilityParent, after that field's visibility has been
     * set from the key selected in its parent.
     */
    fun zensatorHandleOptionsChanged(parentView: ZensatorFormFieldView, childView: ZensatorFormFieldView)

    fun zensatorManageFieldVisibility(
        selected: AppCompatRadioButton?,
        fieldViews: List<ZensatorFormFieldView>?,
        condition: String?
    )

    fun zensatorRequestImageSelection(field: ZensatorFormField)

    /**
     * ZensatorGenericForm calls this only when every shown field has passed validation, just
     * before zensatorOnFormFieldsValidated.
     */
    fun zensatorValidateAppFormFields()

    fun zensatorOnMainContainerFormFieldAdded()

    fun zensatorOnPostContainerFormFieldAdded()

    fun zensatorCheckChangeListener(key: String, checked: Boolean)

    fun zensatorOnSubmitButtonClicked()

    fun zensatorSpinnerSearchTextChanged(data: String?, tag: String?)

    /**
     * The returned map replaces the form's requestData entirely, so any key left out of it is
     * dropped from the request.
     */
    fun zensatorManageAppRequestParams(requestData: Map<String, Any>): Map<String, Any>

    fun zensatorPrefixMainContainerFieldsAdded()

    /**
     * Receives the JSON built from the fields, not the map returned by
     * zensatorManageAppRequestParams.
     */
    fun zensatorOnRequestParameterReady(jsonObject: JSONObject)

    /**
     * Receives the form's requestData with txnPassword set, plus invalidTransactionPassword when
     * the two-argument authenticated was used.
     */
    fun zensatorOnAuthenticated(requestData: Map<String, Any?>)

    fun zensatorOnButtonClick(buttonField: ZensatorFormField, tag: String?)

    fun zensatorHideKeyboardIfOpened()

    fun zensatorKeyOfSpinnerItemSelected(key: String?, value: String?)

    fun zensatorOnFormFieldsValidated()

    fun zensatorConvertDateADBS(formField: ZensatorFormField)

    fun zensatorTxnLimit(formCode: String, pageTitle: String?)

    fun zensatorTxnLimit(formCode: String)

    fun zensatorOnCancelButtonClicked()

    fun zensatorOnFormFieldRequestParameterManaged(
        pageTitle: String?,
        listConfirmationData: MutableList<ZensatorConfirmationModel>
    )

    fun zensatorOnFormFieldRequestParameterManaged(listConfirmationData: MutableList<ZensatorConfirmationModel>)

    /**
     * Both of ZensatorGenericForm's image-request paths pass false here.
     */
    fun zensatorSelectImage(isCamera: Boolean)

    fun zensatorSuffixMainContainerFieldsAdded()

    fun zensatorSetupOptionsChangedListener()

    fun zensatorValueOfSpinnerItemSelected(formField: ZensatorFormField, value: String)

    fun zensatorOnImagePreviewDownload(field: ZensatorFormField)

    fun zensatorOnImagePickerFieldInflated(uploadBinding: ZensatorLayoutFormFieldImageUploadBinding, field: ZensatorFormField)

    fun zensatorOnImagePickerFieldRestore(binding: ZensatorLayoutFormFieldImageUploadBinding, field: ZensatorFormField)

    fun zensatorOnImageTap(field: ZensatorFormField, imageHolderWrap: LinearLayout, clearImage: ImageView)
}
