/*
 * Shows why a loan application failed eligibility, and offers one button back to the dashboard.
 * The message text comes from the FoneLoanViewModel that Koin supplies. The text is read once when
 * the view is created, and the button sends the user to the dashboard page through Router with the
 * task cleared.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.eligibilityfailure

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentEligibilityFailureBinding
import org.koin.java.KoinJavaComponent
class EligibilityFailureFragment :
    BaseFragment<FoneloanFragmentEligibilityFailureBinding>() {

    companion object {
        fun getInstance() = EligibilityFailureFragment()
    }

    private val foneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java)

    override fun getLayoutId() =
        R.layout.foneloan_fragment_eligibility_failure

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message is read only here, so the view model must already hold it when this view is
        // built; a later change is not shown.
        mBinding.tvEligibilityFailure.text = foneLoanViewModel.loanEligibilityFailureMessage
    }

    override fun setupViews() {
    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {
        mBinding.btnReturnToDashboard.setOnClickListener {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        Router.getInstance(requireContext())
            .upToClearTask(dashboardHomePage())
    }
}
