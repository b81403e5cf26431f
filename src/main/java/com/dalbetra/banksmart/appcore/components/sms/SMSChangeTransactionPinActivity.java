/*
 * Collects a current, new and confirmed transaction PIN and sends the change as an SMS. onCreate
 * reads the title, form code and two SMS templates from the "data" extra, then asks the base class
 * to build SMS form fields. onFormFieldsValidated adds cross-field checks before
 * makeRequestParameters. onFormFieldRequestParameterManaged picks a template, fills its {{key}}
 * placeholders from the request data and hands the text to SMSFormSubmitter. onAuthenticated does
 * nothing here.
 */
package com.dalbetra.banksmart.appcore.components.sms;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.appcore.components.sms.sender.SMSFormSubmitter;
import com.dalbetra.banksmart.base.BaseFormActivity;
import com.dalbetra.banksmart.databinding.SmsChangeTransactionPinBinding;
import com.dalbetra.banksmart.vm.MenuViewModel;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class SMSChangeTransactionPinActivity extends BaseFormActivity<SmsChangeTransactionPinBinding> {

    SMSFormSubmitter smsService = o.a.e.a.a(SMSFormSubmitter.class);
    MenuViewModel menuRepository = o.a.e.a.a(MenuViewModel.class);

    private String defaultSms;
    private String specifiedSms;

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("data")) {
            Map<String, String> formData = (Map<String, String>) Parcels.unwrap(getIntent().getParcelableExtra("data"));
            // A supplied pageTitle takes precedence; otherwise the title is the name of the menu
            // entry for the form code, and with neither key the toolbar title is left untouched.
            if (formData.containsKey("pageTitle")) {
                mBinding.toolbarMain.pageTitle.setText(formData.get("pageTitle"));
            } else if (formData.containsKey("code")) {
                Menu menu = menuRepository.getMenu(formData.get("code"));
                mBinding.toolbarMain.pageTitle.setText(menu.getName());
            }
            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
            // Both templates are kept because the one to send depends on the accountNumber value
            // present at submit time.
            defaultSms = formData.get("smsDefault");
            specifiedSms = formData.get("smsSpecified");
            setFormCode(formData.get("code"));
            setSMSFormFields(new HashMap<>());
        } else {
            // Without the extra the user sees an error and the activity finishes with no templates
            // or form code set.
            NotificationUtils.showErrorInfo(this, "Error Processing Request");
            finish();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldsValidated() {
        // Fields are looked up by key in the base class's field-view map and cast to
        // TextInputLayout, so the form definition must provide currentPassword, newPassword and
        // confirmNewPassword as text-input fields.
        String currentTransactionPassword = ((TextInputLayout) getmFormFieldViewMap().get("currentPassword").getView()).getEditText().getText().toString();
        TextInputLayout textInputNewPassword = (TextInputLayout) getmFormFieldViewMap().get("newPassword").getView();
        String newTransactionPassword = textInputNewPassword.getEditText().getText().toString();
        String confirmNewTransactionPassword = ((TextInputLayout) getmFormFieldViewMap().get("confirmNewPassword").getView()).getEditText().getText().toString();

        // Checks run in order: current 1234 with new 1234 stops here; new 5678 with confirm 5679
        // stops at the next check. Either failure focuses the new-PIN field and returns without
        // building the request.
        if (currentTransactionPassword.equals(newTransactionPassword)) {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_current_txn_password_and_new_txn_password_same));
            textInputNewPassword.requestFocus();
            return;
        }
        if (!newTransactionPassword.equals(confirmNewTransactionPassword)) {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_new_txn_password_and_confirm_txn_password_different));
            textInputNewPassword.requestFocus();
            return;
        }
        // Request parameters are built only after both checks pass.
        super.makeRequestParameters();
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public int getLayoutId() {
        // Unlike the generic-container SMS screens, this one supplies its own layout.
        return R.layout.activity_sms_change_transaction_pin;
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationModels) {
        // An accountNumber equal to "Default A/C" in any letter case, or no accountNumber at all,
        // selects the default template; any other account selects the specified template.
        String smsToSend;
        if (getRequestData().get("accountNumber") != null) {
            if (getRequestData().get("accountNumber").toString().equalsIgnoreCase("Default A/C"))
                smsToSend = defaultSms;
            else
                smsToSend = specifiedSms;
        } else {
            smsToSend = defaultSms;
        }
        // Each entry replaces every occurrence of its {{key}} with the value's toString. For
        // example "PIN {{currentPassword}} {{newPassword}}" with 1234 and 5678 becomes "PIN 1234
        // 5678". Placeholders with no matching key stay in the text.
        for (Map.Entry<String, Object> requestEntry : getRequestData().entrySet()) {
            smsToSend = smsToSend.replace("{{" + requestEntry.getKey() + "}}", requestEntry.getValue().toString());
        }
        smsService.sendSms(this, smsToSend);
    }
}
