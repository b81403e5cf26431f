/*
 * Handles the forgot-password step where the user proves who they are with security images. The
 * chosen answers go to ForgotPasswordVm.verifyImage, and the fragment reacts to that view model's
 * four event streams. Success moves the host activity to the "FP_PASSWORD" fragment after a delay.
 * Retry shows a wrong-attempt card, exception shows an error dialog, and failure shows a dialog
 * that opens the activity configured for "LOGIN". Each observer acts only when contentIfNotHandled
 * yields a non-null value.
 */
package com.dalbetra.brarilia.android.activation.securityimage

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.ForgotPasswordSMSValidationUsernameActivity
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm
import com.dalbetra.brarilia.android.activation.securityimageselection.setimages.BaseSetSecurityImageFragment
import org.koin.android.ext.android.inject

open class ForgotPasswordVerifySecurityImageFragment : BaseSetSecurityImageFragment() {

    /**
     * Koin's lazy inject delegate supplies this view model, which both sends the verification
     * request and emits the events observed below.
     */
    private val forgotPasswordVm: ForgotPasswordVm by inject()

    override fun setupViews() {
        super.setupViews()
        // The back button is hidden, so the click listener set in setupEventListeners only has an
        // effect if a subclass makes the button visible again.
        backBtnVisibility()
    }

    /**
     * The count string is placed into the format resource, so the text matches however many images
     * the base class asks for.
     */
    override fun getInformationText(count: String): String {
        return getString(
            R.string.info_select_security_images_to_confirm_identity,
            count
        )
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        super.setupObservers()
        // Reuses the base class's loadingObs, so the progress state follows this view model's
        // loading flag.
        forgotPasswordVm.loading.observe(this, loadingObs)

        forgotPasswordVm.verifyImageSuccess.observe(this) { event ->
            val response = event?.contentIfNotHandled
            if (response != null) {
                // The response contents are not read; any non-null success event moves the flow
                // on.
                loadPassword()
            }
        }

        forgotPasswordVm.verifyImageRetry.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                // The card is made visible here and is not hidden again by this fragment, so its
                // text is replaced on each later retry.
                mBinding.cvWrongAttempt.visibility = View.VISIBLE
                mBinding.tvWrongAttempt.text = it.message
            }
        }

        forgotPasswordVm.verifyImageException.observe(this) { event ->
            val response = event?.contentIfNotHandled
            if (response != null) {
                NotificationUtils.errorDialog(requireContext(), response.message)
            }
        }

        forgotPasswordVm.verifyImageFailure.observe(this) { event ->
            val response = event?.contentIfNotHandled
            if (response != null) {
                // Unlike an exception, which only shows a dialog, a failure sends the user to the
                // activity mapped to the "LOGIN" code.
                NotificationUtils.errorDialogOpenActivity(
                    requireActivity(),
                    response.message,
                    ApplicationConfiguration.getActivityFromCode("LOGIN")
                )
            }
        }

    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.btnBack.setOnClickListener {
            onBackPressed(requireActivity())
        }
    }

    protected fun backBtnVisibility() {
        mBinding.btnBack.visibility = View.GONE
    }

    override fun setSecurityAnswers(securityAnswerRequest: SecurityAnswerRequest) {
        // Only securityQuestionAnswer is copied into ForgotPasswordAnswerRequest; any other fields
        // of the incoming request are dropped.
        forgotPasswordVm.verifyImage(
            ForgotPasswordAnswerRequest(
                securityQuestionAnswer = securityAnswerRequest.securityQuestionAnswer
            )
        )
    }

    /**
     * This is open, so subclasses can send a successful verification to a different next step.
     */
    protected open fun loadPassword() {
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({
            // The fragment may be detached during the 400 ms wait, and requireActivity would then
            // throw, so the navigation is skipped.
            if (!isAdded) return@postDelayed
            (requireActivity() as BaseActivationActivityV6).loadFragment(
                "FP_PASSWORD"
            )
        }, 400)
    }

    override fun securityQuestionFailure(apiModel: ApiModel) {
        // A security-question failure leads to ForgotPasswordSMSValidationUsernameActivity, not to
        // the "LOGIN" activity used for verifyImageFailure.
        NotificationUtils.errorDialogOpenActivity(
            requireContext(),
            apiModel.message,
            ForgotPasswordSMSValidationUsernameActivity::class.java
        )
    }

    companion object {
        /**
         * The getter builds a new fragment each time it is read; no instance is cached.
         */
        val instance: ForgotPasswordVerifySecurityImageFragment
            get() = ForgotPasswordVerifySecurityImageFragment()
    }

}
