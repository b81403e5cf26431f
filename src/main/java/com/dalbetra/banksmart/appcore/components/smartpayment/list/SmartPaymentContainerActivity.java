/*
 * Hosts SmartPaymentListFragment under a Smart Payment toolbar title. onCreate sets the title and
 * background, then places the fragment from the Companion factory into the container. setupViews
 * hands the toolbar progress bar to makeActionProgressBar, and toolbar navigation goes back. The
 * activity registers no observers of its own.
 */
package com.dalbetra.banksmart.appcore.components.smartpayment.list;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.databinding.ActivitySmartPaymentsBinding;
import com.dalbetra.brarilia.android.payment.smartpayment.list.SmartPaymentListFragment;
import com.dalbetra.manjushreefinance.R;

public class SmartPaymentContainerActivity extends BaseActivity<ActivitySmartPaymentsBinding> {

    /**
     * Using replace rather than add means a repeated call swaps out whatever the container holds
     * instead of stacking a second list; commit applies the change asynchronously.
     */
    protected void addListFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(mBinding.fragmentContainer.getId(), SmartPaymentListFragment.Companion.getInstance());
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.toolbar.pageTitle.setText(getString(R.string.title_smart_payment));
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.layoutBackground);
        addListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_payments;
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {
        makeActionProgressBar(mBinding.toolbar.progressBar);
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
