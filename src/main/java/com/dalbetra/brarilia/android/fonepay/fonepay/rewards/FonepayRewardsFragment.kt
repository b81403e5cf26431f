/*
 * Shows a reward-point total and a grouped, nested list of reward transactions for a chosen date
 * range. A date range comes either from the default seven days on view creation or from the child
 * filter fragment's events. Every range goes the same way: it is parsed, validated, reformatted
 * into a JSON request and handed to the injected view model by fetchRewardsData, which also
 * remembers it so refresh can resend it. The view model answers through LiveData that sets the
 * points text and rebuilds the list. Validation and parse errors are posted to the same view
 * model's message LiveData and then shown as an error notice.
 */
package com.dalbetra.brarilia.android.fonepay.fonepay.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardGroup
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsTxnHistory
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils.getDateFormat
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils.getFormattedDate
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.DateOnlyFilterDialog
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm
import com.dalbetra.banksmart.android.core.vm.fonepayrewardpoint.RowRewardsListVm
import com.dalbetra.brarilia.android.fonepay.R
import com.dalbetra.brarilia.android.fonepay.databinding.FragmentFonepayRewardsBinding
import com.dalbetra.brarilia.android.fonepay.databinding.RowRewardGroupBinding
import com.dalbetra.brarilia.android.fonepay.databinding.RowRewardsListItemBinding

import org.koin.android.ext.android.inject

import java.text.ParseException
import java.util.Date

import com.google.gson.JsonObject

class FonepayRewardsFragment : BaseFragment<FragmentFonepayRewardsBinding>() {


    private val fonepayRewardsVm: FonepayRewardsVm by inject()
    /**
     * Mirrors the point text; both observers write it, so it holds whichever value arrived last.
     */
    private val rewardPoints: MutableLiveData<String> = MutableLiveData()

    override fun getLayoutId(): Int {
        return R.layout.fragment_fonepay_rewards
    }

    private fun filterCustomDate() {
        val customDateDialog = DateOnlyFilterDialog.getInstance()
        customDateDialog.show(childFragmentManager, DateFilterDialog::class.java.name)
        // Each custom-date tap observes its own dialog, so the observer ends with that dialog.
        customDateDialog.requestParamsMutableLiveData.observe(customDateDialog) { response ->
            val fromDate = response["fromDate"].toString()
            val toDate = response["toDate"].toString()
            validateDateAndFetchRewards(fromDate, toDate, true)
        }
    }

    /**
     * Covers fifteen days back (offset -15) to today (offset 0) in the date-only pattern that
     * validateDateAndFetchRewards parses.
     */
    private fun filterLastFifteenDays() {
        validateDateAndFetchRewards(
            getFormattedDate(
                "yyyy-MM-dd",
                -15
            ), getFormattedDate("yyyy-MM-dd", 0), true
        )
    }

    /**
     * The month is a fixed 30-day offset, not a calendar month.
     */
    private fun filterLastOneMonth() {
        validateDateAndFetchRewards(
            getFormattedDate(
                "yyyy-MM-dd",
                -30
            ), getFormattedDate("yyyy-MM-dd", 0), true
        )
    }

    private fun filterLastSevenDays() {
        validateDateAndFetchRewards(
            getFormattedDate("yyyy-MM-dd", -7),
            getFormattedDate("yyyy-MM-dd", 0), true
        )
    }

    /**
     * Checks run in order, so a reversed range reports the selection error even if it also lies in
     * the future. after() is strict, so from equal to to passes. A date-only value parsed for
     * today is earlier than now and passes, while tomorrow fails.
     */
    private fun validateDate(fromDate: Date, toDate: Date): Boolean {
        if (fromDate.after(toDate)) {
            fonepayRewardsVm.dateValidationMessage.value = getString(R.string.error_date_selection)
            return false
        } else if (fromDate.after(Date()) || toDate.after(Date())) {
            fonepayRewardsVm.dateValidationMessage.value =
                getString(R.string.error_future_date_selection)
            return false
        }
        return true
    }

    /**
     * Every fetch goes through here. Only a range that parses and validates reaches
     * fetchRewardsData. A failed check leaves lastRequest and the list as they were. Only
     * ParseException is caught.
     */
    private fun validateDateAndFetchRewards(fromDate: String, toDate: String, isFilter: Boolean) {
        try {
            val filterFromDate =
                getDateFormat("yyyy-MM-dd").parse(fromDate)!!
            val filterToDate =
                getDateFormat("yyyy-MM-dd").parse(toDate)!!

            if (validateDate(filterFromDate, filterToDate)) {
                val formattedFilterFromDate =
                    getFormattedDate(
                        "yyyy-MM-dd HH:mm:ss",
                        filterFromDate
                    )
                val formattedFilterToDate =
                    getFormattedDate("yyyy-MM-dd HH:mm:ss", filterToDate)

                // dateFilter is false for the initial load and true for any user-chosen filter.
                val requestParams: JsonObject = JsonObject().apply {
                    addProperty("dateFilter", isFilter)
                    addProperty("fromDate", formattedFilterFromDate)
                    addProperty("toDate", formattedFilterToDate)
                }

                fetchRewardsData(requestParams)
            }
        } catch (e: ParseException) {
            Logger.error(e)
            fonepayRewardsVm.dateValidationMessage.value =
                getString(R.string.error_date_parsing)
        }
    }

