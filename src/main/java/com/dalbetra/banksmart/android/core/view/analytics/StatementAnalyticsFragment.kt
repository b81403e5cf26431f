/*
 * Draws a line chart of daily transaction amounts for one account, fed by the LiveData lists of
 * AnalyticsVm. onCreate reads the arguments and starts either the account fetch or the dashboard
 * fetch. setupObservers sends the matching list to processAnalytics, which configures and fills
 * the chart once and keeps a copy of the full series in lineDataSet. The 7, 15 and 30 filter chips
 * rebuild the shown series from that copy. Balance visibility from HideShowBalanceVm and
 * AnalyticsVm shows or hides the y-axis labels, and refreshAccount switches the fragment to
 * account mode and reloads the chart.
 */
package com.dalbetra.banksmart.android.core.view.analytics

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentStatementAnalyticsBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.TransactionAxisInfo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.CustomXAxisRenderer
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.chart.NepaliChartMarker
import com.dalbetra.banksmart.android.core.vm.analytics.AnalyticsVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.util.ArrayList

open class StatementAnalyticsFragment : BaseFragment<FragmentStatementAnalyticsBinding>(),
    AccountAnalyticsInterface {


    /**
     * Public because it is also bound to the layout as its vm variable in onCreateView.
     */
    val analyticsVm by inject<AnalyticsVm>()
    private val chartMarker by inject<NepaliChartMarker>()
    private var accountNumber: String? = null
    /**
     * Chooses between the account and dashboard data sources; it comes from the arguments and is
     * forced to true by refreshAccount.
     */
    private var isFromAccounts = false

    /**
     * Full-series copy made in processAnalytics; it stays null until the first list is drawn, so
     * filtering before then does nothing.
     */
    private var lineDataSet: LineDataSet? = null
    val hideShowBalanceVm by inject<HideShowBalanceVm>()

    /**
     * Position in the full series where the current filter window begins; it is negative when the
     * series is shorter than the chosen count.
     */
    var startIndex: Int = 0

    companion object {
        fun getInstance(): StatementAnalyticsFragment =
            StatementAnalyticsFragment()

    }

    /**
     * Filter statement chart
     *
     * @param count contains filter item count
     */
    private fun filterStatement(count: Int) {
        // Nothing has been charted yet, so there is no full series to filter.
        val set = lineDataSet ?: return

        val originalValues = set.values
        val analyticsData = mBinding.analyticsView.data
        // The shown set is emptied and refilled, so the source of the entries must be the separate
        // lineDataSet and not this set.
        val filterDataSet = analyticsData.getDataSetByIndex(0) as LineDataSet
        filterDataSet.clear()
        // With 40 daily points and count 7, startIndex is 33 and entries 33 to 39 are copied; with
        // 5 points and count 7 it is -2 and the else branch runs.
        startIndex = originalValues.size - count
        var i = 0
        if (startIndex > 0) {
            for (index in startIndex until originalValues.size) {
                // x values are re-based to 0, 1, 2 and so on, so the window starts at the left
                // edge because the x axis minimum is 0.
                filterDataSet.addEntry(Entry(i.toFloat(), originalValues[index].y))
                i++
            }
        } else {
            // The count covers the whole series (startIndex 0 or below), so every original entry
            // is added back with its own x value.
            originalValues.forEach { filterDataSet.addEntry(it) }
        }
        mBinding.analyticsView.notifyDataSetChanged()
        filterDataSet.calcMinMax()
        mBinding.analyticsView.invalidate()

    }

    /**
     * Only the left axis labels are hidden, so amounts are not readable while the line itself
     * stays drawn.
     */
    private fun hideChartLabels() {
        mBinding.analyticsView.axisLeft.setDrawLabels(false)
        mBinding.analyticsView.notifyDataSetChanged()
        mBinding.analyticsView.invalidate()
    }

    private fun showChartLabels() {
        mBinding.analyticsView.axisLeft.setDrawLabels(true)
        mBinding.analyticsView.notifyDataSetChanged()
        mBinding.analyticsView.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No fetch starts unless an account number was passed; without the isFromAccounts flag the
        // dashboard fetch is used, and that path skips a null number.
        if (arguments != null && requireArguments().containsKey("accountNumber")) {
            accountNumber = requireArguments().getString("accountNumber")

            if (requireArguments().containsKey("isFromAccounts")) {
                isFromAccounts = requireArguments().getBoolean("isFromAccounts")
            }

            if (isFromAccounts) {
                analyticsVm.getAccountAnalyticsData(accountNumber)
            } else {
                accountNumber?.let { analyticsVm.fetchDashboardAnalyticsData(it) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_statement_analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = analyticsVm
        mBinding.lifecycleOwner = this
        // Both view models are registered on the fragment lifecycle so they receive its lifecycle
        // events.
        lifecycle.addObserver(analyticsVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Builds and configures the chart from a day-by-day list. It returns early once the chart
     * holds data, so later emissions are ignored until the chart is cleared, as refreshAccount
     * does. The no-data layout is hidden even on that early return.
     */
    protected open fun processAnalytics(listDailyTransactions: List<TransactionAxisInfo>) {
        mBinding.llNoDataFound.isVisible = false
        if (mBinding.analyticsView.data != null) {
            return
        }
        val labels =  ArrayList<String>()
        val axisValues = ArrayList<Entry>()
        var i = 0
        var limitValue = 0.0f
        for (axisInfo in listDailyTransactions) {
            // A day string that fails to parse gets no label and only a printed stack trace, but
            // its point is still added below.
            try {
                labels.add(
                    DateUtils.getFormattedDate(
                        "MMM dd",
                        DateUtils.getDateFormat("yyyy-MM-dd").parse(axisInfo.day)!!
                    )
                )
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // i is raised before the entry is made, so entries get x = i - 1: three days give x
            // values 0, 1 and 2.
            i += 1
            val axisValue = axisInfo.yaxis.toFloat()
            // limitValue keeps the largest y seen, starting from 0; it later becomes the y axis
            // maximum, so an all-negative list gives a maximum of 0.
            if (axisValue > limitValue) {
                limitValue = axisValue
            }
            axisValues.add(Entry((i - 1).toFloat(), axisValue))
        }

        val set1 = LineDataSet(axisValues, getString(R.string.analytics_deposit))
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set1.lineWidth = 2.0f
        set1.setDrawCircles(false)
        set1.circleRadius = 3.0f
        set1.circleHoleColor = CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphCircleHoleColor)
        set1.setCircleColor(CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphCircleColor))
        set1.setDrawValues(false)
        set1.isHighlightEnabled = true
        set1.setHighLightColor(CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphHighLightColor))
        set1.setDrawFilled(true)
        // The area under the line is filled down to the left axis minimum, which is set to 0
        // further down.
        set1.fillFormatter =
            IFillFormatter { dataSet, dataProvider -> mBinding.analyticsView.axisLeft.axisMinimum }
        set1.fillAlpha = 255
        set1.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradient)
        // The copy is taken before the set goes into the chart, so filterStatement can always
        // rebuild from the complete series.
        lineDataSet = set1.copy() as LineDataSet

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val lineData = LineData(dataSets)

        // Vertical gradient over 60 pixels on the render paint, mirrored so it repeats down the
        // chart.
        mBinding.analyticsView.renderer.paintRender.shader = LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            60.0f,
            CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphPaintShaderOne),
            CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphPaintShaderTwo),
            Shader.TileMode.MIRROR
        )

        mBinding.analyticsView.animateX(800)
        //remove description label
        mBinding.analyticsView.description.isEnabled = false
        //remove axis right lines
        mBinding.analyticsView.axisRight.isEnabled = false
        //remove legend label
        mBinding.analyticsView.legend.isEnabled = false
        mBinding.analyticsView.marker = this.chartMarker

        //disable zoom
        mBinding.analyticsView.isDoubleTapToZoomEnabled = false
        mBinding.analyticsView.setPinchZoom(false)
        mBinding.analyticsView.setScaleEnabled(false)


        // Shared label count for the x axis, the y axis and the custom x axis renderer.
        val interval = 5

        //x axis settings
        val tfRegularX = ResourcesCompat.getFont(requireContext(), R.font.regular)
        val xAxis = mBinding.analyticsView.xAxis
        xAxis.textColor = CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphGridXColor)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0.0f
        xAxis.granularity = 1.0f
        xAxis.gridColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        xAxis.gridLineWidth = 1.0f
        xAxis.textSize = 8f
        xAxis.typeface = tfRegularX
        xAxis.axisLineWidth = 1.0f
        xAxis.axisLineColor = CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphGridXColor)
        // The formatter receives the entries, this fragment and the parsed day labels.
        xAxis.valueFormatter = ProcessAnalyticsFormatter(axisValues,this,labels)
        // Passing true forces exactly five evenly spaced x labels, whatever the number of days.
        xAxis.setLabelCount(interval, true)

        //y axis settings
        val yAxis = mBinding.analyticsView.axisLeft
        yAxis.textColor = CommonUtils.getColorFromAttribute(requireContext(), R.attr.graphGridYColor)
        yAxis.gridColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        yAxis.gridLineWidth = 1.0f
        yAxis.typeface = tfRegularX
        yAxis.textSize = 8f
        // The y range is fixed from 0 to the largest value; for a largest day of 12000 the axis
        // spans 0 to 12000.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = limitValue
        yAxis.setLabelCount(interval)
        val lvf = LargeValueFormatterExt()
        lvf.setSuffix(arrayOf("", "K", "L", "C", "A"))
        yAxis.valueFormatter = lvf
        yAxis.minWidth = 20.0f
        yAxis.isEnabled = true

        mBinding.analyticsView.xAxis.setDrawGridLines(true)
        mBinding.analyticsView.axisLeft.setDrawAxisLine(true)

        mBinding.analyticsView.setXAxisRenderer(
            CustomXAxisRenderer(
                mBinding.analyticsView.viewPortHandler,
                mBinding.analyticsView.xAxis,
                mBinding.analyticsView.getTransformer(YAxis.AxisDependency.LEFT),
                labelCount = interval
            )
        )
        mBinding.analyticsView.isAutoScaleMinMaxEnabled = true

        //set data into graph-view
        mBinding.analyticsView.data = lineData
        mBinding.analyticsView.notifyDataSetChanged()
        mBinding.analyticsView.invalidate()
        mBinding.analyticsView.setDrawMarkers(true)
        mBinding.analyticsView.setTouchEnabled(true)


    }

    /**
     * Switches to account mode. The account observer is added only when the fragment was in
     * dashboard mode, so it is not registered twice, and the dashboard observer stays in place.
     * Clearing the chart removes its data so processAnalytics will draw the next list, setupViews
     * restores the loading text, and then the account data is fetched.
     */
    override fun refreshAccount(accountNumber: String) {
        if (!this.isFromAccounts) {
            analyticsVm.accountAnalyticsDataList.observe(viewLifecycleOwner) {
                processAnalytics(it)
            }
        }
        this.isFromAccounts = true
        this.accountNumber = accountNumber
        mBinding.analyticsView.clear()
        setupViews()
        analyticsVm.getAccountAnalyticsData(accountNumber)
    }

    override fun setupEventListeners() {
        // Each chip keeps only the latest 7, 15 or 30 points of the loaded series.
        mBinding.crFgStmtAltsFilter7.setOnClickListener {
            filterStatement(7)
        }

        mBinding.crFgStmtAltsFilter15.setOnClickListener {
            filterStatement(15)
        }

        mBinding.crFgStmtAltsFilter30.setOnClickListener {
            filterStatement(30)
        }
    }

    /**
     * The data source is chosen once from isFromAccounts as it is at this call. Only the dashboard
     * path catches and logs exceptions thrown while drawing.
     */
    override fun setupObservers() {
        analyticsVm.failure.observe(viewLifecycleOwner, failureObs)
        analyticsVm.error.observe(viewLifecycleOwner, errorObs)
        if (isFromAccounts) {
            analyticsVm.accountAnalyticsDataList.observe(viewLifecycleOwner) {
                processAnalytics(it)
            }
        } else {
            analyticsVm.dashboardAnalyticsDataList.observe(viewLifecycleOwner) {
                try {
                    processAnalytics(it)
                } catch (e: Exception) {
                    Logger.error("Throws exception $e")
                }
            }
        }
        // Only true is handled: the loading text is blanked and the no-data layout shown;
        // processAnalytics hides it again when a list arrives.
        this.analyticsVm.chartDataNotAvailable.observe(viewLifecycleOwner) {
            if (it) {
                try {
                    mBinding.analyticsView.setNoDataText("")
                    mBinding.analyticsView.notifyDataSetChanged()
                    mBinding.analyticsView.invalidate()
                    mBinding.llNoDataFound.isVisible = true
                } catch (e: Exception) {
                    Logger.error("Throws exception $e")
                }
            }
        }
        // Both this observer and showChartLabels below toggle the same axis labels, so the latest
        // emission of either decides.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) {
            if (it) {
                analyticsVm.showBalance()
                showChartLabels()
            } else {
                analyticsVm.hideBalance()
                hideChartLabels()
            }
        }
        analyticsVm.showChartLabels.observe(viewLifecycleOwner) {
            if (it) {
                showChartLabels()
            } else {
                hideChartLabels()
            }

        }
    }

    /**
     * Shows loading text while the chart has no data, and hides the filter chips when the
     * configuration disables trend chart filtering.
     */
    override fun setupViews() {
        mBinding.analyticsView.setNoDataText(getString(R.string.action_loading))
        mBinding.analyticsView.setNoDataTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_color_primary
            )
        )
        mBinding.analyticsView.setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular))
        mBinding.analyticsView.notifyDataSetChanged()
        mBinding.analyticsView.invalidate()
        mBinding.trendChartFilterChip.isVisible = !ApplicationConfiguration.disableFilterInTrendChart
    }
}
