/*
 * Shows a credit card payment form filled from the "data" map in the launching intent, and
 * finishes at once when that extra is missing. It sets the form code "CCP", and authenticated
 * parameters go straight to the merchant payment view model. setupObservers routes loading, errors
 * and payment outcomes to the base class handlers. For the transaction limit screen, the entered
 * merchant code is first looked up with getCodeTitle on an IO thread. The limit screen then opens
 * with the code and name that lookup returns. The lookup subscription is kept in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.dalbetra.banksmart.appcore.components.creditcardpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.base.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.parceler.Parcels;

public class CreditCardPaymentActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    MerchantPaymentVm merchantPaymentVm = o.a.e.a.a(MerchantPaymentVm.class);

    /**
     * Holds the merchant code lookup subscriptions so they can be cleared when the activity is
     * destroyed, and a late result won't start an activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onAuthenticated(Map<String, Object> authenticatedParams) {
        merchantPaymentVm.makePayment(authenticatedParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(merchantPaymentVm);

        // Without the "data" extra there is nothing to build a form from, so the activity
        // finishes.
        if (getIntent().hasExtra("data")) {
            Map<String, Object> data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
            setFormCode("CCP");
            setFormFields(data);
        } else {
            finish();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> super.onBackPressed());
    }

    @Override
    public void setupObservers() {
        merchantPaymentVm.loading.observe(this, loadingObs);
        merchantPaymentVm.error.observe(this, errorObs);

        merchantPaymentVm.successPayment.observe(this, paymentSuccessObs);
        merchantPaymentVm.failurePayment.observe(this, paymentFailureObs);
        merchantPaymentVm.invalidTxnPinLive.observe(this, invalidTxnPinObs);

        merchantPaymentVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs);
        merchantPaymentVm.failurePaymenInvoice.observe(this, paymentFailureInvoiceListObs);
        merchantPaymentVm.failurePaymentTimeOut.observe(this, paymentTimeOutFailureObs);
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_credit_card_payment));
    }

    // Resolves the entered merchant code to its code and name before opening the transaction limit screen
    @Override
    public void txnLimit(String formCode) {

        // The loading state is set before the lookup starts, and both the success and error
        // callbacks reset it.
        merchantPaymentVm.loading.setValue(true);

        // The field is found by the key "merchantCodeCreditCard" in the form's view map. If there
        // is no such key, get returns null and this line throws.
        TextInputLayout merchantCodeLinearLayout = (TextInputLayout) getmFormFieldViewMap().get("merchantCodeCreditCard").getView();

        String merchantCode = merchantCodeLinearLayout.getEditText().getText().toString();

        // The lookup runs on the IO scheduler and its results are observed on the main thread.
        // This is required because LiveData.setValue and startActivity in the callbacks must run
        // on the main thread.
        disposables.add(getCodeTitle(merchantCode)
                .a(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(codeName -> {
                            merchantPaymentVm.loading.setValue(false);
                            Logger.debug("Code  " + codeName.getCode() + "  Name " + codeName.getName());
                            Intent txnLimitIntent = new Intent(CreditCardPaymentActivity.this, TxnLimitActivity.class);
                            // The limit screen gets the code and the page title from the lookup
                            // result, not from the formCode argument.
                            txnLimitIntent.putExtra("code", codeName.getCode());
                            txnLimitIntent.putExtra("pageTitle", codeName.getName());
                            startActivity(txnLimitIntent);
                        },
                        throwable -> {
                            merchantPaymentVm.loading.setValue(false);
                            NotificationUtils.showErrorInfo(CreditCardPaymentActivity.this, getString(R.string.error_processing_request));
                        }));


    }
}
