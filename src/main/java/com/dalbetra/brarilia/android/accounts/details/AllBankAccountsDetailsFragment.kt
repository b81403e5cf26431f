/*
 * Turns whatever account arrives in the arguments into one BankAccountInformation, fills the
 * detail rows from it, and lets the shared HideShowBalanceVm decide whether the balance rows show
 * amounts or a hidden placeholder. setupViews picks the account and the statement route code
 * together, and the statement button later routes with that code. The observer in setupObservers
 * redraws the three balance texts on every showBalance change, and the eye button only flips the
 * state in the view model. The view model is also added as an observer of the fragment's
 * lifecycle.
 */
package com.dalbetra.brarilia.android.accounts.details

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.model.RecurringDepositInformation
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountsDetailsBinding
import org.koin.android.ext.android.inject

/**
 * The details of one account (ALL_BANK_ACCOUNT_DETAILS): the account given as "ACCOUNT" in the
 * arguments (a bank account, fixed or recurring deposit, or loan), its balances (hidden or shown as
 * the customer chose) and its statement (none for deposits).
 */
class AllBankAccountsDetailsFragment : BaseFragment<FragmentAllBankAccountsDetailsBinding>() {

    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    /**
     * Replaced in setupViews when the argument is one of the four handled types; a missing
     * argument or any other type leaves this default instance on screen.
     */
    private var account = BankAccountInformation()

    /**
     * The route code for the statement button: STVIEW for bank accounts, LSTVIEW for loans, and
     * null for both deposit types, which hides the button.
     */
    private var statementCode: String? = "STVIEW"

    override fun getLayoutId(): Int = R.layout.fragment_all_bank_accounts_details

    override fun setupViews() {
        // A null bundle, a missing key or an unlisted Parcelable type matches no branch and leaves
        // account and statementCode unchanged.
        when (val item = arguments?.getParcelable<Parcelable>("ACCOUNT")) {
            is BankAccountInformation -> account = item
            is FixedDepositInformation -> {
                // The fixed deposit gets no available or ledger balance, so of the balance rows
                // only the deposit amount can show; an empty interestRate falls back to rate, e.g.
                // "" and "7.5" give "7.5".
                account = BankAccountInformation(
                    accountNumber = item.accountNumber, accountName = item.accountName,
                    accountType = item.accountType, accountBranch = item.branchName,
                    interestRate = item.interestRate.ifEmpty { item.rate }, maturityDate = item.maturityDate,
                    depositAmount = item.depositAmount, currencyCode = item.currencyCode
                )
                statementCode = null
            }
            is RecurringDepositInformation -> {
                // Same mapping as a fixed deposit, except that the current balance is shown in the
                // ledger balance row.
                account = BankAccountInformation(
                    accountNumber = item.accountNumber, accountName = item.accountName,
                    accountType = item.accountType, accountBranch = item.branchName,
                    interestRate = item.interestRate.ifEmpty { item.rate }, maturityDate = item.maturityDate,
                    depositAmount = item.depositAmount, ledgerBalance = item.currentBalance,
                    currencyCode = item.currencyCode
                )
                statementCode = null
            }
            is LoanInformation -> {
                // No branch or deposit amount is copied for a loan, while both of its balances
                // are.
                account = BankAccountInformation(
                    accountNumber = item.accountNumber, accountName = item.accountName,
                    accountType = item.accountType, interestRate = item.interestRate,
                    maturityDate = item.maturityDate, availableBalance = item.availableBalance,
                    ledgerBalance = item.ledgerBalance, currencyCode = item.currencyCode
                )
                statementCode = "LSTVIEW"
            }
        }
        with(mBinding) {
            // An empty accountName falls back to the holder name.
            tvAccountName.text = account.accountName.ifEmpty { account.accountHolderName }
            tvAccountNumber.text = account.accountNumber
            tvAccountType.text = account.accountType
            tvAccountBranch.text = account.accountBranch
            // Each optional row is hidden when its value is empty, so a converted deposit or loan
            // shows only the fields it carried.
            llAccountBranch.isVisible = account.accountBranch.isNotEmpty()
            tvInterestRate.text = account.interestRate
            llInterestRate.isVisible = account.interestRate.isNotEmpty()
            tvMaturityDate.text = account.maturityDate
            llMaturityDate.isVisible = account.maturityDate.isNotEmpty()
            tvAccountStatus.text = account.accountStatus
            llAccountStatus.isVisible = account.accountStatus.isNotEmpty()
            // Balance row visibility is set once here; showBalances changes only their text, so
            // hiding balances never hides the rows.
            llAvailableBalance.isVisible = account.availableBalance.isNotEmpty()
            llLedgerBalance.isVisible = account.ledgerBalance.isNotEmpty()
            llDepositAmount.isVisible = account.depositAmount.isNotEmpty()
            // Only deposits hide the button, because only their branches set statementCode to
            // null; the listener's !! relies on this.
            btnStatement.isVisible = statementCode != null
        }
    }

    override fun setupEventListeners() {
        // Only the view model's state changes here; the observer below redraws the balances.
        mBinding.ivShowBalance.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }
        mBinding.btnStatement.setOnClickListener {
            // The routed screen gets the account number twice: inside a serializable map under
            // "data" and as a plain "accountNumber" string.
            val data = Bundle().apply {
                putSerializable("data", hashMapOf("accountNumber" to account.accountNumber))
                putString("accountNumber", account.accountNumber)
            }
            Router.getInstance(requireContext(), data).route(statementCode!!)
        }
    }

    override fun setupObservers() {
        // A null value, before any state is set, is treated as hidden.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) { showBalance ->
            showBalances(showBalance == true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the view model with the fragment's lifecycle, not with viewLifecycleOwner as
        // the observer above is.
        lifecycle.addObserver(hideShowBalanceVm)
    }

    /**
     * Fills the same three text views either with amounts formatted with the account's currency
     * code or with the hidden placeholder. The icon is ic_visibility_off while balances show and
     * ic_visibility while they are hidden.
     */
    private fun showBalances(show: Boolean) {
        with(mBinding) {
            if (show) {
                tvAvailableBalance.text = AmountFormatUtil.formatAmountWithCurrencyCode(
                    account.currencyCode, account.availableBalance
                )
                tvLedgerBalance.text = AmountFormatUtil.formatAmountWithCurrencyCode(
                    account.currencyCode, account.ledgerBalance
                )
                tvDepositAmount.text = AmountFormatUtil.formatAmountWithCurrencyCode(
                    account.currencyCode, account.depositAmount
                )
                ivShowBalance.setImageResource(R.drawable.ic_visibility_off)
            } else {
                tvAvailableBalance.text = getString(R.string.acc_hidden_balance)
                tvLedgerBalance.text = getString(R.string.acc_hidden_balance)
                tvDepositAmount.text = getString(R.string.acc_hidden_balance)
                ivShowBalance.setImageResource(R.drawable.ic_visibility)
            }
        }
    }
}
