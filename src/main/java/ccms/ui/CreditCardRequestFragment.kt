package ccms.ui

import androidx.core.os.bundleOf
import app.ccms.R
import app.ccms.binding.CreditCardRequestBinding
import com.dalbetra.banksmart.android.core.base.BaseFragment

/**
 * Shown on the card list when the customer holds no card of the given type: it says so and opens
 * the card request form (CARD_REQUEST) for that type.
 */
class CreditCardRequestFragment() : BaseFragment<CreditCardRequestBinding>() {

    constructor(cardType: String) : this() {
        arguments = bundleOf("cardType" to cardType)
    }

    private val cardType: String get() = requireArguments().getString("cardType")!!

    override fun setupViews() {
        mBinding.messageText.text = getString(R.string.ccms_no_card_of_type, cardType.lowercase())
    }

    override fun setupEventListeners() {
        mBinding.requestButton.setOnClickListener {
            route("CARD_REQUEST", bundleOf("cardType" to cardType))
        }
    }

    override fun setupObservers() = Unit

    override fun getLayoutId(): Int = R.layout.fragment_credit_card_request
}
