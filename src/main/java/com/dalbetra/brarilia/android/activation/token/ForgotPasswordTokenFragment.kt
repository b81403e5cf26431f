/*
 * Handles the one-time-code step of the forgot-password flow by sending the entered code to the
 * injected ForgotPasswordVm and reacting to its LiveData results. The ActivationTokenFragmentV6
 * hooks for verify, fetch-username and resend are overridden to call the view model.
 * setupObservers wires the loading, verify, resend and failure streams to the UI. A verified
 * response goes to openAccountDetails, which picks the next activation fragment from the user
 * type. The view model's data is cleared in onDestroy.
 */
package com.dalbetra.brarilia.android.activation.token

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm
import org.koin.android.ext.android.inject

open class ForgotPasswordTokenFragment : ActivationTokenFragmentV6() {

    /**
     * Compared case-insensitively against the response's userType to detect a non-account-holder.
     */
    private val REG_NO_AC_FORGOT_PASSWORD = "REG_NO_AC_FORGOT_PASSWORD"

    private val forgotPasswordVm by inject<ForgotPasswordVm>()

    override fun onDestroy() {
        super.onDestroy()
        forgotPasswordVm.clearData()
    }

    /**
     * Example: userType "reg_no_ac_forgot_password" with the security-question flag on gives
     * FP_SECURITY_QUESTION_NON_ACCOUNT, and with it off gives FP_PASSWORD_NON_ACCOUNT. Any other
     * userType, including an empty one, gives FP_ACCOUNT_DETAILS.
     */
    protected open fun openAccountDetails(apiResponse: CustomerAccountSetupApi) {
        if (apiResponse.userType.equals(REG_NO_AC_FORGOT_PASSWORD, ignoreCase = true)) {
            if (ApplicationConfiguration.isEnableSecurityQuestionNonAccountHolder) {
                // Each navigation is posted 400 ms later on the main looper; the callback skips
                // navigation if the fragment has detached by that time.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        (activity as? BaseActivationActivityV6)?.loadFragment(
                            "FP_SECURITY_QUESTION_NON_ACCOUNT"
                        )
                    }, 400
                )
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        (activity as? BaseActivationActivityV6)?.loadFragment(
                            "FP_PASSWORD_NON_ACCOUNT"
                        )
                    }, 400
                )
            }

        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    (activity as? BaseActivationActivityV6)?.loadFragment(
                        "FP_ACCOUNT_DETAILS"
                    )
                }, 400
            )
        }
    }

    override fun verifyActivationToken() {
        val requestData = hashMapOf<String, String>()
        // Only the OTP view's text is sent, under the "otpCode" key.
        requestData["otpCode"] = mBinding.avtFgAvtTkOtpView.text.toString()
        forgotPasswordVm.verifyToken(requestData)
    }

    override fun fetchUsername() {
        forgotPasswordVm.fetchUsername()
    }

    override fun resendActivationToken() {
        forgotPasswordVm.resendActivationToken()
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        super.setupObservers()

        forgotPasswordVm.loading.observe(this, getLoadingObs())

        // Navigation happens only when getContentIfNotHandled returns non-null content.
        forgotPasswordVm.otpVerified.observe(this) {
            it?.getContentIfNotHandled()?.let { apiResponse ->
                openAccountDetails(apiResponse)
            }
        }

        forgotPasswordVm.otpVerifiedFailed.observe(this) {
            it?.getContentIfNotHandled()
                ?.let { apiModel -> NotificationUtils.errorDialog(requireContext(), apiModel.message) }
        }

        // The emitted value is ignored, so every emission restarts the OTP timer.
        forgotPasswordVm.resendTokenSuccess.observe(this) {
            startOtpTimer()
        }

        forgotPasswordVm.resendTokenFailure.observe(this) {
            it?.getContentIfNotHandled()
                ?.let { apiModel -> NotificationUtils.errorDialog(requireContext(), apiModel.message) }
        }

        // A missing key yields the "" default, so the description is then formatted with an empty
        // name.
        val fetchedUsername =
            sharedPreferences.getString("ACTIVATION_USERNAME", "")!!
        mBinding.avtFgAvtTkDescription.text =
            getString(R.string.avt_token_sent_description, fetchedUsername)
    }

    companion object {
        fun getInstance(): ForgotPasswordTokenFragment {
            return ForgotPasswordTokenFragment()
        }
    }
}
