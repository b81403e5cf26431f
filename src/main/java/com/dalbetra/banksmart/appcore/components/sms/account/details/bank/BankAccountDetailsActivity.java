/*
 * Supplies the bank-account actions for the shared account details screen. Listing loads bank
 * accounts through the view model, and delete passes the account straight to it. Edit opens the
 * EDIT_BANK_ACCOUNT screen with the account in a bundle, and add opens ADD_BANK_ACCOUNT with no
 * data.
 */
package com.dalbetra.banksmart.appcore.components.sms.account.details.bank;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.brarilia.android.sms.account.details.SMSAccountDetailsActivity;
import com.dalbetra.manjushreefinance.R;


public class BankAccountDetailsActivity extends SMSAccountDetailsActivity {
    @Override
    protected void deleteAccount(LocalBankAccount account) {
        getSmsBankAccountVm().deleteAccount(account);
    }

    @Override
    protected void editAccount(LocalBankAccount account) {
        Bundle data = new Bundle();
        // The edit screen reads the account back from this bundle under the same "data" key.
        data.putParcelable("data", account);
        new Router(this, data).route("EDIT_BANK_ACCOUNT", false);
    }

    @Override
    protected void addAccount() {
        new Router(this).route("ADD_BANK_ACCOUNT", false);
    }

    @Override
    protected void loadBankAccounts() {
        // This is the only view model call that differs between the two details screens; the
        // favourite screen uses getFavBankAccounts.
        getSmsBankAccountVm().getBankAccounts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.toolbarMain.pageTitle.setText(R.string.title_bank_account);
    }
}
