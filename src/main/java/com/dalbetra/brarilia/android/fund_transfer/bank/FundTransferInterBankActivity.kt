/*
 * Inter-bank version of the transfer screen: it uses form code IBFT, limit code BTB and the
 * inter-bank title. It reads prefilled fields straight from a serializable data extra instead of a
 * bundle.
 */
package com.dalbetra.brarilia.android.fund_transfer.bank

import com.dalbetra.brarilia.android.fund_transfer.R

class FundTransferInterBankActivity : FundTransferBankActivity() {

    override val fundTransferCode: String
        get() = "BTB"

    /**
     * Prefilled fields are kept only when the map contains accountNumber.
     */
    override fun loadFormFields() {
        if (intent.hasExtra("data")) {
            val map = (intent.getSerializableExtra("data") as Map<String, Any>?
                    ?: mapOf())
            if (map.containsKey("accountNumber")) {
                formCode = "IBFT"
                formFields = map
            } else {
                formCode = "IBFT"
                formFields = HashMap()
            }

        } else {
            formCode = "IBFT"
            formFields = HashMap()
        }
    }

    override val pageTitle: String
        get() = getString(R.string.title_inter_bank_fund_transfer)
}
