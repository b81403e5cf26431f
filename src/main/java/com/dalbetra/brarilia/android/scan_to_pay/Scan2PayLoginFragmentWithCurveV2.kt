package com.dalbetra.brarilia.android.scan_to_pay

import android.os.Bundle
import com.dalbetra.banksmart.android.core.router.Router

/**
 * The scan-to-pay tab of the login screen (LOGIN_SCANTO_PAY): the same scanner as Scan2PayFragment;
 * BaseScan2PayFragment reads whether the customer is logged in and pays from the QR's account. A merchant's
 * offline QR opens the logged-out form (COFF_LOGGED_OUT) here.
 */
class Scan2PayLoginFragmentWithCurveV2 : Scan2PayFragment() {

    override fun openConvergentOffline(data: HashMap<String, Any?>) {
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        Router.getInstance(requireContext(), bundle).route("COFF_LOGGED_OUT")
    }
}
