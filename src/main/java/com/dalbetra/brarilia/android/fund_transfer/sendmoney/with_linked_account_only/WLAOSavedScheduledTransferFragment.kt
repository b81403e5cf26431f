/*
 * Shows two tabs in a view pager, saved recipients first and scheduled transfers second, each
 * titled by a string resource. The adapter uses the child fragment manager, so both tab fragments
 * belong to this fragment. No observers or listeners are set up.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney.with_linked_account_only

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedRecipientListFragment
import com.dalbetra.brarilia.android.fund_transfer.sendmoney.ScheduleFundTransferFragment

/**
 * The send money dashboard's saved accounts "View all" and saved/scheduled button (MY_SAVED_SCHEDULE_TRANSFERS): the
 * saved recipients and the scheduled transfers as the two tabs SendMoneyDashboardFragment shows them in.
 */
class WLAOSavedScheduledTransferFragment : BaseFragment<GenericViewpagerTablayoutBinding>() {

    override fun getLayoutId() = R.layout.generic_viewpager_tablayout

    override fun setupViews() {
        // Tab order follows this list: index 0 is saved accounts and index 1 is scheduled
        // transfers. The scheduled tab uses the no-argument constructor, so it is given no search
        // text.
        val fragments = arrayListOf(
            TitleFragment(getString(R.string.fe_fu_tr_saved_accounts), LinkedRecipientListFragment.getInstance()),
            TitleFragment(getString(R.string.fe_fu_tr_scheduled_transfers), ScheduleFundTransferFragment())
        )
        mBinding.viewPager.adapter = GenericViewPagerAdapter(childFragmentManager, fragments)
        // The tab layout builds its tabs from the pager adapter's page titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
    }
}
