/*
 * Builds a bottom sheet with one radio button per loan type and two date fields that open a date
 * picker. On Apply it checks the order of the dates and sends a filter map to the parent fragment.
 * The loan types travel in the fragment's arguments. The binding is created in onCreateView and
 * read later by the click handlers. The parent fragment must implement BottomSheetCallback,
 * because apply() casts to it.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentBottomsheetDateLoanTypePickerV2Binding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.Locale

/**
 * The past loans' filter: one of the loan types the server lists (or all) and, if given, the
 * dates the loans were applied between (yyyy-MM-dd). Apply hands the filter to the parent fragment,
 * which lists the past loans again.
 */
class BottomSheetDateLoanTypePickerFragmentV2 : BottomSheetDialogFragment() {

    interface BottomSheetCallback {
        fun onClick(map: Map<String, @JvmSuppressWildcards Any>)
    }

    companion object {
        private const val LOAN_TYPES = "LOAN_TYPES"

        /**
         * The loan types are stored as a parcelable argument, so they come back if the system
         * recreates the fragment.
         */
        fun getInstance(loanTypes: LoanTypesApi) = BottomSheetDateLoanTypePickerFragmentV2().apply {
            arguments = Bundle().apply { putParcelable(LOAN_TYPES, loanTypes) }
        }
    }

    private lateinit var binding: FragmentBottomsheetDateLoanTypePickerV2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomsheetDateLoanTypePickerV2Binding.inflate(inflater, container, false)
        // Missing arguments or a null list give no buttons, and apply() then sends loanType as
        // all.
        val types = requireArguments().getParcelable<LoanTypesApi>(LOAN_TYPES)?.loanTypeList.orEmpty()
        types.forEachIndexed { index, type ->
            binding.rgLoanTypes.addView(RadioButton(requireContext()).apply {
                // A generated id lets the RadioGroup track which button is checked.
                id = View.generateViewId()
                text = type.name
                // The tag carries the type's code, which apply() sends as loanType.
                tag = type.code
                isChecked = index == 0
            })
        }
        binding.etFromDate.setOnClickListener { pickDate(binding.etFromDate) }
        binding.etToDate.setOnClickListener { pickDate(binding.etToDate) }
        binding.btnApply.setOnClickListener { apply() }
        return binding.root
    }

    private fun pickDate(field: TextInputEditText) {
        val c = Calendar.getInstance()
        // DatePicker months start at 0, so month + 1 is written, and %02d pads it, so month index
        // 2 becomes 03; Locale.UK keeps the digits ASCII.
        val picker = DatePickerDialog(requireContext(), { _, year, month, day ->
            field.setText(String.format(Locale.UK, "%04d-%02d-%02d", year, month + 1, day))
        }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        // Days after today cannot be picked.
        picker.datePicker.maxDate = System.currentTimeMillis()
        picker.show()
    }

    private fun apply() {
        val from = binding.etFromDate.text.toString()
        val to = binding.etToDate.text.toString()
        // Zero-padded yyyy-MM-dd text sorts in date order, so comparing the strings finds a from
        // date later than the to date; if either field is empty, the check is skipped.
        if (from.isNotEmpty() && to.isNotEmpty() && from > to) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_date_selection))
            return
        }
        val map = HashMap<String, Any>()
        val checked = binding.rgLoanTypes.findViewById<View>(binding.rgLoanTypes.checkedRadioButtonId)
        // If no button is checked, the id is -1, findViewById gives null, and all is sent.
        map["loanType"] = checked?.tag ?: "all"
        if (from.isNotEmpty()) map["loanApplyDateFrom"] = from
        if (to.isNotEmpty()) map["loanApplyDateTo"] = to
        dismiss()
        (parentFragment as BottomSheetCallback).onClick(map)
    }
}
