/*
 * Shows a bottom sheet with two date fields and an apply button, and hands the chosen range to the
 * parent fragment. Tapping a field opens a DatePickerDialog; its listener writes a display date
 * into the field and a full timestamp into fromDateValue or toDateValue. Apply validates the
 * displayed texts, dismisses the sheet and passes both timestamps to the callback. The timestamps
 * survive recreation through the instance state bundle.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatEditText
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class BottomSheetDatePickerFragmentV2 : BottomSheetDialogFragment() {

    private lateinit var startDate: TextInputEditText
    private lateinit var endDate: TextInputEditText
    private lateinit var btnApply: Button
    /**
     * Taken from the parent fragment in onCreate and read with !! once apply passes validation.
     */
    var mBottomSheetCallback: BottomSheetCallback? = null
    /**
     * Held in yyyy-MM-dd'T'HH:mm:ss.SSSZ form for the callback, while the text fields show only
     * yyyy-MM-dd.
     */
    private var fromDateValue: String? = null
    private var toDateValue: String? = null

    interface BottomSheetCallback {
        fun onClick(map: Map<String, @JvmSuppressWildcards Any>)
    }

    companion object {
        fun getInstance(): BottomSheetDatePickerFragmentV2 {
            return BottomSheetDatePickerFragmentV2()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null and both values stay null.
        fromDateValue = savedInstanceState?.getString("fromDateValue")
        toDateValue = savedInstanceState?.getString("toDateValue")
        // A parent that does not implement the callback raises ClassCastException with a clearer
        // message; a null parent casts to null.
        mBottomSheetCallback = try {
            parentFragment as BottomSheetCallback?
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement Callback interface")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("fromDateValue", fromDateValue)
        outState.putString("toDateValue", toDateValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_bottomsheet_datepicker_v2,
            container,
            false
        )
        btnApply = view.findViewById<Button>(R.id.btnApply)!!
        startDate = view.findViewById<TextInputEditText>(R.id.etDateSelectorFromDate)!!
        endDate = view.findViewById<TextInputEditText>(R.id.etDateSelectorToDate)!!

        startDate.setOnClickListener {
            openDatePicker(startDate, "from")
        }

        endDate.setOnClickListener {
            openDatePicker(endDate, "to")
        }

        btnApply.setOnClickListener {
            buttonSubmit()
        }

        return view
    }


    /**
     * Validation reads the displayed texts, but the map carries the stored timestamps, so
     * openDatePicker must keep both in step. The sheet is dismissed before the callback runs, and
     * a ParseException from validate shows a parsing error.
     */
    private fun buttonSubmit() {
        try {
            val startDate = startDate.text.toString()
            val endDate = endDate.text.toString()
            if (validate(startDate, endDate)) {
                val map = HashMap<String, Any>()
                map["paidOnDateFrom"] = fromDateValue!!
                map["paidOnDateTo"] = toDateValue!!
                dismiss()
                mBottomSheetCallback!!.onClick(map)
            }
        } catch (e: ParseException) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_date_parsing))
        }
    }

    private fun openDatePicker(dateField: AppCompatEditText?, dateType: String?) {
        // Starts at the current moment; if the field already holds a date, c is reset to it so the
        // dialog reopens there.
        val c = Calendar.getInstance()

        // Calendar.MONTH is zero-based like the dialog's month, so 0 stores January. The time of
        // day left in c, either the opening moment or midnight after parsing, ends up in the
        // stored timestamp.
        val dateListener = { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            c.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
            val df: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.UK)
            if (dateType.equals("from", ignoreCase = true)) {
                fromDateValue = df.format(c.time)
            } else {
                toDateValue = df.format(c.time)
            }
            dateField!!.setText(dateFormat.format(c.time))
        }

        // An unparsable field only prints the trace, and the dialog opens on today.
        if (dateField!!.text.toString().isNotEmpty()) {
            try {
                c.time = DateUtils.getDateFormat("yyyy-MM-dd").parse(dateField.text.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val picker = DatePickerDialog(requireContext(), dateListener, year, month, day)
        picker.datePicker.maxDate = System.currentTimeMillis()
        picker.show()

        // Hides the keyboard the edit text may have raised; the !! assumes the fragment is
        // attached.
        val imm: InputMethodManager =
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!
        imm.hideSoftInputFromWindow(dateField.windowToken, 0)
    }

    /**
     * Checks in order: from empty, to empty, from after to, either after now. Equal dates pass,
     * and today passes because a parsed date is midnight. A ParseException from parse propagates
     * to buttonSubmit.
     */
    private fun validate(startDate: String?, endDate: String?): Boolean {
        if (TextUtils.isEmpty(startDate)) {
            NotificationUtils.showErrorInfo(requireContext(),
                getString(R.string.foneloan_v2_select_from_date))
            return false
        } else if (TextUtils.isEmpty(endDate)) {
            NotificationUtils.showErrorInfo(requireContext(),
                getString(R.string.foneloan_v2_select_to_date))
            return false
        } else {
            val dFrom = DateUtils.getDateFormat("yyyy-MM-dd").parse(startDate)
            val dTo = DateUtils.getDateFormat("yyyy-MM-dd").parse(endDate)
            if (dFrom.after(dTo)) {
                NotificationUtils.showErrorInfo(requireContext(),
                    getString(R.string.error_date_selection))
                return false
            } else if ((dFrom.after(Date()) || (dTo.after(Date())))) {
                NotificationUtils.showErrorInfo(requireContext(),
                    getString(R.string.foneloan_v2_error_date_selection))
                return false
            }
            return true
        }
    }
}
