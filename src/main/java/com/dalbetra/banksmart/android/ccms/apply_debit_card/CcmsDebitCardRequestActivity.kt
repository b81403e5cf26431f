/*
 * Requests a debit card through a generic form, booking the payment before the base form handling
 * continues, the reverse of ApplyDebitCardActivity, which books after authentication. Submitting
 * stores the confirmation list, sets type DEBIT and books with mode BOOK_CCMS_DEBIT_CARD_REQUEST.
 * The booking-success observer adds the bookingId and only then hands the stored list to the base
 * onFormFieldRequestParameterManaged. onAuthenticated passes its map to CCMSCardVm.applyDebitCard,
 * whose results arrive as invoices, plain success or failure, an invalid transaction PIN or a
 * socket timeout. Checking a pin option shows that option's message in the info card.
 */
package com.dalbetra.banksmart.android.ccms.apply_debit_card

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject
import com.dalbetra.banksmart.android.core.R

class CcmsDebitCardRequestActivity : GenericFormActivity() {

    private val bookVm: BookPaymentVm by inject()
    private val ccmsCardVm: CCMSCardVm by inject()

    /**
     * Holds the confirmation rows between submit and booking success, because the base handler is
     * called only from the booking observer.
     */
    private var confirmationList: MutableList<ConfirmationModel> = ArrayList()
    override var formCode = "CCMS_DEBIT_CARD_REQUEST"
    /**
     * Bound only when the form has an "info" field, and the radio listener reads it only under
     * that same check.
     */
    lateinit var messageText: TextView

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.ccms_debit_card_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFormFields(mapOf())
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        if (formFieldViewMap.containsKey("info")) {
            // The "info" view must be a CardView that contains cr_info_text, or the cast throws.
            val cardView = formFieldViewMap["info"]!!.view as CardView
            messageText =
                cardView.findViewById<View>(R.id.cr_info_text) as TextView
        }
    }

    // Shows the message of the pin option that was just checked.
    override fun radioButtonChangedListener(
        button: RadioButton,
        value: String,
        isChecked: Boolean,
        field: FormField,
        tag: String,
    ) {
        if (tag == "pinOption") {
            if (formFieldViewMap.containsKey("info")) {
                for (labelValue in ccmsCardVm.getPinOptions()) {
                    // Labels match case-insensitively, so a value "sms" matches a label "SMS". The
                    // first match returns, so an unchecked button also ends the search, without
                    // changing the text.
                    if (value.equals(labelValue.label, ignoreCase = true)) {
                        if (isChecked)
                            messageText.text = labelValue.message
                        return
                    }
                }
            }
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        this.confirmationList.clear()
        // The list received here replaces the stored one and is the list handed on after booking.
        this.confirmationList = listConfirmationData as MutableList<ConfirmationModel>
        requestData["type"] = "DEBIT"
        bookVm.bookPayment(
            BookPaymentMode.BOOK_CCMS_DEBIT_CARD_REQUEST.value,
            requestData
        )
    }

    override fun setupObservers() {
        bookVm.loading.observe(this, getLoadingObs())
        bookVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        bookVm.bookPaymentSuccess.observe(this) {
            // requestData must carry the bookingId before the base form handling works on it.
            requestData["bookingId"] = it.bookingId
            // Continues the generic form flow once the booking is done.
            super.onFormFieldRequestParameterManaged(this.confirmationList)
        }

        ccmsCardVm.loading.observe(this, getLoadingObs())
        ccmsCardVm.invalidTxnPinLive.observe(this, getInvalidTxnPinObs())
        ccmsCardVm.successPaymentInvoice.observe(this) {
            // Null invoice results are ignored.
            it?.let(::transactionSuccess)
        }
        ccmsCardVm.failurePaymentInvoice.observe(this, getPaymentFailureInvoiceListObs())
        ccmsCardVm.failurePaymentSocketTimeOutError.observe(this, getFailurePaymentSocketTimeoutObs())
        ccmsCardVm.successPayment.observe(this) {
            val bundle = Bundle()
            bundle.putString("0", getString(R.string.ccms_debit_card_title))
            bundle.putString("1", getString(R.string.ccms_request_success_message))
            bundle.putString("4", getString(R.string.ccms_back_to_cards))
            bundle.putString("2", "CARD_LIST")
            bundle.putInt("3", R.drawable.ic_success)
            route("ACTION_SUCCESS", bundle)
            finish()
        }
        ccmsCardVm.failurePayment.observe(this, getPaymentFailureObs())
        ccmsCardVm.error.observe(this, getErrorObs())
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Sends the map given to this callback, which shadows the activity's requestData field.
        ccmsCardVm.applyDebitCard(requestData)
    }
}
