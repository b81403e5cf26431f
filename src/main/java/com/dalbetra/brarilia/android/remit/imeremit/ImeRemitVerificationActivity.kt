/*
 * Second step of the IME remit flow: reads the verified PIN details passed under "data", shows the
 * "IME_REMIT_VERIFICATION" form, books the payment, then pays it. When the form finishes, the
 * confirmation rows are extended with the PIN details and a booking request is sent with the PIN.
 * Only after booking succeeds does the parent's confirmation step receive the saved rows, with the
 * booking id added to requestData. After authentication, imeRemitVm makes the collector payment,
 * and its observers show an invoice, a success dialog or the failure handling.
 */
package com.dalbetra.brarilia.android.remit.imeremit

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.remit.R
import org.koin.android.ext.android.inject

class ImeRemitVerificationActivity : GenericFormActivity() {

    private val imeRemitVm: ImeRemitVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Stays empty unless the passed details carry a non-empty PIN, and this is the value sent as
     * "pinNo".
     */
    private var pinNo = ""
    /**
     * Keeps the rows between sending the booking request and its success callback, which hands
     * them on.
     */
    private val finalListConfirmationData: MutableList<ConfirmationModel> = arrayListOf()
    private var imePinVerificationApi = ImePinVerificationApi()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            // The details come from a Bundle extra named "data" that holds a parcelable also keyed
            // "data".
            imePinVerificationApi = intent.getBundleExtra("data")!!.getParcelable("data")!!
            if (imePinVerificationApi.pinNo.isNotEmpty())
                pinNo = imePinVerificationApi.pinNo
            formCode = "IME_REMIT_VERIFICATION"
            setFormFields(HashMap())
        } else {
            // Without the extra there are no details to show or book, so the screen closes.
            finish()
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Cleared first so that finishing the form again does not append a second set of PIN rows.
        finalListConfirmationData.clear()
        finalListConfirmationData.addAll(listConfirmationData)
        finalListConfirmationData.add(
            ConfirmationModel(
                resources.getString(R.string.label_mtcn_control_no),
                imePinVerificationApi.pinNo
            )
        )
        finalListConfirmationData.add(
            ConfirmationModel(
                resources.getString(R.string.label_sender_name),
                imePinVerificationApi.senderFullName
            )
        )
        finalListConfirmationData.add(
            ConfirmationModel(
                resources.getString(R.string.label_receiver_name),
                imePinVerificationApi.receiverFullName
            )
        )
        finalListConfirmationData.add(
            ConfirmationModel(
                resources.getString(R.string.label_receiver_mobile_number),
                imePinVerificationApi.receiverContactNo
            )
        )
        finalListConfirmationData.add(
            ConfirmationModel(
                resources.getString(R.string.label_amount_to_be_received),
                resources.getString(R.string.label_npr) + " " + imePinVerificationApi.payoutAmount
            )
        )
        // Booking runs before confirmation, because the parent's step is called only from the
        // booking success observer below.
        requestData["pinNo"] = pinNo
        bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_IME_REMIT.value, requestData
        )
    }

    override fun setupObservers() {
        imeRemitVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            // The booking id is stored before the parent's confirmation step runs with the saved
            // rows.
            requestData["bookingId"] = it.bookingId
            super.onFormFieldRequestParameterManaged(finalListConfirmationData)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        imeRemitVm.invalidTxnPinLive.observe(this, getInvalidTxnPinObs())
        imeRemitVm.successPaymentInvoice.observe(this) {
            transactionSuccess(it!!)
        }
        imeRemitVm.failurePaymentInvoice.observe(this, getPaymentFailureInvoiceListObs())
        imeRemitVm.failurePaymentSocketTimeOutError.observe(
            this, getFailurePaymentSocketTimeoutObs()
        )
        imeRemitVm.successPayment.observe(this) {
            NotificationUtils.successDialogOpenActivity(this, it!!.message, dashboardHomePage())
        }
        imeRemitVm.failurePayment.observe(this, getPaymentFailureObs())
    }

    /**
     * Receives the request data after the user authenticates, and the payment outcome then arrives
     * through the imeRemitVm observers above.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        imeRemitVm.imeRemitCollectorPayment(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_ime_remit)
    }
}
