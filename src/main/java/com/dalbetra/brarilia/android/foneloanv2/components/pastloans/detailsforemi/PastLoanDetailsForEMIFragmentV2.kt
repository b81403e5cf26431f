/*
 * Shows a past EMI loan's details. The loan number arrives through getInstance's arguments, and
 * onViewCreated reads it and starts the eligibility and past-loan detail requests. The LiveData
 * observers wired in setupObservers fill the screen when the results arrive. The success observer
 * places a card fragment and a semi-pie chart fragment, fills the settled EMI list and paid
 * percentage, and stores the loan id that the agreement download needs. Buttons either download
 * the agreement, asking for storage permission first on older Android, or open the schedule and
 * payment record screens with the loan number in a "data" map.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans.detailsforemi

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.FoneCreditCardInfoFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.SemiPieChartFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.pastloans.RowFonecreditPastLoanDetailsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PieChartInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.SettleScheduleV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.RowSettledScheduleDetailVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans.PastLoanVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPastLoanDetailsForEmiV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowSettledEmiV2Binding
import org.koin.java.KoinJavaComponent

class PastLoanDetailsForEMIFragmentV2 : BaseFragment<FragmentPastLoanDetailsForEmiV2Binding>() {

    /**
     * Filled from the arguments in onViewCreated, then reused when routing to the schedule and
     * payment record screens.
     */
    private var loanNumber: String? = null

    /**
     * Resolved from Koin's global container when the fragment is constructed, not through the
     * fragment's own scope.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)
    private val mPastLoanVm: PastLoanVmV2 = KoinJavaComponent.get(PastLoanVmV2::class.java)
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    /**
     * Set from the virtual card's loan number on each successful details load. Until then it is
     * null, which makes downloadLoanAgreement show an error instead of downloading.
     */
    private var mLoanId: String? = null
    /**
     * Paid principal, paid interest and remaining amount from the last chart, parsed to floats by
     * calculatePaidPercentage.
     */
    private var principal = 0f
    private var interest = 0f
    private var remaining = 0f

    private val mProfileImageManager: ProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java)

    companion object {

        private const val LOAN_NUMBER = "LOAN_NUMBER"

        // Stores the loan number in the arguments bundle under LOAN_NUMBER, where onViewCreated
        // reads it back, so it is kept when the system recreates the fragment.
        fun getInstance(loanNumber: String?): PastLoanDetailsForEMIFragmentV2 {
            return PastLoanDetailsForEMIFragmentV2().also {
                val bundle = Bundle().apply {
                    putString(LOAN_NUMBER, loanNumber)
                }
                it.arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_past_loan_details_for_emi_v2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binds the view models to the layout and registers them as lifecycle observers so they
        // follow this fragment's lifecycle.
        mBinding.vm = mPastLoanVm
        mBinding.flAccountInfo.vm = mLoanVerificationVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mPastLoanVm)
        lifecycle.addObserver(mLoanVerificationVm)
        return mBinding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {

            // Code 3 must match the request code used in onClickDownloadLoanAgreement. A denied or
            // cancelled request, where grantResults may be empty, shows a toast instead of
            // downloading.
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadLoanAgreement()
                } else {
                    Toast.makeText(
                        ctx, getString(R.string.could_not_generate_receipt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.btnDownloadAgreement.setOnClickListener {
            onClickDownloadLoanAgreement()
        }
        mBinding.btnDownloadAgreementUpperCard.setOnClickListener {
            onClickDownloadLoanAgreement()
        }
        // Sends the loan number to the past-loan payment schedule screen as a serializable map
        // under "data", the same shape the activity reads.
        mBinding.tvViewAll.setOnClickListener {
            val map = hashMapOf<String, String?>(
                LOAN_NUMBER to loanNumber
            )
            val b = Bundle().apply {
                putSerializable("data", map)
            }
            Router.getInstance(ctx, b)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_PAYMENT_SCHEDULE_PAST_LOANS"))
        }
        mBinding.btnViewPaymentRecord.setOnClickListener {
            onClickViewPaymentRecord()
        }
        mBinding.btnViewPaymentRecordUpperCard.setOnClickListener {
            onClickViewPaymentRecord()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            loanNumber = arguments?.getString(LOAN_NUMBER)
        }
        // Both requests are sent on every view creation, and their results come back only through
        // the observers registered in setupObservers.
        mLoanVerificationVm.accountEligibility()
        mPastLoanVm.pastLoanHistoryDetails(loanNumber)
    }


    /**
     * Passes the image view and the customer name from the eligibility result to the profile image
     * manager.
     */
    private val accountEligibilityInfoSuccessObs = Observer<AccountEligibilityInfoApiV2> {
        mProfileImageManager.setProfileImage(mBinding.flAccountInfo.ivUserImage, it.customerDetails.name)
    }
    /**
     * Runs on each successful details load and refills the whole screen from that single response.
     */
    private val pastLoanDetailsHistorySuccessObs = Observer<PastLoanDetailsApiV2> {
        val addCreditCardReviewInfoFragment: FoneCreditCardInfoFragmentV2 =
            FoneCreditCardInfoFragmentV2.getInstance(
                CardInfoV2(
                    it.virtualCard?.validFrom,
                    it.virtualCard?.validThru,
                    it.virtualCard?.customerName,
                    it.virtualCard?.cvv,
                    it.virtualCard?.loanNumber
                )
            )
        // Using replace rather than add means a repeated success swaps out the earlier card
        // fragment instead of stacking another one.
        childFragmentManager.beginTransaction()
            .replace(mBinding.llFoneCreditCardInfo.id, addCreditCardReviewInfoFragment)
            .commit()

        // The payment-to section is shown only when isQRTransaction is "Y" in any letter case. A
        // null or other value leaves its visibility as it was.
        if (it.isQRTransaction != null && ("Y".equals(it.isQRTransaction, ignoreCase = true))) {
            mBinding.llPaymentToContainer.visibility = View.VISIBLE
            mBinding.paymentTo.text = it.paymentTo
            mBinding.loanPaymentBy.text = it.loanPaymentBy
            mBinding.provision.text = it.provision
            mBinding.viewPaymentToBottom.visibility = View.VISIBLE
        }
        mBinding.loanInfo = RowFonecreditPastLoanDetailsV2(it)
        showSemiPieChart(it)
        // When schedules is null, the adapter is set to null and the list shows nothing.
        mBinding.rvSettledEMI.adapter =
            it.schedules?.let { schedules ->
                GenericRecyclerAdapter(
                    schedules.settled,
                    R.layout.row_settled_emi_v2
                ) { b: RowSettledEmiV2Binding, v: SettleScheduleV2, _ ->
                    b.vm = RowSettledScheduleDetailVmV2(v)
                    b.tvPaymentDate.text = v.paidDate
                    b.tvPaidAmount.text = v.paidAmount
                    b.tvStatus.text = v.status
                }
            }
        mLoanId = it.virtualCard?.loanNumber
        calculatePaidPercentage(it)

        // For prepaid loans, the payment schedule and first card are hidden and the prepayment
        // charge and upper-card buttons are shown. Since this branch only changes visibility one
        // way, a later non-prepaid result does not undo it.
        if (it.prepaid) {
            mBinding.rlPaymentSchedule.visibility = View.GONE
            mBinding.cvContainer1.visibility = View.GONE
            mBinding.llPrepaymentCharge.visibility = View.VISIBLE
            mBinding.btnViewPaymentRecordUpperCard.visibility = View.VISIBLE
            mBinding.btnDownloadAgreementUpperCard.visibility = View.VISIBLE
        }
    }
    private val pastLoanDetailsHistoryFailureObs = Observer<ApiModel> {

    }

    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        // Requires a prior successful details load, because mLoanId is set only by that observer.
        if (mLoanId != null) {
            mLoanApplyVm.downloadLoanAgreement(mLoanId!!)
        } else {
            NotificationUtils.showErrorInfo(
                ctx,
                resources.getString(R.string.foneloan_v2_message_error_downloading_loan_agreement)
            )
        }
    }

    private fun onClickDownloadLoanAgreement() {
        // On API 33 and above the download starts directly. Older versions first request
        // WRITE_EXTERNAL_STORAGE with code 3, and onRequestPermissionsResult then continues the
        // download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) downloadLoanAgreement()
        else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    3
                )
        }
    }

    override fun setupViews() {
        // Rows are laid out vertically. setHasFixedSize tells RecyclerView that item changes do
        // not change the list's own size.
        mBinding.rvSettledEMI.layoutManager = LinearLayoutManager(ctx)
        mBinding.rvSettledEMI.setHasFixedSize(true)
    }

    override fun setupObservers() {
        // The details and download view models both drive the same loading observer.
        mPastLoanVm.loading.observe(this, loadingObs)
        mLoanApplyVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(
            this,
            accountEligibilityInfoSuccessObs
        )
        mPastLoanVm.pastLoanDetailsHistorySuccess.observe(
            this,
            pastLoanDetailsHistorySuccessObs
        )
        mPastLoanVm.pastLoanDetailsHistoryFailure.observe(
            this,
            pastLoanDetailsHistoryFailureObs
        )
    }


    /**
     * Shows the paid share as (principal + interest) / (principal + interest + remaining),
     * truncated to a whole percent. For example, principal 600, interest 150 and remaining 250
     * give 750 / 1000 = 0.75, shown as "75%". A share of 200 / 300 gives 66.67, shown as "66%". If
     * all three are zero, the float division gives NaN, whose toInt() is 0, so the text is "0%".
     */
    private fun calculatePaidPercentage(v: PastLoanDetailsApiV2) {
        // A missing or empty chart value counts as zero here.
        principal = v.chart?.paidPrincipal?.toFloatOrNull() ?: 0f
        interest = v.chart?.paidInterest?.toFloatOrNull() ?: 0f
        remaining = v.chart?.remainingAmount?.toFloatOrNull() ?: 0f
        val calcWithPrinciplePlusInterest =
            (principal + interest) / (principal + interest + remaining)
        val finalPercentage = calcWithPrinciplePlusInterest * 100
        mBinding.tvPaidPercent.text =
            finalPercentage.toInt().toString() + "%"
    }



    private fun onClickViewPaymentRecord() {
        // Uses the same "data" map shape as the schedule screen, plus a fixed LOAN_TYPE of
        // "EMI_LOAN".
        val map = hashMapOf<String, String?>(
            LOAN_NUMBER to loanNumber,
            "LOAN_TYPE" to "EMI_LOAN"
        )
        val bundle = Bundle().apply {
            putSerializable("data", map)
        }
        Router.getInstance(ctx, bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_SETTLED_PAYMENT_RECORD"))
    }

    /**
     * Passes the raw chart strings rather than the parsed floats, along with the
     * "PAST_LOAN_DETAILS" tag. Using replace swaps out any chart from an earlier load.
     */
    private fun showSemiPieChart(v: PastLoanDetailsApiV2) {
        val addSemiPieChartFragment: SemiPieChartFragmentV2 = SemiPieChartFragmentV2.getInstance(
            PieChartInfoV2(
                v.chart?.paidPrincipal,
                v.chart?.paidInterest,
                v.chart?.remainingAmount,
                "PAST_LOAN_DETAILS"
            )
        )
        childFragmentManager.beginTransaction().replace(
            mBinding.llSemiPieChart.id, addSemiPieChartFragment
        ).commit()
    }
}
