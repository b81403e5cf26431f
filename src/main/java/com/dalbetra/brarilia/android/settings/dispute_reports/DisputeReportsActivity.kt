/*
 * Screen that lists dispute reports as tabs in a ViewPager. Creating the activity requests initial
 * data. When that data arrives, two day-interval settings are copied into ApplicationConfiguration
 * and a report request is sent for date windows that end today. The first non-empty report result
 * builds the adapter and tabs, and later results refill the existing tab fragments. The filter
 * button opens a bottom sheet: the parameters it emits start a new report request, and the dates
 * it formats are kept for those refills.
 */
package com.dalbetra.brarilia.android.settings.dispute_reports

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.updateTabMargins
import com.dalbetra.banksmart.android.core.view.common.DisputeReportsBottomsheetFragment
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.ActivityDisputeReportsBinding
import com.dalbetra.brarilia.android.settings.vm.disputelodge.DisputeLodgeVm
import org.koin.android.ext.android.inject

class DisputeReportsActivity : BaseActivity<ActivityDisputeReportsBinding>() {

    private val disputeLodgeVm: DisputeLodgeVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private var disputeReportsAdapter: DisputeReportsAdapter? = null
    private var formattedTxnDate = ""
    private var formattedCreationDate = ""
    private var formattedAccountNumber = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_dispute_reports
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the first report request, because makeRequestParams reads the intervals
        // that the initialData observer stores.
        initialDataVm.executeInitialData()
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.toolbar.btnLogout.setOnClickListener {
            showBottomSheetFilterDialog()
        }
    }

    override fun setupObservers() {
        disputeLodgeVm.loading.observe(this, loadingObs)
        disputeLodgeVm.disputeReportsList.observe(this, Observer {

            // An empty result is ignored, so any tabs already shown stay as they are.
            if (it.isNotEmpty()) {
                // Adapter and tab setup happen only once; after that, the tab fragments are
                // reused.
                if (null == disputeReportsAdapter) {
                    disputeReportsAdapter = DisputeReportsAdapter(supportFragmentManager, it, formattedAccountNumber)
                    mBinding.viewPager.adapter = disputeReportsAdapter
                    mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
                    mBinding.tabLayout.tabRippleColor = null
                    mBinding.tabLayout.setInlineLabel(true)
                    mBinding.tabLayout.updateTabMargins(0, 0, 8)
                } else {
                    // Pushes each report group into the fragment at the same index, using the
                    // dates last stored from the filter sheet.
                    for (i in it.indices) {
                        (disputeReportsAdapter!!.getFragment(it[i], i) as DisputeReportsFragment)
                                .setupList(it[i].disputes, formattedTxnDate, formattedCreationDate)
                    }
                }
            }
        })

        initialDataVm.initialData.observe(this@DisputeReportsActivity, Observer {
            // Both values go through toString and then toInt, so a config value that is not
            // numeric makes toInt throw NumberFormatException.
            val maxDisputeTxnDaysInterval = it.getDynamicConfigData("MAX_DISPUTE_TXN_DAYS_INTERVAL").toString()
            val maxDisputeCreationDaysInterval = it.getDynamicConfigData("MAX_DISPUTE_CREATION_DAYS_INTERVAL").toString()
            ApplicationConfiguration.maxDisputeTxnDaysInterval = maxDisputeTxnDaysInterval.toInt()
            ApplicationConfiguration.maxDisputeCreationDaysInterval = maxDisputeCreationDaysInterval.toInt()
            // Each initial-data emission sends a fresh report request built from the just-stored
            // intervals.
            disputeLodgeVm.disputeReports(makeRequestParams())
        })
    }

    private fun makeRequestParams(): MutableMap<String, Any> {
        val amountIntervalParam = ApplicationConfiguration.maxDisputeTxnDaysInterval
        val maxDisputeCreationDaysInterval = ApplicationConfiguration.maxDisputeCreationDaysInterval
        val dateFormat = DateUtils
        // Both windows end at offset 0 and start at the negated interval. For example, a
        // configured interval of 30 passes -30 for the start date.
        val formattedTxnDateTo = dateFormat.getFormattedDate("yyyy-MM-dd", 0)
        val formattedTxnDateFrom =
                dateFormat.getFormattedDate("yyyy-MM-dd", -amountIntervalParam)
        val formattedCreationDateTo = dateFormat.getFormattedDate("yyyy-MM-dd", 0)
        val formattedCreationDateFrom =
                dateFormat.getFormattedDate("yyyy-MM-dd", -maxDisputeCreationDaysInterval)
        return mutableMapOf(
                "txnFrom" to formattedTxnDateFrom,
                "txnTo" to formattedTxnDateTo,
                "creationFrom" to formattedCreationDateFrom,
                "creationTo" to formattedCreationDateTo,
                "accountNumber" to ""
        )
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.fe_sett_title_txn_dispute_reports)
        mBinding.toolbar.btnLogout.visibility = View.VISIBLE
        mBinding.toolbar.btnLogout.setImageResource(R.drawable.cr_ic_filter_crossed)
        handleCurvedToolBar(mBinding.dbAvtAptCurvedToolbarBg, mBinding.toolbar)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    /**
     * Each tap creates a new sheet and registers new observers on it, tied to that sheet's
     * lifecycle.
     */
    private fun showBottomSheetFilterDialog() {
        val disputeReportsFilterBottomSheetFragment = DisputeReportsBottomsheetFragment.getInstance()
        // showNow adds the sheet synchronously, so it exists as a lifecycle owner before the
        // observers below are bound to it.
        disputeReportsFilterBottomSheetFragment.showNow(supportFragmentManager, "dispute_filter")
        disputeReportsFilterBottomSheetFragment.requestParamsMutableLiveData.observe(
                disputeReportsFilterBottomSheetFragment,
                Observer {
                    // Copies the sheet's parameters into a new mutable map before overriding
                    // accountNumber, rather than modifying the sheet's own map.
                    disputeLodgeVm.disputeReports(it.toMutableMap().apply {
                        put("accountNumber", "")
                    })
                })

        disputeReportsFilterBottomSheetFragment.formattedTxnDate.observe(
                disputeReportsFilterBottomSheetFragment,
                Observer {
                    // Stored for later use only: these dates reach the fragments on the next
                    // report update through setupList, not when the adapter is first created.
                    formattedTxnDate = it
                })

        disputeReportsFilterBottomSheetFragment.formattedCreationDate.observe(
                disputeReportsFilterBottomSheetFragment,
                Observer {
                    formattedCreationDate = it
                })
    }
}
