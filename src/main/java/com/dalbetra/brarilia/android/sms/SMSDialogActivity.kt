/*
 * Collects SMS form input in a non-cancelable AlertDialog and hides the activity's main layout.
 * onCreate reads the title, both templates and the form code, then calls setSMSFormFields.
 * onFormFieldAdded builds and shows the dialog, and its OK button calls onSubmitButtonClick.
 * onFormFieldRequestParameterManaged closes the dialog, picks a template by account, fills its
 * placeholders from requestData and sends the text.
 */
package com.dalbetra.brarilia.android.sms

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.sms.service.SMSService
import org.koin.android.ext.android.inject

class SMSDialogActivity : SMSGenericFormWithoutToolbarActivity() {

    /**
     * Assigned only in onFormFieldAdded; the Cancel handler and onFormFieldRequestParameterManaged
     * both dismiss it, so they depend on that method having run.
     */
    private lateinit var smsDialog: AlertDialog
    private lateinit var title: String
    private val smsService: SMSService by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private lateinit var smsDefault: String
    private lateinit var smsSpecified: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.crMainParent.visibility = View.GONE

        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            when {
                // Title falls back to empty when the bundle has neither key.
                bundle.containsKey("pageTitle") -> title = bundle.getString("pageTitle", "")
                bundle.containsKey("code") -> {
                    val code = bundle.getString("code")!!
                    title = menuConfig.getMenu(code).name
                }
                else -> title = ""
            }

            smsDefault = bundle.getString("smsDefault", "")
            smsSpecified = bundle.getString("smsSpecified", "")

            // With no code, the form code becomes an empty string instead of throwing.
            formCode = bundle.getString("code", "")
            setSMSFormFields(HashMap())
        } else {
            NotificationUtils.showErrorInfo(this, "Error Processing Request")
            finish()
        }
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {

    }

    override fun setupViews() {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // The dialog closes first; then "Default A/C" in any case, or no account, selects
        // smsDefault.
        smsDialog.dismiss()
        var sms = if (requestData["accountNumber"] != null) {
            if (requestData["accountNumber"].toString().equals("Default A/C", true))
                smsDefault
            else
                smsSpecified
        } else {
            smsDefault
        }
        // Fill the {{key}} placeholders of the SMS template with the request values
        requestData.forEach {
            // Each entry replaces every {{key}} occurrence, so accountNumber=Default A/C fills
            // each {{accountNumber}} with that text.
            sms = sms.replace("{{${it.key}}}", "${it.value}")
        }
        smsService.sendSms(this, sms)
    }

    override fun onFormFieldAdded() {

        val dialogSmsBinding = AlertDialogUtils.getDialogSmsBinding(this)
        dialogSmsBinding.tvTitle.text = title
        dialogSmsBinding.container.addView(buildDialogForm())

        // Together with the empty onBackPressed, setCancelable(false) leaves Cancel and OK as the
        // dialog's only exits.
        smsDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogSmsBinding.root)
            .create()
        smsDialog.show()

        dialogSmsBinding.btnCancel.setOnClickListener {
            hideKeyboard(smsDialog.currentFocus)
            smsDialog.dismiss()
            // Cancel also finishes the activity, because its own layout is hidden and shows
            // nothing.
            finish()
        }

        dialogSmsBinding.btnOk.setOnClickListener {
            hideKeyboard(smsDialog.currentFocus)
            onSubmitButtonClick()
        }

    }

    override fun onBackPressed() {}

    override fun onAuthenticated(requestData: Map<String, Any>) {}

}
