package com.dalbetra.banksmart.android.core.vm.date

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.rensavik.dateconverter.DateConverter
import com.rensavik.dateconverter.Model
import java.util.Locale

/**
 * A from/to range picked in the Nepali (Bikram Sambat) calendar. Both ends start on today's
 * Nepali date; [updateView] writes them, as "yyyy-MM-dd" (month counted from 1), into the texts
 * the screen shows.
 */
class NepaliDatePickerVm : BaseVm() {

    var startNepaliModel: Model = DateConverter().getTodayNepaliDate()
    var endNepaliModel: Model = DateConverter().getTodayNepaliDate()

    val startDate = MutableLiveData<String>()
    val endDate = MutableLiveData<String>()

    fun updateView() {
        startDate.value = format(startNepaliModel)
        endDate.value = format(endNepaliModel)
    }

    private fun format(model: Model): String =
        String.format(Locale.US, "%04d-%02d-%02d", model.year, model.month + 1, model.day)
}
