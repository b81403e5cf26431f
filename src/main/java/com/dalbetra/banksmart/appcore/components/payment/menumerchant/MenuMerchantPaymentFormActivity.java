/*
 * Shows a payment form built from a Menu passed in the intent. If the menu is flagged as QR-driven
 * and has menu codes, it first asks PaymentVm for the matching menu and builds the form when
 * specificMenuCode delivers one; if none is found, it closes with an error dialog. Otherwise it
 * builds the form straight from the passed menu. Once fields are built, the toolbar title takes
 * the merchantName field's text, and the featureCode field's text drives the limit fragment and
 * TxnLimitActivity. Payment then goes through MerchantPaymentVm, as in the single-merchant form.
 */
package com.dalbetra.banksmart.appcore.components.payment.menumerchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.payment.PaymentVm;
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitFragment;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class MenuMerchantPaymentFormActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    MerchantPaymentVm merchantPaymentVm = o.a.e.a.a(MerchantPaymentVm.class);
    PaymentVm paymentVm = o.a.e.a.a(PaymentVm.class);
    protected AppConfig featureConfig = o.a.e.a.a(AppConfig.class);
    /**
     * Protected so a subclass can rewrite the "data" extra before onCreate unwraps it;
     * LoadEsewaThroughQrActivity does this.
     */
    protected Menu menu;
    private Observer<ApiModel> successObserver = apiModel -> {
        mFirebaseAnalytics.a("menu_merchant_payment_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(this, apiModel.getMessage());
    };

    private Observer<ApiModel> failureObserver = apiModel -> {
        mFirebaseAnalytics.a("menu_merchant_payment_failure", new Bundle());
        NotificationUtils.errorDialog(this, apiModel.getMessage());
    };

    /**
     * No preset data is passed here, unlike the single-merchant form; setFormCode is called before
     * setFormFields.
     */
    private void loadMenuForm(Menu menu) {

        setFormCode(menu.getCode());
        Map<String, Object> data = new HashMap<>();
        setFormFields(menu, data);
    }

    private void showAfterFormFragment() {
        if (featureConfig.isAfterFormEnabled()) {
            // Reads the feature code from the built form's featureCode field; when after-form is
            // on, a form without that field throws a NullPointerException here.
            String featureCode = ((TextInputLayout) getmFormFieldViewMap().get("featureCode")
                    .getView()).getEditText().getText().toString();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.b(mBinding.afterFormContainer.getId(),
                    TxnLimitFragment.newInstance(featureCode, null));
            fragmentTransaction.b();
        }
    }

    @Override
    public void onAuthenticated(Map<String, Object> params) {
        merchantPaymentVm.makePayment(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().a(merchantPaymentVm);

        if (getIntent().hasExtra("data")) {
            menu = Parcels.unwrap(getIntent().getParcelableExtra("data"));
            mBinding.toolbarMain.pageTitle.setText(menu.getName());
            // The QR branch needs both the flag and a non-empty code list; otherwise the passed
            // menu is itself the form definition. Example: LoadEsewaThroughQrActivity sets the
            // flag and the codes EC and ESEWA, so the form waits for PaymentVm's answer.
            if (menu.isEnableFormThroughQr() && menu.getMenuCodes() != null && !menu.getMenuCodes().isEmpty()) {
                // The answer arrives through specificMenuCode, observed in setupObservers, which
                // then calls loadMenuForm.
                paymentVm.getSpecificMenuCode(menu.getMenuCodes());
            } else {
                loadMenuForm(menu);
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
        // Optional: when the form has a merchantName field, its current text replaces the menu
        // name in the toolbar.
        FormFieldView formFieldView = getmFormFieldViewMap().get("merchantName");
        if (formFieldView != null && formFieldView.getView() != null) {
            TextInputLayout merchantNameText = (TextInputLayout) formFieldView.getView();
            mBinding.toolbarMain.pageTitle.setText(merchantNameText.getEditText().getText());
        }
        // Runs after the title update and reads the featureCode field, so the form must already be
        // built.
        showAfterFormFragment();

    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> super.onBackPressed());
    }

    @Override
    public void setupObservers() {
        // Loading, error, invoice, invalid-PIN and timeout results use the base class's observers;
        // only success and failure use this class's own.
        merchantPaymentVm.loading.a(this, loadingObs);
        merchantPaymentVm.error.a(this, errorObs);
        merchantPaymentVm.successPayment.a(this, successObserver);
        merchantPaymentVm.failurePayment.a(this, failureObserver);
        merchantPaymentVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);
        merchantPaymentVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);
        merchantPaymentVm.invalidTxnPinLive.a(this, invalidTxnPinObs);
        merchantPaymentVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);
        // The lambda's menu is the one PaymentVm returned, so the form is built from it, while the
        // menu field keeps the intent's copy.
        paymentVm.specificMenuCode.a(this, menu -> loadMenuForm(menu));
        // No match for the requested codes closes the screen with the feature-cannot-be-used
        // message.
        paymentVm.specificMenuCodeNotFound.a(this, menu -> NotificationUtils.errorDialogActivityFinish(this, getString(R.string.error_feature_cannot_be_used)));
    }

    @Override
    public void setupViews() {
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.llParentLayout);
    }

    @Override
    public void txnLimit(String featureCode) {
        // The featureCode argument is replaced by the featureCode field's text. The page title is
        // whatever the toolbar shows, which may be the merchant name set in onFormFieldAdded.
        featureCode = ((TextInputLayout) getmFormFieldViewMap().get("featureCode")
                .getView()).getEditText().getText().toString();
        Intent intent = new Intent(this, TxnLimitActivity.class);
        intent.putExtra("code", featureCode);
        intent.putExtra("pageTitle", mBinding.toolbarMain.pageTitle.getText().toString());
        startActivity(intent);
    }
}
