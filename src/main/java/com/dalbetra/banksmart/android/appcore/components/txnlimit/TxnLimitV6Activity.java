package com.dalbetra.banksmart.android.appcore.components.txnlimit;

import android.os.Bundle;

import a5.TxnLimitFragment;

import com.dalbetra.manjushreefinance.R;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerWithoutToolbarBinding;

/**
 * Hosts the transaction limit page for the code and title given in the intent.
 */
public final class TxnLimitV6Activity extends BaseActivity<ActivityContainerWithoutToolbarBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.e;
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
        // Both extras have to be present; if either is missing the activity closes without showing
        // anything.
        if (getIntent().hasExtra("code") && getIntent().hasExtra("pageTitle")) {
            getSupportFragmentManager()
                    .m()
                    .t(getMBinding().fragmentContainer.getId(), TxnLimitFragment.Companion.create(getIntent().getStringExtra("code") != null ? getIntent().getStringExtra("code") : "", getIntent().getStringExtra("pageTitle")))
                    .i();
        } else {
            // Finishing stops a limit page from opening with no code.
            finish();
        }
    }


}
