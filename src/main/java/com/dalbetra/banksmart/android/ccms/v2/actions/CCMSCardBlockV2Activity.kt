/*
 * Runs a card-block request for one card passed in by the launching screen. After an optional
 * terms sheet, the generic form is shown above a card preview whose layout depends on the card
 * group. On submit, the card's id and group go to a booking call. The returned bookingId is stored
 * in requestData and authenticate() is called, and onAuthenticated sends the map it receives as
 * the CARD_CARD_BLOCK action. A success routes to ACTION_SUCCESS and closes this screen, while
 * each failure path shows an error dialog; card must be set in setupViews before anything reads
 * it.
 */
package com.dalbetra.banksmart.android.ccms.v2.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.R
import app.ccms.binding.CreditCardRowBinding
import app.ccms.binding.DebitCardRowBinding
import app.ccms.binding.PrepaidCardRowBinding
import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
import com.dalbetra.banksmart.android.core.helper.maskXToAsterisk
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.get

class CCMSCardBlockV2Activity : GenericFormActivity() {

    /**
     * Form code given to the generic form base class in place of its default.
     */
    override var formCode: String = "CCMS_CARD_BLOCK"

    /**
     * Both view models are fetched from Koin lazily, on first access, which here is
     * setupObservers; bookVm runs the booking step and cardVm the final block action.
     */
    private val bookVm by lazy { get<BookPaymentVm>() }
    private val cardVm by lazy { get<CCMSCardVm>() }
    private lateinit var debitCardBinding: DebitCardRowBinding
    private lateinit var creditCardBinding: CreditCardRowBinding
    private lateinit var prepaidCardBinding: PrepaidCardRowBinding
    /**
     * Set only in setupViews from the intent. The row builders and
     * onFormFieldRequestParameterManaged read it, so reading it before setupViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var card: CCMSDebitCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The terms sheet appears only when the configured value contains DEBIT_CARD_BLOCK_CARD.
        // That same code is used for credit and prepaid cards too, since the card group is not
        // checked here.
        if (applicationConfiguration.enableTermsAndConditionInCCmsCardServices.isNotEmpty()
            && applicationConfiguration.enableTermsAndConditionInCCmsCardServices.contains("DEBIT_CARD_BLOCK_CARD")) {
            // showNow commits the sheet synchronously, tagged with the dialog class's name.
            HtmlTermsAndConditionsBottomSheetDialog(
                "DEBIT_CARD_BLOCK_CARD",
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    // setFormFields runs only after acceptance, so no form fields are set while
                    // the sheet is open.
                    override fun accept() {
                        setFormFields(mutableMapOf())
                    }

                    // Rejecting the terms closes the activity before any request is sent.
                    override fun reject() {
                        finish()
                    }
                }).showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            )
        }else{
            // Without configured terms, the form fields are set straight away with the same empty
            // map.
            setFormFields(mutableMapOf())
        }
    }

    /**
     * Form fields are added first and the submit button after them, and viewContainer, which holds
     * them, is returned.
     */
    override fun buildForm(): View {
        addFormFields()
        addButton(getString(R.string.label_submit))
        return viewContainer
    }

    /**
     * Adds the card's id and group to requestData and sends the whole map to the booking call
     * under CARD_BOOK_CARD_BLOCK.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // cardType carries cardGroup exactly as stored on the card, with no case change, for
        // example CREDIT or PREPAID.
        requestData["cardId"] = card.card.cardId
        requestData["cardType"] = card.card.cardGroup
        // The outcome comes back through bookPaymentSuccess or bookPaymentFailure, which are
        // observed in setupObservers.
        bookVm.bookPayment("CARD_BOOK_CARD_BLOCK", requestData)
    }

    /**
     * Sends the map passed in, not the requestData field, as the CARD_CARD_BLOCK card action. Its
     * outcome returns through the cardVm LiveData observed below.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.cardActionWithPreprocessResponse("CARD_CARD_BLOCK", requestData)
    }

    /**
     * Both view models feed the same loadingObs, so the loading state reflects whichever model
     * posted last.
     */
    override fun setupObservers() {
        bookVm.loading.observe(this, loadingObs)
        // Booking results are handed on without a null check, unlike the cardVm handlers below,
        // which skip null values with let.
        bookVm.bookPaymentFailure.observe(this) { onBookPaymentFailure(this,it) }
        bookVm.bookPaymentSuccess.observe(this) { onBookPaymentSuccess(this,it) }

        cardVm.loading.observe(this, loadingObs)
        // A success message routes to the result screen and then finishes this activity; see
        // onSuccessPayment.
        cardVm.successPayment.observe(this) { it?.let { m -> onSuccessPayment(this, m) } }
        cardVm.failurePayment.observe(this) { it?.let { m -> onFailurePayment(this, m) } }
        cardVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        cardVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        cardVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        cardVm.failurePaymentSocketTimeOutError.observe(
            this,
            failurePaymentSocketTimeoutObs
        )
        // error and failure both end in an error dialog showing the model's message, as
        // failurePayment and bookPaymentFailure do.
        cardVm.error.observe(this) { it?.let { m -> onErrorPayment(this, m) } }
        cardVm.failure.observe(this) { it?.let { m -> onFailureResult(this, m) } }
    }

