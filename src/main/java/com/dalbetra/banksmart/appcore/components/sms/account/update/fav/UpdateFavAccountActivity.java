/*
 * Edits an existing favourite account. onCreate unpacks the account from the "data" bundle extra,
 * keeps it as localBankAccount and passes it to the form for prefilling. On submit the form's
 * name, number and bank code overwrite that same object, which is then staged in the view model
 * before favourite-account validation.
 */
package com.dalbetra.banksmart.appcore.components.sms.account.update.fav;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.brarilia.android.sms.account.update.SMSUpdateLocalBankAccountActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class UpdateFavAccountActivity extends SMSUpdateLocalBankAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.toolbarMain.pageTitle.setText(R.string.title_update_fav_account);

        // Without the extra, localBankAccount is not set here, and the submit handler then uses
        // whatever the base class holds.
        if (getIntent().hasExtra("data")) {
            Map<String, Object> data = new HashMap<>();
            data.put("data", getIntent().getBundleExtra("data").getParcelable("data"));
            localBankAccount = (LocalBankAccount) data.get("data");

            setFormCode("EDIT_FAV_ACCOUNT");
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
        // toString on each value requires all three keys to be present with non-null values.
        localBankAccount.setAccountName(getRequestData().get("accountName").toString());
        localBankAccount.setAccountNumber(getRequestData().get("accountNumber").toString());
        // Unlike the bank account update, the bank code comes from the form; the favourite flag is
        // not touched and keeps whatever the received account carried.
        localBankAccount.setBankCode(getRequestData().get("bankCode").toString());

        getSmsBankAccountVm().getLocalBankAccountToBeSaved().setValue(localBankAccount);
        getSmsBankAccountVm().validateFavAccount();
    }

    @Override
    protected void onAuthenticated(Map<String, ?> parameters) {

    }
}
