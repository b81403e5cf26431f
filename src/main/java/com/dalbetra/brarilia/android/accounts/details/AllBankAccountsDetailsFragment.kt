package com.dalbetra.brarilia.android.accounts.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountsDetailsBinding
import org.koin.android.ext.android.inject

/**
 * The details of one account (ALL_BANK_ACCOUNT_DETAILS): the account given as "ACCOUNT" in the
 * arguments, its balances (hidden or shown as the customer chose) and its statement.
 */
class AllBankAccountsDetailsFragment : BaseFragment<FragmentAllBankAccountsDetailsBinding>() {

    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    private var account = BankAccountInformation()

    override fun getLayoutId(): Int = R.layout.fragment_all_bank_accounts_details

    override fun setupViews() {
        arguments?.getParcelable<BankAccountInformation>("ACCOUNT")?.let { account = it }
        with(mBinding) {
            tvAccountName.text = account.accountName.ifEmpty { account.accountHolderName }
            tvAccountNumber.text = account.accountNumber
            tvAccountType.text = account.accountType
            tvAccountBranch.text = account.accountBranch
            llAccountBranch.isVisible = account.accountBranch.isNotEmpty()
            tvInterestRate.text = account.interestRate
            llInterestRate.isVisible = account.interestRate.isNotEmpty()
            tvMaturityDate.text = account.maturityDate
            llMaturityDate.isVisible = account.maturityDate.isNotEmpty()
            tvAccountStatus.text = account.accountStatus
            llAccountStatus.isVisible = account.accountStatus.isNotEmpty()
        }
    }

    override fun setupEventListeners() {
        mBinding.ivShowBalance.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }
        mBinding.btnStatement.setOnClickListener {
            val data = Bundle().apply {
                putSerializable("data", hashMapOf("accountNumber" to account.accountNumber))
            }
            Router.getInstance(requireContext(), data).route("STVIEW")
        }
    }

    override fun setupObservers() {
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) { showBalance ->
            showBalances(showBalance == true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(hideShowBalanceVm)
    }

    private fun showBalances(show: Boolean) {
        with(mBinding) {
            if (show) {
                tvAvailableBalance.text = AmountFormatUtil.formatAmountWithCurrencyCode(
                    account.currencyCode, account.availableBalance
                )
                tvLedgerBalance.text = AmountFormatUtil.formatAmountWithCurrencyCode(
                    account.currencyCode, account.ledgerBalance
                )
                ivShowBalance.setImageResource(R.drawable.ic_visibility_off)
            } else {
                tvAvailableBalance.text = getString(R.string.acc_hidden_balance)
                tvLedgerBalance.text = getString(R.string.acc_hidden_balance)
                ivShowBalance.setImageResource(R.drawable.ic_visibility)
            }
        }
    }
}
