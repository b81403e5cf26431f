/*
 * loadUrl is overridden so that each address goes first to a proxy route, and only the pathUrl
 * from a successful, non-empty reply reaches the parent loader. Any failure, whether a refused
 * reply or a request error, shows an error dialog that closes the screen.
 */
package com.dalbetra.banksmart.android.core.helper

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

/**
 * Using the proxy - the webview request will be sent through the app server,
 * and the path url it returns is the one loaded.
 * **/
open class ProxyWebViewActivity : WebViewActivity() {

    private val endpoint: Endpoint by inject()
    private val routeProviderV6: RouteProvider by inject()

    override fun setupViews() {
        super.setupViews()
        // Swaps the parent's navigation icon for a close icon after the parent has set up its
        // views.
        mBinding.toolbar.myToolbar.setNavigationIcon(R.drawable.cr_ic_close_white)

    }

    override fun loadUrl(url: String?, title: String?) {
        val params = hashMapOf<String, Any>()
        // Both url and the webviewType extra are required; a null in either throws before any
        // request is sent.
        params.put("requestedPathUrl", url!!)
        val webviewType = intent.getStringExtra("webviewType")
        var route = routeProviderV6.getRoute("WEBVIEW_PROXY").url
        // Any webviewType containing WVPP, for example WVPP_X, switches to the public proxy route;
        // every other type keeps the default route.
        if (webviewType!!.contains("WVPP")) {
            route = routeProviderV6.getRoute("WEBVIEW_PROXY_PUBLIC").url
        }
        with(disposables) {
            add(endpoint.apiCall(route, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isSuccess && it.pathUrl.isNotEmpty()) {
                            super.loadUrl(it.pathUrl, title)
                        } else {
                            NotificationUtils.errorDialogFinishActivity(this@ProxyWebViewActivity, getString(R.string.error_processing_request))
                        }
                    }, {
                        Logger.error(it)
                        NotificationUtils.errorDialogFinishActivity(this@ProxyWebViewActivity, getString(R.string.error_processing_request))
                    }))
        }

        // The title is set at once, before the proxy replies, and a pageTitle extra takes
        // precedence over the title argument.
        if (intent.hasExtra("pageTitle")) {
            mBinding.toolbar.pageTitle.text = intent.getStringExtra("pageTitle")
        } else {
            mBinding.toolbar.pageTitle.text = title
        }
        // Pressing navigation closes the screen whether or not the proxied page has loaded.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
    }
}
