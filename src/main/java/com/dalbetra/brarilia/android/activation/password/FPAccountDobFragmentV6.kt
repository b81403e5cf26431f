/*
 * Runs the date-of-birth step of password recovery on top of the activation date-of-birth screen,
 * delegating validation to an injected ForgotPasswordVm. When the screen shows, a stored warning
 * for this page is displayed with its icon and then cleared. The observers in setupObservers react
 * to the view model's one-shot events. Depending on the event, they show error dialogs, open the
 * contact-us route, or move on after 400 ms. The next screen is the citizenship-ID step, the
 * security question or the password screen.
 */
package com.dalbetra.brarilia.android.activation.password

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.personaldetails.ActivationAccountDobFragmentV6
import org.koin.android.ext.android.inject

class FPAccountDobFragmentV6 : ActivationAccountDobFragmentV6() {

    /**
     * Koin injects this lazily, so it is first resolved when a callback uses it.
     */
    private val forgotPasswordVm: ForgotPasswordVm by inject()

    override fun showWarningMessage() {
        val warnMsg = forgotPasswordVm.forgotPasswordWarningMessage("DOB_PAGE")
        // TextUtils.isEmpty also treats a null message as empty. Unlike the citizenship step,
        // nothing else happens when no warning is pending.
        if (!TextUtils.isEmpty(warnMsg)) {
            //show warn msg
            mBinding.imageViewWarning.visibility = View.VISIBLE
            mBinding.dobMessage.text = warnMsg
            // Resetting after display keeps the same warning from showing on a later visit.
            forgotPasswordVm.resetForgotPasswordWarningMessage()
        }
    }

    override fun validateValue(requestData: Map<String, Any>) {
        // The collected request data goes straight to the view model's date-of-birth check, with
        // no local checking.
        forgotPasswordVm.validateDob(requestData)
    }

    override fun setupObservers() {
        forgotPasswordVm.apply {
            // The first three observers are tied to the fragment's own lifecycle and the rest to
            // its view lifecycle. Each handler acts only when getContentIfNotHandled returns
            // content.
            loading.observe(this@FPAccountDobFragmentV6, loadingObs)
            detailsValidated.observe(this@FPAccountDobFragmentV6) {
                if (it?.getContentIfNotHandled() != null) {
                    loadSecurityQuestion()
                }
            }
            detailValidationFailed.observe(this@FPAccountDobFragmentV6) {
                it?.getContentIfNotHandled()?.let { apiModel: ApiModel ->
                    NotificationUtils.errorDialog(requireContext(), apiModel.message)
                }
            }
            validateAccountNavigateToCitizenshipId.observe(viewLifecycleOwner) {
                // The event's payload is discarded. The safe cast means nothing loads if the host
                // is not a BaseActivationActivityV6 or the fragment has detached by the time the
                // delay ends.
                it?.getContentIfNotHandled()?.let { _: CustomerAccountSetupApi ->
                    Handler(Looper.getMainLooper()).postDelayed({
                        (activity as? BaseActivationActivityV6)?.loadFragment(
                            "FP_ACCOUNT_DETAILS_CITIZENSHIP"
                        )
                    }, 400)
                }

            }
            navigateToContactUs.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { setupApi: CustomerAccountSetupApi ->
                    val bundle = Bundle().apply {
                        // The server message is passed to the contact-us route under the key
                        // "message".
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

        }
    }

    private fun loadSecurityQuestion() {
        // The same flag as in the citizenship step chooses between the security-question and
        // password screens.
        if (ApplicationConfiguration.isEnableSecurityQuestion) {
            // The activity is looked up only when the delayed task fires; nothing is loaded if the
            // fragment is detached within those 400 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as? BaseActivationActivityV6)?.loadFragment("FP_SECURITY_QUESTION")
            }, 400)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as? BaseActivationActivityV6)?.loadFragment("FP_PASSWORD")
            }, 400)
        }
    }

    companion object {
        /**
         * Each call returns a new instance built without arguments.
         */
        fun getInstance() = FPAccountDobFragmentV6()
    }
}
