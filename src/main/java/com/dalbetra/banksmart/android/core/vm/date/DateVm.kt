package com.dalbetra.banksmart.android.core.vm.date

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * The dates a filter screen picks, as text: a from/to range, and for dispute reports the
 * transaction and report ranges. Each starts blank until the user picks one.
 */
class DateVm : BaseVm() {
    val fromDate = MutableLiveData("")
    val toDate = MutableLiveData("")
    val txnFromDate = MutableLiveData("")
    val txnToDate = MutableLiveData("")
    val reportFromDate = MutableLiveData("")
    val reportToDate = MutableLiveData("")
}
