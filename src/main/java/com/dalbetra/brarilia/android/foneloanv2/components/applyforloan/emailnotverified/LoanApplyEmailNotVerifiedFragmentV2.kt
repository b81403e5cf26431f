/*
 * Tells the user their email address must be verified before applying for a loan, and lets them
 * resend the verification email or change the address. When the view is created, an account
 * eligibility request goes to LoanVerificationVmV2. Its result comes back through the observers
 * registered in setupObservers: on success the user's email address is filled in, and on failure
 * the host activity is closed. The resend button starts a second request with its own success and
 * failure observers. The change-email link only routes, to whatever activity the configuration
 * maps to FONECREDIT_CHANGE_EMAIL.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.emailnotverified

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentLoanApplyEmailNotVerifiedV2Binding
import org.koin.java.KoinJavaComponent

open class LoanApplyEmailNotVerifiedFragmentV2 : BaseFragment<FragmentLoanApplyEmailNotVerifiedV2Binding>() {

    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)

    companion object {
        fun getInstance(): LoanApplyEmailNotVerifiedFragmentV2 {
            return LoanApplyEmailNotVerifiedFragmentV2()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_loan_apply_email_not_verified_v2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the request; the address appears later, when accountEligibilityInfoSuccess
        // emits to the observer below.
        mLoanVerificationVm.accountEligibility()
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.btnResendEmail.setOnClickListener {
            mLoanVerificationVm.resendEmail()
        }
        mBinding.tvChangeEmailAddress.setOnClickListener {
            Router.getInstance(ctx)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_CHANGE_EMAIL"))
        }
    }

    override fun setupObservers() {
        // Every LiveData here is observed with the fragment as lifecycle owner, so updates stop
        // when the fragment's lifecycle is no longer active.
        mLoanVerificationVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(this, accountEligibilityInfoSuccessObs)
        mLoanVerificationVm.accountEligibilityInfoFailure.observe(this, accountEligibilityInfoFailureObs)
        mLoanVerificationVm.resendEmailSuccess.observe(this, reSendEmailNotVerifiedSuccessObs)
        mLoanVerificationVm.resendEmailFailure.observe(this, reSendEmailNotVerifiedFailureObs)
    }

    private val accountEligibilityInfoSuccessObs = Observer<AccountEligibilityInfoApiV2> {
        // The description is made visible only here, once an email address is known to insert into
        // the message.
        mBinding.tvEmailDescription.visibility = View.VISIBLE
        mBinding.tvEmailDescription.text = getString(R.string.foneloan_v2_msg_email_not_verified_apply_for_loan, it.emailAddress)
    }

    /**
     * Any eligibility failure closes the host activity outright; the failure message is not shown
     * to the user.
     */
    private val accountEligibilityInfoFailureObs = Observer<ApiModel> {
        (ctx as Activity).finish()
    }

    private val reSendEmailNotVerifiedSuccessObs = Observer<ApiModel> {
        // On a successful resend, the server's message is shown in a dialog that also clears the
        // stack to the dashboard page.
        NotificationUtils.successDialogClearStack(ctx, it.message, dashboardHomePage())
    }

    private val reSendEmailNotVerifiedFailureObs = Observer<ApiModel> {
        // On failure, only an error dialog is shown, so the user stays on this screen and can
        // press resend again.
        NotificationUtils.errorDialog(ctx, it.message)
    }
}
