/*
 * Variant of the cheque-stop form that books the payment before confirmation and authenticates in
 * a separate screen. When the form parameters are ready, the confirmation rows are saved and a
 * booking is requested. A successful booking adds bookingId to requestData and only then shows the
 * confirmation. authenticate opens ContainerActivity with the authentication fragment, and
 * onAuthenticated sends the map it receives to the inherited chequeStopVm.
 */
package com.dalbetra.brarilia.android.digital_banking.chequestop

import android.content.Intent
import android.os.Bundle

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.digital_banking.R

import org.koin.android.ext.android.inject

class ChequeStopWithBookingFormActivity : ChequeStopFormActivity() {
    private val bookPaymentVm by inject<BookPaymentVm>()
    /**
     * Kept between the booking request and its result, because the booking observer needs these
     * rows to show the confirmation.
     */
    private var confirmationModels: MutableList<ConfirmationModel> = mutableListOf()

    override fun authenticate() {
        // Request code 2 tags the result returned by the authentication screen.
        startActivityForResult(Intent(this, ContainerActivity::class.java).apply {
            putExtra("data", Bundle().apply {
                putString("title", getString(R.string.fe_di_title_authentication))
                putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
            })
        }, 2)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        with(confirmationModels) {
            // Cleared first so a repeated submit does not add the rows twice.
            clear()
            addAll(listConfirmationData)
        }
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CHEQUE_STOP.value, requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The map goes to the view model as received, without the amount-to-chequeAmount rename
        // done in the parent's authenticate.
        chequeStopVm.chequeStop(requestData)
    }

    override fun setupObservers() {
        // Calling super keeps the parent's cheque-stop observers registered. Both view models feed
        // the same loadingObs.
        super.setupObservers()
        with(bookPaymentVm) {
            loading.observe(this@ChequeStopWithBookingFormActivity, loadingObs)
            bookPaymentSuccess.observe(this@ChequeStopWithBookingFormActivity) {
                requestData["bookingId"] = it.bookingId
                // This super call reaches the two-argument method inherited from
                // GenericFormActivity, not the one-argument override above, so the booking is not
                // requested again.
                super.onFormFieldRequestParameterManaged(getString(R.string.label_confirmation), confirmationModels)
            }
            bookPaymentFailure.observe(this@ChequeStopWithBookingFormActivity) {
                NotificationUtils.errorDialog(this@ChequeStopWithBookingFormActivity, it.message)
            }
        }
    }
}
