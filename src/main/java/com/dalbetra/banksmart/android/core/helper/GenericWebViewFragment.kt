/*
 * Shows a web page whose address arrives in the fragment arguments under "url", inside an
 * AdvancedWebView with JavaScript and an "Android" bridge enabled. The fragment registers itself
 * as the view's listener, so page errors and download requests come back through the Listener
 * callbacks. A download request stores its URL in a field. On older Android versions it may first
 * wait for storage permission, and the permission callback then resumes it. A custom WebViewClient
 * lets the view load http and https links itself and hands every other scheme to another app as a
 * parsed Intent. Lifecycle calls are forwarded to the web view.
 */
package com.dalbetra.banksmart.android.core.helper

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
import com.dalbetra.banksmart.android.core.databinding.FragmentWebViewBinding
import com.dalbetra.banksmart.android.core.utils.JavaScriptInterface
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import im.delight.android.webview.AdvancedWebView
import java.net.URISyntaxException

class GenericWebViewFragment : BaseFragment<FragmentWebViewBinding>(), AdvancedWebView.Listener {

    /**
     * Set by each download request and read later by downloadFile, possibly after the permission
     * dialog; null until the first request.
     */
    private var url: String? = null

    override fun getLayoutId() = R.layout.fragment_web_view

    override fun setupEventListeners() {}

    override fun setupObservers() {}

    override fun setupViews() {}

    /**
     * Only blob URLs are handled: the script string from
     * JavaScriptInterface.getBase64StringFromBlobUrl is loaded into the same page. Any other URL,
     * such as an https file link, shows the download error instead.
     */
    private fun downloadFile() {
        if (url!!.startsWith("blob")) { // Blob
            mBinding.webview.loadUrl(JavaScriptInterface.getBase64StringFromBlobUrl(url!!))
        } else {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_webview_download)
            )
        }
    }

    /**
     * The load starts before JavaScript and the bridge are set up. setListener routes
     * AdvancedWebView events to this fragment's Listener overrides.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected fun loadUrl(url: String?, extra: String?) {
        mBinding.webview.loadUrl(url!!)
        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.addJavascriptInterface(
            JavaScriptInterface(requireContext()),
            "Android"
        )
        mBinding.webview.setListener(activity, this)
    }

    override fun onDestroy() {
        mBinding.webview.onDestroy()
        super.onDestroy()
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
        // From API 33 (TIRAMISU) no storage permission is asked for. Below that, a missing
        // WRITE_EXTERNAL_STORAGE grant defers the download to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFile()
        } else if (!PermissionUtils.hasExternalStorageWritePermission(requireContext())) {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE
            )
        } else {
            downloadFile()
        }
    }

    override fun onExternalPageRequest(url: String?) {}

    /**
     * Any page error swaps the web view container for the no-connection view, and nothing in this
     * class swaps them back.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        mBinding.webviewParentLinear.visibility = View.GONE
        mBinding.tvNoConnection.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {}

    override fun onPageStarted(url: String?, favicon: Bitmap?) {}

    override fun onPause() {
        mBinding.webview.onPause()
        super.onPause()
    }

    /**
     * Only the storage request code is handled. A grant in the first slot resumes downloadFile
     * with the URL saved by onDownloadRequested.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE) {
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

    override fun onResume() {
        super.onResume()
        mBinding.webview.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.webview.webViewClient = object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.debug("URL --- $url")
                var result = false
                // Returning the default result lets the web view load http and https pages itself.
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    return super.shouldOverrideUrlLoading(
                        view,
                        url
                    )
                } else {
                    try {
                        // Other schemes, for example "intent:" or "tel:" links, are turned into an
                        // Intent. A malformed one throws URISyntaxException.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clears all four URI-grant flags, so a link from the page cannot hand
                        // read, write, persistable or prefix URI access to the receiving app.
                        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        // With component and selector cleared, the Intent resolves only by its
                        // action, data and categories, including the BROWSABLE category added
                        // above.
                        intent.component = null
                        intent.selector = null
                        val resolves = intent.resolveActivity(requireContext().packageManager)
                        if (resolves != null) {
                            startActivity(intent)
                        }

                        // Returns true even when no activity resolves, so the web view never tries
                        // to load the non-http scheme itself.
                        result = true
                    } catch (e: URISyntaxException) {
                        Logger.error(e)
                    }
                }
                return result
            }
        }

        // With no arguments, or no "url" key, nothing is loaded.
        if (arguments != null) {
            if (requireArguments().containsKey("url")) {
                val extra = requireArguments().getString("url")
                // The user agent is changed for one specific host only, before loading starts.
                if (extra!!.contains("meroshare.cdsc.com.np")) {
                    mBinding.webview.settings.userAgentString =
                        "Mozilla/5.0 (Windows NT 5.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.90 Safari/537.36"
                }
                loadUrl(
                    requireArguments().getString("url"),
                    ""
                )
            }
        }
    }
}
