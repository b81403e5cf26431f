/*
 * Shows a terms and conditions page in a web view and makes the user accept or decline before
 * control returns to the caller. onCreate shows a non-cancelable progress dialog and starts the
 * page load, while setupViews enables JavaScript and hides both buttons until onPageFinished
 * reveals them. Accept asks the view model to record acceptance, and its success observer finishes
 * with RESULT_OK. Decline or a page load error clears stored data and finishes with
 * RESULT_CANCELED, and a failed acceptance keeps the screen open with an error dialog.
 */
package com.dalbetra.banksmart.appcore.components.logintermsandcondition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm;
import com.dalbetra.banksmart.android.core.vm.logintermsandcondition.LoginTermsAndConditionVm;
import com.dalbetra.banksmart.databinding.LoginTermsAndConditionBinding;
import com.dalbetra.manjushreefinance.R;

import im.delight.android.webview.AdvancedWebView;
import injection.core.locator.ServiceLocator;

public class LoginTermsAndConditionActivity extends BaseActivity<LoginTermsAndConditionBinding> implements AdvancedWebView.Listener {

    /**
     * Created in onCreate and dismissed by both onPageFinished and onPageError, so it covers only
     * the page load, not the acceptance request.
     */
    private CustomProgressDialog progressDialog;
    private LoginTermsAndConditionVm loginTermsVm =
            ServiceLocator.get(LoginTermsAndConditionVm.class);
    private ClearDataVm clearDataVm = ServiceLocator.get(ClearDataVm.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        mBinding.webView.setVisibility(View.VISIBLE);
        mBinding.webView.loadUrl("https://portal.example/static/login_tc.html");
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // A page that fails to load is handled like a decline, because the buttons never appear
        // and the user would otherwise be stuck on this screen.
        progressDialog.dismiss();
        clearDataAndExit();
    }

    @Override
    public void onPageFinished(String url) {
        progressDialog.dismiss();

        // The buttons appear only once the page has loaded, so terms that were never shown cannot
        // be accepted.
        mBinding.acceptButton.setVisibility(View.VISIBLE);
        mBinding.declineButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {}

    @Override
    public void setupEventListeners() {
        // Acceptance is only requested here; the outcome arrives through termsAcceptedObserver or
        // termsFailedObserver.
        mBinding.acceptButton.setOnClickListener(view -> loginTermsVm.loginTermsAndCondition());
        mBinding.declineButton.setOnClickListener(view -> {
            clearDataAndExit();
        });
    }

    @Override
    public void setupObservers() {
        loginTermsVm.loading.a(this, loadingObs);
        loginTermsVm.termsAndConditionAcceptedSuccess.a(this, termsAcceptedObserver);
        loginTermsVm.termsAndConditionAcceptedFailure.a(this, termsFailedObserver);
    }

    @Override
    public void setupViews() {
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.a(this, this);
        mBinding.webView.setVisibility(View.VISIBLE);

        mBinding.acceptButton.setVisibility(View.GONE);
        mBinding.declineButton.setVisibility(View.GONE);
    }

    /**
     * Back presses do nothing, so the screen is left only by accepting, declining or a page error.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onExternalPageRequest(String url) {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_terms_and_condition;
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                    long contentLength, String contentDisposition,
                                    String userAgent) {}

    /**
     * Shared by decline and page error; stored data is cleared before finishing with
     * RESULT_CANCELED, so the caller sees the terms as not accepted.
     */
    private void clearDataAndExit() {
        clearDataVm.clearData();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private Observer<ApiModel> termsAcceptedObserver = apiModel -> {
        setResult(RESULT_OK, new Intent());
        finish();

        mFirebaseAnalytics.a("login_termsandcondition_success", new Bundle());
    };

    /**
     * The activity stays open with both buttons still visible, so after the error dialog the user
     * can try accepting again or decline.
     */
    private Observer<ApiModel> termsFailedObserver = apiModel -> {
        mFirebaseAnalytics.a("login_termsandcondition_failure", new Bundle());

        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };
}
