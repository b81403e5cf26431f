/*
 * Shows a loyalty page in a web view. It fetches the page address from a server route and loads it
 * under the gift-loyalty title. Any link on the page that is not http or https is handed to
 * another app. initWebView installs the chrome and navigation clients before starting the request,
 * so link handling already covers the first page. The request is kept in disposables, and its
 * result or error is handled on the main thread.
 */
package com.dalbetra.banksmart.android.core.helper

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.net.URISyntaxException

open class LoyaltyViewActivity : UploadWebViewActivity() {

    private val endpoint: Endpoint by inject()
    private val routeProviderV6: RouteProvider by inject()

    override fun initWebView() {
        mBinding.webview.webChromeClient = MyWebViewChromeClient(this)
        mBinding.webview.webViewClient = object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returns true whenever the web view must not load the link itself, which includes
                // a non-web link that no app can handle; http and https links go to the default
                // behaviour.
                Logger.debug("URL --- $url")

                if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                    try {
                        // A non-web link is parsed as an intent URI. A malformed one lands in the
                        // catch and returns false, so the web view tries to load it itself.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // With the component and selector cleared and the browsable category
                        // added, the intent can only reach activities that match its action and
                        // data and accept browsable links, not a target named inside the URI.
                        intent.component = null
                        intent.selector = null
                        // Masks off the four URI grant flags, so the launched app gets no read,
                        // write, persistable or prefix access through this intent.
                        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                            // The loyalty screen closes once another app takes over; if nothing
                            // resolves, the link is dropped and the screen stays.
                            finish()
                        }
                    } catch (e: URISyntaxException) {
                        Logger.error(e)
                        return false
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                return true
            }

        }
        with(disposables) {
            add(endpoint.apiCallGet(routeProviderV6.getRoute("LOYALTY_WV").url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A null loyaltyURL falls back to a fixed placeholder address instead of
                        // failing. The close handler is set only after a successful response.
                        loadUrl(it.loyaltyURL ?: "http://#", resources.getString(R.string.gift_loyalty))
                        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
                    }, {
                        Logger.error(it)
                        NotificationUtils.errorDialog(this@LoyaltyViewActivity, getString(R.string.error_processing_request))
                    })
            )
        }
    }
}
