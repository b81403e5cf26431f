/*
 * Shows an active loan's details screen. On view creation it asks the verification and
 * loan-details view models for eligibility and active-loan data, and observers registered in
 * setupObservers fill the views when those results arrive. The loan-details result drives most of
 * the screen: it swaps in child fragments for the card info, the semi pie chart and, when needed,
 * the notification panel, then sets the payable amount and paid percentage and stores the loan
 * number. The settle-now button, the prepayment result and the agreement download all read that
 * stored loan number, so they depend on loan details having loaded first.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.details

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
import androidx.lifecycle.Observer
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
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PieChartInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.LoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.prepayment.PrepaymentVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneCreditLoanInfoV2Binding
import org.koin.java.KoinJavaComponent
import java.util.HashMap

class FoneCreditLoanDetailsFragmentV2 :
    BaseFragment<FragmentFoneCreditLoanInfoV2Binding>() {

    /**
     * Builds a bare instance with no arguments bundle, because the screen loads everything it
     * needs from its view models.
     */
    companion object {
        fun getInstance(): FoneCreditLoanDetailsFragmentV2 {
            return FoneCreditLoanDetailsFragmentV2()
        }
    }

    /**
     * These view models are resolved from Koin when the fragment is constructed, not when it is
     * attached.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)
    private val mLoanDetailsVm: LoanDetailsVmV2 = KoinJavaComponent.get(LoanDetailsVmV2::class.java)
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    private val prepaymentVm: PrepaymentVmV2 = KoinJavaComponent.get(PrepaymentVmV2::class.java)
    private val mProfileImageManager: ProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java)

    /**
     * Set from the virtual card's loan number when loan details arrive. It stays null before that,
     * or when the response has no virtual card, and while null settle-now does nothing and the
     * agreement download shows an error.
     */
    private var mLoanId: String? = null
    private var loanDetailsData: LoanDetailsApiV2? = null
    /**
     * Overwritten by calculatePaidPercentage on every loan-details emission.
     */
    private var principal = 0f
    private var interest = 0f
    private var remaining = 0f

    /**
     * Loads the profile picture into the account header, keyed by the customer's name from the
     * eligibility response.
     */
    private val accountEligibilityInfoSuccessObs = Observer<AccountEligibilityInfoApiV2> {
        val userImageView = mBinding.flAccountInfo.ivUserImage
        mProfileImageManager.setProfileImage(userImageView, it.customerDetails.name)
    }

    /**
     * Rebuilds the loan-dependent parts of the screen each time a loan-details result is emitted.
     */
    private val activeLoanDetailsSuccessObs = Observer<LoanDetailsApiV2> {
        loanDetailsData = it
        val card = CardInfoV2(
            it.virtualCard?.validFrom,
            it.virtualCard?.validThru,
            it.virtualCard?.customerName,
            it.virtualCard?.cvv,
            it.virtualCard?.loanNumber
        )
        val cardInfoFragmentTag = FoneCreditCardInfoFragmentV2.getInstance(card)

        // Using replace rather than add means a repeated emission swaps the card fragment instead
        // of stacking a second one in the same container.
        childFragmentManager
            .beginTransaction()
            .replace(mBinding.llFoneCreditCardInfo.id, cardInfoFragmentTag)
            .commit()

        showSemiPieChart(it)

        // The status match ignores case. For an overdue loan the field is relabelled and shows the
        // overdue amount; otherwise it keeps the layout's label and shows the total payable.
        if(it.status.equals("OVERDUE",true)){
            mBinding.totalPayableLabel.text = getString(R.string.foneloan_v2_label_overdue_amount)
            mBinding.totalPayable.text = it.overdueAmount
        } else {
            mBinding.totalPayable.text = it.totalPayableAmount
        }

        mBinding.loanInfo = RowFoneCreditLoanDetailsVmV2(it)

        calculatePaidPercentage(it)

        mLoanId = it.virtualCard?.loanNumber

        //add notification set fragment layout
        if (it.emailVerification.isNotEmpty()) {
            // Unlike the status check, this comparison is case-sensitive, so only an exact "OFF"
            // reveals and fills the notification panel. Any other value leaves the container's
            // visibility as the layout sets it.
            if (it.emailVerification == "OFF") {
                mBinding.llNotificationSetView.visibility = View.VISIBLE
                addNotificationSetFragment(it)
            }

        }
    }

    private val activeLoanDetailsFailureObs = Observer<ApiModel> {
        // Assumes the host context is an Activity; the cast throws if it is not.
        NotificationUtils.errorDialog(ctx as Activity, it.message)
    }

    /**
     * Passes the four email-verification fields of the loan response to the notification fragment
     * and places it in its container.
     */
    private fun addNotificationSetFragment(loanDetails: LoanDetailsApiV2) {
        val notificationSetModel = NotificationSetModel(
            loanDetails.emailVerified,
            loanDetails.emailVerification,
            loanDetails.emailVerificationInfoTitle,
            loanDetails.emailVerificationInfoMsg
        )

        var notificationSetFragment = NotificationSetFragment.getInstance(
            notificationSetModel
        )
        childFragmentManager
            .beginTransaction()
            .replace(mBinding.llNotificationSetView.id, notificationSetFragment)
            .commit()
    }

    @SuppressLint("SetTextI18n")
    private fun calculatePaidPercentage(loanDetail: LoanDetailsApiV2) {
        // A response with no chart or a missing paid principal, paid interest or remaining
        // amount counts that figure as zero.
        principal = loanDetail.chart?.paidPrincipal?.toFloat() ?: 0f
        interest = loanDetail.chart?.paidInterest?.toFloat() ?: 0f
        remaining = loanDetail.chart?.remainingAmount?.toFloat() ?: 0f

        // Example: paid principal 300, paid interest 50 and remaining 650 give 350 / 1000 * 100 =
        // 35, shown as "35%". toInt truncates, so 33.9 shows as "33%". When all three figures are
        // zero, 0/0 is NaN, which toInt turns into 0.
        var percentagePaid = ((principal + interest) / (principal + interest + remaining) * 100)

        mBinding.tvPaidPercent.text = percentagePaid.toInt().toString() + "%"
    }

    /**
     * Adds the stored loan number to the prepayment response and wraps it in a map under "data".
     * It then navigates to the activity configured for the settlement code, passing that map.
     */
    private val prePaymentInquirySuccessObs = Observer<PrepaymentApiV2> {
        val dataList = hashMapOf<String, Any>()
        it.loanNumber = mLoanId
        dataList["data"] = it
        Router.getInstance(ctx, Bundle().apply { putSerializable("data", dataList) })
            .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT"))
    }

    private val prePaymentInquiryFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(ctx as Activity, it.message)
    }

    /**
     * Downloads only when a loan number is known; otherwise it shows an error message instead.
     */
    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        mLoanId?.let {
            mLoanApplyVm.downloadLoanAgreement(it)
        } ?: run {
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.foneloan_v2_message_error_downloading_loan_agreement)
            )
        }
    }

    /**
     * Passes the chart figures as received, nulls included, along with a tag naming the screen the
     * chart belongs to.
     */
    private fun showSemiPieChart(loanDetails: LoanDetailsApiV2) {
        val pieChartInfo = PieChartInfoV2(
            loanDetails.chart?.paidPrincipal,
            loanDetails.chart?.paidInterest,
            loanDetails.chart?.remainingAmount,
            "ACTIVE_LOAN_DETAILS"
        )
        val fragment = SemiPieChartFragmentV2.getInstance(pieChartInfo)
        childFragmentManager
            .beginTransaction()
            .replace(mBinding.llSemiPieChart.id, fragment)
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fone_credit_loan_info_v2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates the binding here, so mBinding is only usable after this call.
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.vm = mLoanDetailsVm
        mBinding.flAccountInfo.vm = mLoanVerificationVm
        // Setting the lifecycle owner lets LiveData-backed expressions in the layout refresh while
        // the fragment is active.
        mBinding.lifecycleOwner = this
        // Registering the view models as lifecycle observers lets them react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(mLoanVerificationVm)
        lifecycle.addObserver(mLoanDetailsVm)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both requests start only after the view exists, because their observers write into the
        // binding.
        mLoanVerificationVm.accountEligibility()
        mLoanDetailsVm.activeLoanDetails()
    }

    override fun setupViews() {

    }

    override fun setupObservers() {
        // Four view models share one loading observer, so whichever emits last decides the
        // indicator's state.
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

        // After a resend-email success, the dialog clears the back stack toward the dashboard home
        // page.
        mLoanVerificationVm.resendEmailSuccess.observe(this) {
            NotificationUtils.successDialogClearStack(
                ctx,
                it.message,
                dashboardHomePage()
            )
        }
        mLoanVerificationVm.resendEmailFailure.observe(this) {
            NotificationUtils.errorDialog(
                ctx,
                it.message
            )
        }
    }

    override fun setupEventListeners() {
        // Opens the payment record screen with the loan type fixed to ONE_MONTH_LOAN.
        mBinding.btnViewPaymentRecord.setOnClickListener {
            val dataList: HashMap<String, Any> = HashMap<String, Any>()
            dataList["LOAN_TYPE"] = "ONE_MONTH_LOAN"
            val bundle = Bundle()
            bundle.putSerializable("data", dataList)
            Router.getInstance(ctx, bundle).upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONELOAN_NOT_SETTLED_PAYMENT_RECORD"
                )
            )
        }
        mBinding.btnDownloadAgreement.setOnClickListener {
            // On Android 13 (API 33) and above the download starts directly. Below that it first
            // requests write-storage permission with request code 3, and
            // onRequestPermissionsResult continues from there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadLoanAgreement()
            } else {
                requestPermissions(
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3
                )
            }
        }
        // Only the inquiry is sent here; navigation happens later in prePaymentInquirySuccessObs.
        mBinding.btnSettleNow.setOnClickListener {
            mLoanId?.let { prepaymentVm.prepaymentInquiry(it) }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3 is handled. A granted first result runs the download. A denial, or
        // an empty result when the request was interrupted, shows a short toast instead.
        when (requestCode) {
            3 -> run {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadLoanAgreement()
                } else {
                    Toast.makeText(
                        ctx,
                        getString(R.string.could_not_generate_receipt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
        }
    }

}
