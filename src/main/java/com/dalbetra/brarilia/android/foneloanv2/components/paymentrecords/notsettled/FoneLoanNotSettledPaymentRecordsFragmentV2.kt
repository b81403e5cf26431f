/*
 * Lists not-settled payment records and opens a detail screen for a tapped row. On view creation
 * it requests a default date window through the shared view model. Later requests come from
 * BottomSheetDatePickerFragmentV2, whose callback this fragment implements and which forwards the
 * chosen map unchanged. Each success response clears the backing list and updates the summary.
 * When records exist, it also fills a new adapter whose rows launch the detail activity with the
 * loan number, settlement sync number and loan type.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.notsettled

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.BasePaymentRecordFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.BottomSheetDatePickerFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.paymentrecords.RowPaymentRecordsVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowFoneloanPaymentRecordsV2Binding

class FoneLoanNotSettledPaymentRecordsFragmentV2 : BasePaymentRecordFragmentV2(),
    BottomSheetDatePickerFragmentV2.BottomSheetCallback {
    /**
     * Read from the arguments; hides the penalty row and is passed on to the detail screen.
     */
    private var loanTypes: String? = null
    /**
     * Shared with the adapter; cleared and refilled on every success response rather than
     * replaced.
     */
    private val paymentRecordsArrayList: ArrayList<PaymentRecordsV2> = ArrayList()


    companion object {
        fun getInstance(loanType: String?): FoneLoanNotSettledPaymentRecordsFragmentV2 {
            val fragment = FoneLoanNotSettledPaymentRecordsFragmentV2()
            val bundle = Bundle()
            bundle.putString("LOAN_TYPE", loanType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            loanTypes = arguments?.getString("LOAN_TYPE")
        }
        if (loanTypes != null && loanTypes.equals("ONE_MONTH_LOAN", ignoreCase = true)) {
            mBinding.llPenaltyInterestRate.visibility =
                View.GONE
        }
        // The default window passes offsets -30 and 0 to DateUtils.getFormattedDate in MMM dd,
        // yyyy form under processedOnDate keys, while the date sheet sends paidOnDate keys with
        // full timestamps.
        val fromDate = DateUtils.getFormattedDate("MMM dd, yyyy", -30)
        val toDate = DateUtils.getFormattedDate("MMM dd, yyyy", 0)
        val map: MutableMap<String, Any> = HashMap()
        map["processedOnDateFrom"] = fromDate
        map["processedOnDateTo"] = toDate
        mPaymentRecordVm.notSettledPaymentRecords(map)
    }

    override fun setupObservers() {
        super.setupObservers()
        mPaymentRecordVm.paymentNotSettledRecordSuccess.observe(this) { paymentRecordApi ->
            paymentRecordsArrayList.clear()
            // Notifying right after the clear keeps the current adapter from showing stale rows
            // when this response has no records.
            mBinding.rvPaymentRecords.adapter?.notifyDataSetChanged()
            paymentRecordApi.paymentRecordSummary?.let {
                setPaymentRecordSuccessInformation(
                    it,
                    paymentRecordApi.prepaid
                )
            }
            val records = paymentRecordApi.paymentRecords
            // The records list is asserted non-null; a response without it throws.
            val isDataEmpty = records!!.isEmpty()
            // The list view is not hidden when a later response is empty; it is only emptied.
            if (!isDataEmpty) {
                mBinding.tvPaymentRecordsNoData.visibility =
                    View.GONE
                paymentRecordsArrayList.addAll(records)
                mBinding.rvPaymentRecords.visibility =
                    View.VISIBLE
                // A new adapter is set on each non-empty response, over the same backing list.
                mBinding.rvPaymentRecords.adapter =
                    GenericRecyclerAdapter(
                        paymentRecordsArrayList,
                        R.layout.row_foneloan_payment_records_v2
                    )
                    { binding: RowFoneloanPaymentRecordsV2Binding, pt: PaymentRecordsV2, _ ->
                        binding.vm = RowPaymentRecordsVmV2(pt)

                        binding.cvRowPaymentRecords.setOnClickListener {
                            // Read at click time from the response captured with this adapter; the
                            // !! asserts both ids are present.
                            val loanNumber = paymentRecordApi.loanNumber!!
                            val loanSettlementSyncNumber = pt.loanSettlementSyncNumber!!
                            val intent = Intent(
                                ctx,
                                ApplicationConfiguration.getActivityFromCode("FONELOAN_NOT_SETTLED_PAYMENT_RECORD_DETAIL")
                            )
                            intent.putExtra("LOAN_NUMBER", loanNumber)
                            intent.putExtra("LOAN_SETTLEMENT_SYNC_NUMBER", loanSettlementSyncNumber)
                            intent.putExtra("LOAN_TYPE", loanTypes)
                            ctx.startActivity(intent)
                        }
                    }
            } else {
                mBinding.tvPaymentRecordsNoData.visibility =
                    View.VISIBLE
            }
        }
        mPaymentRecordVm.paymentNotSettledRecordFailure.observe(this) { s: String? ->
            NotificationUtils.errorDialog(ctx, s)
        }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbarPaymentRecords.pageTitle.text =
            getString(R.string.foneloan_v2_title_fone_credit_payment_records)
        mBinding.rvPaymentRecords.setHasFixedSize(true)
        mBinding.rvPaymentRecords.layoutManager =
            LinearLayoutManager(ctx)
    }

    /**
     * Called by the date sheet after it validates and dismisses. The map carries paidOnDateFrom
     * and paidOnDateTo, and the result of the new request arrives through the same success
     * observer.
     */
    override fun onClick(map: Map<String, @JvmSuppressWildcards Any>) {
        mPaymentRecordVm.notSettledPaymentRecords(map)
    }
}
