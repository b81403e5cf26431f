/*
 * Runs the Khanepani bill payment form, using the bill map produced by the inquiry screen as its
 * prefilled fields. A submission first books the payment through BookPaymentVm. On booking
 * success, the bookingId is added to requestData and bill details are appended to the
 * confirmations before they go to the superclass. After authentication, khanepaniVm.billPayment
 * sends the final request. The confirmations list is shared between submission and booking
 * success, and both view models report through the same loading observer.
 */
package com.dalbetra.banksmart.android.appcore.components.khanepani

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.khanepani.KhanepaniVm
import org.koin.android.ext.android.inject
import com.dalbetra.manjushreefinance.R

class KhanepaniBillPaymentActivity : GenericFormActivity() {

    private val khanepaniVm: KhanepaniVm by inject()
    protected val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Filled in two steps: first from the form's confirmations on submission, then with the bill
     * detail entries once booking succeeds.
     */
    private val confirmations = arrayListOf<ConfirmationModel>()
    /**
     * Stays empty if no "data" extra arrives; the activity then finishes.
     */
    private var billData: Map<String, Any> = mapOf();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(khanepaniVm)

        if (intent.hasExtra("data")) {
            // The !! throws if the "data" extra is not a bundle. The cast is unchecked, so a wrong
            // map type only fails when a value is used.
            billData = intent.getBundleExtra("data")!!.getSerializable("data") as Map<String, Any>

            formCode = "KHANEPANI_BILL_PAYMENT"
            // Prefills the form with the bill values, such as customerName and payableAmount.
            formFields = billData
        } else {
            NotificationUtils.showErrorInfo(this, getString(R.string.please_check_form_data))
            // Without bill data there is nothing to pay, so the screen closes after the error
            // message.
            finish()
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Clearing first keeps a repeated submission from stacking the previous run's entries,
        // including the five added in onBookingSuccess.
        confirmations.clear()
        confirmations.addAll(listConfirmationData)
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_KHANEPANI.value, requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Receives the request map passed in after authentication, which is the map whose
        // bookingId was set in onBookingSuccess.
        khanepaniVm.billPayment(requestData);
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(this::navigateBack)
    }

    override fun setupObservers() {
        khanepaniVm.loading.observe(this, loadingObs)
        khanepaniVm.successPayment.observe(this, paymentSuccessObs)
        khanepaniVm.failurePayment.observe(this, paymentFailureObs)
        khanepaniVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        khanepaniVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        khanepaniVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        khanepaniVm.failurePaymentSocketTimeOutError.observe(
            this, failurePaymentSocketTimeoutObs
        )

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, ::onBookingSuccess)
        bookPaymentVm.bookPaymentFailure.observe(this, ::showError)

    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.khanepani_bill_payment)
    }

    override fun txnLimit(formCode: String) {
        val intent = Intent(this, TxnLimitActivity::class.java)
        // Always uses the fixed code "KHANEPANI"; the formCode parameter is not read.
        intent.putExtra("code", "KHANEPANI")
        intent.putExtra("pageTitle", getString(R.string.khanepani_bill_payment))
        startActivity(intent)
    }

    private fun onBookingSuccess(api: BookPaymentDetailsApi?) {
        // The !! throws on a null booking result. The bookingId is placed on requestData before
        // the confirmations are passed on.
        requestData["bookingId"] = api!!.bookingId

        // A key missing from billData is shown as the text "null".
        confirmations.add(ConfirmationModel(resources.getString(R.string.label_customer_name), billData["customerName"].toString()))
        confirmations.add(ConfirmationModel(resources.getString(R.string.label_meter_number), billData["meterNo"].toString()))
        confirmations.add(ConfirmationModel(resources.getString(R.string.label_mobile_number), billData["mobileNumber"].toString()))
        confirmations.add(ConfirmationModel(resources.getString(R.string.label_address), billData["address"].toString()))
        confirmations.add(ConfirmationModel(resources.getString(R.string.label_service_charge), billData["serviceCharge"].toString()))
        // Calls the superclass version directly, because this class's override would start another
        // booking and loop.
        super.onFormFieldRequestParameterManaged(confirmations)

    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    private fun showError(model: ApiModel?) {
        // A null failure value makes the !! throw instead of showing a dialog.
        NotificationUtils.errorDialog(this, model!!.message)
    }
}
