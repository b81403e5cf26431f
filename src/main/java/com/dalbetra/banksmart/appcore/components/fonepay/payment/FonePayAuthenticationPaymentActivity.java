/*
 * Shows payment confirmation data from the launching intent as a generic form and, once
 * authenticated, returns a signed payment request to the caller instead of making the payment
 * itself. When the OTP flag in application configuration is on, the inherited authentication step
 * is skipped. returnPaymentResult takes an MD5 digest of four request fields, signs a comma-joined
 * string containing that digest with an HMAC keyed by the configured key, and sends the signature
 * and raw request data back with RESULT_OK. Cancelling also finishes with RESULT_OK, so the caller
 * must read the extras, not the result code, to tell payment from cancel.
 */
package com.dalbetra.banksmart.appcore.components.fonepay.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.EncryptionUtils;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class FonePayAuthenticationPaymentActivity extends GenericFormActivity {

    @Override
    protected void authenticate() {
        // With the flag set, the result goes back at once; otherwise the inherited authentication
        // runs, and onAuthenticated below ends in the same result.
        if (ApplicationConfiguration.getInstance().isEnableFonepayOtp()) {
            returnPaymentResult();
        } else {
            super.authenticate();
        }
    }

    @Override
    protected void onAuthenticated(Map<String, ?> transactionStatusData) {
        returnPaymentResult();
    }

    // Signs the request data and hands it back to the caller as the payment result
    private void returnPaymentResult() {
        try {
            // String.valueOf makes the first operand a String, so the rest concatenate as text and
            // any missing key appends "null"; e.g. dateTime "A", trace id "B", account "C", token
            // "D" are hashed as "ABCD", so this field order must match whatever checks the hash.
            String data = EncryptionUtils.INSTANCE.MD5(
                    String.valueOf(getRequestData().get("dateTime")) +
                            getRequestData().get("fonepayTraceId") +
                            getRequestData().get("accountNo") +
                            getRequestData().get("token")
            );

            String method = "POST";
            String appName = "Fonepay";
            String vendorCode = "Fonepay";

            // The signed message has six comma-separated parts in fixed order: vendor, app,
            // method, the digest above, content type and path, keyed with the value from getFk.
            String mac =
                    EncryptionUtils.INSTANCE.calculateRFC2104HMAC(
                            vendorCode + "," + appName + "," + method + "," +
                                    data + "," +
                                    "application/json" + "," +
                                    "/pay",
                            ApplicationConfiguration.getInstance().getFk()
                    );
            Logger.debug("Pay hash " + mac);
            Logger.debug("Pay encode " + data);

            Map<String, Object> paymentMap = new HashMap<>();
            paymentMap.put("hashValue", mac);
            paymentMap.put("jsonData", getRequestData());

            Intent intent = new Intent();
            intent.putExtra("makePayment", true);
            // The cast lets putExtra take the map as Serializable; it succeeds because paymentMap
            // was created as a HashMap, and the caller finds it under "paymentData" next to the
            // "makePayment" flag.
            intent.putExtra("paymentData", (HashMap<String, Object>) paymentMap);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Logger.error(e);
            NotificationUtils.INSTANCE.showErrorInfo(this, getString(R.string.error_general));
        }
    }

    @Override
    public void onBackPressed() {
        if (isKeyboardOpened()) hideKeyboard();
        // Back press sets no result; it routes to the activity registered as LOGIN through
        // upToClearTask.
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    }

    @Override
    public void onCancelButtonClick() {
        if (isKeyboardOpened()) hideKeyboard();
        onCancelConfirmation();
    }

    @Override
    protected void onCancelConfirmation() {
        Intent intent = new Intent();
        intent.putExtra("cancelPayment", true);
        // Cancel reports RESULT_OK too; only the "cancelPayment" extra distinguishes it from a
        // payment.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        // Without a "data" extra the screen closes at once; with one, it must hold a
        // "confirmationData" map containing "merchantName", or the lines below throw
        // NullPointerException.
        if (getIntent().hasExtra("data")) {
            Map<String, Object> data = (Map<String, Object>) getIntent().getSerializableExtra("data");
            Map<String, Object> confirmationData = (Map<String, Object>) data.get("confirmationData");
            setFormCode("FONEPAY_PAYMENT");
            setFormFields(confirmationData);
            mBinding.toolbarMain.pageTitle.setText(confirmationData.get("merchantName").toString());
        } else {
            finish();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        // The container is made visible before the built form view is added to it.
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationModels) {
        super.onFormFieldRequestParameterManaged(confirmationModels);
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void txnLimit(String message) {

    }
}
