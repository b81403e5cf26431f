/*
 * Transfer form for ACCOUNT_TRANSFER_CONNECT_IPS. It fills the form from the map in the intent's
 * data bundle, then tags the request QR or MANUAL according to that map's txnInitiateType.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form

import com.dalbetra.brarilia.android.fund_transfer.FundTransferNewActivity

open class AccountTransferConnectIpsActivity : FundTransferNewActivity() {

    private var data: Map<String, Any?> = LinkedHashMap()
    override fun setFormFieldData() {
        formCode = "ACCOUNT_TRANSFER_CONNECT_IPS"
        if (intent.hasExtra("data")) {
            // A null data entry in the bundle falls back to an empty map, so the form is still
            // built.
            data = intent.getBundleExtra("data")!!.getSerializable("data") as MutableMap<String, Any?>?
                ?: LinkedHashMap()
        }
        checkFields(data)
        setFormFields(data as Map<String, Any>)
        enableTxnLimit()
    }

    override fun makeTxnInitiateRequestParameter() {
        // The comparison ignores case, so "qr" also gives QR. A missing key or any other value
        // gives MANUAL.
        if (data.containsKey("txnInitiateType") && data["txnInitiateType"].toString()
                .equals("QR", ignoreCase = true)
        ) {
            requestData["txnInitiateType"] = "QR"
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
    }

}
