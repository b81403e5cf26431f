package com.dalbetra.brarilia.android.statement.invoicehistory

import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog

/**
 * The date filter of the statements: the date chooser with the account spinner set to the account
 * the statement was opened for, or to the one filtered last.
 */
class StatementFilterDialog() : DateFilterDialog() {

    constructor(selectedAccountNumber: String, filteredAccountNumber: String) : this() {
        this.selectedAccountNumber = selectedAccountNumber
        this.filteredAccountNumber = filteredAccountNumber
    }

    companion object {
        fun getInstance() = StatementFilterDialog()
    }
}
