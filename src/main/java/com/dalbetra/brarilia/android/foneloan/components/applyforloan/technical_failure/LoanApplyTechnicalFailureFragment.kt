/*
 * Shows a technical error screen for loan applications, with an optional message passed in through
 * the fragment arguments. Its Done button routes back to the dashboard.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.technical_failure

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentLoanApplyTechnicalErrorBinding

class LoanApplyTechnicalFailureFragment : BaseFragment<FoneloanFragmentLoanApplyTechnicalErrorBinding>() {

    companion object {
        fun getInstance(message: String): LoanApplyTechnicalFailureFragment {
            val fragment = LoanApplyTechnicalFailureFragment()
            val args = Bundle()
            // An empty message leaves the key out of the bundle. For example, after
            // getInstance(""), setupViews finds no message and the layout's own text stays.
            if (!message.equals("", ignoreCase = true)) args.putString("message", message)

            fragment.arguments = args
            return fragment
        }
    }

    override fun setupViews() {
        val args = arguments
        // Checking for the key, not just for null arguments, keeps the default text when no
        // message was given.
        if (args != null && args.containsKey("message")) mBinding.tvMessage.text =
            args.getString("message")
    }

    override fun setupEventListeners() {
        mBinding.btnDone.setOnClickListener { onBackPressed() }
    }

    override fun getLayoutId() =
        R.layout.foneloan_fragment_loan_apply_technical_error

    private fun onBackPressed() {
        Router.getInstance(requireContext()).upTo(dashboardHomePage())
    }

    override fun setupObservers() {
    }
}
