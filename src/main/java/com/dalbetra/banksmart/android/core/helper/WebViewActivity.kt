/*
 * Shows a web page inside this activity and handles its events. onCreate installs a WebViewClient
 * that routes links, fills {{key}} placeholders in the "url" extra with the device id and login
 * username, and then calls loadUrl. loadUrl enables JavaScript, attaches the script bridge and
 * registers this activity as the AdvancedWebView listener. Page start, finish and error callbacks
 * control the toolbar progress bar and the no-connection view. A download request stores its URL
 * in a field that downloadFile reads, either at once or after the storage permission result
 * arrives.
 */
package com.dalbetra.banksmart.android.core.helper

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityWebViewBinding
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.utils.JavaScriptInterface
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject
import java.net.URISyntaxException
import java.util.regex.Pattern

open class WebViewActivity : BaseActivity<ActivityWebViewBinding>(),
    AdvancedWebView.Listener {

    /**
     * Set by onDownloadRequested before any call to downloadFile, which dereferences it with !!.
     * This includes the later call made from onRequestPermissionsResult.
     */
    private var url: String? = null

    private val deviceHelper by inject<DeviceHelper>()
    private val credentialUc by inject<CredentialUc>()

    override fun timeOutDuration(): Long = 1800L

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun setupViews() {
    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {

    }

    override fun applyOverrideConfiguration( overrideConfiguration: Configuration) {
        // The override configuration is ignored on API 25 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) return
            super.applyOverrideConfiguration(overrideConfiguration)
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun loadUrl(url:String?, title :String?){
        mBinding.webview.loadUrl(url!!)
        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.addJavascriptInterface(
            JavaScriptInterface(this),
            getString(R.string.cr_android)
        )

        mBinding.webview.setListener(this,this)
        mBinding.toolbar.pageTitle.text = if (intent.hasExtra("pageTitle")) intent.getStringExtra("pageTitle")
        else title

        // Tapping the toolbar navigation icon closes the activity.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results with this request code are forwarded to the web view; any other result
        // stops after the superclass call.
        if (requestCode == 51426) {
            mBinding.webview.onActivityResult(requestCode,resultCode,data)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Links that are not http or https, such as intent: URIs, are parsed and handed to another
        // app instead of being loaded here. If an activity resolves the intent, it starts and this
        // one finishes. Either way true is returned, so the web view never loads the link itself.
        // A URI that fails to parse returns false, which lets the web view try it.
        mBinding.webview.webViewClient = object : WebViewClient() {
            @SuppressLint("CheckResult")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.debug("URL --- $url")
                if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // ORs the four URI-grant flags, inverts the result and ANDs it in as a
                        // mask. The launched intent therefore carries no read, write, persistable
                        // or prefix URI grants taken from the page's URI.
                        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        // Clearing the component and selector leaves the target to normal
                        // resolution with CATEGORY_BROWSABLE, rather than a class named explicitly
                        // in the URI.
                        intent.component = null
                        intent.selector = null
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                            finish()
                        }
                        return true
                    } catch (e: URISyntaxException) {
                        Logger.error(e)
                        return false
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        if (intent.hasExtra("url")) {

            val url: String = intent.getStringExtra("url")!!

            // For URLs containing this host, the fixed user-agent string replaces the web view's
            // default.
            if (url.contains("meroshare.cdsc.com.np")){
                mBinding.webview.settings.userAgentString = "Mozilla/5.0 (Windows NT 5.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.90 Safari/537.36"
            }

            var urlString = intent.getStringExtra("url")!!.toString()
            var hash = HashMap<String,String>()
            hash.put("deviceId",deviceHelper.deviceIdString)
            hash.put("mobileNumber",credentialUc.getLoginUsername())
            // Replace {{key}} placeholders in the URL with the mapped values
            var pattern = Pattern.compile("\\{\\{([^}]*)\\}\\}")
            var matcher = pattern.matcher(urlString)
            while (matcher.find()){
                var exact = "{{"+matcher.group(1)+"}}"
                var value = hash.get(matcher.group(1)) as String
                urlString = urlString.replace(exact, value, true)
            }
            loadUrl(urlString, "")

        }
    }

    override fun onPause() {
        // The web view is paused before the superclass runs, and on resume it is resumed only
        // after the superclass.
        mBinding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webview.onResume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key first steps back through web history; the default key handling runs only
        // when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        mBinding.webview.onDestroy()
        super.onDestroy()
    }

    override fun onPageStarted(url: String, favicon: Bitmap?) {
        // Stays visible until onPageFinished or onPageError hides it.
        mBinding.toolbar.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        mBinding.toolbar.progressBar.visibility = View.GONE
    }

    override fun onExternalPageRequest(url: String?) { TODO() }
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        // Hides the whole web view container and shows the no-connection text; nothing in this
        // class shows them again.
        mBinding.toolbar.progressBar.visibility = View.GONE
        mBinding.webviewParentLinear.visibility = View.GONE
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
        // On Android 13 and above the download starts without a storage permission check. Below
        // that, a missing permission is requested first, and the download then resumes in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFile()
            return
        } else if (!PermissionUtils.hasExternalStorageWritePermission(this)) {
            PermissionUtils.requestExternalStoragePermission(this)
            return
        }

        downloadFile()
    }

    private fun downloadFile(){
        // For blob URLs, the string built by getBase64StringFromBlobUrl is loaded into the web
        // view. Base64 PDF data URLs go straight to the bridge. Any other URL, such as a plain
        // https file, shows the download error.
        if (url!!.startsWith(getString(R.string.cr_blob))) {
            mBinding.webview.loadUrl(JavaScriptInterface.getBase64StringFromBlobUrl(url!!))
        } else if (url!!.startsWith("data:application/pdf;base64")) {
                val jsInterface = JavaScriptInterface(this)
                jsInterface.getBase64FromBlobData(url!!)
        } else {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_webview_download))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked. An empty array, as when the request is
        // cancelled, counts as a denial and shows the error.
        if (requestCode == PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               downloadFile()
            } else {
                NotificationUtils.showErrorInfo(this, getString(R.string.error_permission_not_granted))
            }
        }
    }

}
