/*
 * Runs the ATM card capture form in two stages. When the generic form has gathered its request
 * parameters, a payment is booked in the ATM card capture mode, and the returned booking id is
 * added to requestData before authentication starts. After authentication, the capture view model
 * is called with the request data. Success shows a dialog that closes the screen, while a failure
 * from either view model shows an error dialog and leaves the form open. Both view models feed the
 * same loading observer.
 */
package com.dalbetra.brarilia.android.card.atm_card_capture

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.vm.atm_card_capture.ATMCardCaptureVm
import org.koin.android.ext.android.inject

class ATMCardCaptureActivity : GenericFormActivity() {

    private val bookPaymentVm: BookPaymentVm by inject()

    private val atmCardCaptureVm: ATMCardCaptureVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fixed code CARD_CAPTURE identifies this form to the generic form base, and the field
        // map starts empty.
        this.formCode = "CARD_CAPTURE"
        this.formFields = hashMapOf()
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            // The booking id has to be in requestData before authenticating, because the capture
            // call after authentication is made with the request data.
            requestData["bookingId"] = it.bookingId
            super.authenticate()
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        atmCardCaptureVm.loading.observe(this, loadingObs)
        atmCardCaptureVm.cardCaptureSuccess.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it.message)
        }
        atmCardCaptureVm.cardCaptureFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.fe_card_title_atm_card_capture)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        atmCardCaptureVm.atmCardCapture(requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The confirmation list is not used here. Booking starts from requestData alone, and the
        // rest of the flow waits on bookPaymentSuccess.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_ATM_CARD_CAPTURE.value, requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }
}
