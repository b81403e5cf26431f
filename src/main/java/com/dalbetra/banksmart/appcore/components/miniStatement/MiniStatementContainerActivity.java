/*
 * Shows the mini statement screen by placing a MiniStatementFragment, built from an empty list,
 * into the fragment container of the shared activity_container layout in onCreate. The view,
 * listener and observer hooks that BaseActivity requires are left empty, so the screen's behaviour
 * comes from the hosted fragment.
 */
package com.dalbetra.banksmart.appcore.components.miniStatement;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding;
import com.dalbetra.banksmart.android.core.view.ministatement.MiniStatementFragment;

import java.util.ArrayList;
import com.dalbetra.manjushreefinance.R;

public class MiniStatementContainerActivity extends BaseActivity<ActivityContainerBinding> {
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
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Because replace removes whatever fragment the container already holds, a recreated
        // activity ends up with one fresh fragment built from an empty list, not a stack of them.
        fragmentTransaction.replace(mBinding.fragmentContainer.getId(), MiniStatementFragment.Companion.getInstance(new ArrayList<>()));
        fragmentTransaction.commit();
    }
}
