/*
 * Shows a bottom sheet with the user's transaction limits for one menu code. setupViews registers
 * observers on the injected TxnLimitVm and then asks it for the data for that code. The result
 * fills the min and max amounts and three progress bars: today's count, today's amount and this
 * month's amount. Each bar holds the limit minus what has been used, and setProgressColorCode
 * picks a success, warning or error colour from how full the bar is. A loading flag toggles the
 * spinner and content, and a failure shows an error dialog and closes the sheet.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.view.LayoutInflater
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.LayoutTranscationLimitBottomSheetBinding
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.txnlimit.TxnLimitVm
import com.google.android.material.progressindicator.LinearProgressIndicator
import org.koin.android.ext.android.inject

class TransactionLimitBottomSheet(
    private val title: String,
    private val menuCode: String
) :
    BaseBottomSheet() {
    /**
     * Holds the view binding between getLayoutView and onDestroy; reading binding outside that
     * window throws through the !!.
     */
    private var _binding: LayoutTranscationLimitBottomSheetBinding? = null
    private val binding get() = _binding!!
    private val txnLimitVm: TxnLimitVm by inject()

    override fun getLayoutView(): View {
        _binding =
            LayoutTranscationLimitBottomSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Observers are attached before the fetch starts so the loading and result values it produces
     * reach the views.
     */
    override fun setupViews() {
        setupObservers()
        txnLimitVm.getTxnLimitData(menuCode)
    }

    private fun setProgressColorCode(progressIndicator: LinearProgressIndicator) {
        // Integer share of the bar filled, with a zero max mapped to 0; e.g. progress 7 of max 10
        // gives 70, which lands in the warning band since 50 < 70 <= 75.
        val percent = if (progressIndicator.max == 0) 0 else (progressIndicator.progress * 100 / progressIndicator.max)
        progressIndicator.setIndicatorColor()
        val colorCode: Int = when {
            percent <= 50 -> ResourceUtils.getColor(
                requireContext(),
                R.color.color_state_success_500
            )
            percent <= 75 -> ResourceUtils.getColor(
                requireContext(),
                R.color.color_state_warning_500
            )
            else -> ResourceUtils.getColor(
                requireContext(),
                R.color.color_state_error_500
            )
        }
        progressIndicator.setIndicatorColor(colorCode)
    }

    private fun setupObservers() {
        with(txnLimitVm) {
            txnLimits.observe(viewLifecycleOwner, {
                // Destructuring binds by position through componentN, not by name, so these
                // variables follow the declared property order of the emitted type.
                val (countLimit, maxAmount, dailyAmountLimit, countUsed, dailyAmountUsed,
                    monthAmountUsed, monthAmountLimit, minAmount) = it
                with(binding) {
                    tnxLtBsMaxAmountValue.text =
                        ViewUtils.getAmountSpannable(requireContext(), maxAmount)
                    tnxLtBsMinAmountValue.text =
                        ViewUtils.getAmountSpannable(requireContext(), minAmount)
                    // Remaining count, not used count: a limit of 10 with 3 used gives 7, and that
                    // remainder is what fills the bar and drives its colour.
                    val countToday = countLimit.minus(countUsed.toInt())
                    val amountToday =
                        dailyAmountLimit.replace(Regex(","), "")
                            .toDouble()
                            .minus(
                                dailyAmountUsed.replace(
                                    Regex(","),
                                    ""
                                ).toDouble()
                            )
                    val amountMonth =
                        monthAmountLimit.replace(Regex(","), "")
                            .toDouble()
                            .minus(
                                monthAmountUsed.replace(
                                    Regex(","),
                                    ""
                                ).toDouble()
                            )
                    tnxLtBsCountTodayProgress.max = countLimit
                    tnxLtBsCountTodayProgress.setProgressCompat(countToday, true)
                    setProgressColorCode(tnxLtBsCountTodayProgress)
                    tnxLtBsCountTodayProgress.show()
                    tnxLtBsCountTodayValue.text =
                        getString(
                            R.string.transaction_count_today,
                            countToday.toString(),
                            countLimit.toString()
                        )
                    // The bar works in whole units, so the limit is truncated by toInt, e.g.
                    // 50,000.75 becomes 50000.
                    tnxLtBsAmountTodayProgress.max =
                        dailyAmountLimit.replace(Regex(","), "")
                            .toDouble()
                            .toInt()
                    tnxLtBsAmountTodayProgress.setProgressCompat(amountToday.toInt(), true)
                    setProgressColorCode(tnxLtBsAmountTodayProgress)
                    tnxLtBsAmountTodayProgress.show()
                    // The remaining figure is reformatted from the computed double, while the
                    // limit is shown exactly as its text arrived, commas included.
                    tnxLtBsAmountTodayValue.text =
                        getString(
                            R.string.transaction_amount_today,
                            AmountFormatUtil.formatNumericAmount(amountToday.toString()),
                            dailyAmountLimit
                        )
                    tnxLtBsAmountMonthProgress.max =
                        monthAmountLimit.replace(Regex(","), "")
                            .toDouble()
                            .toInt()
                    tnxLtBsAmountMonthProgress.setProgressCompat(amountMonth.toInt(), true)
                    setProgressColorCode(tnxLtBsAmountMonthProgress)
                    tnxLtBsAmountMonthProgress.show()
                    tnxLtBsAmountMonthValue.text =
                        getString(
                            R.string.transaction_amount_month,
                            AmountFormatUtil.formatNumericAmount(amountMonth.toString()),
                            monthAmountLimit
                        )
                }
            })

            // One loading flag drives both the main spinner and the content root.
            loading.observe(viewLifecycleOwner, {
                ViewUtils.setVisible(binding.tnxLtBsMainProgress, it)
                ViewUtils.setInVisible(binding.tnxLtBsContentRoot, it)
            })

            // Any failure raises an error dialog and then closes the sheet; the message must be
            // non-null or the !! throws.
            txnLimitFailure.observe(viewLifecycleOwner, {
                NotificationUtils.errorDialog(
                    requireContext(),
                    it.message!!
                )
                dismiss()
            })
        }
    }

    /**
     * Returns the title passed to the constructor as is, with no resource lookup.
     */
    override fun getTitleRes(): String {
        return title.toString()
    }
}
