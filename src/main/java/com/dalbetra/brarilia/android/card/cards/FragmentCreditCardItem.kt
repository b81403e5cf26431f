/*
 * Shows one credit card as a row: it reads the card from the fragment arguments and fills the
 * binding with the number, holder, expiry, type and a status badge. A hide/show-balance view model
 * controls masking. setupObservers swaps the number, expiry and holder between real and masked
 * text whenever showBalance changes, and the visibility icon toggles that value. onCreateView
 * passes the view model and the view lifecycle owner to the binding so the layout can bind to
 * them.
 */
package com.dalbetra.brarilia.android.card.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowCreditCardV3Binding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.card.R

import org.koin.android.ext.android.inject

class FragmentCreditCardItem() : BaseFragment<RowCreditCardV3Binding>() {


    /**
     * The card is read from the arguments on every access, not cached, so it is still there after
     * the system recreates the fragment. The `!!` throws if the fragment was built with the no-arg
     * constructor and no arguments were set.
     */
    private val creditCardInformation: CreditCardInformation
        get() = requireArguments().getParcelable("creditCardInformation")!!
    override fun getLayoutId(): Int = R.layout.row_credit_card_v3
    /**
     * This flag is not put in the arguments bundle, so it falls back to false when the system
     * recreates the fragment through the no-arg constructor.
     */
    private var settingsIconRemove: Boolean = false

    /**
     * Koin resolves the view model lazily, on first access.
     */
    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    /**
     * Both secondary constructors call the no-arg constructor and store the card under the same
     * "creditCardInformation" key that the getter above reads.
     */
    constructor(
        creditCardInformation: CreditCardInformation,
        settingsIconRemove: Boolean
    ) : this() {
        arguments = bundleOf("creditCardInformation" to creditCardInformation)
        this.settingsIconRemove = settingsIconRemove
    }

    constructor(creditCardInformation: CreditCardInformation) : this() {
        arguments = bundleOf("creditCardInformation" to creditCardInformation)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.lifecycleOwner = viewLifecycleOwner
        // The observer is added to the fragment's lifecycle, not the view's lifecycle, so it
        // follows the fragment's lifetime.
        lifecycle.addObserver(hideShowBalanceVm)

        return mBinding.root
    }

    override fun setupViews() {
        // When the flag is off, the icon keeps whatever visibility the layout sets.
        if (ApplicationConfiguration.enableMaskedCardDetails) {
            mBinding.visibilityIcon.visibility = View.VISIBLE
        }
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardNumber, creditCardInformation.cardNumber)
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcHolderName, creditCardInformation.cardHolderName)
        // An empty expiry hides both the label and the value instead of showing blank text.
        if (creditCardInformation.expiryDate.isNotEmpty()){
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcExpiryValue, creditCardInformation.expiryDate)
        } else {
            mBinding.csRdcExpiry.visibility = View.GONE
            mBinding.csRdcExpiryValue.visibility = View.GONE
        }
        // The type label uses cardName first, then cardType. INVISIBLE keeps the label's space in
        // the layout, unlike GONE.
        if (creditCardInformation.cardName.isNotEmpty()){
            mBinding.csRdcCardType.text = creditCardInformation.cardName
        }
        else if (creditCardInformation.cardType.isNotEmpty()){
            mBinding.csRdcCardType.text = creditCardInformation.cardType
        } else {
            mBinding.csRdcCardType.visibility = View.INVISIBLE
        }
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardStatus, creditCardInformation.cardStatus)

        // With visibleAllStatusInCards on, any status that passes isNotEmptyOrNotNA shows the
        // badge. Otherwise only the listed names show it, compared case-insensitively, so
        // "blocked" shows while "Expired" hides the badge.
        when {
            ApplicationConfiguration.visibleAllStatusInCards &&
                    creditCardInformation.cardStatus.isNotEmptyOrNotNA() -> {
                mBinding.csRdcStatusContainer.visibility = View.VISIBLE
            }
            else -> {
                when {
                    creditCardInformation.cardStatus.equals("BLOCKED", ignoreCase = true) ||
                            creditCardInformation.cardStatus.equals("G-pin", ignoreCase = true) ||
                            creditCardInformation.cardStatus.equals("Green PIN", ignoreCase = true) ||
                            creditCardInformation.cardStatus.equals("Active", ignoreCase = true) ||
                            creditCardInformation.cardStatus.equals("Inactive", ignoreCase = true) ||
                            creditCardInformation.cardStatus.equals("Inactive", ignoreCase = true) ||
                            creditCardInformation.cardStatus.equals("Valid Card", ignoreCase = true) ->
                        mBinding.csRdcStatusContainer.visibility = View.VISIBLE
                    else -> mBinding.csRdcStatusContainer.visibility = View.GONE
                }
            }
        }

        when {
            // The active check comes first, so a card flagged both active and inactive gets the
            // active background. Any other card gets the warning drawable.
            creditCardInformation.isCardStatusActive -> mBinding.csRdcStatusContainer.background =
                ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_active_status)
            creditCardInformation.isCardStatusInactive -> mBinding.csRdcStatusContainer.background =
                ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_block_status)
            else -> mBinding.csRdcStatusContainer.background =
                ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_warning_status)
        }

    }

    override fun setupObservers() {
        // Each emission overwrites the number, expiry and holder text set in setupViews. Tying the
        // observer to viewLifecycleOwner stops updates once the view is destroyed.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) { showBalance ->
            if (showBalance) {
                mBinding.csRdcCardNumber.text = creditCardInformation.cardNumber
                mBinding.csRdcExpiryValue.text = creditCardInformation.expiryDate
                mBinding.csRdcHolderName.text = creditCardInformation.cardHolderName
            } else {
                mBinding.csRdcCardNumber.text = creditCardInformation.maskedCardNumber
                mBinding.csRdcExpiryValue.text = getString(R.string.cr_label_three_asterick_masked)
                mBinding.csRdcHolderName.text = getString(R.string.cr_label_double_three_asterick_masked)
            }
        }
    }

    override fun setupEventListeners() {
        // The click only flips the view model's state. The observer in setupObservers then redraws
        // the text.
        mBinding.visibilityIcon.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
    }


}
