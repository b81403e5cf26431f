/*
 * Confirms and pays a convergent payment passed in through the "data" intent extra, using the
 * generic form flow. onCreate unwraps the payment, sets the toolbar title to its name and loads
 * the CONVERGENT_PAYMENT_CONFIRMATION form, finishing at once if the extra is absent. When the
 * form hands over its parameters, a seven-row confirmation list is built from the payment and its
 * QR info. After authentication the entered password and account are copied onto the payment and
 * sent to the view model, and the payment results and the cancellation come back through observers
 * that show a message through NotificationUtils.
 */
package com.dalbetra.banksmart.appcore.components.merchant;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.scan2pay.Scan2PayVm;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import injection.core.locator.ServiceLocator;
import org.parceler.Parcels;

public class ConvergentPaymentConfirmationActivity extends
        GenericFormActivity<ActivityGenericContainerBinding> {

    private Scan2PayVm scan2PayVm =
            ServiceLocator.get(Scan2PayVm.class);
    /**
     * Starts as an empty payment so the field is never null, but onCreate replaces it with the
     * unwrapped extra, and every later step reads that replacement.
     */
    protected ConvergentPayment convergentPayment = new ConvergentPayment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.setLifecycleOwner(this);
        getLifecycle().a(scan2PayVm);

        // Without the data extra there is nothing to confirm, so the activity finishes instead of
        // building a form.
        if (getIntent().hasExtra("data")) {
            convergentPayment = Parcels.unwrap(getIntent()
                    .getParcelableExtra("data"));

            mBinding.toolbarMain.pageTitle.setText(convergentPayment.getPaymentName());
            Map<String, Object> requestData = new HashMap<>();
            // The form receives the whole payment under convergentPaymentData as its request data.
            requestData.put("convergentPaymentData", convergentPayment);
            setFormCode("CONVERGENT_PAYMENT_CONFIRMATION");
            setFormFields(requestData);
        } else {
            finish();
        }
    }

    /**
     * Left empty, so no action is taken on transaction limit messages on this screen.
     */
    @Override
    protected void txnLimit(String message) {

    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> {
            // Uses super.onBackPressed, so any onBackPressed override in a subclass is bypassed by
            // the toolbar button.
            super.onBackPressed();
        });
    }

    @Override
    public void setupObservers() {

        scan2PayVm.loading.a(this, loadingObs);
        scan2PayVm.convergentCancelResponse.a(this, cancelObserver);

        scan2PayVm.successPayment.a(this, successObserver);
        scan2PayVm.failurePayment.a(this, failureObserver);
        scan2PayVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);

        scan2PayVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);
        scan2PayVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);

    }

    /**
     * Shows the message from the cancel response and then leaves the screen through a back press.
     */
    private Observer<ApiModel> cancelObserver = apiModel -> {
        mFirebaseAnalytics.a("convergent_payment_cancel_success", new Bundle());
        NotificationUtils.showErrorInfo(this, apiModel.getMessage());
        onBackPressed();
    };

    @Override
    protected void onCancelConfirmation() {
        // Asks the view model to cancel the payment; the screen closes only once cancelObserver
        // receives the response.
        scan2PayVm.cancelConvergent(convergentPayment);
    }

    @Override
    public void setupViews() {

    }

    protected Observer<ApiModel> successObserver = apiModel -> {
        mFirebaseAnalytics.a("convergent_payment_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(this, apiModel.getMessage());
    };

    protected Observer<ApiModel> failureObserver = apiModel -> {
        mFirebaseAnalytics.a("convergent_payment_failure", new Bundle());
        NotificationUtils.errorDialogActivityFinish(this, apiModel.getMessage());
    };

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    /**
     * The list passed in by the form is ignored and the rows are rebuilt from the payment. Only
     * the account number comes from the form's request data, and String.valueOf turns a missing
     * entry into the text "null".
     */
    @Override
    protected void onFormFieldRequestParameterManaged(
            List<ConfirmationModel> confirmationModel) {
        List<ConfirmationModel> list = new ArrayList<>();
        list.add(new ConfirmationModel(getString(R.string.label_merchant_name),
                convergentPayment.getPaymentName()));
        list.add(new ConfirmationModel(getString(R.string.label_amount),
                convergentPayment.getAmount()));
        // getQrInfo must return a non-null value here, otherwise building these rows throws.
        list.add(new ConfirmationModel(getString(R.string.label_charge_type),
                convergentPayment.getQrInfo().getCommissionType()));
        list.add(new ConfirmationModel(getString(R.string.label_charge_amount),
                convergentPayment.getQrInfo().getCommissionAmount()));
        list.add(new ConfirmationModel(getString(R.string.label_payable_amount),
                convergentPayment.getQrInfo().getTotalCalculatedAmount()));
        list.add(new ConfirmationModel(getString(R.string.label_account_number),
                String.valueOf(getRequestData().get("accountNumber"))));
        list.add(new ConfirmationModel(getString(R.string.label_remarks),
                convergentPayment.getRemarks1()));

        onConfirmationListReady(list);
    }

    /**
     * Protected hook, so a subclass can change or wrap the list before the base class displays it.
     */
    protected void onConfirmationListReady(List<ConfirmationModel> list) {
        super.onFormFieldRequestParameterManaged(list);
    }

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        // A missing password or account entry becomes the string "null" through String.valueOf
        // rather than failing here.
        convergentPayment.setTxnPassword(String.valueOf(requestData.get("txnPassword")));
        convergentPayment.setAccountNumber(String.valueOf(requestData.get("accountNumber")));
        scan2PayVm.makePayment(convergentPayment);
    }
}
