/*
 * Hosts the my-accounts screen. After the base setup, onCreate hands a new MyAccountsFragment and
 * the id of the binding's fragment container to a transaction from the support fragment manager.
 * The view, listener and observer hooks that BaseActivity requires are left empty.
 */
package com.dalbetra.banksmart.appcore.components.myaccounts;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.databinding.ActivityContainerBinding;
import com.dalbetra.manjushreefinance.R;

public class MyAccountsContainerActivity extends BaseActivity<ActivityContainerBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.b(mBinding.fragmentContainer.getId(), MyAccountsFragment.newInstance());
        fragmentTransaction.b();
    }
}
