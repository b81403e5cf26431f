package com.zensator.formbuilder.form

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import com.dalbetra.banksmart.android.core.R
import com.google.android.material.button.MaterialButton
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFieldType
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.fields.ZensatorFormDataHandler
import com.zensator.formbuilder.fields.ZensatorHiddenFieldView
import com.zensator.formbuilder.fields.ZensatorInputFieldView
import com.zensator.formbuilder.fields.ZensatorSpinnerFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * A form built from a list of ZensatorFormField: each field is rendered by the handler for its type
 * into the screen's container, validated on submit, and its value collected into
 * formGenerator.requestData; the screen (a ZensatorFormDataProvider) is told at each stage.
 */
class ZensatorGenericForm {

    /** The values the form collected, under each field's tag, plus what later steps add. */
    class FormGenerator {
        val requestData: MutableMap<String, Any> = mutableMapOf()
    }

    val formGenerator = FormGenerator()

    private lateinit var context: Context
    private lateinit var container: ViewGroup
    private lateinit var holder: ZensatorFieldDataHolder
    private val fields = mutableListOf<ZensatorFormField>()
    private val chipTexts = mutableMapOf<String, String>()
    private var imageField: ZensatorFormField? = null

    /** Binds the form to its screen and the container its fields are drawn in. */
    fun init(context: Context, formDataProvider: ZensatorFormDataProvider, container: ViewGroup): ZensatorGenericForm {
        this.context = context
        this.container = container
        this.holder = ZensatorFieldDataHolder(formDataProvider)
        return this
    }

    fun fieldDataHolder(): ZensatorFieldDataHolder = holder

    fun registerFields(formFields: List<ZensatorFormField>): ZensatorGenericForm {
        fields.clear()
        fields.addAll(formFields)
        return this
    }

    private fun handlerFor(field: ZensatorFormField): ZensatorFormDataHandler = when (field.fieldType) {
        ZensatorFieldType.HIDDEN.getFieldType() -> ZensatorHiddenFieldView()
        ZensatorFieldType.SPINNER.getFieldType(),
        ZensatorFieldType.SPINNER_SEARCH.getFieldType(),
        ZensatorFieldType.AMOUNT_SPINNER.getFieldType(),
        ZensatorFieldType.FIELD_LIMIT.getFieldType(),
        ZensatorFieldType.ACCOUNT.getFieldType(),
        "FROM_ACCOUNT" -> ZensatorSpinnerFieldView()
        else -> ZensatorInputFieldView()
    }

    /** Draws every registered field, then the submit button. */
    fun processFormBuild() {
        container.removeAllViews()
        holder.formFieldViewMap.clear()
        holder.formFieldList.clear()
        fields.forEach { field ->
            handlerFor(field).init(context, holder)!!.render(field)?.let { container.addView(it) }
        }
        holder.formDataProvider.zensatorOnMainContainerFormFieldAdded()
        val submit = MaterialButton(context)
        submit.text = context.getString(R.string.action_submit)
        submit.setOnClickListener { holder.formDataProvider.zensatorOnSubmitButtonClicked() }
        container.addView(submit)
    }

