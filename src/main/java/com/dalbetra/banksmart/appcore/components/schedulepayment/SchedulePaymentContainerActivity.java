/*
 * Shows the schedule-payment screen as a toolbar with a title and back icon over a container
 * holding one SchedulePaymentFragment. Back presses, from the key or the toolbar icon, first
 * unwind that fragment's child back stack and fall through to the activity's default back handling
 * only once that stack is empty. setupViews gives the toolbar's progress bar to BaseActivity
 * through makeActionProgressBar.
 */
package com.dalbetra.banksmart.appcore.components.schedulepayment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.databinding.ActivitySchedulePaymentBinding;
import com.dalbetra.banksmart.android.core.view.schedulepayment.SchedulePaymentFragment;
import com.dalbetra.manjushreefinance.R;

public class SchedulePaymentContainerActivity extends BaseActivity<ActivitySchedulePaymentBinding> {

    private SchedulePaymentFragment paymentFragment;

    @Override
    public void onBackPressed() {
        // paymentFragment is set in onCreate, so this depends on onCreate having run before any
        // back press.
        // The fragment goes back within itself while it holds pages of its own.
        if (paymentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            paymentFragment.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass and adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new BackgroundUtils(this).setBackgroundDrawable(mBinding.mainLayout);
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_schedule_payment));
        // The icon routes through onBackPressed so it unwinds the fragment's child pages the same
        // way the back key does.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());

        paymentFragment = SchedulePaymentFragment.Companion.getInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace runs on every creation, so after a recreation the field and the container both
        // refer to the new instance, which is the one onBackPressed inspects.
        ft.replace(mBinding.container.getId(), paymentFragment);
        ft.commit();
    }

    @Override
    public void setupViews() {
        makeActionProgressBar(mBinding.toolbarMain.progressBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_payment;
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }
}
