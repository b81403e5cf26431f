/*
 * Runs the IPS payment form and adds a charge line taken from the charge slabs when the user
 * confirms. onCreate registers both view models as lifecycle observers, starts loading the slabs
 * and sets the form code "CIPS" with an empty field map, which the base form uses to build the
 * form. setupObservers routes loading, errors and payment outcomes to the base class handlers, and
 * caches the slab list when it arrives. After authentication the parameters are stored in the view
 * model and then sent as a payment. When the view model emits on overrideNameValidation, a dialog
 * lets the user resend that stored request with the override flag set.
 */
package com.dalbetra.banksmart.appcore.components.connectips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.IpsCharges;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.vm.connectips.ConnectIpsVm;
import com.dalbetra.banksmart.android.core.vm.ipscharges.IpsChargesVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitFragment;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.manjushreefinance.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectIpsActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    ConnectIpsVm connectIpsVm = o.a.e.a.a(ConnectIpsVm.class);
    IpsChargesVm ipsChargesVm = o.a.e.a.a(IpsChargesVm.class);
    protected AppConfig config = o.a.e.a.a(AppConfig.class);

    private List<IpsCharges> ipsCharges;

    /**
     * This is the only writer of the ipsCharges field, so the field stays null until the slab
     * request delivers a list.
     */
    private Observer<List<IpsCharges>> ipsChargesObserver = ipsCharges -> {
        this.ipsCharges = ipsCharges;
        mFirebaseAnalytics.logEvent("connect_ips_charge_slab_success", new Bundle());
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(connectIpsVm);
        getLifecycle().addObserver(ipsChargesVm);

        // The slab request starts before the form exists so the list is usually ready by
        // confirmation time.
        ipsChargesVm.getIpsCharges();

        setFormCode("CIPS");
        // An empty map is passed as the form fields: this screen has no caller-supplied values to
        // prefill.
        setFormFields(new HashMap<>());
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void setupObservers() {

        connectIpsVm.loading.observe(this, loadingObs);
        connectIpsVm.error.observe(this, errorObs);

        connectIpsVm.overrideNameValidation.observe(this, overrideNameValidationObserver);

        connectIpsVm.successPayment.observe(this, paymentSuccessObs);
        connectIpsVm.failurePayment.observe(this, paymentFailureObs);
        connectIpsVm.invalidTxnPinLive.observe(this, invalidTxnPinObs);

        this.connectIpsVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs);
        this.connectIpsVm.failurePaymenInvoice.observe(this, paymentFailureInvoiceListObs);
        this.connectIpsVm.failurePaymentTimeOut.observe(this, paymentTimeOutFailureObs);

        ipsChargesVm.ipsChargesResponse.observe(this, ipsChargesObserver);

    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_connect_ips_payment));
    }

    /**
     * Shows the message from the emitted ApiModel and leaves the decision to the user.
     */
    private Observer<ApiModel> overrideNameValidationObserver = apiModel -> showConfirmDialog(apiModel.getMessage());

    // Asks the user to confirm and, if accepted, resends the last payment request with name validation overridden
    private void showConfirmDialog(String message) {
        DialogAlertViewBinding dialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogAlertViewBinding.tvTitle.setText(R.string.label_confirm_transfer);
        dialogAlertViewBinding.tvMessage.setText(message);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogAlertViewBinding.getRoot());
        alertDialog.setPositiveButton(R.string.action_yes, (dialog, which) -> {
            dialog.dismiss();

            // The stored request was saved in onAuthenticated, so this resends the same
            // authenticated parameters with one added key.
            Map<String, Object> bodyRequest = connectIpsVm.requestData.a();
            // The key is put into the stored map itself, so the flag stays set on that map after
            // this resend.
            bodyRequest.put("overrideNameValidation", "Y");
            connectIpsVm.makeIpsPayment(bodyRequest);
        });
        alertDialog.setNegativeButton(R.string.action_no, (dialog, which) -> dialog.dismiss());

        alertDialog.show();
    }

    private void addAfterFormFragment() {
        // The limit fragment is shown under the form only when the app config enables it.
        if (config.showTxnLimitInForm()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace, not add, keeps a single limit fragment in the container even if
            // onFormFieldAdded runs more than once.
            ft.replace(mBinding.afterFormContainer.getId(), TxnLimitFragment.getInstance("CIPS", null));
            ft.commit();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
        addAfterFormFragment();
    }

    @Override
    public void onAuthenticated(Map<String, Object> authenticatedParams) {
        // The parameters are stored before sending because the override confirmation dialog needs
        // them for a resend.
        connectIpsVm.requestData.b(authenticatedParams);
        connectIpsVm.makeIpsPayment(authenticatedParams);
    }

    @Override
    public void txnLimit(String formCode) {
        Intent txnLimitIntent = new Intent(this, TxnLimitActivity.class);
        txnLimitIntent.putExtra("code", formCode);
        txnLimitIntent.putExtra("pageTitle", getString(R.string.title_connect_ips_payment));
        startActivity(txnLimitIntent);
    }

    // Adds the charge of the slab matching the entered amount to the confirmation list
    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationParams) {
        // The amount must be present and numeric: a missing key throws NullPointerException and a
        // non-numeric value throws NumberFormatException.
        double amount = Double.parseDouble(getRequestData().get("amount").toString());
        // Until the slabs have loaded, or when their request failed, there are none to match.
        for (IpsCharges ipsCharges : ipsCharges != null ? ipsCharges : Collections.<IpsCharges>emptyList()) {
            double minAmount = Double.parseDouble(ipsCharges.getMinAmount());
            double maxAmount = Double.parseDouble(ipsCharges.getMaxAmount());

            // Each slab covers min inclusive and max exclusive, and the first match wins. With
            // slabs 0–1000 and 1000–5000, an amount of 1000 takes the second slab's charge. An
            // amount at or above every max adds no Charge row.
            if (amount >= minAmount && amount < maxAmount) {
                String charge = ipsCharges.getCharges();
                confirmationParams.add(new ConfirmationModel("Charge", charge));
                break;
            }
        }
        // super runs after the charge row is added so that the row is part of the list it handles.
        super.onFormFieldRequestParameterManaged(confirmationParams);
    }
}
