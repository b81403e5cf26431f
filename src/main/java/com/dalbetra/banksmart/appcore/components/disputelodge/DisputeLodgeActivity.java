/*
 * Shows the "DISPUTE" form and submits it through DisputeLodgeVm. Once authentication passes, the
 * form's request data goes to the view model, and the outcome comes back through LiveData
 * observers rather than onAuthenticated. On success an analytics event is logged and a dialog
 * closes the activity; on failure a different event is logged and an error dialog is shown.
 */
package com.dalbetra.banksmart.appcore.components.disputelodge;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.disputelodge.DisputeLodgeVm;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import org.koin.java.KoinJavaComponent;

import java.util.HashMap;
import java.util.Map;

public class DisputeLodgeActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    /**
     * Koin supplies the view model when the field is initialised. Both authenticate and
     * setupObservers use this same instance.
     */
    protected DisputeLodgeVm disputeLodgeVm = KoinJavaComponent.get(DisputeLodgeVm.class);

    @Override
    protected void authenticate() {
        // The result of this call is not returned here. It arrives through the successPayment and
        // failurePayment observers registered in setupObservers.
        disputeLodgeVm.disputeLodge(getRequestData());
    }

    @Override
    protected void txnLimit(String errorMessage) {

    }

    @Override
    protected void onAuthenticated(Map<String, Object> response) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(disputeLodgeVm);

        setFormCode("DISPUTE");
        setFormFields(new HashMap<>());

    }

    @Override
    protected void onFormFieldAdded() {
        // The container stays hidden until a field is added. Each call then appends the view that
        // buildForm returns.
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void setupObservers() {
        // loadingObs, invalidTxnPinObs and the two invoice observers are not declared in this
        // class.
        disputeLodgeVm.loading.observe(this,loadingObs);
        disputeLodgeVm.successPayment.observe(this,successObserver);
        disputeLodgeVm.failurePayment.observe(this,failureObserver);
        disputeLodgeVm.invalidTxnPinLive.observe(this,invalidTxnPinObs);
        disputeLodgeVm.successPaymentInvoice.observe(this,paymentSuccessInvoiceListObs);
        disputeLodgeVm.failurePaymenInvoice.observe(this,paymentFailureInvoiceListObs);
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_dispute_lodge));
    }

    private Observer<ApiModel> successObserver = model -> {
        mFirebaseAnalytics.logEvent("dispute_lodge_success",new Bundle());
        // The success dialog finishes the activity, so the user is taken off the form after a
        // lodged dispute.
        NotificationUtils.successDialogActivityFinish(this,model.getMessage());
    };

    private Observer<ApiModel> failureObserver = model -> {
        mFirebaseAnalytics.logEvent("dispute_lodge_failure",new Bundle());
        // Failure only shows a dialog and keeps the activity open, so the user can edit the form
        // and submit again.
        NotificationUtils.errorDialog(this,model.getMessage());
    };
}
