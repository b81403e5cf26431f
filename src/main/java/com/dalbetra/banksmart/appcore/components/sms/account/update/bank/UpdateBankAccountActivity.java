/*
 * Edits an existing bank account. onCreate takes the account from the "data" bundle extra, keeps
 * it as localBankAccount and passes it to the form as the prefill map. On submit the form's name
 * and number are written onto that same object, which is then staged in the view model before
 * bank-account validation.
 */
package com.dalbetra.banksmart.appcore.components.sms.account.update.bank;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.brarilia.android.sms.account.update.SMSUpdateLocalBankAccountActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class UpdateBankAccountActivity extends SMSUpdateLocalBankAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.toolbarMain.pageTitle.setText(R.string.title_update_bank_account);

        // Without the extra, no form code or fields are set and localBankAccount stays as the base
        // class leaves it.
        if (getIntent().hasExtra("data")) {
            Map<String, Object> data = new HashMap<>();
            // The extra is a Bundle that itself holds the parcelable account under "data",
            // matching how the details screen packs it.
            data.put("data", getIntent().getBundleExtra("data").getParcelable("data"));
            localBankAccount = (LocalBankAccount) data.get("data");

            setFormCode("EDIT_BANK_ACCOUNT");
            setSMSFormFields(data);
        }

    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> mConfirmationData) {
        // The account is updated in place rather than rebuilt, so fields the form does not cover,
        // such as the bank code, keep their received values; both keys must hold non-null values
        // for toString.
        localBankAccount.setAccountName(getRequestData().get("accountName").toString());
        localBankAccount.setAccountNumber(getRequestData().get("accountNumber").toString());

        getSmsBankAccountVm().getLocalBankAccountToBeSaved().setValue(localBankAccount);
        getSmsBankAccountVm().validateBankAccount();
    }

    @Override
    protected void onAuthenticated(Map<String, ?> parameters) {

    }
}
