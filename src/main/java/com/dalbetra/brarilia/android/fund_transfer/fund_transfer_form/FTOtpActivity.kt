/*
 * OTP step of a fund transfer. It takes the transfer map from the intent, lets the user type the
 * OTP, and on submit sends the map plus the OTP as txnPassword through SendMoneyVm, using the
 * OPTIONS_TYPE entry as the send variant. The view model's loading, success, failure, invalid-PIN,
 * invoice and timeout LiveData feed the parent's observers, which handle each outcome. On success
 * the intent's map gains the invoice fields and is routed to the SEND_MONEY_COMPLETE screen.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.fund_transfer.SendMoneyVm
import com.dalbetra.brarilia.android.fund_transfer.payment_otp.PaymentOtpActivity
import org.koin.android.ext.android.inject

class FTOtpActivity : PaymentOtpActivity() {

    /**
     * Injected through Koin and registered as a lifecycle observer in onCreate, so it follows this
     * activity's lifecycle.
     */
    private val sendMoneyVm: SendMoneyVm by inject()

    /**
     * Holds the OPTIONS_TYPE value from the intent data when that key exists, and is passed
     * unchanged to sendMoney.
     */
    private var optionsType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(sendMoneyVm)
        if (intent.hasExtra("data")) {
            data = intent.getBundleExtra("data")?.getSerializable("data") as Map<*, *>

            if (data.containsKey("OPTIONS_TYPE")) {
                optionsType = data["OPTIONS_TYPE"].toString()
            }
        } else {
            // With no transfer data there is nothing to submit, so the screen closes at once.
            finish()
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.btnCancel.setOnClickListener { finish() }
        mBinding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit clears the previous OTP error, so the message does not stay on screen
                // while the user retypes.
                mBinding.tvOTPError.text = ""
                mBinding.tvOTPError.visibility = View.GONE
            }
        })
        mBinding.btnSubmit.setOnClickListener {
            if (validateOtp()) {
                hideKeyboard()
                // Copying first adds the OTP to the request without altering data, which
                // transactionSuccess later reuses.
                val requestData = (data as Map<String, Any>).toMutableMap()
                requestData["txnPassword"] = mBinding.etOtp.text.toString()
                // Set before sendMoney, so the view model holds the map with the OTP when the send
                // starts.
                sendMoneyVm.requestData.value = requestData
                sendMoneyVm.sendMoney(optionsType)
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        sendMoneyVm.loading.observe(this, getLoadingObs())
        sendMoneyVm.successPayment.observe(this, getPaymentSuccessObs())
        sendMoneyVm.failurePayment.observe(this, getPaymentFailureObs())
        sendMoneyVm.invalidTxnPinLive.observe(this, getInvalidTxnPinObs())
        sendMoneyVm.successPaymentInvoice.observe(this, getPaymentSuccessInvoiceListObs())
        sendMoneyVm.failurePaymentInvoice.observe(this, getPaymentFailureInvoiceListObs())
        sendMoneyVm.failurePaymentSocketTimeOutError.observe(this, getFailurePaymentSocketTimeoutObs())
    }

    override fun transactionSuccess(apiModel: ApiModel) {
        var data = HashMap<String, Any?>()
        // The fresh HashMap is replaced at once, so the invoice keys below are written into the
        // intent's own map.
        data = this.data as HashMap<String, Any?>
        data.put("invoice_description", apiModel.message)
        data.put("invoiceList", apiModel.invoice)
        data.put("invoiceId", apiModel.invoiceId)
        val bun = Bundle().apply {
            putSerializable("data", data)
        }
        // Routes to the activity registered for SEND_MONEY_COMPLETE, with the updated map under
        // the bundle's data key.
        Router.getInstance(this, bun)
            .upTo(ApplicationConfiguration.getActivityFromCode("SEND_MONEY_COMPLETE"))
    }
}
