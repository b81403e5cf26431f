/*
 * Request-money form screen built on GenericFormActivity with the form code money_request and an
 * empty field map. When fields are added, the built form view is added to the container. When the
 * form reports its request parameters managed, the collected request data goes to
 * MoneyRequestVm.requestMoney. A success result shows a dialog that finishes the activity, and a
 * failure shows an error dialog with the response message. The transaction-limit and
 * authentication callbacks do nothing on this screen.
 */
package com.dalbetra.banksmart.appcore.components.moneyrequest.request;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.moneyrequest.MoneyRequestVm;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyRequestActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    MoneyRequestVm moneyRequestVm = o.a.e.a.a(MoneyRequestVm.class);

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_request_money);
    }

    @Override
    public void setupEventListeners() {
        // The toolbar's navigation icon behaves like the system back button.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private final Observer<ApiModel> requestMoneySuccessObserver = apiModel -> {
        // The success dialog also finishes the activity, so the user returns to the previous
        // screen once the request is accepted.
        NotificationUtils.successDialogActivityFinish(this, apiModel.getMessage());
    };

    private final Observer<ApiModel> requestMoneyFailureObserver = apiModel -> {
        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };

    @Override
    public void setupObservers() {
        moneyRequestVm.loading.a(this, loadingObs);
        moneyRequestVm.failure.a(this, errorObs);
        moneyRequestVm.error.a(this, failureObs);
        moneyRequestVm.requestMoneySuccess.a(this, requestMoneySuccessObserver);
        moneyRequestVm.requestMoneyFailure.a(this, requestMoneyFailureObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFormCode("money_request");
        setFormFields(new HashMap<>());
    }

    @Override
    protected void onFormFieldAdded() {
        // Each call adds the view returned by buildForm as a new child of the container.
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> requiredConfirmationList) {
        // The confirmation list is ignored, and the request is sent at once with the data from
        // getRequestData().
        moneyRequestVm.requestMoney(getRequestData());
    }

    @Override
    protected void txnLimit(String message) {

    }

    @Override
    protected void onAuthenticated(Map<String, Object> data) {

    }
}
