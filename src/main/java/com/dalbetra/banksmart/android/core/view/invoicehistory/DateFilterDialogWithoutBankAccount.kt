package com.dalbetra.banksmart.android.core.view.invoicehistory

import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog

/**
 * The date filter sheet for lists that belong to no account (the device log): from and to date
 * only, so the account list is neither fetched nor shown.
 */
class DateFilterDialogWithoutBankAccount : DateFilterDialog() {

    companion object {
        fun getInstance(): DateFilterDialogWithoutBankAccount = DateFilterDialogWithoutBankAccount()
    }

    override fun getBankAccountNumberListObserver(): Observer<List<String>> = Observer { }
}
