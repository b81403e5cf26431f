package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import com.dalbetra.banksmart.android.core.formbuilder.FormField

/**
 * Builds the view of one form field; each field view registers what it renders in the form's
 * shared lists and map.
 */
interface FieldRenderer {
    fun render(field: FormField): View
}
