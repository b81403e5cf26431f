/*
 * Runs a merchant payment form built from the Menu passed in the intent, and adds two optional
 * steps before the payment is sent. When account-name fetching is on, the merchant code equals the
 * credit-card payment code and the bank code field matches the logged-in bank, it fetches the card
 * holder name. It adds that name as an extra field and confirmation row, then resumes the base
 * confirmation flow. After authentication, an amount at or above the mobile OTP threshold from
 * initial data triggers MPIN verification and then routing to the merchant OTP screen; other
 * amounts are paid directly.
 */
package com.dalbetra.banksmart.android.core.view.payment.menumerchant

import android.annotation.SuppressLint
import android.os.Bundle
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.PaymentGenericFormActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitFragment
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.internal.LinkedTreeMap
import org.koin.android.ext.android.inject

open class MenuMerchantPaymentFormActivity : PaymentGenericFormActivity() {

    protected var menu: Menu? = null
    protected val appConfig: AppConfig by inject()
    private val accountNameVm: AccountNameVm by inject()
    /**
     * Holds the credit-card request captured during confirmation; the name-lookup observer adds
     * the Embossed Name field to it, and makePaymentApiRequest sends this map in that case.
     */
    private var finalRequestParams: MutableMap<String, Any> = HashMap()
    private var fieldParamMapList: MutableList<LinkedTreeMap<String, String>> = ArrayList<LinkedTreeMap<String, String>>()

    private var amountTextInputLayout: TextInputLayout? = null

    private val mPinVerificationVm: MPinVerificationVm by inject()

    protected val initialDataVm: InitialDataVm by inject()
    /**
     * Kept as a string from initial data; while it is still empty, onAuthenticated skips the OTP
     * threshold check.
     */
    private var mobileTxnOtpAmount = ""
    /**
     * Set on each onAuthenticated call; the MPIN success observer casts it to HashMap and forwards
     * it to the OTP route.
     */
    private var requestedParamsData: Map<String, Any> = emptyMap()

    @SuppressLint("CheckResult")
    private fun getTxnInfo() {
        // Reads the featureCode form field, so it only works once fields exist, which is why
        // onFormFieldAdded calls it; a missing field makes the non-null casts throw.
        if (appConfig.isEnabledTxnLimit) {
            val featureCode =
                ((formFieldViewMap["featureCode"] as FormFieldView).view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.afterFormContainer.id,
                    TxnLimitFragment.getInstance(featureCode, null)
                )
                .commit()
        }
    }

    private fun makePaymentApiRequest(finalRequestParametersMap: Map<String, Any>) {
        val applicationConfiguration = ApplicationConfiguration

        // Example: merchantCode "CC" and a credit-card code "cc" match ignoring case, so the
        // stored finalRequestParams carrying the added name field are sent.
        if (applicationConfiguration.enableAccountNameFetching && finalRequestParametersMap["merchantCode"]
                .toString().equals(applicationConfiguration.creditCardPaymentCode, true)
        )  merchantPaymentVm.makePayment(finalRequestParams) else
            merchantPaymentVm.makePayment(finalRequestParametersMap)

    }

    protected open fun getIntentData() {
        // Without the "data" extra the activity finishes, yet executeInitialData below still runs.
        if (intent.hasExtra("data")) {
            menu = intent.getParcelableExtra("data")
            mBinding.toolbarMain.pageTitle.text = menu!!.name
            loadForm()
        } else {
            finish()
        }
        initialDataVm.executeInitialData()
    }

    protected open fun loadForm() {
        val formValues = linkedMapOf<String, Any>()
        // An optional accountNumber extra pre-fills the form field of the same key.
        if (intent.hasExtra("accountNumber")) {
            val accNo = intent.getStringExtra("accountNumber")!!
            formValues["accountNumber"] = accNo
        }
        formCode = menu!!.code
        setFormFields(menu!!, formValues)
    }

