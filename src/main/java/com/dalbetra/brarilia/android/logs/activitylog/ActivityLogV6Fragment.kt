/*
 * Shows grouped activity log entries in a two-level list for a date range picked through a child
 * weekly filter fragment or a custom date dialog. Every filter handler, including the initial
 * seven-day load, works out "yyyy-MM-dd" from and to dates and hands them to searchActivityLogs,
 * which builds the request map and asks ActivityLogVm for grouped data. The view model publishes
 * the result on groupedActivityLog, and its observer builds an outer adapter of group rows, each
 * binding a nested adapter of entries. customerActivityTypeId is shared state: only the custom
 * dialog sets it, and every later search reads it, so preset ranges keep the last chosen type.
 */
package com.dalbetra.brarilia.android.logs.activitylog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ActivityLog
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogGroup
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.view.invoicehistory.ActivityLogFilterDialog
import com.dalbetra.brarilia.android.logs.R
import com.dalbetra.brarilia.android.logs.databinding.FragmentActivityLogV6Binding
import com.dalbetra.brarilia.android.logs.databinding.RowActivityLogBinding
import com.dalbetra.brarilia.android.logs.databinding.RowActivityLogGroupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityLogV6Fragment : BaseFragment<FragmentActivityLogV6Binding>() {

    companion object {
        fun getInstance(): ActivityLogV6Fragment {
            return ActivityLogV6Fragment()
        }
    }

    private val activityLogVm: ActivityLogVm by viewModel()
    /**
     * The starting value 999 means no type filter, because searchActivityLogs turns both 999 and
     * -1 into an empty parameter.
     */
    private var customerActivityTypeId = 999

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = activityLogVm
        mBinding.lifecycleOwner = this
        // addObserver needs the view model to be a LifecycleObserver, so ActivityLogVm must get
        // that type from BaseVm.
        lifecycle.addObserver(activityLogVm)

        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_log_v6
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeDialog(R.string.action_loading, false)
        // The first load is the seven-day range, which matches the "SEVEN_DAYS" value passed to
        // the filter fragment in setupViews.
        loadActivityLogData()
    }

    override fun setupObservers() {
        with(activityLogVm) {
            showProgress.observe(this@ActivityLogV6Fragment, showProgressObs)
            loading.observe(this@ActivityLogV6Fragment, loadingObs)
            failure.observe(this@ActivityLogV6Fragment, failureObs)
            error.observe(this@ActivityLogV6Fragment, errorObs)

            // Every emission builds a new outer adapter instead of updating the old one, so each
            // search result replaces the whole list.
            groupedActivityLog.observe(this@ActivityLogV6Fragment) {

                // The container is shown as soon as any result arrives, even an empty one.
                mBinding.clContainer.visibility = View.VISIBLE

                // On an empty result the previous adapter is detached, so rows from the last
                // non-empty search are cleared.
                if (it.isNotEmpty()) {
                    mBinding.rvActivityLog.adapter = GenericRecyclerAdapter(
                        it, R.layout.row_activity_log_group,
                        RecyclerCallback<RowActivityLogGroupBinding, ActivityLogGroup> { binding, model, _ ->

                            binding.vm = RowActivityLogGroupItemVm(model)

                            // Each group row builds its own nested list, so the layout manager
                            // and adapter are set again whenever a group row is bound; the
                            // decoration is added only once per nested list.
                            with(binding.rvActivityLogDetails) {

                                setHasFixedSize(true)
                                layoutManager = LinearLayoutManager(requireContext())

                                if (itemDecorationCount == 0) addItemDecoration(
                                    ListItemDecorator(
                                        requireContext()
                                    )
                                )

                                adapter = GenericRecyclerAdapter(
                                    model.activityLogs,
                                    R.layout.row_activity_log,
                                    RecyclerCallback<RowActivityLogBinding, ActivityLog> { binding, model, _ ->
                                        binding.vm = RowActivityLogVm(model)
                                        // These rows also get their activity type and description
                                        // set directly, alongside the row view model.
                                        binding.tvActivityType.text = model.activityType
                                        binding.tvDescription.text = model.getDescription()

                                        // A null recordedDate sets null text, so the TextView
                                        // shows nothing; any other date is formatted with the "MMM
                                        // dd, yyyy" pattern.
                                        binding.tvDate.text = model.recordedDate?.let { date->
                                            DateUtils.getFormattedDate(
                                                "MMM dd, yyyy",
                                                date
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    )
                } else {
                    mBinding.rvActivityLog.adapter = null
                }
            }
        }
    }

    override fun setupViews() {
        with(mBinding.rvActivityLog){
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The filter fragment replaces whatever is in the filter container, and each of its four
        // LiveData streams leads to one range handler here.
        WeeklyFilterFragment.getInstance("SEVEN_DAYS")
            .also { rewardsFilterFragmentV6 ->
                childFragmentManager.beginTransaction().replace(
                    mBinding.feLogsActivityFilterLayout.id, rewardsFilterFragmentV6
                ).commit()

                // These observers use the fragment itself as owner, not its view lifecycle, so
                // they stay registered until the fragment is destroyed. A handler runs only when
                // getContentIfNotHandled returns non-null.
                rewardsFilterFragmentV6.sevenDaysFilter.observe(this) {
                    it?.getContentIfNotHandled()?.let {
                        filterLastSevenDays()
                    }
                }

                rewardsFilterFragmentV6.fifteenDaysFilter.observe(this) {
                    it?.getContentIfNotHandled()?.let {
                        filterLastFifteenDays()
                    }
                }

                rewardsFilterFragmentV6.oneMonthFilter.observe(this) {
                    it?.getContentIfNotHandled()?.let {
                        filterLastOneMonth()
                    }
                }

                rewardsFilterFragmentV6.customDateFilter.observe(this) {
                    it?.getContentIfNotHandled()?.let {
                        // The custom option doesn't search right away; it opens a dialog, and the
                        // search starts when that dialog posts its parameters.
                        filterCustomDate()
                    }
                }

            }
    }

    override fun setupEventListeners() {

    }

    private fun loadActivityLogData() {
        filterLastSevenDays()
    }

    private fun filterCustomDate() {
        val filterDialog: ActivityLogFilterDialog = ActivityLogFilterDialog.getInstance()
        // The dialog is shown under its class name as tag in the child fragment manager.
        filterDialog.show(childFragmentManager, ActivityLogFilterDialog::class.java.name)
        // A new observer is added every time the dialog opens, and each one is bound to that
        // dialog's lifecycle.
        filterDialog.requestParamsMutableLiveData.observe(filterDialog) { requestParams ->
            val fromDate = requestParams["fromDate"].toString()
            // If a key is missing from the map, toString on the null value gives the string
            // "null", and that string is sent as the date.
            val toDate = requestParams["toDate"].toString()
            // The value must parse as an Int; for example "-1" parses to -1, which
            // searchActivityLogs then treats as no type filter.
            customerActivityTypeId =
                (requestParams["customerActivityTypeId"].toString()).toInt()
            searchActivityLogs(fromDate, toDate)
        }
    }

    private fun filterLastSevenDays() {
        // All three preset ranges pass 0 as the end offset; they differ only in the start offset:
        // -7, -15, or -30 for the one-month option, not a calendar month.
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        searchActivityLogs(fromDate, toDate)
    }

    private fun filterLastFifteenDays() {
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -15)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        searchActivityLogs(fromDate, toDate)
    }

    private fun filterLastOneMonth() {
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -30)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        searchActivityLogs(fromDate, toDate)
    }

    private fun searchActivityLogs(fromDate: String, toDate: String) {
        // Every request sends all three keys as strings, so the use case always gets the same map
        // shape.
        val params = hashMapOf<String, String>()
        params["fromDate"] = fromDate
        params["toDate"] = toDate

        // -1 and 999 mean no activity type filter
        when (customerActivityTypeId) {
            -1, 999 -> {
                // The key is sent with an empty value rather than left out of the map.
                params["customerActivityTypeId"] = ""
            }
            else -> {
                params["customerActivityTypeId"] = "$customerActivityTypeId"
            }
        }
        // The route code "AL" goes to the use case unchanged.
        activityLogVm.getGroupedActivityLogData(params, "AL")
        // This flips the flag instead of setting it, so the search view state alternates with each
        // search. The !! holds because the view model sets the flag to false in its init block.
        activityLogVm.expandSearchView.value = !activityLogVm.expandSearchView.value!!
    }
}
