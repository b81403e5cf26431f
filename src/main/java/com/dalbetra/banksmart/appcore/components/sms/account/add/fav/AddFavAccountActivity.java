/*
 * Lets the user enter a favourite account's name, number and bank code, builds a LocalBankAccount
 * flagged as favourite and passes it to the shared view model for favourite-account validation. It
 * follows the same create, show-form, submit sequence as the plain bank account screen, but takes
 * the bank code from the form instead of from the app configuration.
 */
package com.dalbetra.banksmart.appcore.components.sms.account.add.fav;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.brarilia.android.sms.account.add.SMSAddLocalBankAccountActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFavAccountActivity extends SMSAddLocalBankAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.toolbarMain.pageTitle.setText(R.string.title_add_fav_account);

        setFormCode("ADD_FAV_ACCOUNT");
        setSMSFormFields(new HashMap<>());
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> mConfirmationData) {
        LocalBankAccount account = new LocalBankAccount();
        account.setAccountName(getRequestData().get("accountName").toString());
        account.setAccountNumber(getRequestData().get("accountNumber").toString());
        // Like the name and number, the bank code value must be non-null because toString is
        // called on it.
        account.setBankCode(getRequestData().get("bankCode").toString());
        // The plain bank account screen never sets this flag.
        account.setFav(true);

        getSmsBankAccountVm().getLocalBankAccountToBeSaved().setValue(account);
        getSmsBankAccountVm().validateFavAccount();
    }

    @Override
    protected void onAuthenticated(Map<String, ?> parameters) {}
}
