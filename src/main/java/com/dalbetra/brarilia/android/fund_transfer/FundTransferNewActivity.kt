/*
 * Runs a send-money form. On creation it asks for initial data and fills the form from an optional
 * "data" intent extra. When the user authenticates, the transfer either goes straight to
 * sendMoneyVm or first passes MPIN verification through mPinVerificationVm, depending on a
 * configuration flag and the OTP threshold loaded from initial data. After MPIN succeeds, an
 * observer builds a parameter map shaped by optionsType and routes to "FT_OTP" with it.
 * requestedParamsData carries the authenticated map from onAuthenticated to that observer, and
 * data carries the intent map to checkFields and makeTxnInitiateRequestParameter.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import com.dalbetra.banksmart.android.core.base.RequestParameterAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

open class FundTransferNewActivity : FundTransferGenericFormActivity() {

    protected val sendMoneyVm: SendMoneyVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private val mPinVerificationVm: MPinVerificationVm by inject()
    /**
     * Set by checkFields; true only when the incoming map has a non-empty serviceCode, and
     * onFormFieldAdded then hides a field.
     */
    private var isFormPreloaded = false
    /**
     * OTP threshold as text from initial data; it stays empty until the initialData observer
     * fires.
     */
    private var mobileTxnOtpAmount = ""
    private var isInitialDataLoaded = false
    /**
     * Last map passed to onAuthenticated; the MPIN success observer casts it to HashMap and adds
     * keys to it before routing.
     */
    private var requestedParamsData: Map<String, Any?> = mapOf()

    /**
     * Map taken from the intent extra, or empty when there is no extra or its inner "data" entry
     * is null.
     */
    private var data: MutableMap<String, Any?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialDataVm.executeInitialData()
        setFormFieldData()
    }

    protected open fun setFormFieldData() {
        formCode = "FUND_TRANSFER_NEW"
        // The extra is a Bundle holding the map under its own "data" key; parseArguments runs only
        // when the extra exists.
        if (intent.hasExtra("data")) {
            val arguments = intent.getBundleExtra("data")!!
            data = if (arguments
                            .getSerializable("data") == null
            ) mutableMapOf()
            else arguments
                    .getSerializable("data") as MutableMap<String, Any?>
            parseArguments(data)
        }
        // isFormPreloaded is computed from the same map just before the form fields are set from
        // it.
        checkFields(data)
        setFormFields(data as Map<String, Any>)
        enableTxnLimit()
    }

    protected open fun parseArguments(arguments: Map<String, Any?>) {
        // Hook for subclasses; nothing is read from the arguments here.
    }

    override fun setupObservers() {
        super.setupObservers()
        sendMoneyVm.loading.observe(this, loadingObs)
        sendMoneyVm.overrideNameValidation.observe(this, nameValidationObs)
        sendMoneyVm.successPayment.observe(this, paymentSuccessObs)
        sendMoneyVm.failurePayment.observe(this, paymentFailureObs)
        sendMoneyVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        sendMoneyVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        sendMoneyVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        sendMoneyVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)

        // bookPaymentVm is not declared here; its booking results share the payment observers'
        // pattern but have their own handlers.
        bookPaymentVm.bookPaymentSuccess.observe(this, bookPaymentSuccessObs)
        bookPaymentVm.bookPaymentFailure.observe(this, bookPaymentFailureObs)
        bookPaymentVm.overrideNameValidation.observe(this, nameValidationOnBookingObs)

        // Until initial data arrives the threshold stays empty, and onAuthenticated requires MPIN
        // verification.
        initialDataVm.initialData.observe(this) { data ->
            mobileTxnOtpAmount = data.mobileTxnOtpAmount
            isInitialDataLoaded = true
        }
        mPinVerificationVm.loading.observe(this, loadingObs)
        // Builds the OTP screen's input from two sources: requestedParamsData for display fields
        // and the adapter's finalParams, built from the class-level requestData rather than the
        // map that was verified.
        mPinVerificationVm.mPinVerificationSuccess.observe(this) { model ->
            val params =
                    requestedParamsData as HashMap<String, Any?>
            val bundle = Bundle()
            params["OPTIONS_TYPE"] = optionsType
            val finalParams = RequestParameterAdapter.getInstance(optionsType, requestData).finalParams.toMutableMap()
            params["bankCode"] = finalParams["bankCode"]

            val bankName: String
            // Each option type sets its own serviceCode and reads the bank name from a different
            // form field's text. An absent field throws at the !! below.
            if (optionsType.equals("FTM", true)) {
                params["mobileNumber"] = finalParams["mobileNumber"]
                params["accountHolderName"] = ""
                params["serviceCode"] = "FONEPAY_DIRECT"
                // The FTM payment code is the app's own bank code, and the call fails if
                // ApplicationConfiguration.bankCode is null.
                finalParams["paymentCode"] = ApplicationConfiguration.bankCode!!
                finalParams["schedulePaymentTypeCode"] = "FDP"

                val bankNameFormField = formFieldViewMap["BANK_CODE_FUND_TRANSFER_MOBILE"]
                val bankNameLayout = bankNameFormField!!.view as TextInputLayout
                val editText = bankNameLayout.editText
                bankName = editText?.text.toString()
            } else if (optionsType.equals("CIPS", true)) {
                params["accountNumber"] = finalParams["toAccount"]
                params["accountHolderName"] = finalParams["receiverName"]
                params["branchCode"] = finalParams["branchCode"]
                params["serviceCode"] = "CONNECT_IPS"
                params["bankCode"] = finalParams["BANK_CODE_CONNECT_IPS"]
                params["BANK_CODE_CONNECT_IPS"] = finalParams["BANK_CODE_CONNECT_IPS"]

                val bankNameFormField = formFieldViewMap["BANK_CODE_CONNECT_IPS"]
                val bankNameLayout = bankNameFormField!!.view as TextInputLayout
                val editText = bankNameLayout.editText
                bankName = editText?.text.toString()
            } else if (optionsType.equals("WT", true)) {
                finalParams["accountNumber"] = finalParams["accountNumber"]!!
                params["toAccount"] = finalParams["toAccount"]
                params["accountHolderName"] = ""
                params["serviceCode"] = "WALLET_TRANSFER"
                finalParams["schedulePaymentTypeCode"] = "WT"
                finalParams["overrideNameValidation"] = "N"

                val bankNameFormField = formFieldViewMap["bankCode"]
                val bankNameLayout = bankNameFormField!!.view as TextInputLayout
                val editText = bankNameLayout.editText
                bankName = editText?.text.toString()
            } else {
                // Account transfers copy accountNumber into fromAccount; a missing accountNumber
                // throws here.
                finalParams["fromAccount"] = finalParams["accountNumber"]!!
                params["accountNumber"] = finalParams["toAccount"]
                params["accountHolderName"] = finalParams["receiverName"]
                // The comparison ignores case. For example, a selected bankCode "abc" with a
                // configured "ABC" gives ACCOUNT_TRANSFER/FT, and any other code gives
                // INTERBANK_TRANSFER/IBT.
                if ((finalParams["bankCode"]).toString().equals(ApplicationConfiguration.bankCode, true)) {
                    params["serviceCode"] = "ACCOUNT_TRANSFER"
                    finalParams["schedulePaymentTypeCode"] = "FT"
                } else {
                    params["serviceCode"] = "INTERBANK_TRANSFER"
                    finalParams["schedulePaymentTypeCode"] = "IBT"
                }
                finalParams["overrideNameValidation"] = "Y"
                finalParams["paymentCode"] = ApplicationConfiguration.bankCode!!

                val bankNameFormField = formFieldViewMap["bankCode"]
                val bankNameLayout = bankNameFormField!!.view as TextInputLayout
                val editText = bankNameLayout.editText
                bankName = editText?.text.toString()
            }
            // The adapted request goes nested under "parameters", while the outer map keeps the
            // display-oriented keys.
            params["parameters"] = finalParams
            params["bankName"] = bankName
            bundle.putSerializable("data", params)
            Router.getInstance(this, bundle)
                    .route("FT_OTP")
        }

        // A failed MPIN check only shows the server message; nothing is routed or sent.
        mPinVerificationVm.mPinVerificationFailure.observe(this) { model -> NotificationUtils.errorDialog(this, model.message) }

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle
                .setText(getString(R.string.fd_tf_send_money))
    }

    /**
     * For FT and FTM, the selected bank's display text is mapped back to its option key. The own
     * bank code gives the "ATAT" limit and any other gives "BTB", and an empty selection shows an
     * error instead. Both NPS variants share "NPS_TRANSFER", and every other type passes
     * optionsType itself.
     */
    override fun txnLimit(formCode: String) {
        if (optionsType.equals("FT", true)) {
            val bankCodeField = formFieldViewMap["bankCode"]
            val bankCodeViewTextInputLayout = bankCodeField!!.view as TextInputLayout
            val autoCompleteTextView = bankCodeViewTextInputLayout.editText
            val selectedBankName = autoCompleteTextView?.text.toString()
            if (selectedBankName.isEmpty()) {
                NotificationUtils.errorDialog(this, getString(R.string.info_select_bank_to_get_transaction_limit_info))
            } else {
                // The lookup uses the field's options map, so the text typed or chosen must match
                // an option value exactly for a code to come back.
                val selectedBankCode = CommonUtils.getKeyFromValueInHashMap(
                        bankCodeField.formField.options, selectedBankName)
                if (selectedBankCode == ApplicationConfiguration.bankCode) {
                    openTxnLimit(
                            "ATAT", getString(R.string.label_send_money))
                } else {
                    openTxnLimit(
                            "BTB", getString(R.string.label_send_money))
                }
            }
        } else if (optionsType.equals("FTM", true)) {
            val bankCodeField = formFieldViewMap["BANK_CODE_FUND_TRANSFER_MOBILE"]
            val bankCodeViewTextInputLayout = bankCodeField!!.view as TextInputLayout
            val autoCompleteTextView =
                    bankCodeViewTextInputLayout.editText as AutoCompleteTextView
            val selectedBankName = autoCompleteTextView.text.toString()
            if (selectedBankName.isEmpty()) {
                NotificationUtils.errorDialog(this, getString(R.string.info_select_bank_to_get_transaction_limit_info))
            } else {
                val selectedBankCode = CommonUtils.getKeyFromValueInHashMap(
                        bankCodeField.formField.options, selectedBankName)
                if (selectedBankCode == ApplicationConfiguration.bankCode) {
                    openTxnLimit(
                            "ATAT", getString(R.string.label_send_money))
                } else {
                    openTxnLimit(
                            "BTB", getString(R.string.label_send_money))
                }
            }
        } else if (optionsType.equals("NPS_USING_MOBILE_NUMBER", true) || optionsType.equals(
                        "NPS_USING_ACCOUNT_NUMBER", true)
        ) {
            openTxnLimit(
                    "NPS_TRANSFER",
                    getString(R.string.ft_send_money_using_nps))

        } else {
            openTxnLimit(
                    optionsType, getString(R.string.label_send_money))
        }
    }

    /**
     * The payload is stored in sendMoneyVm.requestData before sendMoney is called, and
     * processOverrideNameValidation later reads that stored value back.
     */
    private fun sendMoneyApiRequest(map: Map<String, Any?>) {
        RequestParameterAdapter.getInstance(optionsType, map).finalParams
                .let {
                    val requestPayload = it.toMutableMap()
                    // When the base class flag bookTransferNameValidation is set, the name check
                    // is overridden up front, whatever the adapter produced.
                    if (bookTransferNameValidation) requestPayload["overrideNameValidation"] = "Y"
                    sendMoneyVm.requestData.value = requestPayload
                    sendMoneyVm.sendMoney(optionsType)
                }
    }

    override fun bookTransfer(bookingType: String, finalParams: Map<String, Any>) {
        bookPaymentVm.bookPayment(bookingType, finalParams)
    }


    /**
     * Applies the same adaptation and override flag as sendMoneyApiRequest, but sends the result
     * to MPIN verification instead of payment.
     */
    private fun verifyMPinApiRequest(requestData: Map<String, Any?>) {
        RequestParameterAdapter.getInstance(this.optionsType, requestData).finalParams
                .let {
                    val requestPayload = it.toMutableMap()
                    if (bookTransferNameValidation) requestPayload["overrideNameValidation"] = "Y"
                    mPinVerificationVm.verifyMPin(requestPayload)
                }
    }

    protected fun checkFields(data: Map<String, Any?>) {
        // Examples: an empty map gives false, {"serviceCode": ""} gives false, and {"serviceCode":
        // "X"} gives true. A non-String serviceCode throws ClassCastException.
        isFormPreloaded = data.isNotEmpty() && data.containsKey("serviceCode") && (data["serviceCode"] as String).isNotEmpty()
    }

    override fun makeTxnInitiateRequestParameter() {

        // Only a txnInitiateType of "QR", in any case such as "qr", marks the request as QR. A
        // missing key, or no intent extra at all, gives "MANUAL".
        if (data.containsKey("txnInitiateType") && data["txnInitiateType"].toString().equals("QR", true)) {
            requestData.put("txnInitiateType", "QR")
        } else requestData.put("txnInitiateType", "MANUAL")
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // For preloaded forms only the first field whose fieldType is 34 is hidden; the break
        // stops the scan there.
        if (isFormPreloaded) {
            for (formFieldView in formFieldList) {
                if (formFieldView.formField.fieldType == 34) {
                    formFieldView.view.visibility = View.GONE
                    break
                }
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        val amount = requestData["amount"]
        // Saved so the MPIN success observer can build the OTP screen's parameters from it later.
        requestedParamsData = requestData
        // Only amounts at or above the configured OTP threshold go through MPIN verification
        // first; before initial data has loaded, MPIN verification is always required. With the
        // flag off or an empty loaded threshold, the transfer is sent directly. An
        // amount that is not numeric throws here.
        if (ApplicationConfiguration.enableMobileTxnOtpAmount && (!isInitialDataLoaded || (mobileTxnOtpAmount.isNotEmpty() && amount.toString().toDouble() >= mobileTxnOtpAmount.toDouble()))) {
            // Example with the flag on and the threshold "5000": an amount of 5000 gives 5000.0 >=
            // 5000.0 and goes through MPIN, while 4999.99 goes straight to sendMoneyApiRequest.
            verifyMPinApiRequest(requestData)
        } else sendMoneyApiRequest(requestData)
    }

    /**
     * Needs sendMoneyVm.requestData to have been set by an earlier sendMoneyApiRequest, or the !!
     * throws. FT retries through fundTransferWithOverrideNameValidation and every other type
     * through makeIpsPaymentOverrideNameValidation.
     */
    override fun processOverrideNameValidation() {
        val requestPayload = sendMoneyVm.requestData.value!!.toMutableMap()
        requestPayload["overrideNameValidation"] = "Y"
        if (optionsType.equals("FT", true))
            sendMoneyVm.fundTransferWithOverrideNameValidation()
        else sendMoneyVm.makeIpsPaymentOverrideNameValidation()
    }
}
