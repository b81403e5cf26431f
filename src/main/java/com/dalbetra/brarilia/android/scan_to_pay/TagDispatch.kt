/*
 * Runs a payment screen that starts from the intent's data string: it fetches the QR details
 * behind that string, shows the merchant, and pays once the user gives a transaction PIN or passes
 * biometric decryption. resumeActivityData turns the data string into an http URL and asks
 * Scan2PayVm for the QR data. The verification response is parsed into a QRInfo and passed to
 * processQRInfo, which fills mConvergentPayment and chooses the offline or online layout. The PIN
 * button and a successful biometric result both lead to initiatePaymentRequest, which pays
 * directly for online QRs. For offline QRs it first verifies the amount and remarks the user
 * typed, then pays.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.QRInfo
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScan2PayNfcBinding

import org.koin.android.ext.android.inject
import com.google.gson.Gson

class TagDispatch : BaseActivity<FragmentScan2PayNfcBinding>() {
    private var mNfcAdapter: NfcAdapter? = null
    /**
     * Set by processQRInfo and read by initiatePaymentRequest to choose between verify-then-pay
     * and paying directly.
     */
    private var isOfflinePayment = false
    /**
     * LiveData hands its last value to a new observer, so the offline observer would otherwise act
     * on a verification left over from an earlier attempt. It is cleared before paying, so a
     * repeated emission cannot pay twice.
     */
    private var awaitingOfflineVerification = false
    protected val mScan2PayVm: Scan2PayVm by inject()

    protected val mGson: Gson by inject()

    /**
     * The payment being built. Each step replaces it with a copy, so processQRInfo must run before
     * initiatePaymentRequest or merchant, account and request id stay at their defaults.
     */
    protected var mConvergentPayment: ConvergentPayment = ConvergentPayment()
    protected val mBiometricSetupVm: BiometricSetupVm by inject()

    /**
     * The password comes either from the PIN field or from the biometric result's bio_value. The
     * form is hidden behind the loader until a ViewModel observer restores it or leaves the
     * screen.
     */
    private fun initiatePaymentRequest(password: String) {
        mConvergentPayment = mConvergentPayment.copy(txnPassword = password, remark2 = "NFC Payment")
        mBinding.loader.visibility = View.VISIBLE
        mBinding.wrapper.visibility = View.GONE
        // Offline QRs take the amount and remarks from the fields the user filled in, not from the
        // QR.
        if (isOfflinePayment) {
            mConvergentPayment = mConvergentPayment.copy(
                txnNotificationId = "N/A",
                remark1 = mBinding.offlineRemarks.text.toString(),
                amount = mBinding.offlineAmount.text.toString()
            )
            val params: MutableMap<String, String?> = HashMap()
            params["amount"] = mConvergentPayment.amount
            params["remark1"] = mConvergentPayment.remark1
            params["remark2"] = "NFC Payment"
            params["merchantCode"] = mConvergentPayment.convergentMerchantCode
            params["merchantName"] = mConvergentPayment.paymentName
            // Dropping earlier observers first keeps repeated submits from stacking observers that
            // would each call makePayment.
            mScan2PayVm.verifyQRCodeOfflineSuccessResponse.removeObservers(this)
            mScan2PayVm.verifyQRCodeOfflineSuccessResponse.observe(this) { response: ConvergentQrVerificationApi ->
                if (!awaitingOfflineVerification) return@observe
                awaitingOfflineVerification = false
                val qrInfoJson = response.qrInfo!!
                // The stripped copy is not used; the original JSON is parsed.
                qrInfoJson.replace("\"", "")
                val qrInfo = mGson.fromJson(qrInfoJson, QRInfo::class.java) as QRInfo
                // The qrRequestId from this offline verification replaces the one set in
                // processQRInfo. The !! throws if the response lacks it.
                mConvergentPayment = mConvergentPayment.copy(qrRequestId = qrInfo.qrRequestId!!)
                mScan2PayVm.makePayment(mConvergentPayment)
            }
            // The flag is set only after observe(), so a value already held by the LiveData, which
            // is delivered during registration, is ignored.
            awaitingOfflineVerification = true
            mScan2PayVm.verifyQrOffline(params as Map<String, Any>)
        } else {
            mScan2PayVm.makePayment(mConvergentPayment)
        }
    }

    /**
     * Copies the verified QR details into mConvergentPayment and switches the layout between
     * offline and online.
     */
    private fun processQRInfo(qrInfo: QRInfo, accountNumber: String?) {
        mBinding.loader.visibility = View.GONE
        mBinding.wrapper.visibility = View.VISIBLE
        mBinding.merchantName.text = qrInfo.merchantName
        var accountNumber = accountNumber
        // Only when isLoggedIn holds true does the ViewModel's account number win (or "" when it
        // is null). When isLoggedIn is false or unset, the response's account number is used, and
        // the !! below throws if that is null.
        if (mScan2PayVm.isLoggedIn.value != null) accountNumber =
            if (mScan2PayVm.isLoggedIn.value!!) mScan2PayVm.accountNumber.value ?: "" else accountNumber
        // remarks2, qrRequestId and the resolved accountNumber must be non-null here, or the !!
        // throws. A missing deviceId becomes "".
        mConvergentPayment = mConvergentPayment.copy(
            convergentMerchantCode = qrInfo.merchantCode,
            paymentName = qrInfo.merchantName,
            txnNotificationId = qrInfo.deviceId ?: "",
            remark2 = qrInfo.remarks2!!,
            accountNumber = accountNumber!!,
            qrRequestId = qrInfo.qrRequestId!!
        )
        // The match ignores case, so "offline" and "Offline" both select the offline layout. Any
        // other qrType, including null, takes the online branch.
        if (qrInfo.qrType.equals("OFFLINE", ignoreCase = true)) {
            mBinding.offlineQr.visibility = View.VISIBLE
            mBinding.onlineQr.visibility = View.GONE
            val params: MutableMap<String, String?> = HashMap()
            params["paymentName"] = mConvergentPayment.paymentName
            params["convergentMerchantCode"] = mConvergentPayment.convergentMerchantCode
            if (!(qrInfo.deviceId == null)) params["deviceId"] = qrInfo.deviceId else params["deviceId"] = ""
            isOfflinePayment = true
        } else {
            isOfflinePayment = false
            mBinding.onlineQr.visibility = View.VISIBLE
            mBinding.offlineQr.visibility = View.GONE
            mBinding.remarks.text = qrInfo.remarks1
            mBinding.amount.text = qrInfo.amount
            // The screen shows qrInfo.amount, but the amount sent is totalCalculatedAmount. Both
            // remarks1 and totalCalculatedAmount must be non-null.
            mConvergentPayment = mConvergentPayment.copy(
                remark1 = qrInfo.remarks1!!,
                amount = qrInfo.totalCalculatedAmount!!
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_2_pay_nfc
    }

    /**
     * Only request code 401 with RESULT_OK and non-null data is handled; anything else is ignored.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 401) {
                    // When the biometric data has changed, both biometric modes are turned off.
                    // bio_value is then shown as the error, and no payment is made.
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        mBiometricSetupVm.disableBiometricTransaction()
                        mBiometricSetupVm.disableBiometricAuthentication()
                        NotificationUtils.errorDialog(
                            this,
                            data.getStringExtra("bio_value")!!
                        )
                        return
                    }
                    // On success, bio_value is the transaction password.
                    if (data.getBooleanExtra("bio_result", false)) initiatePaymentRequest(
                        data.getStringExtra("bio_value")!!
                    ) else {
                        // A failure with a non-empty message just shows it. A missing or empty
                        // message is treated as changed fingerprint data, which disables
                        // biometrics and rechecks the login status.
                        if (data.getStringExtra("bio_value") != null && data.getStringExtra("bio_value")!!.isNotEmpty()) {
                            NotificationUtils.errorDialog(
                                this, data.getStringExtra("bio_value")!!
                            )
                        } else {
                            NotificationUtils.errorDialog(
                                this,
                                getString(com.dalbetra.banksmart.android.core.R.string.content_fingerprint_data_changed_error)
                            )
                            mBiometricSetupVm.disableBiometrics()
                            mBiometricSetupVm.checkBiometricLoginStatus()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAppConfigInitialized = false
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
    }

    override fun setupEventListeners() {
        // The PIN is stored before the empty check, and initiatePaymentRequest sets it again
        // together with the remark.
        mBinding.btn.setOnClickListener {
            mConvergentPayment =
                mConvergentPayment.copy(txnPassword = mBinding.txnPin.text.toString())
            if (TextUtils.isEmpty(mConvergentPayment.txnPassword)) {
                NotificationUtils.showErrorInfo(this, "Transaction PIN is required")
            } else {
                initiatePaymentRequest(mBinding.txnPin.text.toString())
            }
        }

        // This button is only visible while biometric transactions are enabled; see the observer
        // in resumeActivityData.
        mBinding.biometric.setOnClickListener {
            retrieveTxnBiometric()
        }
    }

    override fun setupObservers() {

    }

    override fun setupViews() {

    }

    override fun resumeActivityData() {
        super.resumeActivityData()
        val intent = intent
        val data = intent.dataString
        val url = "http://" + data!!.replace("fonepay://", "", false)
        mScan2PayVm.getFonepayQrDataFromNfc(url)

        mBiometricSetupVm.checkBiometricTxnStatus()
        mBiometricSetupVm.isBiometricTxnEnabled().observe(this) {
            if (it) {
                mBinding.biometric.visibility = View.VISIBLE
            } else {
                mBinding.biometric.visibility = View.GONE
            }
        }
        mScan2PayVm.successPaymentInvoice.observe(this, getPaymentSuccessInvoiceListObs())
        mScan2PayVm.failurePaymentInvoice.observe(this, getPaymentFailureInvoiceListObs())
        mScan2PayVm.successPayment.observe(this, getPaymentSuccessObs())
        mScan2PayVm.failurePayment.observe(this, getPaymentFailureObs())
        mScan2PayVm.failurePaymentSocketTimeOutError.observe(this) { apiModel: ApiModel? ->
            NotificationUtils.errorDialog(
                this,
                apiModel?.message
            )
        }
        // This LiveData carries the initial QR lookup. The offline pre-payment check arrives on
        // verifyQRCodeOfflineSuccessResponse instead.
        mScan2PayVm.getVerifyQRCodeSuccessResponse().observe(this) { response: ConvergentQrVerificationApi ->
            val qrInfoJson = response.qrInfo!!
            // The stripped copy is not used; the original JSON is parsed.
            qrInfoJson.replace("\"", "")
            val qrInfo = mGson.fromJson(qrInfoJson, QRInfo::class.java)
            processQRInfo(qrInfo, response.accountNumber)
        }
        mScan2PayVm.networkAndFailureError.observe(this) { apiModel: ApiModel ->
            NotificationUtils.errorDialogActivityFinish(this, apiModel.message)
        }
        // An invalid PIN brings the form back with an empty PIN field so the user can try again.
        mScan2PayVm.invalidTxnPinLive.observe(this) {
            mBinding.loader.visibility = View.GONE
            mBinding.wrapper.visibility = View.VISIBLE
            mBinding.txnPin.setText("")
            NotificationUtils.errorDialog(this, "Invalid Transaction PIN")
        }
    }

    /**
     * Opens the screen registered under the logged-out success code and passes the invoice list
     * and the message as extras.
     */
    override fun transactionSuccess(apiModel: ApiModel) {
        val intent = Intent(
            this, ApplicationConfiguration.getActivityFromCode(
                "TRANSACTION_SUCCESS_LOGGED_OUT"
            )
        )
        intent.putParcelableArrayListExtra("invoiceList", apiModel.invoice as ArrayList<out Parcelable>?)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }

    /**
     * Same as transactionSuccess, but with the logged-out failure screen.
     */
    override fun transactionFailure(apiModel: ApiModel) {
        val intent = Intent(
            this, ApplicationConfiguration.getActivityFromCode(
                "TRANSACTION_FAILURE_LOGGED_OUT"
            )
        )
        intent.putParcelableArrayListExtra("invoiceList", apiModel.invoice as ArrayList<out Parcelable>?)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }

    override fun paymentFailure(apiModel: ApiModel) {
        NotificationUtils.errorDialogFinishActivity(this, apiModel.message)
    }

    /**
     * Request code 401 is the one onActivityResult checks. bio_type "bio_txn" asks for the
     * transaction credential, which is returned in bio_value.
     */
    protected fun retrieveTxnBiometric() {
        val intent = Intent(this, BiometricDecryptionActivity::class.java)
            .putExtra("bio_type", "bio_txn")
            .putExtra("title_app_name", getString(com.dalbetra.banksmart.android.core.R.string.app_name))
        startActivityForResult(
            intent,
            401
        )
    }
}
