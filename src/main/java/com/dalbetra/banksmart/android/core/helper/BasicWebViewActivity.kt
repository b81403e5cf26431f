package com.dalbetra.banksmart.android.core.helper

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebViewClient
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityBasicWebViewBinding

/**
 * Shows a web page (intent extra "url") under a toolbar titled with "pageTitle"; links open in
 * the same view and back goes back through the page's history first.
 */
class BasicWebViewActivity : BaseActivity<ActivityBasicWebViewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_basic_web_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = intent.getStringExtra("pageTitle").orEmpty()
        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { mBinding.webview.loadUrl(it) }
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
