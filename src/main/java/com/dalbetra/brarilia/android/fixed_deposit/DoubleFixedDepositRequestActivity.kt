/*
 * Drives the double fixed deposit form, which must book a payment before the generic form flow may
 * continue. When the base class reports the confirmation rows, they are saved and a booking is
 * requested, optionally after the user accepts a terms dialog. When the booking succeeds, its
 * bookingId is put into requestData and the saved rows are passed to the base implementation. This
 * continues the generic flow up to authentication, and onAuthenticated then sends the deposit
 * request. Results from both view models come back through the LiveData observers, which show
 * dialogs.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

class DoubleFixedDepositRequestActivity : GenericFormActivity() {

    private val fixedDepositTransferVm: FixedDepositTransferVm by inject()

    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Keeps the confirmation rows between onFormFieldRequestParameterManaged and the booking
     * success callback, which receives only the booking result.
     */
    private val confirmationModelList = mutableListOf<ConfirmationModel>()

    /**
     * Shows the policy keyed "DOUBLE_FD_POLICY"; only accepting it triggers the booking, so
     * nothing is booked until the user agrees.
     */
    private fun showTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            "DOUBLE_FD_POLICY",
            "Notice",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    bookPaymentVm.bookPayment(
                        BookPaymentMode.DOUBLE_FIXED_DEPOSIT_BOOK.value,
                        requestData
                    )
                }

                // Rejecting does nothing, so the user stays on the form without a booking.
                override fun reject() {

                }

            })
            .showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(fixedDepositTransferVm)
        // The form code selects which generic form is loaded; the empty formFields map means no
        // values are prefilled.
        formCode = "DOUBLE_FIXED_DEPOSIT"
        formFields = HashMap()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Clearing first stops rows from an earlier submission from piling up when the user
        // submits again.
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)
        // The configuration flag chooses whether the terms dialog comes between confirmation and
        // booking; both branches book with the same mode and requestData.
        if (ApplicationConfiguration.showTermsAndConditionInDoubleFd) {
            showTermsAndCondition()
        } else {
            bookPaymentVm.bookPayment(
                BookPaymentMode.DOUBLE_FIXED_DEPOSIT_BOOK.value,
                requestData
            )
        }
    }

    override fun setupObservers() {

        fixedDepositTransferVm.loading.observe(this, loadingObs)

        fixedDepositTransferVm.successPayment.observe(this) {
            // A successful deposit shows a dialog that finishes the activity; a failure at 134
            // shows a dialog and leaves the form open.
            NotificationUtils.successDialogActivityFinish(this, it!!.message)
        }

        fixedDepositTransferVm.failurePayment.observe(this) {
            NotificationUtils.errorDialog(this, it!!.message)
        }

        fixedDepositTransferVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)

        fixedDepositTransferVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)

        fixedDepositTransferVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)

        bookPaymentVm.loading.observe(this, loadingObs)

        bookPaymentVm.bookPaymentSuccess.observe(this) { api ->
            requestData["bookingId"] = api.bookingId
            // Calls the base implementation directly, which skips this override so the booking is
            // not requested again, and continues the generic flow with bookingId now in
            // requestData.
            super.onFormFieldRequestParameterManaged(confirmationModelList)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }

    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_double_fixed_deposit)
    }

    /**
     * Reached only after the base flow has authenticated the user; it receives the request map
     * built by that flow, including bookingId.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        fixedDepositTransferVm.doubleFixedDepositRequest(requestData)
    }

    override fun setupEventListeners() {
        // The toolbar's navigation icon behaves like the system back button.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }


}
