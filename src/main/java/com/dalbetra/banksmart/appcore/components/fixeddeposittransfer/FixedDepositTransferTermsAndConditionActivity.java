/*
 * Shows the fixed deposit terms page in a web view and reports the user's choice to the caller.
 * The page address comes from AppConfig, resolved through Koin, and a progress dialog is shown
 * while it loads. The accept and decline buttons stay hidden until the page finishes loading.
 * Accept sets RESULT_OK before finishing, while decline finishes without a result, which the
 * caller sees as cancelled.
 */
package com.dalbetra.banksmart.appcore.components.fixeddeposittransfer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.config.AppConfig;
import com.dalbetra.banksmart.databinding.ActivityFixedDepositTransferTermsAndConditionBinding;
import com.dalbetra.manjushreefinance.R;

import im.delight.android.webview.AdvancedWebView;

public class FixedDepositTransferTermsAndConditionActivity extends BaseActivity<ActivityFixedDepositTransferTermsAndConditionBinding> implements AdvancedWebView.Listener {

    private AppConfig termsConfigProvider;

    public FixedDepositTransferTermsAndConditionActivity() {
        this.termsConfigProvider = org.koin.java.KoinJavaComponent.get(AppConfig.class);
    }

    protected void loadTermsPage() {
        showDialog();
        mBinding.webView.loadUrl(termsConfigProvider.getFdtTermsAndConditionUrl());
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // JavaScript is enabled for the terms page, and this activity is registered as the
        // listener so the page callbacks below control the dialog and the buttons.
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.setListener(this, this);
        mBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        loadTermsPage();
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Only the dialog is dismissed on error; the buttons are not shown here, so a page that
        // failed to load offers no accept button.
        dismissDialog();
    }

    @Override
    public void onPageFinished(String url) {
        dismissDialog();
        mBinding.btnAccept.setVisibility(View.VISIBLE);
        mBinding.btnDecline.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void setupEventListeners() {
        mBinding.btnAccept.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // Finishing without setResult leaves the result as RESULT_CANCELED, which the fixed
        // deposit screen treats as the terms being declined.
        mBinding.btnDecline.setOnClickListener(v -> finish());
    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupViews() {
        mBinding.btnAccept.setVisibility(View.GONE);
        mBinding.btnDecline.setVisibility(View.GONE);
        new BackgroundUtils(this).setBackgroundDrawable(mBinding.rootLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_deposit_transfer_terms_and_condition;
    }
}
