/*
 * Loan-amount entry screen for a loan application. The amount is prefilled and locked when a QR
 * amount or dynamic-link amount arrives in the arguments, with QR taking precedence. On view
 * creation it requests account eligibility and initial loan data from the verification view model.
 * Observers fill in the available limit and cap the input length. Proceed runs validate() and then
 * asks the apply view model for EMI periods; success routes onward with the amount, while failure
 * offers a retry dialog that resends the same request.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.verifyeligibility

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.utils.AmountFormatUtilsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentVerifyEligibilityV2Binding
import org.koin.java.KoinJavaComponent
import java.util.HashMap

class VerifyEligibilityFragmentV2 : BaseFragment<FragmentVerifyEligibilityV2Binding>() {

    private var amountFromDynamicLink: String? = null
    private var amountFromQr: String? = null
    /**
     * Filled from the eligibility response in setupObservers; it is shown as the limit only for
     * non-QR flows.
     */
    private var availableLoanLimit: String? = null

    private var availableLoanLimitForQr: String? = null
    /**
     * Set to "Y" or "N" only when an arguments bundle exists, otherwise it stays null; validate()
     * treats null like "N", and the value is passed as-is to emiPeriods and the routing map.
     */
    private var isQRTransaction: String? = null

    /**
     * The view models are resolved from Koin when the fragment is constructed; onCreateView
     * registers them as lifecycle observers of this fragment.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)

    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)

    private val mProfileImageManager: ProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_verify_eligibility_v2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.flAccountInfo.setVm(mLoanVerificationVm)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mLoanVerificationVm)
        lifecycle.addObserver(mLoanApplyVm)
        return mBinding.root
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The QR amount wins over the dynamic-link amount. For example, with both set, the QR
        // value is shown and isQRTransaction becomes "Y".
        arguments?.let {
            amountFromDynamicLink = arguments?.getString(AMOUNT_FROM_DYNAMIC_LINK)
            amountFromQr = arguments?.getString(AMOUNT_FROM_QR)
            availableLoanLimitForQr = arguments?.getString(AVAILABLE_LOAN_LIMIT_QR)
            if (amountFromQr != null){
                mBinding.etLoanAmount.setText(amountFromQr)
                mBinding.etLoanAmount.isEnabled = false
                mBinding.etLoanAmount.setTextColor(resources.getColor(R.color.text_color_primary))
                isQRTransaction = "Y"
            } else {
                if (amountFromDynamicLink != null){
                    mBinding.etLoanAmount.setText(amountFromDynamicLink)
                    mBinding.etLoanAmount.isEnabled = false
                    mBinding.etLoanAmount.setTextColor(resources.getColor(R.color.text_color_primary))
                }
                // This line gives the same result as the disable above: a dynamic-link amount
                // locks the field, and without one (null) the field stays editable.
                mBinding.etLoanAmount.isEnabled = amountFromDynamicLink == null
                isQRTransaction = "N"
            }
        }
        // Both requests run on every view creation; their results arrive only through the LiveData
        // observed in setupObservers.
        mLoanVerificationVm.accountEligibility()
        mLoanVerificationVm.foneCreditInitialData()
    }

    override fun setupEventListeners() {
        mBinding.etLoanAmount.addTextChangedListener(GenericTextWatcher(mBinding.etLoanAmountWrapper))
        mBinding.btnLearnMore.setOnClickListener { showLoanLimitIntro() }
        mBinding.btnProceed.setOnClickListener {
            // EMI periods are requested only after local validation passes, and the outcome comes
            // back on emiPeriodsSuccess or emiPeriodsFailure.
            if (validate()) {
                mLoanApplyVm.emiPeriods(mBinding.etLoanAmount.text.toString(), isQRTransaction)
            }
        }
    }

    override fun setupObservers() {
        mLoanVerificationVm.loading.observe(this, getLoadingObs())
        mLoanApplyVm.loading.observe(this, getLoadingObs())
        // In a QR flow the limit shown comes from the arguments, not the response, so
        // availableLoanLimitForQr must be non-null whenever amountFromQr is set, or the !! throws.
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(this, {
            availableLoanLimit = it.accountDetails.eligibleLoanAmount
            if (amountFromQr != null){
                mBinding.tvAvailableLoanLimit.text = AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(availableLoanLimitForQr!!)
            } else {
                mBinding.tvAvailableLoanLimit.text = AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(availableLoanLimit!!)
            }
            // Caps input at as many characters as the eligible amount string. For example, "25000"
            // allows 5 digits, so up to 99999 can be typed, and the exact upper bound is enforced
            // in validate().
            mBinding.etLoanAmount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.accountDetails.eligibleLoanAmount.length))
            mProfileImageManager.setProfileImage(mBinding.flAccountInfo.ivUserImage, it.customerDetails.name)
        })
        // The amount is read from the field at response time, and ELIGIBLE_LOAN_AMOUNT carries the
        // QR limit, which is null outside QR flows.
        mLoanApplyVm.emiPeriodsSuccess.observe(this, {
            if (it != null) {
                val dataMap: HashMap<String, String?> = HashMap()
                dataMap["LOAN_AMOUNT"] = mBinding.etLoanAmount.text.toString()
                dataMap["QR_TRANSACTION"] = isQRTransaction
                dataMap["ELIGIBLE_LOAN_AMOUNT"] = availableLoanLimitForQr
                val mBundle = Bundle()
                mBundle.putSerializable("data", dataMap)
                Router.getInstance(ctx, mBundle).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_VERIFY_LOAN_ELIGIBILITY"))
            }
        })
        // The retry callback resends emiPeriods with the field's current text, not the text of the
        // failed attempt.
        mLoanApplyVm.emiPeriodsFailure.observe(this, {
            NotificationUtils.errorDialogWithCallback(ctx as Activity, it.message) {
                mLoanApplyVm.emiPeriods(
                    mBinding.etLoanAmount.text.toString(),
                    isQRTransaction
                )
            }
        })
    }

    /**
     * Checks run in order and stop at the first failure, which puts an error on the wrapper and
     * focuses the field. The order is: empty, then "0", then, for non-QR only, a multiple of 500,
     * the eligible maximum and the minimum.
     */
    private fun validate(): Boolean {
        val loanAmount = mBinding.etLoanAmount.text.toString()
        if (TextUtils.isEmpty(loanAmount)) {
            mBinding.etLoanAmountWrapper.isErrorEnabled = true
            mBinding.etLoanAmountWrapper.error = getString(R.string.error_required)
            mBinding.etLoanAmount.requestFocus()
            return false
        }
        // Only the exact text "0" is rejected here, so "00" passes this check.
        if (loanAmount.equals("0", ignoreCase = true)) {
            mBinding.etLoanAmountWrapper.isErrorEnabled = true
            mBinding.etLoanAmountWrapper.error = getString(R.string.error_amount_below_limit)
            mBinding.etLoanAmount.requestFocus()
            return false
        }
        // QR amounts skip the remaining checks, so a fixed QR amount is never held to the 500-step
        // or the limits.
        if (!isQRTransaction.equals("Y", ignoreCase = true)){
            // For example, 1200 % 500 = 200, so it is rejected, while 1500 % 500 = 0 passes.
            if (loanAmount.toDouble() % 500 != 0.toDouble()){
            mBinding.etLoanAmountWrapper.isErrorEnabled = true
            mBinding.etLoanAmountWrapper.error = getString(R.string.foneloan_v2_error_amount_must_be_of_multiple_of_500)
            mBinding.etLoanAmount.requestFocus()
            return false
            }
            // The maximum and minimum checks run only when eligibility data has loaded and its
            // eligible amount is non-empty; otherwise any multiple of 500 is accepted.
            if (mLoanVerificationVm.accountEligibilityInfoSuccess.value != null){
                val isEligibleLoan = mLoanVerificationVm.accountEligibilityInfoSuccess.value!!.accountDetails.eligibleLoanAmount.isEmpty()
                if (!isEligibleLoan){
                    val accountEligibilityInfo = mLoanVerificationVm.accountEligibilityInfoSuccess.value!!.accountDetails.eligibleLoanAmount
                    // For example, an entry of 25500 against an eligible amount of 25000 fails
                    // here and shows the formatted limit in the message.
                    if (loanAmount.toDouble() > accountEligibilityInfo.toDouble()) {
                        mBinding.etLoanAmountWrapper.isErrorEnabled = true
                        mBinding.etLoanAmountWrapper.error =
                            getString(
                                R.string.foneloan_v2_error_your_available_loan_limit_is_only,
                                AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(accountEligibilityInfo)
                            )
                        mBinding.etLoanAmount.requestFocus()
                        return false
                    }
                    // The minimum check runs only once the initial-data call has succeeded.
                    val minimumLoanAmount = mLoanVerificationVm.initialDataSuccess.value?.minimumLoanAmount
                    if (minimumLoanAmount != null && loanAmount.toDouble() < minimumLoanAmount.toDouble()){
                        mBinding.etLoanAmountWrapper.isErrorEnabled = true
                        mBinding.etLoanAmountWrapper.error =
                            getString(
                                R.string.foneloan_v2_error_amount_must_not_be_less_than,
                                minimumLoanAmount)
                        mBinding.etLoanAmount.requestFocus()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * The target activity is looked up by code from the application configuration, not referenced
     * directly.
     */
    private fun showLoanLimitIntro() {
        val limitIntroPage = ApplicationConfiguration.getActivityFromCode("FONECREDIT_LOAN_LIMIT_INTRO")
        startActivity(Intent(ctx, limitIntroPage))
    }

    companion object {
        /**
         * These argument keys are shared by getInstance, which writes them, and onViewCreated,
         * which reads them back.
         */
        private const val AMOUNT_FROM_DYNAMIC_LINK = "amountFromDynamicLink"
        private const val AMOUNT_FROM_QR = "amountFromQr"
        private const val AVAILABLE_LOAN_LIMIT_QR = "availableLoanLimitForQr"

        /**
         * Null values are stored under their keys, so getString returns null for them and
         * onViewCreated falls back to the next case.
         */
        fun getInstance(
            amountFromDynamicLink: String?,
            amountFromQr: String?,
            availableLoanLimitForQr: String?,
        ): VerifyEligibilityFragmentV2 {
            val verifyEligibilityFragmentV2 = VerifyEligibilityFragmentV2()
            val bundle = Bundle()
            bundle.putString(AMOUNT_FROM_DYNAMIC_LINK, amountFromDynamicLink)
            bundle.putString(AMOUNT_FROM_QR, amountFromQr)
            bundle.putString(AVAILABLE_LOAN_LIMIT_QR, availableLoanLimitForQr)
            verifyEligibilityFragmentV2.arguments = bundle
            return verifyEligibilityFragmentV2
        }
    }
}
