/*
 * Shows a cheque book request form with form code CR and no prefilled values. Submission skips the
 * inherited authentication: authenticate sends the form's request data straight to the view-model,
 * which is why onAuthenticated has an empty body. The view-model's loading state and two outcome
 * streams drive the screen; each outcome logs an analytics event and shows the server message in a
 * dialog that leaves the activity open.
 */
package com.dalbetra.banksmart.appcore.components.gprsrequest.chequebook;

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

public class ChequeBookRequestActivity extends GenericFormActivity<ActivityGenericContainerBinding> {
    protected GPRSRequestVm gprsRequestVm = o.a.e.a.a(GPRSRequestVm.class);

    private p<ApiModel> chequeBookSuccessObserver = apiModel -> {
        mFirebaseAnalytics.a("chequebook_request_success", new Bundle());
        NotificationUtils.successDialog(this, apiModel.getMessage());
    };

    private p<ApiModel> chequeBookFailureObserver = apiModel -> {
        mFirebaseAnalytics.a("chequebook_request_failure", new Bundle());
        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };


    @Override
    protected void authenticate() {
        gprsRequestVm.chequeBookRequest(getRequestData());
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
        setFormCode("CR");
        // An empty map means the form starts with no preset values.
        setFormFields(new HashMap<>());
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_cheque_book_request);
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> {
            super.onBackPressed();
        });
    }

    @Override
    public void setupObservers() {
        gprsRequestVm.loading.a(this, loadingObs);
        gprsRequestVm.chequeBookRequestSuccess.a(this, chequeBookSuccessObserver);
        gprsRequestVm.chequeBookRequestFailure.a(this, chequeBookFailureObserver);
    }

    @Override
    protected void txnLimit(String url) {
    }
}
