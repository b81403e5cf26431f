/*
 * Shows an income-versus-expense bar chart, either for one account or for the dashboard, using
 * data fetched through AnalyticsVm. onCreate reads the fragment arguments and starts the matching
 * fetch. setupObservers then listens to the matching LiveData, and each emission is stored in
 * analyticsDataInformation and passed through processAnalyticsData to setData, which builds the
 * chart. HideShowBalanceVm's balance visibility drives showChartLabels, which decides whether axis
 * labels and amount texts are drawn or masked with placeholders. setData reads that flag only
 * while it builds the chart, so the flag's value when the first data arrives fixes the initial
 * masking.
 */
package com.dalbetra.banksmart.android.core.view.analytics

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentBarChartBinding
import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData
import com.dalbetra.banksmart.android.core.extensions.colorFromTheme
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.analytics.AnalyticsVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import org.koin.android.ext.android.inject

class BarChartAnalyticsFragment : BaseFragment<FragmentBarChartBinding>() {

    /**
     * Read from the "accountNumber" argument and stays null when the argument is absent. On the
     * dashboard path a null value means no fetch is started.
     */
    private var accountNumber: String? = null
    /**
     * Chooses both which fetch onCreate starts and which LiveData setupObservers observes. It is
     * set in onCreate, so it is already known when the observers are registered.
     */
    private var isFromAccounts = false
    /**
     * Mirrors the latest showBalance emission. It defaults to false, so labels and amounts stay
     * masked until a true value arrives.
     */
    private var showChartLabels = false

    private val analyticsVm: AnalyticsVm by inject()
    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    private val regularFont: Int = R.font.regular

    /**
     * Holds the last emitted data, so showChartLabels() can restore the real amounts after they
     * were masked. It is an empty AnalyticsData() until the first emission.
     */
    private var analyticsDataInformation = AnalyticsData()

    /**
     * Viewport offsets in pixels. They are reapplied by setData, hideChartLabels and
     * showChartLabels, so toggling labels never changes the plot area.
     */
    private val left = 100f
    private val top = 60f
    private val right = 0f
    private val bottom = 50f

    override fun getLayoutId(): Int = R.layout.fragment_bar_chart

