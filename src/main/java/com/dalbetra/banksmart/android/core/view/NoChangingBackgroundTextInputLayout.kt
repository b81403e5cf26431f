package com.dalbetra.banksmart.android.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout whose field keeps its own background when an error is shown or cleared;
 * the plain TextInputLayout tints the field's background with the error colour.
 */
class NoChangingBackgroundTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun setError(errorText: CharSequence?) {
        val background = editText?.background
        super.setError(errorText)
        restoreBackground(editText, background)
    }

    override fun drawableStateChanged() {
        val background = editText?.background
        super.drawableStateChanged()
        restoreBackground(editText, background)
    }

    private fun restoreBackground(field: EditText?, background: android.graphics.drawable.Drawable?) {
        if (field != null && background != null) {
            background.clearColorFilter()
            if (field.background !== background) field.background = background
        }
    }
}
