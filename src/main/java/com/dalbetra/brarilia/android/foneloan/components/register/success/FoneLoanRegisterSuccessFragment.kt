/*
 * Shown after registration succeeds, this screen offers two choices: apply for a loan, or go back
 * to the dashboard. It takes a FoneLoanViewModel from Koin and watches its LiveData. An
 * eligibility result from the view model picks which screen to open next, and a failure shows an
 * error dialog. The observers are attached in setupObservers, and each handler calls
 * requireContext(), so they only act while the fragment is attached.
 */
package com.dalbetra.brarilia.android.foneloan.components.register.success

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
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentRegisterSuccessBinding

import org.koin.java.KoinJavaComponent
class FoneLoanRegisterSuccessFragment : BaseFragment<FoneloanFragmentRegisterSuccessBinding>() {

    companion object {
        /**
         * Creates a new fragment with no arguments on each call, so it has no Bundle state to
         * restore.
         */
        fun getInstance(): FoneLoanRegisterSuccessFragment = FoneLoanRegisterSuccessFragment()
    }

    /**
     * Fetched from Koin when the fragment is built, before any view exists; it is used as both a
     * lifecycle observer and a LiveData source.
     */
    private val mFoneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java)

    /**
     * Routes on the eligibility result: changeEmailAddress() true opens the email-not-verified
     * screen that allows changing the email, otherwise the loan eligibility check screen; upTo
     * gets the activity from a configuration code.
     */
    private val accountEligibilityEmailVerificationSuccessObs = Observer<AccountEligibilityInfoApi> {
        if (it.changeEmailAddress()) {
            Router.getInstance(requireContext()).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"))
        } else {
            Router.getInstance(requireContext()).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_VERIFY_LOAN_ELIGIBILITY"))
        }
    }

    /**
     * Shows the failed response's message in an error dialog and keeps the user on this screen.
     */
    private val accountEligibilityEmailVerificationFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(requireContext(), it.message)
    }

    override fun getLayoutId(): Int = R.layout.foneloan_fragment_register_success

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets binding expressions that read LiveData refresh while this fragment is active.
        mBinding.lifecycleOwner = this
        // FoneLoanViewModel must be a LifecycleObserver for this call to compile; it then receives
        // this fragment's lifecycle events.
        lifecycle.addObserver(mFoneLoanViewModel)
        return mBinding.root
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.btnApplyForLoan.setOnClickListener {
            mFoneLoanViewModel.accountEligibilityInfoForEmailVerification
        }

        mBinding.btnLater.setOnClickListener {
            // Leaves the loan flow by routing up to the dashboard home page given by the base
            // class.
            Router.getInstance(requireContext()).upTo(dashboardHomePage())
        }
    }

    override fun setupObservers() {
        with(mFoneLoanViewModel) {
            // Both loading and showProgressDialog feed the same observer from the base class, so
            // either one drives the same progress indicator.
            loading.observe(this@FoneLoanRegisterSuccessFragment, getLoadingObs())
            showProgressDialog.observe(this@FoneLoanRegisterSuccessFragment, getLoadingObs())

            accountEligibilityEmailVerificationSuccess.observe(this@FoneLoanRegisterSuccessFragment, accountEligibilityEmailVerificationSuccessObs)
            accountEligibilityEmailVerificationFailure.observe(this@FoneLoanRegisterSuccessFragment, accountEligibilityEmailVerificationFailureObs)
        }
    }

}