    /**
     * Each argument is guarded by containsKey, so a missing key keeps the field default. The
     * account path fetches even with a null accountNumber, while the dashboard path fetches only
     * with a non-null one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey("accountNumber"))
            accountNumber = requireArguments().getString("accountNumber")
        if (arguments != null && requireArguments().containsKey("isFromAccounts"))
            isFromAccounts = requireArguments().getBoolean("isFromAccounts")

        if (isFromAccounts) {
            analyticsVm.getAccountAnalyticsData(accountNumber)
        } else {
            accountNumber?.let { analyticsVm.fetchDashboardAnalyticsData(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        if (arguments != null && requireArguments().containsKey("accountNumber"))
            accountNumber = requireArguments().getString("accountNumber")

        // Binds the view model to the layout and registers both view models as observers of the
        // fragment lifecycle, not the view lifecycle.
        mBinding.vm = analyticsVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(analyticsVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupObservers() {

        // Every observer here uses viewLifecycleOwner, so the callbacks stop when the view is
        // destroyed, even though the fragment lives on.
        if (isFromAccounts) {
            analyticsVm.analyticsData.observe(viewLifecycleOwner) {
                analyticsDataInformation = it
                processAnalyticsData(it)
            }

        } else {
            analyticsVm.dashboardAnalyticsData.observe(viewLifecycleOwner) {
                analyticsDataInformation = it
                processAnalyticsData(it)
            }
        }

        // Keeps the flag, the view model and the chart in step. The flag affects the next full
        // build in setData, while the two helper calls update the chart that is already on screen.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) {
            if (it) {
                showChartLabels = it
                analyticsVm.showBalance()
                showChartLabels()
            } else {
                showChartLabels = it
                analyticsVm.hideBalance()
                hideChartLabels()
            }
        }

        // A second source of label visibility. It redraws the chart but leaves the showChartLabels
        // flag unchanged.
        analyticsVm.showChartLabels.observe(viewLifecycleOwner) {
            if (it)
                showChartLabels()
            else
                hideChartLabels()

        }

        // Only a true value acts. It clears the loading text and shows the empty group, and
        // processAnalyticsData hides that group again when data arrives.
        analyticsVm.chartDataNotAvailable.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.fgBrCtChartLayout.setNoDataText("")
                mBinding.fgBrCtChartLayout.notifyDataSetChanged()
                mBinding.fgBrCtChartLayout.invalidate()
                val con = mBinding.fgBrCtEmptyGroup
                con.visibility = View.VISIBLE
            }
        }

    }

    override fun setupEventListeners() {
    }

    /**
     * Tints the legend dots from theme attributes and shows a loading message in the regular font
     * while the chart has no data.
     */
    override fun setupViews() {
        ViewUtils.setTextViewDrawableStart(
            mBinding.fgBrCtIncomeLabel,
            R.drawable.cr_bg_round_primary,
            14,
            14,
            ctx.colorFromTheme(R.attr.acAnBcIncomeColor)
        )
        ViewUtils.setTextViewDrawableStart(
            mBinding.fgBrCtExpenseLabel,
            R.drawable.cr_bg_round_primary,
            14,
            14,
            ctx.colorFromTheme(R.attr.acAnBcExpenseColor)
        )

        mBinding.fgBrCtChartLayout.setNoDataText(getString(R.string.action_loading))
        mBinding.fgBrCtChartLayout.setNoDataTextColor(
            (ContextCompat.getColor(
                requireContext(),
                R.color.text_color_primary
            ))
        )
        mBinding.fgBrCtChartLayout.setNoDataTextTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.regular
            )
        )

        mBinding.fgBrCtChartLayout.notifyDataSetChanged()
        mBinding.fgBrCtChartLayout.invalidate()
    }

    /**
     * Hides the empty group and reveals the chart before building it, which undoes any earlier
     * no-data state.
     */
    private fun processAnalyticsData(analyticsData: AnalyticsData) {
        val con = mBinding.fgBrCtEmptyGroup
        con.visibility = View.GONE
        val chartGroup = mBinding.fgBrCtChartLayout
        chartGroup.visibility = View.VISIBLE

        setData(analyticsData)
    }

    private fun setData(analyticsData: AnalyticsData) {

        // The whole chart is configured only while it has no data, which means on the first
        // emission only. Later emissions leave the bars as first built, although showChartLabels()
        // can still refresh the amount texts from analyticsDataInformation.
        if (mBinding.fgBrCtChartLayout.data == null) {

            mBinding.fgBrCtChartLayout.setDrawBarShadow(false)
            mBinding.fgBrCtChartLayout.setDrawValueAboveBar(true)

            mBinding.fgBrCtChartLayout.description.isEnabled = false

            mBinding.fgBrCtChartLayout.setMaxVisibleValueCount(60)
            mBinding.fgBrCtChartLayout.setPinchZoom(false)

            mBinding.fgBrCtChartLayout.setScaleEnabled(false)
            mBinding.fgBrCtChartLayout.setDoubleTapToZoomEnabled(false)

            mBinding.fgBrCtChartLayout.setTouchEnabled(false)
            mBinding.fgBrCtChartLayout.setDrawGridBackground(false)

            // The index order must match the bar x positions: index 0 is the income bar at x=0,
            // and index 1 is the expense bar at x=10.
            val xValues: MutableList<String> = mutableListOf()

            xValues.apply {
                add(getString(R.string.income))
                add(getString(R.string.expense))
            }

            val xAxis = mBinding.fgBrCtChartLayout.xAxis

            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineWidth = 1f
            xAxis.textColor = com.dalbetra.banksmart.android.core.utils.CommonUtils.getColorFromAttribute(requireContext(), com.dalbetra.banksmart.android.core.R.attr.graphGridXColor)

            xAxis.axisLineColor =
                (ContextCompat.getColor(requireContext(), R.color.xaxis_line_color))
            xAxis.typeface = ResourcesCompat.getFont(requireContext(), regularFont)
            xAxis.setDrawAxisLine(true)
            // The x-axis labels and amount texts follow the flag at build time. When hidden, the
            // amounts show the "XXX" placeholders instead of the real values.
            if (showChartLabels) {
                xAxis.setDrawLabels(true)
                mBinding.fgBrCtIncomeValue.setAmount(amount = analyticsData.income)
                mBinding.fgBrCtExpenseValue.setAmount(amount = analyticsData.expense)
            } else {
                xAxis.setDrawLabels(false)
                mBinding.fgBrCtIncomeValue.setAmount(prefix = "XXX", amount = "XXX.XX")
                mBinding.fgBrCtExpenseValue.setAmount(prefix = "XXX", amount = "XXX.XX")
            }

            xAxis.setDrawGridLines(false)
            xAxis.labelCount = 2
            // The axis value is divided by the 10-unit bar spacing, truncated to an Int and used as
            // an index into xValues. 0 maps to income, 10 maps to expense, and any position past
            // the expense range gets an empty label instead of an out-of-range error.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String =
                    xValues.getOrElse((value / 10f).toInt()) { "" }
            }
            // Granularity is applied together with the formatter's truncation. For example, 5
            // gives 0.5, which becomes index 0 (income); 15 gives index 1 (expense); and 20 gives
            // index 2, which prints an empty label.
            xAxis.granularity = 0.50f
            xAxis.isGranularityEnabled = true

            val yAxisLeft = mBinding.fgBrCtChartLayout.axisLeft
            yAxisLeft.setEnabled(true)
            if (showChartLabels) {
                yAxisLeft.setDrawLabels(true)
            } else {
                yAxisLeft.setDrawLabels(false)
            }
            yAxisLeft.textColor = CommonUtils.getColorFromAttribute(requireContext(), com.dalbetra.banksmart.android.core.R.attr.graphGridYColor)
            yAxisLeft.axisLineColor =
                (ContextCompat.getColor(requireContext(), R.color.left_yaxis_line_color))
            yAxisLeft.gridColor = ContextCompat.getColor(requireContext(), R.color.left_yaxis_grid_color)
            yAxisLeft.typeface = ResourcesCompat.getFont(requireContext(), regularFont)
            yAxisLeft.setDrawAxisLine(false)
            yAxisLeft.setDrawGridLines(true)
            // The suffix strings are handed to LargeValueFormatterExt in this order, with index 0
            // empty. How a suffix is picked for a value is decided by that class. The right axis
            // later gets a fresh instance without setSuffix.
            val yAxisLeftLargeValueFormatterExt = LargeValueFormatterExt()
            val yVals: MutableList<String> = mutableListOf()
            yVals.apply {
                add("")
                add("K")
                add("L")
                add("C")
                add("A")
            }
            yAxisLeftLargeValueFormatterExt.setSuffix(
                yVals.toTypedArray(),
            )
            yAxisLeft.valueFormatter = yAxisLeftLargeValueFormatterExt
            // Fixing the minimum at 0 makes both bars rise from a zero baseline, whatever values
            // the axis would otherwise compute.
            yAxisLeft.axisMinimum = 0f

            val yAxisRight = mBinding.fgBrCtChartLayout.axisRight

            yAxisRight.typeface = ResourcesCompat.getFont(requireContext(), regularFont)
            yAxisRight.axisLineColor =
                (ContextCompat.getColor(requireContext(), R.color.right_yaxis_line_color))
            yAxisRight.setDrawAxisLine(true)
            yAxisRight.setDrawGridLines(false)
            yAxisRight.textColor = (ContextCompat.getColor(requireContext(), R.color.right_yaxis_text_color))

            yAxisRight.axisMinimum = 0f

            yAxisRight.valueFormatter = LargeValueFormatterExt()
            // With setFitBars, the x range is padded by half a bar width on each side. With
            // barWidth 5 and bars at 0 and 10, that gives -2.5 to 12.5, so neither bar is clipped.
            mBinding.fgBrCtChartLayout.setFitBars(true)
            mBinding.fgBrCtChartLayout.animateY(1000)

            val legend = mBinding.fgBrCtChartLayout.legend
            legend.apply {
                isEnabled = false
                isWordWrapEnabled = false
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                orientation = Legend.LegendOrientation.HORIZONTAL
                setDrawInside(false)
                xEntrySpace = 20f
                formSize = 8f
                xEntrySpace = 4f
            }

            mBinding.fgBrCtChartLayout.isClickable = false
            mBinding.fgBrCtChartLayout.isFocusable = false
            mBinding.fgBrCtChartLayout.setViewPortOffsets(left, top, right, bottom)
            // The income and expense strings are converted with toFloat. An empty or non-numeric
            // string throws NumberFormatException here.
            val yVal = BarEntry(0f, analyticsData.income.toFloat())

            // Each bar is its own data set with its own label and theme color, which is why both
            // sets hold a single entry.
            val incomeSet = BarDataSet(incomeEntries(yVal), getString(R.string.cr_incomes))
            incomeSet.apply {
                setDrawIcons(true)
                setDrawValues(false)
                incomeSet.color = (ctx.colorFromTheme(R.attr.acAnBcIncomeColor))
            }
            val yVal2 = BarEntry(10f, analyticsData.expense.toFloat())
            val expenseSet = BarDataSet(expenseEntries(yVal2), getString(R.string.cr_expenses))
            expenseSet.apply {
                setDrawIcons(true)
                setDrawValues(false)
                expenseSet.color = (ctx.colorFromTheme(R.attr.acAnBcExpenseColor))
            }

            val dataSets = mutableListOf<IBarDataSet>()
            dataSets.apply {
                add(incomeSet)
                add(expenseSet)
            }

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setValueTypeface(ResourcesCompat.getFont(requireContext(), regularFont))
            // Bar width is in x-axis units: 5 against the 10-unit spacing leaves a 5-unit gap
            // between the two bars.
            data.barWidth = 5f
            mBinding.fgBrCtChartLayout.data = data

            mBinding.fgBrCtChartLayout.notifyDataSetChanged()
            mBinding.fgBrCtChartLayout.invalidate()
        }
    }

    /**
     * The work is posted to the main looper, so it runs after the current message and is safe to
     * call from any observer. Only the left-axis labels are hidden; the x-axis labels keep their
     * current state.
     */
    private fun hideChartLabels() {
        Handler(Looper.getMainLooper()).post {
            mBinding.fgBrCtChartLayout.axisLeft.setDrawLabels(false)
            mBinding.fgBrCtChartLayout.setViewPortOffsets(left, top, right, bottom)

            mBinding.fgBrCtChartLayout.notifyDataSetChanged()
            mBinding.fgBrCtChartLayout.invalidate()

            mBinding.fgBrCtIncomeValue.setAmount(prefix = "XXX", amount = "XXX.XX")
            mBinding.fgBrCtExpenseValue.setAmount(prefix = "XXX", amount = "XXX.XX")
        }
    }

    /**
     * Shows both the left-axis and x-axis labels. The amounts are restored only when both the
     * stored income and expense are non-empty, so before the first data arrives the placeholders
     * remain.
     */
    private fun showChartLabels() {
        Handler(Looper.getMainLooper()).post {
            mBinding.fgBrCtChartLayout.axisLeft.setDrawLabels(true)
            mBinding.fgBrCtChartLayout.xAxis.setDrawLabels(true)
            mBinding.fgBrCtChartLayout.setViewPortOffsets(left, top, right, bottom)

            mBinding.fgBrCtChartLayout.notifyDataSetChanged()
            mBinding.fgBrCtChartLayout.invalidate()
            if(analyticsDataInformation.expense.isNotEmpty() && analyticsDataInformation.income.isNotEmpty()) {
                mBinding.fgBrCtIncomeValue.setAmount(amount = analyticsDataInformation.income)
                mBinding.fgBrCtExpenseValue.setAmount(amount = analyticsDataInformation.expense)
            }
        }
    }

    /**
     * Wraps the single entry in a mutable list, as the BarDataSet constructor expects.
     */
    private fun incomeEntries(yVal: BarEntry): MutableList<BarEntry> {
        return mutableListOf<BarEntry>().apply {
            add(yVal)
        }
    }

    private fun expenseEntries(yVal2: BarEntry): MutableList<BarEntry> {
        return mutableListOf<BarEntry>().apply {
            add(yVal2)
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments, so accountNumber is null and isFromAccounts is
         * false unless the caller sets arguments. With neither, onCreate starts no fetch.
         */
        fun getInstance(): BarChartAnalyticsFragment {
            return BarChartAnalyticsFragment()
        }
    }
}
