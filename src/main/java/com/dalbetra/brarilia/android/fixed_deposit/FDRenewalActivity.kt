/*
 * Drives the fixed deposit renewal form. It reads an account number from the launch intent, asks
 * the view model for that deposit's renewal status, and prefills the form from the answer. If the
 * status cannot be fetched, the screen closes. On submission, the confirmation rows are saved and
 * a renewal booking is requested. When the booking succeeds, its bookingId is added to requestData
 * and the base flow continues; onAuthenticated then sends the renewal request. Payment results,
 * invoices, an invalid PIN and socket timeouts are shown through the observers.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

class FDRenewalActivity : GenericFormActivity() {

    private val fixedDepositTransferVm: FixedDepositTransferVm by inject()

    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Holds the confirmation rows until the booking success callback passes them to the base
     * implementation.
     */
    private var confirmationModels = mutableListOf<ConfirmationModel>()
    /**
     * Stays a default object until the renewal status arrives; setFormFields reads it only after
     * that.
     */
    private var fdRenewalApi = FDRenewalApi()
    /**
     * Changes only when the intent carries a non-empty "accountNumber"; it is sent with the status
     * request and used as the fallback account field.
     */
    private var accountNumber = ""

    /**
     * The LinkedHashMap keeps the field order accountNumber, tenure, amount. If the status returns
     * an empty fdAccountNumber, the account number from the intent is used instead; for example,
     * "" from the status and "X" from the intent prefill "X".
     */
    private fun setFormFields() {
        formCode = "FD_RENEWAL"
        formFields = LinkedHashMap<String, Any?>().also {
            it.put(
                "accountNumber",
                fdRenewalApi.fdAccountNumber
                    .let {
                        if (it.isEmpty()) {
                            accountNumber
                        } else {
                            it
                        }
                    })
            it.put("tenure", fdRenewalApi.tenure)
            it.put("amount", fdRenewalApi.amount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(fixedDepositTransferVm)
        // This local map shadows the inherited requestData and is only used to read launch
        // arguments; it stays empty if the intent has no "data" bundle.
        var requestData: Map<String, Any> = HashMap()
        val bundleExtra = intent.getBundleExtra("data")
        if (bundleExtra != null) {
            // Expects a serializable Map stored under "data" inside the bundle extra that is also
            // named "data".
            requestData = bundleExtra.getSerializable("data") as Map<String, Any>
        }
        // A key that is present but empty leaves accountNumber unchanged.
        if (requestData.containsKey("accountNumber")) {
            if (requestData["accountNumber"].toString().isNotEmpty()) {
                accountNumber = requestData["accountNumber"].toString()
            }
        }
        // The status result reaches fdRenewalStatusSuccess or fdRenewalStatusFailure, and the form
        // is filled only from the success observer.
        fixedDepositTransferVm.getFdRenewalStatus(
            mutableMapOf<String, Any>().also {
                it["fdAccountNumber"] = accountNumber
            }
        )
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        // Books the renewal under the mode string "BOOK_FIXED_DEPOSIT_RENEWAL" using the inherited
        // requestData the form has built.
        bookPaymentVm.bookPayment("BOOK_FIXED_DEPOSIT_RENEWAL", requestData)
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)

        bookPaymentVm.bookPaymentSuccess.observe(this) { api ->
            requestData["bookingId"] = api.bookingId
            // Calls the base implementation so the booking is not repeated, passing the rows saved
            // before the booking was requested.
            super.onFormFieldRequestParameterManaged(confirmationModels)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }

        fixedDepositTransferVm.loading.observe(this, loadingObs)

        fixedDepositTransferVm.successPayment.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it!!.message)
        }

        fixedDepositTransferVm.failurePayment.observe(this) {
            NotificationUtils.errorDialog(this, it!!.message)
        }

        fixedDepositTransferVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)

        fixedDepositTransferVm.successPaymentInvoice.observe(
            this,
            paymentSuccessInvoiceListObs
        )

        fixedDepositTransferVm.failurePaymentInvoice.observe(
            this,
            paymentFailureInvoiceListObs
        )

        // Only this screen observes the socket-timeout failure; the double deposit screen has no
        // observer for it.
        fixedDepositTransferVm.failurePaymentSocketTimeOutError.observe(
            this,
            failurePaymentSocketTimeoutObs
        )

        fixedDepositTransferVm.fdRenewalStatusSuccess.observe(this) { api ->
            fdRenewalApi = api
            // Form fields are set only after the status arrives, so the form cannot be prefilled
            // before then.
            setFormFields()
        }

        fixedDepositTransferVm.fdRenewalStatusFailure.observe(this) {
            // A status failure shows an error and closes the activity, so the form is never used
            // without renewal data.
            NotificationUtils.errorDialogFinishActivity(this, it)
        }

    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.cr_label_fixed_deposit_renewal)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Sends the renewal with the map supplied by the authenticated base flow, which by then
        // includes bookingId.
        fixedDepositTransferVm.fdRenewalRequest(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }
}
