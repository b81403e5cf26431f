/*
 * Provides the wallet transfer screen on top of the fund transfer form. The form code is always
 * WT, and fields may be prefilled from a map bundled in the intent. A txnInitiateType from that
 * map later decides whether the request is tagged QR or MANUAL. After authentication,
 * RequestParameterAdapter turns the form data into final parameters for SendMoneyVm, whose success
 * and failure LiveData drive the result dialogs. Booking goes through the inherited bookPaymentVm.
 * SendMoneyVm is registered as a lifecycle observer in onCreate before the form fields are loaded.
 */
package com.dalbetra.brarilia.android.fund_transfer.wallet

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.RequestParameterAdapter
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.fund_transfer.FundTransferGenericFormActivity
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.SendMoneyVm
import org.koin.android.ext.android.getKoin

class WalletFundTransferActivity: FundTransferGenericFormActivity() {

    private val sendMoneyVm by lazy { getKoin().get<SendMoneyVm>() }

    /**
     * Stays empty unless the intent supplies a non-blank value, and an empty value makes
     * makeTxnInitiateRequestParameter send MANUAL.
     */
    private var txnInitiateType: String = ""

    private fun loadFormFields() {
        if (intent.hasExtra("data")) {
            // A missing inner data entry yields an empty map, while a value that is not a map
            // throws on the cast.
            val bundle = intent.getBundleExtra("data")!!
            val result = bundle.getSerializable("data") as Map<String, Any>? ?: emptyMap()
            // Example: a map with txnInitiateType "qr" stores "qr" here, which later becomes QR in
            // the request; an empty string leaves the default untouched.
            if (result.containsKey("txnInitiateType") && result["txnInitiateType"].toString().isNotEmpty()) {
                txnInitiateType = result["txnInitiateType"].toString()
            }
            // Only a map containing accountNumber is used to prefill the form; otherwise the form
            // starts empty, and every path uses the WT form code.
            if (result.containsKey("accountNumber")) {
                formCode = "WT"
                setFormFields(result)
            } else {
                formCode = "WT"
                setFormFields(hashMapOf())
            }
        } else {
            formCode = "WT"
            setFormFields(hashMapOf())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Lets the view model receive this activity's lifecycle events from here on.
        lifecycle.addObserver(sendMoneyVm)
        loadFormFields()
        // Must match the form code, since optionsType later selects the request parameter
        // adapter.
        optionsType = "WT"
    }

    override fun setupObservers() {
        // The base observers are attached first, then this screen's own.
        super.setupObservers()
        sendMoneyVm.loading.observe(this, loadingObs)
        sendMoneyVm.successPayment.observe(this, paymentSuccessObs)
        sendMoneyVm.failurePayment.observe(this, paymentFailureObs)
        sendMoneyVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        sendMoneyVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        sendMoneyVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        sendMoneyVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, bookPaymentSuccessObs)
        bookPaymentVm.bookPaymentFailure.observe(this, bookPaymentFailureObs)
        bookPaymentVm.overrideNameValidation.observe(this, nameValidationOnBookingObs)

        sendMoneyVm.failure.observe(this, failureObs)
        sendMoneyVm.error.observe(this, errorObs)
        // These lambdas are extra observers on LiveData already observed above, so each emission
        // reaches both the shared observer and the dialog.
        sendMoneyVm.successPayment.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it?.message)
        }
        sendMoneyVm.failurePayment.observe(this) {
            NotificationUtils.errorDialog(this, it?.message)
        }
        sendMoneyVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
    }

    override fun bookTransfer(bookingType: String, finalParams: Map<String, Any>) {
        bookPaymentVm.bookPayment(bookingType, finalParams)
    }

    override fun makeTxnInitiateRequestParameter() {
        // The comparison ignores case, so "qr" or "Qr" becomes QR, and anything else, including
        // empty, becomes MANUAL.
        if (txnInitiateType.isNotEmpty() && txnInitiateType.equals("QR", true)){
            requestData["txnInitiateType"] = "QR"
        }else{
            requestData["txnInitiateType"] = "MANUAL"
        }
    }

    override fun processOverrideNameValidation() {

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.label_le_ft_wallet_transfer)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // optionsType picks the adapter, its finalParams are copied with toMap before being set on
        // the view model, and the same type is passed to sendMoney.
        RequestParameterAdapter.getInstance(optionsType, requestData).apply {
            sendMoneyVm.requestData.value = this.finalParams.toMap()
            sendMoneyVm.sendMoney(optionsType)
        }
    }

    override fun txnLimit(formCode: String) {
        // The wallet transfer title is reused as the title of the limit screen.
        openTxnLimit(formCode, getString(R.string.label_le_ft_wallet_transfer))
    }
}
