/*
 * Runs a loan application screen. When the view is created it asks two Koin-injected view models
 * for account and loan eligibility. Observers then fill in the profile image, the maximum and
 * deposit amounts, and an HTML terms template shown in a WebView. A loan eligibility failure shows
 * an error dialog that finishes the host activity. The confirm button checks the checkboxes
 * locally before asking the apply view model for a CVV step, and that step's success or failure
 * observer routes to an activity looked up by configuration code.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.applyforloan

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.HTMLUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.utils.AmountFormatUtilsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentApplyForLoanV2Binding

import org.koin.java.KoinJavaComponent
class ApplyForLoanFragmentV2 : BaseFragment<FragmentApplyForLoanV2Binding>() {

    /**
     * Resolved from Koin when the fragment object is constructed, before any view or binding
     * exists.
     */
    private val mLoanVerificationVm = KoinJavaComponent.get(LoanVerificationVmV2::class.java) as LoanVerificationVmV2
    private val mLoanApplyVm = KoinJavaComponent.get(LoanApplyVmV2::class.java) as LoanApplyVmV2
    private val mProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java) as ProfileImageManager

    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApiV2> { response ->
            mProfileImageManager.setProfileImage(
                mBinding.flAccountInfo.ivUserImage,
                response.customerDetails.name
            )
        }
    /**
     * Both amounts are formatted with the response's currency code into string resources. In the
     * template, each placeholder is written with an escaped dollar so that Kotlin keeps it as
     * literal text instead of interpolating it. Each replace swaps every occurrence, so
     * "${bankName}" becomes the login session's bank name wherever it appears.
     */
    private val loanEligibilityInfoSuccessObs =
        Observer<LoanEligibilityInfoApiV2> { response ->
            mBinding.tvEligibleInfo.text = getString(
                R.string.foneloan_v2_msg_loan_eligibility_maximum_amount,
                AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                    response.thirdPartyLoanDetails.currencyCode,
                    response.thirdPartyLoanDetails.eligibleLoanAmount
                )
            )
            // Fill the placeholders of the server-provided terms template
            val terms = response.thirdPartyLoanDetails.loanTermsTemplate!!
                .replace("\${bankName}", LoginSession.getLoginApi().bankName)
                .replace(
                    "\${totalPayableOnMaturity}",
                    response.thirdPartyLoanDetails.totalPayableAmount
                )
                .replace("\${maturityDate}", response.thirdPartyLoanDetails.maturityDate)
                .replace("\${lateFees}", response.thirdPartyLoanDetails.lateFeeRemarks)
            // With a null base URL and history URL, the WebView renders the filled template as
            // standalone UTF-8 HTML.
            mBinding.wvTerms.loadDataWithBaseURL(null, terms, "text/html; charset=utf-8", "UTF-8", null)
            mBinding.tvAmountDepositInAccount.text = getString(
                R.string.foneloan_v2_msg_amount_deposit_in_account,
                AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                    response.thirdPartyLoanDetails.currencyCode,
                    response.thirdPartyLoanDetails.depositAmount
                )
            )
        }
    /**
     * The context is cast to Activity, so a failed eligibility lookup closes the whole hosting
     * activity once the dialog is dismissed.
     */
    private val loanEligibilityInfoFailureObs = Observer<ApiModel> { response ->
        NotificationUtils.errorDialogFinishActivity(ctx as Activity, response.message)
    }
    /**
     * The response body is ignored. Only the fact of success decides the route.
     */
    private val cvvSuccessObs = Observer<ApiModel> { response ->
        Router.getInstance(ctx).upTo(
            ApplicationConfiguration.getActivityFromCode(
                "FONECREDIT_APPLY_FOR_LOAN_CVV"
            )
        )
    }

    /**
     * A failed CVV request always goes to the technical-failure screen, whatever the failure
     * message.
     */
    private val cvvFailedObs = Observer<ApiModel> {
        Router.getInstance(ctx).upTo(
            ApplicationConfiguration.getActivityFromCode(
                "FONECREDIT_APPLY_FOR_LOAN_TECHNICAL_FAILURE"
            )
        )
    }

    override fun getLayoutId() = R.layout.fragment_apply_for_loan_v2

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        // Binding both view models lets the layout's data-binding expressions read them. The
        // account-info include gets the verification view model separately.
        mBinding.vm = mLoanApplyVm
        mBinding.flAccountInfo.vm = mLoanVerificationVm

        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        mBinding.lifecycleOwner = this
        // Registering the view models as lifecycle observers lets them react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(mLoanApplyVm)
        lifecycle.addObserver(mLoanVerificationVm)

        return mBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The two requests are independent. Their results arrive only through the observers
        // registered in setupObservers.
        mLoanVerificationVm.accountEligibility()
        mLoanApplyVm.getLoanEligibilityInfo()
    }

    override fun setupObservers() {
        // Every stream is observed with the fragment as owner, so callbacks are delivered only
        // while it is active.
        mLoanApplyVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(
            this, accountEligibilityInfoSuccessObs
        )
        mLoanApplyVm.loanEligibilityInfoSuccess.observe(this, loanEligibilityInfoSuccessObs)
        mLoanApplyVm.loanEligibilityInfoFailure.observe(this, loanEligibilityInfoFailureObs)
        mLoanApplyVm.cvvSuccess.observe(this, cvvSuccessObs)
        mLoanApplyVm.cvvFailed.observe(this, cvvFailedObs)
    }

    override fun setupViews() {
        // The comparison ignores case, so "y" also counts. Any other value leaves the payment rows
        // at their layout-default visibility.
        if (mLoanApplyVm.isQrTransaction().equals("Y", true)) {
            mBinding.llPaymentToContainer.visibility = View.VISIBLE
            mBinding.viewBottomPaymentToContainer.visibility = View.VISIBLE
            mBinding.tvLoanPaymentBy.text = LoginSession.getLoginApi().bankName
            mBinding.tvLoanPaymentTo.text = mLoanApplyVm.getPaymentName()
        }
        HTMLUtils.setText(
            mBinding.loanAgreementInfo,
            getString(R.string.foneloan_v2_please_check_your_terms_of_loan_agreement)
        )
    }

    override fun setupEventListeners() {
        mBinding.apply {

            btnConfirm.setOnClickListener {
                if (validate()) {
                    mLoanApplyVm.requestCvv()
                }
            }

            btnReadMore.setOnClickListener {
                // The current WebView height decides the toggle. WRAP_CONTENT means the terms are
                // expanded, so a tap collapses them to 250dp, shows the fade gradient and labels
                // the button "read all". Any other height expands the terms to full content and
                // hides the gradient.
                val layoutParams = if (wvTerms.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        FormHelper.dpToPx(ctx, 250f)
                    ).also {
                        btnReadMore.text = getString(R.string.foneloan_v2_read_all)
                        gradient.visibility = View.VISIBLE
                    }
                } else {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        btnReadMore.text = getString(R.string.foneloan_v2_show_less)
                        gradient.visibility = View.GONE
                    }
                }
                wvTerms.layoutParams = layoutParams
            }

            // Unchecking hides the follow-up checkboxes but does not clear them, so validate still
            // reads their checked state. The declaration checkbox is shown only when the
            // configuration flag is on.
            cbTermsAndCondition.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (ApplicationConfiguration.enableAdditionalDeclarationCbInApplyLoan) {
                        tcLoanNotTakenCb.visibility = View.VISIBLE
                    }
                    cbTermsAndConditionThird.visibility = View.VISIBLE
                    cbViewDivider.visibility = View.VISIBLE
                } else {
                    if (ApplicationConfiguration.enableAdditionalDeclarationCbInApplyLoan) {
                        tcLoanNotTakenCb.visibility = View.GONE
                    }
                    cbTermsAndConditionThird.visibility = View.GONE
                    cbViewDivider.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The terms checkbox and the third checkbox must both be checked. Then, only when the flag is
     * on, the declaration checkbox must be checked too. For example, terms checked but third
     * unchecked shows the error and returns false before the flag is read. Both failures show the
     * same message.
     */
    private fun validate(): Boolean {
        if(
            !mBinding.cbTermsAndCondition.isChecked ||
            !mBinding.cbTermsAndConditionThird.isChecked
        ) {
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.foneloan_v2_check_terms_and_condition)
            )
            return false
        }
        if(
            ApplicationConfiguration.enableAdditionalDeclarationCbInApplyLoan &&
            !(mBinding.tcLoanNotTakenCb.isChecked)
        ) {
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.foneloan_v2_check_terms_and_condition)
            )
            return false
        }
        return true
    }

    companion object {
        /**
         * Returns a fresh instance each call. No arguments are passed, because all data comes from
         * the view models.
         */
        fun getInstance() = ApplyForLoanFragmentV2()
    }
}
