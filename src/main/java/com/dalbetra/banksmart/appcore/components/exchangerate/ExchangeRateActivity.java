/*
 * Shows exchange-rate information in a tabbed view pager with two tabs, forex first and stock
 * second. A configuration flag, read from Koin, decides which of two forex fragments fills the
 * first tab. Selecting a tab swaps the left and right tab backgrounds so the selected side is
 * highlighted.
 */
package com.dalbetra.banksmart.appcore.components.exchangerate;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter;
import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils;
import com.dalbetra.brarilia.android.info.forex.ForexFragment;
import com.dalbetra.brarilia.android.info.forex.ForexFragmentV2;
import com.dalbetra.brarilia.android.info.stock.StockFragment;
import com.dalbetra.banksmart.databinding.ActivityExchangeRatesBinding;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ExchangeRateActivity extends BaseActivity<ActivityExchangeRatesBinding> {
    /**
     * The configuration is resolved from Koin at construction and is only read in setupViews to
     * choose the forex fragment.
     */
    private ApplicationConfiguration applicationConfiguration = KoinJavaComponent.get(ApplicationConfiguration.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_exchange_rates));
        // The background drawable is set on the view pager itself, not on the tab layout.
        new BackgroundUtils(this).setBackgroundDrawable(mBinding.tabContainer.viewPager);
    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void setupViews() {
        List<TitleFragment> titleFragmentList = new ArrayList<>();
        // Both branches use the same label_forex title, so the flag changes the fragment but not
        // the tab text. Forex must be added before stock, because the tab listener treats position
        // 0 as forex, the left tab.
        if (applicationConfiguration.isEnabledForexV2()) {
            titleFragmentList.add(new TitleFragment(getString(R.string.label_forex), ForexFragmentV2.Companion.getInstance()));
        } else {
            titleFragmentList.add(new TitleFragment(getString(R.string.label_forex), ForexFragment.Companion.getInstance()));
        }
        titleFragmentList.add(new TitleFragment(getString(R.string.label_stock), StockFragment.Companion.getInstance()));

        // The adapter gets its fragments and titles from titleFragmentList in list order.
        // setupWithViewPager on the next line then builds the tabs from that adapter.
        mBinding.tabContainer.viewPager.setAdapter(new GenericViewPagerAdapter(getSupportFragmentManager(), titleFragmentList));
        mBinding.tabContainer.tabLayout.setupWithViewPager(mBinding.tabContainer.viewPager);
        mBinding.tabContainer.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With exactly two tabs, position 0 means the left tab is selected. Any other
                // position means the right one. For example, choosing stock at position 1 applies
                // tab_left_unselect and tab_right_select.
                if (tab.getPosition() == 0) {
                    TabLayoutUtils.setTabBG(mBinding.tabContainer.tabLayout, R.drawable.tab_left_select, R.drawable.tab_right_unselect);
                } else {
                    TabLayoutUtils.setTabBG(mBinding.tabContainer.tabLayout, R.drawable.tab_left_unselect, R.drawable.tab_right_select);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_rates;
    }

}
