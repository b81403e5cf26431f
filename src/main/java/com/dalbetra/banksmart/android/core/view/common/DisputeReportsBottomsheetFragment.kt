/*
 * Bottom sheet for editing two date ranges: a transaction range and a creation range. The four
 * bounds are kept as "yyyy-MM-dd" strings in the injected DateVm, which the layout binds to.
 * Tapping a bound stores which one is being edited in dateSelectionType and opens a Material date
 * picker whose confirmed day is written back into DateVm. The apply button parses and cross-checks
 * the four dates, publishes them as a request map plus two display strings through the public
 * LiveData fields, and dismisses the sheet.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.date.DateVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.FragmentDisputeReportsBottomSheetsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DisputeReportsBottomsheetFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Creates a new instance with no arguments, so the sheet starts with whatever dates the
         * injected DateVm already holds.
         */
        fun getInstance(): DisputeReportsBottomsheetFragment {
            return DisputeReportsBottomsheetFragment()
        }
    }

    private lateinit var binding: FragmentDisputeReportsBottomSheetsBinding

    /**
     * Resolved lazily from Koin on first access; both the data-binding layout and the picker code
     * read and write its four date fields.
     */
    private val dateVm by inject<DateVm>()

    /**
     * Set by each date field's click listener before showDatePicker runs; both the picker setup
     * and the picker's positive-button listener branch on it.
     */
    private var dateSelectionType = 0 // 0- txnFrom, 1-txn to, 2-creation from, 3 - creation to

    /**
     * Outputs for the host: all three are assigned only when apply passes validation, just before
     * the sheet dismisses.
     */
    val requestParamsMutableLiveData = MutableLiveData<Map<String, Any>>()
    val formattedTxnDate = MutableLiveData<String>()
    val formattedCreationDate = MutableLiveData<String>()

    /**
     * Resets both ranges; the clear button calls it.
     */
    private fun setupDefaultFiltersValue() {
        val maxTxnDaysInterval =
            ApplicationConfiguration.maxDisputeTxnDaysInterval
        val maxCreationDaysInterval =
            ApplicationConfiguration.maxDisputeCreationDaysInterval

        // The local names are crossed with their targets: the call with offset 0 goes into the
        // "to" fields and the call with the negated interval goes into the "from" fields.
        val txnfromDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        val txnToDate = DateUtils.getFormattedDate("yyyy-MM-dd", -maxTxnDaysInterval)

        val creationFromDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        val creationToDate = DateUtils.getFormattedDate("yyyy-MM-dd", -maxCreationDaysInterval)

        dateVm.txnFromDate.value = txnToDate
        dateVm.txnToDate.value = txnfromDate
        dateVm.reportFromDate.value = creationToDate
        dateVm.reportToDate.value = creationFromDate
    }

    private fun showDatePicker() {
        // Changes the process-wide default locale, not just this picker's, when localization is on
        // and the configured locale is "np" in any letter case.
        if (ApplicationConfiguration.isEnableLocalization) {
            if (ApplicationConfiguration.locale.equals("np", true))
                Locale.setDefault(Locale("en", "NP"))
        }

        val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
        val dateVerifierBuilder = CalendarConstraints.Builder()

        // All four stored dates are parsed before the `when`, so a failure on any one skips the
        // whole `when`. The picker then still opens, with no selection, title or validator.
        try {
            // Each date becomes epoch millis at UTC midnight. For example, "2024-03-05" becomes
            // 1709596800000, the form MaterialDatePicker uses for selections and bounds.
            val txnFromDate = LocalDate.parse(
                dateVm.txnFromDate.value,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            ).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
            val txnToDate = LocalDate.parse(
                dateVm.txnToDate.value,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            ).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
            val creationFromDate = LocalDate.parse(
                dateVm.reportFromDate.value,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            ).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
            val creationToDate = LocalDate.parse(
                dateVm.reportToDate.value,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            ).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

            when (dateSelectionType) {
                0 -> {
                    // A "from" bound may be any day up to today, regardless of the current "to"
                    // value.
                    dateVerifierBuilder.setValidator(DateValidatorPointBackward.now())
                    datePickerBuilder.setTitleText(R.string.label_from_date)
                    datePickerBuilder.setSelection(txnFromDate)
                    dateVerifierBuilder.setOpenAt(txnFromDate)
                }

                1 -> {
                    val dateChecker: ArrayList<CalendarConstraints.DateValidator> =
                        ArrayList<CalendarConstraints.DateValidator>()
                    // A "to" bound must satisfy both validators: not before the matching "from"
                    // day and not after today. With from = 2024-03-05, only days from 2024-03-05
                    // through today can be selected.
                    dateChecker.add(DateValidatorPointForward.from(txnFromDate))
                    dateChecker.add(DateValidatorPointBackward.now())
                    dateVerifierBuilder.setValidator(CompositeDateValidator.allOf(dateChecker))
                    datePickerBuilder.setTitleText(R.string.label_to_date)
                    datePickerBuilder.setSelection(txnToDate)
                    dateVerifierBuilder.setOpenAt(txnToDate)
                }

                2 -> {
                    dateVerifierBuilder.setValidator(DateValidatorPointBackward.now())
                    datePickerBuilder.setTitleText(R.string.label_from_date)
                    datePickerBuilder.setSelection(creationFromDate)
                    dateVerifierBuilder.setOpenAt(creationFromDate)
                }

                3 -> {
                    val dateChecker: ArrayList<CalendarConstraints.DateValidator> =
                        ArrayList<CalendarConstraints.DateValidator>()
                    dateChecker.add(DateValidatorPointForward.from(creationFromDate))
                    dateChecker.add(DateValidatorPointBackward.now())
                    dateVerifierBuilder.setValidator(CompositeDateValidator.allOf(dateChecker))
                    datePickerBuilder.setTitleText(R.string.label_to_date)
                    datePickerBuilder.setSelection(creationToDate)
                    dateVerifierBuilder.setOpenAt(creationToDate)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Constraints are attached even when parsing failed, in which case the builder carries
        // only defaults.
        datePickerBuilder.setCalendarConstraints(dateVerifierBuilder.build())
        val datePicker = datePickerBuilder.build()

        // dateSelectionType is read when the user confirms, not when the picker opens, so it
        // writes whichever bound the field last holds.
        datePicker.addOnPositiveButtonClickListener { timeInMillis: Long ->
            // The pick is UTC midnight, so it is formatted in UTC to keep its day.
            val utc = DateUtils.getDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
            when (dateSelectionType) {
                0 -> dateVm.txnFromDate.value =
                    utc.format(Date(timeInMillis))

                1 -> dateVm.txnToDate.value =
                    utc.format(Date(timeInMillis))

                2 -> dateVm.reportFromDate.value =
                    utc.format(Date(timeInMillis))

                3 -> dateVm.reportToDate.value =
                    utc.format(Date(timeInMillis))
            }
        }
        // showNow adds the picker to the child fragment manager synchronously under a fixed tag.
        datePicker.showNow(childFragmentManager, "filter_date_picker")
    }

    /**
     * Checks in order and stops at the first failure, showing one error message. A reversed
     * transaction range fails first, then a reversed creation range. Finally, a transaction start
     * later than the creation end fails: txnFrom 2024-03-10 with reportTo 2024-03-05. Equal dates
     * pass every check, because after() is strict.
     */
    private fun validateDate(txnFromDate: Date, txnToDate: Date, reportFromDate: Date, reportToDate: Date): Boolean {
        if (txnFromDate.after(txnToDate)) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_txn_filter_date_selection))
            return false
        }
        if (reportFromDate.after(reportToDate)) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_report_filter_date_selection))
            return false
        }
        if (txnFromDate.after(reportToDate)) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_report_date_cannot_before_txn_date)
            )
            return false
        }
        return true
    }

    /**
     * Runs when apply is tapped; the sheet stays open after any failure so the user can correct
     * the dates.
     */
    private fun validateDateAndFetchData(
        txnFromDate: String,
        txnToDate: String,
        reportFromDate: String,
        reportToDate: String
    ) {
        try {
            // Only ParseException is caught below, so any other exception from parsing or
            // formatting propagates out of the click handler.
            val txnFrom = DateUtils.getDateFormat("yyyy-MM-dd").parse(txnFromDate)!!
            val txnTo = DateUtils.getDateFormat("yyyy-MM-dd").parse(txnToDate)!!
            val creationFrom = DateUtils.getDateFormat("yyyy-MM-dd").parse(reportFromDate)!!
            val creationTo = DateUtils.getDateFormat("yyyy-MM-dd").parse(reportToDate)!!

            if (validateDate(
                    txnFrom,
                    txnTo,
                    creationFrom,
                    creationTo
                )
            ) {
                // Parsed dates are formatted back to "yyyy-MM-dd" through DateUtils before they go
                // into the map.
                val txnFromDate = DateUtils.getFormattedDate("yyyy-MM-dd", txnFrom)
                val txnToDate = DateUtils.getFormattedDate("yyyy-MM-dd", txnTo)
                val creationFromDate = DateUtils.getFormattedDate("yyyy-MM-dd", creationFrom)
                val creationToDate = DateUtils.getFormattedDate("yyyy-MM-dd", creationTo)

                val requestParams = mutableMapOf<String, Any>()
                requestParams["txnFrom"] = txnFromDate
                requestParams["txnTo"] = txnToDate
                requestParams["creationFrom"] = creationFromDate
                requestParams["creationTo"] = creationToDate

                // Assigning the map notifies active observers of this LiveData; the keys txnFrom,
                // txnTo, creationFrom and creationTo are the contract with them.
                requestParamsMutableLiveData.value = requestParams
                // Display text is built from the DateVm values rather than the arguments, as
                // "from-to" in "MMM dd, yyyy" form, for example "Mar 05, 2024-Mar 10, 2024".
                formattedTxnDate.value = "${DateFormatter.getFormattedDate(dateVm.txnFromDate.value!!, "MMM dd, yyyy")}-${
                    DateFormatter.getFormattedDate(dateVm.txnToDate.value!!, "MMM dd, yyyy")
                }"
                formattedCreationDate.value = "${DateFormatter.getFormattedDate(dateVm.reportFromDate.value!!, "MMM dd, yyyy")}-${
                    DateFormatter.getFormattedDate(dateVm.reportToDate.value!!, "MMM dd, yyyy")
                }"
                // Dismissal happens only after all three LiveData values are set.
                dismiss()
            }
        } catch (e: ParseException) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(requireContext(), "Your request could not be processed. Try Again!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the bottom-sheet theme overlay
        // to apply.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_dispute_reports_bottom_sheets,
            container,
            false
        )
        // Binding to dateVm with this fragment as lifecycle owner lets the date fields update on
        // screen whenever a picker or the clear button changes DateVm.
        binding.vm = dateVm
        binding.lifecycleOwner = this
        // Registers dateVm for this fragment's lifecycle events; the call runs each time
        // onCreateView builds the view.
        lifecycle.addObserver(dateVm)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.crDtChClose.setOnClickListener { dismiss() }
        // Resets the dates in DateVm only; the previously published LiveData values are left
        // unchanged.
        binding.clearFilterBtn.setOnClickListener { setupDefaultFiltersValue() }
        // Each date field sets dateSelectionType before opening the picker, since the picker setup
        // and its result both depend on it.
        binding.txnFilterFromValue.setOnClickListener {
            dateSelectionType = 0
            showDatePicker()
        }
        binding.txnFilterToValue.setOnClickListener {
            dateSelectionType = 1
            showDatePicker()
        }
        binding.reportFilterFromValue.setOnClickListener {
            dateSelectionType = 2
            showDatePicker()
        }
        binding.reportFilterToValue.setOnClickListener {
            dateSelectionType = 3
            showDatePicker()
        }
        binding.applyBtn.setOnClickListener {
            // The `!!` calls throw if any DateVm date is null when apply is tapped.
            validateDateAndFetchData(
                dateVm.txnFromDate.value!!,
                dateVm.txnToDate.value!!,
                dateVm.reportFromDate.value!!,
                dateVm.reportToDate.value!!
            )
        }
    }
}
