/*
 * Lets the user pick a "from" and a "to" date with the platform DatePickerDialog, and writes the
 * choice as "MMM dd, yyyy" text into DateVm's fromDate or toDate LiveData. Tapping either row sets
 * dateType and then opens the dialog. The dialog's callback reads dateType again to pick the
 * field, so the flag links the tap to the result. onCreateView binds DateVm and adds it as a
 * lifecycle observer, and onViewCreated then marks viewLoaded.
 */
package com.dalbetra.banksmart.android.core.view.date

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentDateBinding
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.date.DateVm
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class DateFragment : BaseFragment<FragmentDateBinding>() {

    /**
     * 0 means the from date and 1 the to date. It is set before the dialog opens and read again in
     * its callback and title.
     */
    private var dateType = 0

    val dateVm: DateVm by inject()

    /**
     * Set to true in onViewCreated, so observers learn that the fragment's view has been created.
     */
    val viewLoaded = MutableLiveData<Boolean>()

    companion object {
        fun getInstance(): DateFragment {
            return DateFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_date
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.clFromDate.setOnClickListener {
            dateType = 0
            showDatePicker()
        }
        mBinding.clToDate.setOnClickListener {
            dateType = 1
            showDatePicker()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = dateVm
        // With a lifecycle owner, the layout's bindings to DateVm's LiveData refresh while the
        // fragment is active.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(dateVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLoaded.value = true
    }

    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        try {
            // Opens the dialog on the field's current text. If parsing throws ParseException, it
            // is logged and cal keeps the current time, so the dialog starts on today.
            if (dateType == 0)
                cal.time = DateUtils.getDateFormat("MMM dd, yyyy").parse(dateVm.fromDate.value!!)!!
            else
                cal.time = DateUtils.getDateFormat("MMM dd, yyyy").parse(dateVm.toDate.value!!)!!
        } catch (e: ParseException) {
            Logger.error(e)
        }
        val dialog: DatePickerDialog = DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val calendar1 = Calendar.getInstance()
                // Only year, month and day are replaced, and the time of day stays as now.
                // monthOfYear is zero-based, as Calendar.MONTH is, so it passes straight through.
                calendar1.set(Calendar.YEAR, year)
                calendar1.set(Calendar.MONTH, monthOfYear)
                calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // dateType is read when the user confirms, not when the dialog opens. Both are set
                // in the same click, so they agree.
                if (dateType == 0) {
                    dateVm.fromDate.value = DateUtils.getFormattedDate("MMM dd, yyyy", calendar1.time)
                } else {
                    dateVm.toDate.value = DateUtils.getFormattedDate("MMM dd, yyyy", calendar1.time)
                }
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        dialog.setTitle(
            getString(
                if (dateType == 0) R.string.cr_select_starting_date
                else R.string.cr_select_ending_date
            )
        )
        // Using the current time as maxDate stops future days from being chosen.
        dialog.datePicker.maxDate = Date().time
        dialog.show()
    }
}
