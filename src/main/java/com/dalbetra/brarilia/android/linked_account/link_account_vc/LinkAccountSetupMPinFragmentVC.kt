package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import com.dalbetra.brarilia.android.linked_account.linkaccount.LinkAccountSetupMpinFragment

/**
 * The wizard's transaction-PIN step: the PIN typed twice is not sent here but handed to the host, which passes it
 * with the OTP to the confirm step (LinkFeatureConfirmVC), where the link is made.
 */
class LinkAccountSetupMPinFragmentVC : LinkAccountSetupMpinFragment() {

    override fun onFieldsValidated(txnPin: String) {
        (requireActivity() as LinkAccountInterface).loadFragment(
            Bundle().apply { putString("txnPassword", txnPin) }
        )
    }
}
