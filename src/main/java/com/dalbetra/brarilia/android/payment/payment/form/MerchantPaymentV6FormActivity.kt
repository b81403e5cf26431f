/*
 * Shows a merchant payment form built from a Merchant passed in the launching intent, then submits
 * it either directly or through MPIN verification and an OTP screen. onCreate reads the intent,
 * builds the form and starts fetching initial data; once fields exist, the amount input is kept
 * and a transaction-limit panel may be added. For credit-card payments to the logged-in bank,
 * confirmation waits until the card holder name has been fetched and appended as an extra field.
 * The collected request map, field list and confirmation list are filled during confirmation and
 * reused by the name observer and by makePaymentApiRequest. After authentication, the entered
 * amount is compared with a threshold from initial data to choose the route.
 */
package com.dalbetra.brarilia.android.payment.payment.form

import android.annotation.SuppressLint
import android.os.Bundle
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.PaymentGenericFormActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitFragment
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.dalbetra.brarilia.android.payment.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.internal.LinkedTreeMap
import org.koin.android.ext.android.inject

open class MerchantPaymentV6FormActivity : PaymentGenericFormActivity() {

    protected val appConfig: AppConfig by inject()
    private val accountNameVm: AccountNameVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private val mPinVerificationVm: MPinVerificationVm by inject()
    /**
     * Stays empty until the initialData observer fills it, and while empty onAuthenticated never
     * takes the MPIN route.
     */
    private var mobileTxnOtpAmount: String = ""
    private var txtTxnAmount: TextInputLayout? = null

