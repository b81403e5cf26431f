/*
 * Runs a smart QR payment through the generic form flow. onCreate reads an optional
 * txnInitiateType, takes the verified QR data from SmartQrVm, shows the merchant name as the title
 * and starts an empty form coded SMART_QR_PAYMENT. When the form's request parameters are ready,
 * the activity adds scanId and the initiation type and books the payment. The booking response
 * then feeds the base confirmation step. After authentication it calls makePayment. Results go to
 * the base observers or to dialogs, and the success and failure screens are chosen by login state.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import org.koin.android.ext.android.get

class SmartQrPaymentActivity : GenericFormActivity() {
    private val smartQrVm by lazy {
        get<SmartQrVm>()
    }

    /**
     * This is assigned in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var smartQrVerificationApi: SmartQrVerificationApi
    private val confirmationModels: MutableList<ConfirmationModel> = mutableListOf()
    private var txnInitiateType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            intent.getBundleExtra("data")!!.run {
                if (containsKey("txnInitiateType")) {
                    txnInitiateType = getString("txnInitiateType")!!
                }
            }
        }
        smartQrVerificationApi = smartQrVm.verifiedQrData()
        mBinding.toolbarMain.pageTitle.run {
            this.text = smartQrVerificationApi.merchantName
        }
        formCode = "SMART_QR_PAYMENT"
        setFormFields(HashMap())
    }

    override fun setupViews() {
        // no view setup required
    }

    override fun setupEventListeners() {
        // no event listeners required
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        requestData.run {
            this["scanId"] = smartQrVerificationApi.scanId
            // The match ignores case, and the value keeps its original casing: "qr" is sent as
            // "qr", while "" or any other value becomes "MANUAL".
            if (txnInitiateType.isNotEmpty() && txnInitiateType.equals(
                    "QR", ignoreCase = true
                )
            ) {
                this["txnInitiateType"] = txnInitiateType
            } else {
                this["txnInitiateType"] = "MANUAL"

            }
        }
        // The form's confirmation list is not forwarded here. The booking call comes first, and
        // the confirmation step runs later from the booking observer.
        smartQrVm.makeBookPaymentCall(requestData)
    }

    override fun setupObservers() {
        smartQrVm.bookPaymentSuccess.observe(this) {
            requestData.run {
                this["bookingId"] = it.bookingId
                this["scanId"] = it.scanId
            }
            // The list is cleared so that a repeated booking does not add its rows to the previous
            // ones.
            confirmationModels.clear()
            it.info.forEach {
                confirmationModels.add(ConfirmationModel(it.label, it.value))
            }
            // This calls the base implementation directly, because this class's own override would
            // book the payment again.
            super.onFormFieldRequestParameterManaged(confirmationModels)
        }
        smartQrVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        smartQrVm.loading.observe(this, loadingObs)
        smartQrVm.successPayment.observe(this) {
            // The message is read null-safely because the emitted value can be null.
            NotificationUtils.successDialogActivityFinish(this, it?.message)
        }
        // The remaining outcomes use the observers shared from GenericFormActivity.
        smartQrVm.failurePayment.observe(this, paymentFailureObs)
        smartQrVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        smartQrVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        smartQrVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
        smartQrVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)

    }

    override fun transactionFailure(apiModel: ApiModel) {
        // The target screen depends on whether the user is logged in at the moment the failure is
        // handled.
        val intent = Intent(
            this, if (LoginSession.isUserLoggedIn())
                ApplicationConfiguration.getActivityFromCode(
                    "TRANSACTION_FAILURE"
                )
            else
                ApplicationConfiguration.getActivityFromCode(
                    "TRANSACTION_FAILURE_LOGGED_OUT"
                )
        )
        // The invoice list and message travel as the "invoiceList" and "intent_message" extras. A
        // null invoice is passed on as a null extra.
        intent.putParcelableArrayListExtra("invoiceList", apiModel.invoice as ArrayList<out Parcelable>?)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }

    /**
     * This mirrors transactionFailure with the success activity codes and the same extras.
     */
    override fun transactionSuccess(apiModel: ApiModel) {
        val intent = Intent(
            this, if (LoginSession.isUserLoggedIn())
                ApplicationConfiguration.getActivityFromCode(
                    "TRANSACTION_SUCCESS"
                )
            else
                ApplicationConfiguration.getActivityFromCode(
                    "TRANSACTION_SUCCESS_LOGGED_OUT"
                )
        )
        intent.putParcelableArrayListExtra("invoiceList", apiModel.invoice as ArrayList<out Parcelable>?)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The map given to this callback is sent to makePayment unchanged.
        smartQrVm.makePayment(requestData)
    }
}
