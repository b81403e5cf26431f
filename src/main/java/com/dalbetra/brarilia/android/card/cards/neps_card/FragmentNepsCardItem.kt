/*
 * Fills a card row with one card's details: number, holder name, expiry, type and an optional
 * status badge. The card arrives as a Parcelable stored in the fragment's arguments bundle under
 * "creditCardInformation". The secondary constructors build that bundle, and the
 * creditCardInformation getter reads it back inside setupViews. Keeping it in arguments matters
 * because Android recreates fragments through the empty primary constructor and restores only the
 * saved arguments.
 */
package com.dalbetra.brarilia.android.card.cards.neps_card

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowNepsCardV3Binding
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.brarilia.android.card.R

class FragmentNepsCardItem() : BaseFragment<RowNepsCardV3Binding>() {

    override fun getLayoutId(): Int = R.layout.row_neps_card_v3

    private var settingsIconRemove = true

    /**
     * Unparcels the bundle entry on every access; the !! throws if the fragment was created
     * without the key, so setupViews relies on one of the secondary constructors having run first.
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

        // A non-null, non-empty cardNo wins; null or "" falls back to cardNumber.
        if (creditCardInformation.cardNo?.isNotEmpty() == true)
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardNumber, creditCardInformation.cardNo)
        else
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardNumber, creditCardInformation.cardNumber)

        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcHolderName, creditCardInformation.cardHolderName)
        mBinding.csRdcExpiryValue.text = creditCardInformation.expiryDate
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardType, creditCardInformation.cardType)

        if (creditCardInformation.status?.isNotEmpty() == true) {
            mBinding.csRdcStatusContainer.isVisible = true
            mBinding.csRdcCardStatus.text = creditCardInformation.status
            // The match ignores case, so "BLOCKED" or "Card Blocked" gets the block background and
            // any other non-empty status gets the active one.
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
    }

    override fun setupEventListeners() {
    }

}
