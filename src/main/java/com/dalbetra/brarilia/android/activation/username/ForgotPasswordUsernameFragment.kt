/*
 * Drives the username step of forgot-password recovery, reusing ActivationUsernameFragmentV6 but
 * sending validation and SMS calls to ForgotPasswordVm. A validated username, arriving through the
 * observer or activationStatusSuccess, reaches openTokenPage, which starts
 * ForgotPasswordContainerV2Activity with a page identifier. On the SMS deep-link path,
 * postSMSVerification waits until more than one second after smsInitiateTime. It then reads the
 * stored setup JSON and username from shared preferences, blanks both keys and posts SMS
 * validation. Those preference keys are also read by the SMS-validation subclass.
 */
package com.dalbetra.brarilia.android.activation.username

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.ForgotPasswordContainerV2Activity
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm
import org.koin.android.ext.android.inject

open class ForgotPasswordUsernameFragment : ActivationUsernameFragmentV6() {

    companion object {
        private const val REG_NO_AC_FORGOT_PASSWORD = "REG_NO_AC_FORGOT_PASSWORD"
        fun getInstance(): ForgotPasswordUsernameFragment {
            return ForgotPasswordUsernameFragment()
        }

        /**
         * The flag is stored in the arguments bundle under the same name as the parameter.
         */
        fun getInstance(isSmsVerificationFromDeepLinkUrl: Boolean): ForgotPasswordUsernameFragment {
            return ForgotPasswordUsernameFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isSmsVerificationFromDeepLinkUrl", isSmsVerificationFromDeepLinkUrl)
                }
            }
        }
    }

    protected val forgotPasswordVm by inject<ForgotPasswordVm>()

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing container instance in the
     * task instead of stacking a new copy. The page identifier tells the container which step to
     * show.
     */
    private fun routeToForgotPasswordOtherSteps(page: String){
        requireContext().startActivity(Intent(context, ForgotPasswordContainerV2Activity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("PAGE_IDENTIFIER", page)
        })
        (context as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /**
     * The event's content is consumed first, and peekContent then rereads it, so an
     * already-handled event routes nowhere. Example: userType "REG_NO_AC_FORGOT_PASSWORD" in any
     * case goes to FP_TOKEN_NON_ACCOUNT. An empty or other userType goes to FP_TOKEN.
     */
    protected fun openTokenPage(apiModel: Event<CustomerAccountSetupApi>) {
        if (apiModel.getContentIfNotHandled() != null) {
            if (apiModel.peekContent().userType.isNotEmpty()
                && apiModel.peekContent().userType.equals(
                    REG_NO_AC_FORGOT_PASSWORD,
                    ignoreCase = true
                )
            ) {
                routeToForgotPasswordOtherSteps("FP_TOKEN_NON_ACCOUNT")
            } else {
                routeToForgotPasswordOtherSteps("FP_TOKEN")
            }
        }
    }

    private fun makePostSmsVerificationForgotPasswordApiCall() {
        clearPreferences()
        // Both keys must exist before the stored values are used; otherwise the current
        // customerAccountSetupApi field is posted.
        if (sharedPreferences.contains("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON")
            && sharedPreferences.contains(smsActivationUsername)
        ) {
            val api: String? = sharedPreferences.getString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "")
            val usernameFromSms: String? = sharedPreferences.getString(smsActivationUsername, "")
            // A present but empty value, as left by the blanking below, also falls back to the
            // current field.
            if (api.isNullOrEmpty() || usernameFromSms.isNullOrEmpty()) {
                waitingForSmsVerification = false
                forgotPasswordVm.postSmsValidation(customerAccountSetupApi)
            } else {
                // The parsed response replaces the field, so later fallbacks post this one.
                val setupApi: CustomerAccountSetupApi = gson.fromJson(
                    api, CustomerAccountSetupApi::class.java
                )
                customerAccountSetupApi = setupApi
                (forgotPasswordVm.username as MutableLiveData<String>).value = usernameFromSms
                mBinding.etActivationMobileNumber.setText(usernameFromSms)
                // The keys are overwritten with "" rather than removed, so contains stays true and
                // a later call takes the empty-value branch.
                sharedPreferences
                    .edit().putString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "").apply()
                sharedPreferences
                    .edit().putString(smsActivationUsername, "").apply()
                // The flag is cleared before posting, so further postSMSVerification calls skip
                // the stored-data path.
                waitingForSmsVerification = false
                forgotPasswordVm.postSmsValidation(setupApi)
            }
        } else {
            waitingForSmsVerification = false
            forgotPasswordVm.postSmsValidation(customerAccountSetupApi)
        }
    }

    override fun postSMSVerification() {
        // A zero smsInitiateTime means no SMS was started. Example: started at 10_000 ms, a call
        // at 10_800 ms (800 elapsed) does nothing, while one at 11_500 ms runs the call.
        if (waitingForSmsVerification && smsInitiateTime != 0L && ((System
                .currentTimeMillis() - smsInitiateTime) > 1_000L)
        ) {
            makePostSmsVerificationForgotPasswordApiCall()
        }
    }

    override fun saveSmsVerificationDeepLinkState() {
        val editor = sharedPreferences.edit()
        // Records that the SMS deep link belongs to the forgot-password flow.
        editor.putString("smsVerificationStatus", "forgotPasswordState")
        editor.apply()
    }

    override fun checkActivationStatus(requestData: Map<String, Any>) {
        forgotPasswordVm.validateUsername(requestData)
    }

    override fun activationStatusSuccess(customerAccountSetupApi: Event<CustomerAccountSetupApi>) {
        openTokenPage(customerAccountSetupApi)
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        super.setupObservers()

        forgotPasswordVm.loading.observe(this, getLoadingObs())

        // The whole Event is passed, and openTokenPage decides whether it was already handled.
        forgotPasswordVm.usernameValidated.observe(this) {
            it?.let { usernameValidateResponse -> openTokenPage(usernameValidateResponse) }
        }

        forgotPasswordVm.validateUsingSms.observe(this) {
            it?.getContentIfNotHandled()?.let { apiResForForgotPasswordSms ->
                validateUsingSms(apiResForForgotPasswordSms)
            }
        }

        forgotPasswordVm.usernameValidationFailed.observe(this) {
            it?.getContentIfNotHandled()
                ?.let { errorResponse -> NotificationUtils.errorDialog(requireContext(), errorResponse.message) }
        }
    }

    override fun setupViews() {
        super.setupViews()

        // The activation type is rewritten on each view setup, marking SMS validation as
        // forgot-password.
        sharedPreferences.edit()
            .putString("SMS_VALIDATION_ACTIVATION_TYPE", "FORGOT_PASSWORD").apply()
        mBinding.imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.ic_password_recovery, context?.theme
            )
        )
    }

    override fun makePostSmsVerificationApiCall() {
        makePostSmsVerificationForgotPasswordApiCall()
    }

    override fun smsValidation(customerAccountSetupApi: CustomerAccountSetupApi) {
        forgotPasswordVm.postSmsValidation(customerAccountSetupApi)
    }
}
