/*
 * Runs an offline bill payment as a form screen in three stages: a terms sheet, a booking request,
 * then authentication and the payment itself. When the form's confirmation data is ready, the
 * screen stores it and shows the terms. Accepting books the payment through BookPaymentVm. The
 * booking success puts the returned bookingId into requestData before handing the stored
 * confirmation list to the base class. onAuthenticated then sends the request data to
 * NeaVm.offlineBillPayment, whose results reach the observers registered in setupObservers.
 */
package com.dalbetra.brarilia.android.nea

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm

import org.koin.java.KoinJavaComponent

class NeaOfflineBillPaymentActivity : GenericFormActivity() {

    /**
     * Resolved from Koin when the activity is constructed, so both view models exist before
     * onCreate runs.
     */
    private val neaVm : NeaVm = KoinJavaComponent.get(NeaVm::class.java)
    private val bookPaymentVm : BookPaymentVm = KoinJavaComponent.get(BookPaymentVm::class.java)
    /**
     * Filled before the terms sheet opens and read by the booking observer afterwards, so it must
     * outlive the sheet and the network call.
     */
    private val confirmationModels = arrayListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers neaVm with this activity's lifecycle so it receives the lifecycle callbacks.
        lifecycle.addObserver(neaVm)
        formCode = "NEA_OFFLINE"
        formFields = hashMapOf()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.nea_missed_call_subscription)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        // loadingObs is shared by both view models, so either one's loading value drives the same
        // indicator.
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, neaPaymentBookingObs)
        bookPaymentVm.bookPaymentFailure.observe(this, paymentFailureObs)

        with(neaVm) {
            loading.observe(this@NeaOfflineBillPaymentActivity, loadingObs)
            error.observe(this@NeaOfflineBillPaymentActivity, errorObs)
            successPayment.observe(this@NeaOfflineBillPaymentActivity, neaOfflineBillPaymentSuccessObs)
            failurePayment.observe(this@NeaOfflineBillPaymentActivity, paymentFailureObs)
            invalidTxnPinLive.observe(this@NeaOfflineBillPaymentActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(this@NeaOfflineBillPaymentActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@NeaOfflineBillPaymentActivity, paymentFailureInvoiceListObs)
        }
    }

    /**
     * Observers are property initializers, so they exist from construction and are ready whenever
     * setupObservers runs.
     */
    private val neaOfflineBillPaymentSuccessObs = Observer<ApiModel?> {
        NotificationUtils.successDialogActivityFinish(this@NeaOfflineBillPaymentActivity, it?.message)
    }

    private val neaPaymentBookingObs = Observer<BookPaymentDetailsApi> {
        // Writing bookingId into the shared request map means the data passed on to the base flow
        // includes this booking.
        requestData["bookingId"] = it.bookingId
        // Calls the base version explicitly, because calling the override would reopen the terms
        // sheet and book again in an endless loop.
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }

    override fun onFormFieldAdded() {
        mBinding.container.isVisible = true
        mBinding.container.addView(buildForm())
    }

    /**
     * requestData is sent unchanged; any bookingId was already put into the form's map by
     * neaPaymentBookingObs.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        neaVm.offlineBillPayment(requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Cleared first, so a repeated submission replaces the previous list instead of appending
        // to it.
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        with(HtmlTermsAndConditionsBottomSheetDialog(
            "NEA_OFFLINE_POLICY", object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    bookPaymentVm.bookPayment(BookPaymentMode.BOOK_NEA_OFFLINE_PAYMENT.value, requestData)
                }

                override fun reject() {
                }
            })) {
            // showNow commits the sheet's transaction at once rather than queueing it.
            showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
        }
    }
}
