/*
 * Shows one account as a card in a grid. The account record is kept in the fragment's arguments,
 * and its runtime type picks one of four renderers: bank, credit card, fixed deposit or loan. Each
 * renderer fills the same type label, identifier and amount views from its own properties. A
 * balance-visibility view model controls masking. When its showBalance value changes, the card
 * either re-runs the type-based rendering or overwrites the amount and identifier with masked
 * strings. The eye button only asks the view model to toggle.
 */
package com.dalbetra.brarilia.android.accounts.foneloan_v2_curve_bg.grid

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.ItemAccountCardGridBinding
import org.koin.android.ext.android.inject

/**
 * The no-argument constructor lets the framework recreate the fragment; the record then comes back
 * from the saved arguments, not from a field.
 */
class FoneloanV2AccountsGridItemFragment() : BaseFragment<ItemAccountCardGridBinding>() {

    /**
     * Stores the record under the key that accountInformation reads back. A value that is not
     * Parcelable is stored as null, so the card renders nothing.
     */
    constructor(accountInformation: Any) : this() {
        arguments = Bundle().apply { putParcelable("accountInformation", accountInformation as? Parcelable) }
    }

    /**
     * Read from the arguments on every access, so it is null when no arguments were ever set.
     */
    private val accountInformation: Any? get() = arguments?.getParcelable<Parcelable>("accountInformation")

    private val hideShowBalanceVm by inject<HideShowBalanceVm>()

    /**
     * Masks only the amount and identifier and shows the reveal icon; the type label, start icon
     * and primary badge keep whatever the last render left.
     */
    private fun hideBalance() {
        mBinding.apply {
            accItmAcdGdAmount.text = getString(R.string.fe_acc_xxx_xx)
            accItmAcdGdIdentifier.text = getString(R.string.fe_acc_hidden_xxxxxx)
            accItmAcdGdVisibility.setImageResource(R.drawable.ic_visibility)
        }
    }

    private fun renderBankInformation(information: BankAccountInformation) {
        mBinding.apply {
            setAccountStartIcon(
                accItmAcdGdType,
                R.drawable.acc_ic_wallet_line_outline
            )
            accItmAcdGdType.text = information.accountType
            accItmAcdGdIdentifier.text = information.accountNumber

            // Both branches set visibility, so each re-render after a toggle matches the current
            // flag.
            if (information.isAccountPrimary) {
                accItmAcdGdPrimary.text = getString(R.string.label_primary)
                accItmAcdGdPrimary.visibility = View.VISIBLE
            } else {
                accItmAcdGdPrimary.visibility = View.GONE
            }

            accItmAcdGdAmount.text = ViewUtils.getAmountSpannable(
                requireContext(),
                information.availableBalance
            )
        }
    }

    /**
     * Unlike the other renderers, this one sets no start icon on the type label.
     */
    private fun renderCreditCardInformation(information: CreditCardInformation) {
        mBinding.apply {
            accItmAcdGdType.text = information.cardType
            accItmAcdGdIdentifier.text = information.cardNumber
            accItmAcdGdAmount.text = ViewUtils.getAmountSpannable(
                requireContext(),
                information.availableCreditLimit
            )
        }
    }

    private fun renderFixedDepositInformation(information: FixedDepositInformation) {
        mBinding.apply {
            setAccountStartIcon(
                accItmAcdGdType,
                R.drawable.acc_ic_safe_in_outline
            )
            accItmAcdGdType.setText(R.string.acc_fixed_deposit_account)
            accItmAcdGdIdentifier.text = information.accountNumber
            accItmAcdGdAmount.text = ViewUtils.getAmountSpannable(
                requireContext(),
                information.depositAmount
            )
        }
    }

    private fun renderLoanInformation(information: LoanInformation) {
        mBinding.apply {
            setAccountStartIcon(
                accItmAcdGdType,
                R.drawable.acc_ic_debt_rupees_outline
            )
            accItmAcdGdType.setText(R.string.acc_loan_account)
            accItmAcdGdIdentifier.text = information.accountNumber
            accItmAcdGdAmount.text = ViewUtils.getAmountSpannable(
                requireContext(),
                information.lcyBalanceAmount
            )
        }

    }

    /**
     * Places the icon at the start of the label, tinted with the medium-emphasis on-surface color.
     */
    private fun setAccountStartIcon(view: TextView, icon: Int) {
        ViewUtils.setTextViewDrawableStart(
            view, icon, 18, 18,
            ResourceUtils.getColor(
                requireContext(),
                R.color.material_on_surface_emphasis_medium
            )
        )
    }

    /**
     * Dispatches on the record's runtime type. Null or any other type matches no branch and leaves
     * the views unchanged.
     */
    private fun setupInfo() {
        when (val accountInformation = accountInformation) {
            is BankAccountInformation -> {
                renderBankInformation(accountInformation)
            }
            is CreditCardInformation -> {
                renderCreditCardInformation(accountInformation)
            }
            is FixedDepositInformation -> {
                renderFixedDepositInformation(accountInformation)
            }
            is LoanInformation -> {
                renderLoanInformation(accountInformation)
            }
        }
    }

    /**
     * Re-rendering is how values masked by hideBalance are restored; the icon switches to the hide
     * action.
     */
    private fun showBalance() {
        mBinding.accItmAcdGdVisibility.setImageResource(R.drawable.ic_visibility_off)
        setupInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_account_card_grid
    }

    /**
     * The click only toggles the view model; the views change when the observer receives the new
     * value.
     */
    override fun setupEventListeners() {
        mBinding.apply {
            accItmAcdGdVisibility.setOnClickListener {
                hideShowBalanceVm.changeBalanceShowHideStatus()
            }
        }
    }

    override fun setupObservers() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Each emission
        // either re-renders (true) or masks (false).
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) {
            if (it) {
                showBalance()
            } else {
                hideBalance()
            }
        }
    }

    /**
     * Renders the record unmasked; masking happens only when the observer receives false.
     */
    override fun setupViews() {
        setupInfo()
    }
}
