/*
 * Sends the entered account number, and the debit card number when the configuration flag allows
 * it, to the injected ForgotPasswordVm for validation, then reacts only through LiveData
 * observers. Each outcome event is read with getContentIfNotHandled, and acted on only when that
 * yields content. Success, citizenship-ID and date-of-birth outcomes ask the hosting
 * BaseActivationActivityV6 to load another step by key after a 400 ms delay. Failures and error
 * counts open an error dialog, and the contact-us outcome routes away with the message. The
 * warning banner reads a page-specific message from the view model and then resets it.
 */
package com.dalbetra.brarilia.android.activation.personaldetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.view.isVisible

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm

import org.koin.android.ext.android.inject

class ForgotPasswordAccountNumberFragment : ActivationAccountDetailsFragmentV6() {

    companion object {
        fun getInstance(): ForgotPasswordAccountNumberFragment {
            return ForgotPasswordAccountNumberFragment()
        }
    }

    val forgotPasswordVm: ForgotPasswordVm by inject()

    /**
     * Produces no return value: the map goes to validateDetails and the result arrives later
     * through the observers in setupObservers. The debitCardNumber entry exists only when the
     * ATM-card flag is on, so with the flag off the map holds just accountNumber.
     */
    override fun fieldsValidated() {
        hideKeyboard()
        val params = HashMap<String, String>()
        params["accountNumber"] = mBinding.etActivationAccountNumber.text.toString()
        if (ApplicationConfiguration.enableATMCardDigitInActivationAndForgotPassword){
            params["debitCardNumber"] = mBinding.etAtmNumber.text.toString()
        }
        forgotPasswordVm.validateDetails(params)
    }

    /**
     * The security-question flag alone picks the next step: on gives FP_SECURITY_QUESTION, off
     * gives FP_PASSWORD.
     */
    protected fun loadSecurityQuestion(){
        if (ApplicationConfiguration.isEnableSecurityQuestion) {
            // The 400 ms delay on the main looper defers the fragment swap past the current
            // callback; the activity is looked up only when it runs.
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as? BaseActivationActivityV6)?.loadFragment("FP_SECURITY_QUESTION")
            }, 400)
        }else {
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as? BaseActivationActivityV6)?.loadFragment("FP_PASSWORD")
            }, 400)
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        // The loading and validation observers use the fragment as owner, while the later ones use
        // viewLifecycleOwner, so the two groups stop at different lifecycle points.
        forgotPasswordVm.loading.observe(this, getLoadingObs())

        forgotPasswordVm.detailsValidated.observe(this) {
            it?.getContentIfNotHandled()?.let {
                loadSecurityQuestion()
            }
        }
        forgotPasswordVm.detailValidationFailed.observe(this) {
            it?.getContentIfNotHandled()?.let { model ->
                NotificationUtils.errorDialog(requireContext(), model.message)
            }
        }
        // The citizenship and date-of-birth branches use the same 400 ms delayed, null-tolerant
        // activity lookup as loadSecurityQuestion.
        forgotPasswordVm.validateAccountNavigateToCitizenshipId.observe(
            viewLifecycleOwner
        ) {
            it?.getContentIfNotHandled()?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as? BaseActivationActivityV6)?.loadFragment("FP_ACCOUNT_DETAILS_CITIZENSHIP")
                }, 400)
            }
        }

        forgotPasswordVm.validateAccountNavigateToDob.observe(
            viewLifecycleOwner
        ) {
            it?.getContentIfNotHandled()?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as? BaseActivationActivityV6)?.loadFragment("FP_ACCOUNT_DETAILS_DOB")
                }, 400)
            }
        }

        forgotPasswordVm.navigateToContactUs.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                // The router receives the outcome's message under the "message" key in this
                // bundle.
                val b = Bundle()
                b.putString("message", it.message)
                val router = Router.getInstance(requireContext(), b)
                router.route("CONTACT_US")
            }
        }

        forgotPasswordVm.showErrorCount.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }
    }

    override fun showWarningMessage() {
        // The value is kept in a local before the reset below, so the visibility check at the end
        // still sees the original text.
        val message = forgotPasswordVm.forgotPasswordWarningMessage("ACCOUNT_NUMBER_PAGE")
        message.let {
            if (it.isNotEmpty()) {
                mBinding.imageViewWarning.visibility = View.VISIBLE
                mBinding.accountMessage.visibility = View.VISIBLE
                mBinding.accountMessage.text = it
                forgotPasswordVm.resetForgotPasswordWarningMessage()
            }
        }
        // Warning and info views are exclusive. An empty message leaves the warning views
        // unchanged and shows the info view. Any text shows the warning with that text and hides
        // the info view.
        mBinding.avtFgAadInfo.isVisible = message.isEmpty()
    }


    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        // Only the keyboard-shown case acts. Hiding the keyboard leaves the scroll position
        // unchanged.
        when (isVisible) {
            true -> {
                mBinding.svFragmentActivation.fullScroll(130)
            }
            else -> {
                //do nothing
            }
        }
    }

}
