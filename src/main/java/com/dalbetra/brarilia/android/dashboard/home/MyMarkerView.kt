package com.dalbetra.brarilia.android.dashboard.home

import android.content.Context
import android.widget.TextView
import com.dalbetra.brarilia.android.dashboard.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * The tooltip of the credit score chart: the date of the touched point ([dates], in the order of
 * the entries) and its score.
 */
class MyMarkerView(
    context: Context,
    layoutResource: Int,
    private val dates: List<String>
) : MarkerView(context, layoutResource) {

    private val tooltip: TextView = findViewById<TextView>(R.id.tv_tooltip)!!

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val date = dates.getOrNull(e.x.toInt()).orEmpty()
        tooltip.text = if (date.isEmpty()) "${e.y.toInt()}" else "$date\n${e.y.toInt()}"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
