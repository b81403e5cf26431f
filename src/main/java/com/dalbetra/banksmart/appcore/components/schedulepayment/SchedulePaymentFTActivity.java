/*
 * Creates a scheduled fund transfer through the generic form with code SP_FT, starting from an
 * empty field map. When GenericFormActivity calls onAuthenticated, the request map is stored in
 * the view model and sent with addSchedulePaymentFT. If the view model's overrideNameValidation
 * stream then emits, a confirm dialog shows the returned message. Choosing yes adds the override
 * flag to the stored request and calls overrideNameValidation, while choosing no only closes the
 * dialog. The add responses end in a success dialog or an error dialog, each with an analytics
 * event.
 */
package com.dalbetra.banksmart.appcore.components.schedulepayment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;
import di.service.locator.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class SchedulePaymentFTActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    SchedulePaymentVm viewModel = ServiceLocator.get(SchedulePaymentVm.class);

    /**
     * Builds the confirm dialog from the shared alert layout, with a fixed transfer-confirmation
     * title and the given message as its body.
     */
    private void showConfirmDialog(String message) {

        DialogAlertViewBinding dialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogAlertViewBinding.tvTitle.setText(R.string.label_confirm_transfer);
        dialogAlertViewBinding.tvMessage.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.a(false);
        builder.b(dialogAlertViewBinding.getRoot());
        builder.c(R.string.action_yes, (dialog, which) -> {
            dialog.dismiss();
            // The flag is written into the request map kept in viewModel.requestData, the one
            // onAuthenticated stored, and only after that is the view model's
            // overrideNameValidation called.
            viewModel.requestData.a().put("overrideNameValidation", "Y");
            viewModel.overrideNameValidation();
        });

        builder.a(R.string.action_no, (dialogInterface, i) -> dialogInterface.dismiss());

        builder.c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.setLifecycleOwner(this);
        getLifecycle().a(viewModel);

        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_schedule_payment_ft));
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());

        setFormCode("SP_FT");
        setFormFields(new HashMap<>());

    }

    @Override
    protected void onFormFieldAdded() {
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
        viewModel.addSPFTApiResponseData.a(this, successObserver);
        viewModel.addSPFTApiResponseFailureData.a(this, failureObserver);
        viewModel.overrideNameValidation.a(this, overrideObserver);
    }

    private Observer<ApiModel> successObserver = model -> {
        NotificationUtils.successDialogActivityFinish(this, model.getMessage());
        mFirebaseAnalytics.a("schedulepayment_ft_success", new Bundle());
    };

    private Observer<ApiModel> failureObserver = model -> {
        NotificationUtils.errorDialog(this, model.getMessage());
        mFirebaseAnalytics.a("schedulepayment_ft_fail", new Bundle());
    };
    /**
     * Each value on the overrideNameValidation stream opens a new confirm dialog showing that
     * value's message.
     */
    private Observer<ApiModel> overrideObserver = model -> {
        showConfirmDialog(model.getMessage());
    };

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {

        // Storing the request before sending it gives the confirm dialog a map to add its flag to;
        // skipping this would leave the dialog writing into whatever requestData held before.
        viewModel.requestData.b(requestData);
        viewModel.addSchedulePaymentFT(requestData);
    }

    @Override
    protected void txnLimit(String s) {

    }
}
