/*
 * Hosts a TxnLimitFragment in a toolbar-less container. It is built from the "code" and
 * "pageTitle" extras. If either extra is absent the activity finishes at once, and no screen is
 * shown.
 */
package com.dalbetra.banksmart.android.appcore.components.txnlimit;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitFragment;

import com.dalbetra.manjushreefinance.R;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerWithoutToolbarBinding;

public final class TxnLimitV6Activity extends BaseActivity<ActivityContainerWithoutToolbarBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_container_without_toolbar;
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
        // Both keys must be present; hasExtra is true even when the stored value is null, so
        // "code" falls back to "" while "pageTitle" is passed exactly as read.
        if (getIntent().hasExtra("code") && getIntent().hasExtra("pageTitle")) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getMBinding().fragmentContainer.getId(), TxnLimitFragment.Companion.getInstance(getIntent().getStringExtra("code") != null ? getIntent().getStringExtra("code") : "", getIntent().getStringExtra("pageTitle")))
                    .commit();
        } else {
            finish();
        }
    }


}
