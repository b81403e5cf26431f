/*
 * Base screen for the payment records summary. `setupViews` turns the toolbar's logout button into
 * a tinted filter icon that opens the date-picker bottom sheet. It also gives `rvPaymentRecords` a
 * vertical linear layout, but no adapter is set here. Subclasses call
 * `setPaymentRecordSuccessInformation` with a summary to fill the paid totals. The loading
 * indicator follows the Koin-provided `PaymentRecordVmV2`.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordSummaryV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.paymentrecords.PaymentRecordVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneloanPaymentRecordsV2Binding

import org.koin.java.KoinJavaComponent
open class BasePaymentRecordFragmentV2 :
    BaseFragment<FragmentFoneloanPaymentRecordsV2Binding>() {

    protected var mPaymentRecordVm: PaymentRecordVmV2 =
        KoinJavaComponent.get(PaymentRecordVmV2::class.java) as PaymentRecordVmV2

    override fun getLayoutId() = R.layout.fragment_foneloan_payment_records_v2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("ResourceAsColor")
    override fun setupViews() {
        // Clears the toolbar background so the screen's own background shows through.
        mBinding.toolbarPaymentRecords.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.toolbarPaymentRecords.btnLogout.visibility = View.VISIBLE
        mBinding.toolbarPaymentRecords.btnLogout.setImageResource(R.drawable.ic_filter_rewads)
        // `SRC_IN` takes the colour resource and keeps only the icon's shape, so the filter icon
        // is drawn fully in that colour.
        mBinding.toolbarPaymentRecords.btnLogout.setColorFilter(
            ContextCompat.getColor(
                ctx,
                R.color.foneloan_toolbar_icon_color
            ), PorterDuff.Mode.SRC_IN
        )

        // Lets the `RecyclerView` skip re-measuring itself when item contents change, because its
        // size is declared independent of them.
        mBinding.rvPaymentRecords.setHasFixedSize(true)
        mBinding.rvPaymentRecords.layoutManager = LinearLayoutManager(ctx)
    }

    override fun setupEventListeners() {
        mBinding.toolbarPaymentRecords.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
        mBinding.toolbarPaymentRecords.btnLogout.setOnClickListener {
            // The reused logout button acts as the filter button.
            showBottomSheetFilterDialog()
        }
    }

    private fun showBottomSheetFilterDialog() {
        // Creates a new sheet on every tap with an empty tag, so repeated taps can stack several
        // sheets.
        BottomSheetDatePickerFragmentV2.getInstance().show(childFragmentManager, "")
    }

    override fun setupObservers() {
        mPaymentRecordVm.loading.observe(this, loadingObs)
    }

    /**
     * Copies four totals straight from the summary. Any null field shows as empty text.
     */
    protected fun setPaymentRecordSuccessInformation(
        paymentRecordSummary: PaymentRecordSummaryV2,
        prepaymentCharge: Boolean
    ) {
        mBinding.tvPaymentRecordLateFeesPaid.text = paymentRecordSummary.lateFee
        mBinding.tvPaymentRecordTotalPenaltyInterestPaid.text = paymentRecordSummary.penaltyInterest
        mBinding.tvPaymentRecordTotalInterestPaid.text = paymentRecordSummary.interest
        mBinding.tvPaymentRecordTotalPrincipalPaid.text = paymentRecordSummary.principal
        // Unlike the detail screen, the prepayment row is shown whenever the flag is true. If the
        // charge is null, the text is not updated and keeps whatever it showed before.
        if (prepaymentCharge) {
            if (paymentRecordSummary.prepaymentCharge != null)
                mBinding.tvPaymentRecordPrePaymentCharge.text =
                    paymentRecordSummary.prepaymentCharge
            mBinding.llPrepaymentCharge.visibility = View.VISIBLE
        } else {
            mBinding.llPrepaymentCharge.visibility = View.GONE
        }
    }
}
