/*
 * Carries out a NEPS QR payment through the generic form machinery without screens of its own:
 * setupViews and setupEventListeners are empty, and onCreate sets the form code and an empty field
 * map. The verified QR data is read from NepsQRVm at creation. It supplies the toolbar title, an
 * optional charge row on the confirmation list and the qrValidationId sent with the payment. After
 * authentication, onAuthenticated builds the request and calls makePayment. The observers pass the
 * view model's outcomes to the base class's handlers or to a success dialog that finishes the
 * activity.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import org.koin.android.ext.android.inject

class NepsQrPaymentActivity : GenericFormActivity() {

    private val nepsQRVm: NepsQRVm by inject()
    private lateinit var nepsQRVerifiationApi: NepsQRVerifiationApi
    /**
     * Stays empty unless the launching intent's "data" bundle holds txnInitiateType;
     * onAuthenticated uses it to choose between QR and MANUAL.
     */
    private var txnInitiateType = ""

    override fun setupEventListeners() {
        // No view required as it is used only to make payment
    }

    override fun setupObservers() {
        nepsQRVm.apply {
            loading.observe(this@NepsQrPaymentActivity, loadingObs)
            successPayment.observe(this@NepsQrPaymentActivity) {
                NotificationUtils.successDialogActivityFinish(
                    this@NepsQrPaymentActivity,
                    it?.message
                )
            }
            failurePayment.observe(this@NepsQrPaymentActivity, paymentFailureObs)
            successPaymentInvoice.observe(this@NepsQrPaymentActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@NepsQrPaymentActivity, paymentFailureInvoiceListObs)
            failurePaymentSocketTimeOutError.observe(
                this@NepsQrPaymentActivity,
                failurePaymentSocketTimeoutObs
            )
            invalidTxnPinLive.observe(this@NepsQrPaymentActivity, invalidTxnPinObs)
        }
    }

    override fun setupViews() {
        //No view required as it is used only to make payment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            intent.getBundleExtra("data")!!.apply {
                if (containsKey("txnInitiateType")) {
                    txnInitiateType = getString("txnInitiateType")!!
                }
            }
        }
        // Assigned before setFormFields so that this lateinit field is ready for the form
        // callbacks that read it.
        nepsQRVerifiationApi = nepsQRVm.verifiedQrData()
        mBinding.toolbarMain.pageTitle.text = nepsQRVerifiationApi.merchantName
        formCode = "NEPS_QR_PAYMENT"
        setFormFields(HashMap())
    }

    override fun transactionSuccess(apiModel: ApiModel) {
        // The target screen comes from a configuration code, and the logged-out variant is used
        // when no user session is active; the invoice list and message travel as extras.
        val intent = Intent(
            this,
            if (LoginSession.isUserLoggedIn())
                ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")
            else
                ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS_LOGGED_OUT")
        )
        intent.putParcelableArrayListExtra("invoiceList", apiModel.invoice as ArrayList<Parcelable>)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }


    override fun transactionFailure(apiModel: ApiModel) {
        // Mirrors transactionSuccess with the failure codes, again chosen by login state.
        val intent = Intent(
            this,
            if (LoginSession.isUserLoggedIn())
                ApplicationConfiguration.getActivityFromCode("TRANSACTION_FAILURE")
            else
                ApplicationConfiguration.getActivityFromCode("TRANSACTION_FAILURE_LOGGED_OUT")
        )
        intent.putParcelableArrayListExtra("invoiceList", apiModel.invoice as ArrayList<Parcelable>)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val list = arrayListOf<ConfirmationModel>()
        list.addAll(listConfirmationData)
        // The charge row is added only when both type and amount are non-empty. For example,
        // chargeType "Service Charge" with charge "10" appends one more ConfirmationModel after
        // the form's own rows, while a null or empty charge adds nothing.
        if (!nepsQRVerifiationApi.chargeType.isNullOrEmpty() &&
            !nepsQRVerifiationApi.charge.isNullOrEmpty()
        ) {
            list.add(
                ConfirmationModel(
                    nepsQRVerifiationApi.chargeType!!,
                    nepsQRVerifiationApi.charge!!
                )
            )
        }
        super.onFormFieldRequestParameterManaged(list)
    }


    override fun onAuthenticated(requestData: Map<String, Any>) {
        val data = mutableMapOf<String, Any>()

        data.putAll(requestData)
        // Throws if the verified data has no qrValidationId.
        data["qrValidationId"] = nepsQRVerifiationApi.qrValidationId!!

        // The match ignores case, so "qr" or "QR" from the intent sends QR, while an empty value
        // or any other value sends MANUAL.
        if (txnInitiateType.isNotEmpty() && txnInitiateType.equals("QR", true)) {
            data["txnInitiateType"] = "QR"
        } else {
            data["txnInitiateType"] = "MANUAL"
        }
        nepsQRVm.makePayment(data)
    }
}