    @SuppressLint("CheckResult")
    private fun getTxnInfo(){
        // Only when the limit feature is on, the container below the form gets a TxnLimitFragment
        // for the merchant's feature code.
        if (appConfig.isEnabledTxnLimit) {
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.afterFormContainer.id,
                    TxnLimitFragment.getInstance(merchant.featureCode, null)
                )
                .commit()
        }
    }

    /**
     * Assigned only in setFormData when the intent carries "data"; getTxnInfo and txnLimit read
     * it.
     */
    protected lateinit var merchant: Merchant

    @SuppressLint("CheckResult")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(merchantPaymentVm)
        // Its result reaches the observer in setupObservers, which stores the OTP amount
        // threshold.
        initialDataVm.executeInitialData()
        setFormData()
        enableTxnLimit()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The field keyed "0" is taken as the amount input; onAuthenticated parses its text as a
        // number.
        txtTxnAmount = formFieldViewMap["0"]!!.view as TextInputLayout
        getTxnInfo()
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            // Calls the superclass back handling directly.
            super.onBackPressed()
        }
    }

    override fun setupViews() {

    }
    private val confirmationModelListPayment = mutableListOf<ConfirmationModel>()
    private var fieldParamMapList = mutableListOf<LinkedTreeMap<String, String>>()
    private var finalRequestParams: MutableMap<String, Any> = HashMap()

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        if (ApplicationConfiguration.enableAccountNameFetching) {
            if (requestData["merchantCode"].toString().equals(ApplicationConfiguration.creditCardPaymentCode, ignoreCase = true)) {
                confirmationModelListPayment.clear()
                finalRequestParams.clear()
                fieldParamMapList.clear()
                confirmationModelListPayment.addAll(listConfirmationData)
                // This cast keeps the same map object, so fields appended later through
                // finalRequestParams also appear in requestData.
                finalRequestParams = requestData as MutableMap<String, Any>
                // The list inside the request map, so adding to fieldParamMapList changes the
                // request's "fields" entry.
                fieldParamMapList = finalRequestParams["fields"] as MutableList<LinkedTreeMap<String, String>>
                var bankCode = ""
                var cardNumber = ""
                for (fieldParam in fieldParamMapList) {
                    // The field with paramOrder "1" holds the bank code; if none matches, bankCode
                    // stays empty and the else branch runs.
                    if (fieldParam["paramOrder"].equals("1", ignoreCase = true)) {
                        bankCode = fieldParam["paramValue"].toString()
                        break
                    }
                }
                // Cards of the logged-in bank need the card holder name fetched before confirming
                if (bankCode.equals(LoginSession.loginApi.bankCode, ignoreCase = true)) {
                    for (fieldParam in fieldParamMapList) {
                        // The field with paramOrder "2" holds the card number sent for the name
                        // lookup.
                        if (fieldParam["paramOrder"].equals("2", ignoreCase = true)) {
                            cardNumber = fieldParam["paramValue"].toString()
                            break
                        }
                    }
                    val requestCardHolderNameParams = hashMapOf<String, Any>()
                    requestCardHolderNameParams["cardNumber"] = cardNumber
                    // Confirmation is deferred: the cardHolderNameSuccess observer finishes it
                    // once the name arrives.
                    accountNameVm.getCardHolderName(requestCardHolderNameParams)
                } else {
                    super.onFormFieldRequestParameterManaged(listConfirmationData)
                }
            } else {
                super.onFormFieldRequestParameterManaged(listConfirmationData)
            }
        } else {
            super.onFormFieldRequestParameterManaged(listConfirmationData)
        }
    }


    override fun makeTxnInitiateRequestParameter() {

    }


    protected open fun setFormData() {
        if (intent.hasExtra("data")) {
            val map = intent.getSerializableExtra("data") as Map<String, Any>
            // Defaults to an empty string when the intent map has no "accountNumber".
            var finalAccNumber = ""
            if (map.containsKey("accountNumber")) {
                val accNumber = map["accountNumber"]
                finalAccNumber = accNumber.toString()
            }
            merchant = map["merchant"] as Merchant
            mBinding.toolbarMain.pageTitle.text = merchant.name

            formCode = merchant.featureCode

            val requestParams = hashMapOf<String, Any>()
            requestParams["accountNumber"] = finalAccNumber
            setFormFields(merchant, requestParams)
        } else {
            // Without intent data there is no merchant to build a form from, so the screen closes.
            finish()
        }
    }

    protected open fun makePaymentApiRequest(requestData: Map<String, Any>) {
        if (ApplicationConfiguration.enableAccountNameFetching) {
            if (requestData["merchantCode"].toString().equals(ApplicationConfiguration.creditCardPaymentCode, ignoreCase = true)) {
                // Sends the stored map, which also carries the card holder name field appended by
                // the observer.
                merchantPaymentVm.makePayment(finalRequestParams)
            } else {
                merchantPaymentVm.makePayment(requestData)
            }
        } else {
            merchantPaymentVm.makePayment(requestData)
        }
    }

    override fun savePayments(apiModel: ApiModel) {
        super.savePayments(apiModel)
    }

    private var requestedParamsData: Map<String, Any> = emptyMap()
    override fun onAuthenticated(requestData: Map<String, Any>) {
        requestedParamsData = requestData
        if (ApplicationConfiguration.enableMobileTxnOtpAmount) {
            // Example: threshold "5000" and an entered amount of 7500 give 7500 ≥ 5000, so MPIN
            // verification runs instead of direct payment; an amount of 4000 pays directly.
            if (mobileTxnOtpAmount.isNotEmpty() && txtTxnAmount!!.editText!!.text.toString().toDouble() >= mobileTxnOtpAmount.toDouble()) {
                verifyMPinApiRequest(requestData)
            } else {
                makePaymentApiRequest(requestData)
            }
        } else {
            makePaymentApiRequest(requestData)
        }
    }

    override fun txnLimit(formCode: String) {
        // Opens the limit screen for the given form code, titled with the merchant's name.
        openTxnLimit(formCode, merchant.name)
    }

    private fun verifyMPinApiRequest(requestParams: Map<String, Any>) {
        mPinVerificationVm.verifyMPin(requestParams)
    }

    override fun setupObservers() {
        super.setupObservers()
        accountNameVm.loading.observe(this, loadingObs)
        accountNameVm.cardHolderNameSuccess.observe(this) { success->
            val fields = LinkedTreeMap<String, String>()
            // The fetched name is appended as paramOrder "3", after bank code "1" and card number
            // "2", and also shown as a confirmation row.
            fields["paramOrder"] = "3"
            fields["label"] = getString(R.string.pmt_label_embosed_name)
            fields["paramValue"] = success.cardHolderName!!
            fieldParamMapList.add(fields)
            finalRequestParams["fields"] = fieldParamMapList
            confirmationModelListPayment.add(ConfirmationModel(getString(R.string.pmt_label_embosed_name), success.cardHolderName!!))
            // Runs the superclass confirmation only now, with the list saved in
            // onFormFieldRequestParameterManaged plus the new name row.
            super.onFormFieldRequestParameterManaged(confirmationModelListPayment)
        }
        accountNameVm.cardHolderNameFailure.observe(this) { failure ->
            NotificationUtils.errorDialog(this,failure.message)
        }
        initialDataVm.initialData.observe(this) {
            mobileTxnOtpAmount = it.mobileTxnOtpAmount
        }
        mPinVerificationVm.loading.observe(this, loadingObs)
        mPinVerificationVm.mPinVerificationSuccess.observe(this) {

            var responseData = hashMapOf<String, Any?>()
            // responseData refers to the map saved in onAuthenticated, so the puts below modify
            // that map.
            responseData = requestedParamsData as HashMap<String, Any?>
            var amountTxt = ""
            // Reads the amount from the activity's requestData, taking the field whose paramOrder
            // is "0".
            val fields = (requestData["fields"] as List<LinkedTreeMap<String, String>>?)!!
            for (fieldParam in fields) {
                if (fieldParam["paramOrder"].equals("0", ignoreCase = true)) {
                    amountTxt = fieldParam["paramValue"]!!
                    break
                }
            }

            val merchantNameInput = formFieldViewMap["merchantName"]
            // The merchant name is read from the form's "merchantName" input rather than from the
            // request fields.
            val merchantNameInputLayout = merchantNameInput?.view as NoChangingBackgroundTextInputLayout
            var merchantNameTxt = merchantNameInputLayout.editText!!.text.toString()

            responseData["amount"] = amountTxt
            responseData["merchantName"] = merchantNameTxt


            val args = Bundle()
            args.putSerializable("data", responseData)
            // Hands the enriched request, with amount and merchant name added, to the
            // "MERCHANT_OTP" route under the "data" key.
            Router.getInstance(this, args).route("MERCHANT_OTP")
        }
        mPinVerificationVm.mPinVerificationFailure.observe(this) { failure ->
            NotificationUtils.errorDialog(this,failure.message)
        }
    }

}
