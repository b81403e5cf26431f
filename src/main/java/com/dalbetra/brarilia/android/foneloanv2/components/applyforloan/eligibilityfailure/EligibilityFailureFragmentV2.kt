/*
 * Shows the loan eligibility failure message held by LoanApplyVmV2 and gives the user one way out,
 * a button that routes to the dashboard. The message is read once, when the view is created, and
 * the button's routing is the only action this screen takes.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.eligibilityfailure

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentEligibilityFailureV2Binding
import org.koin.java.KoinJavaComponent

class EligibilityFailureFragmentV2 : BaseFragment<FragmentEligibilityFailureV2Binding>() {

    /**
     * Resolved from Koin when the fragment is constructed, so the text shown comes from that
     * instance's state and not from fragment arguments.
     */
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)

    companion object {
        fun getInstance(): EligibilityFailureFragmentV2 {
            return EligibilityFailureFragmentV2()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_eligibility_failure_v2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here; if the view model's message changes later, this label is not updated.
        mBinding.tvEligibilityFailure.text = mLoanApplyVm.getLoanEligibilityFailureMessage()
    }

    override fun setupEventListeners() {
        mBinding.btnReturnToDashboard.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Routes through upToClearTask rather than popping this fragment, so the button does more than
     * go back one screen.
     */
    private fun onBackPressed() {
        Router.getInstance(ctx)
                .upToClearTask(dashboardHomePage())
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
    }
}
