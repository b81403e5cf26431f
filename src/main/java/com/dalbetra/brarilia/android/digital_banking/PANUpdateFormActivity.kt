/*
 * Runs a PAN update form through the same book-then-submit sequence. Submitted confirmation rows
 * are kept, a BOOK_UPDATE_PAN booking is requested with requestData, and on booking success the
 * bookingId is written into requestData and the rows go to the base class's confirmation handling.
 * After authentication, onAuthenticated sends the UPDATE_PAN call, and the observers map its
 * outcomes to dialogs or base-class handlers. It adds no rows of its own and only sets the page
 * title.
 */
package com.dalbetra.brarilia.android.digital_banking

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.GenericApiCallVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

class PANUpdateFormActivity : GenericFormActivity() {
    private val genericApiCallVm: GenericApiCallVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    private var confirmationModelList = mutableListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "UPDATE_PAN"
        setFormFields(HashMap())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Cleared first so a resubmission replaces the previous rows instead of extending them.
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)

        // The booking mode string comes from the BookPaymentMode value, not a literal.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_UPDATE_PAN.value, requestData)
    }

    override fun setupEventListeners() {
        // not implemented
    }

    override fun setupObservers() {
        bookPaymentVm.apply {
            loading.observe(this@PANUpdateFormActivity, loadingObs)

            bookPaymentSuccess.observe(this@PANUpdateFormActivity) {
                requestData["bookingId"] = it.bookingId
                // super skips this override, so the rows reach base confirmation handling without
                // booking again.
                super.onFormFieldRequestParameterManaged(confirmationModelList)
            }

            bookPaymentFailure.observe(this@PANUpdateFormActivity) {
                NotificationUtils.errorDialog(this@PANUpdateFormActivity, it.message)
            }
        }

        genericApiCallVm.apply {
            loading.observe(this@PANUpdateFormActivity, loadingObs)

            successPayment.observe(this@PANUpdateFormActivity) {
                NotificationUtils.successDialogActivityFinish(
                    this@PANUpdateFormActivity,
                    it!!.message
                )
            }

            failurePayment.observe(this@PANUpdateFormActivity) {
                NotificationUtils.errorDialog(this@PANUpdateFormActivity, it!!.message)
            }

            invalidTxnPinLive.observe(
                this@PANUpdateFormActivity,
                invalidTxnPinObs
            )

            successPaymentInvoice.observe(
                this@PANUpdateFormActivity,
                paymentSuccessInvoiceListObs
            )

            failurePaymentInvoice.observe(
                this@PANUpdateFormActivity,
                paymentFailureInvoiceListObs
            )

            failurePaymentSocketTimeOutError.observe(
                this@PANUpdateFormActivity,
                failurePaymentSocketTimeoutObs
            )
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Plain apiCall, not the refresh-accounts-and-balance variant used by the OD link form.
        genericApiCallVm.apiCall("UPDATE_PAN", requestData)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.fe_di_title_update_pan)
    }

}
