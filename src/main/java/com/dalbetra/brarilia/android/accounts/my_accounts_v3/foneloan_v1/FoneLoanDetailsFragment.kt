/*
 * Shows one loan-details object, passed in the fragment arguments under "FONE_LOAN_DETAILS", as a
 * single-row vertical list through FoneListDetailsAdapter; the observer and listener hooks are
 * left empty.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v1

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanDetailsBinding
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi

class FoneLoanDetailsFragment : BaseFragment<FragmentFoneloanDetailsBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_foneloan_details
    }

    override fun setupViews() {
        arguments?.let {
            // When arguments exist, they must hold a LoanDetailsApi under this key; the !! and the
            // cast throw otherwise. With no arguments, the list is never set up.
            val loanDetails = it.getParcelable<Parcelable>("FONE_LOAN_DETAILS")!! as LoanDetailsApi
            // The single object is wrapped in a one-element list so it can go through the list
            // adapter.
            val list = arrayOf(loanDetails).asList()
            mBinding.rvFoneloanDetails.apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = FoneListDetailsAdapter(list)
            }
        }
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
    }
}
