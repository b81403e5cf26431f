/*
 * Shows the details of one past loan. It takes a loan number from its arguments, asks PastLoanVmV2
 * for that loan's history and LoanVerificationVmV2 for account eligibility, and fills the screen
 * from their LiveData results. When the details arrive, the success observer places card-info and
 * semi pie chart child fragments, binds a row model and writes the paid percentage. The virtual
 * card's loan number is kept so the download button can request the agreement through
 * LoanApplyVmV2. Below API 33 that request goes through a storage permission round-trip first.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans.details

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
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans.PastLoanVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPastLoanDetailsV2Binding
import org.koin.java.KoinJavaComponent.get

class PastLoanDetailsFragmentV2 : BaseFragment<FragmentPastLoanDetailsV2Binding>() {

    /**
     * All view models are fetched with Koin's global get when the fragment is constructed. The
     * same instances serve data binding, lifecycle observation and the observers below.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = get(LoanVerificationVmV2::class.java)
    private val mPastLoanVm: PastLoanVmV2 = get(PastLoanVmV2::class.java)
    private val mLoanApplyVm: LoanApplyVmV2 = get(LoanApplyVmV2::class.java)
    /**
     * Read from the arguments in onViewCreated. Used both for the history request and for the
     * payment-record bundle.
     */
    private var loanNumber: String? = null
    /**
     * Taken from the virtual card of the loaded details, so it stays null until the success
     * observer runs. While it is null, downloadLoanAgreement shows an error instead of
     * downloading.
     */
    private var mLoanId: String? = null
    /**
     * Set by calculatePaidPercentage from the chart strings; becomes 0f when a value is missing or
     * unparsable.
     */
    private var principal: Float = 0f
    private var interest: Float = 0f
    private var remaining: Float = 0f
    private val mProfileImageManager: ProfileImageManager = get(ProfileImageManager::class.java)

    companion object {
        private const val LOAN_NUMBER = "LOAN_NUMBER"
        // The loan number travels in the arguments bundle under LOAN_NUMBER, so it survives
        // fragment recreation. A null value is stored as is and read back as null.
        fun getInstance(loanNumber: String?): PastLoanDetailsFragmentV2 {
            val fragment = PastLoanDetailsFragmentV2()
            val bundle = Bundle()
            bundle.putString(LOAN_NUMBER, loanNumber)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binds the layout and its included account-info section to their view models. The
        // lifecycleOwner lets the binding observe LiveData.
        mBinding.vm = mPastLoanVm
        mBinding.flAccountInfo.vm = mLoanVerificationVm
        mBinding.lifecycleOwner = this
        // Registers only the past-loan and verification view models as lifecycle observers.
        // LoanApplyVmV2 is used only for its loading state and the agreement download.
        lifecycle.addObserver(mPastLoanVm)
        lifecycle.addObserver(mLoanVerificationVm)
        return mBinding.root
    }

    override fun setupViews() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The value 3 is the request code passed by the download button's permission request;
        // other codes are ignored here.
        if (requestCode == 3) {
            // An empty result array, as when the request is interrupted, is treated like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadLoanAgreement()
            } else {
                Toast.makeText(ctx, getString(R.string.could_not_generate_receipt), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            loanNumber = requireArguments().getString(LOAN_NUMBER)
        }
        // Both requests start on every view creation. Their results arrive through the observers
        // registered in setupObservers, not as return values.
        mLoanVerificationVm.accountEligibility()
        mPastLoanVm.pastLoanHistoryDetails(loanNumber)
    }

    override fun setupEventListeners() {
        // Packs the loan number and a fixed ONE_MONTH_LOAN type into a map stored under "data".
        // This is the layout PastLoanDetailsActivityV2 also expects inside its intent's "data"
        // bundle. It then routes to the activity configured for FONELOAN_SETTLED_PAYMENT_RECORD.
        mBinding.btnViewPaymentRecord.setOnClickListener {
            val params = HashMap<String, String?>()
            params["LOAN_NUMBER"] = loanNumber
            params["LOAN_TYPE"] = "ONE_MONTH_LOAN"
            val bundle = Bundle().apply {
                putSerializable("data", params)
            }
            Router.getInstance(ctx, bundle)
                .upTo(
                    ApplicationConfiguration.getActivityFromCode
                        ("FONELOAN_SETTLED_PAYMENT_RECORD")
                )
        }
        // From API 33 on, the download starts directly. Below that, it resumes in
        // onRequestPermissionsResult under request code 3.
        mBinding.btnDownloadAgreement.setOnClickListener {
            // Storage permission is only requested below API 33
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    3
                )
            } else {
                downloadLoanAgreement()
            }
        }
    }

    /**
     * Both mPastLoanVm and mLoanApplyVm feed the same loadingObs. Every observer uses this
     * fragment as its lifecycle owner.
     */
    override fun setupObservers() {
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
     * Sets the profile image in the included account-info view from the customer name in the
     * eligibility response.
     */
    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApiV2> { it ->
            mProfileImageManager.setProfileImage(mBinding.flAccountInfo.ivUserImage, it.customerDetails.name)
        }

    /**
     * A null virtualCard gives CardInfoV2 all-null arguments; the card fragment is still shown.
     */
    private val pastLoanDetailsHistorySuccessObs =
        Observer<PastLoanDetailsApiV2> { it ->
            val cardInfo = CardInfoV2(
                it.virtualCard?.validFrom,
                it.virtualCard?.validThru,
                it.virtualCard?.customerName,
                it.virtualCard?.cvv,
                it.virtualCard?.loanNumber,

                )
            val creditCardInfoFragment = FoneCreditCardInfoFragmentV2.getInstance(cardInfo)
            // Uses replace rather than add, so a repeated success emission swaps the child
            // fragment instead of stacking another one.
            childFragmentManager.beginTransaction()
                .replace(mBinding.llFoneCreditCardInfo.id, creditCardInfoFragment).commit()
            showSemiPieChart(it)
            mBinding.loanInfo = RowFonecreditPastLoanDetailsV2(it)
            calculatePaidPercentage(it)
            // Set last. A download tapped before any success emission therefore hits the null
            // branch in downloadLoanAgreement.
            mLoanId = it.virtualCard?.loanNumber
        }

    private val pastLoanDetailsHistoryFailureObs = Observer<ApiModel> { it ->

    }

    private fun calculatePaidPercentage(details: PastLoanDetailsApiV2) {
        // A missing or empty chart value counts as zero here. The values are also kept in the
        // fields for later use.
        principal = details.chart?.paidPrincipal?.toFloatOrNull() ?: 0f
        interest = details.chart?.paidInterest?.toFloatOrNull() ?: 0f
        remaining = details.chart?.remainingAmount?.toFloatOrNull() ?: 0f
        val paidPrincipal = principal
        val paidInterest = interest
        val remainingAmount = remaining
        // Example: paid principal 300, paid interest 50 and remaining 650 give 350 / 1000 * 100 =
        // 35, shown as "35%". toInt truncates, so 33.9 shows as "33%". If all three are 0, the
        // division yields NaN, NaN.toInt() is 0, and "0%" is shown.
        val totalPaidPercentage =
            (paidPrincipal + paidInterest) / (paidPrincipal + paidInterest + remainingAmount) * 100
        mBinding.tvPaidPercent.text = totalPaidPercentage.toInt().toString().plus("%")
    }

    private fun showSemiPieChart(details: PastLoanDetailsApiV2) {
        // Passes the raw chart strings, not the parsed floats, together with the PAST_LOAN_DETAILS
        // label.
        val pieChartInfo = PieChartInfoV2(
            details.chart?.paidPrincipal,
            details.chart?.paidInterest,
            details.chart?.remainingAmount,
            "PAST_LOAN_DETAILS"
        )

        val semiPieChartFragment = SemiPieChartFragmentV2.getInstance(pieChartInfo)
        childFragmentManager.beginTransaction()
            .replace(mBinding.llSemiPieChart.id, semiPieChartFragment).commit()
    }

    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        // Copied to a local val so the null check can smart-cast it, since the field is a mutable
        // var.
        val mLoanId = this.mLoanId
        if (mLoanId != null) {
            mLoanApplyVm.downloadLoanAgreement(mLoanId)
        } else
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.foneloan_v2_message_error_downloading_loan_agreement)
            )
    }

    override fun getLayoutId(): Int = R.layout.fragment_past_loan_details_v2
}
