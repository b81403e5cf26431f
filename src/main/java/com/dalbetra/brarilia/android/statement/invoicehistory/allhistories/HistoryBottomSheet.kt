/*
 * Adapts the sheet's callback to one history row of AllInvoiceHistoryListFragment. The history and
 * invoices captured at construction are handed to the fragment when an action is tapped.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory.allhistories

import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory.PaymentAndFundHistoryBottomSheetFragment

/** A history row's more-options sheet's actions (AllInvoiceHistoryListFragment): each goes to the list's own. */
class HistoryBottomSheet(
    private val fragment: AllInvoiceHistoryListFragment,
    private val history: InvoiceHistory,
    private val invoiceList: List<Invoice>
) : PaymentAndFundHistoryBottomSheetFragment.HistoryBottomSheetCallback {

    /**
     * Only this action passes the invoice list, together with the history.
     */
    override fun viewDetails() = fragment.onViewDetailsButtonTapped(history, invoiceList)

    /**
     * Forwards with no arguments, so the row's history is not handed to the save.
     */
    override fun downLoadPdf() = fragment.checkPermissionAndSavePdf()

    /**
     * Only the history is forwarded; invoiceList is not used here.
     */
    override fun redoOperation() = fragment.onRedoButtonClick(history)
}
