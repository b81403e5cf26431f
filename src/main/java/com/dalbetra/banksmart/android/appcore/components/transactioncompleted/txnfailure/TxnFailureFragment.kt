package com.dalbetra.banksmart.android.appcore.components.transactioncompleted.txnfailure

import android.os.Bundle
import android.view.View
import base.BaseViewBindingFragment
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.manjushreefinance.R
import java.util.ArrayList

/**
 * The failure screen of a completed transaction (TRANSACTION_FAILURE): the failure icon and title,
 * the message and one row per invoice the server sent with its refusal; the hosting activity is its
 * presenter.
 */
open class TxnFailureFragment : BaseViewBindingFragment() {

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { presenter.onBack() }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbar.pageTitle.text = getString(R.string.cr_transaction_failed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.icon.setImageResource(R.drawable.ic_failure)
        mBinding.title.setText(R.string.cr_transaction_failed)
        if (invoiceList.isEmpty()) {
            mBinding.messageSeparator.visibility = View.GONE
            mBinding.viewSeparator.visibility = View.GONE
            mBinding.rvTransactionCompleted.visibility = View.GONE
        }
    }

    companion object {
        fun create(listInvoice: List<Invoice>): TxnFailureFragment {
            val fragment = TxnFailureFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("invoiceList", ArrayList(listInvoice))
            }
            return fragment
        }
    }
}
