/*
 * Shows the same SMS form screen as SMSFormActivity, but it sends without an authentication step.
 * It reads the "data" bundle for the title, the two templates and the form code, and it builds the
 * fields the same way. The message is sent from onFormFieldRequestParameterManaged rather than
 * onAuthenticated. The template is filled from the inherited requestData, and the confirmation
 * list passed in is not read.
 */
package com.dalbetra.brarilia.android.sms

import android.os.Bundle
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.sms.service.SMSService
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class SMSNoAuthFormActivity : SMSGenericFormActivity() {
    /**
     * Resolved from Koin on first use, when the form callback first sends a message.
     */
    private val smsService by lazy {
        get<SMSService>()
    }

    private val menuConfig by inject<BaseMenuConfig>()
    private lateinit var smsDefault: String
    private lateinit var smsSpecified: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            val data = intent.getBundleExtra("data")!!
            if (data.containsKey("pageTitle")) {
                mBinding.toolbarMain.pageTitle.text = data.getString("pageTitle")
            } else if (data.containsKey("code")) {
                mBinding.toolbarMain.pageTitle.text =
                    menuConfig.getMenu(data.getString("code")!!).name
            }
            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }

            // A missing template becomes an empty string, so the message would then be empty.
            smsDefault = data.getString("smsDefault", "")
            smsSpecified = data.getString("smsSpecified", "")
            // "code" must be present, since the !! throws on a missing key.
            formCode = data.getString("code")!!
            setSMSFormFields(hashMapOf())
        } else {
            NotificationUtils.showErrorInfo(this, "Error Processing Request")
            finish()
        }
    }

    override fun setupViews() {}
    override fun setupEventListeners() {}
    override fun setupObservers() {}
    /**
     * Left empty because this screen sends from the form callback below rather than after
     * authentication.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {}

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // smsSpecified is chosen only when accountNumber exists and is not "Default A/C" (case
        // ignored). For example, {accountNumber=123, amount=5} with "BAL {{accountNumber}}
        // {{amount}}" gives "BAL 123 5".
        var sms = if (requestData.get("accountNumber") != null && !requestData["accountNumber"].toString()
                .equals(
                    "Default A/C",
                    ignoreCase = true
                )
        ) smsSpecified else smsDefault
        // Fill the {{key}} placeholders of the template with the request values
        requestData.forEach {
            sms = sms.replace("{{${it.key}}}", it.value.toString())
        }
        smsService.sendSms(this@SMSNoAuthFormActivity, sms)
    }
}
