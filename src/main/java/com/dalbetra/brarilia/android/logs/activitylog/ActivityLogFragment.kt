/*
 * Shows a customer's activity log in a list and lets the user filter it by date range or by
 * activity type. The fragment binds ActivityLogVm to its layout, registers it for lifecycle events
 * and requests unfiltered data once the view exists. From then on the view model's LiveData drives
 * the progress dialog, error handling, the expandable search panel and the RecyclerView. A
 * ViewPager holds a DateFragment on page 0 and a TypeFragment on page 1, and the search button
 * builds a filter map from whichever page is current before asking the view model again.
 */
package com.dalbetra.brarilia.android.logs.activitylog

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ActivityLog
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.date.DateFragment
import com.dalbetra.banksmart.android.core.view.type.TypeFragment
import com.dalbetra.brarilia.android.logs.R
import com.dalbetra.brarilia.android.logs.databinding.FragmentActivityLogBinding
import com.dalbetra.brarilia.android.logs.databinding.RowActivityLogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.util.Date

/**
 * dateFragment and typeFragment are lateinit and assigned only in setupViews, so setupObservers
 * and the search methods must run after it or Kotlin throws an uninitialized-property exception.
 */
class ActivityLogFragment : BaseFragment<FragmentActivityLogBinding>() {

    private lateinit var dateFragment: DateFragment
    private lateinit var typeFragment: TypeFragment

    private val activityLogVm: ActivityLogVm by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Setting lifecycleOwner lets data-binding expressions in the layout observe the view
        // model's LiveData and update themselves.
        mBinding.vm = this.activityLogVm
        mBinding.lifecycleOwner = this

