/*
 * Shows the customer's mobile banking and internet banking limits in two tabs. onCreate asks the
 * injected CustomerInfoVm for the profile detail with limits. setupObservers then reacts to the
 * loading, success and failure streams. On success, one detail object is handed to both tab
 * fragments and the pager is built. On failure, the message is shown through
 * errorDialogActivityFinish, with a null message replaced by an empty string.
 */
package com.dalbetra.brarilia.android.dashboard.profile.mylimits

import android.os.Bundle
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityMyLimitsBinding
import org.koin.android.ext.android.inject

class MyLimitsActivity : BaseActivity<ActivityMyLimitsBinding>() {

    private val customerInfoVm by inject<CustomerInfoVm>()

    override fun getLayoutId(): Int
        = R.layout.activity_my_limits

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts once per creation, and its result comes only through the streams
        // observed in setupObservers, so the pager has no adapter until a success arrives.
        customerInfoVm.fetchCustomerProfileDetailWithLimits()
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.label_my_limits)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        customerInfoVm.loading.observe(this, loadingObs)
        // Each success rebuilds both fragments and a fresh adapter, so a repeated emission
        // replaces the pager contents rather than adding tabs.
        customerInfoVm.customerProfileDetailWithLimitsSuccess.observe(this) {
            loadViewpagerInformation(it)
        }
        customerInfoVm.customerProfileDetailWithLimitsFailure.observe(this) {
            NotificationUtils.errorDialogActivityFinish(
                this,
                it.orEmpty()
            )
        }
    }

    private fun loadViewpagerInformation(customerDetail: CustomerProfileDetailApi) {
        val mobileBankingLimitFragment =
            MobileBankingLimitFragment.getInstance(customerDetail)
        val internetBankingLimitFragment =
            InternetBankingLimitFragment.getInstance(customerDetail)
        // Tab order follows insertion order, with mobile banking first and internet banking
        // second, which lines up with the left and right backgrounds passed to setTabBG below.
        val tabNamesList: MutableList<TitleFragment> =
            mutableListOf()
        tabNamesList.add(
            TitleFragment(
                getString(R.string.label_mobile_banking),
                mobileBankingLimitFragment
            )
        )
        tabNamesList.add(
            TitleFragment(
                getString(R.string.label_internet_banking),
                internetBankingLimitFragment
            )
        )
        mBinding.viewPagerTabLayout.viewPager.adapter =
            GenericViewPagerAdapter(supportFragmentManager, tabNamesList)
        // This runs after the adapter is assigned, so the TabLayout builds its tabs from the two
        // pages just added.
        mBinding.viewPagerTabLayout.tabLayout.setupWithViewPager(
            mBinding.viewPagerTabLayout
                .viewPager
        )
        // Styling comes last so that the tabs it changes already exist.
        TabLayoutUtils.setTabBG(
            mBinding.viewPagerTabLayout
                .tabLayout,
            R.drawable.tab_generic_tab_left,
            R.drawable.tab_generic_tab_right
        )
    }
}
