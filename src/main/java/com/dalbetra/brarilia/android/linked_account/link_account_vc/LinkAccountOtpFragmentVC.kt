/*
 * Runs the one-time-code step of account linking on top of the shared OtpFragment screen. When the
 * user submits a code, it keeps that code and asks the injected LinkAccountVm to validate it. A
 * success event hands the code to the host activity's loadFragment under "otp", and a failure goes
 * to the shared error dialog observer. A resend request also goes through the view model, and the
 * countdown restarts only once the resend succeeds.
 */
package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.view.common.OtpFragment
import com.dalbetra.brarilia.android.linked_account.linkaccount.LinkAccountVm
import org.koin.android.ext.android.inject

internal class LinkAccountOtpFragmentVC : OtpFragment() {

    private val linkAccountVm: LinkAccountVm by inject()

    private var validatedOtp: String? = null

    override fun onOtpValidate(otp: String) {
        // Kept so the success observer forwards the code that was actually validated.
        validatedOtp = otp
        val data = mapOf("otpCode" to otp)
        linkAccountVm.validateToken(data)
    }

    override fun setupObservers() {
        // The base class's observers are registered first and then extended.
        super.setupObservers()
        linkAccountVm.also {
            it.loading.observe(viewLifecycleOwner, loadingObs)
            it.verifyTokenSuccess.observe(viewLifecycleOwner, Observer {
                // Navigation runs only when the event still has unhandled content.
                it?.contentIfNotHandled?.also {
                    val bundle = Bundle().apply {
                        // The bundle carries the value sent to validateToken, so editing the field
                        // before the success arrives does not change what is passed on.
                        putString("otp", validatedOtp ?: mBinding.avtFgAvtTkOtpView.text.toString())
                    }
                    (requireActivity() as LinkAccountInterface).loadFragment(bundle)
                }
            })
            it.verifyTokenFailure.observe(viewLifecycleOwner, errorEventDialogObs)
            it.resendTokenSuccess.observe(viewLifecycleOwner, Observer {
                // Failed resends leave the timer as it was and show an error dialog.
                startOtpTimer()
            })
            it.resendTokenFailure.observe(viewLifecycleOwner, errorEventDialogObs)
        }
    }

    override fun onResend() {
        linkAccountVm.resendToken()
    }
}
