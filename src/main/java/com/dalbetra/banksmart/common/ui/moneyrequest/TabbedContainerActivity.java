package com.dalbetra.banksmart.common.ui.moneyrequest;

import android.os.Bundle;
import android.view.View;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.databinding.ActivityTabbedContainerBinding;
import com.dalbetra.manjushreefinance.R;

/**
 * The money request screens' tabbed page (MRD, MRH): a toolbar, an extra view the details screen keeps, and a
 * pager with its tabs, which each screen fills in setupTabs and shows with onTabsReady.
 */
public abstract class TabbedContainerActivity extends BaseActivity<ActivityTabbedContainerBinding> {

    /** Puts the screen's pages in the pager and its tabs in the tab layout, then calls onTabsReady. */
    public abstract void setupTabs();

    /** Shows the tabs once the pager holds its pages. */
    protected void onTabsReady() {
        mBinding.tabContainer.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabbed_container;
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setupObservers() {
    }
}
