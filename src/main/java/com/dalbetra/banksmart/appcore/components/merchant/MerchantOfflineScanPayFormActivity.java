/*
 * Drives an offline merchant payment in stages. The data extra supplies the merchant name and
 * code, and a form collects the amount and remark. The view model verifies these as an offline QR
 * request, and the returned QR info fills a shared ConvergentPayment that is shown for
 * confirmation and paid after authentication. Control passes from
 * onFormFieldRequestParameterManaged to verifyQrOffline, then from qrVerifiedObserver through
 * populateConvergentPayment and onQrInfoReceived to showConfirmation, and finally from
 * onAuthenticated to makePayment. The payment object collects its fields across these stages, so
 * paying depends on verification having run first, while showOfflineForm and onQrInfoReceived are
 * the steps subclasses override.
 */
package com.dalbetra.banksmart.appcore.components.merchant;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi;
import com.dalbetra.banksmart.android.core.domain.model.QRInfo;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.scan2pay.Scan2PayVm;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import injection.core.locator.ServiceLocator;
import org.parceler.Parcels;

public class MerchantOfflineScanPayFormActivity
        extends GenericFormActivity<ActivityGenericContainerBinding> {

    protected Scan2PayVm scan2PayVm = ServiceLocator.get(Scan2PayVm.class);
    protected Gson gson = ServiceLocator.get(Gson.class);
    /**
     * Set from the data extra in onCreate and sent with the verification request; a key missing
     * from the extra yields the text "null", not an empty string.
     */
    private String merchantCode = "", merchantName = "";
    protected ConvergentPayment convergentPayment = new ConvergentPayment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.setLifecycleOwner(this);
        getLifecycle().a(scan2PayVm);

        // Without the data extra the merchant is unknown, so the activity finishes.
        if (getIntent().hasExtra("data")) {
            Map<String, Object> requestData =
                    Parcels.unwrap(getIntent().getParcelableExtra("data"));
            merchantName = String.valueOf(requestData.get("paymentName"));
            merchantCode = String.valueOf(requestData.get("convergentMerchantCode"));
            String deviceId = String.valueOf(requestData.get("deviceId"));

            mBinding.toolbarMain.pageTitle.setText(merchantName);
            // Runs after the title is set; a subclass overrides it to load a different form code.
            showOfflineForm();
        } else {
            finish();
        }
    }

    /**
     * Starts the COFF form with empty request data; amount, remark1 and accountNumber are read
     * back later through getRequestData.
     */
    protected void showOfflineForm() {
        setFormCode("COFF");
        setFormFields(new HashMap<>());
    }

    @Override
    protected void txnLimit(String message) {

    }

    /**
     * Overwrites the account stored by populateConvergentPayment with the form's accountNumber
     * before the confirmation is built. A missing entry becomes "null".
     */
    protected void onQrInfoReceived(QRInfo qrInfo) {
        convergentPayment.setAccountNumber(String.valueOf(getRequestData().get("accountNumber")));
        showConfirmation(qrInfo);
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Each view model result is paired with a handler here, and the verification result is what
     * moves the flow from the form to the confirmation.
     */
    @Override
    public void setupObservers() {
        scan2PayVm.loading.a(this, loadingObs);

        scan2PayVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);
        scan2PayVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);

        scan2PayVm.successPayment.a(this, paymentSuccessObs);
        scan2PayVm.failurePayment.a(this, paymentFailureObs);
        scan2PayVm.invalidTxnPinLive.a(this, invalidTxnPinObs);
        scan2PayVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);
        scan2PayVm.verifyQRCodeOfflineSuccessResponse.a(this, qrVerifiedObserver);
        scan2PayVm.networkAndFailureError.a(this, networkFailureObserver);
        scan2PayVm.convergentCancelResponse.a(this, cancelObserver);
    }

    /**
     * The QR info comes back as a JSON string that the shared Gson parses into QRInfo, and the
     * account number from the same response is passed along.
     */
    private Observer<ConvergentQrVerificationApi> qrVerifiedObserver = qrVerification -> {
        String qrInfoString = qrVerification.getQrInfo();
        qrInfoString.replace("\"", "");
        populateConvergentPayment(gson.fromJson(qrInfoString, QRInfo.class),
                qrVerification.getAccountNumber());
    };

    /**
     * Only a message is shown and the screen stays open, so the form can be submitted again.
     */
    private Observer<ApiModel> networkFailureObserver = apiModel -> {
        mFirebaseAnalytics.a("merchant_offline_network_failure", new Bundle());

        NotificationUtils.showErrorInfo(this, apiModel.getMessage());
    };

    /**
     * Unlike the confirmation activity, cancellation here closes the screen with finish rather
     * than a back press.
     */
    private Observer<ApiModel> cancelObserver = apiModel -> {
        mFirebaseAnalytics.a("merchant_offline_convergent_cancel", new Bundle());

        NotificationUtils.showErrorInfo(this, apiModel.getMessage());
        finish();
    };

    @Override
    protected void onCancelConfirmation() {

        // Account and payment name are blanked before cancelling, so the cancel request carries
        // only the other payment fields.
        convergentPayment.setAccountNumber("");
        convergentPayment.setPaymentName("");
        scan2PayVm.cancelConvergent(convergentPayment);
    }

    /**
     * Copies the verified QR fields onto the shared payment and then continues to
     * onQrInfoReceived. The stored amount is the QR total calculated amount, not the base amount
     * shown on the Amount row.
     */
    protected void populateConvergentPayment(QRInfo qrInfo, String accountNumber) {
        // A logged-in user pays from the cached account instead of the one in the response
        if (scan2PayVm.isLoggedIn.a() != null
                && scan2PayVm.isLoggedIn.a()) {
            // A logged-in user with no cached account gets an empty account string instead of the
            // one from the response.
            if (scan2PayVm.accountNumber.a() != null) {
                accountNumber = scan2PayVm.accountNumber.a();
            } else {
                accountNumber = "";
            }
        }

        convergentPayment.setConvergentMerchantCode(qrInfo.getMerchantCode());
        convergentPayment.setPaymentName(qrInfo.getMerchantName());
        convergentPayment.setTxnNotificationId(qrInfo.getDeviceId());
        convergentPayment.setRemarks1(qrInfo.getRemarks1());
        convergentPayment.setRemarks2(qrInfo.getRemarks2());
        convergentPayment.setAccountNumber(accountNumber);
        convergentPayment.setAmount(qrInfo.getTotalCalculatedAmount());
        convergentPayment.setQrRequestId(qrInfo.getQrRequestId());
        onQrInfoReceived(qrInfo);
    }

    /**
     * Rows mix two sources: amounts and charges come from the QR info, while name, account and
     * remark come from the payment, so the payment must be filled before this runs.
     */
    protected void showConfirmation(
            QRInfo qrInfo) {
        ArrayList<ConfirmationModel> confirmationList = new ArrayList<>();
        confirmationList.add(new ConfirmationModel(getString(R.string.label_merchant_name),
                convergentPayment.getPaymentName()));
        confirmationList.add(new ConfirmationModel(getString(R.string.label_amount),
                qrInfo.getAmount()));
        confirmationList.add(new ConfirmationModel(getString(R.string.label_charge_type),
                qrInfo.getCommissionType()));
        confirmationList.add(new ConfirmationModel(getString(R.string.label_charge_amount),
                qrInfo.getCommissionAmount()));
        confirmationList.add(new ConfirmationModel(getString(R.string.label_payable_amount),
                qrInfo.getTotalCalculatedAmount()));
        confirmationList.add(new ConfirmationModel(getString(R.string.label_account_number),
                convergentPayment.getAccountNumber()));
        confirmationList.add(new ConfirmationModel(getString(R.string.label_remarks),
                convergentPayment.getRemarks1()));
        onConfirmationListReady(confirmationList);
    }

    /**
     * Protected hook, so a subclass can adjust the list before the base class displays it.
     */
    protected void onConfirmationListReady(List<ConfirmationModel> list) {
        super.onFormFieldRequestParameterManaged(list);
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    /**
     * Here the form's parameters start verification instead of confirmation. The incoming list is
     * ignored, and the confirmation appears only after qrVerifiedObserver fires.
     */
    @Override
    protected void onFormFieldRequestParameterManaged(
            List<ConfirmationModel> confirmationModel) {
        //Call verify offline api
        HashMap<String, Object> verifyQrParameters = new HashMap<>();
        verifyQrParameters.put("amount", String.valueOf(getRequestData().get("amount")));
        verifyQrParameters.put("remark1", String.valueOf(getRequestData().get("remark1")));
        // remark2 and deviceId are sent as fixed values rather than taken from the form or the
        // extra.
        verifyQrParameters.put("remark2", "N/A");
        verifyQrParameters.put("merchantCode", merchantCode);
        verifyQrParameters.put("merchantName", merchantName);
        verifyQrParameters.put("deviceId", "");

        scan2PayVm.verifyQrOffline(verifyQrParameters);
    }

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        // Only the password is added here, because the account and the other fields were set
        // during verification and onQrInfoReceived.
        convergentPayment.setTxnPassword(String.valueOf(requestData.get("txnPassword")));
        scan2PayVm.makePayment(convergentPayment);
    }

}
