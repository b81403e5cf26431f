/*
 * Hosts a ScanOrShareFragment in the shared container layout and listens to two of its events. A
 * true close event leads to onBackPressed, and a true share event calls onShareFinished, which is
 * empty here and protected so subclasses can react.
 */
package com.dalbetra.banksmart.appcore.components.scanorshare;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding;
import com.dalbetra.manjushreefinance.R;

public class ScanOrShareActivity extends BaseActivity<ActivityContainerBinding> {

    protected ScanOrShareFragment scanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment manager restores the fragment after a recreation, so it is looked up first.
        // A new one is created and added only when the container holds none, which keeps two
        // copies from stacking up.
        scanFragment = (ScanOrShareFragment) fm.findFragmentById(mBinding.fragmentContainer.getId());
        if (scanFragment == null) {
            scanFragment = ScanOrShareFragment.newInstance();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(mBinding.fragmentContainer.getId(), scanFragment);
            ft.commit();
        }

        scanFragment.closeEvent.observe(this, shouldClose -> {
            if (shouldClose) {
                onBackPressed();
            }
        });

        scanFragment.shareEvent.observe(this, shouldShare -> {
            if(shouldShare != null && shouldShare){
                onShareFinished();
            }
        });
    }

    /**
     * Does nothing in this class; it runs each time the share event delivers true.
     */
    protected void onShareFinished() {

    }

    @Override
    public void setupViews() {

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
