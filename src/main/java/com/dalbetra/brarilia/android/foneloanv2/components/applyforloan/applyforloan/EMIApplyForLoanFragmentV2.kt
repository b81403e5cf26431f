/*
 * Shows the summary screen for an EMI loan application and handles the user's confirmation of it.
 * The EMI period and start date come in through fragment arguments and are read in onViewCreated,
 * which then asks both view models for eligibility data. LiveData observers registered in
 * setupObservers fill in the amounts, dates, terms HTML and repayment schedule as the results
 * arrive. Pressing confirm checks the declaration checkboxes and then asks for a CVV. The CVV
 * result routes the user to either the CVV screen or the technical-failure screen.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.applyforloan

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.LoggerUtils
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.HTMLUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.paymentto.PaymentToFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMILoanScheduleDetailsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.utils.AmountFormatUtilsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.RowEMIScheduleDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentEmiApplyForLoanV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowEmiDetailsChildV2Binding
import org.koin.java.KoinJavaComponent
import java.text.ParseException

/**
 * Gets its binding from BaseFragment, which calls getLayoutId and the setup hooks overridden here.
 */
class EMIApplyForLoanFragmentV2 : BaseFragment<FragmentEmiApplyForLoanV2Binding>() {

    companion object {
        private const val SELECTED_EMI_PERIOD = "SELECTED_EMI_PERIOD"
        private const val EMI_PERIOD_START_DATE = "EMI_PERIOD_START_DATE"

        /**
         * Either value may be null; it is stored as-is in the bundle and read back in
         * onViewCreated.
         */
        fun getInstance(
            selectedEMIPeriod: String?,
            emiPaymentStartDate: String?
        ): EMIApplyForLoanFragmentV2 {
            return EMIApplyForLoanFragmentV2().apply {
                arguments = Bundle().apply {
                    putString(SELECTED_EMI_PERIOD, selectedEMIPeriod)
                    putString(EMI_PERIOD_START_DATE, emiPaymentStartDate)
                }
            }
        }
    }

    /**
     * Both view models come from Koin when the fragment is constructed. They are bound to the
     * layout and registered as lifecycle observers in onCreateView.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    private val mProfileImageManager: ProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java)

    /**
     * Both are set from the arguments in onViewCreated and read only by
     * loanEligibilityInfoSuccessObs, directly and through getDate.
     */
    private var selectedEMIPeriod: String? = null
    private var emiPaymentStartDate: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_emi_apply_for_loan_v2

    override fun setupEventListeners() {
        mBinding.btnConfirm.setOnClickListener {
            // The CVV request runs only after validate passes. Its outcome comes back through the
            // cvvSuccess and cvvFailed observers, not here.
            if (validate()) {
                mLoanApplyVm.requestCvv()
            }
        }
        mBinding.btnReadMore.setOnClickListener {
            // Toggles the terms WebView's height. If it currently wraps its content, it collapses
            // to 250dp. Any other height expands it back to wrap content.
            val params: LinearLayout.LayoutParams = if (mBinding.wvTerms.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    FormHelper.dpToPx(ctx, 250f)
                )
            } else {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // This still reads the old height, because the new params are only applied on the last
            // line. So collapsing sets the label to "read all" and shows the fade gradient, and
            // expanding sets "show less" and hides it. Moving the assignment above this check
            // would invert the label.
            if (mBinding.wvTerms.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mBinding.btnReadMore.text = getString(R.string.foneloan_v2_read_all)
                mBinding.gradient.visibility = View.VISIBLE
            } else {
                mBinding.btnReadMore.text = getString(R.string.foneloan_v2_show_less)
                mBinding.gradient.visibility = View.GONE
            }

            mBinding.wvTerms.layoutParams = params
        }

        // The third declaration and its divider appear only while the main terms box is checked.
        // Hiding them does not clear their checked state.
        mBinding.cbTermsAndCondition.setOnCheckedChangeListener { _, b ->
            if (b) {
                // The extra declaration checkbox is shown or hidden only when the configuration
                // flag enables it. Otherwise its visibility is never touched.
                if (ApplicationConfiguration.enableAdditionalDeclarationCbInApplyLoan)
                    mBinding.tcLoanNotTakenCb.visibility = View.VISIBLE
                mBinding.cbTermsAndConditionThird.visibility = View.VISIBLE
                mBinding.cbViewDivider.visibility = View.VISIBLE
            } else {
                if (ApplicationConfiguration.enableAdditionalDeclarationCbInApplyLoan)
                    mBinding.tcLoanNotTakenCb.visibility = View.GONE
                mBinding.cbTermsAndConditionThird.visibility = View.GONE
                mBinding.cbViewDivider.visibility = View.GONE
            }
        }
    }

