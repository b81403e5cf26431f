package com.dalbetra.brarilia.android.scan_to_pay.qr_login_web

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import com.dalbetra.banksmart.android.core.view.SingleActionViewFragment
import com.dalbetra.brarilia.android.scan_to_pay.R

/**
 * The end of a web QR login: QrLoginVerificationFragment routes here (QR_LOGIN_WEB_COMPLETE after
 * an approval or a failure, QR_LOGIN_WEB_COMPLETE_DENY after a denial) with the server's answer in
 * "qrData". It shows whether the login was approved, denied or failed, with the server's message,
 * and a button back to the dashboard.
 */
class QrLoginCompleteFragment : SingleActionViewFragment() {

    private var qrLoginApi = QrLoginApi()
    private var denied = false

    override fun onParseArgument(args: Bundle) {
        qrLoginApi = args.getParcelable("qrData") ?: QrLoginApi()
        denied = args.getString("FRAGMENT_CODE") == "QR_LOGIN_WEB_COMPLETE_DENY"
    }

    override fun titleText(): String = getString(
        when {
            !qrLoginApi.isSuccess -> R.string.scan_2_pay_lc_title_failed
            denied -> R.string.scan_2_pay_lc_title_denied
            else -> R.string.scan_2_pay_lc_title_approved
        }
    )

    // A transport failure comes as an empty QrLoginApi (Scan2PayVm), without a message.
    override fun descriptionText(): String =
        qrLoginApi.message.ifEmpty { getString(R.string.error_could_not_process_request) }

    override fun actionOneText(): String = ""

    override fun actionTwoText(): String = getString(R.string.label_go_to_dashboard)

    override fun imageDrawable(): Int =
        if (qrLoginApi.isSuccess && !denied) R.drawable.ic_success else R.drawable.ic_failure

    override fun setupObservers() {}

    override fun actionOneClicked() {}

    override fun actionTwoClicked() {
        startActivity(Intent(requireContext(), dashboardHomePage()).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        requireActivity().finish()
    }
}
