/*
 * Sends a complaint from a user who is not signed in, reusing the generic form base. onCreate
 * binds the lifecycle, registers the view model and names the form "CMPWL". The built form goes
 * into the container, and the managed request data goes to requestComplainWithoutLogin. Success
 * shows the server message and closes the screen, while failure shows the message and keeps the
 * form open. Going back by the system button or the toolbar hides the keyboard first.
 */
package com.dalbetra.banksmart.appcore.components.complain.withoutlogin;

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

public class ComplainWithoutLoginActivity extends GenericFormActivity<ActivityGenericContainerBinding> {
    // resolved from the dependency container
    ComplainVm complainVm = o.a.e.a.a(ComplainVm.class);

    /**
     * Logs a success analytics event, shows the server message as info, then calls finish()
     * directly so the screen closes.
     */
    private Observer<ApiModel> successObserver = apiModel -> {
        mFirebaseAnalytics.logEvent("complain_without_login_success", new Bundle());
        NotificationUtils.showInfo(this, apiModel.getMessage());
        finish();
    };

    /**
     * Logs a failure analytics event and shows the error message without finishing, so the user
     * can edit and resubmit.
     */
    private Observer<ApiModel> failureObserver = apiModel -> {
        mFirebaseAnalytics.logEvent("complain_without_login_failure", new Bundle());
        NotificationUtils.showErrorInfo(this, apiModel.getMessage());
    };

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the default back handling closes the screen.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout's data bindings follow this activity's lifecycle.
        mBinding.setLifecycleOwner(this);

        // Registering the view model makes it receive this activity's lifecycle events.
        getLifecycle().addObserver(complainVm);

        setFormCode("CMPWL");
        setFormFields(new HashMap());
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_complain);
    }

    @Override
    public void setupObservers() {
        // Observing with this activity as owner stops deliveries once it is destroyed.
        complainVm.loading.observe(this, loadingObs);

        complainVm.complainSuccessResponse.observe(this, successObserver);
        complainVm.complainFailureResponse.observe(this, failureObserver);
    }

    @Override
    public void setupEventListeners() {
        // Goes through the onBackPressed override above, so the toolbar's back also hides the
        // keyboard.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onFormFieldAdded() {
        // The container is made visible first, then the view from buildForm is appended to it.
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> dataList) {
        // The passed list is ignored; the request is built from getRequestData.
        complainVm.requestComplainWithoutLogin(getRequestData());
    }

    /**
     * No authentication step applies to this form, so the hook is empty.
     */
    @Override
    protected void onAuthenticated(Map<String, Object> formData) {
    }

    @Override
    protected void txnLimit(String response) {

    }

}
