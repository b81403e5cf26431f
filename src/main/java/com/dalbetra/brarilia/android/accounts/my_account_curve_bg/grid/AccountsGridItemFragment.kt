/*
 * Renders a single account card for a grid from one account record held in the fragment's
 * arguments. A type check on that record routes it to the bank, credit card, fixed deposit or loan
 * renderer. Every renderer writes the same label, identifier and amount views from different
 * fields. Balance masking follows a view model's showBalance value: true re-runs the rendering,
 * false replaces the amount and identifier with masked text. The visibility button only requests a
 * toggle from that view model.
 */
package com.dalbetra.brarilia.android.accounts.my_account_curve_bg.grid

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
 * Keeping a no-argument constructor allows the framework to rebuild the fragment, with the record
 * restored from the arguments bundle.
 */
class AccountsGridItemFragment() : BaseFragment<ItemAccountCardGridBinding>() {

    /**
     * A record that is not Parcelable becomes null in the bundle, and setupInfo then draws
     * nothing.
     */
    constructor(accountInformation: Any) : this() {
        arguments = Bundle().apply { putParcelable("accountInformation", accountInformation as? Parcelable) }
    }

    /**
     * Re-read from the arguments each time it is accessed; it is null if arguments were never
     * assigned.
     */
    private val accountInformation: Any? get() = arguments?.getParcelable<Parcelable>("accountInformation")

    private val hideShowBalanceVm by inject<HideShowBalanceVm>()

    /**
     * Only the amount and identifier are masked; the type text, its icon and the primary badge
     * stay as last rendered.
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

            // Setting visibility in both branches keeps the badge consistent when this runs again
            // after a toggle.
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
     * No start icon is set here, unlike the other three renderers.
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
     * Adds the icon before the label text, tinted with the medium-emphasis on-surface color.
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
     * Chooses a renderer by runtime type. A null record or an unlisted type falls through with no
     * effect.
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
     * Masked values come back by rendering again from the record; the icon changes to the hide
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
     * Tapping only flips the view model state; the views update through the showBalance observer.
     */
    override fun setupEventListeners() {
        mBinding.apply {
            accItmAcdGdVisibility.setOnClickListener {
                hideShowBalanceVm.changeBalanceShowHideStatus()
            }
        }
    }

    override fun setupObservers() {
        // Bound to viewLifecycleOwner, so callbacks end with the view. A true value re-renders and
        // a false value masks.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) {
            if (it) {
                showBalance()
            } else {
                hideBalance()
            }
        }
    }

    /**
     * Draws the unmasked values; masking is applied only once the observer sees false.
     */
    override fun setupViews() {
        setupInfo()
    }
}
