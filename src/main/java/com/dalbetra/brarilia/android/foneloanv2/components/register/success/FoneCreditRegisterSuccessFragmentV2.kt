/*
 * Shows the screen that follows fone credit registration, where the user either goes on to apply
 * for a loan or returns to the dashboard. Tapping apply goes to the loan verification view model,
 * and the outcome comes back through the email-verification success and failure LiveData observed
 * in setupObservers. On success, the returned eligibility info picks one of two next screens; on
 * failure, an error dialog is raised. The view model is also added as a lifecycle observer of this
 * fragment in onCreateView, and both of its loading flags feed the same loadingObs.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.register.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneCreditRegisterSuccessV2Binding

import org.koin.java.KoinJavaComponent

class FoneCreditRegisterSuccessFragmentV2 : BaseFragment<FragmentFoneCreditRegisterSuccessV2Binding>() {

    /**
     * Fetched from Koin when the fragment is constructed rather than through a ViewModelProvider,
     * so how long it lives depends on its Koin definition.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 =
        KoinJavaComponent.get(LoanVerificationVmV2::class.java)

    /**
     * Picks the next screen from the eligibility flag: when changeEmailAddress() is true the user
     * goes to the activity coded for an unverified email with an address change, otherwise to the
     * one coded for EMI eligibility verification.
     */
    private val accountEligibilityEmailVerificationSuccessObs =
        Observer<AccountEligibilityInfoApiV2> { info ->
            if (info.changeEmailAddress())
                Router.getInstance(ctx).upTo(
                    ApplicationConfiguration
                        .getActivityFromCode("FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL")
                )
            else
                Router.getInstance(ctx).upTo(
                    ApplicationConfiguration
                        .getActivityFromCode("FONECREDIT_EMI_VERIFY_ELIGIBILITY")
                )
        }
    /**
     * Shows the failure's message in an error dialog and does not navigate, so the user stays on
     * this screen.
     */
    private val accountEligibilityEmailVerificationFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(ctx, it.message)
    }

    override fun getLayoutId(): Int = R.layout.fragment_fone_credit_register_success_v2

    override fun setupViews() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before mBinding is used on the next lines; the view it returns is dropped in
        // favour of mBinding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets LiveData bound in the layout push updates while this fragment is active.
        mBinding.lifecycleOwner = this
        // The view model receives this fragment's lifecycle events from here on.
        lifecycle.addObserver(mLoanVerificationVm)
        return mBinding.root
    }

    override fun setupEventListeners() {
        mBinding.btnApplyForLoan.setOnClickListener {
            // Only reads the view model property; the outcome of the check reaches this screen
            // through the observers registered in setupObservers.
            mLoanVerificationVm.accountEligibilityInfoForEmailVerification
        }
        mBinding.btnLater.setOnClickListener {
            // Leaves the registration flow for the dashboard home page supplied by the base class.
            Router.getInstance(ctx).upTo(dashboardHomePage())
        }
    }

    override fun setupObservers() {
        // The loading and showProgressDialog flags both go to loadingObs from the base class.
        mLoanVerificationVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.showProgressDialog.observe(this, loadingObs)
        mLoanVerificationVm.accountEligibilityEmailVerificationSuccess.observe(
            this,
            accountEligibilityEmailVerificationSuccessObs
        )
        mLoanVerificationVm.accountEligibilityEmailVerificationFailure.observe(
            this,
            accountEligibilityEmailVerificationFailureObs
        )
    }

    companion object {
        /**
         * Builds the fragment with no arguments; everything it shows or acts on comes from the
         * view model.
         */
        fun getInstance(): FoneCreditRegisterSuccessFragmentV2 =
            FoneCreditRegisterSuccessFragmentV2()
    }
}