        // ActivityLogVm receives this fragment's lifecycle events from here on.
        lifecycle.addObserver(activityLogVm)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeDialog(R.string.action_loading, false)
        this.loadActivityLogData()
    }

    override fun setupEventListeners() {
        mBinding.tvSearchBy.setOnClickListener {
            // The !! requires expandSearchView to already hold a value; each tap flips it, and the
            // observer below expands or collapses the panel.
            activityLogVm.expandSearchView.value = !activityLogVm.expandSearchView.value!!
        }

        mBinding.btnSearch.setOnClickListener {
            // Page 0 is the date page and page 1 the type page, matching the order the pages are
            // added in setupViews.
            if (mBinding.vpActivityLog.currentItem == 0) {
                searchByDate()
            } else {
                searchByCategory()
            }
        }
    }

    override fun setupObservers() {
        activityLogVm.showProgress.observe(this, getShowProgressObs())
        activityLogVm.loading.observe(this, getLoadingObs())
        activityLogVm.failure.observe(this, getFailureObs())
        activityLogVm.error.observe(this, getErrorObs())

        activityLogVm.expandSearchView.observe(this, Observer {
            mBinding.separator.visibility = if (it) View.VISIBLE else View.GONE
            if (it) ViewUtils.expand(mBinding.clSearchFilter)
            else ViewUtils.collapse(mBinding.clSearchFilter)
        })

        // Every result, including an empty one, reveals the content container and hides the
        // loading text.
        activityLogVm.listActivityLog.observe(this, Observer { list ->
            mBinding.clContainer.visibility = View.VISIBLE
            mBinding.tvLoading.visibility = View.GONE
            // An empty result clears the adapter, so no earlier results remain shown.
            if (list.isNotEmpty()) {
                // A new adapter is built for each result, and each row gets its own
                // RowActivityLogVm wrapping that row's item.
                mBinding.rvActivityLog.adapter = GenericRecyclerAdapter(list, R.layout.row_activity_log) { binding: RowActivityLogBinding, item: ActivityLog, _ ->
                    binding.vm = RowActivityLogVm(item)
                }
            } else {
                mBinding.rvActivityLog.adapter = null
            }
        })

        dateFragment.viewLoaded.observe(this, Observer {
        })
    }

    override fun setupViews() {
        // The list's own size does not change with its content, which lets RecyclerView skip
        // re-measuring on item changes.
        mBinding.rvActivityLog.setHasFixedSize(true)
        mBinding.rvActivityLog.layoutManager = LinearLayoutManager(requireContext())

        dateFragment = DateFragment.getInstance()
        typeFragment = TypeFragment.getInstance()

        val list = ArrayList<TitleFragment>()
        list.add(TitleFragment(getString(R.string.fe_log_date), dateFragment))
        list.add(TitleFragment(getString(R.string.fe_log_type), typeFragment))

        // The pages are nested fragments, so they are managed by childFragmentManager rather than
        // the activity's manager.
        mBinding.vpActivityLog.adapter = GenericViewPagerAdapter(childFragmentManager, list)
        // This creates one tab per adapter page. setupTabs must come after it, because it reads
        // tabs 0 and 1 with !! and would throw if they did not exist.
        mBinding.tabActivityLog.setupWithViewPager(mBinding.vpActivityLog)
        setupTabs()
    }

    private fun loadActivityLogData() {
        // An empty map carries no filter, so the first load asks for the whole log.
        val searchMap = HashMap<String, String>()
        activityLogVm.getActivityLogData(searchMap, "AL")
    }

    /**
     * Function to search logs by date range
     */
    private fun searchByDate() {
        val searchMap = HashMap<String, String>()
        try {
            // Both values must be non-null strings in DateUtils.dateFormat; text that does not
            // parse goes to the catch block.
            val fromDate = DateUtils.dateFormat.parse(dateFragment.dateVm.fromDate.value!!)!!
            val toDate = DateUtils.dateFormat.parse(dateFragment.dateVm.toDate.value!!)!!

            // validateDate shows its own toast, so a rejected range just returns without sending a
            // request or touching the panel.
            if (!validateDate(fromDate, toDate)) return

            // The request always carries yyyy-MM-dd, with zero-padded month and day, whatever
            // format the picker displays.
            searchMap["fromDate"] = DateUtils.getFormattedDate("yyyy-MM-dd", fromDate)
            searchMap["toDate"] = DateUtils.getFormattedDate("yyyy-MM-dd", toDate)
        } catch (e: ParseException) {
            Logger.error(e)
            Toast.makeText(requireContext(), getString(R.string.error_date_parsing), Toast.LENGTH_SHORT).show()
        }

        activityLogVm.getActivityLogData(searchMap, "AL")
        // This flips the panel state the same way the search-by header does.
        activityLogVm.expandSearchView.value = !activityLogVm.expandSearchView.value!!
    }

    /**
     * Function to search logs by Type ID
     */
    private fun searchByCategory() {
        val searchMap = HashMap<String, String>()
        // The selected type must be a decimal integer string; any other text makes toInt throw.
        val categoryId = typeFragment.typeVm.customerActivityTypeId.value!!.toInt()
        // 999 means no specific type was chosen, so no type filter is sent
        if (categoryId != 999) {
            searchMap["customerActivityTypeId"] = categoryId.toString()
        }
        activityLogVm.getActivityLogData(searchMap, "AL")
        activityLogVm.expandSearchView.value = !activityLogVm.expandSearchView.value!!
    }

    private fun setupTabs() {
        // SRC_IN keeps each icon's shape but replaces its colours with the filter colour.
        val dateIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_date)!!
        dateIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.type_filter_icon_color), PorterDuff.Mode.SRC_IN)
        val typeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_type)!!
        typeIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.type_filter_icon_color), PorterDuff.Mode.SRC_IN)

        // Each tab gets its own inflated copy of the title layout. It is inflated without a parent
        // because the tab attaches it when it is set as customView.
        val dateTabView = LayoutInflater.from(requireContext()).inflate(R.layout.activity_log_tab_title, null) as LinearLayout
        val typeTabView = LayoutInflater.from(requireContext()).inflate(R.layout.activity_log_tab_title, null) as LinearLayout

        val tabTitleDate = dateTabView.findViewById<AppCompatTextView>(R.id.tabTitle)!!
        tabTitleDate.text = getString(R.string.fe_log_date)
        tabTitleDate.isAllCaps = false
        tabTitleDate.setCompoundDrawablesWithIntrinsicBounds(dateIcon, null, null, null)
        mBinding.tabActivityLog.getTabAt(0)!!.customView = dateTabView

        val tabTitleType = typeTabView.findViewById<AppCompatTextView>(R.id.tabTitle)!!
        tabTitleType.text = getString(R.string.fe_log_type)
        tabTitleType.isAllCaps = false
        tabTitleType.setCompoundDrawablesWithIntrinsicBounds(typeIcon, null, null, null)
        mBinding.tabActivityLog.getTabAt(1)!!.customView = typeTabView

        // The tab layout's first child is the strip that holds the tab views. Margins of 8 px on
        // the inner side of each tab leave a 16 px gap between them, and requestLayout makes the
        // new margins take effect.
        val dateTabParams = (mBinding.tabActivityLog.getChildAt(0) as ViewGroup).getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams
        dateTabParams.setMargins(0, 0, 8, 0)
        (mBinding.tabActivityLog.getChildAt(0) as ViewGroup).getChildAt(0).requestLayout()

        val typeTabParams = (mBinding.tabActivityLog.getChildAt(0) as ViewGroup).getChildAt(1).layoutParams as ViewGroup.MarginLayoutParams
        typeTabParams.setMargins(8, 0, 0, 0)
        (mBinding.tabActivityLog.getChildAt(0) as ViewGroup).getChildAt(1).requestLayout()

        // The divider drawn between the two tabs is a grey drawable 2 px wide. dividerPadding
        // insets it 30 px at both ends.
        val tabs = mBinding.tabActivityLog.getChildAt(0) as LinearLayout
        tabs.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#CCCCCC"))
        drawable.setSize(2, 1)
        tabs.dividerPadding = 30
        tabs.dividerDrawable = drawable
    }

    /**
     * The checks run in order: a start after the end fails first, then any date later than now.
     * Because after is strict, equal dates pass. For example, choosing the same day for both
     * dates, as long as it is not in the future, returns true.
     */
    private fun validateDate(fromDate: Date, toDate: Date): Boolean {
        if (fromDate.after(toDate)) {
            Toast.makeText(requireContext(), getString(R.string.error_date_selection), Toast.LENGTH_SHORT).show()
            return false
        } else if (fromDate.after(Date()) || toDate.after(Date())) {
            Toast.makeText(requireContext(), getString(R.string.error_future_date_selection), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_activity_log

    companion object {
        /**
         * Returns a new instance on each call; the fragment takes no arguments.
         */
        fun getInstance() = ActivityLogFragment()
    }
}
