/*
 * Shows a terms page loaded into a WebView and lets the user accept or decline once it has loaded.
 * A non-cancelable progress dialog opens in onCreate and closes in onPageFinished or onPageError.
 * Accept goes through LoginTermsAndConditionVm, whose success and failure LiveData open the
 * dashboard or show an error. Decline and load errors both call clearDataAndFinish, which clears
 * stored data and returns RESULT_CANCELED. Back presses are swallowed, so those paths are the only
 * way out.
 */
package com.dalbetra.brarilia.android.login.logintermsandcondition

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginTermsAndConditionBinding
import im.delight.android.webview.AdvancedWebView

/**
 * Implementing AdvancedWebView.Listener lets the WebView's page callbacks drive the progress
 * dialog and button visibility.
 */
class LoginTermsAndConditionActivity :
    BaseActivity<ActivityLoginTermsAndConditionBinding>(), AdvancedWebView.Listener {

    /**
     * Resolved on first access, which happens when setupObservers subscribes to its LiveData.
     */
    private val loginTermsAndConditionVm: LoginTermsAndConditionVm by lazy(LoginTermsAndConditionVmInject(this, null, null))
    private val clearDataVm: ClearDataVm by lazy(ClearDataVmInject(this, null, null))
    /**
     * Created in onCreate before the page load begins, so the WebView callbacks that dismiss it
     * run after initialisation.
     */
    private lateinit var progressDialog: CustomProgressDialog

    override fun getLayoutId() = R.layout.activity_login_terms_and_condition

    override fun setupObservers() {
        // loadingObs comes from BaseActivity and reacts to the VM's loading state.
        loginTermsAndConditionVm.loading.observe(this, loadingObs)

        loginTermsAndConditionVm.termsAndConditionAcceptedSuccess.observe(this, {
            // The activity is not finished here, so it stays on the back stack under the
            // dashboard.
            Router.getInstance(this).openAccountHolderDashboard()
        })

        loginTermsAndConditionVm.termsAndConditionAcceptedFailure.observe(this, {
            // The error dialog uses the failure's message and leaves the buttons visible so the
            // user can retry or decline.
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    /**
     * JavaScript is enabled for the loaded page, and the related lint warning is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.setListener(this, this)
        mBinding.webView.visibility = View.VISIBLE
        // Both buttons stay hidden until onPageFinished shows them, so neither can be tapped
        // during loading.
        mBinding.btnAccept.visibility = View.GONE
        mBinding.btnDecline.visibility = View.GONE
    }

    override fun setupEventListeners() {
        mBinding.btnAccept.setOnClickListener {
            loginTermsAndConditionVm.loginTermsAndCondition()
        }
        mBinding.btnDecline.setOnClickListener {
            // Declining clears data and closes with RESULT_CANCELED instead of calling the VM.
            clearDataAndFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = CustomProgressDialog(this)
        progressDialog.setMessage(getString(R.string.label_loading))
        progressDialog.setCancelable(false)
        // Shown before loadUrl; setCancelable(false) keeps it up until a page callback dismisses
        // it.
        progressDialog.show()

        mBinding.webView.visibility = View.VISIBLE
        // The path is appended by plain string concatenation, so baseUrl must already end with a
        // separator.
        mBinding.webView.loadUrl("${ApplicationConfiguration.baseUrl}smartstatic/login_tc.html")
    }

    /**
     * Order matters: data is cleared first, then an empty Intent with RESULT_CANCELED is set
     * before finish() so the caller receives the cancellation.
     */
    private fun clearDataAndFinish() {
        clearDataVm.clearData()
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * super is not called, so back presses do nothing and the user must accept or decline.
     */
    override fun onBackPressed() { //Clear back press of activity
    }

    /**
     * Nothing is needed on page start because the dialog is already showing from onCreate.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
    }

    /**
     * A load failure is handled like a decline: the dialog closes, data is cleared and the
     * activity finishes cancelled.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        progressDialog.dismiss()
        clearDataAndFinish()
    }

    /**
     * Downloads are ignored.
     */
    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?,
    ) {
    }

    /**
     * External page requests are ignored.
     */
    override fun onExternalPageRequest(url: String?) {
    }

    /**
     * The dialog is dismissed and both buttons appear only after the page has finished loading.
     */
    override fun onPageFinished(url: String?) {
        progressDialog.dismiss()
        mBinding.btnAccept.visibility = View.VISIBLE
        mBinding.btnDecline.visibility = View.VISIBLE
    }

}
