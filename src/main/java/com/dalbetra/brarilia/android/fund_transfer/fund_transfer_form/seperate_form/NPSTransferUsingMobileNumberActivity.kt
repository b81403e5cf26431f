/*
 * Sets up the NPS transfer form for mobile-number transfers, with NPS_USING_MOBILE_NUMBER as both
 * form code and options type.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.seperate_form

import com.dalbetra.brarilia.android.fund_transfer.FundTransferUsingNpsActivity

class NPSTransferUsingMobileNumberActivity : FundTransferUsingNpsActivity() {
    override fun setFormFieldData() {
        formCode = "NPS_USING_MOBILE_NUMBER"
        optionsType = "NPS_USING_MOBILE_NUMBER"

        // This map is local, so it only feeds field checking and filling and is not kept on the
        // activity. A missing extra or a null map gives an empty form.
        var data = mutableMapOf<String, Any>()

        if (intent.hasExtra("data")) {
            data = intent.getBundleExtra("data")!!.getSerializable("data") as MutableMap<String, Any>?
                ?: mutableMapOf()
        }

        checkFields(data)
        setFormFields(data)
        enableTxnLimit()
    }

}
