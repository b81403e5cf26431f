/*
 * Lets the user change an existing scheduled payment through the generic form with code SP_MODIFY.
 * The SchedulePayment passed in the intent extra "data" is unwrapped with Parceler and given to
 * the form under the same key; without that extra the activity finishes at once. Once
 * GenericFormActivity calls onAuthenticated, the collected request goes to
 * SchedulePaymentVm.modifySchedulePayment. The view model's modify response streams then drive the
 * success or error dialog.
 */
package com.dalbetra.banksmart.appcore.components.schedulepayment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;
import di.service.locator.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class SchedulePaymentEditActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    /**
     * Taken from the ServiceLocator when the activity object is constructed, so it already exists
     * when onCreate hands it to the lifecycle and when setupObservers subscribes to its streams.
     */
    SchedulePaymentVm viewModel = ServiceLocator.get(SchedulePaymentVm.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.setLifecycleOwner(this);
        getLifecycle().a(viewModel);

        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_schedule_payment));
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());

        if (getIntent().hasExtra("data")) {
            SchedulePayment schedulePayment = (SchedulePayment) Parcels.a(getIntent().getParcelableExtra("data"));
            Map<String, Object> requestData = new HashMap<>();
            requestData.put("data", schedulePayment);

            setFormCode("SP_MODIFY");
            setFormFields(requestData);

        } else finish();
    }

    @Override
    protected void onFormFieldAdded() {
        // The container is made visible only once form fields exist, and then the view from
        // buildForm is added to it.
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {
        viewModel.loading.a(this, loadingObs);
        viewModel.failure.a(this, failureObs);
        viewModel.error.a(this, errorObs);
        viewModel.modifySPApiResponseData.a(this, successObserver);
        viewModel.modifySPApiResponseFailureData.a(this, failureObserver);
    }

    /**
     * The analytics event is logged before the dialog is shown; the dialog text is the message
     * carried by the response.
     */
    private Observer<ApiModel> successObserver = model -> {
        mFirebaseAnalytics.a("schedulepayment_edit_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(this, model.getMessage());
    };

    private Observer<ApiModel> failureObserver = model -> {
        mFirebaseAnalytics.a("schedulepayment_edit_failure", new Bundle());
        NotificationUtils.errorDialog(this, model.getMessage());
    };

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        viewModel.modifySchedulePayment(requestData);
    }

    /**
     * Left empty, so a txnLimit call from the form base class does nothing on this screen.
     */
    @Override
    protected void txnLimit(String s) {

    }
}
