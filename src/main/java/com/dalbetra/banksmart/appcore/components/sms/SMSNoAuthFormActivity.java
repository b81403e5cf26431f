/*
 * Shows the same SMS form as SMSFormActivity but builds and sends the message without an
 * authentication step. onAuthenticated does nothing. onFormFieldRequestParameterManaged runs with
 * the assembled request data, chooses a template by account, fills its {{key}} placeholders and
 * hands the text to SMSFormSubmitter. Setup from the "data" extra matches the other SMS screens:
 * title, form code, default and specified templates.
 */
package com.dalbetra.banksmart.appcore.components.sms;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.appcore.components.sms.sender.SMSFormSubmitter;
import com.dalbetra.banksmart.base.BaseFormActivity;
import com.dalbetra.banksmart.vm.MenuViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class SMSNoAuthFormActivity extends BaseFormActivity<ActivityGenericContainerBinding> {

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
            // A supplied pageTitle takes precedence over the menu name found for the form code.
            if (formData.containsKey("pageTitle")) {
                mBinding.toolbarMain.pageTitle.setText(formData.get("pageTitle"));
            } else if (formData.containsKey("code")) {
                Menu menu = menuRepository.getMenu(formData.get("code"));
                mBinding.toolbarMain.pageTitle.setText(menu.getName());
            }
            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
            // Both templates are stored; the choice between them waits for the submitted
            // accountNumber.
            defaultSms = formData.get("smsDefault");
            specifiedSms = formData.get("smsSpecified");
            setFormCode(formData.get("code"));
            setSMSFormFields(new HashMap<>());
        } else {
            // Without the extra the user sees an error and the activity finishes with nothing
            // configured.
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
    public void setupViews() {

    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationModels) {
        String smsToSend;
        // "Default A/C" in any letter case, or no accountNumber, selects the default SMS; any
        // other account selects the specified SMS.
        if (getRequestData().get("accountNumber") != null) {
            if (getRequestData().get("accountNumber").toString().equalsIgnoreCase("Default A/C"))
                smsToSend = defaultSms;
            else
                smsToSend = specifiedSms;
        } else {
            smsToSend = defaultSms;
        }
        // Each request entry replaces every {{key}} occurrence with its toString, e.g.
        // "{{accountNumber}}" with 0123 becomes 0123; keys absent from the request stay as literal
        // placeholders.
        for (Map.Entry<String, Object> requestEntry : getRequestData().entrySet()) {
            smsToSend = smsToSend.replace("{{" + requestEntry.getKey() + "}}", requestEntry.getValue().toString());
        }
        smsService.sendSms(this, smsToSend);
    }
}
