package com.dalbetra.brarilia.android.payment.merchant

/**
 * The offline QR merchant payment for a customer who has not logged in: the same flow as
 * MerchantOfflineScanPayFormActivity on the logged-out form (COFF_LOGGED_OUT).
 */
open class MerchantOfflineLoggedOutActivity : MerchantOfflineScanPayFormActivity() {

    override fun loadForm() {
        formCode = "COFF_LOGGED_OUT"
        setFormFields(hashMapOf<String, String>())
    }
}
