/*
 * Shows an introduction screen for rewards in one of two layouts chosen by a configuration flag.
 * The get-started and continue buttons behave identically: both store a true "fonepayRewardsInfo"
 * flag in shared preferences and then open the activity registered as FONEPAY_REWARD. The
 * view-offers button hands the fixed offers address to any app that handles ACTION_VIEW.
 */
package com.dalbetra.banksmart.appcore.components.fonepay.rewards.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.databinding.ActivityFonepayRewardsInfoBinding;
import com.dalbetra.manjushreefinance.R;

public class FonepayRewardsInfoActivity extends BaseActivity<ActivityFonepayRewardsInfoBinding> {

    /**
     * Parsed into a Uri and opened only by the view-offers button.
     */
    private static String offerUrl = "https://fonepay.com/fonepay-offer";

    SharedPreferences preferences = o.a.e.a.a(SharedPreferences.class);
    /**
     * setupViews reads the layout flag from this field, while the click handlers look up
     * activities through ApplicationConfiguration.getInstance().
     */
    protected ApplicationConfiguration configuration = o.a.e.a.a(ApplicationConfiguration.class);


    @Override
    public int getLayoutId() {
        return R.layout.activity_fonepay_rewards_info;
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mBinding.btnGetStarted.setOnClickListener(v -> {
            // The flag is saved before navigating; apply writes it in the background, so the click
            // does not wait on disk.
            preferences.edit().putBoolean("fonepayRewardsInfo", true).apply();
            new Router(this).upTo(ApplicationConfiguration.getInstance().getActivityFromCode("FONEPAY_REWARD"));
        });
        mBinding.btnContinue.setOnClickListener(v -> {
            preferences.edit().putBoolean("fonepayRewardsInfo", true).apply();
            new Router(this).upTo(ApplicationConfiguration.getInstance().getActivityFromCode("FONEPAY_REWARD"));
        });
        mBinding.btnViewOffers.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offerUrl));
            startActivity(intent);
        });
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_my_fonepay_rewards));
        new BackgroundUtils(this).setBackgroundDrawable(mBinding.rootLayout);
        // Each branch only shows its own main layout and never hides the other one, so which of
        // the two stays hidden relies on their default visibility in the layout file.
        if (configuration.isEnableFonepayRewardOldDesign()) {
            mBinding.oldDesignLayout.setVisibility(View.VISIBLE);
            mBinding.newDesignExtras.setVisibility(View.GONE);
        } else {
            mBinding.newDesignLayout.setVisibility(View.VISIBLE);
            mBinding.newDesignExtras.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
