/*
 * Drives a transfer between the customer's own linked accounts on a stepped generic form with
 * promo-code support. After the form loads, customer info and initial data are fetched, and their
 * observers fill the holder name, bank name and the password and OTP-amount settings that later
 * steps read. Validation rejects equal from and to accounts, then a booking request goes out, and
 * its success adds the charge row and opens confirmation. Authentication either runs the base flow
 * or transfers at once, and large amounts detour through MPIN verification to an OTP screen.
 * Transfer results arrive through the observed view-model streams and end in a completion
 * fragment.
 */
package com.dalbetra.brarilia.android.fund_transfer.selflinkedaccount

import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.BaseStepViewPromoCodeGenericFormActivity
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionCompletedNewFragment
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.dalbetra.brarilia.android.fund_transfer.FundTransferBankVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.google.android.material.textfield.TextInputLayout

import org.koin.android.ext.android.inject

/**
 * Open, with getIntentDataAndLoadForm and makeConfirmationListAfterBookingSuccess as hooks that
 * subclasses may override.
 */
open class SelfLinkedAccountActivityV6 : BaseStepViewPromoCodeGenericFormActivity() {

    override fun getStepEntries(): MutableList<String> {
        return resources.getStringArray(R.array.fund_transfer_steps).toMutableList()
    }

    private val fundTransferBankVm by inject<FundTransferBankVm>()
    private val initialDataVm by inject<InitialDataVm>()
    private val mPinVerificationVm by inject<MPinVerificationVm>()

