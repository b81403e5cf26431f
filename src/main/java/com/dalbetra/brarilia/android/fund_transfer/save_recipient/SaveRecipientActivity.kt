/*
 * Shows the save-recipient form from a map passed in the launching intent. On submit, it marks how
 * the transfer was started and sends the request to the view model, either as a scheduled transfer
 * or as a plain recipient save. onCreate must store that map first, because the submit step reads
 * it. The view model's loading, success and failure streams drive the progress indicator and the
 * result dialogs.
 */
package com.dalbetra.brarilia.android.fund_transfer.save_recipient

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.fund_transfer.R
import org.koin.android.ext.android.inject

class SaveRecipientActivity : GenericFormActivity() {

    private val saveRecipientVm by inject<SaveRecipientVm>()
    private lateinit var data: Map<String, Any>
    /**
     * Merges the launch map's parameters with the submitted fields. Because of the putAll order, a
     * submitted value replaces a launch value with the same key. The launch data must hold a map
     * under parameters.
     */
    private fun saveRecipientWithSchedulePayment(finalParams: Map<String, Any>) {
        val allParameter = HashMap<String, Any>()
        allParameter.putAll(data["parameters"] as Map<String, Any>)
        allParameter.putAll(finalParams)
        saveRecipientVm.scheduleTransfer(allParameter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            // If the inner entry is missing or null, data falls back to an empty map, so the form
            // is still set up.
            data = intent.getBundleExtra("data")!!.getSerializable("data") as Map<String, Any>?
                ?: mapOf()
            formCode = "SAVE_RECIPIENT"
            setFormFields(data)
        } else {
            // Without the extra the screen closes at once and data is never initialised.
            finish()
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        /** Not needed */
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.fe_pay_save_recipient)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // The match is case-insensitive, so a stored txnInitiateType of qr becomes QR. Any other
        // value, or no value, becomes MANUAL.
        if (data.containsKey("txnInitiateType")) {
            if (data["txnInitiateType"].toString().equals("QR", true)) {
                requestData["txnInitiateType"] = "QR"
            } else {
                requestData["txnInitiateType"] = "MANUAL"
            }
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
        if (requestData["serviceCode"].toString().equals("CONNECT_IPS", ignoreCase = true)) {
            // The request must contain BANK_CODE_CONNECT_IPS, because the non-null assertion fails
            // without it.
            requestData.put("bankCode", requestData["BANK_CODE_CONNECT_IPS"]!!)
        }
        // A name field sends the request down the scheduled-transfer path. Service codes other
        // than the two checked below leave schedulePaymentTypeCode unset.
        if (requestData.containsKey("name"))  {
            if (requestData["serviceCode"].toString().equals("INTERBANK_TRANSFER", ignoreCase = true)) {
                requestData["schedulePaymentTypeCode"] = "IBT"
            }
            if (requestData["serviceCode"].toString().equals("FONEPAY_DIRECT", ignoreCase = true)) {
                requestData["schedulePaymentTypeCode"] = "FDP"
            }
            saveRecipientWithSchedulePayment(requestData)
        } else {
            saveRecipientVm.saveRecipient(requestData)
        }

    }

    override fun setupObservers() {
        saveRecipientVm.loading.observe(this, loadingObs)
        saveRecipientVm.saveRecipientSuccess.observe(this) {
            NotificationUtils.successDialogClearStack(this@SaveRecipientActivity, it?.message, dashboardHomePage())
        }
        saveRecipientVm.saveRecipientFailure.observe(this) {
            NotificationUtils.errorDialog(this@SaveRecipientActivity, it?.message)
        }
    }

}
