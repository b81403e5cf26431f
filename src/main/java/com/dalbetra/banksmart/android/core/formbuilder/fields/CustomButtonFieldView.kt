package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.content.Context
import android.view.View
import com.dalbetra.banksmart.android.core.formbuilder.FormField

/**
 * The form's default submit and cancel buttons, built with the button field views and their
 * default labels.
 */
class CustomButtonFieldView {
    companion object {
        fun button(ctx: Context, onClick: () -> Unit): View =
            SubmitButtonFieldView(ctx, null, onClick).render(FormField())

        fun cancelButton(ctx: Context, onClick: () -> Unit): View =
            CancelButtonFieldView(ctx, null, onClick).render(FormField())
    }
}