    /**
     * Holder and bank names stay empty until a customer-info result with a non-empty bank name
     * arrives, and savePayments sends whatever is held at that moment.
     */
    private var accountHolderName = ""
    private var bankName = ""
    /**
     * Both stay empty until initial data is observed, so an early authenticate goes straight to
     * transfer and the OTP-amount check is skipped.
     */
    private var ownAccountTxnPasswordVerify = ""
    private var mobileTxnOtpAmount = ""
    /**
     * Kept by onAuthenticated so the MPIN success observer can forward the same parameters to the
     * OTP screen.
     */
    private var requestedParamsData = mapOf<String, Any>()

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_self_linked_account)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Intent map read by makeTxnInitiateRequestParameter; it stays empty when no "data" extra was
     * passed.
     */
    private var data = mapOf<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Form code and fields are set first, and the two fetches then fill values that
        // authenticate, onAuthenticated and savePayments read.
        getIntentDataAndLoadForm()
        customerInfoVm.fetchCustomerInfo()
        initialDataVm.executeInitialData()
    }

    /**
     * Every branch uses form code FT_SELF; only a map with an accountNumber key is passed on as
     * prefill, and a null map becomes empty.
     */
    protected open fun getIntentDataAndLoadForm() {
        if (intent.hasExtra("data")) {
            val extraData = intent.getBundleExtra("data")
            val data =
                (extraData!!.getSerializable("data") as MutableMap<String, Any>?
                    ?: mutableMapOf())
            this.data = data

            if (data.containsKey("accountNumber")) {
                formCode = "FT_SELF"
                setFormFields(data)
            } else {
                formCode = "FT_SELF"
                setFormFields(mutableMapOf())
            }
        } else {
            formCode = "FT_SELF"
            setFormFields(HashMap())
        }
    }

    /**
     * Adds the promo code and the fixed service code ATAT to the shared request map before booking
     * the promo.
     */
    override fun onPromoCodeEntered(promoCode: String) {
        val requestParams = this.requestData
        requestParams.put("promoCode", promoCode)
        requestParams.put("serviceCode", "ATAT")
        bookPaymentVm.bookPromoCode(requestParams)
    }

    override fun setupObservers() {
        super.setupObservers()
        fundTransferBankVm.run {
            loading.observe(this@SelfLinkedAccountActivityV6, this@SelfLinkedAccountActivityV6.getLoadingObs())
            successPayment.observe(this@SelfLinkedAccountActivityV6, this@SelfLinkedAccountActivityV6.getPaymentSuccessObs())
            failurePayment.observe(this@SelfLinkedAccountActivityV6, this@SelfLinkedAccountActivityV6.getPaymentFailureObs())
            invalidTxnPinLive.observe(this@SelfLinkedAccountActivityV6, this@SelfLinkedAccountActivityV6.getInvalidTxnPinObs())
            successPaymentInvoice.observe(this@SelfLinkedAccountActivityV6, this@SelfLinkedAccountActivityV6.getPaymentSuccessInvoiceListObs())
            failurePaymentInvoice.observe(this@SelfLinkedAccountActivityV6, this@SelfLinkedAccountActivityV6.getPaymentFailureInvoiceListObs())
            this.failurePaymentSocketTimeOutError.observe(
                this@SelfLinkedAccountActivityV6,
                this@SelfLinkedAccountActivityV6.failurePaymentSocketTimeoutObs
            )
        }

        // On booking success the charge becomes an extra confirmation row and the booking id joins
        // the request, so the later transfer carries it.
        bookPaymentVm.bookPaymentSuccess.observe(this) {

            confirmationModelList.add(ConfirmationModel(it.chargeInfo.type, it.chargeInfo.amount))
            requestData.put("bookingId", it.bookingId)

            makeConfirmationListAfterBookingSuccess()
            super.showConfirmationPage()

        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            com.dalbetra.banksmart.android.core.utils.NotificationUtils.errorDialog(this, it.message)
        }

        customerInfoVm.run {
            customerInfo.observe(this@SelfLinkedAccountActivityV6) {
                // Results with an empty bank name leave both stored names as they were.
                if (it.bankName.isNotEmpty()) {
                    this@SelfLinkedAccountActivityV6.bankName = it.bankName
                    this@SelfLinkedAccountActivityV6.accountHolderName = it.customerName
                }
            }
        }


        initialDataVm.initialData.observe(this) {
            ownAccountTxnPasswordVerify = it.ownAccountTxnPasswordVerify
            mobileTxnOtpAmount = it.mobileTxnOtpAmount
        }


        mPinVerificationVm.loading.observe(this, getLoadingObs())

        // After MPIN passes, the parameters saved in onAuthenticated, not the current form, go to
        // the own-account OTP route.
        mPinVerificationVm.mPinVerificationSuccess.observe(this)
        {
            val requestedParams = HashMap<String, Any>()
            val bundle = Bundle()
            bundle.putSerializable("data", requestedParamsData as HashMap<String, Any>)
            Router.getInstance(this, bundle)
                .route("FT_OTP_OWN_ACCOUNT")
        }

        mPinVerificationVm.mPinVerificationFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    /**
     * The passed form code is ignored, and limits are always shown for ATAT.
     */
    override fun txnLimit(formCode: String) {
        val mTitle = this.getString(R.string.label_send_money)
        openTxnLimit("ATAT", mTitle)
    }

    /**
     * Compares the displayed texts of the from-account value view and the to-account dropdown;
     * equal texts stop the flow with an error, otherwise the base class builds the request
     * parameters.
     */
    override fun onFormFieldsValidated() {

        val fieldViewFrom = formFieldViewMap["accountNumber"]!!
        val viewFrom = (fieldViewFrom.view as ConstraintLayout).findViewById<TextView>(R.id.from_account_account_number_value)
        val from = viewFrom!!.text.toString()
        val fieldViewTo = formFieldViewMap["toAccount"]!!
        val viewTo = (fieldViewTo.view as TextInputLayout).editText as AutoCompleteTextView
        val to = viewTo.text.toString()

        if (from == to) {
            NotificationUtils.showErrorInfo(this, getString(R.string.fe_fu_tr_from_and_to_account_must_be_different))
        } else {
            super.makeRequestParameters()
        }

    }

    /**
     * Books the internal fund-transfer payment with the assembled request map, and the success
     * observer continues to confirmation.
     */
    override fun onAfterFieldsValidatedAndRequestParamsManaged(confirmationList: List<ConfirmationModel>) {

        bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_FUND_TRANSFER_INTERNAL.value,
            this.requestData
        )

    }

    protected open fun makeConfirmationListAfterBookingSuccess() {}

    /**
     * Only the exact value Y triggers the base authentication; any other value, including the
     * empty default, transfers without it.
     */
    override fun authenticate() {
        if (ownAccountTxnPasswordVerify.isNotEmpty() && ownAccountTxnPasswordVerify == "Y") {
            super.authenticate()
        } else {
            fundTransferBankVm.fundTransfer(this.requestData)
        }

    }

    /**
     * The amount's text is parsed as a double, so with a threshold of 5000 an amount of 7500 goes
     * to MPIN verification and 4999 transfers directly; a disabled flag or an empty threshold
     * always transfers directly.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {

        val amount = requestData["amount"]
        requestedParamsData = requestData

        // Amounts at or above the configured OTP threshold need MPIN verification first
        if (ApplicationConfiguration.enableMobileTxnOtpAmount && mobileTxnOtpAmount.isNotEmpty() && amount.toString()
                .toDouble() >= mobileTxnOtpAmount.toDouble()
        ) {
            verifyMPinApiRequest(requestData)
        } else {
            fundTransferBankVm.fundTransfer(requestData)
        }


    }

    /**
     * This reads the class field data, which holds the intent map when one was passed, so "QR" is
     * sent only when that map marks the initiation type as QR; otherwise "MANUAL" is sent.
     */
    override fun makeTxnInitiateRequestParameter() {
        if (data.containsKey("txnInitiateType") && data["txnInitiateType"].toString()
                .equals("QR", ignoreCase = true)
        ) {
            this.requestData.put("txnInitiateType", "QR")
        } else {
            this.requestData.put("txnInitiateType", "MANUAL")
        }
    }

    /**
     * Builds the save-recipient payload: the to-account becomes the recipient number, the source
     * account is copied into fromAccount, and the whole request map, with scheduling fields added,
     * is nested under parameters before routing up to the save-recipient screen.
     */
    override fun savePayments(apiModel: ApiModel) {
        val requestParams: MutableMap<String, Any> = this.requestData
        val saveRecipientParams = HashMap<String, Any?>()

        saveRecipientParams["bankCode"] = requestParams["bankCode"]
        requestParams.put("fromAccount", requestParams["accountNumber"]!!)
        saveRecipientParams["accountNumber"] = requestParams["toAccount"]
        saveRecipientParams["accountHolderName"] = accountHolderName
        saveRecipientParams["serviceCode"] = "ACCOUNT_TRANSFER"

        requestParams.put("schedulePaymentTypeCode", "FT")
        requestParams.put("overrideNameValidation", "Y")
        requestParams.put("paymentCode", ApplicationConfiguration.bankCode!!)
        saveRecipientParams["parameters"] = requestParams
        saveRecipientParams["bankName"] = bankName

        val bundle = Bundle().apply {
            putSerializable("data", saveRecipientParams)
        }
        Router.getInstance(this, bundle).upTo(
            ApplicationConfiguration.getActivityFromCode("SAVE_RECIPIENT")
        )

    }

    private fun verifyMPinApiRequest(requestParams: Map<String, Any>) {
        mPinVerificationVm.verifyMPin(requestParams)
    }

    /**
     * Shows the success fragment in the completion container, including the invoice when an
     * invoice request was made.
     */
    override fun loadTransactionCompleteView(apiModel: ApiModel, isInvoiceApiReq: Boolean) {
        val fragment: TransactionCompletedNewFragment = if (isInvoiceApiReq) {
            TransactionCompletedNewFragment.getInstance(
                getString(R.string.fe_fu_tr_transferred_successfully),
                apiModel.message,
                apiModel.invoice
            )
        } else {
            TransactionCompletedNewFragment.getInstance(
                getString(R.string.fe_fu_tr_transferred_successfully),
                apiModel.message
            )
        }
        supportFragmentManager
            .beginTransaction()
            .replace(mBinding.flComplete.id, fragment)
            .commit()
        // The fragment's save action opens the save-recipient flow, and its done action runs
        // completeAction.
        fragment.savePayments.observe(this) {
            this.savePayments(
                apiModel
            )
        }
        fragment.goToPayments.observe(this) {
            completeAction()
        }
    }
}
