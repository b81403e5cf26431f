/*
 * Runs the form-based mobile-number transfer screen, built from form code "FTM". When the form
 * hands over its confirmation rows, they are copied into confirmationList and the request is sent
 * for verification. The view model answers on one of four streams: same-bank approval, a V1 result
 * confirmed through a dialog, a V2 result whose masked receiver details are added as rows, or a
 * failure. Every successful verification path ends in proceedWithTransfer, which fetches a fee
 * (except for bank code MFILNPKA) before the base class continues; after authentication the
 * transfer itself is sent and its outcome shown.
 */
package com.dalbetra.banksmart.appcore.components.fundtransfer.mobile;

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
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails;
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.CommonUtils;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.fundtransfer.mobile.FundTransferMobileVm;
import com.dalbetra.banksmart.android.core.vm.transferfees.TransferFeesVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitFragment;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.core.components.sms.SmsSendMoneyFragment;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class FundTransferMobileActivity extends GenericFormActivity<ActivityGenericContainerBinding> {
    protected FundTransferMobileVm fundTransferVm;
    protected TransferFeesVm transferFeesVm;
    private AppConfig featureFlags;
    /**
     * Rows of the current submission, cleared and refilled for each submission; the V2 and charge
     * handlers insert at indexes 1 and 2, which needs at least one existing row.
     */
    private List<ConfirmationModel> confirmationList;
    /**
     * Holds transaction-limit lookups so that onDestroy can dispose of them.
     */
    private final CompositeDisposable txnLimitDisposables = new CompositeDisposable();
    private Observer<ApiModel> successPaymentObserver = this::showSuccessDialog;
    private Observer<ApiModel> failurePaymentObserver = apiModel -> {
        mFirebaseAnalytics.a("fund_transfer_mobile_failure", new Bundle());
        NotificationUtils.errorDialog(FundTransferMobileActivity.this, apiModel.getMessage());
    };
    /**
     * Only a true value continues; false leaves the screen as it is with nothing sent.
     */
    private Observer<Boolean> mobileVerificationSameBankObserver = isValidMobileSameBank -> {
        if (isValidMobileSameBank) {
            proceedWithTransfer();
        }
    };
    /**
     * A V1 result needs the user's confirmation in a dialog, while a V2 result continues straight
     * away with the masked details.
     */
    private Observer<MobileVerificationDetails> mobileVerificationSuccessV1Observer = this::showVerificationDialog;
    private Observer<MobileVerificationDetails> mobileVerificationSuccessV2Observer = this::applyReceiverDetails;
    private Observer<ApiModel> mobileVerificationFailureObserver = apiModel -> NotificationUtils.errorDialog(FundTransferMobileActivity.this, apiModel.getMessage());
    /**
     * Puts the fee in as the second row and then calls the base implementation directly, because
     * this class's override would restart verification.
     */
    private Observer<String> transferChargeObserver = charge -> {
        confirmationList.add(1, new ConfirmationModel("Charge", charge));
        FundTransferMobileActivity.super.onFormFieldRequestParameterManaged(confirmationList);
    };

    public FundTransferMobileActivity() {
        fundTransferVm = o.a.e.a.a(FundTransferMobileVm.class);
        transferFeesVm = o.a.e.a.a(TransferFeesVm.class);
        featureFlags = o.a.e.a.a(AppConfig.class);
        confirmationList = new ArrayList<>();
    }

    /**
     * Worked order: rows [A, B] become [A, Receiver Name, Receiver Account Number, B], and the
     * later charge insert at index 1 gives [A, Charge, Receiver Name, Receiver Account Number, B].
     * The account token is stored in the request data before the fee step.
     */
    private void applyReceiverDetails(MobileVerificationDetails phoneVerificationDetails) {
        confirmationList.add(1, new ConfirmationModel("Receiver Name", phoneVerificationDetails.getMaskedAccountName()));
        confirmationList.add(2, new ConfirmationModel("Receiver Account Number", phoneVerificationDetails.getMaskedAccountNumber()));
        getRequestData().put("accountToken", phoneVerificationDetails.getAccountToken());
        proceedWithTransfer();
    }

    private void showVerificationDialog(MobileVerificationDetails details) {
        // Only the first listed account is used, so details must hold at least one account or
        // get(0) throws; the name shown here is the unmasked account name.
        final String message = "Name : " + details.getAccountName() + "\n"
                + "Account Number : " + details.getAccounts().get(0).getMaskedAccount();
        final DialogAlertViewBinding dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogViewBinding.tvTitle.setText(R.string.label_confirm_transfer);
        dialogViewBinding.tvMessage.setText(message);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FundTransferMobileActivity.this);
        dialogBuilder.a(false);
        dialogBuilder.b(dialogViewBinding.getRoot());
        dialogBuilder.c(R.string.action_yes, (dialog, which) -> {
            dialog.dismiss();
            // Yes writes the first account's number as payeeAccount before continuing; No
            // dismisses the dialog and sends nothing.
            getRequestData().put("payeeAccount", details.getAccounts().get(0).getAccountNumber());
            proceedWithTransfer();
        });

        dialogBuilder.a(R.string.action_no, (dialog, which) -> dialog.dismiss());
        dialogBuilder.c();
    }

    /**
     * Final step shared by all verification paths: it either waits for the fee, whose observer
     * continues, or continues at once for MFILNPKA. A missing bankCode becomes "null" through
     * String.valueOf and so still gets a fee lookup.
     */
    private void proceedWithTransfer() {
        String bankCode = String.valueOf(getRequestData().get("bankCode"));
        String amount = String.valueOf(getRequestData().get("amount"));
        // The transfer fee is fetched for every bank code except MFILNPKA
        if (!bankCode.equals("MFILNPKA")) {
            transferFeesVm.getTransferFees(amount);
        } else
            super.onFormFieldRequestParameterManaged(confirmationList);
    }

    /**
     * Always uses type "BTB" for the limit fragment, and adds it only when the limit feature flag
     * is on.
     */
    private void addAfterFormFragment() {
        if (featureFlags.isTxnLimitEnabled()) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.b(mBinding.afterFormContainer.getId(), TxnLimitFragment.newInstance("BTB", null));
            fragmentTransaction.b();
        }
    }

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        // No keys are rewritten here, unlike the bank screen, which copies toAccount into
        // payeeAccount.
        fundTransferVm.fundTransfer(requestData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);

        getLifecycle().a(fundTransferVm);

        // The intent is checked in order. A "data" extra prefills the form only if it has
        // accountNumber; otherwise a "dakshinaRupee" extra prefills it with its map taken as is;
        // with neither, the form starts empty. The form code is "FTM" in all cases, and a "data"
        // extra without accountNumber prevents the "dakshinaRupee" branch from running.
        if (getIntent().hasExtra("data")) {
            final Object intentData = Parcels.unwrap(getIntent().getParcelableExtra("data"));
            final Map<String, Object> details = (Map) intentData;
            if (details.containsKey("accountNumber")) {
                setFormCode("FTM");
                setFormFields(details);
            } else {
                setFormCode("FTM");
                setFormFields(new HashMap<>());
            }
        } else if (getIntent().hasExtra("dakshinaRupee")) {
            final Object intentData = Parcels.unwrap(getIntent().getParcelableExtra("dakshinaRupee"));
            final Map<String, Object> details = (Map) intentData;
            setFormCode("FTM");
            setFormFields(details);
        } else {
            setFormCode("FTM");
            setFormFields(new HashMap<>());
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a pending lookup from starting TxnLimitActivity or showing
        // a dialog for a destroyed activity.
        txnLimitDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());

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
        // Clearing first drops rows from an earlier submission, including any Charge or receiver
        // rows.
        confirmationList.clear();
        confirmationList.addAll(confirmationModels);

        // The verification result arrives on one of the mobileVerification streams rather than as
        // a return value.
        fundTransferVm.validateDetails(getRequestData());
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> FundTransferMobileActivity.super.onBackPressed());
    }

    @Override
    public void setupObservers() {
        fundTransferVm.loading.a(this, loadingObs);
        fundTransferVm.successPayment.a(this, successPaymentObserver);
        fundTransferVm.failurePayment.a(this, failurePaymentObserver);
        fundTransferVm.invalidTxnPinLive.a(this, invalidTxnPinObs);
        fundTransferVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);
        fundTransferVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);
        fundTransferVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);
        fundTransferVm.mobileVerificationSameBankV1.a(this, mobileVerificationSameBankObserver);
        fundTransferVm.mobileVerificationSuccessV1.a(this, mobileVerificationSuccessV1Observer);
        fundTransferVm.mobileVerificationSuccessV2.a(this, mobileVerificationSuccessV2Observer);
        fundTransferVm.mobileVerificationFailure.a(this, mobileVerificationFailureObserver);

        // Fee loading shares loadingObs with the transfer view model.
        transferFeesVm.loading.a(this, loadingObs);
        transferFeesVm.transferCharge.a(this, transferChargeObserver);
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.label_fonepay_direct);
    }

    @Override
    protected void txnLimit(String label) {
        // Reads the bank field's displayed label, rejects the placeholder, and maps the label back
        // to its option key, e.g. {"K1"="Label One"} with "Label One" gives "K1".
        FormFieldView formFieldView = getmFormFieldViewMap().get("bankCode");
        final String selectedBank = ((AppCompatTextView) formFieldView.getView()).getText().toString();
        if (selectedBank.equalsIgnoreCase("---Select Bank---")) {
            NotificationUtils.errorDialog(this, getString(R.string.info_select_bank_to_get_transaction_limit_info));
        } else {
            final Map<String, String> option = formFieldView.getFormField().getOptions();
            final String selectedBankCode = CommonUtils.getKeyFromValueInHashMap(option, selectedBank);
            // The subscription is kept in txnLimitDisposables; code "ATAT" gets the
            // internal-transfer title and any other code gets the inter-bank title.
            txnLimitDisposables.add(fundTransferVm.getTxnLimitCode(selectedBankCode)
                    .b(Schedulers.b())
                    .a(AndroidSchedulers.mainThread())
                    .a(code -> {
                        final Intent intent = new Intent(this, TxnLimitActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("pageTitle", code.equalsIgnoreCase("ATAT") ? getString(R.string.title_internal_fund_transfer) : getString(R.string.title_inter_bank_fund_transfer));
                        startActivity(intent);
                    }, throwable -> {
                        Logger.error(throwable);
                        NotificationUtils.errorDialog(this, getString(R.string.error_general));
                    }));
        }
    }

    /**
     * Passes the event name to mFirebaseAnalytics before showing the success dialog; it is
     * protected so a subclass can replace the success handling.
     */
    protected void showSuccessDialog(ApiModel apiModel) {
        mFirebaseAnalytics.a("fund_transfer_mobile_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(FundTransferMobileActivity.this, apiModel.getMessage());
    }

}
