/*
 * Shows a smart-payment form and submits it through SmartPaymentVm. onCreate unwraps a map from
 * the "data" extra and uses the SmartPayment under "smartPayment" for the toolbar title. It then
 * hands the whole map to the inherited form builder under form code "SMF". When fields are
 * reported added, the built form goes into the container; on authentication, the request map goes
 * to makePayment. Results return through LiveData observers that log an analytics event and show a
 * success or error dialog with the server message.
 */
package com.dalbetra.banksmart.appcore.components.smartpayment.paymentform;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.smartpayment.SmartPaymentVm;
import com.dalbetra.banksmart.base.GenericFormActivity;

import java.util.Map;

import org.parceler.Parcels;

public class SmartPaymentFormActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    /**
     * Obtained in the field initializer, so the view model already exists when onCreate and
     * setupObservers use it.
     */
    SmartPaymentVm smartPaymentVm = o.a.e.a.a(SmartPaymentVm.class);

    private SmartPayment smartPayment;
    private Map<String, Object> paymentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.setLifecycleOwner(this);
        getLifecycle().a(smartPaymentVm);

        // Without the "data" extra there is nothing to build, so the activity finishes and returns
        // before smartPayment, which is only assigned on this branch, is read below.
        if (getIntent().hasExtra("data")) {
            // The extra is a Parceler-wrapped map; its "smartPayment" value is cast directly, so
            // the sender must store a SmartPayment object under that key.
            paymentData = (Map<String, Object>) Parcels.unwrap(getIntent().getParcelableExtra("data"));
            this.smartPayment = (SmartPayment)  paymentData.get("smartPayment");

        } else {
            finish();
            return;
        }

        mBinding.toolbarMain.pageTitle.setText(smartPayment.getPaymentName());

        setFormCode("SMF");
        // The whole payment map, not only the SmartPayment, is passed as field data for the "SMF"
        // form.
        setFormFields(paymentData);

    }

    /**
     * Transaction-limit text offered by the base class is not shown on this screen.
     */
    @Override
    protected void txnLimit(String txnLimit) {

    }

    @Override
    protected void onFormFieldAdded() {
        // The container is made visible before the built form view is added to it.
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        // The payment outcome arrives asynchronously through successPayment or failurePayment,
        // observed in setupObservers.
        smartPaymentVm.makePayment(requestData);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupObservers() {

        // Only the two payment observers are declared in this class; the loading, failure, error,
        // invalid-PIN and invoice observers come from the base class.
        smartPaymentVm.loading.observe(this, loadingObs);
        smartPaymentVm.failure.observe(this, failureObs);
        smartPaymentVm.error.observe(this, errorObs);
        smartPaymentVm.successPayment.observe(this, paymentSuccessObserver);
        smartPaymentVm.failurePayment.observe(this, paymentFailureObserver);
        smartPaymentVm.invalidTxnPinLive.observe(this, invalidTxnPinObs);
        smartPaymentVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs);
        smartPaymentVm.failurePaymenInvoice.observe(this, paymentFailureInvoiceListObs);

    }

    /**
     * Success logs an analytics event with an empty bundle, then passes the returned message to
     * successDialogActivityFinish.
     */
    private Observer<ApiModel> paymentSuccessObserver =
            model -> {
                mFirebaseAnalytics.logEvent("smart_payment_form_success", new Bundle());
                NotificationUtils.successDialogActivityFinish(this,
                        model.getMessage());
            };

    private Observer<ApiModel> paymentFailureObserver =
            model -> {
                mFirebaseAnalytics.logEvent("smart_payment_form_failure", new Bundle());
                NotificationUtils.errorDialog(this, model.getMessage());
            };

    @Override
    public void setupEventListeners() {
        // Toolbar navigation calls super.onBackPressed explicitly.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> super.onBackPressed());
    }
}
