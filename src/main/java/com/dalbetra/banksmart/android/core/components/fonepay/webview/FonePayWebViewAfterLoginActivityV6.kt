/*
 * Runs the same signed-in payment web view as the non-V6 activity. Non-http(s) links go to other
 * apps, and when login in payment is enabled, the merchant payment URL is answered with the cached
 * biometric username and login key. The biometric data is requested in onCreate and kept up to
 * date by an observer. A valid authentication response records its token in LoginSession through
 * setLoginToken, then opens the payment activity. An invalid response shows an error whose
 * dismissal returns to mainPageUrl.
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

class FonePayWebViewAfterLoginActivityV6 : FonePayWebViewActivity() {

    private var biometricData: Biometric = Biometric()
    /**
     * The lookup result is returned as it is, so a missing "FPAP_AFTER_LOGIN" registration yields
     * null instead of throwing here.
     */
    override fun getFonePayAuthenticationPaymentActivity(): Class<out AppCompatActivity>? {
        return ApplicationConfiguration.getActivityFromCode("FPAP_AFTER_LOGIN")
    }

    override fun interceptUrl() {
        mBinding.webview.webViewClient = object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
//                Debug the url
                currentUrl = url
                Logger.debug("URL --- $url")

                // Links with any scheme other than http or https are turned into intents and
                // opened outside the web view.
                if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                    try {
                        val uri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        uri.addCategory(Intent.CATEGORY_BROWSABLE)
                        // The bitwise AND with the inverted mask removes only the read, write,
                        // persistable and prefix URI grant flags from the parsed intent.
                        uri.flags = uri.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        // With no component and no selector, the system matches the intent by its
                        // contents alone.
                        uri.component = null
                        uri.selector = null
                        startActivity(uri)
                        return true
                    } catch (e: URISyntaxException) {
                        // A parse failure is logged, and handling falls through to the
                        // configuration checks.
                        Logger.error(e)
                    } catch (e: ActivityNotFoundException) {
                        Logger.error(e)
                        // Returning true keeps the web view from trying to load a scheme it cannot
                        // handle.
                        return true
                    }
                }

                if (ApplicationConfiguration.isEnableLoginInFonepayPayment())
                    // Any URL that contains the base URL followed by the merchant path is
                    // intercepted. The cached biometric values, which are defaults until the
                    // observer fires, are passed to processRequest.
                    if (url.contains(ApplicationConfiguration.getBaseUrl() + "thirdparty-merchant-payment-web")) {
                        params = extractParamsFromURL(url)
                        val username = biometricData.username
                        val visPass = biometricData.loginKey
                        processRequest(username, visPass)
                        return true
                    } else {
                        // The default WebViewClient result lets the web view load the page
                        // normally.
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                else
                    return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // Each biometric update replaces the cached credentials read during interception.
        credentialVm.biometricLiveData.observe(this) { biometricData = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentialVm.getLoginBiometricData()
    }

    override fun authenticationFailure() {
        // An authentication failure sends the web view back to the main page.
        mBinding.webview.loadUrl(mainPageUrl!!)
    }

    override fun processAuthenticationSuccess(fonepayAuthResponse: FonepayAuthResponse) {
        if (fonepayAuthResponse.isValid) {
            LoginSession.token = fonepayAuthResponse.token
            // Besides the direct field, the token is also stored through setLoginToken before the
            // payment activity is opened.
            LoginSession.setLoginToken(fonepayAuthResponse.token)
            super.openFonepayAuthenticationPaymentActivity(fonepayAuthResponse)
        } else {
            NotificationUtils.errorDialogWithCallback(this,
                fonepayAuthResponse.responseDesc,
                object : DialogCallBack {
                    override fun okButtonClick() {}
                    override fun neutralButtonClick() {}
                    override fun dismissButtonClick() {
                        // Only the dismiss button restores the main page, while OK and neutral are
                        // no-ops.
                        mBinding.webview.loadUrl(mainPageUrl!!)
                    }
                })
        }
    }
}
