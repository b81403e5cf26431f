package com.dalbetra.banksmart.android.core.view.analytics

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * The statement chart's x labels: the date label of the point at the axis value. The chart's
 * points are renumbered from 0 when it is filtered to its last days, so the fragment's startIndex
 * is added back to find the label of the point.
 */
class ProcessAnalyticsFormatter(
    private val axisValues: List<Entry>,
    private val fragment: StatementAnalyticsFragment,
    private val labels: List<String>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt() + fragment.startIndex.coerceAtLeast(0)
        return if (index in axisValues.indices) labels.getOrElse(index) { "" } else ""
    }
}
