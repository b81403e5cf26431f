/*
 * Shows an SMS form screen. On start it reads the launching intent's "data" bundle to set the
 * toolbar title, store two message templates and the form code, then asks the base form to build
 * its fields. When onAuthenticated receives the entered values, it picks one template by account
 * number, fills its {{key}} placeholders and passes the text to SMSService. Without a "data" extra
 * it shows an error and closes.
 */
package com.dalbetra.brarilia.android.sms

import android.os.Bundle
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.sms.service.SMSService
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

open class SMSFormActivity : SMSGenericFormActivity() {

    /**
     * Resolved from Koin on first use, so the lookup happens only when a message is sent.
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
            // An explicit "pageTitle" wins. Otherwise the title comes from the menu entry for
            // "code", and with neither the toolbar keeps its current text.
            if (data.containsKey("pageTitle")) {
                mBinding.toolbarMain.pageTitle.text = data.getString("pageTitle")
            } else if (data.containsKey("code")) {
                mBinding.toolbarMain.pageTitle.text =
                    menuConfig.getMenu(data.getString("code")!!).name
            }
            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }

            // A missing template becomes an empty string, and filling an empty template leaves it
            // empty.
            smsDefault = data.getString("smsDefault", "")
            smsSpecified = data.getString("smsSpecified", "")
            // "code" must be present even when "pageTitle" is given, since the !! throws on a
            // missing key.
            formCode = data.getString("code")!!
            setSMSFormFields(hashMapOf())
        } else {
            NotificationUtils.showErrorInfo(this, "Error Processing Request")
            finish()
        }
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // smsSpecified is used only when accountNumber is present and is not "Default A/C" in any
        // letter case. For example, "default a/c" or a missing key selects smsDefault, while
        // "0123" selects smsSpecified.
        var sms = if (requestData.get("accountNumber") != null && !requestData["accountNumber"].toString()
                .equals(
                    "Default A/C",
                    ignoreCase = true
                )
        ) smsSpecified else smsDefault
        // Fill the {{key}} placeholders of the template with the request values
        requestData.forEach {
            // Every occurrence of a key is replaced, so with {amount=50} the template "Pay
            // {{amount}}" becomes "Pay 50". Placeholders with no matching key stay in the text.
            sms = sms.replace("{{${it.key}}}", it.value.toString())
        }
        smsService.sendSms(this@SMSFormActivity, sms)
    }
}
