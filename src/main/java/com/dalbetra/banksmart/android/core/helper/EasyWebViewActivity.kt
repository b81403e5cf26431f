/*
 * Shows a web page inside a web view whose address comes from an API response rather than a fixed
 * link. initWebView installs the clients first, then resolves the "EASY_BANK" route and requests
 * it on an IO thread. On the main thread it loads the returned address under the easy_bank title.
 * The request is added to disposables so it can be cleared with the screen.
 */
package com.dalbetra.banksmart.android.core.helper

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.net.URISyntaxException

class EasyWebViewActivity : UploadWebViewActivity() {
    private val endpoint: Endpoint by inject()

    private val routeProviderV6 by inject<RouteProvider>()

    override fun initWebView() {
        mBinding.webview.webChromeClient = MyWebViewChromeClient(this)
        mBinding.webview.webViewClient = object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.debug("URL --- $url")
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))
                    return super.shouldOverrideUrlLoading(view, url)
                // Non-web schemes are handed to an app that can open them, closing this screen
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With the explicit component and selector cleared, only the action, data and
                    // categories from the URI decide which activity handles it.
                    intent.component = null
                    intent.selector = null
                    // Masks out the four URI-grant flags so an intent built from page content
                    // cannot carry read, write, persistable or prefix grants to the target.
                    intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                        finish()
                    }
                    // True is returned even when no activity resolves, so an unhandled scheme is
                    // dropped without loading; only a malformed URI reaches return false and is
                    // left to the web view.
                    return true
                } catch (e: URISyntaxException) {
                    Logger.error(e)
                }
                return false
            }
        }
        val url = routeProviderV6.getRoute("EASY_BANK").url
        disposables.add(
            endpoint.apiCallGet(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loadUrl(
                        model.easyBankURL ?: "http://#",
                        resources.getString(R.string.easy_bank)
                    )
                    // Set only on success, so a failed request leaves the navigation click without
                    // this finish handler.
                    mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
                }) { Logger.error(it) }
        )
    }
}
