/*
 * Runs an offline merchant payment on a generic form. onCreate reads the merchant name, code and
 * optional currency from the launching intent, then loads form "COFF". When the user submits, the
 * entered amount and remarks go to Scan2PayVm for offline QR verification. The JSON reply is
 * parsed into QRInfo, which fills convergentPayment and a list of confirmation rows, and then the
 * confirmation activity is started. convergentPayment is shared state built up step by step, so
 * onAuthenticated and onCancelConfirmation depend on processQRInfo having run first.
 */
package com.dalbetra.brarilia.android.payment.merchant

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.QRInfo
import com.dalbetra.banksmart.android.core.helper.firstLetterCapitalize
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.payment.menumerchant.MerchantInfoPrefixFragment
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayVm
import com.google.gson.Gson
import org.koin.android.ext.android.inject

open class MerchantOfflineScanPayFormActivity :
    GenericFormActivity() {

    private val scan2PayVm: Scan2PayVm by inject()
    /**
     * Each step replaces this with a copy instead of changing it in place. Later steps keep the
     * fields that earlier steps set.
     */
    protected var convergentPayment: ConvergentPayment = ConvergentPayment()
    private val gson: Gson by inject()

    private var merchantCode = ""
    private var merchantName: String = ""
    /**
     * An empty value means no currency is sent with the form query or with the verification
     * request.
     */
    protected var transactionCurrency = ""

    /**
     * The fragment gets the merchant name and code when it is created, so this must run after both
     * are read from the intent.
     */
    private fun setupPrefixContainer() {
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE
        supportFragmentManager
            .beginTransaction()
            .replace(
                mBinding.actGnCtPrefixContainer.id,
                MerchantInfoPrefixFragment.getInstance(merchantName, merchantCode)
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(scan2PayVm)

        // Without a "data" extra there is no merchant to pay, so the activity closes at once.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            // Values are read with toString, so a missing key gives the text "null" rather than an
            // empty string.
            val map = bundle.getSerializable("data") as Map<String, Any>
            merchantName = map["paymentName"].toString()
            merchantCode = map["convergentMerchantCode"].toString()
            if (map.containsKey("transactionCurrency"))
                transactionCurrency = map["transactionCurrency"].toString()
            setupPrefixContainer()
            val deviceId = map["deviceId"].toString()

            mBinding.toolbarMain.pageTitle.text = merchantName
            // This is called after transactionCurrency is set, because loadForm reads it.
            loadForm()
        } else {
            finish()
        }
    }

    /**
     * Subclasses can override this to load a different form or query.
     */
    protected open fun loadForm() {
        val queryMap = hashMapOf<String, String>()
        if (transactionCurrency.isNotEmpty())
            queryMap["transactionCurrency"] = transactionCurrency
        formCode = "COFF"
        setFormFields(queryMap)
    }

    override fun setupViews() {

    }

    /**
     * The entered data is not confirmed here. It is sent for offline QR verification, and the flow
     * continues when verifyQRCodeOfflineSuccessResponse fires. remark2 is always the fixed
     * resource text and deviceId is always empty.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val s2pVMap = hashMapOf<String, String>()
        s2pVMap["amount"] = requestData["amount"].toString()
        s2pVMap["remark1"] = requestData["remark1"].toString()
        s2pVMap["remark2"] = getString(R.string.fe_pay_na)
        s2pVMap["merchantCode"] = merchantCode
        s2pVMap["merchantName"] = merchantName
        if (transactionCurrency.isNotEmpty())
            s2pVMap["transactionCurrency"] = transactionCurrency
        s2pVMap["deviceId"] = ""
        scan2PayVm.verifyQrOffline(s2pVMap)
    }

    /**
     * The account number comes from the view model only when isLoggedIn is true, and becomes "" if
     * that value is null. When isLoggedIn is false or null, the parameter is used and must not be
     * null. For example, isLoggedIn = false with accountNumber = "123" gives "123".
     */
    protected fun processQRInfo(qrInfo: QRInfo, accountNumber: String?) {

        val accNumber = if (scan2PayVm.isLoggedIn.value != null) {
            if (scan2PayVm.isLoggedIn.value!!) {
                if (scan2PayVm.accountNumber.value != null) {
                    scan2PayVm.accountNumber.value!!
                } else
                    ""
            } else
                accountNumber!!
        } else
            accountNumber!!

        // Any null QR field becomes an empty string.
        convergentPayment = convergentPayment.copy(
            convergentMerchantCode = qrInfo.merchantCode ?: "",
            paymentName = qrInfo.merchantName ?: "",
            loginDeviceId = qrInfo.deviceId ?: "",
            remark1 = qrInfo.remarks1 ?: "",
            remark2 = qrInfo.remarks2 ?: "",
            accountNumber = accNumber ?: "",
            amount = qrInfo.totalCalculatedAmount ?: "",
            qrRequestId = qrInfo.qrRequestId ?: "",
            transactionCurrency = qrInfo.transactionCurrency ?: "",
            amountInLocalCurrency = qrInfo.amountInLocalCurrency ?: ""
        )
        // In this class offlineQRPayment then sets accountNumber to requestData["accountNumber"],
        // which replaces the value chosen above.
        offlineQRPayment(qrInfo)
    }

    protected open fun offlineQRPayment(
        qrInfo: QRInfo
    ) {
        convergentPayment = convergentPayment.copy(
            accountNumber = requestData["accountNumber"].toString()
        )
        makePayment(qrInfo)
    }

    /**
     * The confirmation rows are added in a fixed order: merchant name, amount, commission, payable
     * amount, account and remarks. Each optional row is left out when its QR field is null.
     */
    protected fun makePayment(qrInfo: QRInfo) {
        val confirmModelList = arrayListOf<ConfirmationModel>()
        confirmModelList.add(
            ConfirmationModel(
                title = getString(R.string.label_merchant_name),
                description = convergentPayment.paymentName
            )
        )

        qrInfo.amount?.let {
            confirmModelList.add(
                ConfirmationModel(
                    title = getString(R.string.label_amount),
                    description = AmountFormatUtil.appendAmountWithCurrencyCode(
                        qrInfo.transactionCurrency,
                        it
                    )
                )
            )
        }
        // When a commission type is present, commissionAmount must also be non-null, or this
        // throws.
        qrInfo.commissionType?.let {
            confirmModelList.add(
                ConfirmationModel(
                    title = it.firstLetterCapitalize(),
                    description = qrInfo.commissionAmount!!
                )
            )
        }

        qrInfo.totalCalculatedAmount?.let {
            confirmModelList.add(
                ConfirmationModel(
                    title = getString(R.string.label_payable_amount),
                    description = AmountFormatUtil.appendAmountWithCurrencyCode(
                        qrInfo.transactionCurrency,
                        it
                    )
                )
            )
        }
        confirmModelList.add(
            ConfirmationModel(
                title = getString(R.string.label_account_number),
                description = convergentPayment.accountNumber
            )
        )
        confirmModelList.add(
            ConfirmationModel(
                title = getString(R.string.label_remarks),
                description = convergentPayment.remark1
            )
        )
        afterFormFieldRequestParameterManaged(confirmModelList)
    }

    /**
     * The confirmation screen is looked up by its code and started with request code 1. Merchant
     * name and code are added as extras only when they are not empty.
     */
    protected open fun afterFormFieldRequestParameterManaged(confirmationModelList: List<ConfirmationModel>) {
        val mIntent = Intent(
            this,
            ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")
        ).apply {
            putParcelableArrayListExtra("data", ArrayList(confirmationModelList))
            if (confirmButtonText != null)
                putExtra("CONFIRM_BUTTON_TEXT", confirmButtonText)
            if (merchantName.isNotEmpty())
                putExtra("MERCHANT_NAME", merchantName)
            if (merchantCode.isNotEmpty())
                putExtra("merchantCode", merchantCode)
        }
        startActivityForResult(mIntent, 1)
    }

    /**
     * Payment result, loading and PIN-error events from the view model go to the base class
     * observers.
     */
    override fun setupObservers() {
        scan2PayVm.run {
            loading.observe(this@MerchantOfflineScanPayFormActivity, loadingObs)
            successPaymentInvoice.observe(this@MerchantOfflineScanPayFormActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@MerchantOfflineScanPayFormActivity, paymentFailureInvoiceListObs)
            successPayment.observe(this@MerchantOfflineScanPayFormActivity, paymentSuccessObs)
            failurePayment.observe(this@MerchantOfflineScanPayFormActivity, paymentFailureObs)
            invalidTxnPinLive.observe(this@MerchantOfflineScanPayFormActivity , invalidTxnPinObs)
            failurePaymentSocketTimeOutError.observe(this@MerchantOfflineScanPayFormActivity , failurePaymentSocketTimeoutObs)
        }


        scan2PayVm.verifyQRCodeOfflineSuccessResponse.observe(this) { it ->
            val convertedQrString = it.qrInfo
            // The stripped copy is not used; the original string is parsed below
            convertedQrString?.let { qr ->
                qr.replace("\"", "")
            }
            // The QR text is a JSON object that Gson maps straight onto QRInfo fields.
            val qrInfo = gson.fromJson(convertedQrString, QRInfo::class.java)
            processQRInfo(qrInfo, it.accountNumber)
        }
        scan2PayVm.networkAndFailureError.observe(this) {
            NotificationUtils.showErrorInfo(this, it.message)
        }

        // A cancel response shows its message and closes the activity.
        scan2PayVm.convergentCancelResponse.observe(this) {
            NotificationUtils.showErrorInfo(this, it.message)
            finish()
        }
    }

    override fun txnLimit(formCode: String) {

    }

    /**
     * This runs after the confirmation step. Only the transaction password is added before the
     * payment built in processQRInfo is submitted.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        convergentPayment = convergentPayment.copy(
            txnPassword = requestData["txnPassword"].toString()
        )
        scan2PayVm.makePayment(convergentPayment)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Name and account are cleared before the cancel request is sent. The reply is handled by the
     * convergentCancelResponse observer.
     */
    override fun onCancelConfirmation() {
        convergentPayment = convergentPayment.copy(
            paymentName = "",
            accountNumber = ""
        )
        scan2PayVm.cancelConvergent(convergentPayment)
    }
}
