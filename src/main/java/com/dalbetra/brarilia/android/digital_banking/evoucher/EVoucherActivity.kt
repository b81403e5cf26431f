/*
 * Shows e-vouchers as pages of a tabbed ViewPager under a date filter strip, and opens a
 * create-voucher screen. onCreate links the adapter to the tabs, asks the view model for all
 * vouchers, then sends a default seven-day search. The allVoucherList observer refills the
 * adapter, or closes the screen when the list is empty. Each preset in the filter fragment becomes
 * a fromDate/toDate map for searchVouchers. A successful create result then moves the pager to tab
 * 0 for cash deposits and to tab 1 for any other deposit mode.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.ActivityEvoucherContainerBinding
import org.koin.android.ext.android.inject
import java.util.HashMap

class EVoucherActivity : BaseActivity<ActivityEvoucherContainerBinding>() {


    companion object {
        /**
         * Request code passed to startActivityForResult and matched in onActivityResult to pick
         * out results from the create screen.
         */
        const val CREATE_VOUCHER = 9999
    }

    private val eVoucherVm: EVoucherVm by inject()

    /**
     * Built in onCreate with no pages; the allVoucherList observer uses it, so it must exist
     * before that observer receives a list.
     */
    private lateinit var eVoucherAdapter: EVoucherAdapter


    override fun setupObservers() {

        eVoucherVm.loading.observe(this, getLoadingObs())
        eVoucherVm.allVoucherList.observe(this) {
            // An empty list closes the activity instead of showing a pager with no tabs.
            if (it.isEmpty()) {
                finish()
            } else {
                // Clearing first replaces the earlier pages, so repeated emissions do not stack
                // duplicate tabs.
                eVoucherAdapter.clear()
                eVoucherAdapter.addAll(it)
                // Tab backgrounds are set again after the pages change, so that the current tabs
                // get the left and right drawables.
                TabLayoutUtils.setTabBG(
                    mBinding.viewPagerTabLayout.tabLayout,
                    R.drawable.tab_generic_tab_left,
                    R.drawable.tab_generic_tab_right
                )
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eVoucherAdapter = EVoucherAdapter(
            supportFragmentManager,
            arrayListOf()
        )
        mBinding.viewPagerTabLayout.viewPager.adapter = eVoucherAdapter
        mBinding.viewPagerTabLayout.tabLayout.setupWithViewPager(mBinding.viewPagerTabLayout.viewPager)
        TabLayoutUtils.setTabBG(
            mBinding.viewPagerTabLayout.tabLayout,
            R.drawable.tab_generic_tab_left,
            R.drawable.tab_generic_tab_right
        )
        // The full list loads first, and the seven-day search that follows matches the
        // "SEVEN_DAYS" preset given to the filter fragment in setupViews.
        eVoucherVm.getAllVouchers()

        filterLastSevenDays()
    }


    override fun setupViews() {
        AndroidUtils.updateViewMargin(mBinding.viewPagerTabLayout.tabWrap, 4, -1, 4, -1)
        mBinding.toolbar.pageTitle.text = getString(R.string.title_evoucher)
        handleCurvedToolBar(mBinding.dbAvtEvhCurvedToolbarBg, mBinding.toolbar)
        val weeklyFilterFragment = WeeklyFilterFragment.getInstance("SEVEN_DAYS")

        supportFragmentManager.beginTransaction()
            .replace(mBinding.feDigitalBankingFilterLayout.id, weeklyFilterFragment).commit()
        // A null event, or content that is null or false, does nothing; only a true value runs the
        // matching search.
        weeklyFilterFragment.sevenDaysFilter.observe(this) {
            it?.getContentIfNotHandled()?.let { b ->
                if (b) {
                    filterLastSevenDays()
                }
            }
        }
        weeklyFilterFragment.fifteenDaysFilter.observe(this) {
            it?.getContentIfNotHandled()?.let { b ->
                if (b) {
                    filterLastFifteenDays()
                }
            }
        }
        weeklyFilterFragment.oneMonthFilter.observe(this) {
            it?.getContentIfNotHandled()?.let { b ->
                if (b) {
                    filterLastOneMonth()
                }
            }
        }
        weeklyFilterFragment.customDateFilter.observe(this) {
            it?.getContentIfNotHandled()?.let { b ->
                if (b) {
                    filterCustomDate()
                }
            }
        }
        mBinding.diBaCreateVoucherContainer.setShadow(gravity = 48)


    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.rlCreateVoucher.setOnClickListener {
            val intent = Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("CREATE_EVOUCHER")
            )
            // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
            // activities above it are finished rather than a second copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivityForResult(intent, CREATE_VOUCHER)
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_evoucher_container
    }

    override fun getViewEffectedByCurvedToolbar(): View? {
        return mBinding.viewPagerTabLayout.tabWrap
    }

    override fun getCurveToolbarParams(): Pair<Int, Int>? {
        return Pair(
           mBinding.dbAvtEvhCurvedToolbarBg.root.height,
          mBinding.viewPagerTabLayout.root.y.toInt()
        )
    }

    /**
     * fromDate uses offset 0 and toDate uses offset 7; the fifteen-day and one-month variants
     * differ only in that second offset, 15 or 30.
     */
    private fun filterLastSevenDays() {
        searchVoucher(
            DateUtils.getFormattedDate("yyyy-MM-dd", 0),
            DateUtils.getFormattedDate("yyyy-MM-dd", 7)
        )
    }

    private fun filterLastFifteenDays() {
        searchVoucher(
            DateUtils.getFormattedDate("yyyy-MM-dd", 0),
            DateUtils.getFormattedDate("yyyy-MM-dd", 15)
        )
    }

    private fun filterLastOneMonth() {
        searchVoucher(
            DateUtils.getFormattedDate("yyyy-MM-dd", 0),
            DateUtils.getFormattedDate("yyyy-MM-dd", 30)
        )
    }

    private fun filterCustomDate() {
        // A new dialog is made on each call. Its result is observed with the dialog as lifecycle
        // owner, so the observer ends with that dialog.
        val dateFilterDialog = DateFilterDialog.getInstance(true)
        dateFilterDialog.show(supportFragmentManager, DateFilterDialog::class.java.name)
        dateFilterDialog.requestParamsMutableLiveData.observe(dateFilterDialog) {
            eVoucherVm.searchVouchers(it)
        }
    }

    private fun searchVoucher(startDate: String, endDate: String) {
        // Both values are yyyy-MM-dd strings; the map is handed to searchVouchers just like the
        // map from the custom dialog.
        val hashMap = HashMap<String, String>().apply {
            put("fromDate", startDate)
            put("toDate", endDate)
        }
        eVoucherVm.searchVouchers(hashMap)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled create, leave the pager unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CREATE_VOUCHER -> {
                    // With no depositMode extra, the tab stays as it is. "cash" is compared
                    // ignoring case, so "CASH" also selects tab 0, and any other value selects tab
                    // 1. The inequality checks skip setting a tab that is already current.
                    if (data?.hasExtra("depositMode") == true) {
                        if (data.getStringExtra("depositMode").equals("cash", true)) {
                            if (mBinding.viewPagerTabLayout.viewPager.currentItem != 0) {
                                mBinding.viewPagerTabLayout.viewPager.currentItem = 0
                            }
                        } else {
                            if (mBinding.viewPagerTabLayout.viewPager.currentItem != 1) {
                                mBinding.viewPagerTabLayout.viewPager.currentItem = 1
                            }
                        }
                    }
                }
            }
        }
    }
}
