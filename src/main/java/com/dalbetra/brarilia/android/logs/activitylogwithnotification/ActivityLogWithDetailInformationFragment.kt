/*
 * Shows an activity log as a list of groups, each holding a nested list of detailed log rows. The
 * first load, each period picked in the embedded weekly filter and each custom-date dialog result
 * all build a request map of dates plus an optional activity type, then pass it to the view model.
 * The view model's grouped result is observed and rebuilt into a new two-level adapter on every
 * emission. The activity-type id is the only state kept between searches, so a type picked in the
 * custom dialog also applies to later preset searches.
 */
package com.dalbetra.brarilia.android.logs.activitylogwithnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ActivityLog
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.view.invoicehistory.ActivityLogFilterDialog
import com.dalbetra.brarilia.android.logs.R
import com.dalbetra.brarilia.android.logs.activitylog.ActivityLogVm
import com.dalbetra.brarilia.android.logs.activitylog.RowActivityLogGroupItemVm
import com.dalbetra.brarilia.android.logs.activitylog.RowActivityLogVm
import com.dalbetra.brarilia.android.logs.databinding.FragmentActivityLogV6Binding
import com.dalbetra.brarilia.android.logs.databinding.RowActivityLogGroupBinding
import com.dalbetra.brarilia.android.logs.databinding.RowActivityLogWithDetailInformationBinding

import org.koin.android.ext.android.inject

class ActivityLogWithDetailInformationFragment : BaseFragment<FragmentActivityLogV6Binding>() {

	private val activityLogVm: ActivityLogVm by inject()

	override fun getLayoutId(): Int = R.layout.fragment_activity_log_v6

	/**
	 * Starts at 999, which searchActivityLogs treats like -1 by sending an empty type. Only the
	 * custom-date dialog changes it.
	 */
	private var customerActivityTypeId: Int = 999

	override fun setupEventListeners() {}

	override fun setupObservers() {
		activityLogVm.run {
			showProgress.observe(this@ActivityLogWithDetailInformationFragment, getShowProgressObs())
			loading.observe(this@ActivityLogWithDetailInformationFragment, getLoadingObs())
			failure.observe(this@ActivityLogWithDetailInformationFragment, getFailureObs())
			error.observe(this@ActivityLogWithDetailInformationFragment, getErrorObs())
			// Each emission replaces the whole list. Nothing is compared against the groups shown
			// before.
			groupedActivityLog.observe(this@ActivityLogWithDetailInformationFragment) {
				mBinding.clContainer.visibility = View.VISIBLE
				// The old adapter is cleared first, so an empty result leaves the visible
				// container with no list rather than the previous one.
				mBinding.rvActivityLog.adapter = null
				if (it.isNotEmpty()) {
					mBinding.rvActivityLog.adapter = GenericRecyclerAdapter(
						it,
						R.layout.row_activity_log_group
					) { binding: RowActivityLogGroupBinding, item, _ ->
						binding.apply {
							// Group rows here hide tvDate and show tvDateInformation instead.
							tvDate.visibility = View.GONE
							tvDateInformation.visibility = View.VISIBLE
							vm = RowActivityLogGroupItemVm(item)
							// The inner list gets a fresh layout manager and adapter on every
							// bind, so a reused row never keeps another group's entries.
							rvActivityLogDetails.apply {
								setHasFixedSize(true)
								layoutManager =
									LinearLayoutManager(requireContext())
								// The decoration is added only once per row view, even when a
								// reused row view is bound again.
								if (itemDecorationCount == 0) {
									addItemDecoration(ListItemDecorator(requireContext()))
								}
								adapter = GenericRecyclerAdapter(
									item.activityLogs,
									R.layout.row_activity_log_with_detail_information
								) { binding: RowActivityLogWithDetailInformationBinding, item: ActivityLog, _ ->
									binding.vm = RowActivityLogVm(item)
								}
							}
						}
					}
				}
			}
		}

	}

