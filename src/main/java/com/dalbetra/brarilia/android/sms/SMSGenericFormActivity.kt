/*
 * Serves as the shared base for the SMS form screens. It styles the generic form's inputs and
 * buttons with this module's font, drawables and colours, and it runs authentication on a separate
 * screen. That screen is ContainerActivity, opened with the SMS_AUTHENTICATION fragment code under
 * request code 2. The formCode, field and confirmation overrides only delegate to the parent, and
 * txnLimit does nothing here.
 */
package com.dalbetra.brarilia.android.sms

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseGenericForm
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.view.ContainerActivity

abstract class SMSGenericFormActivity : BaseGenericForm() {

    private var buttonCancelDrawableBackground: Int = 0

    override fun authenticate() {
        val intent = Intent(this, ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", "Authentication")
        // ContainerActivity gets the title and the fragment code to show inside the "data" bundle.
        bundle.putString("FRAGMENT_CODE", "SMS_AUTHENTICATION")
        intent.putExtra("data", bundle)
        startActivityForResult(intent, 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        font = R.font.regular
        textInputEditTextBg = R.drawable.edittext_border
        labelTextColor = R.color.text_color_primary
        textInputPadding = 6f
        textInputColor = R.color.input_text_color
        buttonCancelDrawableBackground = R.drawable.generic_button_bg
    }

    override var formCode: String
        get() = super.formCode
        set(formCode) {
            super.formCode = formCode
        }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        super.onFormFieldRequestParameterManaged(listConfirmationData)
    }

    override fun setFormFields(data: Map<String, Any>) {
        super.setFormFields(data)
    }

    override fun txnLimit(formCode: String) {
    }
}
