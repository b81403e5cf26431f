/*
 * Turns scanned or NFC-tapped QR payloads into LiveData events that a screen observes to pick the
 * next payment or login flow. validateQR is the main entry point: it checks for a login-URL
 * prefix, then tries the text as JSON and branches on which keys are present, and falls back to
 * identifyQR, which asks ScanPayUc to classify text that is not JSON. Bank-account, type-tagged
 * and Digital Dakshina payloads are compared with the customer's bank code from CustomerInfoUc and
 * get a serviceCode of ACCOUNT_TRANSFER or INTERBANK_TRANSFER before being posted. Payment,
 * verification, cancel and QR-login calls are RxJava streams that subscribe on the io scheduler,
 * observe on the main thread so LiveData.setValue runs where it must, and are added to disposables
 * from BaseVm.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.ScanPayUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.NfcFonepay
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.qr_verifier.QRTypeIdentifier
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.google.zxing.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The action methods return nothing; their outcomes arrive only through the LiveData fields below,
 * so a screen must observe the matching field before it calls an action.
 */
class Scan2PayVm(
    private val scanPayUc: ScanPayUc,
    private val customerInfoUc: CustomerInfoUc,
    private val fonepayBankListUc: FonepayBankListUc
) : BaseVm() {

    @JvmField
    val accountNumber = MutableLiveData<String>()
    /**
     * Rewritten by every call to isLoggedIn(), so it shows the result of the last token check, not
     * a live view of the session.
     */
    @JvmField
    val isLoggedIn = MutableLiveData<Boolean>()
    /**
     * Set to true when a QR that needs a session is scanned without a token; that scan is then
     * dropped, not queued.
     */
    private val notLoggedIn = MutableLiveData<Boolean>()
    private val invalidQR = MutableLiveData<Boolean>()
    /**
     * Receives the payment JSON after validateBankQR has passed it and added serviceCode.
     */
    private val bankAccountQr = MutableLiveData<JSONObject>()
    private val bankAccountWalletQr = MutableLiveData<JSONObject>()
    /**
     * Carries the failing ApiModel, whose message can be "Bank not available." or "Invalid QR".
     */
    private val invalidBankAccountQr = MutableLiveData<ApiModel>()
    private val merchantQR = MutableLiveData<Map<String, Any>>()
    /**
     * Fields declared var can be swapped by the setters at the end of the class; each post goes to
     * whichever instance the field holds at that moment.
     */
    private var nepsQR = MutableLiveData<Map<String, Any>>()
    private var smartQR = MutableLiveData<Map<String, Any>>()
    private val validDigitalDakshinaQr = MutableLiveData<JSONObject>()
    private val invalidDigitalDakshinaQr = MutableLiveData<Boolean>()
    private val invalidDigitalDakshinaQrWithDiffBank = MutableLiveData<Boolean>()
    /**
     * Shared by the NFC fetch, verifyQr and verifyQrOffline, so the value alone does not say which
     * call failed.
     */
    @JvmField
    val networkAndFailureError = MutableLiveData<ApiModel>()
    /**
     * Receives payloads with a "type" key once serviceCode has been added from the bank-code
     * comparison.
     */
    private val qrTypeInfoQR = MutableLiveData<JSONObject>()
    private val verifyQRCodeSuccessResponse = MutableLiveData<ConvergentQrVerificationApi>()
    @JvmField
    val convergentCancelResponse = MutableLiveData<ApiModel>()
    /**
     * Offline verification success is a public field, while the online result is private and read
     * through getVerifyQRCodeSuccessResponse.
     */
    @JvmField
    val verifyQRCodeOfflineSuccessResponse = MutableLiveData<ConvergentQrVerificationApi>()
    private var esewaQrTypeInfo = MutableLiveData<JSONObject>()
    private var khaltiQrTypeInfo = MutableLiveData<JSONObject>()
    /**
     * Carries a map whose only key is "qrLoginId", set by qrLoginInfo for camera scans.
     */
    private var qrLoginInfo = MutableLiveData<Map<String, Any>>()
    private var qrLoginInfoFailure = MutableLiveData<String>()
    private var qrLoginApiSuccess = MutableLiveData<QrLoginApi>()
    private var qrLoginApiFailure = MutableLiveData<QrLoginApi>()
    private var qrLoginDenyApi = MutableLiveData<QrLoginApi>()


    /**
     * Customer info starts loading as soon as the vm is built; accountNumber gets "" first so
     * observers have a value before the async result arrives.
     */
    init {
        accountNumber.setValue("")
        disposables.add(
            customerInfoUc.customerInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loginApi: LoginApi ->
                        if (!loginApi.isValid || loginApi.bankAccounts.isNullOrEmpty()) {
                            // An invalid session and an empty or null account list are handled the
                            // same way: no primary account.
                            accountNumber.setValue("")
                            return@subscribe
                        }
                        // Takes the first account whose primary flag is "Y" in any case and stops.
                        // Example: flags [N, y, Y] pick the second account; if no flag matches,
                        // accountNumber keeps the "" set above.
                        for (bankAccountInformation in loginApi.bankAccounts) {
                            if (bankAccountInformation.primary.equals("Y", ignoreCase = true)) {
                                accountNumber.setValue(bankAccountInformation.accountNumber)
                                break
                            }
                        }
                    },
                    { error: Throwable ->
                        Logger.error(error)
                        // A failed lookup clears the account number just like an account list with
                        // no primary entry.
                        accountNumber.setValue("")
                    })
        )
    }

    /*
    * Identify QR from all other QR payments
    * */
    private fun identifyQR(qrString: String) {
        // Branches on the classifier's name string: only NEPS_QR and FONEPAY_QR get their own
        // paths, and every other name, including unknown ones, goes to smartQR.
        disposables.add(scanPayUc.identifyQR(qrString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { qrTypeIdentifier: QRTypeIdentifier ->
                    when (qrTypeIdentifier.name) {
                        "NEPS_QR" -> {
                            // NEPS and smart QRs carry the raw text under "qrString", while the
                            // merchant path uses the key "qrMessage".
                            val map: MutableMap<String, Any> = HashMap()
                            map["qrString"] = qrString
                            nepsQR.value = map
                        }

                        "FONEPAY_QR" -> {
                            // A Fonepay QR takes the same merchantQR path as the error fallback
                            // below.
                            merchantQR(qrString)
                        }

                        else -> {
                            val map: MutableMap<String, Any> = HashMap()
                            map["qrString"] = qrString
                            smartQR.value = map
                        }
                    }
                }, { throwable: Throwable ->
                    Logger.error(throwable)
                    // A classification failure still treats the text as a merchant QR rather than
                    // reporting invalidQR.
                    merchantQR(qrString)
                }
            )
        )
    }

    /*
    * Check if user is logged in then proceed
    * */
    private fun isLoggedIn(): Boolean {
        // Only checks that LoginSession.token is present and not empty; it does not check the
        // token with the server.
        if (LoginSession.token.isNullOrEmpty()) {
            isLoggedIn.value = false
            return false
        }
        isLoggedIn.value = true
        return true
    }

    /**
     * Wraps the raw text under "qrMessage" for merchantQR observers; no network call happens here.
     */
    private fun merchantQR(qrString: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["qrMessage"] = qrString
        merchantQR.value = map
    }

    /*
    * Parses the Fonepay QR from NFC tapping
    * */
    private fun parseNdefMessage(qrMessage: String) {
        // Uses the same "qrMessage" key as merchantQR but goes straight to online verifyQr with no
        // classification step.
        val map: MutableMap<String, Any> = HashMap()
        map["qrMessage"] = qrMessage
        verifyQr(map)
    }

    /**
     * QR-login codes read from a gallery image are refused with a localized message; only camera
     * scans reach qrLoginInfo, and neither branch makes a network call.
     */
    private fun qrLoginInfo(loginId: String, fromGallery: Boolean) {
        if (fromGallery) {
            qrLoginInfoFailure.value =
                AppResources.resources.getString(R.string.scan_2_pay_error_dialog_msg_for_qr_login_unauthorize_from_gallery)

        } else {
            val map: MutableMap<String, Any> = HashMap()
            map["qrLoginId"] = loginId
            qrLoginInfo.value = map

        }
    }

    private fun validateBankQR(paymentJsonObject: JSONObject) {
        // zip waits for both the bank list and customer info before it builds one ApiModel.
        // onErrorReturn keeps either failure from failing the zip: a failed bank list becomes an
        // empty map, so every interbank QR then fails with "Bank not available."; a failed
        // customer lookup becomes a default LoginApi.
        disposables.add(Observable.zip(
            fonepayBankListUc.execute().onErrorReturn { emptyMap() },
            customerInfoUc.customerInfo.onErrorReturn { LoginApi() }) { bankNBfiMap, loginApi: LoginApi ->
            var validQR = ApiModel()
            // Success starts from the session's validity, and the bank check below can only turn
            // it false.
            validQR.isSuccess = loginApi.isValid
            val bankCode = loginApi.bankCode
            // Example: customer bankCode "ABC" and QR bankCode "abc" give ACCOUNT_TRANSFER; QR
            // bankCode "XYZ" gives INTERBANK_TRANSFER and then needs "XYZ" as a key in the bank
            // map. put changes the same JSONObject that the subscriber later posts.
            if (bankCode.equals(paymentJsonObject.getString("bankCode"), ignoreCase = true)) {
                paymentJsonObject.put("serviceCode", "ACCOUNT_TRANSFER")
            } else {
                paymentJsonObject.put("serviceCode", "INTERBANK_TRANSFER")
                if (!bankNBfiMap.containsKey(paymentJsonObject.getString("bankCode"))) {
                    validQR.isSuccess = false
                    validQR.message = "Bank not available."
                }
            }
            validQR
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { apiModel: ApiModel ->
                    if (apiModel.isSuccess) {
                        // accountType must be exactly "WALLET" (case-sensitive); any other value,
                        // such as "wallet", is handled as a plain bank-account QR.
                        if (paymentJsonObject.has("accountType") && paymentJsonObject.get("accountType")
                                .toString().equals("WALLET", ignoreCase = false)
                        ) {

                            // Wallet QRs pass only when the wallet feature is on in
                            // ApplicationConfiguration; otherwise they are reported as invalid.
                            if (ApplicationConfiguration.walletEnabled) {
                                bankAccountWalletQr.value = paymentJsonObject
                            } else {
                                invalidBankAccountQr.value = getApiModel("Invalid QR")
                            }
                        } else {
                            bankAccountQr.value = paymentJsonObject
                        }
                    } else {
                        // Posts the ApiModel built in zip, including its "Bank not available."
                        // message when that was set.
                        invalidBankAccountQr.value = apiModel
                    }
                },
                { throwable ->
                    Logger.error(throwable)
                    // Any exception thrown in the zip function, for example from getString, ends
                    // here as a generic invalid QR.
                    invalidQR.setValue(true)
                }
            )
        )

    }

    /**
     * Digital Dakshina payments are allowed only within the customer's own bank; loading is
     * cleared in both handlers so the spinner never stays on.
     */
    @SuppressLint("CheckResult")
    private fun validateDigitalDakshinaQr(paymentJsonObject: JSONObject) {
        loading.setValue(true)
        disposables.add(
            customerInfoUc.customerInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loginApi: LoginApi ->
                        loading.setValue(false)
                        // Example: customer bankCode "ABC" and QR bankCode "abc" pass as
                        // ACCOUNT_TRANSFER; any other code is rejected, with no interbank path.
                        if (loginApi.bankCode.equals(
                                paymentJsonObject.getString("bankCode"),
                                ignoreCase = true
                            )
                        ) {
                            paymentJsonObject.put("serviceCode", "ACCOUNT_TRANSFER")
                            validDigitalDakshinaQr.value = paymentJsonObject
                        } else {
                            invalidDigitalDakshinaQrWithDiffBank.setValue(true)
                        }

                    },
                    { throwable: Throwable ->
                        Logger.error(throwable)
                        loading.setValue(false)
                        // A failed customer lookup is reported as a different-bank QR, not as a
                        // network error.
                        invalidDigitalDakshinaQrWithDiffBank.setValue(true)
                    }
                )
        )
    }

    /**
     * Cancels the convergent payment.
     * */
    fun cancelConvergent(convergentPayment: ConvergentPayment) {
        // Both success and failure go to convergentCancelResponse, with failures converted by
        // getErrorMessage, so observers must read the ApiModel to tell them apart.
        loading.value = true
        disposables.add(
            scanPayUc.cancelConvergentPayment(convergentPayment).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    convergentCancelResponse.value = it

                }, { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    convergentCancelResponse.value = getErrorMessage(throwable)
                })
        )
    }


    /*
    * NFC from Fonepay
    * */
    fun getFonepayQrDataFromNfc(url: String) {
        // Errors here are logged and posted to networkAndFailureError, so observers get a failure
        // signal from an NFC fetch error.
        disposables.add(
            scanPayUc.getFonepayQrDataFromNfc(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { nfcFonepay: NfcFonepay ->
                        parseNdefMessage(nfcFonepay.result)
                    },
                    { throwable: Throwable ->
                        Logger.error(throwable)
                        networkAndFailureError.value = getErrorMessage(throwable)
                    }
                )
        )
    }

    /*
    * Digital Dakshina QR
    * */
    fun identifyDigitalDakshinaQr(result: Result) {
        // Any exception, including a JSON parse error, is reported as invalidDigitalDakshinaQr;
        // unlike validateQR, there is no fallback to identifyQR.
        try {
            val paymentJsonObject = JSONObject(result.text)
            // All three keys must be present; a payload missing any of them is rejected before the
            // login check.
            if (paymentJsonObject.has("accountNumber") && paymentJsonObject.has("accountName") && paymentJsonObject.has(
                    "bankCode"
                )
            ) {
                // Login is checked before any network call, so a logged-out user gets notLoggedIn
                // and nothing is sent.
                if (!isLoggedIn()) {
                    notLoggedIn.setValue(true)
                    return
                }
                validateDigitalDakshinaQr(paymentJsonObject)

            } else {
                invalidDigitalDakshinaQr.value = true
            }
        } catch (jsonException: Exception) {
            Logger.warning(jsonException.toString())
            invalidDigitalDakshinaQr.value = true
        }
    }

    /*
    * Process payment
    * */
    fun makePayment(convergentPayment: ConvergentPayment) {
        // loading is set before the branch so that both the logged-in and the guest request show
        // it.
        loading.value = true
        // With a token the payment goes through makePayment, and without one through
        // makePaymentWithoutLogin; both send responses to processPaymentResponse and errors to
        // failurePayment.
        if (isLoggedIn()) {
            disposables.add(
                scanPayUc.makePayment(convergentPayment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { apiModel: ApiModel ->
                            loading.value = false
                            processPaymentResponse(apiModel)
                        },
                        { throwable: Throwable ->
                            Logger.error(throwable)
                            loading.value = false
                            failurePayment.value = getErrorMessage(throwable)
                        })
            )
        } else {
            disposables.add(
                scanPayUc.makePaymentWithoutLogin(convergentPayment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { apiModel: ApiModel ->
                            loading.value = false
                            processPaymentResponse(apiModel)
                        },
                        { throwable: Throwable ->
                            Logger.error(throwable)
                            loading.value = false
                            failurePayment.value = getErrorMessage(throwable)
                        })
            )
        }
    }

    /**
     * isSuccess decides between the success and failure fields; a transport error posts an empty
     * QrLoginApi to the failure field so observers still get an answer.
     */
    fun qrLogin(routeCode: String, data: Map<String, Any>) {
        loading.setValue(true)
        disposables.add(scanPayUc.qrLogin(routeCode, data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { api: QrLoginApi ->
                    loading.setValue(false)
                    if (api.isSuccess) {
                        qrLoginApiSuccess.value = api
                    } else {
                        qrLoginApiFailure.value = api
                    }
                },
                { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.setValue(false)
                    qrLoginApiFailure.value = QrLoginApi()
                }
            )
        )
    }

    /**
     * Calls the same qrLogin use case as qrLogin, with routeCode choosing the action; every
     * result, success or not, goes to qrLoginDenyApi.
     */
    fun qrLoginDeny(routeCode: String, data: Map<String, Any>) {
        loading.setValue(true)
        disposables.add(scanPayUc.qrLogin(routeCode, data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { api: QrLoginApi ->
                    loading.setValue(false)
                    qrLoginDenyApi.value = api
                },
                { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.setValue(false)
                    qrLoginDenyApi.value = QrLoginApi()
                }
            )
        )
    }

    /*
    * Validates the QR from Result.text
    * */
    fun validateQR(result: Result, fromGallery: Boolean) {
        // Checks run in a fixed order: login prefix, then the JSON keys eSewa_id, Khalti_ID, type
        // and account fields, then identifyQR for anything that is not JSON.
        try {
            // The prefix is tested before parsing because a login URL is not JSON and would
            // otherwise be sent to identifyQR.
            if (result.text.startsWith("qrlogin://")) {
                if (!isLoggedIn()) {
                    notLoggedIn.setValue(true)
                    return
                }
                val qrLoginId = result.text.substring(10)
                qrLoginInfo(qrLoginId, fromGallery)
            } else {
                // Text that is not a JSON object throws here and goes to the catch block, which
                // sends it to identifyQR.
                val paymentJsonObject = JSONObject(result.text)
                if (paymentJsonObject.has("eSewa_id")) {
                    if (!isLoggedIn()) {
                        notLoggedIn.setValue(true)
                        return
                    }
                    esewaQrTypeInfo.value = paymentJsonObject

                } else if (paymentJsonObject.has("Khalti_ID") && ApplicationConfiguration.enableKhaltiQr) {
                    // Reached only when enableKhaltiQr is on; when it is off, a Khalti_ID payload
                    // falls through to the later key checks.
                    if (!isLoggedIn()) {
                        notLoggedIn.setValue(true)
                        return
                    }
                    khaltiQrTypeInfo.value = paymentJsonObject

                } else if (paymentJsonObject.has("type")) {
                    // A payload with "type" is never checked against the bank-account rules below:
                    // if it lacks accountToken, accountName or bankCode it ends as invalidQR even
                    // when accountNumber is present.
                    if (paymentJsonObject.has("accountToken") && paymentJsonObject.has("accountName") && paymentJsonObject.has(
                            "bankCode"
                        )
                    ) {
                        if (!isLoggedIn()) {
                            notLoggedIn.setValue(true)
                            return
                        }
                        // Sets serviceCode the same way as validateBankQR but skips the bank-list
                        // lookup and the wallet handling.
                        disposables.add(customerInfoUc.customerInfo
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { loginApi: LoginApi ->
                                    val bankCode = loginApi.bankCode
                                    if (bankCode.equals(
                                            paymentJsonObject.getString("bankCode"),
                                            ignoreCase = true
                                        )
                                    ) {
                                        paymentJsonObject.put(
                                            "serviceCode",
                                            "ACCOUNT_TRANSFER"
                                        )
                                    } else {
                                        paymentJsonObject.put(
                                            "serviceCode",
                                            "INTERBANK_TRANSFER"
                                        )
                                    }
                                    qrTypeInfoQR.value = paymentJsonObject
                                },
                                { throwable: Throwable ->
                                    Logger.error(throwable)
                                    invalidQR.setValue(true)
                                }
                            )
                        )
                    } else {
                        invalidQR.setValue(true)
                    }
                } else if (paymentJsonObject.has("accountNumber") && paymentJsonObject.has("accountName") && paymentJsonObject.has(
                        "bankCode"
                    )
                ) {
                    if (!isLoggedIn()) {
                        notLoggedIn.setValue(true)
                        return
                    }
                    // Plain account QRs get the full check: bank code comparison, bank-list
                    // membership and wallet gating.
                    validateBankQR(paymentJsonObject)

                } else {
                    invalidQR.value = true
                }
            }

        } catch (jsonException: Exception) {
            // The catch takes every exception, not only parse errors, so any failure in the try
            // sends the raw text to identifyQR.
            Logger.warning(jsonException.toString())
            identifyQR(result.text)
        }
    }

    /**
     * Sends a mutable copy of requestData from toMutableMap; a reply with isSuccess false has its
     * message converted by getFailureMessage and posted as an error.
     */
    fun verifyQr(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            scanPayUc.verifyQr(requestData.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            verifyQRCodeSuccessResponse.value = it
                        } else {
                            networkAndFailureError.value = getFailureMessage(it.message)
                        }
                    },
                    { throwable: Throwable ->
                        Logger.error(throwable)
                        loading.value = false
                        networkAndFailureError.value = getErrorMessage(throwable)
                    })
        )
    }

    /**
     * Same flow as verifyQr against the offline endpoint; success goes to the public offline
     * field, and failures share networkAndFailureError with the online call.
     */
    fun verifyQrOffline(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            scanPayUc.verifyQrOffline(requestData.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            verifyQRCodeOfflineSuccessResponse.value = it
                        } else {
                            networkAndFailureError.value = getFailureMessage(it.message)
                        }
                    },
                    { throwable: Throwable ->
                        Logger.error(throwable)
                        loading.value = false
                        networkAndFailureError.value = getErrorMessage(throwable)
                    })
        )
    }


    /**
     * Each getter returns the live instance itself, so callers can both observe it and post values
     * to it.
     */
    fun getBankAccountQr(): MutableLiveData<JSONObject> {
        return bankAccountQr
    }

    fun getBankAccountWalletQr(): MutableLiveData<JSONObject> {
        return bankAccountWalletQr
    }

    fun getEsewaQrTypeInfo(): MutableLiveData<JSONObject> {
        return esewaQrTypeInfo
    }

    fun getInvalidBankAccountQr(): MutableLiveData<ApiModel> {
        return invalidBankAccountQr
    }

    fun getInvalidDigitalDakshinaQr(): MutableLiveData<Boolean> {
        return invalidDigitalDakshinaQr
    }

    fun getInvalidDigitalDakshinaQrWithDiffBank(): MutableLiveData<Boolean> {
        return invalidDigitalDakshinaQrWithDiffBank
    }

    fun getInvalidQR(): MutableLiveData<Boolean> {
        return invalidQR
    }

    fun getKhaltiQrTypeInfo(): MutableLiveData<JSONObject> {
        return khaltiQrTypeInfo
    }

    fun getMerchantQR(): MutableLiveData<Map<String, Any>> {
        return merchantQR
    }

    fun getNepsQR(): MutableLiveData<Map<String, Any>> {
        return nepsQR
    }

    fun getNotLoggedIn(): MutableLiveData<Boolean> {
        return notLoggedIn
    }

    fun getQrLoginApiFailure(): MutableLiveData<QrLoginApi> {
        return qrLoginApiFailure
    }

    fun getQrLoginApiSuccess(): MutableLiveData<QrLoginApi> {
        return qrLoginApiSuccess
    }

    fun getQrLoginDenyApi(): MutableLiveData<QrLoginApi> {
        return qrLoginDenyApi
    }

    /**
     * Observers receive a map whose only key is "qrLoginId".
     */
    fun getQrLoginInfo(): MutableLiveData<Map<String, Any>> {
        return qrLoginInfo
    }

    fun getQrLoginInfoFailure(): MutableLiveData<String> {
        return qrLoginInfoFailure
    }

    fun getQrTypeInfoQR(): MutableLiveData<JSONObject> {
        return qrTypeInfoQR
    }

    /**
     * smartQR receives every identifyQR result that is neither NEPS_QR nor FONEPAY_QR.
     */
    fun getSmartQR(): MutableLiveData<Map<String, Any>> {
        return smartQR
    }

    fun getValidDigitalDakshinaQr(): MutableLiveData<JSONObject> {
        return validDigitalDakshinaQr
    }

    fun getVerifyQRCodeSuccessResponse(): MutableLiveData<ConvergentQrVerificationApi> {
        return verifyQRCodeSuccessResponse
    }

    /**
     * Replacing the instance sends later posts to the new object; observers still on the old
     * instance stop receiving updates, so callers need to observe again after a swap.
     */
    fun setEsewaQrTypeInfo(esewaQrTypeInfo: MutableLiveData<JSONObject>) {
        this.esewaQrTypeInfo = esewaQrTypeInfo
    }

    fun setKhaltiQrTypeInfo(khaltiQrTypeInfo: MutableLiveData<JSONObject>) {
        this.khaltiQrTypeInfo = khaltiQrTypeInfo
    }

    fun setNepsQR(nepsQR: MutableLiveData<Map<String, Any>>) {
        this.nepsQR = nepsQR
    }

    /**
     * Both qrLogin's rejected replies and its transport errors are posted to whichever instance
     * this sets.
     */
    fun setQrLoginApiFailure(qrLoginApiFailure: MutableLiveData<QrLoginApi>) {
        this.qrLoginApiFailure = qrLoginApiFailure
    }

    fun setQrLoginApiSuccess(qrLoginApiSuccess: MutableLiveData<QrLoginApi>) {
        this.qrLoginApiSuccess = qrLoginApiSuccess
    }

    /**
     * Deny results from qrLoginDeny, success or not, go to the instance set here.
     */
    fun setQrLoginDenyApi(qrLoginDenyApi: MutableLiveData<QrLoginApi>) {
        this.qrLoginDenyApi = qrLoginDenyApi
    }

    fun setQrLoginInfo(qrLoginInfo: MutableLiveData<Map<String, Any>>) {
        this.qrLoginInfo = qrLoginInfo
    }

    fun setQrLoginInfoFailure(qrLoginInfoFailure: MutableLiveData<String>) {
        this.qrLoginInfoFailure = qrLoginInfoFailure
    }

    /**
     * Later non-NEPS, non-Fonepay results from identifyQR go to the instance set here.
     */
    fun setSmartQR(smartQR: MutableLiveData<Map<String, Any>>) {
        this.smartQR = smartQR
    }

}
