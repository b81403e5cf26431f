/*
 * Draws the credit score history as a filled line chart. setupObservers requests the history and,
 * on each emission, styles the chart and builds three lists in step with each other: the score
 * strings, month labels for the x axis, and month-plus-year tooltip texts. Each history item is
 * plotted at x = its index. The x-axis formatter and the marker view look up their text by that
 * same index, so every list must have one element per history item. The padding getters at the end
 * turn fixed dp values into pixels for the viewport offsets.
 */
package com.dalbetra.brarilia.android.dashboard.home.creditscore

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCreditScoreGraphBinding
import com.dalbetra.brarilia.android.dashboard.home.MyMarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.android.ext.android.inject

class CreditScoreGraphFragment: BaseFragment<FragmentCreditScoreGraphBinding>() {

    companion object {
        fun getInstance(): CreditScoreGraphFragment {
            return CreditScoreGraphFragment()
        }

    }

    private val dashboardVm by inject<DashboardVm>()
    /**
     * This is a font resource id and not a loaded typeface; it is resolved with
     * ResourcesCompat.getFont each time it is used.
     */
    private val font = R.font.regular
    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        dashboardVm.getCreditScoreHistory()
        dashboardVm.creditScoreHistoryResponse.observe(viewLifecycleOwner, {

            mBinding.feDaLiChartLayout.description.isEnabled = false
            mBinding.feDaLiChartLayout.axisRight.isEnabled = false
            mBinding.feDaLiChartLayout.legend.isEnabled = false
            mBinding.feDaLiChartLayout.setDoubleTapToZoomEnabled(false)
            mBinding.feDaLiChartLayout.setPinchZoom(false)
            mBinding.feDaLiChartLayout.setScaleEnabled(false)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
            val labels = arrayListOf<String>()
            val xAxisLabel = arrayListOf<String>()
            val tooltipDate = arrayListOf<String>()
            // The history list is force-unwrapped, so a null list throws here, before anything is
            // drawn.
            for (index in 0 until it.creditScoreHistory!!.count()) {
                labels.add(it.creditScoreHistory!![index].score)
                // A date that fails to parse is logged and given an empty label and tooltip, so
                // xAxisLabel and tooltipDate stay in line with the plotted points.
                try {
                    // The date is parsed as yyyy-MM-dd, formatted as "MMM dd, yyyy", and cut to
                    // its first three characters, which is the month abbreviation.
                    xAxisLabel.add(
                        DateUtils.getFormattedDate(
                            "MMM dd, yyyy",
                            dateFormat.parse(it.creditScoreHistory!![index].date)!!
                        ).substring(0, 3)
                    )

                    // Characters 8 to 11 of the "MMM dd, yyyy" text are the four-digit year, as
                    // long as the month is three letters, so the tooltip reads as the month
                    // followed by the year.
                    tooltipDate.add(
                        "${DateUtils.getFormattedDate(
                            "MMM dd, yyyy",
                            dateFormat.parse(it.creditScoreHistory!![index].date)!!
                        ).substring(0, 3)} ${DateUtils.getFormattedDate("MMM dd, yyyy", dateFormat.parse(it.creditScoreHistory!![index].date)!!).substring(8, 12)}"
                    )

                } catch (e: ParseException) {
                    // Only ParseException is caught; any other failure in the try block stops the
                    // whole observer.
                    e.printStackTrace()
                    xAxisLabel.add("")
                    tooltipDate.add("")
                }
            }