    /**
     * Each observer is tied to this fragment's lifecycle, so callbacks stop once it is destroyed.
     */
    override fun setupObservers() {
        mLoanApplyVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(this, accountEligibilityInfoSuccessObs)
        mLoanApplyVm.loanEligibilityInfoSuccess.observe(this, loanEligibilityInfoSuccessObs)
        mLoanApplyVm.loanEligibilityInfoFailure.observe(this, loanEligibilityInfoFailureObs)
        mLoanApplyVm.emiLoanScheduleDetailsListSuccess.observe(this, emiLoanScheduleDetailsListObs)
        mLoanApplyVm.cvvSuccess.observe(this, cvvSuccessObs)
        mLoanApplyVm.cvvFailed.observe(this, cvvFailedObs)
    }

    override fun setupViews() {
        mBinding.rvEMIDetailsParent.setHasFixedSize(true)
        mBinding.rvEMIDetailsParent.layoutManager = LinearLayoutManager(ctx)
        HTMLUtils.setText(
            mBinding.loanAgreementInfo,
            getString(R.string.foneloan_v2_please_check_your_terms_of_loan_agreement)
        )
    }

    /**
     * The arguments are read before the two requests start, which is where the observers get the
     * period and start date from.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            selectedEMIPeriod = arguments?.getString(SELECTED_EMI_PERIOD)
            emiPaymentStartDate = arguments?.getString(EMI_PERIOD_START_DATE)
        }
        // Neither call returns data here. The results arrive through the observers registered in
        // setupObservers.
        mLoanVerificationVm.accountEligibility()
        mLoanApplyVm.getLoanEligibilityInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root binding gets the apply view model and the included account-info layout gets the
        // verification one. With lifecycleOwner set, LiveData in layout expressions updates
        // automatically.
        mBinding.vm = mLoanApplyVm
        mBinding.flAccountInfo.vm = mLoanVerificationVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mLoanApplyVm)
        lifecycle.addObserver(mLoanVerificationVm)
        return mBinding.root
    }

    /**
     * Loads the avatar into the account header, using the customer name returned by the
     * account-eligibility call.
     */
    private val accountEligibilityInfoSuccessObs = Observer<AccountEligibilityInfoApiV2> {
        mProfileImageManager.setProfileImage(
            mBinding.flAccountInfo.ivUserImage,
            it.customerDetails.name
        )
    }

