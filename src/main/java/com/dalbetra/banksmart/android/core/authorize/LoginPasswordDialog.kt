/*
 * The sheet's view is built in code by passwordSheet, which the transaction PIN sheet uses too,
 * each with its own hint and input type. On a submit that is not empty, the sheet is dismissed
 * first and the text is then posted to [loginPassword] in an Event, for an observer to take once.
 */
package com.dalbetra.banksmart.android.core.authorize

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Bottom sheet that asks for the current login password (first-login password change): the typed
 * password is handed on once through [loginPassword] and the sheet closes.
 */
class LoginPasswordDialog : BottomSheetDialogFragment() {

    val loginPassword = MutableLiveData<Event<String>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        passwordSheet(this, R.string.hint_old_login_password, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            loginPassword.value = Event(it)
        }

    companion object {
        /**
         * [loginPassword] is a plain field, so a sheet that the framework re-creates has a new
         * LiveData that the caller does not observe.
         */
        @JvmStatic
        fun getInstance() = LoginPasswordDialog()
    }
}

/** One password field and a submit button; an empty entry is refused on the field. */
internal fun passwordSheet(
    sheet: BottomSheetDialogFragment,
    hint: Int,
    inputType: Int,
    onSubmit: (String) -> Unit
): View {
    val context = sheet.requireContext()
    // 20 dp in pixels: at density 2.0 the padding is 40 px on each side.
    val padding = (20 * context.resources.displayMetrics.density).toInt()
    val field = TextInputEditText(context).apply { this.inputType = inputType }
    val wrapper = TextInputLayout(context).apply {
        this.hint = context.getString(hint)
        addView(field)
    }
    val submit = MaterialButton(context).apply {
        setText(R.string.action_submit)
        setOnClickListener {
            val value = field.text?.toString().orEmpty()
            if (value.isEmpty()) {
                // An empty field shows the hint text as its error and keeps the sheet open.
                wrapper.error = context.getString(hint)
            } else {
                // Dismissal comes before the callback, so onSubmit runs while the sheet is already
                // closing.
                sheet.dismiss()
                onSubmit(value)
            }
        }
    }
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(wrapper)
        addView(submit)
    }
}
