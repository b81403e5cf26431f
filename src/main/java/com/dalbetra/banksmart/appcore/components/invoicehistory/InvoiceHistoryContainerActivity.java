/*
 * Hosts the invoice history list in a plain container activity. onCreate sets the background, the
 * title and back navigation, then places a new InvoiceHistoryFragment in the container; setupViews
 * hooks the toolbar progress bar.
 */
package com.dalbetra.banksmart.appcore.components.invoicehistory;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.databinding.ActivityInvoiceHistoryBinding;
import com.dalbetra.manjushreefinance.R;

public class InvoiceHistoryContainerActivity extends BaseActivity<ActivityInvoiceHistoryBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new BackgroundUtils(this).setBackgroundDrawable(mBinding.mainLayout);

        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_invoice_history));

        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        // Replace rather than add, so each run of onCreate, including after recreation, swaps in a
        // new fragment instead of stacking a second one.
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(mBinding.fragmentContainer.getId(), InvoiceHistoryFragment.newInstance());
        fm.commit();
    }

    @Override
    public void setupViews() {
        makeActionProgressBar(mBinding.toolbarMain.progressBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }
}
