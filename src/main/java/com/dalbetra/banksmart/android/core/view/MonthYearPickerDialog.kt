/*
 * Shows a dialog with two number pickers, one for month and one for year, and publishes the chosen
 * pair as a text value through the selectedDate LiveData when OK is pressed. Callers create it
 * with getInstance, passing a bundle that can set the title, the separator and flags that stop the
 * range at the current month going back or forward. onAttach stores the context that
 * onCreateDialog then uses to build the AlertDialog. A year-change listener narrows the month
 * range again whenever the current year is picked or left.
 */
package com.dalbetra.banksmart.android.core.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentYearMonthPickerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import java.util.Calendar

class MonthYearPickerDialog : DialogFragment() {

    /**
     * Set only from the OK button; Cancel leaves it unchanged, so observers get one value per
     * confirmed pick, such as "24/03".
     */
    var selectedDate: MutableLiveData<String> = MutableLiveData()
    private var mContext: Context? = null
    /**
     * Default separator, replaced in onCreateDialog by the SEPERATOR argument when that string is
     * non-empty.
     */
    private var seperator = "/"

    companion object {

        /**
         * Keys read from the arguments bundle: the two DISABLE keys hold booleans, while the title
         * and separator keys hold strings.
         */
        const val DISABLE_FUTURE_DATE = "DISABLE_FUTURE_DATE"
        const val DISABLE_PAST_DATE = "DISABLE_PAST_DATE"
        const val DATE_PICKER_DIALOG_TITLE = "DATE_PICKER_DIALOG_TITLE"
        const val SEPERATOR = "SEPERATOR"

        private const val MIN_YEAR = 1099
        private const val MAX_YEAR = 2099

        /**
         * A null bundle keeps the layout's title, the full month and year ranges and the "/"
         * separator.
         */
        fun getInstance(arguments: Bundle?): MonthYearPickerDialog {
            val dialog = MonthYearPickerDialog()
            dialog.arguments = arguments
            return dialog
        }

    }

    /**
     * Pads single-digit months to two characters, so 3 becomes "03", while 10 to 12 stay as they
     * are.
     */
    private fun getMonthValue(value: Int): String {
        return when (value) {
            1 -> "01"
            2 -> "02"
            3 -> "03"
            4 -> "04"
            5 -> "05"
            6 -> "06"
            7 -> "07"
            8 -> "08"
            9 -> "09"
            else -> value.toString()
        }
    }

    /**
     * Keeps the full year only when the configured format equals "yyyy/mm" ignoring case; any
     * other format, including an empty one, keeps the last two digits, so 2024 becomes "24".
     */
    private fun getYearValue(value: Int): String {
        val y = value.toString()
        return if (ApplicationConfiguration.monthYearPickerDateFormat.isNotEmpty() &&
            ApplicationConfiguration.monthYearPickerDateFormat.equals(
                "yyyy/mm",
                true
            )
        ) {
            y
        } else {
            y.substring(y.length - 2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // mContext is assigned in onAttach, which the fragment lifecycle runs before the dialog is
        // created.
        val builder = AlertDialog.Builder(mContext!!)
        val binding: FragmentYearMonthPickerBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.fragment_year_month_picker,
                null,
                false
            )
        val calendar = Calendar.getInstance()

        binding.npMonth.minValue = 1
        binding.npMonth.maxValue = 12
        // Calendar.MONTH is zero-based, so one is added to show the current month in the 1..12
        // range.
        binding.npMonth.setValue(calendar[Calendar.MONTH] + 1)

        val currentYear = calendar[Calendar.YEAR]
        binding.npYear.minValue = MIN_YEAR
        binding.npYear.maxValue = MAX_YEAR

        // Limits are tied to today's date; for example, in March 2024 DISABLE_PAST_DATE gives a
        // year minimum of 2024 and a month minimum of 3, and DISABLE_FUTURE_DATE gives a year
        // maximum of 2024 and a month maximum of 3.
        arguments?.apply {

            if (containsKey(DATE_PICKER_DIALOG_TITLE) && getString(DATE_PICKER_DIALOG_TITLE)!!.isNotEmpty())
                binding.tvDatePickerTitle.text = getString(DATE_PICKER_DIALOG_TITLE)

            if (containsKey(DISABLE_PAST_DATE)) {
                val isDisablePastDate = getBoolean(DISABLE_PAST_DATE)
                if (isDisablePastDate) {
                    binding.npYear.minValue = currentYear
                    // The month minimum holds for whatever year is shown until the year listener
                    // changes it.
                    binding.npMonth.minValue = (calendar[Calendar.MONTH] + 1)
                }
            }

            if (containsKey(DISABLE_FUTURE_DATE)) {
                val isDisableFutureDate = getBoolean(DISABLE_FUTURE_DATE)
                if (isDisableFutureDate) {
                    binding.npYear.maxValue = currentYear
                    binding.npMonth.maxValue = (calendar[Calendar.MONTH] + 1)
                }
            }

            if (containsKey(SEPERATOR) && getString(SEPERATOR)!!.isNotEmpty())
                seperator = getString(SEPERATOR).toString()
        }

        // The year is set after the ranges are applied, and the current year lies inside every
        // range set above.
        binding.npYear.setValue(currentYear)

        // With year 2024, month 3, the default separator and a two-digit format, OK publishes
        // "24/03".
        builder.setView(binding.root)
            .setPositiveButton(R.string.label_ok) { dialog: DialogInterface, _: Int ->
                selectedDate.value = "${
                    getYearValue(binding.npYear.value)
                }$seperator${
                    getMonthValue(binding.npMonth.value)
                }"
                dialog.dismiss()
            }.setNegativeButton(R.string.label_cancel) { _, _ ->
                finishDialog()
            }

        // When the picked year equals the current year, the month range is cut at the current
        // month; any other year restores 1 to 12. If both flags are set, the future-date block
        // runs last, so its range is the one that stays.
        binding.npYear.setOnValueChangedListener { _, _, selectedYear ->
            if (arguments != null) {

                if (requireArguments().containsKey(DISABLE_PAST_DATE)) {
                    val isDisablePastDate = requireArguments().getBoolean(DISABLE_PAST_DATE)
                    if (isDisablePastDate) {
                        if (selectedYear == calendar[Calendar.YEAR]) {
                            binding.npMonth.minValue = (calendar[Calendar.MONTH] + 1)
                            binding.npMonth.maxValue = 12
                        } else {
                            binding.npMonth.minValue = 1
                            binding.npMonth.maxValue = 12
                        }
                    }
                }

                if (requireArguments().containsKey(DISABLE_FUTURE_DATE)) {
                    val isDisableFutureDate = requireArguments().getBoolean(DISABLE_FUTURE_DATE)
                    if (isDisableFutureDate) {
                        if (selectedYear == calendar[Calendar.YEAR]) {
                            binding.npMonth.minValue = 1
                            binding.npMonth.maxValue = (calendar[Calendar.MONTH] + 1)
                        } else {
                            binding.npMonth.minValue = 1
                            binding.npMonth.maxValue = 12
                        }
                    }
                }
            }
        }

        return builder.create()
    }

    /**
     * The dialog exists while its buttons can be tapped, so the cancel call here reaches the
     * dialog being shown.
     */
    private fun finishDialog() {
        dialog!!.cancel()
    }

}
