/*
 * Applies for a debit card through a generic form. Submitting asks for authentication, and
 * onAuthenticated books a payment with mode BOOK_CCMS_CARD_STATUS_CHANGE. The booking-success
 * observer then sends the activity's requestData, now with the bookingId, to
 * CCMSCardVm.applyDebitCard, so the apply call always follows a successful booking. A success from
 * the card view model routes to ACTION_SUCCESS and closes this activity, while failures and errors
 * from either view model show dialogs.
 */
package com.dalbetra.banksmart.android.ccms.apply_debit_card

import android.os.Bundle
import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject
import com.dalbetra.banksmart.android.core.R

class ApplyDebitCardActivity : GenericFormActivity() {

    private val bookVm: BookPaymentVm by inject()
    private val ccmsCardVm: CCMSCardVm by inject()

    override var formCode = "CCMS_APPLY_DEBIT_CARD"

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.ccms_debit_card_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFormFields(mapOf())
    }

    override fun setupObservers() {
        bookVm.loading.observe(this, getLoadingObs())
        bookVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it?.message)
        }
        bookVm.bookPaymentSuccess.observe(this) {
            // The bookingId goes into the same requestData map that applyDebitCard receives on the
            // next line.
            requestData["bookingId"] = it.bookingId
            ccmsCardVm.applyDebitCard(requestData)
        }

        ccmsCardVm.loading.observe(this, getLoadingObs())
        // applyDebitCard answers through processPaymentResponse (successPayment, failurePayment)
        ccmsCardVm.successPayment.observe(this) {
            val bundle = Bundle()
            bundle.putString("0", getString(R.string.ccms_debit_card_title))
            bundle.putString("1", getString(R.string.ccms_request_success_message))
            bundle.putString("4", getString(R.string.ccms_back_to_cards))
            bundle.putString("2", "CCMS_CARDS")
            bundle.putInt("3", R.drawable.ic_success)
            // The success bundle is keyed by the strings "0" to "4"; here "2" holds CCMS_CARDS,
            // where CcmsDebitCardRequestActivity puts CARD_LIST.
            route("ACTION_SUCCESS", bundle)
            finish()
        }
        ccmsCardVm.failurePayment.observe(this, getPaymentFailureObs())
        ccmsCardVm.error.observe(this) {
            NotificationUtils.errorDialog(this, it?.message)
        }
    }

    /**
     * Submitting the form only starts authentication; the booking itself begins in
     * onAuthenticated.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) =
        authenticate()

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // "type" is written to the activity's own requestData, which applyDebitCard sends later,
        // while bookPayment gets the parameter of the same name that shadows that field.
        this.requestData["type"] = "debit"
        bookVm.bookPayment(
            BookPaymentMode.BOOK_CCMS_CARD_STATUS_CHANGE.value,
            requestData
        )
    }
}
