/*
 * Takes part in the form only through the shared field map. init keeps the context and holder.
 * render records a placeholder under the field's tag and returns no view. requestParams adds
 * nothing, and validate passes unconditionally.
 */
package com.zensator.formbuilder.fields

import android.content.Context
import android.view.View
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import org.json.JSONArray
import org.json.JSONObject

/**
 * A field that carries data for the screen (fieldData, e.g. the form configuration) and shows
 * nothing: it is registered by tag, always validates and sends nothing.
 */
class ZensatorHiddenFieldView : ZensatorBaseFieldView(), ZensatorFormDataHandler {

    override fun init(ctx: Context, fieldRenderer: ZensatorFieldDataHolder): ZensatorFormDataHandler {
        this.ctx = ctx
        this.fieldRenderer = fieldRenderer
        return this
    }

    override fun render(field: ZensatorFormField): View? {
        val formFieldView = ZensatorFormFieldView()
        formFieldView.formField = field
        // A view is still created because ZensatorFormFieldView.view is lateinit; it is GONE and
        // is not returned.
        formFieldView.view = View(ctx).apply { visibility = View.GONE }
        formFieldView.fieldHandler = this
        // Only the tag map gets the entry, not formFieldList, so code iterating that list does not
        // see this field; a null tag leaves it unregistered.
        field.tag?.let { fieldRenderer.formFieldViewMap[it] = formFieldView }
        // Returning null means there is no view for the caller to place in the layout.
        return null
    }

    override fun requestParams(
        field: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: MutableList<ZensatorConfirmationModel>
    ) {
    }

    override fun validate(field: ZensatorFormFieldView): Boolean = true
}
