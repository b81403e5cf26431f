/*
 * Builds and submits a fund transfer form prefilled from scanned QR data passed in the "data"
 * intent extra, and closes at once when that extra is absent. When the user is authenticated, the
 * request map gets a payeeAccount entry, is stored on the shared view-model and is sent. The
 * outcomes the view-model reports are shown as dialogs, with analytics events logged for success
 * and failure. A payee-name warning opens a confirm dialog whose Yes button resends the stored
 * request with a name-check override flag, so the request must be stored before the first send.
 */
package com.dalbetra.banksmart.appcore.components.fundtransfer.scan2Pay;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.p;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.fundtransfer.bank.FundTransferBankVm;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.Map;

import org.parceler.g_2;

public class FundTransferScanPayFormActivity extends GenericFormActivity<ActivityGenericContainerBinding> {
    /**
     * Shared by the first send and the confirm dialog's retry; the retry reads back the request
     * map that onAuthenticated stored here.
     */
    FundTransferBankVm fundTransferVm = o.a.e.a.a(FundTransferBankVm.class);

    /**
     * Reached when the view-model reports the payee name check; the server message becomes the
     * dialog body and the user decides whether to resend.
     */
    private p<ApiModel> overrideNameValidationObserver = apiModel -> {
        showConfirmTransferDialog(apiModel.getMessage());
    };

    /**
     * Logs the success event first, then hands the message to the dialog helper that also finishes
     * this activity.
     */
    private p<ApiModel> successPaymentObserver = apiModel -> {
        mFirebaseAnalytics.a("fund_transfer_scan2pay_form_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(this, apiModel.getMessage());
    };

    private p<ApiModel> failurePaymentObserver = apiModel -> {
        mFirebaseAnalytics.a("fund_transfer_scan2pay_form_failure", new Bundle());
        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };

    /**
     * Uses the shared alert view with a fixed title and the server message; Yes dismisses and
     * resends, No only dismisses, so declining sends nothing more.
     */
    private void showConfirmTransferDialog(String message) {
        DialogAlertViewBinding dialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogAlertViewBinding.tvTitle.setText(R.string.label_confirm_transfer);
        dialogAlertViewBinding.tvMessage.setText(message);

        androidx.appcompat.app.c_2.a builder = new androidx.appcompat.app.c_2.a(this);
        builder.a(false);
        builder.b(dialogAlertViewBinding.getRoot());
        builder.c(R.string.action_yes, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            // Retry the transfer, skipping the payee name check
            Map<String, Object> requestData = fundTransferVm.requestData.a();
            // The flag value is the string Y, added to the map read back from the view-model
            // rather than to a new one.
            requestData.put("overrideNameValidation", "Y");
            fundTransferVm.fundTransfer(requestData);
        });
        builder.a(R.string.action_no, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.c();
    }

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {

        // Copies toAccount under the key payeeAccount so the request carries the account number
        // under both keys.
        requestData.put("payeeAccount", requestData.get("toAccount"));
        // Stored before sending so a later name-check retry can read the same request back.
        fundTransferVm.requestData.b(requestData);
        fundTransferVm.fundTransfer(requestData);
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
        getLifecycle().a(fundTransferVm);

        // With no scanned data there is nothing to prefill, so the screen closes instead of
        // showing an empty form.
        if (getIntent().hasExtra("data")) {

            // The unchecked cast throws ClassCastException if the unwrapped extra is not a map.
            Map<String, Object> scanQrData = (Map<String, Object>) g_2.a(getIntent().getParcelableExtra("data"));
            setFormCode("FTSTP");
            setFormFields(scanQrData);
        } else {

            finish();
        }

    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_fund_transfer));
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Three handlers are defined in this class; the loading, failure, error, PIN and invoice
     * handlers are inherited fields.
     */
    @Override
    public void setupObservers() {
        fundTransferVm.loading.a(this, loadingObs);
        fundTransferVm.failure.a(this, failureObs);
        fundTransferVm.error.a(this, errorObs);
        fundTransferVm.overrideNameValidation.a(this, overrideNameValidationObserver);
        fundTransferVm.successPayment.a(this, successPaymentObserver);
        fundTransferVm.failurePayment.a(this, failurePaymentObserver);
        fundTransferVm.invalidTxnPinLive.a(this, invalidTxnPinObs);
        fundTransferVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);
        fundTransferVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);
        fundTransferVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);
    }

    @Override
    protected void txnLimit(String url) {
    }
}
