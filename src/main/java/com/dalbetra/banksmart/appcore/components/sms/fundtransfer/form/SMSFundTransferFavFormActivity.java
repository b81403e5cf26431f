/*
 * Turns an authenticated fund transfer form into a single SMS command line and hands it to
 * SMSFormSubmitter. onCreate registers the form code SMS_FT_FAV_FORM with an empty field map. Each
 * time the base form reports an added field, onFormFieldAdded shows the container and appends
 * buildForm(). When the base class calls onAuthenticated, the request data picks one of four
 * templates, and the authenticated values fill its placeholders before it is submitted. The
 * observer, listener and view setup hooks are left empty.
 */
package com.dalbetra.banksmart.appcore.components.sms.fundtransfer.form;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.appcore.components.sms.common.SMSFormSubmitter;
import com.dalbetra.banksmart.common.BankConfig;
import com.dalbetra.banksmart.forms.BaseFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.Map;

public class SMSFundTransferFavFormActivity extends BaseFormActivity<ActivityGenericContainerBinding> {

    SMSFormSubmitter smsService = o.a.e.a.a(SMSFormSubmitter.class);

    /**
     * The four templates differ in command word and field order. FT puts bankCode before
     * payeeAccount, the other three put it after, and only the S variants carry accountNumber.
     */
    String ftTemplate = "{{txnPassword}} FT {{amount}} {{bankCode}} {{payeeAccount}}";
    String ibftTemplate = "{{txnPassword}} IBFT {{amount}} {{payeeAccount}} {{bankCode}}";
    String ftsTemplate = "{{txnPassword}} FTS {{amount}} {{payeeAccount}} {{bankCode}} {{accountNumber}}";
    String ibftsTemplate = "{{txnPassword}} IBFTS {{amount}} {{payeeAccount}} {{bankCode}} {{accountNumber}}";


    @Override
    protected void onAuthenticated(Map<String, Object> map) {
        // Own bank uses FT, other banks IBFT; a non-default source account selects the "S" variant.
        String template = "";
        if (getRequestData().get("bankCode").toString().equalsIgnoreCase(BankConfig.getConfig().getBankCode())) {
            if (getRequestData().get("accountNumber") != null) {
                // The match against "Default A/C" ignores case, so "default a/c" also selects the
                // plain template.
                if (getRequestData().get("accountNumber").toString().equalsIgnoreCase("Default A/C")) {
                    template = ftTemplate;
                } else {
                    template = ftsTemplate;
                }
            } else {
                template = ftTemplate;
            }

        } else {
            if (getRequestData().get("accountNumber") != null) {
                if (getRequestData().get("accountNumber").toString().equalsIgnoreCase("Default A/C")) {
                    template = ibftTemplate;
                } else {
                    template = ibftsTemplate;
                }
            } else {
                template = ibftTemplate;
            }
        }

        // Each map key replaces every {{key}} occurrence, and placeholders with no matching key
        // stay literal. Example: IBFT with txnPassword=1234, amount=500, payeeAccount=0012 and
        // bankCode=ABC gives "1234 IBFT 500 0012 ABC".
        for(Map.Entry<String, Object> entry: map.entrySet()) {
            template = template.replace("{{"+entry.getKey()+"}}", entry.getValue().toString());
        }
      smsService.submit(this, template);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityGenericContainerBinding) mBinding).toolbarMain.pageTitle.setText(R.string.title_fav_account_bank_fund_transfer);
        ((ActivityGenericContainerBinding) mBinding).toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
        setFormCode("SMS_FT_FAV_FORM");
        setSMSFormFields(new HashMap<>());
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void onFormFieldAdded() {
        ((ActivityGenericContainerBinding) mBinding).container.setVisibility(View.VISIBLE);
        ((ActivityGenericContainerBinding) mBinding).container.addView(buildForm());
    }
}
