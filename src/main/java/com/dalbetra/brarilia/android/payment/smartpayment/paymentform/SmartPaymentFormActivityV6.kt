/*
 * Shows a smart payment form that can require MPIN verification before paying. When authentication
 * passes, onAuthenticated compares the amount field with a threshold that initialData delivers. At
 * or above the threshold it calls verifyMPin; otherwise it calls makePayment directly. A
 * successful MPIN check adds the amount and merchant details to the stored request and routes to
 * "MERCHANT_OTP". Four fields carry the shared state: mobileTxnOtpAmount is filled by the
 * initialData observer, amountTextInputLayout is captured in onFormFieldAdded, and
 * requestedParamsData and smartPayment are set before the MPIN success observer reads them.
 */
package com.dalbetra.brarilia.android.payment.smartpayment.paymentform

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.PaymentGenericFormActivity
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionCompletedNewFragment
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.payment.SmartPaymentVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class SmartPaymentFormActivityV6 : PaymentGenericFormActivity() {

    /**
     * Resolved eagerly through Koin's Java API when the activity is constructed, unlike the lazily
     * injected view models below.
     */
    private val smartPaymentVm: SmartPaymentVm = KoinJavaComponent.get(SmartPaymentVm::class.java)

    private val initialDataVm: InitialDataVm by inject()

    private val mPinVerificationVm: MPinVerificationVm by inject()

    /**
     * Stays empty until initialData emits; while it is empty, onAuthenticated skips the MPIN
     * branch and pays directly.
     */
    private var mobileTxnOtpAmount: String = ""

    private lateinit var smartPaymentMap: Map<String, Any>

    /**
     * Keeps the last authenticated request so the MPIN success observer can extend it and forward
     * it.
     */
    private var requestedParamsData = mapOf<String, Any>()

    /**
     * Set only when the form has a field view keyed "0"; onAuthenticated reads it through !!.
     */
    private var amountTextInputLayout: TextInputLayout? = null

    private lateinit var smartPayment: SmartPayment

    override fun onAuthenticated(requestData: Map<String, Any>) {
        requestedParamsData = requestData
        // Example: with threshold "5000", an amount of "7500" gives 7500.0 >= 5000.0 and goes to
        // MPIN verification, while "1200" goes straight to payment.
        if (ApplicationConfiguration.enableMobileTxnOtpAmount && mobileTxnOtpAmount.isNotEmpty()) {
            val amountField = amountTextInputLayout!!.editText!!.text.toString()
            val mobileOtpAmt = amountField.toDouble()
            if (mobileOtpAmt >= mobileTxnOtpAmount.toDouble()) {
                verifyMPinApiRequest(requestData)
            } else {
                makePaymentApiRequest(requestData)
            }
        } else {
            makePaymentApiRequest(requestData)
        }

    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun setupObservers() {
        // Calls the base observers first so they are registered along with the ones below.
        super.setupObservers()
        smartPaymentVm.apply {
            loading.observe(this@SmartPaymentFormActivityV6, loadingObs)
            failure.observe(this@SmartPaymentFormActivityV6, failureObs)
            error.observe(this@SmartPaymentFormActivityV6, errorObs)
            successPayment.observe(this@SmartPaymentFormActivityV6, paymentSuccessObs)
            failurePayment.observe(this@SmartPaymentFormActivityV6, paymentFailureObs)
            invalidTxnPinLive.observe(this@SmartPaymentFormActivityV6, invalidTxnPinObs)
            successPaymentInvoice.observe(
                this@SmartPaymentFormActivityV6,
                paymentSuccessInvoiceListObs
            )
            failurePaymentInvoice.observe(
                this@SmartPaymentFormActivityV6,
                paymentFailureInvoiceListObs
            )
            failurePaymentSocketTimeOutError.observe(
                this@SmartPaymentFormActivityV6,
                failurePaymentSocketTimeoutObs
            )

        }
        with(initialDataVm) {
            initialData.observe(this@SmartPaymentFormActivityV6) {
                // Each emission replaces the threshold used by later onAuthenticated calls.
                this@SmartPaymentFormActivityV6.mobileTxnOtpAmount = it.mobileTxnOtpAmount
            }
        }

        with(mPinVerificationVm) {
            loading.observe(this@SmartPaymentFormActivityV6, loadingObs)
            mPinVerificationSuccess.observe(this@SmartPaymentFormActivityV6) {
                var requestedParams = HashMap<String, Any?>()
                // The stored request is cast to HashMap and changed in place. The amount comes
                // from the first field whose paramOrder equals "0", ignoring case, and becomes ""
                // when no field matches.
                requestedParams = requestedParamsData as HashMap<String, Any?>
                // the amount is the value of the form field with param order "0"
                requestedParams["amount"] =
                    (this@SmartPaymentFormActivityV6.requestData["fields"] as List<Map<String, Any?>>?)!!.find {
                        (it["paramOrder"] as String?).equals(
                            "0",
                            true
                        )
                    }?.let { fieldMap -> fieldMap["paramValue"]!! as String } ?: ""
                requestedParams["merchantName"] = smartPayment.merchantName
                requestedParams["merchantCode"] = smartPayment.merchantCode
                val bundle = Bundle().also {
                    it.putSerializable("data", requestedParams)
                }
                // The enriched request travels under the "data" key to the "MERCHANT_OTP" route.
                Router.getInstance(this@SmartPaymentFormActivityV6, bundle).route("MERCHANT_OTP")
            }
            mPinVerificationFailure.observe(this@SmartPaymentFormActivityV6) {
                NotificationUtils.errorDialog(this@SmartPaymentFormActivityV6, it.message)
            }
        }

    }

    private fun verifyMPinApiRequest(requestedParams: Map<String, Any>) {
        mPinVerificationVm.verifyMPin(requestedParams)
    }

    private fun makePaymentApiRequest(requestedParams: Map<String, Any>) {
        smartPaymentVm.makePayment(requestedParams)
    }

    override fun txnLimit(formCode: String) {
        // Needs a form field keyed "featureCode" whose view is a
        // NoChangingBackgroundTextInputLayout. Its text and the merchant name go to openTxnLimit.
        val featureCodeField = formFieldViewMap["featureCode"]!!
        val featureCode =
            (featureCodeField.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
        openTxnLimit(featureCode, smartPayment.merchantName)
    }

    override fun transactionCompleteViewAction(transactionCompletedNewFragment: TransactionCompletedNewFragment) {
        // On the completion screen this hides both save buttons and the secondary dashboard
        // button, leaving only the primary dashboard button visible.
        transactionCompletedNewFragment.mBinding.btnSavePaymentsPrimary.visibility = View.GONE
        transactionCompletedNewFragment.mBinding.btnSavePaymentsSecondary.visibility = View.GONE
        transactionCompletedNewFragment.mBinding.btnGoToDashboardSecondary.visibility = View.GONE
        transactionCompletedNewFragment.mBinding.btnGoToDashboardPrimary.visibility = View.VISIBLE
    }

    /**
     * Adds no initiate-request parameters for this form.
     */
    override fun makeTxnInitiateRequestParameter() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.apply {
            lifecycleOwner = this@SmartPaymentFormActivityV6
            lifecycle.addObserver(smartPaymentVm)
        }

        // The initial-data request starts before the intent check, so it is issued even when the
        // activity then finishes.
        initialDataVm.executeInitialData()

        if (intent.hasExtra("data")) {
            val dataBundle = intent.getBundleExtra("data")
            smartPaymentMap = dataBundle!!.getSerializable("data") as Map<String, Any>
            smartPayment = dataBundle.getParcelable("smartPayment")!!
        } else {
            finish()
            return
        }
        mBinding.toolbarMain.pageTitle.text =
            smartPayment.paymentName
        formCode = "SMF"
        setFormFields(smartPaymentMap)

    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The field keyed "0" is treated as the amount input and cast to TextInputLayout.
        if (formFieldViewMap.containsKey("0")) {
            (formFieldViewMap["0"]!!).apply {
                amountTextInputLayout = view as TextInputLayout
            }
        }
    }

}
