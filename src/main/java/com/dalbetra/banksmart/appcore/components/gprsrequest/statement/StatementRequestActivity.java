/*
 * Shows an account statement request form with form code SR and no prefilled values. Pressing
 * submit runs authenticate, which passes the collected request data to the view-model's
 * statementRequest at once, so the onAuthenticated callback stays empty. Success and failure each
 * log their own analytics event and show the returned message in a dialog; the activity is not
 * closed afterwards.
 */
package com.dalbetra.banksmart.appcore.components.gprsrequest.statement;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.p;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.Map;

public class StatementRequestActivity extends GenericFormActivity<ActivityGenericContainerBinding> {
    GPRSRequestVm gprsRequestVm = o.a.e.a.a(GPRSRequestVm.class);

    private p<ApiModel> statementSuccessObserver = apiModel -> {
        mFirebaseAnalytics.a("statement_request_success", new Bundle());
        NotificationUtils.successDialog(this, apiModel.getMessage());
    };

    private p<ApiModel> statementFailureObserver = apiModel -> {
        mFirebaseAnalytics.a("statement_request_failure", new Bundle());
        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };


    @Override
    protected void authenticate() {
        gprsRequestVm.statementRequest(getRequestData());
    }

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {

    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().a(gprsRequestVm);
        setFormCode("SR");
        // Starts from an empty map, so no field is preset.
        setFormFields(new HashMap<>());
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_statement_request);
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> {
            // Calls the superclass back handling directly rather than any override of this class.
            super.onBackPressed();
        });
    }

    @Override
    public void setupObservers() {
        gprsRequestVm.loading.a(this, loadingObs);
        gprsRequestVm.statementRequestSuccess.a(this, statementSuccessObserver);
        gprsRequestVm.statementRequestFailure.a(this, statementFailureObserver);
    }

    @Override
    protected void txnLimit(String url) {
    }
}
