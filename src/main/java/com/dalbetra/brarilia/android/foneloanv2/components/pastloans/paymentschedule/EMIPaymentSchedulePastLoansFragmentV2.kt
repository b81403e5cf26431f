/*
 * Shows the payment schedule of one past loan, reusing the parent schedule screen's binding,
 * loading observer and `mLoanApplyVm`. `getInstance` stores the loan number in the arguments.
 * `onViewCreated` reads it back, hides the remaining-EMI block and asks `PastLoanVmV2` for the
 * loan's history. The success observer then fills the settled-EMI list from the response. The two
 * buttons open the settled payment record screen or start the agreement download.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans.paymentschedule

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.details.paymentschedule.EMIPaymentScheduleFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.SettleScheduleV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.RowSettledScheduleDetailVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans.PastLoanVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentEmiPaymentScheduleV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowSettledEmiV2Binding

import org.koin.java.KoinJavaComponent
class EMIPaymentSchedulePastLoansFragmentV2 : EMIPaymentScheduleFragmentV2() {

    /**
     * Stays null until `onViewCreated` reads the arguments, and stays null if none were set. In
     * that case the history request receives null and the agreement download shows an error
     * instead.
     */
    private var loanNumber: String? = null
    /**
     * Resolved from Koin when the fragment is constructed, before any view exists.
     */
    private val mPastLoanVm = KoinJavaComponent.get(PastLoanVmV2::class.java) as PastLoanVmV2

    companion object {
        private const val LOAN_NUMBER = "LOAN_NUMBER"

        /**
         * Saves the loan number under `LOAN_NUMBER`, the same key `onViewCreated` reads. A null
         * value is stored as-is.
         */
        fun getInstance(loanNumber: String?): EMIPaymentSchedulePastLoansFragmentV2 {
            val fragment = EMIPaymentSchedulePastLoansFragmentV2()
            val args = Bundle()
            args.putString(LOAN_NUMBER, loanNumber)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Calls the download only when a loan number is known. A null number shows the error text and
     * makes no view-model call.
     */
    override fun downloadLoanAgreement() {
        loanNumber?.let {
            mLoanApplyVm.downloadLoanAgreement(it)
        } ?: NotificationUtils.showErrorInfo(
            ctx,
            resources.getString(R.string.foneloan_v2_message_error_downloading_loan_agreement)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.llRemainingEMI.visibility = View.GONE
        if (arguments != null) {
            loanNumber = arguments?.getString(LOAN_NUMBER)
        }
        // Runs each time the view is created, so returning to the fragment issues the history
        // request again.
        mPastLoanVm.pastLoanHistoryDetails(loanNumber)
    }

    override fun setupEventListeners() {
        mBinding.btnViewPaymentRecord.setOnClickListener {
            // The receiving screen gets this map as a serializable extra under "data". It carries
            // the loan number, which may be null, and the fixed type "EMI_LOAN".
            val data = hashMapOf<String, String?>(
                Pair("LOAN_NUMBER", loanNumber),
                Pair("LOAN_TYPE", "EMI_LOAN")
            )
            Router.getInstance(ctx, Bundle().apply { putSerializable("data", data) })
                .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_SETTLED_PAYMENT_RECORD"))
        }

        mBinding.btnDownloadAgreement.setOnClickListener {
            // From API 33 on the download starts at once. On older versions this click only
            // requests `WRITE_EXTERNAL_STORAGE` with request code 3 and does not start the
            // download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadLoanAgreement()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3)
            }
        }
    }

    override fun setupObservers() {
        mPastLoanVm.loading.observe(this, loadingObs)
        // Both view models drive the same `loadingObs`, so either one's loading state controls the
        // indicator.
        mLoanApplyVm.loading.observe(this, loadingObs)
        mPastLoanVm.pastLoanDetailsHistorySuccess.observe(this, pastLoanDetailsHistorySuccessObs)
        mPastLoanVm.pastLoanDetailsHistoryFailure.observe(this, pastLoanDetailsHistoryFailureObs)
    }

    private val pastLoanDetailsHistorySuccessObs = Observer<PastLoanDetailsApiV2> { response ->
        mBinding.llSettledEMI.visibility = View.VISIBLE
        // If `schedules` is null, `let` yields null and the list is left with no adapter.
        // Otherwise each settled entry is bound as one `row_settled_emi_v2` row.
        mBinding.rvSettledEMI.adapter =
            response.schedules?.let { schedule ->
                GenericRecyclerAdapter(
                    schedule.settled,
                    R.layout.row_settled_emi_v2
                ) { binding: RowSettledEmiV2Binding, item: SettleScheduleV2, _: MutableList<*> ->
                    binding.vm = RowSettledScheduleDetailVmV2(item)
                    // These three fields are set directly on the row views as well as being given
                    // to the row view model.
                    binding.tvPaymentDate.text = item.paidDate
                    binding.tvPaidAmount.text = item.paidAmount
                    binding.tvStatus.text = item.status
                }
            }
    }

    private val pastLoanDetailsHistoryFailureObs = Observer<ApiModel> {
    }

}
