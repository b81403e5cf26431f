/*
 * Hosts the loan section of the accounts screen and swaps a child fragment into
 * foneloanDetailsContainer according to which MyAccountsVm result arrives. onCreate starts the
 * fetch, and the observers registered in setupObservers receive the outcome. When there is no
 * active loan, the eligibility fragment is shown with the eligibility info; when loan details
 * arrive, the details fragment is shown; on failure, the empty view is shown in place of the
 * container. The bundle keys must match the ones the child fragments read.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v2

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanV3Binding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

class FoneloanFragmentV2 : BaseFragment<FragmentFoneloanV3Binding>() {

    private val myAccountsVm: MyAccountsVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_foneloan_v3
    }

    override fun setupEventListeners() {
    }

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling this in onCreate runs it once per fragment instance, not again each time the
        // view is recreated.
        myAccountsVm.fetchFoneloanV2Accounts()
    }

    override fun setupObservers() {
        myAccountsVm.run {
            with(myAccountsVm) {
                loading.observe(this@FoneloanFragmentV2, getLoadingObs())
                foneLoanV2WithoutActiveLoan.observe(viewLifecycleOwner) {
                   // A new child fragment is built for every emission, and replace removes
                   // whatever was in the container before.
                   FoneloanAccountEligibiltyFragmentV2().run {
                       arguments = Bundle().apply {
                           // This key must match the one FoneloanAccountEligibiltyFragmentV2 reads
                           // with a non-null assertion.
                           putParcelable("FONE_LOAN_ELIGIBILITY", it)
                       }

                       // Using childFragmentManager ties the child to this fragment's lifecycle.
                       // commit() is asynchronous, so the swap happens on a later main-thread
                       // pass.
                       this@FoneloanFragmentV2.childFragmentManager.beginTransaction()
                           .replace(this@FoneloanFragmentV2.mBinding.foneloanDetailsContainer.id, this).commit()
                   }
                }

                foneLoanV2LoanDetails.observe(viewLifecycleOwner) {
                    // The container is made visible and the empty view hidden before the details
                    // fragment is placed.
                    mBinding.foneloanEmptyView.visibility = View.GONE
                    mBinding.foneloanDetailsContainer.visibility = View.VISIBLE
                    FoneLoanDetailsFragmentV2().run {
                        arguments = Bundle().apply {
                            putParcelable("FONE_LOAN_DETAILS", it)
                        }

                        this@FoneloanFragmentV2.childFragmentManager.beginTransaction()
                            .replace(this@FoneloanFragmentV2.mBinding.foneloanDetailsContainer.id, this).commit()
                    }

                }
                foneLoanV2DetailsFailure.observe(viewLifecycleOwner) {

                    // Only visibility changes here, so any child fragment already in the container
                    // stays attached but hidden.
                    mBinding.foneloanEmptyView.visibility = View.VISIBLE
                    mBinding.foneloanDetailsContainer.visibility = View.GONE

                }
            }
        }
    }


}
