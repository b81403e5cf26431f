package com.dalbetra.banksmart.android.core.helper

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityUploadWebviewBinding
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import im.delight.android.webview.AdvancedWebView

/**
 * Shows a web page (intent extra "url", toolbar title "pageTitle") whose forms may upload files:
 * the page's file chooser opens the device's picker and its result goes back to the page. A subclass
 * that finds its page itself does so in initWebView and shows it with loadUrl.
 */
open class UploadWebViewActivity : BaseActivity<ActivityUploadWebviewBinding>(), AdvancedWebView.Listener {

    override fun getLayoutId(): Int = R.layout.activity_upload_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = intent.getStringExtra("pageTitle").orEmpty()
        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.setListener(this, this)
        initWebView()
        intent.getStringExtra("url")?.let { mBinding.webview.loadUrl(it) }
    }

    protected open fun initWebView() {}

    /** Shows the page under the given toolbar title. */
    fun loadUrl(url: String, title: String) {
        mBinding.toolbar.pageTitle.text = title
        mBinding.webview.loadUrl(url)
    }

    /** The page's pending file chooser, answered when the picker returns. */
    internal var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    override fun setupObservers() {}

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_REQUEST) {
            fileChooserCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            fileChooserCallback = null
            return
        }
        mBinding.webview.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        mBinding.webview.onResume()
    }

    override fun onPause() {
        mBinding.webview.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mBinding.webview.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        mBinding.toolbar.progressBar.visibility = android.view.View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        mBinding.toolbar.progressBar.visibility = android.view.View.GONE
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        mBinding.toolbar.progressBar.visibility = android.view.View.GONE
        NotificationUtils.showErrorInfo(this, description.orEmpty())
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
    }

    override fun onExternalPageRequest(url: String?) {}
}

internal const val FILE_CHOOSER_REQUEST = 7301

/** Opens the device's picker for a page's file chooser; the activity hands the result back to the page. */
class MyWebViewChromeClient(private val activity: UploadWebViewActivity) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        activity.fileChooserCallback?.onReceiveValue(null)
        activity.fileChooserCallback = filePathCallback
        val intent = fileChooserParams?.createIntent() ?: return false
        activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST)
        return true
    }
}