            val typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
            mBinding.feDaLiChartLayout.xAxis.position =
                XAxis.XAxisPosition.BOTTOM
            mBinding.feDaLiChartLayout.xAxis.axisLineWidth = 1f
            mBinding.feDaLiChartLayout.xAxis.textColor = CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphGridXColor)
            mBinding.feDaLiChartLayout.xAxis.axisLineColor =
                ContextCompat.getColor(requireContext(), R.color.xaxis_line_color)
            mBinding.feDaLiChartLayout.xAxis.typeface =
                ResourcesCompat.getFont(requireContext(), font)
            mBinding.feDaLiChartLayout.xAxis.setDrawAxisLine(true)
            mBinding.feDaLiChartLayout.xAxis.setDrawLabels(true)
            mBinding.feDaLiChartLayout.xAxis.setDrawGridLines(false)
            // This overwrites the typeface set a few lines above; both are loaded from the same
            // font resource.
            mBinding.feDaLiChartLayout.xAxis.typeface = typeface
            mBinding.feDaLiChartLayout.xAxis.granularity = 1f
            mBinding.feDaLiChartLayout.xAxis.textSize = 12f
            mBinding.feDaLiChartLayout.xAxis.axisLineWidth = 1f
            mBinding.feDaLiChartLayout.xAxis.setLabelCount(xAxisLabel.size)
            mBinding.feDaLiChartLayout.xAxis.axisLineColor = CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphGridXColor)
            // Passing true forces exactly one label per history item, replacing the plain count
            // set two lines earlier.
            mBinding.feDaLiChartLayout.xAxis.setLabelCount(xAxisLabel.size, true)
            mBinding.feDaLiChartLayout.xAxis.valueFormatter =
                object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // The chart can ask for labels at positions outside the data, such as
                        // negative or past-the-end values. Those get an empty string instead of an
                        // index error.
                        return if (value < 0f || value.toInt() > xAxisLabel.size - 1) "" else xAxisLabel[value.toInt()]
                    }
                }

            val rightYAxisList = arrayListOf<Int>()
            rightYAxisList.add(0)
            rightYAxisList.add(200)
            rightYAxisList.add(400)
            rightYAxisList.add(600)
            rightYAxisList.add(800)
            mBinding.feDaLiChartLayout.axisRight.isEnabled = false
            mBinding.feDaLiChartLayout.axisLeft.isEnabled = true
            mBinding.feDaLiChartLayout.axisLeft.setDrawLabels(true)
            mBinding.feDaLiChartLayout.axisLeft.textColor = CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphGridYColor)
            mBinding.feDaLiChartLayout.axisLeft.gridColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
            mBinding.feDaLiChartLayout.axisLeft.typeface =
                ResourcesCompat.getFont(requireContext(), font)
            mBinding.feDaLiChartLayout.axisLeft.setDrawAxisLine(false)
            mBinding.feDaLiChartLayout.axisLeft.setDrawGridLines(false)
            // The left axis shows five labels, and the formatter below prints them as raw floats,
            // for example "600.0".
            mBinding.feDaLiChartLayout.axisLeft.setLabelCount(5)
            mBinding.feDaLiChartLayout.axisLeft.typeface = typeface
            mBinding.feDaLiChartLayout.axisLeft.valueFormatter =
                object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return value.toString()
                    }
                }

            val linedataset = ArrayList<Entry>()
            var i = 0
            for (x_entry in labels.indices) {
                // Each score string is converted with toFloat, which throws NumberFormatException
                // if the text is not numeric.
                linedataset.add(Entry(i.toFloat(), it.creditScoreHistory!![x_entry].score.toFloat()))
                i++
            }
            val line1 = LineDataSet(linedataset, "")
            val dataSets = arrayOf<ILineDataSet>(line1)
            val data = LineData(*dataSets)
            line1.mode = LineDataSet.Mode.CUBIC_BEZIER
            line1.cubicIntensity = 0f
            line1.fillAlpha = 255
            line1.lineWidth = 2f
            line1.setDrawCircles(false)
            line1.color = ResourcesCompat.getColor(resources, R.color.color_FCBA1C, null)
            line1.setCircleHoleColor(CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphCircleHoleColor))
            line1.setCircleColor(CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphCircleColor))
            line1.setDrawValues(false)
            // The fill reaches down to the left axis minimum, so the gradient covers the whole
            // area under the line.
            line1.setFillFormatter { _, _ -> mBinding.feDaLiChartLayout.axisLeft.axisMinimum }
            line1.setDrawFilled(true)
            line1.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradient)
            mBinding.feDaLiChartLayout.data = data
            // The line is animated in along the y axis over 500 ms.
            mBinding.feDaLiChartLayout.animateY(500)
            mBinding.feDaLiChartLayout.isAutoScaleMinMaxEnabled = true
            mBinding.feDaLiChartLayout.data = data
            mBinding.feDaLiChartLayout.notifyDataSetChanged()
            mBinding.feDaLiChartLayout.invalidate()
            mBinding.feDaLiChartLayout.setDrawMarkers(true)
            mBinding.feDaLiChartLayout.setTouchEnabled(true)
            // The offsets come from the dp getters below, so the plot area is padded by the same
            // amount whatever the label widths are.
            mBinding.feDaLiChartLayout.setViewPortOffsets(left, top, right, bottom)
            // The marker gets the tooltip list, whose positions match the x values of the entries.
            val mv = MyMarkerView(requireContext(), R.layout.graph_tool_tip, tooltipDate)
            mBinding.feDaLiChartLayout.marker = mv
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_credit_score_graph
    }

    /**
     * Each getter calls requireContext, so it works only while the fragment is attached. It
     * converts again on every read.
     */
    private val left: Float
        get() = Converter.dpToPx(requireContext(), 32)
            .toFloat()

    private val top: Float
        get() = Converter.dpToPx(requireContext(), 20)
            .toFloat()

    private val right: Float
        get() = Converter.dpToPx(requireContext(), 16)
            .toFloat()

    private val bottom: Float
        get() = Converter.dpToPx(requireContext(), 20)
            .toFloat()
}
