/*
 * Shows one debit card as a fragment: it fills card number, holder, expiry, card name and a status
 * badge from a CreditCardInformation passed in its arguments bundle. A HideShowBalanceVm injected
 * through Koin holds the show/hide state. The eye icon toggles that state, and an observer
 * rewrites the number, expiry and holder fields as either full or masked text. Because the text
 * set up first can later be replaced by the observer, the observer's last value is what stays on
 * screen.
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
import com.dalbetra.banksmart.android.core.databinding.RowDebitCardV3Binding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import org.koin.android.ext.android.inject

class FragmentDebitCardItem() : BaseFragment<RowDebitCardV3Binding>() {

    /**
     * Read again from the arguments on every access rather than kept in a field, so it is still
     * available when the fragment is rebuilt through the empty constructor; it throws if the
     * bundle or the "creditCardInformation" entry is missing.
     */
    private val creditCardInformation: CreditCardInformation
        get() = requireArguments().getParcelable("creditCardInformation")!!

    /**
     * Held only in this field and not in the arguments, so it goes back to false when the fragment
     * is rebuilt through the empty constructor.
     */
    private var settingsIconRemove: Boolean = false

    constructor(creditCardInformation: CreditCardInformation) : this() {
        // Putting the card under this key is what lets the getter above find it.
        arguments = bundleOf("creditCardInformation" to creditCardInformation)
    }

    constructor(
        creditCardInformation: CreditCardInformation,
        settingsIconRemove: Boolean
    ) : this(
        creditCardInformation
    ) {
        // Runs after the one-argument constructor, so the flag overrides its false default.
        this.settingsIconRemove = settingsIconRemove
    }

    override fun getLayoutId(): Int = R.layout.row_debit_card_v3


    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Binding the view model and the view lifecycle owner lets the layout's LiveData
        // expressions refresh while the view is alive.
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.lifecycleOwner = viewLifecycleOwner
        // The observer is added to the fragment's own lifecycle, not to the view lifecycle used
        // just above.
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun setupViews() {
        // The eye icon is made visible only when masking is configured; otherwise it keeps the
        // visibility set in the layout.
        if (ApplicationConfiguration.enableMaskedCardDetails){
            mBinding.visibilityIcon.visibility = View.VISIBLE
        }
        AndroidUtils.handleAndSetEmptyText(
            mBinding.csRdcCardNumber,
            creditCardInformation.cardNumber
        )
        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcHolderName,
            creditCardInformation.cardHolderName)

        // An empty expiry hides both the label and the value instead of showing an empty
        // placeholder.
        if (creditCardInformation.expiryDate.isNotEmpty()) {
            AndroidUtils.handleAndSetEmptyText(mBinding.csRdcExpiryValue,
                creditCardInformation.expiryDate)
        } else {
            mBinding.csRdcExpiry.visibility = View.GONE
            mBinding.csRdcExpiryValue.visibility = View.GONE
        }

        // The card name is used first, then the card type. For example, name "" and type "VISA"
        // shows "VISA"; if both are empty the view becomes INVISIBLE, so it still takes up its
        // space.
        if(creditCardInformation.cardName.isNotEmpty()){
            mBinding.csRdcCardType.text = creditCardInformation.cardName
        }else{
            if(creditCardInformation.cardType.isNotEmpty()){
                mBinding.csRdcCardType.text = creditCardInformation.cardType
            }else{
                mBinding.csRdcCardType.visibility = View.INVISIBLE
            }
        }

        AndroidUtils.handleAndSetEmptyText(mBinding.csRdcCardStatus,
            creditCardInformation.cardStatus)

        // With the flag on, any status that passes isNotEmptyOrNotNA shows the badge. Otherwise
        // only the listed statuses show it, compared without case, so "blocked" shows the badge
        // and "Expired" hides it.
        if (ApplicationConfiguration.visibleAllStatusInCards && creditCardInformation.cardStatus.isNotEmptyOrNotNA()) {
            mBinding.csRdcStatusContainer.visibility = View.VISIBLE
        } else {
            mBinding.csRdcStatusContainer.visibility = if (creditCardInformation.cardStatus.equals("BLOCKED", ignoreCase = true)
                || creditCardInformation.cardStatus.equals("G-pin", ignoreCase = true)
                || creditCardInformation.cardStatus.equals("Green PIN", ignoreCase = true)
                || creditCardInformation.cardStatus.equals("Active", ignoreCase = true)
                || creditCardInformation.cardStatus.equals("Inactive", ignoreCase = true)
                || creditCardInformation.cardStatus.equals("Inactive", ignoreCase = true)
                || creditCardInformation.cardStatus.equals("Valid Card", ignoreCase = true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The active flag is checked first, so it wins if both flags are true; any other case gets
        // the warning background.
        if (creditCardInformation.isCardStatusActive) {
            mBinding.csRdcStatusContainer.background = ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_active_status)
        } else if (creditCardInformation.isCardStatusInactive) {
            mBinding.csRdcStatusContainer.background = ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_block_status)
        } else {
            mBinding.csRdcStatusContainer.background = ContextCompat.getDrawable(ctx, R.drawable.cr_bg_card_warning_status)
        }
    }

    override fun setupEventListeners() {
        mBinding.visibilityIcon.setOnClickListener {
            // This only flips the shared state; the observer below does the text change.
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
    }

    override fun setupObservers() {
        // On true it shows the raw values; on false it shows the masked number and fixed asterisk
        // strings. The expiry value is written even when setupViews has hidden it.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner){
            if(it){
                mBinding.csRdcCardNumber.text = creditCardInformation.cardNumber
                mBinding.csRdcExpiryValue.text = creditCardInformation.expiryDate
                mBinding.csRdcHolderName.text = creditCardInformation.cardHolderName
            }else{
                mBinding.csRdcCardNumber.text = creditCardInformation.maskedCardNumber
                mBinding.csRdcExpiryValue.text = getString(R.string.cr_label_three_asterick_masked)
                mBinding.csRdcHolderName.text = getString(R.string.cr_label_double_three_asterick_masked)
            }
        }
    }
}
