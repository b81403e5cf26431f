package com.dalbetra.banksmart.appcore.components.sms.account.details.fav;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.appcore.components.sms.base.details.AccountDetailsActivity;
import com.dalbetra.banksmart.databinding.AccountDetailsBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists favourite accounts; the same hooks as the bank list, but loading and routing use the
 * favourite variants.
 */
public class FavAccountDetailsActivity extends AccountDetailsActivity {

    @Override
    protected void deleteAccount(LocalBankAccount account) {
        bankAccountVm.deleteAccount(account);
    }

    @Override
    protected void editAccount(LocalBankAccount account) {
        Map<String, Object> data = new HashMap<>();
        // The edit screen reads the account back from this map under the same "data" key.
        data.put("data", account);
        new Router(this, data).route("EDIT_FAV_ACCOUNT");
    }

    @Override
    protected void openAddAccount() {
        new Router(this).route("ADD_FAV_ACCOUNT");
    }

    @Override
    protected void loadAccounts() {
        // Loads only favourite accounts, so deletes and edits here act on favourites.
        bankAccountVm.getFavBankAccounts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AccountDetailsBinding) mBinding).toolbarMain.pageTitle.setText(R.string.title_fav_account);
    }
}
