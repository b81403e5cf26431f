/*
 * Builds a fund-transfer SMS from authenticated form data and passes it to SMSService for sending.
 * onCreate sets the toolbar, the form code and an empty field map. onAuthenticated then receives
 * the request data, picks one of four templates and fills its placeholders from the same map
 * before sending.
 */
package com.dalbetra.brarilia.android.sms.fundtransfer.form

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.sms.R
import com.dalbetra.brarilia.android.sms.SMSGenericFormActivity
import com.dalbetra.brarilia.android.sms.service.SMSService
import org.koin.android.ext.android.inject
import java.util.HashMap

class SMSFundTransferFavFormActivity : SMSGenericFormActivity() {

    private val smsService: SMSService by inject()

    /**
     * Each template holds {{key}} placeholders that onAuthenticated replaces with same-named
     * request values; the four differ in keyword and in whether accountNumber appears.
     */
    private var smsDefaultSameBank = "{{txnPassword}} FT {{amount}} {{bankCode}} {{payeeAccount}}"
    private var smsDefaultInterBank = "{{txnPassword}} IBFT {{amount}} {{payeeAccount}} {{bankCode}}"
    private var smsSpecifiedSameBank = "{{txnPassword}} FTS {{amount}} {{payeeAccount}} {{bankCode}} {{accountNumber}}"
    private var smsSpecifiedInterBank = "{{txnPassword}} IBFTS {{amount}} {{payeeAccount}} {{bankCode}} {{accountNumber}}"

    override fun setupViews() {

    }

    override fun setupEventListeners() {
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        var sms: String
        // A case-insensitive bankCode match against the configured bank code selects the same-bank
        // pair. Within a pair, a missing accountNumber or the literal "Default A/C" selects the
        // default template; e.g. a matching bank with accountNumber "123" gives
        // smsSpecifiedSameBank.
        sms = if (requestData["bankCode"].toString().equals(ApplicationConfiguration.bankCode, true)) {
            if (requestData["accountNumber"] != null) {
                if (requestData["accountNumber"].toString().equals("Default A/C", true)) {
                    smsDefaultSameBank
                } else smsSpecifiedSameBank
            } else smsDefaultSameBank
        } else {
            if (requestData["accountNumber"] != null) {
                if (requestData["accountNumber"].toString().equals("Default A/C", true)) {
                    smsDefaultInterBank
                } else smsSpecifiedInterBank
            } else smsDefaultInterBank
        }

        // Each entry replaces its {{key}} text with the value's toString, e.g. amount=500 turns
        // {{amount}} into 500; placeholders with no matching key stay in the message unchanged.
        requestData.forEach {
            sms = sms.replace("{{${it.key}}}", it.value.toString())
        }

        smsService.sendSms(this, sms)
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.toolbarMain.pageTitle.setText(R.string.title_fav_account_bank_fund_transfer)
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }

        formCode = "SMS_FT_FAV_FORM"

        setSMSFormFields(HashMap())


    }

    override fun onBackPressed() {
        finish()
    }
}
