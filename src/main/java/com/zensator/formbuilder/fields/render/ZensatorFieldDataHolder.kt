package com.zensator.formbuilder.fields.render

import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.form.ZensatorFormDataProvider
import java.io.File

/**
 * What the field handlers of one form share: the rendered fields (by tag and in order), the files
 * picked for image fields, the font and the screen that answers the form's callbacks.
 */
class ZensatorFieldDataHolder(val formDataProvider: ZensatorFormDataProvider) {
    val formFieldViewMap = LinkedHashMap<String, ZensatorFormFieldView>()
    val formFieldList = mutableListOf<ZensatorFormFieldView>()
    val fileMap = HashMap<String, MutableList<File>>()
    var font = 0
}
