/*
 * Formats the touched chart point's y value as an amount with currency code and shows it in a
 * tooltip above the point. ASCII digits are turned into Devanagari digits while Nepali is the
 * active language.
 */
package com.dalbetra.banksmart.android.core.view.chart

import android.content.Context
import android.widget.TextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.localization.LocalizationUc
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * The tooltip of the statement chart: the amount of the touched point, in Nepali digits while the
 * app is in Nepali.
 */
open class NepaliChartMarker(
    context: Context,
    private val localizationUc: LocalizationUc
) : MarkerView(context, R.layout.graph_tool_tip) {

    private val tooltip: TextView = findViewById<TextView>(R.id.tv_tooltip)!!

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val amount = AmountFormatUtil.formatAmountWithCurrencyCode(e.y.toDouble())
        tooltip.text = if (localizationUc.isNepaliLanguage()) {
            // Each digit maps by its offset from U+0966, the Devanagari zero, so '5' becomes
            // U+096B; separators and letters stay as they are.
            amount.map { if (it in '0'..'9') '\u0966' + (it - '0') else it }.joinToString("")
        } else amount
        // The text is set before super, so the marker is measured with its new content.
        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left by half its width and up by its full height, centring it above the
     * touched point.
     */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
