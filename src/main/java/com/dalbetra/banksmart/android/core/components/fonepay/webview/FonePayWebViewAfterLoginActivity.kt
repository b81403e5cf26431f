/*
 * Runs the payment web view for a user who is already signed in. It sends non-web links out to
 * other apps. When login during payment is enabled, it catches the merchant payment URL and
 * authenticates with the stored biometric username and login key instead of loading that page. The
 * biometric data is requested in onCreate and cached by an observer, and every interception reads
 * that cache. A valid authentication response writes its token into LoginSession before the
 * payment activity opens. An invalid one shows an error and returns the web view to mainPageUrl.
 */
package com.dalbetra.banksmart.android.core.components.fonepay.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.helper.DialogCallBack
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import java.net.URISyntaxException

open class FonePayWebViewAfterLoginActivity : FonePayWebViewActivity() {
    private var biometricData: Biometric = Biometric()

    /**
     * The !! throws if no activity is registered under "FPAP_AFTER_LOGIN".
     */
    override fun getFonePayAuthenticationPaymentActivity(): Class<out AppCompatActivity> =
        ApplicationConfiguration.getActivityFromCode("FPAP_AFTER_LOGIN")!!

    override fun interceptUrl() {
        mBinding.webview.webViewClient = object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
//                Debug the url
                currentUrl = url
                Logger.debug("URL --- $url")
                // Any URL whose scheme is not http or https is parsed as an intent URI and given
                // to another app instead of the web view.
                if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                    try {
                        val uri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        uri.addCategory(Intent.CATEGORY_BROWSABLE)
                        // This masks out the four URI grant flags, so a link carrying
                        // FLAG_GRANT_READ_URI_PERMISSION arrives at startActivity without it. All
                        // other flags are kept.
                        uri.flags = uri.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        // Clearing the component and selector means the intent is resolved by its
                        // action, data and categories, not by a target named inside the link.
                        uri.component = null
                        uri.selector = null
                        startActivity(uri)
                        return true
                    } catch (e: URISyntaxException) {
                        // A URI that fails to parse is only logged, and the method goes on to the
                        // configuration checks below.
                        Logger.error(e)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link, so it is ignored.
                        Logger.error(e)
                        return true
                    }
                }
                if (ApplicationConfiguration.isEnableLoginInFonepayPayment()) {
                    // This is a substring match against the base URL plus the merchant path, so
                    // query strings and deeper paths also match. Until the observer delivers, the
                    // username and key come from a default Biometric().
                    if (url.contains(ApplicationConfiguration.getBaseUrl() + "thirdparty-merchant-payment-web")) {
                        params = extractParamsFromURL(url)
                        val username = biometricData.username
                        val visPass = biometricData.loginKey
                        processRequest(username, visPass)
                        return true
                    } else {
                        // The base WebViewClient returns false, so the web view loads the URL
                        // itself.
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // The cache is replaced each time the view model publishes new biometric data.
        credentialVm.biometricLiveData.observe(this) { biometrics: Biometric ->
            biometricData = biometrics
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentialVm.getLoginBiometricData()
    }

    override fun authenticationFailure() {
        // A failed authentication reloads the main page instead of staying on the intercepted URL.
        mBinding.webview.loadUrl(mainPageUrl!!)
    }

    override fun processAuthenticationSuccess(fonepayAuthResponse: FonepayAuthResponse) {
        if (fonepayAuthResponse.isValid) {
            LoginSession.token = fonepayAuthResponse.token
            // The token is written twice: once to the session field, and once into a copy of
            // loginApi that keeps all its other fields.
            LoginSession.loginApi = LoginSession.loginApi.copy(token = fonepayAuthResponse.token)
            super.openFonepayAuthenticationPaymentActivity(fonepayAuthResponse)
        } else {
            NotificationUtils.errorDialogWithCallback(
                this, fonepayAuthResponse.responseDesc,
                object : DialogCallBack {
                    override fun dismissButtonClick() {
                        // Only dismissing the error dialog reloads the main page. The OK and
                        // neutral buttons do nothing.
                        mBinding.webview.loadUrl(mainPageUrl!!)
                    }

                    override fun neutralButtonClick() {}
                    override fun okButtonClick() {}
                })
        }
    }
}