    /**
     * A field with a visibilityParent shows only while its parent's chosen key is one of its
     * visibilityValues; hidden fields are neither validated nor sent.
     */
    fun setupFieldListeners() {
        holder.formFieldList.forEach { parent ->
            val spinner = parent.view as? Spinner ?: return@forEach
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    applyVisibility()
                }

                override fun onNothingSelected(p: AdapterView<*>?) {}
            }
        }
        applyVisibility()
    }

    fun setupOptionsChangedListener() {
        setupFieldListeners()
    }

    private fun applyVisibility() {
        holder.formFieldList.forEach { child ->
            val parentTag = child.formField.visibilityParent ?: return@forEach
            val parent = holder.formFieldViewMap[parentTag] ?: return@forEach
            val key = (parent.fieldHandler as? ZensatorSpinnerFieldView)?.selectedKey(parent)
            val visible = key != null && child.formField.visibilityValues.orEmpty().contains(key)
            child.view.visibility = if (visible) View.VISIBLE else View.GONE
            holder.formDataProvider.zensatorHandleOptionsChanged(parent, child)
        }
    }

    private fun shownFields() = holder.formFieldList.filter { it.view.visibility != View.GONE }

    /** Validates every shown field (each shows its own error); when all pass, the screen is told. */
    fun validateFields() {
        holder.formDataProvider.zensatorHideKeyboardIfOpened()
        var valid = true
        shownFields().forEach {
            if (it.fieldHandler?.validate(it) == false) valid = false
        }
        if (valid) {
            holder.formDataProvider.zensatorValidateAppFormFields()
            holder.formDataProvider.zensatorOnFormFieldsValidated()
        }
    }

    /**
     * Collects the shown fields' values into requestData and the confirmation rows, then hands the
     * rows to the screen.
     */
    fun makeRequestParameters() {
        val requestParams = JSONObject()
        val merchantRequest = JSONObject()
        val merchantRequestParams = JSONArray()
        val confirmationList = mutableListOf<ZensatorConfirmationModel>()
        shownFields().forEach {
            it.fieldHandler?.requestParams(it, requestParams, merchantRequest, merchantRequestParams, confirmationList)
            holder.formDataProvider.zensatorMakeAppRequestParams(
                it.formField, it, requestParams, merchantRequest, merchantRequestParams, confirmationList
            )
        }
        formGenerator.requestData.clear()
        requestParams.keys().forEach { key -> formGenerator.requestData[key] = requestParams.get(key) }
        val managed = holder.formDataProvider.zensatorManageAppRequestParams(formGenerator.requestData)
        formGenerator.requestData.clear()
        formGenerator.requestData.putAll(managed)
        holder.formDataProvider.zensatorOnRequestParameterReady(requestParams)
        holder.formDataProvider.zensatorOnFormFieldRequestParameterManaged(confirmationList)
    }

    /** The transaction password from the authentication screen goes into the request. */
    fun authenticated(transactionPassword: String) {
        formGenerator.requestData["txnPassword"] = transactionPassword
        holder.formDataProvider.zensatorOnAuthenticated(formGenerator.requestData)
    }

    fun authenticated(transactionPassword: String, invalidTransactionPassword: String) {
        formGenerator.requestData["invalidTransactionPassword"] = invalidTransactionPassword
        authenticated(transactionPassword)
    }

    fun requestImageSelection(field: ZensatorFormField) {
        imageField = field
        holder.formDataProvider.zensatorSelectImage(false)
    }

    fun selectImage() {
        imageField?.let { holder.formDataProvider.zensatorSelectImage(false) }
    }

    fun onImageTap(field: ZensatorFormField, imageHolderWrap: LinearLayout, clearImage: ImageView) {
        requestImageSelection(field)
    }

    /** Adds the picked image's file to the files of the field that asked for it. */
    fun parseImage(data: Intent) {
        val tag = imageField?.tag ?: return
        val uri = data.getParcelableExtra<Uri>("intent_image_uri") ?: return
        val path = uri.path ?: return
        holder.fileMap.getOrPut(tag) { mutableListOf() }.add(File(path))
    }

    fun onDataSelectedFromSpinner(tag: String?, value: String?) {
        val field = holder.formFieldViewMap[tag] ?: return
        (field.fieldHandler as? ZensatorSpinnerFieldView)?.select(field, value)
    }

    /** No field of this form reads contacts, so there is nothing to fill. */
    fun fetchContacts(requestCode: Int, grantResults: IntArray) {
    }

    fun getFiles(tag: String): List<File> = holder.fileMap[tag] ?: emptyList()

    fun getFileMap(): HashMap<String, MutableList<File>> = holder.fileMap

    fun getChipTexts(): MutableMap<String, String> = chipTexts
}
