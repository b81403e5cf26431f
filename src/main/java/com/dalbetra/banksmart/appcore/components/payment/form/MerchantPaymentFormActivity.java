/*
 * Shows a payment form for one merchant passed in the intent. onCreate unwraps a map holding the
 * merchant and an account number, puts the merchant name in the toolbar, and asks the generic form
 * base to build fields for the merchant's feature code, with the account number as preset data.
 * When the fields arrive, onFormFieldAdded shows the form and, if enabled, a transaction-limit
 * fragment. After authentication the params go to MerchantPaymentVm.makePayment, whose result
 * streams are wired in setupObservers. Without a "data" extra the activity finishes at once.
 */
package com.dalbetra.banksmart.appcore.components.payment.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.Merchant;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitFragment;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.form.GenericFormActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class MerchantPaymentFormActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    protected MerchantPaymentVm merchantPaymentVm = o.a.e.a.a(MerchantPaymentVm.class);
    /**
     * Set only in onCreate from the intent map; showAfterFormFragment and txnLimit both read it.
     */
    protected Merchant merchant;
    protected AppConfig featureConfig = o.a.e.a.a(AppConfig.class);

    private Observer<ApiModel> successObserver = apiModel -> {
        mFirebaseAnalytics.a("merchant_payment_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(this, apiModel.getMessage());
    };

    private Observer<ApiModel> failureObserver = apiModel -> {
        mFirebaseAnalytics.a("merchant_payment_failure", new Bundle());
        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };

    /**
     * The limit fragment is keyed by this merchant's feature code, with null as its second
     * argument, and is only added when the after-form feature is on.
     */
    private void showAfterFormFragment() {
        if (featureConfig.isAfterFormEnabled()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.b(mBinding.afterFormContainer.getId(),
                    TxnLimitFragment.newInstance(merchant.getFeatureCode(), null));
            fragmentTransaction.b();
        }
    }

    @Override
    public void onAuthenticated(Map<String, Object> params) {
        // The params come from the GenericFormActivity base and go unchanged to the view model.
        merchantPaymentVm.makePayment(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().a(merchantPaymentVm);
        if (getIntent().hasExtra("data")) {
            Map<String, Object> map = (Map<String, Object>) Parcels.unwrap(getIntent().getParcelableExtra("data"));

            // String.valueOf gives "null" if the map has no accountNumber.
            String accountNumber = String.valueOf(map.get("accountNumber"));
            // A missing value makes the next line throw a NullPointerException. A value of another
            // type throws a ClassCastException here.
            merchant = (Merchant) map.get("merchant");

            mBinding.toolbarMain.pageTitle.setText(merchant.getName());

            setFormCode(merchant.getFeatureCode());

            // Only the account number is passed as preset data for the generated form.
            Map<String, Object> data = new HashMap<>();
            data.put("accountNumber", accountNumber);

            setFormFields(merchant, data);
        } else {
            // Without the extra there is no merchant to build a form for, so the screen closes.
            finish();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        // The container is made visible only once fields exist, then the built form is added to
        // it.
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
        showAfterFormFragment();
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationModels) {
        super.onFormFieldRequestParameterManaged(confirmationModels);

    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> super.onBackPressed());
    }

    @Override
    public void setupObservers() {
        // Loading, error, invoice, invalid-PIN and timeout results go to observers from the base
        // class. Only plain success and failure use this class's own observers, which pass the
        // server message to NotificationUtils.
        merchantPaymentVm.loading.a(this, loadingObs);
        merchantPaymentVm.error.a(this, errorObs);
        merchantPaymentVm.successPayment.a(this, successObserver);
        merchantPaymentVm.failurePayment.a(this, failureObserver);
        merchantPaymentVm.invalidTxnPinLive.a(this, invalidTxnPinObs);
        merchantPaymentVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);
        merchantPaymentVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);
        merchantPaymentVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);
    }

    @Override
    public void setupViews() {
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.llParentLayout);
    }

    /**
     * Opens TxnLimitActivity for the given feature code, with the merchant name as its title.
     */
    @Override
    public void txnLimit(String featureCode) {
        Intent intent = new Intent(this, TxnLimitActivity.class);
        intent.putExtra("code", featureCode);
        intent.putExtra("pageTitle", merchant.getName());
        startActivity(intent);
    }
}
