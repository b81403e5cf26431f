/*
 * Lists the settled payment records of one loan and opens the detail screen for a tapped record.
 * onViewCreated sends a first request with only the loan number. The bottom sheet date picker
 * callback sends later requests with its filter values plus that loan number. Each success clears
 * and refills one shared list, shows the summary, and either builds a new adapter over the list or
 * shows the no-data text. The loan number and loan type fields set in onViewCreated are used by
 * the callback and by the row clicks.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.settled

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.BasePaymentRecordFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.BottomSheetDatePickerFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.paymentrecords.RowPaymentRecordsVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowFoneloanPaymentRecordsV2Binding

class FoneLoanSettledPaymentRecordsFragmentV2 : BasePaymentRecordFragmentV2(), BottomSheetDatePickerFragmentV2.BottomSheetCallback {

    private var loanNumber: String? = null
    /**
     * The one backing list handed to each adapter, so clearing it also empties whatever the
     * current adapter shows.
     */
    private val paymentRecordsArrayList: MutableList<PaymentRecordsV2> = mutableListOf()
    private var loanTypes: String? = null

    companion object {
        fun getInstance(loanNumber: String?,loanType: String?): FoneLoanSettledPaymentRecordsFragmentV2 {
            return FoneLoanSettledPaymentRecordsFragmentV2().let { scl ->
                Bundle().let {
                    it.putString("loanNumber", loanNumber)
                    it.putString("LOAN_TYPE",loanType)
                    scl.arguments = it
                    scl
                }
            }
        }
    }

    /**
     * The filter map is copied and the loan number is written last, so it replaces any loanNumber
     * key in the map; this throws if no loan number was stored from the arguments.
     */
    override fun onClick(map: Map<String, @JvmSuppressWildcards Any>) {
        val request = map.toMutableMap()
        request["loanNumber"] = loanNumber!!
        mPaymentRecordVm.settledPaymentRecords(request)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first request carries only the loan number, with no date filter.
        val map = HashMap<String, Any>()
        if (arguments != null) {
            val loanNumber = arguments?.getString("loanNumber")!!
            map["loanNumber"] = loanNumber
            // The local val above shadows the field, so the field is assigned here through the
            // qualified this.
            this@FoneLoanSettledPaymentRecordsFragmentV2.loanNumber =
                arguments?.getString("loanNumber")
            loanTypes = arguments?.getString("LOAN_TYPE")
        }
        // One-month loans have no penalty interest rate to show
        if(loanTypes != null && loanTypes!!.contains("ONE_MONTH_LOAN",true)){
            mBinding.llPenaltyInterestRate.visibility = View.GONE
        }
        mPaymentRecordVm.settledPaymentRecords(map)
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.toolbarPaymentRecords.myToolbar.setNavigationOnClickListener {
            activity?.let { onBackPressed(it) }
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        mPaymentRecordVm.paymentSettledRecordSuccess.observe(this) { paymentRecordSuccessApi ->
            paymentRecordsArrayList.clear()
            if (paymentRecordSuccessApi.paymentRecordSummary != null) {
                setPaymentRecordSuccessInformation(
                    paymentRecordSuccessApi.paymentRecordSummary!!,
                    paymentRecordSuccessApi.prepaid
                )
            }
            // A null record list throws here, and an empty one takes the no-data branch.
            if (!paymentRecordSuccessApi.paymentRecords!!.isEmpty()) {
                paymentRecordsArrayList.addAll(paymentRecordSuccessApi.paymentRecords!!)
                mBinding.tvPaymentRecordsNoData.visibility =
                    View.GONE
                mBinding.rvPaymentRecords.visibility =
                    View.VISIBLE
                // A new adapter is built on every success with records, and the row click handlers
                // are bound to each row's own item.
                mBinding.rvPaymentRecords.adapter =
                    GenericRecyclerAdapter(
                        paymentRecordsArrayList,
                        R.layout.row_foneloan_payment_records_v2
                    ) { binding: RowFoneloanPaymentRecordsV2Binding, item: PaymentRecordsV2, _ ->
                        binding.vm = RowPaymentRecordsVmV2(item)
                        binding.cvRowPaymentRecords.setOnClickListener {
                            // The loan number is read from the arguments again, falling back to an
                            // empty string only when there are no arguments.
                            val loanNumber = if (arguments != null) {
                                arguments?.getString("loanNumber")!!
                            } else {
                                ""
                            }
                            // A record without a settlement sync number throws when its row is
                            // tapped.
                            val loanSettlementSyncNumber = item.loanSettlementSyncNumber!!
                            val intent = Intent(
                                ctx,
                                ApplicationConfiguration.getActivityFromCode("FONELOAN_SETTLED_PAYMENT_RECORD_DETAIL")
                            )
                            intent.putExtra("LOAN_NUMBER", loanNumber)
                            intent.putExtra(
                                "LOAN_SETTLEMENT_SYNC_NUMBER",
                                loanSettlementSyncNumber
                            )
                            intent.putExtra(
                                "LOAN_TYPE",
                                loanTypes
                            )
                            ctx.startActivity(intent)
                        }
                    }
            } else {
                // The list is already cleared at this point, so this shows an empty list before
                // the view is hidden.
                mBinding.rvPaymentRecords.adapter?.notifyDataSetChanged()
                mBinding.rvPaymentRecords.visibility =
                    View.GONE
                mBinding.tvPaymentRecordsNoData.visibility =
                    View.VISIBLE
            }
        }
        // Failures here use an error dialog, while the detail screen uses an error notice.
        mPaymentRecordVm.paymentSettledRecordFailure.observe(this) { error ->
            NotificationUtils.errorDialog(ctx, error.message)
        }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbarPaymentRecords.pageTitle.text =
            getString(R.string.foneloan_v2_title_fone_credit_payment_records)
        // A vertical linear layout with fixed size; adapters are set later by the success
        // observer.
        mBinding.rvPaymentRecords.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(ctx)
        }
    }
}
