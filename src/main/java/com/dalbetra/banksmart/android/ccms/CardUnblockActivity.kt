/*
 * Unblocks a debit card in two server steps: it first books a card-status-change request, then,
 * after authentication, sends the unblock call. The card arrives as a parcelable inside the
 * intent's "data" bundle and is shown as a summary row above the form. Form fields are loaded
 * either at once or only after the user accepts a terms sheet, depending on configuration.
 * requestData is shared across the steps: the form fills it, "type" and the returned "bookingId"
 * are added to it, and authentication is started only after the booking succeeds.
 */
package com.dalbetra.banksmart.android.ccms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.ccms.binding.LayoutCardDetailsBinding
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.helper.maskXToAsterisk
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

class CardUnblockActivity : GenericFormActivity() {

    /**
     * Handles the booking step; a booking success is what starts authentication.
     */
    private val bookVm: BookPaymentVm by inject()

    /**
     * Performs the actual unblock and reports its result or error.
     */
    private val cardVm: CCMSCardVm by inject()

    private lateinit var card: CCMSDebitCard

    private lateinit var rowDebitCardBinding: LayoutCardDetailsBinding

    override var formCode: String = "CCMS_CARD_UNBLOCK_REQUEST"

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.ccms_card_unblock_title)

        val data = intent.extras?.getBundle("data")
        // The double-bang means that launching without the "data" bundle, or without a card under
        // key "5", crashes here with a NullPointerException instead of showing an empty row.
        card = data?.getParcelable<CCMSDebitCard>("5")!!

        // Inflated from the container's context so the row picks up that context's theme; the
        // container is made visible only after the row is attached.
        rowDebitCardBinding =
            LayoutCardDetailsBinding.inflate(LayoutInflater.from(mBinding.actGnCtPrefixContainer.context))
        rowDebitCardBinding.subtitleText.text = card.card.cardName
        rowDebitCardBinding.titleText.text = card.card.cardNumber.maskXToAsterisk()
        rowDebitCardBinding.statusText.text = card.card.cardHolderName
        rowDebitCardBinding.dateText.text = card.card.expiryDate
        val cardLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // 8dp margins on the left and right and none on the top or bottom, converted to pixels
            // for the current screen density.
            setMargins(
                FormHelper.dpToPx(this@CardUnblockActivity, 8f),
                FormHelper.dpToPx(this@CardUnblockActivity, 0f),
                FormHelper.dpToPx(this@CardUnblockActivity, 8f),
                FormHelper.dpToPx(this@CardUnblockActivity, 0f)
            )
        }
        rowDebitCardBinding.root.layoutParams = cardLayoutParams
        mBinding.actGnCtPrefixContainer.apply {
            addView(rowDebitCardBinding.root)
            visibility = View.VISIBLE
        }
    }

    override fun buildForm(): View {
        addFormFields()
        addButton("Unblock Card")
        return viewContainer
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Marks the request as a debit-card change before booking; the booking result comes back
        // through the observers on bookVm.
        requestData["type"] = "debit"
        bookVm.bookPayment(BookPaymentMode.BOOK_CCMS_CARD_STATUS_CHANGE.value, requestData)
    }

    override fun setupObservers() {
        bookVm.loading.observe(this, loadingObs)
        bookVm.bookPaymentFailure.observe(this, ::onBookPaymentFailure)
        bookVm.bookPaymentSuccess.observe(this, ::onBookPaymentSuccess)
        cardVm.loading.observe(this, loadingObs)
        // Null emissions are skipped, so only a real result routes away or shows an error dialog.
        cardVm.success.observe(this) { it?.let(::onUnblockSuccess) }
        cardVm.error.observe(this) { it?.let(::onUnblockError) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The terms sheet is shown only if the configured list names this service; the form fields
        // are then set only after the user accepts, and rejecting closes the screen without a
        // form.
        if (applicationConfiguration.enableTermsAndConditionInCCmsCardServices.isNotEmpty() && applicationConfiguration.enableTermsAndConditionInCCmsCardServices.contains(
                "DEBIT_CARD_UNBLOCK_CARD"
            )
        ) {
            val htmlTermsAndConditionsBottomSheetDialog = HtmlTermsAndConditionsBottomSheetDialog(
                "DEBIT_CARD_UNBLOCK_CARD",
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    override fun accept() {
                        onTermsAccepted(emptyMap())
                    }

                    override fun reject() {
                        finish()
                    }
                })
            // showNow commits the dialog fragment synchronously, so the sheet is attached before
            // onCreate returns.
            htmlTermsAndConditionsBottomSheetDialog.showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name

            )
        } else {
            setFormFields(emptyMap())
        }
    }

    fun onTermsAccepted(formFields: Map<String, Any>) {
        setFormFields(formFields)
    }

    /**
     * Sends the map handed over after authentication straight to the unblock call; its outcome
     * arrives on cardVm.success or cardVm.error.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.unblockCard(requestData)
    }

    private fun onBookPaymentFailure(apiModel: ApiModel) {
        NotificationUtils.errorDialog(this, apiModel.message)
    }

    private fun onBookPaymentSuccess(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        // The booking id is stored in requestData before authenticate() is called, so it is
        // already part of the request when the flow continues.
        requestData["bookingId"] = bookPaymentDetailsApi.bookingId
        authenticate()
    }

    private fun onUnblockError(apiModel: ApiModel) {
        NotificationUtils.errorDialog(this, apiModel.message)
    }

    private fun onUnblockSuccess(apiModel: ApiModel) {
        route(
            "ACTION_SUCCESS",
            bundleOf(
                "0" to getString(R.string.ccms_card_unblock_title),
                "1" to apiModel.message,
                "4" to getString(R.string.ccms_back_to_cards),
                "2" to "CCMS_CARDS",
                "3" to R.drawable.ic_success
            )
        )
        // Closing after routing keeps Back from returning to the form that was already submitted.
        finish()
    }
}
