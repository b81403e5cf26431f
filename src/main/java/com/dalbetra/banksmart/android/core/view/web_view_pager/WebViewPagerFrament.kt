/*
 * Shows one URL, taken from the arguments, in an AdvancedWebView on a ViewPager2 page.
 * onViewCreated reads the URL, installs a WebViewClient that hands non-http(s) links to other
 * apps, and calls loadUrl. loadUrl enables JavaScript, exposes a JavaScriptInterface and registers
 * this fragment as the view's listener. Download requests come back through onDownloadRequested,
 * which stores the download URL in the url field and runs downloadFile either directly or after
 * the storage permission result. Page errors swap the web view for a no-connection message, and
 * the lifecycle overrides forward pause, resume and destroy to the web view.
 */
package com.dalbetra.banksmart.android.core.view.web_view_pager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentWebViewPagerBinding
import com.dalbetra.banksmart.android.core.utils.JavaScriptInterface
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import im.delight.android.webview.AdvancedWebView
import java.net.URISyntaxException

class WebViewPagerFrament() : BaseFragment<FragmentWebViewPagerBinding>(),
    AdvancedWebView.Listener {

    // Kept in the arguments, so a fragment re-created by the system loads the same page.
    constructor(url: String?) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    /**
     * Holds the page URL after onViewCreated, then the download URL once onDownloadRequested
     * overwrites it.
     */
    private var url: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_web_view_pager

    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
    }

    private fun downloadFile() {
        // Requires url to have been set by onDownloadRequested; a null value throws here.
        if (url!!.startsWith("blob")) {
            // Only blob URLs are handled: the string built by
            // JavaScriptInterface.getBase64StringFromBlobUrl is loaded into the same web view, and
            // any other scheme shows the download error.
            mBinding.webview.loadUrl(JavaScriptInterface.getBase64StringFromBlobUrl(url!!))
        } else {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_webview_download)
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun loadUrl(url: String?, cookies: String?) {
        mBinding.webview.loadUrl(url!!)
        mBinding.webview.settings.javaScriptEnabled = true
        // Page scripts reach the interface object under the name "Android".
        mBinding.webview.addJavascriptInterface(JavaScriptInterface(requireContext()), "Android")
        // Registers this fragment for the AdvancedWebView callbacks below, such as onPageError and
        // onDownloadRequested.
        mBinding.webview.setListener(activity, this)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {}

    override fun onPageFinished(url: String?) {}

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        mBinding.webview.visibility = View.GONE
        mBinding.tvNoConnection.visibility = View.VISIBLE
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
        this.url = url
        // On API 33 and above the download runs without asking for WRITE_EXTERNAL_STORAGE; below
        // that, the permission is requested unless it is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFile()
        } else {
            if (!PermissionUtils.hasExternalStorageWritePermission(requireContext())) {
                // The answer arrives in onRequestPermissionsResult under the same request code,
                // which then starts the download.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE
                )
            } else {
                downloadFile()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE) {
            // Only one permission is requested, so only the first result is checked; an empty
            // result array counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_permission_not_granted)
                )
            }
        }
    }

    override fun onExternalPageRequest(url: String?) {}

    override fun onDestroy() {
        // The web view is torn down before the fragment itself.
        mBinding.webview.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The web view is paused before super and resumed after it, mirroring the fragment's own
        // order.
        mBinding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webview.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL is read here, before the client is set and the page loaded.
        url = arguments?.getString("url")
        mBinding.webview.webViewClient = (object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.debug("URL --- $url")
                // Non-web schemes are handed over to a matching app
                if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                    try {
                        // Malformed URIs throw URISyntaxException; returning false then leaves the
                        // link to the WebView's default handling.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clears the four URI permission grant flags that the parsed URI may
                        // carry.
                        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        // Component and selector are cleared, so the system resolves the intent
                        // from its data and categories instead of a target named in the URI.
                        intent.component = null
                        intent.selector = null
                        if (intent.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(intent)
                        }
                        // Returns true even when no app matches, so the WebView does not load a
                        // non-web link itself.
                        return true
                    } catch (e: URISyntaxException) {
                        Logger.error(e)
                        return false
                    }
                }
                // http and https links keep the default handling, which lets the WebView load
                // them.
                return super.shouldOverrideUrlLoading(view, url)
            }
        })
        url?.let {
            // An empty URL loads nothing and the web view stays blank.
            if (it.isNotEmpty()) {
                it.apply {
                    // MeroShare is loaded with a desktop user agent
                    if (contains("meroshare.cdsc.com.np")) {
                        mBinding.webview.settings.userAgentString =
                            "Mozilla/5.0 (Windows NT 5.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.90 Safari/537.36"
                    }
                }
                // The cookie argument is passed as an empty string.
                loadUrl(url, "")
            }
        }
    }
}
