package com.dalbetra.banksmart.android.core.view.transaction_completed

import android.os.Bundle

/**
 * The failure screen without invoice rows: only the title and message (or the layout's own text
 * when none is given), with the same buttons as [TransactionFailureInvoiceNewFragment].
 */
class TransactionFailureWithoutInvoiceNewFragment : TransactionFailureInvoiceNewFragment() {

    companion object {
        fun getInstance(): TransactionFailureWithoutInvoiceNewFragment {
            return TransactionFailureWithoutInvoiceNewFragment()
        }

        fun getInstance(title: String, message: String): TransactionFailureWithoutInvoiceNewFragment {
            return TransactionFailureWithoutInvoiceNewFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(DESCRIPTION, message)
                }
            }
        }
    }
}