	override fun setupViews() {
		mBinding.rvActivityLog.setHasFixedSize(true)
		mBinding.rvActivityLog.layoutManager = LinearLayoutManager(requireContext())
		//setup filter fragment
		val fragment = WeeklyFilterFragment.getInstance("SEVEN_DAYS")
		childFragmentManager.beginTransaction()
			.replace(mBinding.feLogsActivityFilterLayout.id, fragment).commit()
		fragment.run {
			sevenDaysFilter.observe(this@ActivityLogWithDetailInformationFragment) {
				// getContentIfNotHandled returns the content only once per event, so a value
				// delivered to the observer again does not repeat the search.
				it?.getContentIfNotHandled()?.let {
					filterLastSevenDays()
				}
			}
			fifteenDaysFilter.observe(this@ActivityLogWithDetailInformationFragment) {
				it?.getContentIfNotHandled()?.let {
					filterLastFifteenDays()
				}
			}
			oneMonthFilter.observe(this@ActivityLogWithDetailInformationFragment) {
				it?.getContentIfNotHandled()?.let {
					filterLastOneMonth()
				}
			}
			customDateFilter.observe(this@ActivityLogWithDetailInformationFragment) {
				it?.getContentIfNotHandled()?.let {
					filterCustomDate()
				}
			}
		}

	}

	private fun filterCustomDate() {
		val dialog = ActivityLogFilterDialog.getInstance()
		dialog.show(childFragmentManager, ActivityLogFilterDialog::class.java.name)
		// A new observer is added on each custom-date tap, owned by that dialog's lifecycle; it
		// runs a search when the dialog posts its parameters.
		dialog.requestParamsMutableLiveData.observe(dialog) {
			val fromDate = it["fromDate"].toString()
			val toDate = it["toDate"].toString()
			// The dialog must supply a customerActivityTypeId whose string form parses as an Int.
			// The parsed value stays in effect for later searches.
			customerActivityTypeId = it["customerActivityTypeId"].toString().toInt()
			searchActivityLogs(fromDate, toDate)
		}
	}

	/**
	 * Sends the date for offset -15 as fromDate and offset 0 as toDate, both in yyyy-MM-dd form.
	 * The one-month and seven-day filters differ only in using offsets -30 and -7.
	 */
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

	private fun filterLastSevenDays() {
		val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
		val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
		searchActivityLogs(fromDate, toDate)

	}

	/**
	 * Reads customerActivityTypeId at call time, so filterCustomDate sets it before calling here.
	 */
	private fun searchActivityLogs(fromDate: String, toDate: String) {
		val requestMap = HashMap<String, String>()
		requestMap["fromDate"] = fromDate
		requestMap["toDate"] = toDate
		// For example, an id of 3 is sent as "3", while -1 or 999 is sent as an empty string.
		if (customerActivityTypeId != -1 && customerActivityTypeId != 999) {
			requestMap["customerActivityTypeId"] = "$customerActivityTypeId"
		} else {
			requestMap["customerActivityTypeId"] = ""
		}
		activityLogVm.getGroupedActivityLogData(requestMap, "AL")
		// Flips the search-view expanded flag after each search. This requires the flag to already
		// hold a non-null value.
		activityLogVm.expandSearchView.value = !activityLogVm.expandSearchView.value!!
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		mBinding.vm = activityLogVm
		mBinding.lifecycleOwner = this
		// Registers the view model as an observer of this fragment's lifecycle, so it receives the
		// fragment's lifecycle events.
		lifecycle.addObserver(activityLogVm)
		return mBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Sets up the base class's loading dialog and then runs the default seven-day search.
		makeDialog(R.string.action_loading, false)
		loadActivityLogData()
	}

	private fun loadActivityLogData() {
		filterLastSevenDays()
	}

	companion object {

		/**
		 * Builds the fragment with no arguments. It always starts with the seven-day search and no
		 * activity type.
		 */
		fun getInstance(): ActivityLogWithDetailInformationFragment =
			ActivityLogWithDetailInformationFragment()
	}
}
