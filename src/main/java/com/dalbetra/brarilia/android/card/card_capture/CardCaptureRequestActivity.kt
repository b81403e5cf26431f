/*
 * Drives the card-capture form as a two-step flow. Once the form's confirmation data is handled,
 * it books a payment in BOOK_ATM_CARD_CAPTURE mode. A successful booking stores its bookingId in
 * requestData and starts authentication. After authentication, the request data goes to
 * ATMCardCaptureVm for the capture. Both view models feed the same loading observer. A failure at
 * either step shows an error dialog, and capture success shows a dialog that finishes the
 * activity.
 */
package com.dalbetra.brarilia.android.card.card_capture

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.vm.atm_card_capture.ATMCardCaptureVm
import org.koin.android.ext.android.inject

class CardCaptureRequestActivity : GenericFormActivity() {

	private val bookPaymentVm by inject<BookPaymentVm>()
	private val atmCardCaptureVm by inject<ATMCardCaptureVm>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		formCode = "CARD_CAPTURE"
		formFields = hashMapOf()
	}

	override fun setupObservers() {
		bookPaymentVm.loading.observe(this, loadingObs)
		bookPaymentVm.bookPaymentSuccess.observe(this) {
			// The booking id is written into requestData before authenticate() is called, so it is
			// present when authentication begins.
			requestData["bookingId"] = it.bookingId
			authenticate()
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

	/**
	 * This is the second step, reached only through the authenticate() call in the booking-success
	 * observer.
	 */
	override fun onAuthenticated(requestData: Map<String, Any>) {
		atmCardCaptureVm.atmCardCapture(requestData)
	}

	override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
		bookPaymentVm.bookPayment(BookPaymentMode.BOOK_ATM_CARD_CAPTURE.value, requestData)
	}

	override fun setupViews() {
		mBinding.toolbarMain.pageTitle.setText(R.string.label_report_card_capture)
	}
}
