/*
 * Shows four date-range filter options (seven days, fifteen days, one month, custom date) and
 * reports each tap through its own event stream, which the hosting code observes. The factory
 * functions put the selection key and the custom-date label into the fragment arguments.
 * onViewCreated reads them back to decide which option starts checked and what the custom option's
 * text is.
 */
package com.dalbetra.banksmart.android.core.view.filter

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentWeeklyFilterBinding
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent

class WeeklyFilterFragment : BaseFragment<FragmentWeeklyFilterBinding>() {

    /**
     * Every click posts Event(true), so the Boolean carries nothing beyond the fact that the
     * option was tapped.
     */
    val sevenDaysFilter = SingleLiveEvent<Event<Boolean>>()
    val fifteenDaysFilter = SingleLiveEvent<Event<Boolean>>()
    val oneMonthFilter = SingleLiveEvent<Event<Boolean>>()
    val customDateFilter = SingleLiveEvent<Event<Boolean>>()

    companion object {
        const val SEVEN_DAYS = "SEVEN_DAYS"
        const val ONE_MOTH = "ONE_MONTH"
        const val FIFTEEN_DAYS = "FIFTEEN_DAYS"
        const val CUSTOM_DATE = "CUSTOM_DATE"
        // Argument key for the custom-date option's label text, not a selection value like the
        // keys above it.
        const val CUSTOM_DATE_TEXT = "CUSTOM_DATE_TEXT"
        private const val INITIALLY_SELECTION = "INITIALLY_SELECTION"
        // A call written as getInstance() resolves to this overload, because Kotlin prefers the
        // candidate that needs no default values; the fragment then gets no arguments at all.
        fun getInstance() = WeeklyFilterFragment()

        fun getInstance(selected: String? = null): WeeklyFilterFragment {
            val fragment = WeeklyFilterFragment()
            val bundle = Bundle()
            // A null selection still stores the key. containsKey is then true, getString returns
            // null, and the when below falls to SEVEN_DAYS.
            bundle.putString(INITIALLY_SELECTION, selected)
            fragment.arguments = bundle
            return fragment
        }

        // customDate has no default, so callers of this overload must pass it, even as null.
        fun getInstance(selected: String? = null, customDate: String?): WeeklyFilterFragment {
            val fragment = WeeklyFilterFragment()
            val bundle = Bundle()
            bundle.putString(INITIALLY_SELECTION, selected)
            bundle.putString(CUSTOM_DATE_TEXT, customDate)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weekly_filter
    }

    override fun setupViews() {
        // Seven days is checked here regardless of arguments.
        mBinding.coFilterSevenDays.isChecked = true
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.coFilterSevenDays.setOnClickListener {
            sevenDaysFilter.value = Event(true)
        }
        mBinding.coFilterFifteenDays.setOnClickListener {
            fifteenDaysFilter.value = Event(true)
        }
        mBinding.coFilterOneMonth.setOnClickListener {
            oneMonthFilter.value = Event(true)
        }
        mBinding.coFilterCustomDate.setOnClickListener {
            customDateFilter.value = Event(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, this block is skipped and only setupViews decides the
        // checked state.
        if (arguments != null && requireArguments().containsKey(INITIALLY_SELECTION)) {
            // "EMPTY" clears every option; anything unknown falls back to seven days
            if (requireArguments().getString(INITIALLY_SELECTION) == "EMPTY") {
                mBinding.coFilterFifteenDays.isChecked = false
                mBinding.coFilterOneMonth.isChecked = false
                mBinding.coFilterCustomDate.isChecked = false
                mBinding.coFilterSevenDays.isChecked = false
            } else {
                when (requireArguments().getString(INITIALLY_SELECTION) ?: SEVEN_DAYS) {
                    FIFTEEN_DAYS -> mBinding.coFilterFifteenDays.isChecked = true
                    ONE_MOTH -> mBinding.coFilterOneMonth.isChecked = true
                    SEVEN_DAYS -> mBinding.coFilterSevenDays.isChecked = true
                    CUSTOM_DATE -> mBinding.coFilterCustomDate.isChecked = true
                    else -> mBinding.coFilterSevenDays.isChecked = true
                }
            }
        }
        // A null or empty custom-date text leaves the option's label as the layout defines it.
        if (arguments != null && requireArguments().containsKey(CUSTOM_DATE_TEXT)
            && !requireArguments().getString(CUSTOM_DATE_TEXT)
                .isNullOrEmpty()
        ) {
            mBinding.coFilterCustomDate.text =
                requireArguments().getString(CUSTOM_DATE_TEXT).toString()
        }
    }
}
