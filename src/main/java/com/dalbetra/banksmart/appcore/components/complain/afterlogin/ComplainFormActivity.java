/*
 * Sends a complaint from a signed-in user through the generic form base. onCreate binds the
 * lifecycle, registers the view model as a lifecycle observer and names the form "CMP". The built
 * form is placed in the container, and the request data goes to requestComplain once the
 * parameters are managed. Loading, success and failure streams are then observed to report the
 * outcome.
 */
package com.dalbetra.banksmart.appcore.components.complain.afterlogin;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.complain.ComplainVm;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainFormActivity extends GenericFormActivity<ActivityGenericContainerBinding> {
    // resolved from the dependency container
    ComplainVm complainVm = o.a.e.a.a(ComplainVm.class);

    /**
     * Logs a success analytics event, then hands the server message to
     * successDialogActivityFinish.
     */
    private Observer<ApiModel> successObserver = apiModel -> {
        mFirebaseAnalytics.logEvent("complain_after_login_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(this, apiModel.getMessage());
    };

    /**
     * Logs a failure analytics event and shows the server message in an error dialog. Nothing here
     * finishes the activity, so the form stays open.
     */
    private Observer<ApiModel> failureObserver = apiModel -> {
        mFirebaseAnalytics.logEvent("complain_after_login_fail", new Bundle());
        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout's data bindings observe live data with this activity's lifecycle.
        mBinding.setLifecycleOwner(this);

        // Registering the view model makes it receive this activity's lifecycle events.
        getLifecycle().addObserver(complainVm);

        setFormCode("CMP");
        setFormFields(new HashMap());
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_complain);
    }

    @Override
    public void setupObservers() {
        // All three streams use this activity as owner, so deliveries stop once it is destroyed.
        complainVm.loading.observe(this, loadingObs);

        complainVm.complainSuccessResponse.observe(this, successObserver);
        complainVm.complainFailureResponse.observe(this, failureObserver);
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> super.onBackPressed());
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        // The container is made visible first, then the view returned by buildForm is appended to
        // it.
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> dataList) {
        // The passed list is not used; the request is built from getRequestData.
        complainVm.requestComplain(getRequestData());
    }

    @Override
    protected void onAuthenticated(Map<String, Object> formData) {
    }

    @Override
    protected void txnLimit(String response) {

    }

}
