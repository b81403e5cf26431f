/*
 * Money request history screen with Sent and Received tabs, each a history fragment from
 * newInstance(). setupTabs fills the view pager with them in that order through
 * GenericViewPagerAdapter, binds the tab layout to the pager and calls onTabsReady. After the base
 * setup, onCreate sets the history title and hides extraView.
 */
package com.dalbetra.banksmart.appcore.components.moneyrequest.history;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter;
import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.appcore.components.moneyrequest.history.received.ReceivedMoneyRequestHistoryFragment;
import com.dalbetra.banksmart.appcore.components.moneyrequest.history.sent.SentMoneyRequestHistoryFragment;
import com.dalbetra.banksmart.common.ui.moneyrequest.TabbedContainerActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyRequestHistoryDetailActivity extends TabbedContainerActivity {
    @Override
    public void setupViews() {

    }

    @Override
    public void setupTabs() {
        List<TitleFragment> tabList = new ArrayList<>();
        tabList.add(new TitleFragment("Sent", SentMoneyRequestHistoryFragment.newInstance()));
        tabList.add(new TitleFragment("Received", ReceivedMoneyRequestHistoryFragment.newInstance()));
        mBinding.tabContainer.viewPager.setAdapter(new GenericViewPagerAdapter(getSupportFragmentManager(), tabList));
        mBinding.tabContainer.tabLayout.setupWithViewPager(mBinding.tabContainer.viewPager);
        onTabsReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.toolbar.pageTitle.setText(getString(R.string.title_money_request_history));
        // GONE rather than INVISIBLE, so extraView also gives up its space in the layout instead
        // of leaving a blank gap.
        mBinding.extraView.setVisibility(View.GONE);
    }
}
