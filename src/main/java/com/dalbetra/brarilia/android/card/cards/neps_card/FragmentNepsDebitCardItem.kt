/*
 * Fills a debit card row with one card's details: number, holder name, expiry, type and an
 * optional status badge, then gives the row's content container a debit background. The card is a
 * Parcelable saved in the fragment's arguments under "creditCardInformation" by the secondary
 * constructors and read back by the creditCardInformation getter during setupViews. Using
 * arguments keeps the data when Android recreates the fragment through the empty primary
 * constructor.
 */
package com.dalbetra.brarilia.android.card.cards.neps_card

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowNepsDebitCardV3Binding
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.brarilia.android.card.R
import androidx.appcompat.content.res.AppCompatResources

class FragmentNepsDebitCardItem() : BaseFragment<RowNepsDebitCardV3Binding>() {

    override fun getLayoutId(): Int = R.layout.row_neps_debit_card_v3

    private var settingsIconRemove = true

    /**
     * Each access unparcels the entry again; the !! throws if the key is absent, so the fragment
     * must come from a constructor that filled the bundle.
     */
    private val creditCardInformation: CreditCardInformation
        get() = requireArguments().getParcelable("creditCardInformation")!!

    constructor(creditCardInformation: CreditCardInformation) : this() {
        arguments = bundleOf("creditCardInformation" to creditCardInformation)
    }

    constructor(
        creditCardInformation: CreditCardInformation,
        settingsIconRemove: Boolean
    ) : this() {
        arguments = bundleOf("creditCardInformation" to creditCardInformation)
        this.settingsIconRemove = settingsIconRemove

    }

    override fun setupViews() {

        // cardNumber is shown only when cardNo is null or empty.
        if (creditCardInformation.cardNo?.isNotEmpty() == true)
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardNumber, creditCardInformation.cardNo)
        else
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardNumber, creditCardInformation.cardNumber)

        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcHolderName, creditCardInformation.cardHolderName)
        mBinding.csRdcExpiryValue.text = creditCardInformation.expiryDate
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardType, creditCardInformation.cardType)

        // A null or empty status hides the badge; otherwise the case-insensitive "Blocked" test
        // picks the block or active background.
        if (creditCardInformation.status?.isNotEmpty() == true) {
            mBinding.csRdcStatusContainer.isVisible = true
            mBinding.csRdcCardStatus.text = creditCardInformation.status
            if (creditCardInformation.status.contains("Blocked", true))
                mBinding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_block_status)
            else
                mBinding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_active_status)
        } else {
            mBinding.csRdcStatusContainer.isVisible = false
        }
    }

    override fun setupObservers() {
        // Replaces whatever background the layout gives the container with the debit card
        // drawable, resolved through AppCompatResources so vector drawables also load on older
        // platform versions.
        mBinding.cardContentContainer.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_debit_card_account_bg)
    }

    override fun setupEventListeners() {
    }

}
