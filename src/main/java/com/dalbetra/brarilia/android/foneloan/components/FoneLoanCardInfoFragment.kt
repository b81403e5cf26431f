/*
 * Shows one fone loan's card through data binding. getInstance puts the LoanDetailsApi into the
 * arguments. onCreateView reads it back, wraps it in a RowFoneLoanCardInfo as the binding's vm,
 * and sets the fragment as lifecycle owner. The setup hooks are left empty because the layout's
 * bindings do all the work.
 */
package com.dalbetra.brarilia.android.foneloan.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentCardInfoBinding

/** A fone loan's virtual card, as the loan details screens show it. */
class FoneLoanCardInfoFragment : BaseFragment<FoneloanFragmentCardInfoBinding>() {

    companion object {
        /**
         * A private key, so the arguments can only be filled through getInstance.
         */
        private const val LOAN_DETAILS = "LOAN_DETAILS"

        fun getInstance(loanDetailsApi: LoanDetailsApi): FoneLoanCardInfoFragment = FoneLoanCardInfoFragment().apply {
            arguments = Bundle().apply { putParcelable(LOAN_DETAILS, loanDetailsApi) }
        }
    }

    override fun getLayoutId(): Int = R.layout.foneloan_fragment_card_info

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When the argument is missing, vm stays unset and the card binds without data instead of
        // failing.
        requireArguments().getParcelable<LoanDetailsApi>(LOAN_DETAILS)?.let { mBinding.vm = RowFoneLoanCardInfo(it) }
        // Binding expressions observe LiveData only once a lifecycle owner is set; this ties their
        // updates to the fragment's lifecycle.
        mBinding.lifecycleOwner = this
        // The base call's return value is not used; the view shown is the binding's root.
        return mBinding.root
    }

    override fun setupViews() {}

    override fun setupEventListeners() {}

    override fun setupObservers() {}
}
