/*
 * Money request details screen with two tabs, Sent and Received, each backed by its own fragment
 * from newInstance(). setupTabs builds the titled fragment list, wraps it in a
 * GenericViewPagerAdapter on the tab container's view pager, links the tab layout to that pager
 * and then calls onTabsReady. onCreate sets the details page title after the base class setup has
 * run.
 */
package com.dalbetra.banksmart.appcore.components.moneyrequest.details;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter;
import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.appcore.components.moneyrequest.details.received.ReceivedMoneyRequestsFragment;
import com.dalbetra.banksmart.appcore.components.moneyrequest.details.sent.SentMoneyRequestsFragment;
import com.dalbetra.banksmart.common.ui.moneyrequest.TabbedContainerActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyRequestDetailsDetailActivity extends TabbedContainerActivity {
    @Override
    public void setupViews() {

    }

    @Override
    public void setupTabs() {
        List<TitleFragment> fragments = new ArrayList<>();
        // List order is tab order, so Sent is at index 0 and Received is at index 1.
        fragments.add(new TitleFragment("Sent", SentMoneyRequestsFragment.newInstance()));
        fragments.add(new TitleFragment("Received", ReceivedMoneyRequestsFragment.newInstance()));
        mBinding.tabContainer.viewPager.setAdapter(new GenericViewPagerAdapter(getSupportFragmentManager(), fragments));
        mBinding.tabContainer.tabLayout.setupWithViewPager(mBinding.tabContainer.viewPager);
        onTabsReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.toolbar.pageTitle.setText(getString(R.string.title_money_request_details));
    }
}