    /**
     * Sets the title, loads card and adds exactly one card row to the prefix container before
     * making the container visible.
     */
    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.ccms_card_block_title)
        // The intent must carry a bundle under "data" holding a CCMSDebitCard under key "5". If
        // either is missing, the !! throws NullPointerException and the screen fails here.
        card = intent.extras?.getBundle("data")
            ?.getParcelable<CCMSDebitCard>("5")!!

        // Add the appropriate card layout based on the card group
        when {
            // Group matching ignores case, so "credit" or "Credit" picks the credit row. Any group
            // other than CREDIT or PREPAID, including an empty one, gets the debit row.
            card.card.cardGroup.equals("CREDIT", ignoreCase = true) -> {
                addCreditCardRow()
            }
            card.card.cardGroup.equals("PREPAID", ignoreCase = true) -> {
                addPrepaidCardRow()
            }
            else -> {
                addDebitCardRow()
            }
        }

        // The container is made visible only after the row has been added to it.
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE
    }

    /**
     * Inflates the debit row without a parent, so its root gets no layout params from the XML. The
     * method fills the row from card, sets params explicitly, and then adds the row to the
     * container.
     */
    private fun addDebitCardRow() {
        debitCardBinding = DebitCardRowBinding.inflate(
            LayoutInflater.from(
                mBinding.actGnCtPrefixContainer.context
            )
        )

        // The credit and prepaid builders repeat these same steps on their own bindings.
        debitCardBinding.apply {
            // Set card name
            labelPrimary.text = card.card.cardName

            // Format and set card number
            valueText.text = (card.card.cardNumber).maskXToAsterisk()

            // Set card holder name
            labelSecondary.text = card.card.cardHolderName

            // Set expiry date
            dateText.text = card.card.expiryDate

            // Set card background based on card type
            when {
                // The background follows the same case-insensitive group test as setupViews:
                // CREDIT, then PREPAID, otherwise the debit drawable.
                card.card.cardGroup.equals("CREDIT", ignoreCase = true) -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_credit_card
                    )
                }
                card.card.cardGroup.equals("PREPAID", ignoreCase = true) -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_prepaid_card
                    )
                }
                else -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_debit_card
                    )
                }
            }

            // Set status visibility and text
            if (card.card.cardStatus.isNotEmpty()) {
                // labelTertiary is written only in this branch, so with an empty status it keeps
                // its layout text.
                headerLayout.visibility = View.VISIBLE
                labelTertiary.text = card.card.cardStatus
            } else {
                // With an empty status the header is hidden, yet the status check below still
                // gives it the warning background.
                headerLayout.visibility = View.GONE
            }

            // Set status background based on status
            when {
                // Status is matched as whole text, ignoring case. "card blocked" gets the block
                // drawable, while "Blocked" or "Card Temporarily Blocked" fall through to the
                // warning drawable.
                card.card.cardStatus.equals("Card Activated", ignoreCase = true) -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_active_status
                    )
                }
                card.card.cardStatus.equals("Card Blocked", ignoreCase = true) -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_block_status
                    )
                }
                else -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_warning_status
                    )
                }
            }

            // Set layout parameters
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Margins are 8 dp left and right and 0 top and bottom, each passed through
                // FormHelper.dpToPx with this activity as context.
                setMargins(
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 8f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 0f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 8f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 0f)
                )
            }
            // Set before addView, so the container lays out the row with these params.
            this.root.layoutParams = layoutParams
        }

        // Add the card view to the container
        mBinding.actGnCtPrefixContainer.addView(debitCardBinding.root)
    }

    /**
     * Repeats the addDebitCardRow steps on the credit row binding; setupViews calls it only for
     * group CREDIT.
     */
    private fun addCreditCardRow() {
        creditCardBinding = CreditCardRowBinding.inflate(
            LayoutInflater.from(
                mBinding.actGnCtPrefixContainer.context
            )
        )

        creditCardBinding.apply {
            // Set card name
            labelPrimary.text = card.card.cardName

            // Format and set card number
            valueText.text = (card.card.cardNumber).maskXToAsterisk()

            // Set card holder name
            labelSecondary.text = card.card.cardHolderName

            // Set expiry date
            dateText.text = card.card.expiryDate

            // Set card background based on card type
            when {
                card.card.cardGroup.equals("CREDIT", ignoreCase = true) -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_credit_card
                    )
                }
                card.card.cardGroup.equals("PREPAID", ignoreCase = true) -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_prepaid_card
                    )
                }
                else -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_debit_card
                    )
                }
            }

            // Set status visibility and text
            if (card.card.cardStatus.isNotEmpty()) {
                headerLayout.visibility = View.VISIBLE
                labelTertiary.text = card.card.cardStatus
            } else {
                headerLayout.visibility = View.GONE
            }

            // Set status background based on status
            when {
                card.card.cardStatus.equals("Card Activated", ignoreCase = true) -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_active_status
                    )
                }
                card.card.cardStatus.equals("Card Blocked", ignoreCase = true) -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_block_status
                    )
                }
                else -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_warning_status
                    )
                }
            }

            // Set layout parameters
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 8f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 0f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 8f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 0f)
                )
            }
            this.root.layoutParams = layoutParams
        }

        // Add the card view to the container
        mBinding.actGnCtPrefixContainer.addView(creditCardBinding.root)
    }

    /**
     * Repeats the addDebitCardRow steps on the prepaid row binding; setupViews calls it only for
     * group PREPAID.
     */
    private fun addPrepaidCardRow() {
        prepaidCardBinding = PrepaidCardRowBinding.inflate(
            LayoutInflater.from(
                mBinding.actGnCtPrefixContainer.context
            )
        )

        prepaidCardBinding.apply {
            // Set card name
            labelPrimary.text = card.card.cardName

            // Format and set card number
            valueText.text = (card.card.cardNumber).maskXToAsterisk()

            // Set card holder name
            labelSecondary.text = card.card.cardHolderName

            // Set expiry date
            dateText.text = card.card.expiryDate

            // Set card background based on card type
            when {
                card.card.cardGroup.equals("CREDIT", ignoreCase = true) -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_credit_card
                    )
                }
                card.card.cardGroup.equals("PREPAID", ignoreCase = true) -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_prepaid_card
                    )
                }
                else -> {
                    cardBackground.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.ccms_bg_debit_card
                    )
                }
            }

            // Set status visibility and text
            if (card.card.cardStatus.isNotEmpty()) {
                headerLayout.visibility = View.VISIBLE
                labelTertiary.text = card.card.cardStatus
            } else {
                headerLayout.visibility = View.GONE
            }

            // Set status background based on status
            when {
                card.card.cardStatus.equals("Card Activated", ignoreCase = true) -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_active_status
                    )
                }
                card.card.cardStatus.equals("Card Blocked", ignoreCase = true) -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_block_status
                    )
                }
                else -> {
                    headerLayout.background = ContextCompat.getDrawable(
                        this@CCMSCardBlockV2Activity,
                        R.drawable.cr_bg_card_warning_status
                    )
                }
            }

            // Set layout parameters
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 8f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 0f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 8f),
                    FormHelper.dpToPx(this@CCMSCardBlockV2Activity, 0f)
                )
            }
            this.root.layoutParams = layoutParams
        }

        // Add the card view to the container
        mBinding.actGnCtPrefixContainer.addView(prepaidCardBinding.root)
    }

    /**
     * Shows the message from a general cardVm failure in an error dialog. The activity argument is
     * always this screen, passed in from setupObservers.
     */
    private fun onFailureResult(
        activity: CCMSCardBlockV2Activity,
        apiModel: ApiModel
    ) {
        NotificationUtils.errorDialog(activity, apiModel.message)
    }

    private fun onErrorPayment(
        activity: CCMSCardBlockV2Activity,
        apiModel: ApiModel
    ) {
        NotificationUtils.errorDialog(activity, apiModel.message)
    }

    /**
     * Stores the booking's bookingId in requestData and only then calls authenticate(), so the id
     * is in the map before authentication starts.
     */
    private fun onBookPaymentSuccess(
        activity: CCMSCardBlockV2Activity,
        bookPaymentDetailsApi: BookPaymentDetailsApi
    ) {
        activity.requestData["bookingId"] = bookPaymentDetailsApi.bookingId
        activity.authenticate()
    }

    private fun onBookPaymentFailure(
        activity: CCMSCardBlockV2Activity,
        apiModel: ApiModel
    ) {
        NotificationUtils.errorDialog(activity, apiModel.message)
    }
    /**
     * Builds the bundle for the ACTION_SUCCESS route. It holds the block title under "0", the
     * server message under "1", the ccms_back_to_cards label under "4", the value CCMS_CARDS under
     * "2" and the success icon resource id under "3".
     */
    private fun onSuccessPayment(
        activity: CCMSCardBlockV2Activity,
        apiModel: ApiModel
    ) {
        Bundle().apply {
            putString("0", activity.getString(R.string.ccms_card_block_title))
            putString("1", apiModel.message)
            putString(
                "4",
                activity.getString(R.string.ccms_back_to_cards)
            )
            putString("2", "CCMS_CARDS")
            putInt("3", R.drawable.ic_success)
            // route is called inside apply, so the bundle it receives is already filled.
            activity.route("ACTION_SUCCESS", this)
        }
        // finish runs after route, so the block form closes once the success screen has been
        // requested.
        activity.finish()
    }
    /**
     * A payment failure shows the model's message in an error dialog, the same way the other
     * failure handlers do.
     */
    private fun onFailurePayment(
        activity: CCMSCardBlockV2Activity,
        apiModel: ApiModel
    ) {
        NotificationUtils.errorDialog(activity, apiModel.message)
    }

}
