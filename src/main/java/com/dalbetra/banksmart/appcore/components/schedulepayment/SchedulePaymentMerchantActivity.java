/*
 * Creates a scheduled merchant payment through the generic form with code SP_MER, starting from an
 * empty field map, and sends the authenticated request with addSchedulePaymentMerchant. Unlike the
 * other schedule-payment forms, it implements txnLimit: it resolves the merchant chosen in the
 * paymentCode spinner to a code and title on a background scheduler, then opens TxnLimitActivity
 * with them. The view model's loading stream is set while that lookup runs and is cleared on both
 * its success and error paths.
 */
package com.dalbetra.banksmart.appcore.components.schedulepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CodeName;
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView;
import com.dalbetra.banksmart.android.core.utils.CommonUtils;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;
import di.service.locator.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SchedulePaymentMerchantActivity extends GenericFormActivity<ActivityGenericContainerBinding> {
    SchedulePaymentVm viewModel = ServiceLocator.get(SchedulePaymentVm.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.setLifecycleOwner(this);
        getLifecycle().a(viewModel);

        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_schedule_payment_merchant));
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());

        setFormCode("SP_MER");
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
        viewModel.addSPMERApiResponseData.a(this, successObserver);
        viewModel.addSPMERApiResponseFailureData.a(this, failureObserver);
    }

    private Observer<ApiModel> successObserver = model -> {
        NotificationUtils.successDialogActivityFinish(this, model.getMessage());
        mFirebaseAnalytics.a("schedulepayment_merchant_success", new Bundle());
    };

    private Observer<ApiModel> failureObserver = model -> {
        NotificationUtils.errorDialog(this, model.getMessage());
        mFirebaseAnalytics.a("schedulepayment_merchant_failure", new Bundle());
    };


    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        viewModel.addSchedulePaymentMerchant(requestData);
    }

    @Override
    protected void txnLimit(String s) {

        // Loading is switched on before the lookup, and each callback below switches it off, so it
        // is cleared whether the lookup succeeds or fails.
        viewModel.loading.b(true);

        FormFieldView paymentCodeField = (FormFieldView) getmFormFieldViewMap().get("paymentCode");

        // Both casts rely on the form having a paymentCode field whose view is a Spinner.
        Spinner spinnerPaymentCode = (Spinner) paymentCodeField.getView();

        // The field's options and the spinner's shown text go to
        // CommonUtils.getKeyFromValueInHashMap, and the string it returns is what getCodeTitle
        // receives.
        String selectedMerchant = CommonUtils.getKeyFromValueInHashMap(paymentCodeField.getFormField().getOptions(), spinnerPaymentCode.getSelectedItem().toString());

        // The lookup is subscribed on Schedulers.b() and its callbacks are observed on the Android
        // main thread, so starting an activity and showing an error from them happen on the UI
        // thread.
        getCodeTitle(selectedMerchant).a(1L).b(Schedulers.b()).a(AndroidSchedulers.mainThread()).a((Consumer<CodeName>) name -> {

            viewModel.loading.b(false);

            Logger.debug("Code  " + name.getCode() + "  Name " + name.getName());

            // The resolved code and name travel as the extras "code" and "pageTitle", and this
            // activity stays open beneath TxnLimitActivity.
            Intent txnIntent = new Intent(this, TxnLimitActivity.class);
            txnIntent.putExtra("code", name.getCode());
            txnIntent.putExtra("pageTitle", name.getName());
            startActivity(txnIntent);

        }, (Consumer<Throwable>) e -> {
            viewModel.loading.b(false);
            NotificationUtils.showErrorInfo(this, getString(R.string.error_processing_request));
        });
    }
}
