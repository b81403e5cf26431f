/*
 * Shows a field's label as a plain TextView and records it in the shared field holder's list. It
 * adds nothing to request parameters and always passes validation, so it only displays text. init
 * must be called first because render relies on the context and holder that init stores.
 */
package com.zensator.formbuilder.fields

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import com.zensator.formbuilder.fields.render.ZensatorFormView
import org.json.JSONArray
import org.json.JSONObject

class ZensatorTextDataFieldView : ZensatorBaseFieldView(), ZensatorFormDataHandler {
    override fun init(ctx: Context, fieldRenderer: ZensatorFieldDataHolder): ZensatorFormDataHandler {
        this.ctx = ctx
        this.fieldRenderer = fieldRenderer
        return this
    }

    override fun render(field: ZensatorFormField): View? {
        val formFieldView = ZensatorFormFieldView()
        // Hidden fields and empty labels return null and add nothing to the holder's list.
        if (field.isHidden) {
            return null
        }

        if (field.label.isEmpty() || field.label.equals("", ignoreCase = true)) {
            return null
        }
        val textView = TextView(ctx)
        textView.text = field.label
        // The suffix keeps this view's tag apart from the field's own tag, e.g. tag "name" becomes
        // "name__textdata".
        textView.tag = field.tag + "__textdata";
        formFieldView.formField = field
        formFieldView.view = textView
        fieldRenderer.formFieldList.add(formFieldView)
        return textView
    }

    override fun renderField(field: ZensatorFormField): ZensatorFormView {
        // Wraps the same result, so the wrapped view may be null.
        return ZensatorFormView(view = render(field))
    }


    override fun requestParams(
        formFieldView: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: List<ZensatorConfirmationModel>,
    ) {
    }

    override fun validate(formFieldView: ZensatorFormFieldView): Boolean {
        return true
    }
}
