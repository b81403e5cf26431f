package com.dalbetra.banksmart.android.core.helper

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The x-axis of the statement chart: [labelCount] labels spread evenly from the first to the last
 * point, each on a whole point index, so every label names a day that the chart has.
 */
class CustomXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val labelCount: Int
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun computeAxisValues(min: Float, max: Float) {
        val count = if (max > min) labelCount else 1
        mAxis.mEntries = FloatArray(count) { i ->
            if (count == 1) min else Math.round(min + (max - min) * i / (count - 1)).toFloat()
        }
        mAxis.mEntryCount = count
    }
}
