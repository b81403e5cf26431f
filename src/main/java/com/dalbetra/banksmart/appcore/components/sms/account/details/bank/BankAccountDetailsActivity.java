package com.dalbetra.banksmart.appcore.components.sms.account.details.bank;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.appcore.components.sms.base.details.AccountDetailsActivity;
import com.dalbetra.banksmart.databinding.AccountDetailsBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists plain bank accounts; the base class calls these hooks for delete, edit, add and load.
 */
public class BankAccountDetailsActivity extends AccountDetailsActivity {
    @Override
    protected void deleteAccount(LocalBankAccount account) {
        bankAccountVm.deleteAccount(account);
    }

    @Override
    protected void editAccount(LocalBankAccount account) {
        Map<String, Object> data = new HashMap<>();
        // The edit screen reads the account back from this map under the same "data" key.
        data.put("data", account);
        // This route name is the form code UpdateBankAccountActivity sets.
        new Router(this, data).route("EDIT_BANK_ACCOUNT");
    }

    @Override
    protected void openAddAccount() {
        new Router(this).route("ADD_BANK_ACCOUNT");
    }

    @Override
    protected void loadAccounts() {
        bankAccountVm.getBankAccounts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AccountDetailsBinding) mBinding).toolbarMain.pageTitle.setText(R.string.title_bank_account);
    }
}
