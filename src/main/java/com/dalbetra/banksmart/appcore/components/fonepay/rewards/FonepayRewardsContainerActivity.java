/*
 * Hosts the rewards fragment under a toolbar with back, refresh and info actions. onCreate creates
 * the fragment, places it in the container and keeps a reference so the refresh action can reach
 * the same instance. Back goes to the activity registered as HOME_ACTIVITY via upToClearTask,
 * while the info action opens FONEPAY_REWARD_INFO with a plain upTo.
 */
package com.dalbetra.banksmart.appcore.components.fonepay.rewards;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.brarilia.android.fonepay.fonepay.rewards.FonepayRewardsFragment;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.databinding.ActivityFonepayRewardsContainerBinding;
import com.dalbetra.manjushreefinance.R;

public class FonepayRewardsContainerActivity extends BaseActivity<ActivityFonepayRewardsContainerBinding> {
    /**
     * Null until onCreate assigns it, which is why the refresh handler checks it before use.
     */
    private FonepayRewardsFragment rewardsFragment;

    @Override
    public void onBackPressed() {
        new Router(this)
                .upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rewardsFragment = FonepayRewardsFragment.Companion.getInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This runs on every onCreate, recreation included, so a fresh instance replaces whatever
        // the container held and the field always points to the fragment shown.
        transaction.replace(mBinding.fragmentContainer.getId(), rewardsFragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fonepay_rewards_container;
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mBinding.toolbar.actionRefresh.setOnClickListener(v -> {
            // Refresh is forwarded to the fragment; a press before onCreate sets the field does
            // nothing.
            if (rewardsFragment != null) {
                rewardsFragment.refresh();
            }
        });
        mBinding.toolbar.actionInfo.setOnClickListener(v -> new Router(this).upTo(ApplicationConfiguration.getInstance().getActivityFromCode("FONEPAY_REWARD_INFO")));
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {
        new BackgroundUtils(this).setBackgroundDrawable(mBinding.rootLayout);
        makeActionProgressBar(mBinding.toolbar.actionProgressBar);
        mBinding.toolbar.pageTitle.setText(getString(R.string.title_fonepay_rewards));
    }
}
