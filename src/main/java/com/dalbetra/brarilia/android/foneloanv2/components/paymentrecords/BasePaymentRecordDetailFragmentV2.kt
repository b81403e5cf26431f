/*
 * Base screen for the details of one payment record. Subclasses pass an API response to
 * `setSuccessInformation`, which fills the fields from the first record only. The base class
 * observes only the loading state of its Koin-provided `PaymentRecordVmV2`. View setup and
 * listeners are left empty for subclasses to override.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.paymentrecords.PaymentRecordVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneloanPaymentRecordDetailV2Binding

import org.koin.java.KoinJavaComponent
open class BasePaymentRecordDetailFragmentV2 :
    BaseFragment<FragmentFoneloanPaymentRecordDetailV2Binding>() {

    /**
     * Protected and mutable, so subclasses can observe it or swap it. `setupObservers` only hooks
     * up loading on whichever instance is set when it runs.
     */
    protected var mPaymentRecordVm: PaymentRecordVmV2 =
        KoinJavaComponent.get(PaymentRecordVmV2::class.java) as PaymentRecordVmV2

    override fun getLayoutId() = R.layout.fragment_foneloan_payment_record_detail_v2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        mPaymentRecordVm.loading.observe(this, loadingObs)
    }

    /**
     * Reads only `paymentRecords[0]`. A null list or null `paid` leaves the text null, while an
     * empty list makes `get(0)` throw `IndexOutOfBoundsException`.
     */
    protected fun setSuccessInformation(paymentRecordApi: PaymentRecordApiV2, prepaymentCharge: Boolean) {
        mBinding.tvPaymentRecordDetailLoanPaidDate.text =
            paymentRecordApi.paymentRecords?.get(0)?.paidAt

        mBinding.tvPaymentRecordDetailLoanPaidAmount.text =
            paymentRecordApi.paymentRecords?.get(0)?.netPaidAmount

        mBinding.tvPaymentRecordDetailLateFees.text =
            paymentRecordApi.paymentRecords?.get(0)?.paid?.lateFee

        mBinding.tvPaymentRecordDetailPenaltyInterest.text =
            paymentRecordApi.paymentRecords?.get(0)?.paid?.penaltyInterest

        mBinding.tvPaymentRecordDetailInterest.text =
            paymentRecordApi.paymentRecords?.get(0)?.paid?.interest

        mBinding.tvPaymentRecordDetailPrincipal.text =
            paymentRecordApi.paymentRecords?.get(0)?.paid?.principal

        mBinding.tvPaymentRecordDetailOutstanding.text =
            paymentRecordApi.paymentRecords?.get(0)?.outstanding

        // When the flag is false, the prepayment views keep the visibility they already had.
        if (prepaymentCharge) {
            // A non-null charge shows both the row and its divider. A null charge hides the row
            // but still shows `viewPrepayment`.
            if (paymentRecordApi.paymentRecords?.get(0)?.paid?.prepaymentCharge != null) {
                mBinding.llPrepaymentDetail.visibility = View.VISIBLE
                mBinding.viewPrepayment.visibility = View.VISIBLE
                // The `!!` cannot fail here because the check above passed only if the list and
                // its first record were non-null.
                mBinding.tvPaymentRecordPrePaymentCharge.text =
                    paymentRecordApi.paymentRecords!![0].paid?.prepaymentCharge
            } else {
                mBinding.llPrepaymentDetail.visibility = View.GONE
                mBinding.viewPrepayment.visibility = View.VISIBLE
            }
        }
    }
}
