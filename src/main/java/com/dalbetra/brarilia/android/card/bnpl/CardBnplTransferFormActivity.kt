/*
 * Runs the BNPL transfer form with a terms step and a booking before the default form handling.
 * When the form hands over its confirmation data, the list is saved and an HTML terms sheet is
 * shown. Accepting the terms books a payment as CARD_BOOK_BNPL_TRANSFER. On booking success, the
 * booking id goes into requestData and the saved confirmations are passed to the base form
 * handling. After authentication the transfer goes to the BNPL view model. Its outcomes are shown
 * either as dialogs or through the generic form's shared invoice, invalid PIN and timeout
 * observers.
 */
package com.dalbetra.brarilia.android.card.bnpl

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import org.koin.android.ext.android.inject

class CardBnplTransferFormActivity : GenericFormActivity() {

    private val bookPaymentVm: BookPaymentVm by inject()
    private val cardBnplVm: CardBnplVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.formCode = "CARD_BNPL_TRANSFER"
        this.formFields = hashMapOf()
    }

    // Kept until the booking succeeds, then handed to the default form handling
    private val confirmationModels = mutableListOf<ConfirmationModel>()
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The list is cleared before refilling so that a repeated submission does not carry
        // earlier confirmations.
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        showTermsAndCondition()
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            requestData["bookingId"] = it.bookingId
            // Default form handling runs only at this point, with the list saved before the terms
            // sheet. Rejecting the terms or a failed booking therefore never reaches it.
            super.onFormFieldRequestParameterManaged(confirmationModels)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        cardBnplVm.loading.observe(this, loadingObs)
        cardBnplVm.successPayment.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it!!.message)
        }
        cardBnplVm.failurePayment.observe(this) {
            NotificationUtils.errorDialog(this, it!!.message)
        }
        // Invalid PIN, invoice results and socket timeouts are handled by observers inherited from
        // the generic form.
        cardBnplVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        cardBnplVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        cardBnplVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        cardBnplVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.cr_label_bnpl_request)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardBnplVm.bnplTransfer(requestData)
    }

    private fun showTermsAndCondition() {
        // showNow adds the sheet synchronously, using its class name as the fragment tag.
        HtmlTermsAndConditionsBottomSheetDialog(
            "CARD_BNPL_REQUEST_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    bookPaymentVm.bookPayment("CARD_BOOK_BNPL_TRANSFER", requestData)
                }

                // Rejecting only calls dismissDialog. Nothing is booked, and the form keeps its
                // entered data.
                override fun reject() {
                    dismissDialog()
                }
            }
        ).showNow(
            supportFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }
}
