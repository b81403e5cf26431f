/*
 * Shows the Fone loan section of the accounts screen by swapping a child fragment into one
 * container, driven by the shared MyAccountsVm. onCreate starts the account fetch, and the
 * observers registered later in setupObservers react to whichever result the view model publishes:
 * the eligibility screen when there is no active loan, the loan details screen when there is one,
 * or the empty view on failure. Each success replaces whatever child is already in the container,
 * so the most recent emission decides what is shown.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v1

import android.os.Bundle
import android.view.View

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanV3Binding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm

import org.koin.android.ext.android.inject

class FoneloanFragment : BaseFragment<FragmentFoneloanV3Binding>() {

    private val myAccountsVm: MyAccountsVm by inject()

    override fun getLayoutId() = R.layout.fragment_foneloan_v3

    override fun setupViews() {}

    override fun setupObservers() {
        myAccountsVm.loading.observe(this, loadingObs)

        // With no active loan, the emitted value goes to an eligibility fragment as a parcelable
        // argument. The container and empty view visibility are left as they are here.
        myAccountsVm.foneLoanWithoutActiveLoan.observe(viewLifecycleOwner) {
            val eligibilityDetailsFragment = FoneloanAccountEligibiltyFragment()
            val bundle = Bundle().apply {
                putParcelable("FONE_LOAN_ELIGIBILITY", it)
            }
            eligibilityDetailsFragment.arguments = bundle
            childFragmentManager.beginTransaction().replace(mBinding.foneloanDetailsContainer.id, eligibilityDetailsFragment)
                .commit()
        }

        // Hides the empty view before showing the details child, so a successful load after an
        // earlier failure makes the container visible again.
        myAccountsVm.foneLoanLoanDetails.observe(viewLifecycleOwner) {
            mBinding.foneloanEmptyView.visibility = View.GONE
            mBinding.foneloanDetailsContainer.visibility = View.VISIBLE
            val loanDetailsFragment = FoneLoanDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable("FONE_LOAN_DETAILS", it)
            loanDetailsFragment.arguments = bundle
            childFragmentManager.beginTransaction()
                .replace(mBinding.foneloanDetailsContainer.id, loanDetailsFragment)
                .commit()
        }

        // On failure, only visibility changes and no child transaction runs, so any child already
        // in the container stays attached but hidden.
        myAccountsVm.foneLoanDetailsFailure.observe(viewLifecycleOwner) {
            mBinding.foneloanEmptyView.visibility = View.VISIBLE
            mBinding.foneloanDetailsContainer.visibility = View.GONE
        }
    }

    override fun setupEventListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch runs once per fragment instance, not per view creation. LiveData hands its
        // latest value to observers that attach later, so results arriving before setupObservers
        // still reach them.
        myAccountsVm.fetchFoneloanAccounts()
    }
}
