/*
 * Hosts the stock screen. getLayoutId supplies activity_container, and onCreate puts the fragment
 * returned by StockFragment.Companion.getInstance() into its fragmentContainer. The observer,
 * listener and view hooks stay empty.
 */
package com.dalbetra.banksmart.appcore.components.stock;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.brarilia.android.info.stock.StockFragment;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding;
import com.dalbetra.manjushreefinance.R;

public class StockContainerActivity extends BaseActivity<ActivityContainerBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment the container already holds, including one restored after
        // recreation, so only the instance placed here remains.
        transaction.replace(mBinding.fragmentContainer.getId(), StockFragment.Companion.getInstance());
        transaction.commit();
    }
}
