package com.dalbetra.brarilia.android.statement.invoicehistory

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistoryGroup

/**
 * One day's group of payment and transfer history: the group header shows its date.
 */
class RowInvoiceHistoryGroupItemVm(invoiceHistoryGroup: InvoiceHistoryGroup) {

    val date = MutableLiveData(invoiceHistoryGroup.transactionDate)
}
