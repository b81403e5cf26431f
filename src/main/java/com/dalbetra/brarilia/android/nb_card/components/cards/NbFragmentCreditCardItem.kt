/*
 * Shows one credit card as a pager page. The card travels in the fragment's arguments bundle, and
 * setupViews reads it back to fill the bound row layout. BaseFragment supplies mBinding for the
 * layout that getLayoutId names, and it also supplies ctx. setupViews fills the background, brand
 * icon, number, holder, expiry, type and status, then decides whether the status badge shows and
 * which background it uses.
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
import com.dalbetra.brarilia.android.nb_card.databinding.RowNbCreditCardBinding

class NbFragmentCreditCardItem() : BaseFragment<RowNbCreditCardBinding>() {

    /**
     * The card is stored in arguments instead of a field, so it survives the framework recreating
     * the fragment through the no-arg constructor.
     */
    constructor(creditCardInformation: CreditCardInformation, settingsIconRemove: Boolean) : this() {
        arguments = bundleOf("creditCardInformation" to creditCardInformation, "settingsIconRemove" to settingsIconRemove)
    }

    /**
     * The card is read from arguments on every access. requireArguments throws if no arguments
     * were set, and !! throws if the parcelable key is absent.
     */
    private val creditCardInformation: CreditCardInformation
        get() = requireArguments().getParcelable("creditCardInformation")!!
    private val settingsIconRemove: Boolean get() = requireArguments().getBoolean("settingsIconRemove")

    constructor(creditCardInformation: CreditCardInformation) : this(creditCardInformation, false)

    override fun getLayoutId(): Int {
        return R.layout.row_nb_credit_card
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

        // An empty expiry hides both the label and the value, so no blank row is left.
        if(creditCardInformation.cardExpiryDate.isNotEmpty())
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcExpiryValue, creditCardInformation.cardExpiryDate)
        else{
            mBinding.csRdcExpiry.visibility= View.GONE
            mBinding.csRdcExpiryValue.visibility= View.GONE
        }
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardType, creditCardInformation.cardType)
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardStatus, creditCardInformation.cardStatus)
        // The badge shows only for blocked or green-PIN statuses, compared ignoring case. For
        // example, "blocked" and "green pin" show it, while "Active" hides it.
        mBinding.csRdcStatusContainer.visibility =
            if (creditCardInformation.cardStatus.equals(
                    "BLOCKED",
                    true
                ) || creditCardInformation.cardStatus.equals(
                    "G-pin",
                    true
                ) || creditCardInformation.cardStatus.equals(
                    "Green PIN",
                    true
                )
            ) View.VISIBLE else View.GONE
        // The block background goes to every status except the two green-PIN spellings, and that
        // includes statuses whose badge was just hidden. For example, "G-PIN" gets the green-PIN
        // background.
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
