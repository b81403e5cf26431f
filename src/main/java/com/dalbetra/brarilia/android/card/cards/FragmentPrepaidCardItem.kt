/*
 * Fragment that shows one prepaid card's details in a data-bound row layout. The card object is
 * kept in the arguments bundle under "creditCardInformation" and read back on every access.
 * setupViews fills in the number, holder, expiry, card label and status badge. The injected
 * HideShowBalanceVm is bound to the layout and registered as a lifecycle observer. Its showBalance
 * LiveData switches the number, expiry and holder fields between plain and masked text whenever
 * the visibility icon is clicked.
 */
package com.dalbetra.brarilia.android.card.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowPrepaidCardV3Binding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import org.koin.android.ext.android.inject

class FragmentPrepaidCardItem() : BaseFragment<RowPrepaidCardV3Binding>() {


    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    private var settingsIconRemove: Boolean = false

    /**
     * Nothing is cached here. requireArguments throws if no arguments were set, and the !! throws
     * if the key is missing.
     */
    private val creditCardInformation: CreditCardInformation
        get() = requireArguments().getParcelable("creditCardInformation")!!

    constructor(creditCardInformation: CreditCardInformation) : this() {
        // Keeping the card in arguments lets the framework restore it when it recreates the
        // fragment through the no-argument constructor.
        arguments = bundleOf("creditCardInformation" to creditCardInformation)
    }

    constructor(
        creditCardInformation: CreditCardInformation,
        settingsIconRemove: Boolean
    ) : this(creditCardInformation) {

        this.settingsIconRemove = settingsIconRemove

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        mBinding.lifecycleOwner = viewLifecycleOwner
        // The fragment's own lifecycle is used here, not the view's, so the view model gets
        // callbacks for the whole fragment lifetime.
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun setupViews() {
        // The icon is only forced visible when masking is enabled; otherwise it keeps its
        // visibility from the layout.
        if (ApplicationConfiguration.enableMaskedCardDetails) {
            mBinding.visibilityIcon.visibility = View.VISIBLE
        }

        creditCardInformation.run {

            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardNumber, cardNumber)

            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcHolderName, cardHolderName)

            // An empty expiry hides both the label and its value, so no dangling caption is left
            // behind.
            if (expiryDate.isNotEmpty()) {
                AndroidUtils.handleAndSetEmptyText(mBinding.csRdcExpiryValue, expiryDate)
            } else {
                mBinding.csRdcExpiry.visibility = View.GONE
                mBinding.csRdcExpiryValue.visibility = View.GONE
            }

            // The label falls back from cardName to cardType. For example, with cardName "" and
            // cardType "Prepaid" it shows "Prepaid". INVISIBLE keeps the space the label takes up.
            if (cardName.isNotEmpty()) {
                mBinding.csRdcCardType.text = cardName
            } else if (cardType.isNotEmpty()) {
                mBinding.csRdcCardType.text = cardType
            } else {
                mBinding.csRdcCardType.visibility = View.INVISIBLE
            }



            val cardStatusValue = cardStatus
            AndroidUtils.handleAndSetEmptyText(
                mBinding.csRdcCardStatus,
                cardStatusValue
            )


            // With the flag on, any status that is not empty or NA shows the badge. Otherwise only
            // the listed statuses show it, compared ignoring case: "active" shows it, "Expired"
            // hides it.
            if (ApplicationConfiguration.visibleAllStatusInCards && cardStatusValue.isNotEmptyOrNotNA()) {
                mBinding.csRdcStatusContainer.visibility = View.VISIBLE
            } else if (cardStatus.equals("BLOCKED", true) ||
                cardStatus.equals("G-pin", true) ||
                cardStatus.equals("Green PIN", true) ||
                cardStatus.equals("Active", true) ||
                cardStatus.equals("Inactive", true) ||
                cardStatus.equals("Inactive", true) ||
                cardStatus.equals("Valid Card", true)
            ) {
                mBinding.csRdcStatusContainer.visibility = View.VISIBLE
            } else {
                mBinding.csRdcStatusContainer.visibility = View.GONE
            }

            when {
                // The background is picked separately from visibility. The active flag is checked
                // first, and every other card gets the warning background.
                isCardStatusActive -> mBinding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.cr_bg_card_active_status
                    )
                isCardStatusInactive -> mBinding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.cr_bg_card_block_status
                    )
                else -> mBinding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.cr_bg_card_warning_status
                    )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.row_prepaid_card_v3

    override fun setupEventListeners() {

        mBinding.visibilityIcon.setOnClickListener {
            // The text fields are not touched here. They change only when the showBalance observer
            // below receives a new value.
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }

    }

    override fun setupObservers() {

        // Each value received rewrites the text set in setupViews. When hidden, the number uses
        // maskedCardNumber, while expiry and holder use fixed mask strings. Plain values are
        // assigned directly, without the empty-text handling used in setupViews.
        hideShowBalanceVm.showBalance.observe(
            viewLifecycleOwner
        ) { shouldShow ->
            if (shouldShow) {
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

}
