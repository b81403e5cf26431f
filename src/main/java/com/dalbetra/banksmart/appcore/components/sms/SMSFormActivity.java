/*
 * Shows an SMS form in the generic container and sends its message from onAuthenticated. onCreate
 * reads title, form code and templates from the "data" extra into the protected formData, and the
 * base class builds the fields. onAuthenticated then fills the chosen template and passes it to
 * SMSFormSubmitter. SmsSendMoneyActivity reuses this flow and extends onFormFieldAdded.
 */
package com.dalbetra.banksmart.appcore.components.sms;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.appcore.components.sms.sender.SMSFormSubmitter;
import com.dalbetra.banksmart.base.BaseFormActivity;
import com.dalbetra.banksmart.vm.MenuViewModel;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class SMSFormActivity extends BaseFormActivity<ActivityGenericContainerBinding> {

    SMSFormSubmitter smsService = o.a.e.a.a(SMSFormSubmitter.class);
    MenuViewModel menuRepository = o.a.e.a.a(MenuViewModel.class);

    private String defaultSms;
    private String specifiedSms;
    /**
     * Protected so subclasses can read the unwrapped extra; it stays null when the activity
     * finishes for lack of "data".
     */
    protected Map<String, String> formData;

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {
        String smsToSend;
        // The template is chosen from accountNumber in getRequestData(): "Default A/C" in any
        // case, or absent, gives the default SMS, and anything else gives the specified one.
        if (getRequestData().get("accountNumber") != null) {
            if (getRequestData().get("accountNumber").toString().equalsIgnoreCase("Default A/C"))
                smsToSend = defaultSms;
            else
                smsToSend = specifiedSms;
        } else {
            smsToSend = defaultSms;
        }
        // Placeholders are filled from the requestData argument rather than getRequestData(); each
        // {{key}} becomes the value's toString, e.g. {{amount}} with 500 becomes 500.
        for (Map.Entry<String, Object> requestEntry : requestData.entrySet()) {
            smsToSend = smsToSend.replace("{{" + requestEntry.getKey() + "}}", requestEntry.getValue().toString());
        }
        smsService.sendSms(this, smsToSend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("data")) {
            formData = (Map<String, String>) Parcels.unwrap(getIntent().getParcelableExtra("data"));
            // pageTitle wins over the menu name looked up by code; with neither key the toolbar
            // title is unchanged.
            if (formData.containsKey("pageTitle")) {
                mBinding.toolbarMain.pageTitle.setText(formData.get("pageTitle"));
            } else if (formData.containsKey("code")) {
                Menu menu = menuRepository.getMenu(formData.get("code"));
                mBinding.toolbarMain.pageTitle.setText(menu.getName());
            }
            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
            defaultSms = formData.get("smsDefault");
            specifiedSms = formData.get("smsSpecified");
            setFormCode(formData.get("code"));
            setSMSFormFields(new HashMap<>());
        } else {
            // Without the extra the user sees an error and the activity finishes, leaving formData
            // and the templates null.
            NotificationUtils.showErrorInfo(this, "Error Processing Request");
            finish();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        // The container is shown before the built form is added.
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
}
