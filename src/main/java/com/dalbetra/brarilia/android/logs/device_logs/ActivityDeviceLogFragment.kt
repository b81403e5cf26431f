/*
 * Shows a device activity log as a list of day groups, each holding a nested list of entries with
 * device, time, IP address and location. A child filter fragment emits one-shot events for seven,
 * fifteen or thirty days, or a custom range. Each event handler builds a from/to pair and sends it
 * through searchActivityLogs to the injected view model with the "ACTIVITY_DEVICE_LOG" type. The
 * view model's groupedActivityLog LiveData then rebuilds the adapters in setupObservers. On view
 * creation, a loading dialog is made and the seven-day range is requested first.
 */
package com.dalbetra.brarilia.android.logs.device_logs

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ActivityLog
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogGroup
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.view.invoicehistory.DateFilterDialogWithoutBankAccount
import com.dalbetra.brarilia.android.logs.R
import com.dalbetra.brarilia.android.logs.activitylog.ActivityLogVm
import com.dalbetra.brarilia.android.logs.databinding.FragmentActivityLogV6Binding
import com.dalbetra.brarilia.android.logs.databinding.RowActivityDeviceLogBinding
import com.dalbetra.brarilia.android.logs.databinding.RowActivityDeviceLogGroupBinding

import org.koin.android.ext.android.inject

import java.util.HashMap

class ActivityDeviceLogFragment : BaseFragment<FragmentActivityLogV6Binding>() {


