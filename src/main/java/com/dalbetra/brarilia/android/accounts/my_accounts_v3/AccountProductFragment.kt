/*
 * Shows one empty-state title chosen from productType and has no listeners or observers.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAccountProductBinding

/**
 * What an account list shows when the customer holds no account of its [productType] (DEPOSIT,
 * CREDIT, FIXED_DEPOSIT, RECURRING_DEPOSIT or LOAN).
 */
class AccountProductFragment(private val productType: String = "DEPOSIT") :
    BaseFragment<FragmentAccountProductBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_account_product

    /**
     * DEPOSIT and any unlisted value get the generic acc_no_accounts text; for example CREDIT
     * gives acc_no_cards and LOAN gives acc_no_loan_accounts.
     */
    override fun setupViews() {
        mBinding.tvAccountProductTitle.text = getString(
            when (productType) {
                "CREDIT" -> R.string.acc_no_cards
                "FIXED_DEPOSIT" -> R.string.acc_no_fixed_deposit_accounts
                "RECURRING_DEPOSIT" -> R.string.acc_no_recurring_deposit_accounts
                "LOAN" -> R.string.acc_no_loan_accounts
                else -> R.string.acc_no_accounts
            }
        )
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
    }
}
