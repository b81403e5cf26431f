/*
 * Shows a bottom sheet where the user picks a from date and a to date for a loan statement, with
 * the account shown in a one-item spinner, and publishes the chosen filter as a request map. The
 * dates live as yyyy-MM-dd strings in the injected DateVm. Tapping a date field sets
 * dateSelectionType and opens a MaterialDatePicker, whose positive button writes the pick back
 * into fromDate or toDate. Apply parses both strings, checks their order and, unless future dates
 * are enabled, that neither lies after now. It then posts the map to requestParamsMutableLiveData
 * and dismisses, so callers must observe that LiveData to get the result.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentDateChooserBinding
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
import java.util.Date
import java.util.TimeZone

/**
 * The two account strings are kept in the arguments bundle, so a fragment rebuilt by the system
 * keeps them; without them they are empty.
 */
class LoanStatementDateFilterDialog() : BottomSheetDialogFragment() {

    /**
     * Stores both strings in a new arguments bundle, replacing any set before, so an instance
     * built this way carries no ENABLE_FUTURE_DATE flag.
     */
    constructor(accountNumber: String, filteredAccNumber: String) : this() {
        arguments = Bundle().apply {
            putString("accountNumber", accountNumber)
            putString("filteredAccNumber", filteredAccNumber)
        }
    }

    /**
     * Read from the arguments on each access; a missing bundle or key gives an empty string, which
     * onViewCreated treats as no accounts.
     */
    val accountNumber: String get() = arguments?.getString("accountNumber") ?: ""
    val filteredAccNumber: String get() = arguments?.getString("filteredAccNumber") ?: ""

    /**
     * Set from the arguments in onCreateView. When true, the to-date picker drops its upper bound
     * and validateDate skips the check against now; the from-date picker is limited to today or
     * earlier either way.
     */
    private var enableFutureDate: Boolean = false

    val dateVm: DateVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()


    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    protected lateinit var binding: FragmentDateChooserBinding
    /**
     * Becomes true once the view exists, for callers that wait on it before using the dialog.
     */
    val viewLoaded: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the request map on a successful apply: fromDate and toDate always, plus
     * accountNumber and customerActivityTypeId when present.
     */
    val requestParamsMutableLiveData: MutableLiveData<MutableMap<String, Any>> =
        MutableLiveData()

    /**
     * -1 means unset, and apply then leaves customerActivityTypeId out of the map.
     */
    protected var activityTypeId: Int = -1
    // 0 while picking the from date, 1 while picking the to date
    private var dateSelectionType: Int = 0
    protected var selectedAccountNumber: String = ""
    protected var filteredAccountNumber: String = ""
    /**
     * Filled with the filtered number only, so the spinner holds one item at index 0.
     */
    protected var accountNumberList: MutableList<String> = mutableListOf()

