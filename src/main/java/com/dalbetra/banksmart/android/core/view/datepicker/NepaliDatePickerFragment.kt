/*
 * Gives the same from/to selection through a Nepali-calendar picker from the dateconverter
 * library, storing each choice as a Model on NepaliDatePickerVm. A tap sets dateType and opens the
 * picker. onDateSet then uses that flag to replace the start or end model and calls updateView.
 * updateView also runs in onCreateView, so the bound view shows the models held before any pick.
 */
package com.dalbetra.banksmart.android.core.view.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentDatePickerNepaliBinding
import com.dalbetra.banksmart.android.core.vm.date.NepaliDatePickerVm
import com.rensavik.dateconverter.DateConverter
import com.rensavik.dateconverter.Model
import com.rensavik.dateconverter.datepicker.DatePickerDialog
import org.koin.android.ext.android.inject

class NepaliDatePickerFragment : BaseFragment<FragmentDatePickerNepaliBinding>(),
    DatePickerDialog.OnDateSetListener {

    /**
     * 0 selects startNepaliModel and 1 selects endNepaliModel. It is kept between the tap and the
     * onDateSet callback.
     */
    private var dateType: Int = 0

    /**
     * Used here only to get today's Nepali date as the picker's upper limit.
     */
    private val dc = DateConverter()

    val datePickerVm: NepaliDatePickerVm by inject()


    companion object {
        fun getInstance() = NepaliDatePickerFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_date_picker_nepali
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
        mBinding.vm = datePickerVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(datePickerVm)
        // Refreshes the bound view once at creation so it shows the starting models.
        datePickerVm.updateView()
        return mBinding.root
    }

    private fun showDatePicker() {
        val ndp: DatePickerDialog
        if (dateType == 0) {
            // The picker opens on the model stored for the chosen end.
            ndp = DatePickerDialog.newInstance(this, datePickerVm.startNepaliModel)
        } else {
            ndp = DatePickerDialog.newInstance(this, datePickerVm.endNepaliModel)
        }
        ndp.setVersion(DatePickerDialog.Version.VERSION_2)
        // Capping at today's Nepali date keeps future dates from being picked.
        val maxNep = dc.getTodayNepaliDate()
        ndp.setMaxDate(maxNep)
        // Shown through the activity's fragment manager under the tag "DATE", with this fragment
        // as the listener.
        ndp.show(requireActivity().supportFragmentManager, "DATE")
    }

    override fun onDateSet(
        view: DatePickerDialog,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // The picked values go into a new Model as passed. dateType, still set from the last tap,
        // decides which model is replaced.
        val nepModel = Model(year, monthOfYear, dayOfMonth)
        if (dateType == 0) {
            datePickerVm.startNepaliModel = nepModel
            datePickerVm.updateView()
        } else {
            datePickerVm.endNepaliModel = nepModel
            datePickerVm.updateView()
        }
    }
}
