package com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentHistoryMoreOptionBottomSheetBinding

/**
 * Actions sheet for one history entry; each choice calls back to the host and then closes the
 * sheet. The repayment flag is kept in the arguments; the callback is held in a field, so it is
 * not carried across fragment recreation and a re-created sheet only closes on a choice.
 */
class PaymentAndFundHistoryBottomSheetFragment() : BaseBottomSheet() {

    private var callback: HistoryBottomSheetCallback? = null

    constructor(callback: HistoryBottomSheetCallback, allowRepayment: String) : this() {
        arguments = Bundle().apply { putString("allowRepayment", allowRepayment) }
        this.callback = callback
    }

    private val allowRepayment: String get() = requireArguments().getString("allowRepayment", "")

    private var binding: FragmentHistoryMoreOptionBottomSheetBinding? = null

    override fun setupViews() {
    }

    override fun getLayoutView(): View {
        binding =
            FragmentHistoryMoreOptionBottomSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                .apply {
                    llDownloadPdf.setOnClickListener {
                        callback?.downLoadPdf()
                        dismiss()
                    }
                    llRedoTransfer.setOnClickListener {
                        callback?.redoOperation()
                        dismiss()
                    }
                    llViewDetails.setOnClickListener {
                        callback?.viewDetails()
                        dismiss()
                    }
                    // The comparison ignores case, so "n" hides the redo action too; any other
                    // value, including empty, keeps it visible.
                    if (allowRepayment.equals("N", true))
                        llRedoTransfer.visibility = View.GONE
                }
        // The binding is assigned just above, so it is non-null here.
        return binding!!.root
    }

    override fun getTitleRes(): String {
        return resources.getString(R.string.stmt_label_more_options)
    }


    interface HistoryBottomSheetCallback {
        fun viewDetails()
        fun downLoadPdf()
        fun redoOperation()
    }
}