    companion object {
        /**
         * Passes no arguments, so the fragment's data comes from the injected view model and the
         * filter events.
         */
        fun getInstance(): ActivityDeviceLogFragment {
            return ActivityDeviceLogFragment()
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens in onCreateView when it is bound to
     * the layout.
     */
    private val activityLogVm: ActivityLogVm by inject()


    private fun filterCustomDate() {
        // A new dialog instance is created and shown on every custom-date event.
        val filterDialogFragment = DateFilterDialogWithoutBankAccount.getInstance()
        filterDialogFragment.show(childFragmentManager, DateFilterDialogWithoutBankAccount::class.java.name)
        // Each time the dialog opens, another observer is attached, bound to that dialog's
        // lifecycle. The dialog's map must carry "fromDate" and "toDate" keys; a missing key
        // becomes the string "null".
        filterDialogFragment.requestParamsMutableLiveData.observe(filterDialogFragment, {
            val fromDate = it["fromDate"].toString()
            val endDate = it["toDate"].toString()
            searchActivityLogs(fromDate, endDate)
        })
    }

    /**
     * The presets differ only in the start offset handed to DateUtils (-7, -15 or -30) with the
     * same yyyy-MM-dd pattern; the end offset is always 0.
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
     * The map carries the same fromDate and toDate keys that the custom-date dialog emits, so
     * every filter path reaches the view model in one shape.
     */
    private fun searchActivityLogs(fromDate: String, toDate: String) {
        val map = HashMap<String, String>()
        map["fromDate"] = fromDate
        map["toDate"] = toDate
        activityLogVm.getGroupedActivityLogData(
            map,
            "ACTIVITY_DEVICE_LOG"
        )
        // This flips the flag instead of setting it, so two searches in a row restore its earlier
        // value; the !! throws if the view model has not given it a value before the first search
        // in onViewCreated.
        activityLogVm.expandSearchView.value = !activityLogVm.expandSearchView.value!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base call is discarded and mBinding.root is returned instead,
        // so mBinding must be usable once the super call returns.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = activityLogVm
        // Binding expressions in the layout that read LiveData from the view model only update
        // when a lifecycle owner is set.
        mBinding.lifecycleOwner = this
        // The view model is registered on the fragment's lifecycle, not the view's, so it receives
        // the fragment's lifecycle events.
        lifecycle.addObserver(activityLogVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        makeDialog(R.string.action_loading, false)
        // The first load uses the seven-day range, matching the "SEVEN_DAYS" preset handed to the
        // filter fragment in setupViews.
        loadActivityLogData()
    }

    @SuppressLint("SetTextI18n")
    override fun setupObservers() {
        // All observers are bound to the fragment itself, so they stay attached for the fragment's
        // lifecycle rather than the view's.
        activityLogVm.showProgress.observe(this, showProgressObs)
        activityLogVm.loading.observe(this, loadingObs)
        activityLogVm.failure.observe(this, failureObs)
        activityLogVm.error.observe(this, errorObs)
        activityLogVm.groupedActivityLog.observe(this, { listItem ->
            mBinding.clContainer.visibility = View.VISIBLE
            // For an empty list the adapter is left in place, so the rows of the previous result
            // stay on screen.
            if (listItem.isNotEmpty()) {
                mBinding.rvActivityLog.adapter = GenericRecyclerAdapter(
                    listItem,
                    R.layout.row_activity_device_log_group
                ) { binding: RowActivityDeviceLogGroupBinding, item: ActivityLogGroup, _ ->
                    try {
                        val dateString = item.transactionDate
                        // The group date is parsed day-first with dashes and shown as a short
                        // weekday plus day and month, or as today or yesterday via DateFormatter.
                        val dateFormat = DateUtils.getDateFormat("dd-MM-yyyy")
                        val date = dateFormat.parse(dateString)
                        binding.tvDate.text = DateFormatter.getTodayYesterdayAndFormattedDate(date!!, "E, dd MMM")
                    } catch (ex: Exception){
                        // A parse failure or null parse result (the !! above) is only printed, and
                        // tvDate keeps whatever text the recycled row last held.
                        println(ex.localizedMessage)
                    }

                    // The inner list gets its own manager every time a group row is bound, and
                    // its divider only once.
                    binding.rvActivityLogDetails.setHasFixedSize(true)
                    binding.rvActivityLogDetails.layoutManager = LinearLayoutManager(requireContext())
                    if (binding.rvActivityLogDetails.itemDecorationCount == 0) {
                        binding.rvActivityLogDetails.addItemDecoration(
                            ListItemDecorator(
                                requireContext()
                            )
                        )
                    }
                    binding.rvActivityLogDetails.adapter =
                        GenericRecyclerAdapter(
                            item.activityLogs,
                            R.layout.row_activity_device_log,
                            RecyclerCallback { binding: RowActivityDeviceLogBinding, item: ActivityLog, position ->
                                if (item.requestChannel.equals("mobile", ignoreCase = true)) {
                                    binding.rowChildDevieImage.setImageResource(R.drawable.ic_phone_outline)
                                } else {
                                    binding.rowChildDevieImage.setImageResource(R.drawable.cr_ic_desktop)
                                }
                                if (item.recordedDate != null) {
                                    // Visibility is set back to VISIBLE because a recycled row may
                                    // have been hidden by an earlier entry without a time.
                                    binding.rowChildTimeTv.visibility = View.VISIBLE
                                    binding.rowChildTimeTv.text =
                                        item.recordedDate?.let {
                                            DateFormatter.getTimeFromDate(
                                                "h.mm a",
                                                it
                                            )
                                        }

                                } else {
                                    binding.rowChildTimeTv.visibility = View.GONE
                                }

                                // When os is null, deviceVersion is shown instead.
                                val os = item.os ?: item.deviceVersion
                                val deviceModel = item.deviceModel
                                val textOn = getString(R.string.logs_label_on)
                                // With a model X, a label "on" and an OS Y, the text reads "X on
                                // Y".
                                val text = "$deviceModel $textOn $os"

                                val on = getString(R.string.logs_label_on)

                                val spannable = SpannableString(text)
                                val color = CommonUtils.getColorFromAttribute(
                                    requireContext(),
                                    R.attr.colorDefault
                                )
                                // The label is used as a regex pattern, so every match in the text
                                // is coloured, including any inside the model or OS text.
                                val colorPattern = on
                                val result: Sequence<MatchResult> =
                                    Regex(colorPattern).findAll(text)
                                result.forEach {
                                    // IntRange.last is inclusive while setSpan's end is exclusive,
                                    // hence the + 1.
                                    spannable.setSpan(
                                        ForegroundColorSpan(color),
                                        it.range.first,
                                        it.range.last + 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                binding.rowChildDeviceNameTv.setText(spannable)

                                binding.rowChildIpTv.text =
                                    "${getString(R.string.cr_label_ip)} ${item.ipAddress}"


                                // Coordinates are used only when all three address parts are
                                // empty.
                                val isEmptyAddress = item.location.country.isEmpty()
                                        && item.location.address1.isEmpty()
                                        && item.location.address2.isEmpty()
                                if (!isEmptyAddress) {
                                    // Parts are joined as address2, address1, country with ", "
                                    // between them and empty parts skipped; for example address1
                                    // "A1" and country "C" give "A1, C".
                                    var location = ""
                                    if (item.location.country.isNotEmpty()) {
                                        location = item.location.country
                                    }
                                    if (item.location.address1.isNotEmpty()) {
                                        location = item.location.address1 + (if (location.isNotEmpty()) ", " + location else "")
                                    }
                                    if (item.location.address2.isNotEmpty()) {
                                        location =
                                            item.location.address2 + (if (location.isNotEmpty()) ", " + location else "")
                                    }
                                    binding.rowChildLocationTv.text = location
                                } else {
                                    // The coordinates are compared as strings, so "0.0" is
                                    // rejected but "0" or "0.00" pass.
                                    if (item.latitude != "0.0"
                                        && item.longitude != "0.0"
                                        && item.latitude.isNotEmpty()
                                        && item.longitude.isNotEmpty()
                                    ) {
                                        // Each value is formatted to two decimals with a
                                        // hemisphere letter; for example latitude "-33.456"
                                        // becomes "-33.46°S" and "12.3" becomes "12.30°N".
                                        val validLatitude = if (item.latitude.isNotEmpty() && item.latitude.toDouble() >= 0) {
                                            "${String.format("%.2f", item.latitude.toDouble())}°N"
                                        } else {
                                            "${String.format("%.2f", item.latitude.toDouble())}°S"
                                        }
                                        val validLongitude = if (item.longitude.isNotEmpty() && item.longitude.toDouble() >= 0) {
                                            "${String.format("%.2f", item.longitude.toDouble())}°E"
                                        } else {
                                            "${String.format("%.2f", item.longitude.toDouble())}°W"
                                        }
                                        binding.rowChildLocationTv.text =
                                            "$validLatitude, $validLongitude"
                                    } else {
                                        // Shown when there is no address and the coordinates are
                                        // empty or "0.0".
                                        binding.rowChildLocationTv.text =
                                            getString(R.string.logs_unknown_location)
                                    }
                                }

                            })
                }
            }
        })
    }

    override fun setupViews() {
        mBinding.rvActivityLog.setHasFixedSize(true)
        mBinding.rvActivityLog.layoutManager = LinearLayoutManager(requireContext())

        // The filter fragment starts on the seven-day preset and receives the custom-date label to
        // display.
        val WeeklyFilterFragment = WeeklyFilterFragment.getInstance(
            "SEVEN_DAYS",
            getString(R.string.cr_label_custom_date)
        )
        // The transaction is committed asynchronously, but observing the fragment's LiveData below
        // needs only the instance, not the attached fragment.
        childFragmentManager.beginTransaction()
            .replace(mBinding.feLogsActivityFilterLayout.id, WeeklyFilterFragment)
            .commit()

        // Each event is unwrapped through getContentIfNotHandled, and only a non-null result
        // starts the search.
        WeeklyFilterFragment.sevenDaysFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterLastSevenDays()
            }
        })
        WeeklyFilterFragment.fifteenDaysFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterLastFifteenDays()
            }
        })

        WeeklyFilterFragment.oneMonthFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterLastOneMonth()
            }
        })
        WeeklyFilterFragment.customDateFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterCustomDate()
            }
        })

        // Sets the title shown by the empty-state view.
        mBinding.tvNoDataFound.setTitle(getString(R.string.logs_no_activity_device_log))
    }

    /**
     * Filter choices arrive through the child fragment's LiveData, so no listeners are attached
     * here.
     */
    override fun setupEventListeners() {
    }

    private fun loadActivityLogData() {
        // Used only by onViewCreated for the first load.
        filterLastSevenDays()
    }

    override fun getLayoutId(): Int = R.layout.fragment_activity_log_v6
}
