/*
 * Hosts a payment web page and, when login during payment is switched on, catches navigation to
 * the merchant-payment URL so the user signs in through a native dialog or biometrics instead. The
 * caught URL's query string becomes params, which every later builder reads. processRequest builds
 * the signed authenticate call, and cancelPayment and getCancelData build signed cancel calls.
 * onActivityResult merges results from the payment and authentication screens before calling
 * makePayment. Replies come back through FonePayAuthVm LiveData observed in setupObservers, which
 * loads a return URL, reopens the dialog or starts a follow-up screen. params must be set before
 * any builder runs, since each one dereferences it with !!.
 */
package com.dalbetra.banksmart.android.core.components.fonepay.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityWebViewBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.helper.OnOneTouchListener
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.EncryptionUtils
import com.dalbetra.banksmart.android.core.utils.JavaScriptInterface
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.fonepay.FonePayAuthVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject
import java.net.URISyntaxException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Open so subclasses can replace URL interception, the login dialog, failure handling, success
 * handling and the payment screen class. It also receives AdvancedWebView page and download
 * callbacks.
 */
open class FonePayWebViewActivity : BaseActivity<ActivityWebViewBinding>(),
    AdvancedWebView.Listener {
    /**
     * Query parameters of the last caught payment URL, set only inside interceptUrl's
     * WebViewClient. Stays null until then, and every signing and body helper below reads it with
     * !!.
     */
    protected var params: Map<String, String>? = null
    /**
     * Download URL kept between onDownloadRequested and the permission result, so downloadFile can
     * still run after a later grant.
     */
    private var url: String? = null
    override fun getLayoutId() = R.layout.activity_web_view

    val fonePayAuthVm by inject<FonePayAuthVm>()
    val biometricSetupVm by inject<BiometricSetupVm>()
    val credentialVm by inject<CredentialVm>()

    override fun setupViews() {
    }

    /**
     * Connects each view-model result to a UI reaction. Authentication errors reopen the login
     * dialog through authenticationFailure, while payment and cancel errors only show a message.
     */
    override fun setupObservers() {
        fonePayAuthVm.let {
            it.loading.observe(this, loadingObs)
            it.authenticationSuccessResponse.observe(this) { response ->
                processAuthenticationSuccess(response)
            }
            it.authenticationErrorResponse.observe(this) { error ->
                NotificationUtils.showErrorInfo(this, error.message)
                authenticationFailure()
            }
            // If the response asks to return, the web view loads its responseURL. Otherwise a
            // responseCode equal to ITP, ignoring case, goes to invalidOTPMessage, and any other
            // code, including null, goes to errorDialogActivityFinish with the description.
            it.paymentSuccessResponse.observe(this) { response ->
                if (response.isReturnToFonepay) {
                    mBinding.webview.loadUrl(response.responseURL)
                } else {
                    if (response.responseCode != null && response.responseCode.equals("ITP", true)) {
                        invalidOTPMessage(response.responseDesc)
                    } else {
                        NotificationUtils.errorDialogActivityFinish(this, response.responseDesc)
                    }

                }
            }
            it.paymentErrorResponse.observe(this) { error ->
                NotificationUtils.showErrorInfo(this, error.message)
            }
            // A cancel reply without the return flag causes no action here.
            it.cancelSuccessResponse.observe(this) { response ->
                if (response.isReturnToFonepay) {
                    mBinding.webview.loadUrl(response.responseURL)
                }
            }
            it.cancelErrorResponse.observe(this) { error ->
                NotificationUtils.showErrorInfo(this, error.message)
            }
        }
        // Caches the biometric login flag so showLoginDialog can decide whether to show the
        // fingerprint row. onResume refreshes it through checkBiometricLoginStatus.
        biometricSetupVm.isBiometricLoginEnabled().observe(this, {
            hasLoginBiometricEnrolled = it
        })
    }

    private var hasLoginBiometricEnrolled = false

    override fun setupEventListeners() {
    }

    /**
     * Hides the progress bar that onPageStarted showed.
     */
    override fun onPageFinished(url: String?) {
        mBinding.toolbar.progressBar.visibility = View.GONE
    }

    /**
     * Hides the web view container and shows the no-connection text in its place.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        mBinding.toolbar.progressBar.visibility = View.GONE
        mBinding.webviewParentLinear.visibility = View.GONE
        mBinding.tvNoConnection.visibility = View.VISIBLE
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        mBinding.toolbar.progressBar.visibility = View.VISIBLE
    }

    /**
     * From Android 13 (TIRAMISU) on, the file is handled at once. Below that, the write-storage
     * permission is checked first; if it is missing, the request is made and downloadFile runs
     * later from onRequestPermissionsResult, using the url saved here.
     */
    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
        this.url = url
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFile()
        } else {
            if (!PermissionUtils.hasExternalStorageWritePermission(this)) {
                PermissionUtils.requestExternalStoragePermission(this)
            } else {
                downloadFile()
            }
        }
    }

    override fun onExternalPageRequest(url: String?) {
    }

    /**
     * Handles two URL forms. A blob URL is turned into a script by JavaScriptInterface and loaded
     * into the page, and a base64 PDF data URL is passed to getBase64FromBlobData. Any other URL
     * only shows a toast. url must already be set.
     */
    private fun downloadFile() {
        if (url!!.startsWith("blob")) {
            mBinding.webview.loadUrl(JavaScriptInterface.getBase64StringFromBlobUrl(url!!))
        } else if (url!!.startsWith("data:application/pdf;base64")) {
            val jsi = JavaScriptInterface(this)
            jsi.getBase64FromBlobData(url!!)
        } else {
            Toast.makeText(this, getString(R.string.error_webview_download), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The web view is paused before the activity's own pause work and resumed after
     * super.onResume.
     */
    override fun onPause() {
        mBinding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webview.onResume()
        // Refreshes the biometric flag each time the screen returns, so the dialog reflects
        // changes made elsewhere.
        biometricSetupVm.checkBiometricLoginStatus()

    }

    override fun onDestroy() {
        mBinding.webview.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // Only request code 3 is handled. A grant in the first slot resumes downloadFile with
            // the saved url; an empty or denied result shows a message.
            3 ->                 //If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile()
                } else {
                    NotificationUtils.showErrorInfo(this, getString(R.string.error_permission_not_granted))
                }
        }
    }

    /**
     * Without a url extra the activity finishes at once. Otherwise JavaScript is enabled, the
     * intercepting client is installed and a bridge object is exposed to page scripts under the
     * name Android, all before the first page load.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("url")) {
            mBinding.webview.settings.javaScriptEnabled = true
            interceptUrl()
            mBinding.webview.setListener(
                this,
                this
            )
            mBinding.webview.addJavascriptInterface(
                JavaScriptInterface(this),
                "Android"
            )
            mBinding.webview.settings.defaultTextEncodingName = "utf-8"
            // Stored so onKeyDown can tell when the user is back on the starting page.
            mainPageUrl = intent.getStringExtra("url")
            mBinding.webview.loadUrl(mainPageUrl!!)
            if (intent.hasExtra("pageTitle")) {
                mBinding.toolbar.pageTitle.text = intent.getStringExtra("pageTitle")
            } else mBinding.toolbar.pageTitle.text = ""

            mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        } else {
            finish()
        }
    }

    /**
     * Installs the WebViewClient that decides, for each navigation, whether to open another app,
     * show the native login or let the web view load the page.
     */
    protected open fun interceptUrl() {
        mBinding.webview.webViewClient = object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every URL seen by the client is recorded, including ones later handed to other
                // apps.
                currentUrl = url
                Logger.debug("URL --- $url")
                // URLs that are neither http nor https are parsed as intent URIs and given to the
                // system.
                if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clears the four URI-grant flags and keeps the rest. For example,
                        // FLAG_ACTIVITY_NEW_TASK combined with FLAG_GRANT_READ_URI_PERMISSION
                        // leaves only FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        // Clearing component and selector makes the system resolve the intent by
                        // action, data and category only, so the page cannot name a specific
                        // activity.
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } catch (e: URISyntaxException) {
                        Logger.error(e)
                    } catch (e: ActivityNotFoundException) {
                        Logger.error(e)
                        return true
                    }
                }

                // The native dialog replaces the page only when three conditions hold: login
                // during payment is enabled, the URL contains baseUrl followed by
                // thirdparty-merchant-payment-web, and the biometric login LiveData currently
                // holds true. Every other case goes to the default handling.
                if (ApplicationConfiguration.isEnableLoginInFonepayPayment) {
                    if (url.contains(ApplicationConfiguration.baseUrl + "thirdparty-merchant-payment-web")) {
                        if (biometricSetupVm.isBiometricLoginEnabled().value!!) {
                            params = extractParamsFromURL(url)
                            showLoginDialog()
                            return true
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }

            }
        }
    }

    /**
     * Last URL seen by the intercepting client; subclasses can read it.
     */
    protected var currentUrl = ""
    protected var mainPageUrl: String? = ""

    /**
     * The back key steps back in web history, except on the starting page, where the activity's
     * back handling runs. The check compares the current URL with mainPageUrl, ignoring case. With
     * no web history, the key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.webview.canGoBack()) {
            if (mBinding.webview.url.equals(mainPageUrl, true)) {
                onBackPressed()
            } else {
                mBinding.webview.goBack()
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Builds the confirmation payload from params MN, AMT and Remark1 plus the token, trace id and
     * payable accounts from the authentication reply. It is wrapped under confirmationData in the
     * data extra, and the result returns to onActivityResult under FONEPAY_AUTHENTICATION_PAYMENT.
     */
    protected fun openFonepayAuthenticationPaymentActivity(fonepayAuthResponse: FonepayAuthResponse) {
        val dateFormat = SimpleDateFormat(
            "yyyyMMddHHmmss",
            Locale.getDefault()
        )
        val date = Date()
        val dateTime = dateFormat.format(date)

        val confirmationData: MutableMap<String, Any?> = HashMap()
        confirmationData["merchantName"] = params!!["MN"]
        confirmationData["TPA"] = params!!["AMT"]
        confirmationData["remarks"] = params!!["Remark1"]
        confirmationData["token"] = fonepayAuthResponse.token
        confirmationData["fonepayTraceId"] = fonepayAuthResponse.fonepayTraceId
        confirmationData["dateTime"] = dateTime
        confirmationData["payableAccountMap"] = fonepayAuthResponse.payableAccounts

        val map: HashMap<String, Any> = HashMap()
        map["confirmationData"] = confirmationData
        val intent = Intent(
            this,
            getFonePayAuthenticationPaymentActivity()
        )
        intent.putExtra("data", map)
        startActivityForResult(intent, FONEPAY_AUTHENTICATION_PAYMENT)
        overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
    }

    /**
     * Subclasses may supply another screen. The default looks up the activity registered under the
     * code FPAP in ApplicationConfiguration.
     */
    protected open fun getFonePayAuthenticationPaymentActivity(): Class<out AppCompatActivity>? {
        return ApplicationConfiguration.getActivityFromCode("FPAP")!!
    }

    /**
     * Builds a fresh dialog on each call. Every failed or cancelled authentication path calls this
     * again, so a new dialog appears each time.
     */
    protected open fun showLoginDialog() {
        val dialogBinding = AlertDialogUtils.getDialogFonepayAuthentication(this)

        dialogBinding.let { binding ->

            binding.rlUseFingerPrint.visibility =
                if (hasLoginBiometricEnrolled) View.VISIBLE else View.GONE

            // passwordVisibility tracks only whether the field has text: true when non-empty,
            // false when empty.
            binding.etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty())
                        fonePayAuthVm.passwordVisibility.value = true
                    else
                        fonePayAuthVm.passwordVisibility.value = false
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // Reads isPasswordVisible before flipping it. If the password is shown, it is masked
            // and the off icon set; if hidden, the mask is removed. The cursor is moved to the end
            // because swapping the transformation can move the selection.
            binding.btnPasswordVisibility.setOnTouchListener(object : OnOneTouchListener() {
                override fun onOneTouch(view: View?, event: MotionEvent?): Boolean {
                    if (fonePayAuthVm.isPasswordVisible.value!!) {
                        binding.btnPasswordVisibility.setImageResource(R.drawable.ic_visibility_off)
                        binding.etPassword.transformationMethod = PasswordTransformationMethod()
                    } else {
                        binding.btnPasswordVisibility.setImageResource(R.drawable.ic_visibility)
                        binding.etPassword.transformationMethod = null
                    }
                    binding.etPassword.setSelection(binding.etPassword.text!!.length)
                    fonePayAuthVm.isPasswordVisible.value =
                        !fonePayAuthVm.isPasswordVisible.value!!
                    return true
                }
            })
            // The dialog cannot be dismissed by tapping outside or pressing back. Cancel is the
            // only way out besides login or fingerprint, and it sends a cancel request marked
            // afterLogin false.
            val builder = AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(binding.root).setNegativeButton(R.string.action_cancel) { _, _ ->
                    cancelPayment()
                }
            val dialog: AlertDialog = builder.create()
            dialog.show()

            // Closes the dialog before starting the biometric screen. Its result returns to
            // onActivityResult under request code 401.
            binding.rlUseFingerPrint.setOnClickListener {
                dialog.dismiss()
                retrieveLoginBiometric()
            }

            // Empty username or password keeps the dialog open and focuses the empty field. The
            // dialog is closed only after processRequest has been called.
            binding.btnLogin.setOnClickListener {
                val username = binding.etUsername.text.toString()
                val password = binding.etPassword.text.toString()
                if (TextUtils.isEmpty(username)) {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_username_empty),
                    )
                    binding.etUsername.requestFocus()
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(password)) {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_password_empty),
                    )
                    binding.etPassword.requestFocus()
                    return@setOnClickListener
                }
                processRequest(username, password)
                dialog.dismiss()
            }

        }
    }


    /**
     * Subclasses may react differently; the default simply asks for credentials again.
     */
    protected open fun authenticationFailure() {
        showLoginDialog()
    }

    /**
     * A reply whose isValid is false shows its description and reopens the dialog. Only a valid
     * reply opens the payment confirmation screen.
     */
    protected open fun processAuthenticationSuccess(response: FonepayAuthResponse) {
        if (!response.isValid) {
            NotificationUtils.showErrorInfo(this, response.responseDesc)
            showLoginDialog()
            return
        }
        openFonepayAuthenticationPaymentActivity(response)
    }

    /**
     * Turns each query key into one map entry. For example, ?MN=Shop&AMT=100 gives {MN=Shop,
     * AMT=100}. Keys whose value lookup returns null are skipped.
     */
    protected fun extractParamsFromURL(url: String?): Map<String, String> {
        val uri = Uri.parse(url)
        val map: MutableMap<String, String> = HashMap()
        for (key in uri.queryParameterNames) {
            key?.let {
                var value: String? = uri.getQueryParameter(key)
                if (value != null) {
                    map[key] = value
                }
            }

        }
        return map
    }

    /**
     * Called from the dialog's Cancel button. The signed string ends in "false" and the body
     * carries afterLogin false, whereas getCancelData uses the true form. Any exception is logged
     * and shown as a general error, and no request is sent.
     */
    fun cancelPayment() {
        hideKeyboard()
        try {
            val dateFormat = SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.getDefault()
            )
            val date = Date()
            val dateTime = dateFormat.format(date)
            // The hashed content is dateTime, UniqueId, PRN and "false" joined with no separator.
            // For example, with UniqueId U1 and PRN P9 it becomes the timestamp followed by
            // U1P9false.
            val matchContent = dateTime + params!!["UniqueId"] + params!!["PRN"] + "false"
            Logger.debug("Content to encode: $matchContent")
            val encodedContent = EncryptionUtils.MD5(matchContent)!!
            Logger.debug("Encode: $encodedContent")
            // The MD5 of that content is placed inside a fixed comma-separated descriptor ending
            // in /cancel. This descriptor is then signed with an HMAC keyed by fk.
            val base64Value =
                "Fonepay,Fonepay,POST,$encodedContent,application/json,/cancel"
            val hashValue =
                EncryptionUtils.calculateRFC2104HMAC(base64Value, applicationConfiguration.fk)
            // The body's dateTime is the same string that went into the hash, so both come from
            // one clock reading.
            fonePayAuthVm.cancelPayment(hashValue, cancelData(dateTime, false) as Map<String, Any>)
        } catch (e: Exception) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_general)
            )
        }
    }


    /**
     * The biometric screen is asked for the login credential and shows the app name as its title.
     */
    private fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(this, BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra(
                    "title_app_name",
                    getString(R.string.app_name)
                ),
            401
        )
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /**
     * Signs and sends the login request. Both the typed dialog login and the biometric path use
     * it, with the biometric path passing the stored username and the decrypted value as the
     * password. Only NoSuchAlgorithmException and InvalidKeyException are caught, and they are
     * only logged.
     */
    protected fun processRequest(username: String?, password: String?) {
        hideKeyboard()
        try {
            val dateFormat: DateFormat = SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.getDefault()
            )
            val date = Date()
            val dateTime = dateFormat.format(date)
            // The verification mode is part of both the hashed content and the body, so the two
            // always agree.
            val verificationMode = if (ApplicationConfiguration.isEnableFonepayOtp) "OTP" else "PASSWORD"
            // Hashed content is dateTime, UniqueId, AMT, PRN and the mode joined with no
            // separator. For example, with U1, 100, P9 and OTP mode it becomes the timestamp
            // followed by U1100P9OTP.
            val matchContent =
                dateTime + params!!["UniqueId"] + params!!["AMT"] + params!!["PRN"] + verificationMode
            Logger.debug("Content to encode: $matchContent")
            val encodedContent = EncryptionUtils.MD5(matchContent)!!
            Logger.debug("Encode: $encodedContent")
            val base64Value =
                "Fonepay,Fonepay,POST,${encodedContent},application/json,/authenticate"
            val hashValue = EncryptionUtils.calculateRFC2104HMAC(base64Value, applicationConfiguration.fk)
            Logger.debug("Hash Value $hashValue")

            val data: MutableMap<String, Any?> = HashMap()
            data["username"] = username
            data["password"] = password
            data["productRefrenceNo"] = params!!["PRN"]
            data["convergentMerchantCode"] = params!!["PID"]
            data["merchantCode"] = params!!["MC"]
            // ITC and AMT must be present in params. The other fields pass through as null when
            // their key is missing.
            data["itemCode"] = params!!["ITC"]!!
            data["uniqueId"] = params!!["UniqueId"]
            data["amount"] = params!!["AMT"]!!
            data["dateTime"] = dateTime
            data["merchantName"] = params!!["MN"]
            data["remark1"] = params!!["Remark1"]
            data["remark2"] = params!!["Remark2"]
            data["returnUrl"] = params!!["RU"]
            data["verificationMode"] = verificationMode
            data["data"] = params!!["data"]
            data["clientKey"] = params!!["clientKey"]
            data["signature"] = params!!["signature"]
            data["secretKey"] = params!!["secretKey"]
            // The same four optional keys are copied only when present, here, in cancelData and in
            // makeExtraPaymentParameter.
            if (params!!.containsKey("api_key")) {
                data["api_key"] = params!!["api_key"]!!
            }
            if (params!!.containsKey("customer_ref_code")) {
                data["customer_ref_code"] = params!!["customer_ref_code"]!!
            }
            if (params!!.containsKey("user_token")) {
                data["user_token"] = params!!["user_token"]!!
            }
            if (params!!.containsKey("customer_name")) {
                data["customer_name"] = params!!["customer_name"]!!
            }
            fonePayAuthVm.authenticate(hashValue, data as Map<String, Any>)
        } catch (e: NoSuchAlgorithmException) {
            Logger.error(e)
        } catch (e: InvalidKeyException) {
            Logger.error(e)
        }
    }

    /**
     * The hash and body returned by the payment screen are kept here. A later authentication
     * result can then add txnPassword and resend with the same hash.
     */
    private var paymentFinalHashValue = ""
    private var paymentFinalParameters: MutableMap<String, Any>? = HashMap()

    /**
     * Handles three request codes. 401 is the biometric screen, FONEPAY_AUTHENTICATION_PAYMENT is
     * the confirmation screen and REQ_CODE_AUTHENTICATION is the invalid-code entry screen.
     * Cancellation from the first reopens login; cancellation from the last sends a cancel
     * request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 401) {
                // If the biometric data changed, both biometric login and biometric transactions
                // are disabled, the returned message is shown and the user is sent back to the
                // password dialog.
                if (data!!.getBooleanExtra("bio_data_changed", false)) {
                    biometricSetupVm.disableBiometricAuthentication()
                    biometricSetupVm.disableBiometricTransaction()
                    NotificationUtils.showErrorInfo(this, data.getStringExtra("bio_value"))
                    showLoginDialog()
                } else if (data.getBooleanExtra("bio_result", false)) {
                    processRequest(
                        credentialVm.biometricUsername, data.getStringExtra("bio_value")
                    )
                } else {
                    // Only the exact text "Authentication Cancelled", ignoring case, reopens the
                    // dialog. Any other failed biometric result leaves no dialog open.
                    if (data.hasExtra("bio_value") && data
                            .getStringExtra("bio_value").equals(
                                "Authentication Cancelled", ignoreCase = true
                            )
                    ) {
                        showLoginDialog()
                    }
                }
            }
            if (requestCode == FONEPAY_AUTHENTICATION_PAYMENT) {

                // The two flags are checked independently, so a result carrying both a cancel flag
                // and payment data would trigger a cancel and then a payment.
                if (data!!.hasExtra("cancelPayment") && data.getBooleanExtra(
                        "cancelPayment", false
                    )
                ) {
                    val map = getCancelData("true")
                    fonePayAuthVm.cancelPayment(map["hashValue"].toString(), map["jsonData"] as Map<String, Any>)
                }
                if (data
                        .hasExtra("makePayment") && data.getBooleanExtra("makePayment", false) && data
                        .hasExtra("paymentData")
                ) {
                    // The payment screen supplies both the hash and the body. The optional keys
                    // from params are appended before sending.
                    val map = data.getSerializableExtra("paymentData") as Map<String, Any>

                    paymentFinalHashValue = map["hashValue"].toString()
                    paymentFinalParameters = map["jsonData"] as MutableMap<String, Any>
                    makeExtraPaymentParameter(params!!)
                    fonePayAuthVm.makePayment(paymentFinalHashValue, paymentFinalParameters!!)
                }
            }
            if (requestCode == IntegerConstants.REQ_CODE_AUTHENTICATION) {
                if (data != null) {
                    val confirmAuthentication = data.getParcelableExtra<ConfirmAuthentication>(
                        "intent_result"
                    )
                    // The transaction password is required in the returned ConfirmAuthentication.
                    // passwordStatusCode is added only when invalidTransactionPassword is
                    // non-empty. The saved hash is reused unchanged for the resend.
                    paymentFinalParameters!!.put("txnPassword", confirmAuthentication!!.transactionPassword!!)
                    if (confirmAuthentication
                            .invalidTransactionPassword.isNotEmpty()
                    ) paymentFinalParameters!!.put(
                        "passwordStatusCode", confirmAuthentication
                            .invalidTransactionPassword
                    )
                    makeExtraPaymentParameter(params!!)
                    fonePayAuthVm.makePayment(paymentFinalHashValue, paymentFinalParameters!!)
                } else {
                    val map = getCancelData("true")
                    fonePayAuthVm.cancelPayment(map["hashValue"].toString(), map["jsonData"] as Map<String, Any>)
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 401) {
                showLoginDialog()
            }
            if (requestCode == IntegerConstants.REQ_CODE_AUTHENTICATION) {
                val map = getCancelData("true")
                fonePayAuthVm.cancelPayment(map["hashValue"].toString(), map["jsonData"] as Map<String, Any>)
            }

        }
    }

    /**
     * Returns a map with hashValue and jsonData for a cancel after login. The signed content uses
     * the afterLogin string passed in, while the body always carries the Boolean true. On any
     * exception the map comes back empty.
     */
    fun getCancelData(afterLogin: String): HashMap<String, Any> {
        val data: HashMap<String, Any> = HashMap()

        try {
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            val date = Date()
            val dateTime = dateFormat.format(date)
            val matchContent =
                dateTime + params!!["UniqueId"] + params!!["PRN"] + afterLogin
            Logger.debug("Content to encode: $matchContent")
            val encodedContent = EncryptionUtils.MD5(matchContent)!!
            Logger.debug("Encode: $encodedContent")
            val base64Value =
                "Fonepay,Fonepay,POST,$encodedContent,application/json,/cancel"
            val hashValue =
                EncryptionUtils.calculateRFC2104HMAC(base64Value, applicationConfiguration.fk)
            data["hashValue"] = hashValue

            data["jsonData"] = cancelData(dateTime, true)


        } catch (e: Exception) {
            Logger.error(e)
        }
        return data
    }

    /**
     * A LinkedHashMap keeps insertion order, so the body's fields iterate in the order written
     * here. RU must be present in params; the other values may be null.
     */
    private fun cancelData(dateTime: String, afterLogin: Boolean): MutableMap<String, Any?> {
        val cancelJsonParams: MutableMap<String, Any?> = LinkedHashMap()
        cancelJsonParams.put("afterLogin", afterLogin)
        cancelJsonParams.put("convergentMerchantCode", params!!["PID"])
        cancelJsonParams.put("merchantCode", params!!["MC"])
        cancelJsonParams.put("itemCode", params!!["ITC"])
        cancelJsonParams.put("uniqueId", params!!["UniqueId"])
        cancelJsonParams.put("amount", params!!["AMT"])
        cancelJsonParams.put("dateTime", dateTime)
        cancelJsonParams.put("merchantName", params!!["MN"])
        cancelJsonParams.put("remark1", params!!["Remark1"])
        cancelJsonParams.put("remark2", params!!["Remark2"])
        cancelJsonParams.put("returnUrl", params!!["RU"]!!)
        cancelJsonParams.put("productRefrenceNo", params!!["PRN"])
        cancelJsonParams.put("data", params!!["data"])
        cancelJsonParams.put("clientKey", params!!["clientKey"])
        cancelJsonParams.put("signature", params!!["signature"])
        cancelJsonParams.put("secretKey", params!!["secretKey"])


        if (params!!.containsKey("api_key")) {
            cancelJsonParams.put(
                "api_key",
                params!!["api_key"]!!
            )
        }
        if (params!!.containsKey("customer_ref_code")) {
            cancelJsonParams.put(
                "customer_ref_code",
                params!!["customer_ref_code"]!!
            )
        }
        if (params!!.containsKey("user_token")) {
            cancelJsonParams.put(
                "user_token",
                params!!["user_token"]!!
            )
        }
        if (params!!.containsKey("customer_name")) {
            cancelJsonParams.put(
                "customer_name",
                params!!["customer_name"]!!
            )
        }
        return cancelJsonParams
    }

    /**
     * Copies only the four optional keys from params into the saved payment body, overwriting any
     * entry with the same key. paymentFinalParameters must be non-null.
     */
    private fun makeExtraPaymentParameter(params: Map<String, String>) {
        if (params.containsKey("api_key")) {
            paymentFinalParameters!!.put(
                "api_key", params["api_key"]!!
            )
        }
        if (params.containsKey("customer_ref_code")) {
            paymentFinalParameters!!["customer_ref_code"] =
                params["customer_ref_code"]!!
        }
        if (params.containsKey("user_token")) {
            paymentFinalParameters!!["user_token"] = params["user_token"]!!
        }
        if (params.containsKey("customer_name")) {
            paymentFinalParameters!!["customer_name"] = params["customer_name"]!!
        }
    }

    /**
     * Opens a container screen with the GPRS_AUTHENTICATION fragment code and the server message.
     * Its result returns to onActivityResult under REQ_CODE_AUTHENTICATION, which resends the
     * payment.
     */
    private fun invalidOTPMessage(message: String?) {
        val intent = Intent(this, ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", "Authentication")
        bundle.putString(
            "FRAGMENT_CODE",
            "GPRS_AUTHENTICATION"
        )
        bundle.putString("txnPinErrorMessage", message)
        intent.putExtra("data", bundle)
        startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }

    /**
     * On API 25 (N_MR1) and lower the override configuration is not applied. Newer versions pass
     * it through unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    companion object {
        /**
         * Request code for the payment confirmation screen; it differs from the biometric code
         * 401.
         */
        private const val FONEPAY_AUTHENTICATION_PAYMENT = 101
    }
}
