/*
 * Draws a half-circle pie chart of a loan's principal, interest and, for active loans, remaining
 * amount, taken from a PieChartInfoV2 passed through the fragment arguments. onCreateView parses
 * the three amount strings into floats and keeps the code. setupViews later loads the colour
 * arrays and builds the chart from those stored values, so it relies on running after
 * onCreateView. The code string decides both which slices exist and which colour array they use.
 * The chart view also gets a negative bottom margin sized from the screen height.
 */
package com.dalbetra.brarilia.android.foneloanv2.components

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PieChartInfoV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPiechartV2Binding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import java.util.ArrayList

class SemiPieChartFragmentV2 : BaseFragment<FragmentPiechartV2Binding>() {
    private var pieChartInfo: PieChartInfoV2? = null

    private var principal: Float = 0f
    private var interest: Float = 0f
    private var remaining: Float = 0f
    private var code: String? = null

    /**
     * The initial sizes match the slice counts: three for active loans and two for past loans.
     * setupViews replaces both arrays with resource arrays.
     */
    private var loanDetailsChartColorArray = IntArray(3)
    private var pastLoanDetailsChartColorArray = IntArray(2)

    companion object {
        private const val FONE_CREDIT_CHART_INFORMATION = "foneCreditChartInformation"
        fun getInstance(pieChartInfo: PieChartInfoV2?): SemiPieChartFragmentV2 {
            val instance = SemiPieChartFragmentV2()
            val args = Bundle().apply {
                putParcelable(FONE_CREDIT_CHART_INFORMATION, pieChartInfo)
            }
            instance.arguments = args
            return instance
        }
    }

    override fun setupViews() {
        loanDetailsChartColorArray = resources.getIntArray(R.array.loanDetailsChartColorArray)
        pastLoanDetailsChartColorArray = resources.getIntArray(R.array.pastLoanDetailsChartColorArray)
        setUpPieChartViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without arguments the fields keep their defaults, with every amount at 0 and the code
        // null. Only the principal and interest slices are then built, and neither colour array is
        // applied.
        if (this.arguments != null) {
            pieChartInfo = this.arguments?.getParcelable(FONE_CREDIT_CHART_INFORMATION)
            // A missing or empty value counts as zero.
            principal = pieChartInfo?.principal?.toFloatOrNull() ?: 0f
            interest = pieChartInfo?.interest?.toFloatOrNull() ?: 0f
            remaining = pieChartInfo?.remaining?.toFloatOrNull() ?: 0f
            code = pieChartInfo?.code
        }
        return mBinding.root
    }

    override fun setupEventListeners() {
        //Intentionally not implemented
    }

    override fun setupObservers() {
        //Intentionally not implemented
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_piechart_v2
    }

    private fun setUpPieChartViews() {
        moveAnimateScreen()
        val pieDataSet = PieDataSet(pieChartDataValues(), "")

        // The comparison ignores case and is false for a null code. Any other code leaves the data
        // set's default colours.
        if (code.equals("ACTIVE_LOAN_DETAILS", true))
            pieDataSet.colors = loanDetailsChartColorArray.toList()

        if (code.equals("PAST_LOAN_DETAILS", true))
            pieDataSet.colors = pastLoanDetailsChartColorArray.toList()

        val pieData = PieData(pieDataSet)
        // Slice values and entry labels are not drawn on the chart, so the legend is the only
        // place the slice names appear.
        pieDataSet.setDrawValues(false)
        mBinding.pieChart.let { pieChart ->
            //general config
            pieChart.setUsePercentValues(true)
            pieChart.description.isEnabled = false
            pieChart.setDrawEntryLabels(false)
            pieChart.setDrawHoleEnabled(true)
            pieChart.setHoleColor(Color.WHITE)
            pieChart.setTransparentCircleColor(Color.WHITE)
            pieChart.setTransparentCircleAlpha(110)
            pieChart.holeRadius = 72f
            pieChart.transparentCircleRadius = 61f
            pieChart.setDrawCenterText(true)
            pieChart.isRotationEnabled = false
            pieChart.isHighlightPerTapEnabled = true

            // A 180-degree sweep starting at a rotation of 180 degrees draws the slices from the
            // left side across the top, which gives the half-circle shape.
            pieChart.maxAngle = 180f
            pieChart.rotationAngle = 180f
            pieChart.setCenterTextOffset(0f, -30f)
            // The negative bottom extra offset and the -30 vertical centre-text offset move the
            // drawing area and hole text to suit the half circle.
            pieChart.setExtraOffsets(0f, 0f, 0f, -100f)

            // The data is set before invalidate and the 1400 ms Y animation, so the chart redraws
            // with the new entries and then animates them in.
            pieChart.data = pieData
            pieChart.invalidate()

            pieChart.animateY(1400, Easing.EaseOutQuad)

            val l = pieChart.legend
            l.form = Legend.LegendForm.CIRCLE
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)
            l.xEntrySpace = 16f
            l.yEntrySpace = 0f
            l.xOffset = 10f
            l.yOffset = 10f
            l.textColor = resources.getColor(R.color.foneloan_semi_pie_chart_label_color)
            l.textSize = 12f

        }
    }

    /**
     * The principal and interest entries are always present, and the remaining entry is added only
     * for ACTIVE_LOAN_DETAILS. A past-loan chart therefore has two entries. Labels come from
     * string resources, so this needs the fragment attached.
     */
    private fun pieChartDataValues(): ArrayList<PieEntry> {
        val pieEntries = arrayListOf(
            PieEntry(principal, getString(R.string.foneloan_v2_label_principal)),
            PieEntry(interest, getString(R.string.foneloan_v2_label_interest))
        )
        if (code.equals("ACTIVE_LOAN_DETAILS", true)) {
            pieEntries.add(PieEntry(remaining, getString(R.string.foneloan_v2_label_remaining)))
        }
        return pieEntries
    }

    private fun moveAnimateScreen() {
        // Height comes from the resources' display metrics, and the margin is 65% of it.
        val metrics: DisplayMetrics = resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val marginFactor = 0.65
        // For example, a display 2000 pixels tall gives 0.65 × 2000 = 1300, applied below as a
        // -1300 bottom margin on the chart.
        val marginAmount = (screenHeight * marginFactor).toInt()
        // The cast requires the chart's parent to be a RelativeLayout, because any other layout
        // params type makes it throw ClassCastException.
        val params = mBinding.pieChart.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, -marginAmount)
        mBinding.pieChart.layoutParams = params
    }
}
