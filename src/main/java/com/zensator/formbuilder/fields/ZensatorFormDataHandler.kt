/*
 * Defines the contract every form field handler follows: init binds a handler to a context and a
 * shared ZensatorFieldDataHolder, then render or renderField builds the field's view.
 * requestParams writes the field's data into the JSON request objects and the confirmation list,
 * and validate decides whether the field may be submitted. By default renderField returns an empty
 * ZensatorFormView and init returns the handler unchanged.
 */
package com.zensator.formbuilder.fields

import android.content.Context
import android.view.View

import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import com.zensator.formbuilder.fields.render.ZensatorFormView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface ZensatorFormDataHandler {
    fun render(field: ZensatorFormField): View?
    fun renderField(field: ZensatorFormField): ZensatorFormView? {
        return ZensatorFormView()
    }

    @Throws(JSONException::class)
    fun requestParams(
        field: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: MutableList<ZensatorConfirmationModel>
    )


    fun init(ctx: Context, fieldRenderer: ZensatorFieldDataHolder): ZensatorFormDataHandler? {
        return this
    }

    fun validate(field: ZensatorFormFieldView): Boolean
}
