package com.zensator.formbuilder.data

import android.view.View
import com.zensator.formbuilder.fields.ZensatorFormDataHandler

/**
 * A rendered field: its definition, its view and the handler that validates it and writes its
 * value into the request.
 */
class ZensatorFormFieldView {
    lateinit var formField: ZensatorFormField
    lateinit var view: View
    var fieldHandler: ZensatorFormDataHandler? = null
}
