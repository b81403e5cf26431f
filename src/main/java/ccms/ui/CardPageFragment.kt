/*
 * Renders one card on a pager page: its name, masked number, holder name and, when present, its
 * expiry date, all read from the card stored in the fragment arguments.
 */
package ccms.ui

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ccms.R
import app.ccms.binding.LayoutCardDetailsBinding
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.helper.maskXToAsterisk

/**
 * One pager page showing a single card. The card given to the constructor is kept in the
 * arguments, so the page can be re-created.
 */
class CardPageFragment() : BaseFragment<LayoutCardDetailsBinding>() {

    constructor(card: CCMSCardListApi.Card) : this() {
        arguments = bundleOf("card" to card)
    }

    /**
     * Re-read from the arguments on every access, so any page built without the "card" argument
     * throws here when setupViews runs.
     */
    private val card: CCMSCardListApi.Card get() = requireArguments().getParcelable("card")!!

    override fun setupViews() {
        mBinding.apply {
            subtitleText.text = card.cardName
            titleText.text = card.cardNumber.maskXToAsterisk()
            statusText.text = card.cardHolderName
            // An empty expiry hides both the label and the value, so no blank expiry row is shown.
            if (card.expiryDate.isNotEmpty()) {
                csRdcExpiryValue.text = card.expiryDate
            } else {
                csRdcExpiry.isVisible = false
                csRdcExpiryValue.isVisible = false
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_card_details

    override fun setupEventListeners() = Unit

    override fun setupObservers() = Unit
}
