/*
 * Runs the citizenship-ID step of password recovery on top of the activation citizenship screen,
 * sending its work to an injected ForgotPasswordVm. When the screen shows, it either displays and
 * clears a warning stored for this page, or asks the view model for the KYC type. Validation
 * requests go to the view model. The observers registered in setupObservers answer its one-shot
 * events with error dialogs, the contact-us route, a fixed KYC message, or, after a successful
 * check, a delayed load of the next screen.
 */
package com.dalbetra.brarilia.android.activation.password

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.personaldetails.ActivationAccountCitizenshipFragmentV6
import org.koin.android.ext.android.inject

class FPAccountCitizenshipFragmentV6 : ActivationAccountCitizenshipFragmentV6() {

    /**
     * Koin resolves this lazily, so the view model is looked up only the first time a callback
     * touches it.
     */
    val forgotPasswordVm: ForgotPasswordVm by inject()

    override fun showWarningMessage() {
        // The page key selects the warning. A non-empty warning is shown and then reset so it
        // appears only once. When none is pending, the screen requests the KYC type instead.
        val warnMsg: CharSequence = forgotPasswordVm.forgotPasswordWarningMessage("CITIZENSHIP_PAGE")
        if (warnMsg.isNotEmpty()) {
            mBinding.citizenshipErrorMessage.text = warnMsg
            forgotPasswordVm.resetForgotPasswordWarningMessage()
        } else {
            getKycType()
        }
    }

    override fun setupObservers() {
        forgotPasswordVm.apply {
            // The first three observers use the fragment itself as lifecycle owner and the rest
            // use viewLifecycleOwner. Every handler acts only when getContentIfNotHandled returns
            // non-null content.
            loading.observe(this@FPAccountCitizenshipFragmentV6, loadingObs)
            detailsValidated.observe(this@FPAccountCitizenshipFragmentV6) {
                if (it?.getContentIfNotHandled() != null) {
                    loadSecurityQuestion()
                }
            }
            detailValidationFailed.observe(this@FPAccountCitizenshipFragmentV6) {
                it?.getContentIfNotHandled()?.let { apiModel: ApiModel ->
                    NotificationUtils.errorDialog(requireContext(), apiModel.message)
                }
            }
            navigateToContactUs.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { setupApi: CustomerAccountSetupApi ->
                    val bundle = Bundle().apply {
                        // The server message goes to the contact-us route under the key "message".
                        putString("message", setupApi.message)
                    }
                    Router.getInstance(requireContext(), bundle).route("CONTACT_US")
                }
            }
            showErrorCount.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { setupApi: CustomerAccountSetupApi ->
                    NotificationUtils.errorDialog(requireContext(), setupApi.message)
                }
            }
            forgotPasswordKycCitizenshipType.observe(viewLifecycleOwner) {
                // The event's content only triggers the change and its value is never read. A
                // fixed KYC citizenship string replaces the error text.
                it?.getContentIfNotHandled()?.let {
                    mBinding.citizenshipErrorMessage.setText(R.string.kyc_citizenship_message)
                }
            }
        }
    }

    override fun validateCitizenshipId(requestData: Map<String, Any>) {
        // The keyboard is hidden first, then the request map goes unchanged to the view model.
        hideKeyboard()
        forgotPasswordVm.validateCitizenshipId(requestData)
    }

    private fun loadSecurityQuestion() {
        // The configuration flag picks the next screen: the security question when enabled,
        // otherwise the password screen. Either one loads 400 ms later on the main looper.
        if (ApplicationConfiguration.isEnableSecurityQuestion) {
            // The 400 ms delay comes before the cast of the activity, so the host must still be a
            // BaseActivationActivityV6; nothing is loaded if the fragment has detached by then.
            Handler(Looper.getMainLooper()).postDelayed({
                activity?.let { (it as BaseActivationActivityV6).loadFragment("FP_SECURITY_QUESTION") }
            }, 400)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                activity?.let { (it as BaseActivationActivityV6).loadFragment("FP_PASSWORD") }
            }, 400)
        }
    }

    private fun getKycType() {
        forgotPasswordVm.getKycForgotPasswordType()
    }

    companion object {
        /**
         * Each call builds a fresh instance with no arguments.
         */
        fun getInstance() = FPAccountCitizenshipFragmentV6()
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // The scroll view jumps to its bottom only when the keyboard appears. Hiding the keyboard
        // leaves the scroll position as it is.
        if (visible) {
            mBinding.svFragmentActivation.fullScroll(130) // 130 == View.FOCUS_DOWN
        }
    }

}
