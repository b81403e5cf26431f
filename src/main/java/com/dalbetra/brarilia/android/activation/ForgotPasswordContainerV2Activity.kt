/*
 * Hosts the forgot-password steps in a BaseActivationV2 container and keeps a toolbar step counter
 * and title in step with navigation. Like the V1 container, it fetches a boolean security question
 * mode from InitialDataVm. It builds its step list only when that mode arrives through the
 * observer, then passes control to the base via super.setData(). This list has no username step,
 * so it begins at FP_TOKEN. goToStep, an override of the base class, animates the title and writes
 * a "step of 4" counter. At step 4 it hides that counter. Because the class is open, subclasses
 * can inherit this flow.
 */
package com.dalbetra.brarilia.android.activation

import android.view.View
import android.view.animation.AnimationUtils

import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.activation.complete.ForgotPasswordCompletedFragmentV6
import com.dalbetra.brarilia.android.activation.databinding.ActivityActivationContainerV6V2Binding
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

import org.koin.android.ext.android.inject

open class ForgotPasswordContainerV2Activity : BaseActivationV2() {

    /**
     * Lazily injected by Koin; it supplies the loading flag, the mode result and its failure.
     */
    private val initialDataVm: InitialDataVm by inject()

    /**
     * Empty, so calls to setData do nothing. The base version runs only from the end of
     * addFragments(Boolean), after the list is built.
     */
    override fun setData() {
    }

    /**
     * Each use of mBinding is cast to ActivityActivationContainerV6V2Binding, so a different
     * binding type throws ClassCastException.
     */
    override fun goToStep(step: Int, pageTitle: String) {
        // At step 4 the counter is made invisible. Formatting would give 5 of 4 there, since the
        // total passed below is fixed at 4.
        if (step == 4) {
            (mBinding as ActivityActivationContainerV6V2Binding).toolbarActivation.pageTitle.text =
                getString(R.string.avt_congratulations)
            (mBinding as ActivityActivationContainerV6V2Binding).toolbarActivation.stepCount.visibility =
                View.INVISIBLE
        }
        (mBinding as ActivityActivationContainerV6V2Binding).toolbarActivation.pageTitle.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.slide_down
            )
        )
        (mBinding as ActivityActivationContainerV6V2Binding).toolbarActivation.stepCount.text =
            resources
                .getString(R.string.avt_steps)
                .format(step + 1, 4)
        (mBinding as ActivityActivationContainerV6V2Binding).toolbarActivation.pageTitle.text =
            pageTitle
    }

    override fun setupObservers() {
        // Loading state goes to the base class's loadingObs.
        initialDataVm.loading.observe(this, loadingObs)
        // Each emitted mode rebuilds the full list; true selects question fragments, false
        // security-image ones.
        initialDataVm.securityQuestionModeQuestion.observe(this) {
            addFragments(it)
        }
        // Shows the failure value in a dialog that clears the stack toward the activity mapped to
        // "LOGIN".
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
        // Only requests the mode; the fragments are added later, when the result is observed.
        initialDataVm.getSecurityQuestionMode()
    }

    /**
     * Builds eleven keyed steps from FP_TOKEN to FP_DONE. Only the two security-question entries
     * vary with the mode.
     */
    private fun addFragments(securityQuestionMode: Boolean) {
        // Clearing first keeps a repeated emission from appending duplicate entries.
        titleFragmentList.clear()
        titleFragmentList.apply {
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
            // The key stays FP_SECURITY_QUESTION in either mode. With false it holds
            // ForgotPasswordVerifySecurityImageFragment.
            add(
                TitleFragment(
                    "FP_SECURITY_QUESTION",
                    if (securityQuestionMode)
                        ForgotPasswordSecurityQuestionFragment.instance
                    else
                        ForgotPasswordVerifySecurityImageFragment.instance
                )
            )
            // The non-account step follows the same rule: true holds
            // ForgotPasswordSecurityQuestionNonAccountFragment, false the non-account
            // security-image fragment.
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
        // Reaches the base setData directly, past the empty override, only once all eleven entries
        // are present.
        super.setData()
    }
}
