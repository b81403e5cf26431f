package com.dalbetra.banksmart.appcore.components.invoicehistory

import com.dalbetra.brarilia.android.statement.invoicehistory.InvoiceHistoryFragmentV6

/** The customer's invoices by date (InvoiceHistoryContainerActivity): the program's invoice list asking INVOICE_HISTORY. */
class InvoiceHistoryFragment : InvoiceHistoryFragmentV6() {

    @Suppress("UNCHECKED_CAST")
    override fun getInvoiceData(requestParams: Map<String, Any?>) =
        invoiceHistoryVm.getGroupedInvoiceHistory(requestParams as Map<String, Any>)

    companion object {
        @JvmStatic
        fun newInstance() = InvoiceHistoryFragment()
    }
}
