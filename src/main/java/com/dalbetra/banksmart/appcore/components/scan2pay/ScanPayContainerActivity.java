/*
 * Hosts the fragment returned by Scan2PayFragment.Companion.getInstance() inside the shared
 * activity_container layout. Every BaseActivity setup hook is left empty, so the screen's
 * behaviour comes from that fragment.
 */
package com.dalbetra.banksmart.appcore.components.scan2pay;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding;
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayFragment;
import com.dalbetra.manjushreefinance.R;

public class ScanPayContainerActivity extends BaseActivity<ActivityContainerBinding> {
    @Override
    public void setupViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace runs on every onCreate without checking savedInstanceState, so after a
        // recreation a fresh instance takes the container in place of any fragment the system
        // restored.
        ft.replace(mBinding.fragmentContainer.getId(), Scan2PayFragment.Companion.getInstance());
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }
}
