/*
 * Builds a Spinner whose rows are a prompt followed by the option values in map order, so row n+1
 * stands for the n-th key. selectedKey, requestParams, validate and select all rely on that offset
 * of one. When there is no options map, account numbers from fieldDataValues become both key and
 * value and are written back into the field. The view is registered in the holder by tag and in
 * the ordered list.
 */
package com.zensator.formbuilder.fields

import android.R as AndroidR
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import com.zensator.formbuilder.fields.render.ZensatorFormView
import org.json.JSONArray
import org.json.JSONObject

/**
 * A choice among the field's options (key to shown value), or among the accounts in
 * fieldDataValues. The first row is a "Please select" prompt; the key of the chosen option is sent
 * under the field tag.
 */
class ZensatorSpinnerFieldView : ZensatorBaseFieldView(), ZensatorFormDataHandler {

    override fun init(ctx: Context, fieldRenderer: ZensatorFieldDataHolder): ZensatorFormDataHandler {
        this.ctx = ctx
        this.fieldRenderer = fieldRenderer
        return this
    }

    override fun render(field: ZensatorFormField): View {
        // Given options win over accounts; the built map is stored on the field, so every later
        // call reads it through field.options.
        if (field.options == null && field.fieldDataValues.isNotEmpty()) {
            val accounts = LinkedHashMap<String, String>()
            field.fieldDataValues.forEach {
                // Each element must be a BankAccountInformation, or the cast throws; a repeated
                // account number keeps a single entry.
                val accountNumber = (it as BankAccountInformation).accountNumber
                accounts[accountNumber] = accountNumber
            }
            field.options = accounts
        }
        // The please-select text is joined directly to the label, so row 0 never stands for an
        // option.
        val rows = mutableListOf(ctx.getString(R.string.cr_please_select) + field.label)
        rows.addAll(field.options.orEmpty().values)
        val spinner = Spinner(ctx)
        spinner.tag = field.tag
        spinner.adapter = ArrayAdapter(ctx, AndroidR.layout.simple_spinner_dropdown_item, rows)
        // Example: keys [A, B, C] with default B give index 1 and select row 2; a missing or null
        // default gives -1 and leaves the prompt selected.
        val defaultIndex = field.options.orEmpty().keys.toList().indexOf(field.defaultValue ?: "")
        if (defaultIndex >= 0) spinner.setSelection(defaultIndex + 1)
        spinner.isEnabled = !field.nonEditable
        val formFieldView = ZensatorFormFieldView()
        formFieldView.formField = field
        formFieldView.view = spinner
        formFieldView.fieldHandler = this
        field.tag?.let { fieldRenderer.formFieldViewMap[it] = formFieldView }
        fieldRenderer.formFieldList.add(formFieldView)
        return spinner
    }

    override fun renderField(field: ZensatorFormField): ZensatorFormView {
        return ZensatorFormView(view = render(field))
    }

    override fun requestParams(
        field: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: MutableList<ZensatorConfirmationModel>
    ) {
        // Nothing is sent while the prompt is chosen, so the tag is absent from the request rather
        // than empty.
        val key = selectedKey(field) ?: return
        requestParams.put(field.formField.tag!!, key)
        // The confirmation row shows the option's text for the chosen key, which was taken from
        // this same options map.
        listConfirmationData.add(ZensatorConfirmationModel(field.formField.label, field.formField.options!![key]!!))
    }

    override fun validate(field: ZensatorFormFieldView): Boolean {
        // The error appears as a notification, since a Spinner has no error text as an EditText
        // does.
        if (field.formField.isRequired && selectedKey(field) == null) {
            NotificationUtils.showErrorInfo(ctx, ctx.getString(R.string.cr_please_select) + field.formField.label)
            return false
        }
        return true
    }

    /** The key of the chosen option, or null while the prompt row is chosen. */
    fun selectedKey(field: ZensatorFormFieldView): String? {
        val position = (field.view as Spinner).selectedItemPosition
        // Position 0 (the prompt) and -1 (no selection) both mean nothing is chosen.
        if (position <= 0) return null
        // elementAt walks the ordered keys; row 3 maps to the third key.
        return field.formField.options.orEmpty().keys.elementAt(position - 1)
    }

    /** Chooses the option showing value, as a spinner search screen reports it. */
    fun select(field: ZensatorFormFieldView, value: String?) {
        // Matches by shown value, not key; the first option with that value wins, and a value not
        // among the options leaves the selection unchanged.
        val index = field.formField.options.orEmpty().values.toList().indexOf(value ?: "")
        if (index >= 0) (field.view as Spinner).setSelection(index + 1)
    }
}
