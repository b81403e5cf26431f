/*
 * Collects the OTP for a merchant payment, submits it together with the payment data passed from
 * the previous screen, and opens a receipt on success. onCreate attaches MerchantPaymentVm to the
 * lifecycle and reads the request map from the intent's "data" bundle. The submit button copies
 * that map, adds the typed OTP as txnPassword and calls makePayment. setupObservers links the view
 * model's LiveData to handlers inherited from OTPActivity, and transactionSuccess turns a
 * successful response into a receipt bundle for the success screen.
 */
package com.dalbetra.brarilia.android.fund_transfer.payment_otp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm
import org.koin.android.ext.android.inject

open class PaymentOtpActivity : OTPActivity() {
    /**
     * Holds the request map from the launching screen; it is assigned only when the intent carries
     * a "data" extra.
     */
    protected lateinit var data: Map<*, *>

    private val merchantPaymentVm: MerchantPaymentVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        this.lifecycle.addObserver(merchantPaymentVm)

        if (intent.hasExtra("data")) {
            this.data = intent.getBundleExtra("data")?.getSerializable("data") as Map<*, *>
        } else {
            finish()
        }
    }

    override fun setupViews() {
        this@PaymentOtpActivity.mBinding.toolbar.pageTitle.text = getString(R.string.payment_mobile_verification)
        this@PaymentOtpActivity.handleCurvedToolBar(mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar)
    }

    override fun setupEventListeners() {
        this.mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        this.mBinding.btnCancel.setOnClickListener { finish() }
        this.mBinding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any edit to the OTP field clears and hides the previous error message.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@PaymentOtpActivity.mBinding.tvOTPError.text = ""
                this@PaymentOtpActivity.mBinding.tvOTPError.visibility = View.GONE
            }

        })
        this@PaymentOtpActivity.mBinding.btnSubmit.setOnClickListener {
            if (this@PaymentOtpActivity.validateOtp()) {
                hideKeyboard()
                // The copy keeps txnPassword out of data, which transactionSuccess later reuses to
                // build the receipt.
                val paymentBody = data.toMutableMap() as MutableMap<String, Any>
                paymentBody["txnPassword"] = this@PaymentOtpActivity.mBinding.etOtp.text.toString()
                merchantPaymentVm.makePayment(paymentBody)
            }
        }
    }

    /**
     * Each view model stream is routed to a handler from OTPActivity; for example,
     * invalidTxnPinLive drives invalidTxnPinObs.
     */
    override fun setupObservers() {
        super.setupObservers()
        merchantPaymentVm.loading.observe(this, loadingObs)
        merchantPaymentVm.error.observe(this, errorObs)
        merchantPaymentVm.successPayment.observe(this, this@PaymentOtpActivity.paymentSuccessObs)
        merchantPaymentVm.failurePayment.observe(this, this@PaymentOtpActivity.paymentFailureObs)
        merchantPaymentVm.successPaymentInvoice.observe(this, this@PaymentOtpActivity.paymentSuccessInvoiceListObs)
        merchantPaymentVm.failurePaymentInvoice.observe(this, this@PaymentOtpActivity.paymentFailureInvoiceListObs)
        merchantPaymentVm.invalidTxnPinLive.observe(this, this@PaymentOtpActivity.invalidTxnPinObs)
        merchantPaymentVm.failurePaymentSocketTimeOutError.observe(this, this@PaymentOtpActivity.failurePaymentSocketTimeoutObs)
    }

    override fun transactionSuccess(apiModel: ApiModel) {
        var receiptMap: HashMap<String, Any?> = HashMap()
        // The receipt is built on the original request map itself
        receiptMap = data as HashMap<String, Any?>
        // The response's description, invoices and IDs are added next to the request fields.
        receiptMap["invoice_description"] = apiModel.message
        receiptMap["invoiceList"] = apiModel.invoice
        // The !! throws if the response carries no recentPaymentId.
        receiptMap["recentPaymentId"] = apiModel.recentPaymentId!!
        // amount and merchantName are rewritten as strings, so a numeric amount of 500 becomes
        // "500".
        receiptMap["amount"] = data["amount"].toString()
        receiptMap["merchantName"] = data["merchantName"].toString()
        receiptMap["invoiceId"] = apiModel.invoiceId
        val receiptBundle = Bundle().apply {
            putSerializable("data", receiptMap)
        }

        // The receipt travels under the "data" key, the same key this screen reads on entry, to
        // the activity registered for "TRANSACTION_SUCCESS_NEW".
        Router.getInstance(this, receiptBundle).upTo(ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS_NEW"))
    }

    /**
     * Back goes to the dashboard home page rather than to the previous screen.
     */
    override fun onBackPressed() {
        Router.getInstance(this).upTo(dashboardHomePage())
    }
}
