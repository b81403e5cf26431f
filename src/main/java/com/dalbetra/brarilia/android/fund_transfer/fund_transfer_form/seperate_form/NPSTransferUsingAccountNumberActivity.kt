/*
 * Sets up the NPS transfer form for account-number transfers. It keeps the incoming form data so
 * each initiate request can be marked as QR or MANUAL.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.seperate_form

import com.dalbetra.brarilia.android.fund_transfer.FundTransferUsingNpsActivity

class NPSTransferUsingAccountNumberActivity : FundTransferUsingNpsActivity() {
    /**
     * Holds the intent's form data for this subclass. It starts empty and is replaced in
     * setFormFieldData when a "data" extra exists.
     */
    private var data = mutableMapOf<String, Any>()

    // Marks the request as QR-initiated when the incoming data says so, otherwise as manual
    override fun makeTxnInitiateRequestParameter() {
        // The match ignores case, so "qr" or "Qr" both give QR. A missing key or any other value,
        // including a stored null that becomes "null", gives MANUAL.
        if (data.containsKey("txnInitiateType") && data["txnInitiateType"].toString().equals(
                "QR",
                true
            )
        ) {
            requestData["txnInitiateType"] = "QR"
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
    }

    override fun setFormFieldData() {
        formCode = "NPS_USING_ACCOUNT_NUMBER"
        optionsType = "NPS_USING_ACCOUNT_NUMBER"

        if (intent.hasExtra("data")) {
            data = intent.getBundleExtra("data")!!.getSerializable("data") as MutableMap<String, Any>?
                ?: mutableMapOf()
        }

        checkFields(data)
        setFormFields(data)
        enableTxnLimit()
    }
}
