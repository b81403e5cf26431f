/*
 * Hosts the forgot-password steps in a BaseActivationV1 container whose step list is only known
 * after InitialDataVm reports a boolean security question mode. The overridden addFragments() just
 * requests that mode. The securityQuestionModeQuestion observer then calls the private
 * addFragments(Boolean), which refills titleFragmentList and hands over to the base through
 * super.setData(). The observers set up in setupObservers must be registered for that result, or
 * its failure, to be acted on. A failure shows an error dialog that clears the back stack toward
 * the activity mapped to the "LOGIN" code.
 */
package com.dalbetra.brarilia.android.activation

import android.os.Bundle

import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.activation.complete.ForgotPasswordCompletedFragmentV6
import com.dalbetra.brarilia.android.activation.databinding.ActivityActivationContainerV6Binding
import com.dalbetra.brarilia.android.activation.mpin.ForgotPasswordMpinFragment
import com.dalbetra.brarilia.android.activation.password.FPAccountCitizenshipFragmentV6
import com.dalbetra.brarilia.android.activation.password.FPAccountDobFragmentV6
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordSetPasswordFragment
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordSetPasswordNonAccountFragment
import com.dalbetra.brarilia.android.activation.personaldetails.ForgotPasswordAccountNumberFragment
import com.dalbetra.brarilia.android.activation.securityimage.ForgotPasswordVerifySecurityImageFragment
import com.dalbetra.brarilia.android.activation.securityimage.ForgotPasswordVerifySecurityImageNonAccountFragment
import com.dalbetra.brarilia.android.activation.securityquestion.ForgotPasswordSecurityQuestionFragment
import com.dalbetra.brarilia.android.activation.securityquestion.ForgotPasswordSecurityQuestionNonAccountFragment
import com.dalbetra.brarilia.android.activation.token.ForgotPasswordTokenFragment
import com.dalbetra.brarilia.android.activation.token.ForgotPasswordTokenNonAccountFragment
import com.dalbetra.brarilia.android.activation.username.ForgotPasswordUsernameFragment

import org.koin.android.ext.android.inject

class ForgotPasswordSMSValidationUsernameActivity : BaseActivationV1() {

    /**
     * Lazily injected by Koin; the one source of the loading flag, the mode result and its failure
     * for this activity.
     */
    private val initialDataVm: InitialDataVm by inject()

    /**
     * Left empty, so a call to setData does nothing. The base version is reached only through
     * super.setData() at the end of addFragments(Boolean), once the list is full.
     */
    override fun setData() {
    }

    /**
     * Sets the toolbar title after the base onCreate; mBinding is cast to
     * ActivityActivationContainerV6Binding, and a binding of another type would throw
     * ClassCastException here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mBinding as ActivityActivationContainerV6Binding).toolbarActivation.pageTitle.text =
            getString(R.string.title_forgot_password)
    }

    override fun setupObservers() {
        // Loading state goes to the base class's loadingObs.
        initialDataVm.loading.observe(this, loadingObs)
        // Each emitted mode rebuilds the whole step list: true picks the question fragments, false
        // the security-image ones.
        initialDataVm.securityQuestionModeQuestion.observe(this) {
            addFragments(it)
        }
        // The failure value is passed to the dialog as its content, and the stack is cleared
        // toward the "LOGIN" activity.
        initialDataVm.securityQuestionModeQuestionFailure.observe(this) {
            NotificationUtils.errorDialogClearStack(
                this,
                it,
                ApplicationConfiguration.getActivityFromCode("LOGIN")
            )
        }
    }

    // Fragments are added once the requested security question mode is observed.
    override fun addFragments() {
        // No fragment is added here; the list is filled only when the mode result reaches the
        // observer.
        initialDataVm.getSecurityQuestionMode()
    }

    /**
     * Builds twelve keyed steps, starting with FP_USERNAME and ending with FP_DONE. Only the two
     * security-question entries depend on the mode.
     */
    private fun addFragments(securityQuestionMode: Boolean) {
        // Cleared first so that a second mode emission replaces the list instead of appending
        // duplicate keys.
        titleFragmentList.clear()
        titleFragmentList.apply {
            add(
                TitleFragment(
                    "FP_USERNAME",
                    ForgotPasswordUsernameFragment.getInstance()
                )
            )
            add(
                TitleFragment(
                    "FP_TOKEN",
                    ForgotPasswordTokenFragment.getInstance()
                )
            )
            add(
                TitleFragment(
                    "FP_TOKEN_NON_ACCOUNT",
                    ForgotPasswordTokenNonAccountFragment.instance
                )
            )
            add(
                TitleFragment(
                    "FP_ACCOUNT_DETAILS",
                    ForgotPasswordAccountNumberFragment.getInstance()
                )
            )
            // The key stays FP_SECURITY_QUESTION in both modes, and only the fragment changes. For
            // example, with mode false this key holds ForgotPasswordVerifySecurityImageFragment.
            add(
                TitleFragment(
                    "FP_SECURITY_QUESTION",
                    if (securityQuestionMode)
                        ForgotPasswordSecurityQuestionFragment.instance
                    else
                        ForgotPasswordVerifySecurityImageFragment.instance
                )
            )
            // Same rule for the non-account path: with mode true the key holds
            // ForgotPasswordSecurityQuestionNonAccountFragment, with false
            // ForgotPasswordVerifySecurityImageNonAccountFragment.
            add(
                TitleFragment(
                    "FP_SECURITY_QUESTION_NON_ACCOUNT",
                    if (securityQuestionMode)
                        ForgotPasswordSecurityQuestionNonAccountFragment.instance
                    else
                        ForgotPasswordVerifySecurityImageNonAccountFragment.instance
                )
            )
            add(
                TitleFragment(
                    "FP_PASSWORD",
                    ForgotPasswordSetPasswordFragment.getInstance()
                )
            )
            add(
                TitleFragment(
                    "FP_PASSWORD_NON_ACCOUNT",
                    ForgotPasswordSetPasswordNonAccountFragment.instance
                )
            )
            add(
                TitleFragment(
                    "FP_MPIN",
                    ForgotPasswordMpinFragment.getInstance()
                )
            )
            add(
                TitleFragment(
                    "FP_ACCOUNT_DETAILS_DOB",
                    FPAccountDobFragmentV6.getInstance()
                )
            )
            add(
                TitleFragment(
                    "FP_ACCOUNT_DETAILS_CITIZENSHIP",
                    FPAccountCitizenshipFragmentV6.getInstance()
                )
            )
            add(
                TitleFragment(
                    "FP_DONE",
                    ForgotPasswordCompletedFragmentV6.instance
                )
            )
        }
        // Calls the base setData directly, skipping the empty override, so it runs only after all
        // twelve entries exist.
        super.setData()
    }
}
