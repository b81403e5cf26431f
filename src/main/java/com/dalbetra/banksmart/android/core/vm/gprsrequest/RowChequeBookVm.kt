/*
 * Holds one cheque book's fields as display strings for a list row, filled once at construction.
 */
package com.dalbetra.banksmart.android.core.vm.gprsrequest

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ChequeBook

class RowChequeBookVm(
    chequeBook: ChequeBook
) {
    var accountNumber = MutableLiveData<String>()
    @JvmField
    var requestedDate = MutableLiveData<String>()
    @JvmField
    var noOfLeaves = MutableLiveData<String>()
    @JvmField
    var status = MutableLiveData<String>()

    init {
        accountNumber.value = chequeBook.accountNumber
        requestedDate.value = chequeBook.requestedDate
        // For example, noOfLeaves 25 becomes "25 Leaves", and each underscore in status becomes a
        // space, so "A_B" reads "A B".
        noOfLeaves.value = "${chequeBook.noOfLeaves} Leaves"
        status.value = chequeBook.status.replace(Regex("_"), " ")
    }
}
