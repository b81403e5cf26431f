/*
 * Lets the user enter a bank account's name and number, builds a LocalBankAccount from the
 * submitted values and hands it to the shared view model for validation. onCreate registers the
 * form code and an empty prefill map, onFormFieldAdded shows the built form, and the submit
 * callback stages the account in the view model before validating it.
 */
package com.dalbetra.banksmart.appcore.components.sms.account.add.bank;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.brarilia.android.sms.account.add.SMSAddLocalBankAccountActivity;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for adding a plain bank account; the bank code always comes from the app configuration, never from
 * the form.
 */
public class AddBankAccountActivity extends SMSAddLocalBankAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.toolbarMain.pageTitle.setText(R.string.title_add_bank_account);

        // The empty map means no field is prefilled, unlike the update screens, which pass the
        // existing account under the "data" key.
        setFormCode("ADD_BANK_ACCOUNT");
        setSMSFormFields(new HashMap<>());
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        // Each call appends another form view to the container.
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> mConfirmationData) {
        LocalBankAccount account = new LocalBankAccount();
        // Both keys must hold non-null values, since toString is called on each.
        account.setAccountName(getRequestData().get("accountName").toString());
        account.setAccountNumber(getRequestData().get("accountNumber").toString());
        account.setBankCode(ApplicationConfiguration.getInstance().getBankCode());

        getSmsBankAccountVm().getLocalBankAccountToBeSaved().setValue(account);
        getSmsBankAccountVm().validateBankAccount();
    }

    @Override
    protected void onAuthenticated(Map<String, ?> parameters) {

    }
}