    companion object {
        private const val ENABLE_FUTURE_DATE = "ENABLE_FUTURE_DATE"
        fun getInstance(): LoanStatementDateFilterDialog {
            return LoanStatementDateFilterDialog()
        }

        // Stores only the flag, which onCreateView reads back under the same key.
        fun getInstance(enableFutureDate: Boolean): LoanStatementDateFilterDialog {
            val loanStatementDateFilterDialog = LoanStatementDateFilterDialog()
            loanStatementDateFilterDialog.arguments = Bundle().apply {
                putBoolean(ENABLE_FUTURE_DATE, enableFutureDate)
            }
            return loanStatementDateFilterDialog
        }

        fun getInstanceInformation(
                accNumber: String,
                filteredAccNumber: String
        ): LoanStatementDateFilterDialog {
            return LoanStatementDateFilterDialog(accNumber, filteredAccNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_date_chooser,
            container,
            false
        )
        binding.vm = dateVm
        binding.lifecycleOwner = this

        // Registering both view models as observers lets them react to this fragment's lifecycle
        // events.
        lifecycle.addObserver(dateVm)
        lifecycle.addObserver(accountBalanceVm)

        // Checked with containsKey so an instance built without the flag keeps the false default.
        if (arguments?.containsKey(ENABLE_FUTURE_DATE) == true)
            enableFutureDate = requireArguments().getBoolean(ENABLE_FUTURE_DATE, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLoaded.value = true

        binding.crDtChFromAccountGroup.visibility = View.VISIBLE

        selectedAccountNumber = accountNumber
        filteredAccountNumber = filteredAccNumber

        // With no filtered account the user gets a toast and the host activity is finished, ending
        // the flow instead of showing an empty spinner.
        if (filteredAccountNumber.isNotEmpty()) {
            accountNumberList.add(filteredAccNumber)
            binding.crDtChFromAccountValue.adapter =
                SpinnerAdapter(requireContext(), accountNumberList)
            binding.crDtChFromAccountValue.setSelection(0)
        } else {
            Toast.makeText(
                requireContext(), getString(R.string.error_no_accounts_loaded), Toast.LENGTH_SHORT
            ).show()
            requireActivity().finish()
        }


        // The type is set before opening so both the picker setup and its positive callback know
        // which date is being edited.
        binding.crDtChToDateValue.setOnClickListener {
            this.dateSelectionType = 1
            showDatePicker()
        }
        binding.crDtChFromDateValue.setOnClickListener {
            this.dateSelectionType = 0
            showDatePicker()
        }

        binding.crDtChApplyFilter.setOnClickListener {
            // Both values are asserted non-null, so apply throws if DateVm has not filled either
            // date.
            val fromDate = dateVm.fromDate.value!!
            val toDate = dateVm.toDate.value!!
            validateDateAndFetchData(fromDate, toDate)
        }

        binding.crDtChClose.setOnClickListener {
            dismiss()
        }
    }

    private fun showDatePicker() {
        val materialDatePickerBuilder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        val constraintsBuilder = CalendarConstraints.Builder()
        try {
            // Both current dates become UTC midnight epoch milliseconds, the form
            // MaterialDatePicker uses for selection and constraints.
            val startEpochMill = LocalDate
                .parse(dateVm.fromDate.value, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .atStartOfDay()
                .toInstant(ZoneOffset.UTC)
                .toEpochMilli()
            val endCalendarEpochMills = LocalDate
                .parse(dateVm.toDate.value, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .atStartOfDay()
                .toInstant(ZoneOffset.UTC)
                .toEpochMilli()

            // For the from date, only days up to today are valid and the picker opens on the
            // current from date. For the to date, days before the from date are invalid, and today
            // is also the upper limit unless future dates are enabled.
            if (this.dateSelectionType == 0) {
                constraintsBuilder.setValidator(DateValidatorPointBackward.now())
                materialDatePickerBuilder.setTitleText(R.string.label_from_date)
                materialDatePickerBuilder.setSelection(startEpochMill)
                constraintsBuilder.setOpenAt(startEpochMill)
            } else {
                val validators = arrayListOf<CalendarConstraints.DateValidator>(
                    DateValidatorPointForward.from(startEpochMill)
                )
                if (!enableFutureDate) validators.add(DateValidatorPointBackward.now())
                constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators))
                materialDatePickerBuilder.setTitleText(R.string.label_to_date)
                materialDatePickerBuilder.setSelection(endCalendarEpochMills)
                constraintsBuilder.setOpenAt(endCalendarEpochMills)
            }

        } catch (E: Exception) {
            // A parse failure is only logged, and the picker still opens with whatever constraints
            // and selection were set before the failure.
            Logger.error(E)
        }
        materialDatePickerBuilder.setCalendarConstraints(constraintsBuilder.build())
        val materialDatePicker = materialDatePickerBuilder.build()
        materialDatePicker.addOnPositiveButtonClickListener {
            // The callback reads dateSelectionType at click time, so it relies on no other field
            // click changing the type while this picker is open. The pick is UTC midnight, so it
            // is formatted in UTC to keep its day.
            val utc = DateUtils.getDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
            if (this.dateSelectionType == 0)
                dateVm.fromDate.value = utc.format(Date(it))
            else
                dateVm.toDate.value = utc.format(Date(it))
        }

        // showNow commits the picker at once under the child fragment manager, which ties it to
        // this dialog.
        materialDatePicker.showNow(childFragmentManager, "filter_date_picker")
    }

    fun validateDateAndFetchData(fromDate: String, toDate: String) {
        try {
            // The !! turns a null parse result into an exception. Only ParseException is caught
            // below, where the user sees a generic error.
            val fromDateObj = DateUtils.getDateFormat("yyyy-MM-dd").parse(fromDate)!!
            val toDateObj = DateUtils.getDateFormat("yyyy-MM-dd").parse(toDate)!!

            if (validateDate(fromDateObj, toDateObj)) {

                val requestMap = mutableMapOf<String, Any>()

                // Both dates are formatted back to yyyy-MM-dd, so the map carries strings in the
                // same pattern they were parsed with.
                val fromDateParsed = DateUtils.getFormattedDate("yyyy-MM-dd", fromDateObj)
                val toDateParsed = DateUtils.getFormattedDate("yyyy-MM-dd", toDateObj)

                requestMap.apply {
                    put("fromDate", fromDateParsed)
                    put("toDate", toDateParsed)
                }

                // The account comes from the spinner's selected item, which with the one-item
                // adapter is the filtered account number.
                if (binding.crDtChFromAccountValue.adapter != null && binding.crDtChFromAccountValue.selectedItem != null)
                    requestMap.put(
                        "accountNumber",
                        binding.crDtChFromAccountValue.selectedItem
                    )

                if (activityTypeId != -1)
                    requestMap.put(
                        "customerActivityTypeId",
                        activityTypeId
                    )

                // Setting value delivers the map right away to observers that are active, before
                // dismiss runs.
                requestParamsMutableLiveData.value = requestMap
                this.dismiss()
            }
        } catch (E: ParseException) {
            Logger.error(E)
            NotificationUtils.showErrorInfo(
                requireContext(),
                "Your request could not be processed. Try Again!"
            )
        }
    }

    private fun validateDate(fromDateObj: Date, toDateObj: Date): Boolean {
        // Worked case: a from date one day after the to date fails here, shows the order error and
        // keeps the dialog open. Equal dates pass because after is strict.
        if (fromDateObj.after(toDateObj)) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_date_selection)
            )
            return false
        }

        if (!enableFutureDate) {
            // The comparison is with the current moment, so only dates later than now are
            // rejected.
            val todaysDate = Date()
            if (fromDateObj.after(todaysDate) || toDateObj.after(todaysDate)) {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_future_date_selection)
                )
                return false
            }
        }
        return true
    }
}
