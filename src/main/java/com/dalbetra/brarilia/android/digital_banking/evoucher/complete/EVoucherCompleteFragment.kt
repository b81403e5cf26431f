/*
 * Reuses the shared transaction-completed screen for e-vouchers and relabels its save and
 * dashboard buttons once the base view is set up. One factory puts title, description and invoice
 * id into the arguments bundle, and the other creates the screen with no arguments.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher.complete

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionCompletedNewFragment
import com.dalbetra.brarilia.android.digital_banking.R

class EVoucherCompleteFragment : TransactionCompletedNewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The labels are set after super, so they replace any text the base setup gives these
        // buttons.
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnSavePaymentsPrimary.text = getString(R.string.fe_di_ba_done)
        mBinding.btnSavePaymentsSecondary.text = getString(R.string.fe_di_ba_done)
        mBinding.btnGoToDashboardPrimary.text = getString(R.string.fe_di_ba_go_back_to_dashboard)
        mBinding.btnGoToDashboardSecondary.text = getString(R.string.fe_di_ba_go_back_to_dashboard)
    }

    companion object {
        /**
         * The bundle keys are plain strings, so any change to them must be matched wherever these
         * arguments are read.
         */
        fun getInstance(title: String, description: String, invoiceId: String): EVoucherCompleteFragment {
            val instance = EVoucherCompleteFragment()
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putString("DESCRIPTION", description)
            bundle.putString("INVOICE_ID", invoiceId)
            instance.arguments = bundle
            return instance
        }

        /**
         * No arguments bundle is attached, so arguments stays null for this instance.
         */
        fun getInstance(): EVoucherCompleteFragment {
            return EVoucherCompleteFragment()
        }
    }
}
