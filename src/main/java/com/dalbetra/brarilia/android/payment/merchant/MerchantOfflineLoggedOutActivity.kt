package com.dalbetra.brarilia.android.payment.merchant

import com.dalbetra.banksmart.android.core.domain.model.QRInfo

/**
 * The offline QR merchant payment for a customer who has not logged in: the same flow as
 * MerchantOfflineScanPayFormActivity on the logged-out form (COFF_LOGGED_OUT), which has no account field:
 * the payment keeps the account that the verification named.
 */
open class MerchantOfflineLoggedOutActivity : MerchantOfflineScanPayFormActivity() {

    override fun loadForm() {
        formCode = "COFF_LOGGED_OUT"
        setFormFields(hashMapOf<String, String>())
    }

    override fun offlineQRPayment(qrInfo: QRInfo) {
        makePayment(qrInfo)
    }
}
