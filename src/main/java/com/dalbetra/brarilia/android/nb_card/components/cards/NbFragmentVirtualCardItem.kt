/*
 * Shows one virtual card as a pager page. The card is carried in the arguments bundle and re-read
 * in setupViews, which fills the row bound from the virtual-card layout. Text fields come first,
 * then the status controls the badge's visibility and background drawable. The observer and
 * listener hooks do nothing.
 */
package com.dalbetra.brarilia.android.nb_card.components.cards

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.NbCardUtils
import com.dalbetra.brarilia.android.nb_card.databinding.RowNbVirtualCardBinding

class NbFragmentVirtualCardItem() : BaseFragment<RowNbVirtualCardBinding>() {

    /**
     * Placing the card in the bundle instead of a field lets the fragment rebuild itself after
     * recreation, which goes through the no-arg constructor.
     */
    constructor(creditCardInformation: CreditCardInformation, settingsIconRemove: Boolean) : this() {
        arguments = bundleOf("creditCardInformation" to creditCardInformation, "settingsIconRemove" to settingsIconRemove)
    }

    /**
     * This getter runs on every access, so it throws each time if the arguments or the card key
     * are missing.
     */
    private val creditCardInformation: CreditCardInformation
        get() = requireArguments().getParcelable("creditCardInformation")!!
    private val settingsIconRemove: Boolean get() = requireArguments().getBoolean("settingsIconRemove")

    constructor(creditCardInformation: CreditCardInformation) : this(creditCardInformation, false)

    override fun getLayoutId(): Int {
        return R.layout.row_nb_virtual_card
    }

    override fun setupViews() {

        NbCardUtils.changeBackground(
            ctx,
            creditCardInformation,
            mBinding.cardContentContainer
        )
        NbCardUtils.changeCardTypeIcon(
            creditCardInformation,
            mBinding.csVisaLogo
        )
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardNumber, creditCardInformation.cardNumber)
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcHolderName, creditCardInformation.cardHolderName)

        // A missing expiry hides the label and its value together rather than showing an empty
        // field.
        if(creditCardInformation.cardExpiryDate.isNotEmpty())
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcExpiryValue, creditCardInformation.cardExpiryDate)
        else{
            mBinding.csRdcExpiry.visibility= View.GONE
            mBinding.csRdcExpiryValue.visibility= View.GONE
        }
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardType, creditCardInformation.cardType)
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardStatus, creditCardInformation.cardStatus)
        // The case-insensitive match shows the badge for a blocked card or a green-PIN card. For
        // example, "green pin" shows it and "Inactive" hides it.
        mBinding.csRdcStatusContainer.visibility =
            if (creditCardInformation.cardStatus.equals("BLOCKED", true) || creditCardInformation.cardStatus.equals("G-pin", true) || creditCardInformation.cardStatus.equals("Green PIN", true)) View.VISIBLE else View.GONE
        // Statuses outside the two green-PIN spellings get the block drawable even when their
        // badge is gone. For example, "Green PIN" gets the green-PIN drawable.
        if (!creditCardInformation.cardStatus.equals(
                "G-pin",
                true
            ) && !creditCardInformation.cardStatus.equals("Green PIN", true)
        ) {
            mBinding.csRdcCardStatusBackground.background = ContextCompat.getDrawable(
                ctx,
                R.drawable.bg_card_block_status
            )
        } else {
            mBinding.csRdcCardStatusBackground.background = ContextCompat.getDrawable(
                ctx,
                R.drawable.bg_card_greenpin_status
            )
        }
    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {


    }


}
