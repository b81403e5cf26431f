package com.dalbetra.brarilia.android.fixed_deposit

/**
 * Opening a fixed deposit on the form whose tenures show only for, and follow, the chosen deposit
 * request type (form "FD_WITH_TENURE_VISIBILITY").
 */
open class FixedDepositTransferWithTenureVisibilityActivity : FixedDepositTransferActivity() {

    override fun loadFixedDepositForm(data: Map<String, Any>) {
        setFixedDepositForm("FD_WITH_TENURE_VISIBILITY", data)
    }
}
