/*
 * Reuses the parent MPIN entry screen for the forgot-password flow. Once the parent reports the
 * MPIN valid, the entered MPIN goes to ForgotPasswordVm. This fragment then watches that view
 * model's loading, success and failure streams. On success it sets the activity message and, 400
 * ms later, loads "FP_DONE". On failure it sets the message and shows an error dialog.
 */
package com.dalbetra.brarilia.android.activation.mpin

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm
import org.koin.android.ext.android.inject

class ForgotPasswordMpinFragment : ActivationMPinFragmentV6() {

    /**
     * Resolved through Koin on first access, which happens when setupObservers registers the
     * observers.
     */
    private val forgotPasswordVm: ForgotPasswordVm by inject()


    @SuppressLint("CheckResult")
    override fun setupObservers() {
        // The parent's observers are registered first; the ones below are added to them.
        super.setupObservers()

        forgotPasswordVm.apply {
            loading.observe(this@ForgotPasswordMpinFragment, getLoadingObs())


            forgotPasswordSuccess.observe(this@ForgotPasswordMpinFragment) {
                // Acts only when getContentIfNotHandled returns content, so a null or already
                // handled event does nothing.
                it?.getContentIfNotHandled()?.let { apiModel ->
                    (requireActivity() as BaseActivationActivityV6).setActivationMessage(
                        apiModel.message
                    )
                    // The as? cast means the step to "FP_DONE" is skipped if the activity is gone
                    // or is another type after the delay.
                    Handler(Looper.getMainLooper()).postDelayed({
                        (activity as? BaseActivationActivityV6)?.loadFragment("FP_DONE")

                    }, 400)
                }
            }

            forgotPasswordFailed.observe(this@ForgotPasswordMpinFragment) {
                it?.getContentIfNotHandled()?.let { apiModel ->
                    (requireActivity() as BaseActivationActivityV6).setActivationMessage(
                        apiModel.message
                    )
                    NotificationUtils.errorDialog(requireContext(), apiModel.message)
                }
            }
        }
    }

    /**
     * Overrides the parent hook without calling super, so the entered text goes only to
     * validateMpin, under the key "password".
     */
    override fun passwordValidated() {
        val params = HashMap<String, String>()
        params["password"] = mBinding.etActivationMpin.text.toString()
        forgotPasswordVm.validateMpin(params)
    }

    companion object {
        fun getInstance(): ForgotPasswordMpinFragment {
            return ForgotPasswordMpinFragment()
        }
    }
}