    @SuppressLint("SetTextI18n")
    private val loanEligibilityInfoSuccessObs = Observer<LoanEligibilityInfoApiV2> {
        // The period string is combined with the localized "months" suffix.
        mBinding.tvEMIPeriod.text = selectedEMIPeriod + getString(R.string.foneloan_v2_months)
        mBinding.tvLoanApplyDate.text = DateUtils.date
        mBinding.tvEmIPaymentStartDate.text = getDate()
        // QR transactions compare "Y" case-insensitively and show loanAmountForEMI. All other
        // loans show eligibleLoanAmount, with the same currency code in both cases.
        if (mLoanApplyVm.isQrTransaction().equals("Y", true)) {
            mBinding.tvLoanAmount.text = AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                it.thirdPartyLoanDetails.currencyCode,
                it.loanAmountForEMI
            )
        } else {
            mBinding.tvLoanAmount.text = AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                it.thirdPartyLoanDetails.currencyCode,
                it.thirdPartyLoanDetails.eligibleLoanAmount
            )
        }

        // Only QR transactions show the payment-recipient section. Using replace keeps a repeated
        // emission from stacking a second PaymentToFragmentV2 in the container.
        if (mLoanApplyVm.isQrTransaction().equals("Y", ignoreCase = true)) {
            mBinding.llPaymentToContainer.visibility = View.VISIBLE
            mBinding.viewPaymentToBottom.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                .replace(mBinding.llPaymentToContainer.id, PaymentToFragmentV2.getInstance())
                .commit()
        }

        HTMLUtils.setText(
            mBinding.valuesInCurrency,
            getString(
                R.string.foneloan_v2_values_are_in_currency,
                it.thirdPartyLoanDetails.currencyCode
            )
        )

        // Fill the placeholders of the loan terms template before showing it
        var loanTermsTemplate: String = it.thirdPartyLoanDetails.loanTermsTemplate!!
        // The dollar signs are escaped, so these are literal placeholder tokens rather than Kotlin
        // templates. For example, "Pay ${totalPayableOnMaturity} to ${bankName}" becomes the
        // payable amount and the session's bank name. Tokens missing from the template are left
        // unchanged.
        loanTermsTemplate = loanTermsTemplate
            .replace("\${bankName}", LoginSession.getLoginApi().bankName)
            .replace(
                "\${totalPayableOnMaturity}",
                it.thirdPartyLoanDetails.totalPayableAmount
            )
            .replace("\${maturityDate}", it.thirdPartyLoanDetails.maturityDate)
            .replace("\${lateFees}", it.thirdPartyLoanDetails.lateFeeRemarks)
        // With no base URL, the result is loaded as UTF-8 HTML.
        mBinding.wvTerms.loadDataWithBaseURL(
            null, loanTermsTemplate,
            "text/html; charset=utf-8", "UTF-8", null
        )

        // Formats the deposit amount with its currency code and inserts it into the localized
        // deposit message.
        mBinding.tvAmountDepositInAccount.text = getString(
            R.string.foneloan_v2_msg_amount_deposit_in_account,
            AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                it.thirdPartyLoanDetails.currencyCode,
                it.thirdPartyLoanDetails.depositAmount
            )
        )
    }

    /**
     * The error dialog finishes the host activity, so a failed eligibility lookup ends the flow.
     * If there is no context, nothing is shown.
     */
    private val loanEligibilityInfoFailureObs = Observer<ApiModel> { apiModel ->
        (ctx as Activity?)?.let { activity ->
            NotificationUtils.errorDialogFinishActivity(activity, apiModel.message)
        }
    }

    /**
     * Both CVV outcomes route by configured activity code instead of a direct class reference.
     */
    private val cvvSuccessObs = Observer<ApiModel> {
        Router.getInstance(ctx).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_APPLY_FOR_LOAN_CVV"))
    }

    private val cvvFailedObs = Observer<ApiModel> {
        Router.getInstance(ctx).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_APPLY_FOR_LOAN_TECHNICAL_FAILURE"))
    }

    /**
     * Each emission creates a fresh adapter, so the whole schedule is replaced rather than merged.
     * Each row gets its own row view model plus formatted principal, interest and ending balance.
     */
    private val emiLoanScheduleDetailsListObs = Observer<List<EMILoanScheduleDetailsV2>> {
        mBinding.rvEMIDetailsParent.adapter = GenericRecyclerAdapter(
            it, R.layout.row_emi_details_child_v2
        ) { binding: RowEmiDetailsChildV2Binding, item: EMILoanScheduleDetailsV2, _ ->
            binding.vm = RowEMIScheduleDetailsVmV2(item)
            binding.tvPaymentDate.text = item.emiDate
            binding.tvPrincipal.text = AmountFormatUtilsV2.amountFormatWithDec(item.principalAmount)
            binding.tvInterest.text = AmountFormatUtilsV2.amountFormatWithDec(item.interestAmount)
            binding.tvBalance.text = AmountFormatUtilsV2.amountFormatWithDec(item.endingBalance)
        }
    }

    /**
     * Reparses the yyyy-MM-dd start date and outputs it in "MMM dd, yyyy" form. A missing argument
     * returns an empty string. An unparseable value is logged and also returns an empty string, so
     * the label is left blank instead of crashing.
     */
    fun getDate(): String {
        val startDate = emiPaymentStartDate ?: return ""
        return try {
            DateUtils.getFormattedDate("MMM dd, yyyy",DateUtils.getDateFormat("yyyy-MM-dd").parse(startDate))
        } catch (e: ParseException) {
            LoggerUtils.dLog(e.toString())
            ""
        }
    }

    private fun validate(): Boolean {
        // The main and third boxes must both be checked. Both cases show the same terms message.
        if (!mBinding.cbTermsAndCondition.isChecked || !mBinding.cbTermsAndConditionThird.isChecked) {
            NotificationUtils.showErrorInfo(ctx, getString(R.string.foneloan_v2_check_terms_and_condition))
            return false
        }
        // The extra declaration is required only when the configuration flag is on. That matches
        // when the checkbox listener makes it visible.
        if (ApplicationConfiguration.enableAdditionalDeclarationCbInApplyLoan) {
            if (!mBinding.tcLoanNotTakenCb.isChecked) {
                NotificationUtils.showErrorInfo(ctx, getString(R.string.foneloan_v2_check_terms_and_condition))
                return false
            }
        }
        return true
    }
}
