/*
 * Shows a two-tab account analytics screen with a trend statement chart and a bar chart, each a
 * child fragment paged through a ViewPager with a TabLayout. Both children get this fragment's
 * arguments, and refreshAccount asks the AnalyticsVm to reload data for a given account number.
 */
package com.dalbetra.brarilia.android.dashboard.home

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.banksmart.android.core.view.analytics.AccountAnalyticsInterface
import com.dalbetra.banksmart.android.core.view.analytics.BarChartAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.analytics.StatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.vm.analytics.AnalyticsVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentAccountAnalyticsBinding

import org.koin.android.ext.android.inject

class AccountAnalyticsFragment :
    BaseFragment<FragmentAccountAnalyticsBinding>(),
    AccountAnalyticsInterface {

    /**
     * Injected lazily by Koin, so it is resolved on first use in refreshAccount.
     */
    private val analyticsVm: AnalyticsVm by inject()

    override fun refreshAccount(accountNumber: String) {
        analyticsVm.getAccountAnalyticsData(accountNumber)
    }

    override fun setupViews() {
        val statementAnalyticsFragment = StatementAnalyticsFragment.getInstance()
        val analyticsExchangeFragment = BarChartAnalyticsFragment.getInstance()

        // Both pages are handed the host's arguments so they start from the same input.
        statementAnalyticsFragment.arguments = this.arguments
        analyticsExchangeFragment.arguments = this.arguments

        val gtiTrendChart = getString(R.string.fe_da_trend_chart)
        val gtiTurnOverExchange = getString(R.string.fe_da_income_exchange)

        // childFragmentManager keeps the pages owned by this fragment, and the list order sets the
        // tab order, with the trend chart first.
        val genericAdapter = GenericViewPagerAdapter(
            childFragmentManager,
            arrayListOf(
                TitleFragment(gtiTrendChart, statementAnalyticsFragment),
                TitleFragment(gtiTurnOverExchange, analyticsExchangeFragment)
            )
        )
        mBinding.viewPager.adapter = genericAdapter

        // This must follow setting the adapter, since the tabs are built from the pager's pages,
        // and the backgrounds are applied only after those tabs exist.
        mBinding.feDaAccountsTabLayout.setupWithViewPager(mBinding.viewPager)
        TabLayoutUtils.setTabBG(
            mBinding.feDaAccountsTabLayout,
            R.drawable.tab_generic_tab_left,
            R.drawable.tab_generic_tab_right
        )
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_account_analytics
    }

    companion object {
        fun getInstance(): AccountAnalyticsFragment {
            return AccountAnalyticsFragment()
        }
    }
}
