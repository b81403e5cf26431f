/*
 * Shows the details of an active EMI loan and offers download, payment-record, schedule and settle
 * actions. onViewCreated asks the verification and loan-details view models for data, and the
 * results come back through the LiveData observers registered in setupObservers. The loan-details
 * observer fills the bindings, builds the remaining-EMI list and swaps in child fragments for the
 * card, the semi pie chart and, when needed, the notification panel. It also stores the loan
 * number in mLoanId, which the settle and download actions read later. A successful prepayment
 * inquiry hands its result, tagged with that loan number, to the settlement screen through Router.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.details.emi

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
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
import com.dalbetra.brarilia.android.foneloanv2.components.NotificationSetFragment
import com.dalbetra.brarilia.android.foneloanv2.components.NotificationSetModel
import com.dalbetra.brarilia.android.foneloanv2.components.SemiPieChartFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.details.RowFoneCreditLoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PieChartInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.RemainingScheduleV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.LoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.RowRemainingScheduleDetailVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.prepayment.PrepaymentVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.DialogueLoanStatusInfoV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentLoanDetailsForEmiV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowRemainingEmiV2Binding

import org.koin.java.KoinJavaComponent
class LoanDetailsForEMIFragmentV2 : BaseFragment<FragmentLoanDetailsForEmiV2Binding>() {
    /**
     * Each view model is fetched from the global Koin context when the fragment object is
     * constructed, before any view exists.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)

    private val mLoanDetailsVm: LoanDetailsVmV2 = KoinJavaComponent.get(LoanDetailsVmV2::class.java)
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    private val prepaymentVm: PrepaymentVmV2 = KoinJavaComponent.get(PrepaymentVmV2::class.java)
    private val mProfileImageManager: ProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java)

    /**
     * Holds the most recent loan details response; it is replaced on every emission.
     */
    private var loanDetailsData: LoanDetailsApiV2? = null
    /**
     * Set from virtualCard.loanNumber, so it stays null until details arrive or when the response
     * has no virtual card. Settle then does nothing, and download shows an error.
     */
    private var mLoanId: String? = null
    /**
     * These are written only by calculatePaidPercentage. Because that method returns at the first
     * null, a later null amount leaves earlier fields holding the new values and the rest holding
     * old ones.
     */
    private var principal: Float = 0.0f
    private var interest: Float = 0.0f
    private var remaining: Float = 0.0f

    companion object {
        fun getInstance(): LoanDetailsForEMIFragmentV2 = LoanDetailsForEMIFragmentV2()
    }

    /**
     * Loads the profile image for the customer name from the eligibility response into the
     * account-info header.
     */
    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApiV2> { accountEligibilityInfoApi ->
            mBinding.flAccountInfo.ivUserImage.let {
                mProfileImageManager.setProfileImage(it, accountEligibilityInfoApi.customerDetails.name)
            }
        }

    /**
     * Runs on every successful details emission and rebuilds all dependent UI. Each replace()
     * swaps out the previous child fragment instead of stacking another one.
     */
    private val activeLoanDetailsSuccessObs =
        Observer<LoanDetailsApiV2> { loanDetailsApi ->
            loanDetailsData = loanDetailsApi
            val cardInfo = CardInfoV2(
                validFrom = loanDetailsApi.virtualCard?.validFrom,
                validTo = loanDetailsApi.virtualCard?.validThru,
                customerName = loanDetailsApi.virtualCard?.customerName,
                cvv = loanDetailsApi.virtualCard?.cvv,
                cardNumber = loanDetailsApi.virtualCard?.loanNumber
            )
            val fragment = FoneCreditCardInfoFragmentV2.getInstance(cardInfo)
            childFragmentManager.beginTransaction()
                .replace(mBinding.llFoneCreditCardInfo.id, fragment).commit()
            mBinding.loanInfo = RowFoneCreditLoanDetailsVmV2(loanDetailsApi)
            // The status check ignores case, so "Overdue" also switches to the overdue label and
            // amount.
            if(loanDetailsApi.status.equals("OVERDUE", ignoreCase = true)){
                mBinding.totalPayableLabel.text = getString(R.string.foneloan_v2_label_overdue_amount)
                mBinding.totalPayable.text = loanDetailsApi.overdueAmount
            } else {
                mBinding.totalPayable.text = loanDetailsApi.totalPayableAmount
            }
            // The payment-to section is made visible only when the QR flag equals "Y" in any case.
            // Otherwise this code leaves its visibility as it was.
            if(loanDetailsApi.isQRTransaction != null
                && loanDetailsApi.isQRTransaction.equals("Y", ignoreCase = true)
            ) {
                mBinding.llPaymentToContainer.visibility = View.VISIBLE
                mBinding.paymentTo.text = loanDetailsApi.paymentTo
                mBinding.loanPaymentBy.text = loanDetailsApi.loanPaymentBy
                mBinding.provision.text = loanDetailsApi.provision
                mBinding.viewPaymentToBottom.visibility = View.VISIBLE
            }
            // This id is taken from the card number field, so a response without a virtual card
            // clears any id from an earlier emission.
            mLoanId = loanDetailsApi.virtualCard?.loanNumber
            showSemiPieChart(loanDetailsApi)
            // If schedules is null, the let yields null and the list's adapter is removed, so no
            // rows show.
            mBinding.rvLoanDetails.adapter = loanDetailsApi.schedules?.let { schedules ->
                GenericRecyclerAdapter<RemainingScheduleV2, RowRemainingEmiV2Binding>(
                    schedules.remaining,
                    R.layout.row_remaining_emi_v2
                ) { binding, item, _ ->
                    binding.vm = RowRemainingScheduleDetailVmV2(item)
                    binding.tvPaymentDate.text = item.emiPaymentDate
                    binding.tvPayableAmount.text = item.payableAmount
                    binding.tvStatus.text = item.status
                    // Each row's status area opens a dialog built from that row's own schedule
                    // item.
                    binding.rlStatusInfo.setOnClickListener {
                        statusInfoDialog(item)
                    }
                }
            }
            calculatePaidPercentage(loanDetailsApi)

            // Unlike the status checks, this comparison is case-sensitive: only the exact value
            // "OFF" shows the notification panel.
            if(loanDetailsApi.emailVerification.isNotEmpty() && loanDetailsApi.emailVerification == "OFF") {
                mBinding.llNotificationSetView.visibility = View.VISIBLE
                addNotificationSetFragment(loanDetailsApi)
            }
        }

    /**
     * Copies the four email-verification fields into a model and places a fresh
     * NotificationSetFragment in the notification container.
     */
    private fun addNotificationSetFragment(loanDetails: LoanDetailsApiV2) {
        val notificationSetModel = NotificationSetModel(
            emailVerified = loanDetails.emailVerified,
            status = loanDetails.emailVerification,
            infoTitle = loanDetails.emailVerificationInfoTitle,
            infoMsg = loanDetails.emailVerificationInfoMsg
        )
        childFragmentManager.beginTransaction()
            .replace(mBinding.llNotificationSetView.id, NotificationSetFragment.getInstance(notificationSetModel)).commit()
    }

    /**
     * Failures from the loan-details request show the API message in an error dialog on the host
     * activity.
     */
    private val activeLoanDetailsFailureObs =
        Observer<ApiModel> { apiModel ->
            NotificationUtils.errorDialog(ctx as Activity, apiModel.message)
        }


    /**
     * The percentage is paid/(paid+remaining), truncated toward zero by toInt(). For example,
     * principal 300, interest 50 and remaining 650 give 350/1000*100 = 35, shown as "35%", and
     * 33.9 shows as "33%". If all three are 0, the Float division gives NaN, and NaN.toInt() is 0,
     * so it shows "0%".
     */
    @SuppressLint("SetTextI18n")
    private fun calculatePaidPercentage(loanDetails: LoanDetailsApiV2) {
        // When the chart or any of the three amounts is missing, the percentage is left unset.
        // showSemiPieChart passes the same possibly-null values on without this check.
        principal = loanDetails.chart?.paidPrincipal?.toFloat() ?: return
        interest = loanDetails.chart?.paidInterest?.toFloat() ?: return
        remaining = loanDetails.chart?.remainingAmount?.toFloat() ?: return
        mBinding.tvPaidPercent.text =
            "${((principal + interest) / (principal + interest + remaining) * 100).toInt()}%"
    }

    /**
     * Stamps the current loan number onto the inquiry result and nests it under "data" in a
     * HashMap, which is itself stored under "data" in the Bundle. The settlement screen receives
     * it in that shape.
     */
    private val prePaymentInquirySuccessObs =
        Observer<PrepaymentApiV2> { apiModel ->
            val data = HashMap<String, Any?>()
            apiModel.loanNumber = mLoanId
            data["data"] = apiModel
            val args = Bundle()
            args.putSerializable("data", data)
            Router
                .getInstance(ctx, args)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT"))
        }

    /**
     * Shows the API message when the prepayment inquiry fails.
     */
    private val prePaymentInquiryFailureObs =
        Observer<ApiModel> { apiModel ->
            NotificationUtils.errorDialog(ctx as Activity, apiModel.message)
        }

    /**
     * Builds a one-off dialog for one schedule row. Only OVERDUE rows show penalty interest and
     * late fees and hide the balance row; ACTIVE and every other status only change the title.
     */
    private fun statusInfoDialog(schedule: RemainingScheduleV2) {
        val binding = DataBindingUtil.inflate<DialogueLoanStatusInfoV2Binding>(
            LayoutInflater.from(ctx), R.layout.dialogue_loan_status_info_v2, null, false
        )

        //when status is active
        if(schedule.status.equals("ACTIVE", ignoreCase = true)) {
            binding.tvUpcomingEMI.text = getString(R.string.foneloan_v2_dialog_title_active_emi)
        } else if (schedule.status.equals("OVERDUE", ignoreCase = true)) {
            binding.tvUpcomingEMI.text = getString(R.string.foneloan_v2_dialog_title_overdue_emi)
            binding.llPenaltyInterestRate.visibility = View.VISIBLE
            binding.llLateFees.visibility = View.VISIBLE
            binding.tvPenaltyInterest.text = schedule.penalInterestAmount
            binding.tvLateFees.text = schedule.lateFeesAmount
            binding.llBalance.visibility = View.GONE
        } else {
            binding.tvUpcomingEMI.text = getString(R.string.foneloan_v2_dialog_title_upcoming_emi)
        }

        //updating the details
        binding.tvPrincipal.text = schedule.principalAmount
        binding.tvInterest.text = schedule.interestAmount
        binding.tvBalance.text = schedule.endingBalanceAmount

        // With setCancelable(false), back presses and outside taps are ignored, so the tvDismiss
        // listener is the only way to close this dialog.
        val alertDialog = AlertDialog.Builder(ctx).setView(binding.root).create().also {
            it.setCancelable(false)
            it.show()
        }

        binding.tvDismiss.setOnClickListener {
            alertDialog.dismiss()
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_loan_details_for_emi_v2

    /**
     * mBinding is used only after super.onCreateView. Adding the two view models as lifecycle
     * observers lets them receive this fragment's lifecycle events.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, group, savedInstanceState)
        mBinding.vm = mLoanDetailsVm
        mBinding.flAccountInfo.vm = mLoanVerificationVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mLoanDetailsVm)
        lifecycle.addObserver(mLoanVerificationVm)
        return mBinding.root
    }

    /**
     * These two calls start the requests. Their results arrive asynchronously through the
     * eligibility and loan-details observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoanVerificationVm.accountEligibility()
        mLoanDetailsVm.activeLoanDetails()
    }

    /**
     * setHasFixedSize tells RecyclerView that item changes will not alter the list's own size.
     */
    override fun setupViews() {
        mBinding.rvLoanDetails.layoutManager = LinearLayoutManager(ctx)
        mBinding.rvLoanDetails.setHasFixedSize(true)
    }

    /**
     * On API 33 and above the download starts directly. Below that, WRITE_EXTERNAL_STORAGE is
     * requested with code 3, and onRequestPermissionsResult handles the same code.
     */
    override fun setupEventListeners() {
        mBinding.btnDownloadAgreement.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadLoanAgreement()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    3
                )
            }
        }

        // Opens the payment-record screen with LOAN_TYPE set to EMI_LOAN in a serialized map under
        // "data".
        mBinding.btnViewPaymentRecord.setOnClickListener {
            val data = HashMap<String, Any>()
            data["LOAN_TYPE"] = "EMI_LOAN"
            val args = Bundle()
            args.putSerializable("data", data)
            Router
                .getInstance(ctx, args)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_NOT_SETTLED_PAYMENT_RECORD"))
        }

        // Opens the EMI schedule screen with no arguments.
        mBinding.tvViewAll.setOnClickListener {
            Router
            .getInstance(ctx)
            .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_PAYMENT_SCHEDULE"))
        }

        // Until mLoanId is known, tapping settle does nothing and gives no feedback.
        mBinding.btnSettleNow.setOnClickListener {
            mLoanId?.let { loanNumber ->
                prepaymentVm.prepaymentInquiry(loanNumber)
            }
        }
    }

    /**
     * With a known loan id, the request goes to the loan-apply view model, whose loading state is
     * observed. Otherwise an error message is shown.
     */
    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        if (mLoanId != null)
            mLoanApplyVm.downloadLoanAgreement(mLoanId!!)
        else
            NotificationUtils.showErrorInfo(
                ctx,
                resources.getString(R.string.foneloan_v2_message_error_downloading_loan_agreement)
            )
    }

    /**
     * Every loading stream feeds the same loadingObs, and the fragment is the lifecycle owner, so
     * updates stop when it is destroyed.
     */
    override fun setupObservers() {
        mLoanDetailsVm.loading.observe(this, loadingObs)
        mLoanApplyVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(
            this,
            accountEligibilityInfoSuccessObs
        )
        mLoanDetailsVm.activeLoanDetailsSuccess.observe(this, activeLoanDetailsSuccessObs)
        mLoanDetailsVm.activeLoanDetailsFailure.observe(this, activeLoanDetailsFailureObs)
        prepaymentVm.prePaymentInquiry.observe(this, prePaymentInquirySuccessObs)
        prepaymentVm.prePaymentInquiryFailure.observe(this, prePaymentInquiryFailureObs)
        prepaymentVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.loading.observe(this, loadingObs)

        // A successful email resend shows a success dialog that clears the back stack to the
        // dashboard home page.
        mLoanVerificationVm.resendEmailSuccess.observe(this) {
            NotificationUtils.successDialogClearStack(ctx, it.message, dashboardHomePage())
        }
        mLoanVerificationVm.resendEmailFailure.observe(this) {
            NotificationUtils.errorDialog(ctx, it.message)
        }
    }

    /**
     * Only request code 3 is handled. An empty grantResults array, such as a cancelled request, is
     * treated like a denial and shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadLoanAgreement()
                } else {
                    Toast.makeText(
                        ctx,
                        getString(R.string.could_not_generate_receipt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Unlike calculatePaidPercentage, this passes the chart amounts on even when they are null,
     * tagged with the "ACTIVE_LOAN_DETAILS" mode. Each call replaces the chart fragment in
     * llSemiPieChart.
     */
    private fun showSemiPieChart(loanDetails: LoanDetailsApiV2) {
        val pieChartInfo = PieChartInfoV2(
            loanDetails.chart?.paidPrincipal,
            loanDetails.chart?.paidInterest,
            loanDetails.chart?.remainingAmount,
            "ACTIVE_LOAN_DETAILS"
        )
        val fragment = SemiPieChartFragmentV2.getInstance(pieChartInfo)
        childFragmentManager.beginTransaction()
            .replace(mBinding.llSemiPieChart.id, fragment).commit()
    }

}
