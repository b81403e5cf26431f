/*
 * Supplies the favourite-account actions for the shared account details screen. Listing loads only
 * favourites through the view model, and delete passes the account straight to it. Edit opens
 * EDIT_FAV_ACCOUNT with the account in a bundle, and add opens ADD_FAV_ACCOUNT with no data.
 */
package com.dalbetra.banksmart.appcore.components.sms.account.details.fav;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.brarilia.android.sms.account.details.SMSAccountDetailsActivity;
import com.dalbetra.manjushreefinance.R;


public class FavAccountDetailsActivity extends SMSAccountDetailsActivity {

    @Override
    protected void deleteAccount(LocalBankAccount account) {
        getSmsBankAccountVm().deleteAccount(account);
    }

    @Override
    protected void editAccount(LocalBankAccount account) {
        Bundle data = new Bundle();
        // The edit screen reads the account back from this bundle under the same "data" key.
        data.putParcelable("data", account);
        new Router(this, data).route("EDIT_FAV_ACCOUNT", false);
    }

    @Override
    protected void addAccount() {
        new Router(this).route("ADD_FAV_ACCOUNT", false);
    }

    @Override
    protected void loadBankAccounts() {
        // Deleting a favourite goes through the same deleteAccount call as a plain bank account;
        // only loading differs.
        getSmsBankAccountVm().getFavBankAccounts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.toolbarMain.pageTitle.setText(R.string.title_fav_account);
    }
}