    protected open fun makeParameterAndRouteToOtp(data: HashMap<String, Any>, amount: String) {
        val merchantName =
            ((formFieldViewMap["merchantName"] as FormFieldView?)?.view as NoChangingBackgroundTextInputLayout?)?.editText?.text?.toString() ?: ""
        // Writes into the caller's map, replacing any existing amount or merchantName; the name is
        // empty when that field is absent.
        data["amount"] = amount
        data["merchantName"] = merchantName

        val bundle = Bundle().apply {
            putSerializable("data", data)
        }
        Router.getInstance(this@MenuMerchantPaymentFormActivity, bundle)
            .route("MERCHANT_OTP")
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        requestedParamsData = requestData
        if (ApplicationConfiguration.enableMobileTxnOtpAmount && mobileTxnOtpAmount.isNotEmpty()) {
            if (amountTextInputLayout!!.editText!!.text.toString().toDouble() >= mobileTxnOtpAmount.toDouble()) {
                verifyMPinApiRequest(requestData)
                return
            }
        }
        makePaymentApiRequest(requestData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(merchantPaymentVm)
        // getIntentData must run first, since it sets menu and builds the form.
        getIntentData()
        enableTxnLimit()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        val view = (formFieldViewMap.get("merchantName") as FormFieldView?)?.view
        if (view != null)
            mBinding.toolbarMain.pageTitle.text = (view as NoChangingBackgroundTextInputLayout).editText!!.text

        // Assumes a field keyed "0" exists; without it the non-null cast throws.
        amountTextInputLayout = (formFieldViewMap["0"] as FormFieldView).view as TextInputLayout?
        getTxnInfo()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        if (ApplicationConfiguration.enableAccountNameFetching) {
            if (requestData["merchantCode"].toString().equals(ApplicationConfiguration.creditCardPaymentCode, true)) {
                confirmationModelList.clear()
                finalRequestParams.clear()
                fieldParamMapList.clear()
                confirmationModelList.addAll(listConfirmationData)
                // Plain assignment, so finalRequestParams is the same map object as requestData,
                // and later edits to it change requestData as well.
                finalRequestParams = requestData
                // Unchecked cast; this list is the one the name-lookup observer later appends to.
                fieldParamMapList = finalRequestParams["fields"] as MutableList<LinkedTreeMap<String, String>>
                //getting bankCode
                var bankCode = ""
                var cardNumber = ""
                // The bank code is the paramValue of the first field with paramOrder "1", and
                // stays empty if there is none.
                for (fieldParam in fieldParamMapList) {
                    if (fieldParam["paramOrder"].equals("1", ignoreCase = true)
                    ) {
                        bankCode = fieldParam["paramValue"].toString()
                        break
                    }
                }

                // Only cards of the logged-in bank get a name lookup; the flow then resumes in the
                // cardHolderNameSuccess observer instead of calling super here.
                if (bankCode.equals(LoginSession.loginApi.bankCode, true)) {
                    for (fieldParam in fieldParamMapList) {
                        if (fieldParam["paramOrder"].equals("2", ignoreCase = true)
                        ) {
                            cardNumber = fieldParam["paramValue"].toString()
                            break
                        }
                    }

                    val hashMap = HashMap<String, String>().apply {
                        put("cardNumber", cardNumber)
                    }
                    // The card number is the paramValue of the field with paramOrder "2", or empty
                    // if that field is missing.
                    accountNameVm.getCardHolderName(hashMap)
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

    override fun setupEventListeners() {
        // Calls the base onBackPressed directly rather than any override.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    override fun setupObservers() {
        super.setupObservers()

        accountNameVm.loading.observe(this, loadingObs)

        // Appends the fetched name as paramOrder "3", then hands the combined confirmation list to
        // the base flow that this class deferred earlier.
        accountNameVm.cardHolderNameSuccess.observe(this, { mResponse ->
            val secondTimeMap: LinkedTreeMap<String, String> = LinkedTreeMap()
            secondTimeMap["paramOrder"] = "3"
            secondTimeMap["label"] = "Embossed Name"
            secondTimeMap["paramValue"] = mResponse.cardHolderName!!

            fieldParamMapList.add(secondTimeMap)
            // The same list object is stored again, so the "fields" entry stays in step with the
            // appended item.
            finalRequestParams["fields"] = fieldParamMapList

            confirmationModelList.add(
                ConfirmationModel(
                    "Embossed Name",
                    mResponse.cardHolderName!!
                )
            )

            super.onFormFieldRequestParameterManaged(confirmationModelList)

        })

        // On a failed lookup only an error dialog is shown, and confirmation does not continue.
        accountNameVm.cardHolderNameFailure.observe(this, { mResponse ->
            NotificationUtils.errorDialog(this, mResponse.message)
        })

        initialDataVm.initialData.observe(this) {
            mobileTxnOtpAmount = it.mobileTxnOtpAmount
        }

        mPinVerificationVm.loading.observe(this, loadingObs)

        mPinVerificationVm.mPinVerificationSuccess.observe(this) {
            val requestDataFields = HashMap<String, Any>()

            val fields = requestedParamsData as HashMap<String, Any>
            // The amount comes from the base requestData field with paramOrder "0", is empty if
            // none is found, and a null value there makes the !! throw.
            val requestFields = requestData["fields"] as MutableList<LinkedTreeMap<String, String>>
            var amount = ""
            for (fieldMap in requestFields) {
                if (fieldMap["paramOrder"].equals(
                        "0",
                        true
                    )
                ) {
                    amount = fieldMap["paramValue"]!!
                    break
                }

            }

            makeParameterAndRouteToOtp(fields, amount)
        }

        mPinVerificationVm.mPinVerificationFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    override fun setupViews() {
    }

    /**
     * Requires menu from getIntentData and a featureCode field, or the non-null operators throw.
     */
    override fun txnLimit(formCode: String) {
        val featureCode =
            ((formFieldViewMap["featureCode"] as FormFieldView).view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
        openTxnLimit(featureCode, menu!!.name)
    }

    override fun makeTxnInitiateRequestParameter() {

    }

    /**
     * The outcome arrives through the mPinVerificationSuccess and mPinVerificationFailure
     * observers set up in setupObservers.
     */
    private fun verifyMPinApiRequest(requestData: Map<String, Any>) {
        mPinVerificationVm.verifyMPin(requestData)
    }
}
