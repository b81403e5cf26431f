package com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory

import android.content.Intent
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * Payment history (PAYMENT_HISTORY, the Payments tab's "Payment History"): the customer's payments by date, each
 * with the base's sheet (PAYMENT_VIEW_DETAILS, the invoice download, and, where the server allows it, the redo).
 */
class PaymentWithBottomSheetVariantFragment : BaseInvoiceHistoryWithBottomSheetVariantFragment() {

    override fun getInvoiceData(params: Map<String, Any>) {
        invoiceHistoryVm.getGroupedPaymentHistory(params)
    }

    /**
     * Opens the paid merchant's form again from the account it was paid from, as a recent payment of a plain
     * merchant opens it (MENU_MERCHANT).
     */
    override fun onRedoButtonClick(invoiceHistory: InvoiceHistory) {
        val payment = invoiceHistory.paymentDetails
        startActivity(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("MENU_MERCHANT"))
            .putExtra("data", Menu(name = payment.merchantName, code = payment.merchantCode))
            .putExtra("accountNumber", payment.accountNumber))
    }
}
