/*
 * Cash-pickup edit form on top of GenericFormActivity, with form code EDIT_REMITTANCE and
 * paymentType "C". When the form yields its confirmation entries, it first books the payment
 * through BookPaymentVm and holds the entries. Only on booking success does it put the returned
 * bookingId into requestData and resume the base confirmation flow. After authentication,
 * remitVm.remitEditCollector submits the edit, and remitVm's LiveData drive the inherited
 * observers. So the order is book, then confirm, then authenticate, then submit.
 */
package com.dalbetra.brarilia.android.remit.iremit

import android.os.Bundle

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.remit.R
import com.dalbetra.brarilia.android.remit.RemitVm

import org.koin.android.ext.android.inject

open class EditRemittanceCashPickupActivity : GenericFormActivity() {

    private val remitVm by inject<RemitVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()

    /**
     * Carries the entries from onFormFieldRequestParameterManaged to the booking-success callback;
     * it is cleared and refilled on each submission so repeats don't pile up.
     */
    private var confirmationModels = mutableListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFormFieldData()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        // Drops the fourth entry, which needs at least four entries, or removeAt throws
        // IndexOutOfBoundsException.
        confirmationModels.removeAt(3)
        // The base implementation is deliberately not called here; it runs later from
        // bookPaymentSuccess, so confirmation only proceeds once a booking exists.
        bookPaymentVm.bookPayment(BookPaymentMode.EDIT_REMIT_BOOK.value, requestData)
    }

    /**
     * Called from onCreate right after super.onCreate; it is open so subclasses can supply a
     * different form code or parameters.
     */
    protected open fun setFormFieldData() {
        val formParamMap = LinkedHashMap<String, Any>().apply {
            put("paymentType", "C")
        }
        formCode = "EDIT_REMITTANCE"
        formFields = formParamMap
    }

    override fun setupObservers() {
        with(remitVm) {
            loading.observe(this@EditRemittanceCashPickupActivity, loadingObs)
            successPayment.observe(this@EditRemittanceCashPickupActivity, paymentSuccessObs)
            failurePayment.observe(this@EditRemittanceCashPickupActivity, paymentFailureObs)
            invalidTxnPinLive.observe(this@EditRemittanceCashPickupActivity, invalidTxnPinObs)
            failurePaymentSocketTimeOutError.observe(this@EditRemittanceCashPickupActivity, failurePaymentSocketTimeoutObs)
            successPaymentInvoice.observe(this@EditRemittanceCashPickupActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@EditRemittanceCashPickupActivity, paymentFailureInvoiceListObs)
        }
        with(bookPaymentVm) {
            loading.observe(this@EditRemittanceCashPickupActivity, loadingObs)
            bookPaymentSuccess.observe(this@EditRemittanceCashPickupActivity) {
                // The bookingId is written before the base flow resumes, so the request later
                // passed to onAuthenticated includes it.
                requestData["bookingId"] = it.bookingId
                // Once booked, continue the default flow with the saved confirmation entries
                super.onFormFieldRequestParameterManaged(confirmationModels)
            }
            bookPaymentFailure.observe(this@EditRemittanceCashPickupActivity) {
                // On booking failure only a dialog is shown; the saved entries stay, and the flow
                // does not continue until the form is submitted again.
                NotificationUtils.errorDialog(this@EditRemittanceCashPickupActivity, it.message)
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        remitVm.remitEditCollector(requestData)
    }

    override fun setupEventListeners() {
        with(mBinding) {
            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
                super.onBackPressed()
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.remit_title_edit_cash_pick_up_remittance)
    }
}
