/*
 * Drives the form-based bank fund transfer screen. The form is built from code "FT" and is
 * optionally prefilled from the intent. When the form hands over its confirmation rows, a transfer
 * fee is fetched (except for bank code MFILNPKA) and inserted as a "Charge" row before the base
 * class continues. After authentication the request goes to fundTransferVm, whose outcomes are
 * routed to dialogs: a name-validation prompt that can resubmit with an override, a success
 * message, or errors. confirmationList is the state shared between the fee request and its
 * observer.
 */
package com.dalbetra.banksmart.appcore.components.fundtransfer.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.CommonUtils;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.fundtransfer.bank.FundTransferBankVm;
import com.dalbetra.banksmart.android.core.vm.transferfees.TransferFeesVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitFragment;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.core.components.sms.SmsSendMoneyFragment;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class FundTransferBankActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    protected FundTransferBankVm fundTransferVm;
    protected TransferFeesVm transferFeesVm;
    protected AppConfig featureFlags;
    /**
     * Confirmation rows for the current submission, rebuilt on each
     * onFormFieldRequestParameterManaged call; transferChargeObserver inserts at index 1, so the
     * list must hold at least one row or add throws IndexOutOfBoundsException.
     */
    protected List<ConfirmationModel> confirmationList;
    /**
     * Fired by fundTransferVm.overrideNameValidation; asks the user to confirm, using the server's
     * message as the dialog text.
     */
    private Observer<ApiModel> confirmTransferObserver = apiModel -> showConfirmDialog(apiModel.getMessage());
    private Observer<ApiModel> successPaymentObserver = apiModel -> {
        mFirebaseAnalytics.a("fund_transfer_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(FundTransferBankActivity.this, apiModel.getMessage());
    };
    private Observer<ApiModel> failurePaymentObserver = apiModel -> {
        mFirebaseAnalytics.a("fund_transfer_failure", new Bundle());
        NotificationUtils.errorDialog(FundTransferBankActivity.this, apiModel.getMessage());
    };
    /**
     * Runs when the fee arrives: the charge becomes the second row, e.g. [A, B] becomes [A,
     * Charge, B], and then the base class continues with the extended list. Calling super directly
     * avoids this class's override, which would rebuild the list and fetch the fee again.
     */
    private Observer<String> transferChargeObserver = charge -> {
        confirmationList.add(1, new ConfirmationModel("Charge", charge));
        FundTransferBankActivity.super.onFormFieldRequestParameterManaged(confirmationList);
    };

    /**
     * The collaborators and an empty list are set in the constructor, so they exist before
     * onCreate and before any observer field can fire.
     */
    public FundTransferBankActivity() {
        fundTransferVm = o.a.e.a.a(FundTransferBankVm.class);
        transferFeesVm = o.a.e.a.a(TransferFeesVm.class);
        featureFlags = o.a.e.a.a(AppConfig.class);
        confirmationList = new ArrayList<>();
    }

    /**
     * On Yes, the stored request map is resubmitted with overrideNameValidation set to "Y"; on No,
     * the dialog closes and nothing is sent.
     */
    private void showConfirmDialog(String message) {
        final DialogAlertViewBinding dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogViewBinding.tvTitle.setText(R.string.label_confirm_transfer);
        dialogViewBinding.tvMessage.setText(message);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FundTransferBankActivity.this);
        dialogBuilder.a(false);
        dialogBuilder.b(dialogViewBinding.getRoot());
        dialogBuilder.c(R.string.action_yes, (dialog, which) -> {
            dialog.dismiss();
            // The map comes from fundTransferVm.requestData, which onAuthenticated fills, so this
            // path depends on onAuthenticated having run first.
            final Map<String, Object> requestData = fundTransferVm.requestData.a();
            requestData.put("overrideNameValidation", "Y");
            fundTransferVm.fundTransfer(requestData);
        });

        dialogBuilder.a(R.string.action_no, (dialog, which) -> {
            dialog.dismiss();
        });
        dialogBuilder.c();
    }

    /**
     * Looks up the limit code for txnCode and opens TxnLimitActivity with the result on the main
     * thread. Code "ATAT" gets the internal-transfer title and any other code gets the inter-bank
     * title. A failed lookup is logged and shown as a general error.
     */
    protected void openTxnLimit(String txnCode) {
        fundTransferVm.getTxnLimitCode(txnCode)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(code -> {
                    final Intent intent = new Intent(this, TxnLimitActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("pageTitle", code.equalsIgnoreCase("ATAT") ? getString(R.string.title_internal_fund_transfer) : getString(R.string.title_inter_bank_fund_transfer));
                    startActivity(intent);
                }, throwable -> {
                    Logger.error(throwable);
                    NotificationUtils.errorDialog(FundTransferBankActivity.this, getString(R.string.error_general));
                });
    }

    protected String getTransferTitle() {
        return getString(R.string.label_transfer_money);
    }

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        // Copies toAccount into payeeAccount so the request carries the destination under both
        // keys; if toAccount is absent, the value put is null.
        requestData.put("payeeAccount", requestData.get("toAccount"));
        // Handing the same map to requestData lets showConfirmDialog resubmit this request later
        // with the override flag added.
        fundTransferVm.requestData.b(requestData);
        fundTransferVm.fundTransfer(requestData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);

        getLifecycle().a(fundTransferVm);

        setupFormFromIntent();
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());

        // The SMS send-money fragment goes inside the form card (afterFormInsideCardContainer),
        // and the limit fragment goes below it (afterFormContainer).
        if (featureFlags.isSmsSendMoneyEnabled()) {
            final SmsSendMoneyFragment smsSendMoneyFragment = SmsSendMoneyFragment.newInstance();
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.b(mBinding.afterFormInsideCardContainer.getId(), smsSendMoneyFragment);
            fragmentTransaction.b();
        }

        addAfterFormFragment();
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationModels) {
        // Using a fresh list each time keeps rows from an earlier submission, including an old
        // Charge row, out of this one.
        confirmationList = new ArrayList<>();
        confirmationList.addAll(confirmationModels);

        // String.valueOf turns a missing bankCode into "null", which is not MFILNPKA, so the fee
        // is still fetched in that case.
        String bankCode = String.valueOf(getRequestData().get("bankCode"));
        String amount = String.valueOf(getRequestData().get("amount"));
        // The transfer fee is fetched for every bank code except MFILNPKA
        if (!bankCode.equals("MFILNPKA")) {
            transferFeesVm.getTransferFees(amount);
        } else
            super.onFormFieldRequestParameterManaged(confirmationModels);
    }

    /**
     * Transaction type handed to the limit fragment; it is protected so a subclass can supply
     * another type.
     */
    protected String getFundTransferType() {
        return "ATAT";
    }

    protected void addAfterFormFragment() {
        if (featureFlags.isTxnLimitEnabled()) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.b(mBinding.afterFormContainer.getId(), TxnLimitFragment.newInstance(getFundTransferType(), null));
            fragmentTransaction.b();
        }
    }

    /**
     * The form code is "FT" in every branch; intent details prefill the form only when they
     * contain accountNumber, and otherwise the form starts empty.
     */
    protected void setupFormFromIntent() {
        if (getIntent().hasExtra("data")) {
            final Object intentData = Parcels.unwrap(getIntent().getParcelableExtra("data"));
            final Map<String, Object> details = (Map) intentData;
            if (details.containsKey("accountNumber")) {
                setFormCode("FT");
                setFormFields(details);
            } else {
                setFormCode("FT");
                setFormFields(new HashMap<>());
            }
        } else {
            setFormCode("FT");
            setFormFields(new HashMap<>());
        }
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> FundTransferBankActivity.super.onBackPressed());
    }

    @Override
    public void setupObservers() {
        fundTransferVm.loading.a(this, loadingObs);
        fundTransferVm.failure.a(this, failureObs);
        fundTransferVm.error.a(this, errorObs);
        // overrideNameValidation opens the confirm dialog, which can lead to a second fundTransfer
        // call with the override set.
        fundTransferVm.overrideNameValidation.a(this, confirmTransferObserver);
        fundTransferVm.successPayment.a(this, successPaymentObserver);
        fundTransferVm.failurePayment.a(this, failurePaymentObserver);
        fundTransferVm.invalidTxnPinLive.a(this, invalidTxnPinObs);
        fundTransferVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);
        fundTransferVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);
        fundTransferVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);

        // Fee loading feeds the same loadingObs as the transfer view model.
        transferFeesVm.loading.a(this, loadingObs);
        transferFeesVm.transferCharge.a(this, transferChargeObserver);
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getTransferTitle());
    }

    @Override
    protected void txnLimit(String label) {
        // The bank field's displayed label, not its key, is read and then mapped back to its key
        // through the field's options, e.g. options {"K1"="Label One"} with text "Label One" give
        // "K1".
        FormFieldView formFieldView = getmFormFieldViewMap().get("bankCode");
        final String selectedBank = ((AppCompatTextView) formFieldView.getView()).getText().toString();
        // The placeholder label, matched ignoring case, means no bank has been chosen yet.
        if (selectedBank.equalsIgnoreCase("---Select Bank---")) {
            NotificationUtils.errorDialog(this, getString(R.string.info_select_bank_to_get_transaction_limit_info));
        } else {
            final Map<String, String> option = formFieldView.getFormField().getOptions();
            final String selectedBankCode = CommonUtils.getKeyFromValueInHashMap(option, selectedBank);
            openTxnLimit(selectedBankCode);
        }
    }

    @Override
    protected void valueOfSpinnerItemSelected(String key, String value) {
        super.valueOfSpinnerItemSelected(key, value);
    }

}
