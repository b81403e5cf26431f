/*
 * Shows a bottom-sheet filter where the user picks a from date, a to date and, when accounts are
 * loaded, an account, then publishes them as request parameters. The dates live as yyyy-MM-dd
 * strings in DateVm, which the layout is bound to. Tapping a date field sets dateSelectionType and
 * opens a MaterialDatePicker limited for that field, and the picker writes the chosen day back
 * into DateVm. The account spinner is filled from AccountBalanceVm's list. Apply parses and checks
 * both dates, posts the map to requestParamsMutableLiveData and dismisses.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentDateChooserBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.SpinnerAdapter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.date.DateVm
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
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class DateFilterDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ENABLE_FUTURE_DATE = "ENABLE_FUTURE_DATE"
        fun getInstance() = DateFilterDialog()

        /**
         * The flag is stored in the fragment arguments rather than a field so it survives
         * recreation; onCreateView reads it, and getInstance() without it leaves future dates
         * disabled.
         */
        fun getInstance(enableFutureDate: Boolean): DateFilterDialog {
            val dialog = DateFilterDialog()
            val bundle = Bundle()
            bundle.putBoolean(ENABLE_FUTURE_DATE, enableFutureDate)
            dialog.arguments = bundle
            return dialog
        }
    }

    protected lateinit var binding: FragmentDateChooserBinding

    // 0 picks the from date, 1 picks the to date
    private var dateSelectionType: Int = 0
    /**
     * Stays false unless the arguments carry the key; when true, the to-date picker and
     * validateDate both allow dates after now.
     */
    private var enableFutureDate = false

    val dateVm by inject<DateVm>()
    private val accountBalanceVm by inject<AccountBalanceVm>()

    val viewLoaded = MutableLiveData<Boolean>()
    /**
     * Carries fromDate and toDate, plus accountNumber and customerActivityTypeId only when
     * available; hosts observe this to receive the filter.
     */
    val requestParamsMutableLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * -1 means no activity type, and then customerActivityTypeId is left out of the request map.
     */
    protected var activityTypeId: Int = -1

    //for passing account number in dateselecter dialog
    protected var selectedAccountNumber: String = ""

    //for setting selectedAccountNumber to last filtered

    protected var filteredAccountNumber: String = ""
    /**
     * Calls bankAccountNumbers() each time the observer is built. A non-empty
     * filteredAccountNumber takes priority over selectedAccountNumber, and with no match the
     * spinner falls back to position 0. For example, with [A, B, C], an empty filtered value and a
     * selected value of B, pos is 1.
     */
    protected open fun getBankAccountNumberListObserver(): Observer<List<String>> {
        accountBalanceVm.bankAccountNumbers()
        return Observer {

            var pos = 0

            for (accountNumber in it) {

                if (filteredAccountNumber.isEmpty()) {
                    if (selectedAccountNumber == accountNumber) {
                        // indexOf returns the first occurrence, so with a duplicated number the
                        // earliest copy is selected.
                        pos = it.indexOf(accountNumber)
                        break
                    }
                } else {
                    if (filteredAccountNumber == accountNumber) {
                        pos = it.indexOf(accountNumber)
                        break
                    }
                }
            }

            if (it.isNotEmpty()) {
                binding.crDtChFromAccountValue.adapter = SpinnerAdapter(requireContext(), it)
                binding.crDtChFromAccountValue.setSelection(pos)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_no_accounts_loaded),
                    Toast.LENGTH_SHORT
                ).show()
                // An empty account list ends the whole hosting activity, not just this dialog.
                requireActivity().finish()
            }
        }
    }

    private fun showDatePicker() {
        // Localization is switched on and the locale matches "np" in any letter case, so the
        // JVM-wide default locale is set, which stays in effect after the dialog closes.
        if (ApplicationConfiguration.isEnableLocalization && ApplicationConfiguration.locale.equals(
                "np",
                true
            )
        ) {
            Locale.setDefault(Locale("en", "NP"))
        }
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
        val builder = CalendarConstraints.Builder()
        try {
            // Both stored strings become UTC-midnight epoch millis, the form MaterialDatePicker
            // expects. Both are parsed before either branch runs, so an unparsable or null to date
            // also leaves the from picker with no title, selection or limits.
            val currentFromDateInMillis =
                LocalDate.parse(
                    dateVm.fromDate.value,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
                    .atStartOfDay()
                    .toInstant(ZoneOffset.UTC)
                    .toEpochMilli()

            val currentToDateInMillis =
                LocalDate.parse(dateVm.toDate.value, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atStartOfDay()
                    .toInstant(ZoneOffset.UTC)
                    .toEpochMilli()

            when {
                dateSelectionType == 0 -> {
                    // The from picker only limits days up to today, not up to the current to date;
                    // an inverted range is rejected later by validateDate.
                    builder.setValidator(DateValidatorPointBackward.now())
                    datePicker.setTitleText(R.string.label_from_date)
                    datePicker.setSelection(currentFromDateInMillis)
                    builder.setOpenAt(currentFromDateInMillis)
                }
                else -> {

                    val validators: ArrayList<CalendarConstraints.DateValidator> =
                        ArrayList<CalendarConstraints.DateValidator>()
                    // The to picker opens only days on or after the current from date; allOf
                    // requires every validator, so without future dates the day must also not be
                    // after today.
                    validators.add(DateValidatorPointForward.from(currentFromDateInMillis))

                    if (!enableFutureDate) {
                        validators.add(DateValidatorPointBackward.now())
                    }

                    builder.setValidator(
                        CompositeDateValidator.allOf(validators)
                    )

                    datePicker.setTitleText(R.string.label_to_date)
                    datePicker.setSelection(currentToDateInMillis)
                    builder.setOpenAt(currentToDateInMillis)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        datePicker.setCalendarConstraints(builder.build())
        val picker = datePicker.build()
        // The chosen millis are formatted back into the view model's yyyy-MM-dd strings, so the
        // bound layout and the next picker opening both read them; they are UTC midnight, so they
        // are formatted in UTC to keep their day.
        picker.addOnPositiveButtonClickListener {
            val utc = DateUtils.getDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
            if (dateSelectionType == 0) {
                dateVm.fromDate.value =
                    utc.format(Date(it))
            } else {
                dateVm.toDate.value = utc.format(Date(it))
            }
        }
        // showNow commits the picker transaction immediately instead of queuing it.
        picker.showNow(childFragmentManager, "filter_date_picker")
    }

    /**
     * Equal dates pass. A from date after the to date fails first. When future dates are disabled,
     * either date after the current instant fails too. Each failure shows an error and returns
     * false.
     */
    private fun validateDate(fromDate: Date, toDate: Date): Boolean {
        if (fromDate.after(toDate)) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_date_selection)
            )
            return false
        } else {
            if (!enableFutureDate) {
                if (fromDate.after(Date()) || toDate.after(Date())) {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_future_date_selection)
                    )
                    return false
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.fragment_date_chooser,
                container,
                false
            )
        // The lifecycle owner lets the bound DateVm LiveData redraw the date fields when the
        // picker updates them.
        binding.setVm(dateVm)
        binding.setLifecycleOwner(this)
        // Both view models are registered as lifecycle observers of this fragment.
        lifecycle.addObserver(dateVm)
        lifecycle.addObserver(accountBalanceVm)

        // Arguments are read here, so enableFutureDate is only set once the view is being created.
        if (arguments != null && requireArguments().containsKey(ENABLE_FUTURE_DATE)) {
            enableFutureDate = requireArguments().getBoolean(ENABLE_FUTURE_DATE, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells observers of viewLoaded that the view now exists.
        viewLoaded.value = true
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and a
        // fresh one is built on each new view.
        accountBalanceVm.bankAccountNumberList
            .observe(viewLifecycleOwner, getBankAccountNumberListObserver())
        binding.apply {
            crDtChToDateValue.setOnClickListener {
                dateSelectionType = 1
                showDatePicker()
            }
            crDtChFromDateValue.setOnClickListener {
                dateSelectionType = 0
                showDatePicker()
            }
            crDtChApplyFilter.setOnClickListener {
                // The !! require both DateVm values to be set before Apply is pressed, or a
                // NullPointerException is thrown.
                validateDateAndFetchData(dateVm.fromDate.value!!, dateVm.toDate.value!!)
            }
            crDtChClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * @param fromDate date string representation
     * @param toDate date string representation
     * After validation fromDate and toDate, set the date to the RequestParams MutableMap
     */
    fun validateDateAndFetchData(fromDate: String, toDate: String) {
        // Only ParseException is handled; other failures from parsing or validation propagate.
        try {
            // Each string is parsed and then formatted again with the same pattern, so the request
            // gets the formatter's normalized form of the date.
            val fromDateObj = DateUtils.getDateFormat("yyyy-MM-dd").parse(fromDate)!!
            val toDateObj = DateUtils.getDateFormat("yyyy-MM-dd").parse(toDate)!!
            val isValid = validateDate(fromDateObj, toDateObj)
            if (isValid) {
                val fromDateStr =
                    DateUtils.getFormattedDate("yyyy-MM-dd", fromDateObj)
                val toDateStr =
                    DateUtils.getFormattedDate("yyyy-MM-dd", toDateObj)
                val params = mutableMapOf<String, Any>(
                    "fromDate" to fromDateStr,
                    "toDate" to toDateStr
                )
                // The account is added only when the spinner has an adapter and a selection, i.e.
                // after a non-empty list arrived.
                if (binding.crDtChFromAccountValue.adapter != null && binding.crDtChFromAccountValue.selectedItem != null)
                    params["accountNumber"] = binding.crDtChFromAccountValue.selectedItem
                if (activityTypeId != -1)
                    params["customerActivityTypeId"] = activityTypeId
                // Observers get the map before dismiss closes the dialog.
                requestParamsMutableLiveData.value = params
                dismiss()
            }
        } catch (e: ParseException) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                requireContext(),
                "Your request could not be processed. Try Again!"
            )
        }
    }
}