    /**
     * The binding gets the view model and this fragment as lifecycle owner, so LiveData bound in
     * the layout updates. The view model is also added as an observer of this fragment's
     * lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = fonepayRewardsVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(fonepayRewardsVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so the list is fetched again when the view is recreated. The
        // seven-day default matches the "SEVEN_DAYS" setting given to the filter fragment.
        validateDateAndFetchRewards(
            getFormattedDate("yyyy-MM-dd", -7),
            getFormattedDate("yyyy-MM-dd", 0),
            false
        )
    }

    /**
     * Each call swaps in a new outer adapter, and each group row builds its own inner adapter over
     * that group's rewardTxnHistory.
     */
    protected fun setData(
        rewardGroup: List<FonepayRewardGroup>
    ) {
        mBinding.rvRewardsList.adapter =
            GenericRecyclerAdapter(
                rewardGroup,
                R.layout.row_reward_group
            ) { binding: RowRewardGroupBinding, item: FonepayRewardGroup, _ ->
                Logger.debug("Adapter Set Called")
                binding.vm = RowRewardPointGroupVm(item)
                binding.rvReward.apply {
                    // Runs on every rebind of a group row; the ListItemDecorator is added only
                    // when the row has none yet.
                    setHasFixedSize(true)
                    // A new layout manager is set on every bind, replacing any that the recycled
                    // row held.
                    layoutManager = LinearLayoutManager(requireContext())
                    if (itemDecorationCount == 0) {
                        addItemDecoration(ListItemDecorator(requireContext()))
                    }

                    adapter = GenericRecyclerAdapter(
                        item.rewardTxnHistory,
                        R.layout.row_rewards_list_item
                    ) { binding1: RowRewardsListItemBinding, item1: FonepayRewardsTxnHistory, _ ->
                        Logger.debug("Adapter Set Called")
                        binding1.rVm = RowRewardsListVm(item1)
                    }
                }
            }
    }

    override fun setupObservers() {
        fonepayRewardsVm.fonepayRewardPoints.observe(this) {
            rewardPoints.value = it
            mBinding.tvRewardPoint.text = it
        }

        fonepayRewardsVm.fonepayRewardsGroupData.observe(this) {
            if (it.isSuccess) {
                rewardPoints.value = it.totalPoints
                mBinding.tvRewardPoint.text = it.totalPoints
                setData(it.rewardHistoryGroups)
            }
        }
        // Both the range checks and the parse-error path surface through this one observer.
        fonepayRewardsVm.dateValidationMessage.observe(this) {
            NotificationUtils.showErrorInfo(requireContext(), it)
        }

        fonepayRewardsVm.showProgress.observe(this, showProgressObs)

    }

    override fun setupViews() {
        mBinding.rvRewardsList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }

        val filterFragment =
            WeeklyFilterFragment.getInstance("SEVEN_DAYS")

        // The replace is committed asynchronously, but the filter's LiveData fields exist as soon
        // as getInstance returns, so they can be observed right away.
        childFragmentManager.beginTransaction()
            .replace(mBinding.feFonepayRewardsFilterContainer.id, filterFragment)
            .commit()

        filterFragment.sevenDaysFilter.observe(this) {
            // The content must be exactly true, so false or null content triggers nothing. The
            // same guard is repeated for each filter below.
            if (it != null && it.contentIfNotHandled == true) {
                filterLastSevenDays()
            }
        }

        filterFragment.fifteenDaysFilter.observe(this) {
            if (it != null && it.contentIfNotHandled == true) {
                filterLastFifteenDays()
            }
        }

        filterFragment.oneMonthFilter.observe(this) {
            if (it != null && it.contentIfNotHandled == true) {
                filterLastOneMonth()
            }
        }

        filterFragment.customDateFilter.observe(this) {
            if (it != null && it.contentIfNotHandled == true) {
                filterCustomDate()
            }
        }
    }

    /**
     * Stays null until the first valid range is fetched, and until then refresh does nothing.
     */
    private var lastRequest: JsonObject? = null

    private fun fetchRewardsData(requestParams: JsonObject) {
        lastRequest = requestParams
        fonepayRewardsVm.fetchFonepayRewardData(requestParams)
    }

    /** Fetches the rewards of the period shown again (the container's refresh action). */
    fun refresh() {
        lastRequest?.let { fetchRewardsData(it) }
    }

    override fun setupEventListeners() {
    }

    companion object {
        fun getInstance() = FonepayRewardsFragment()
    }

}
