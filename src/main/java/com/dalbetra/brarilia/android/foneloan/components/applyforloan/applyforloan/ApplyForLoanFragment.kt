/*
 * Shows a loan application screen. It asks a shared view model for account and loan eligibility,
 * then fills the user image, the eligibility text and an HTML terms view from the results. The
 * fragment binds the view model into the layout and registers it on its lifecycle in onCreateView.
 * It starts both eligibility calls in onViewCreated, and results come back only through the
 * LiveData observers registered in setupObservers. Confirming requires the terms checkbox and then
 * asks for a CVV step. The CVV outcome observers hand off to Router, and a read-more button
 * toggles the terms view's height.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.applyforloan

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
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentApplyForLoanBinding
import org.koin.java.KoinJavaComponent
class ApplyForLoanFragment : BaseFragment<FoneloanFragmentApplyForLoanBinding>() {

    /**
     * Both dependencies come from Koin when the fragment is constructed. The same view model
     * instance is bound to the layout and to the nested account-info layout.
     */
    private val foneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java)
    private val profileImageManager: ProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java)

    override fun getLayoutId(): Int {
        return R.layout.foneloan_fragment_apply_for_loan
    }

    override fun setupViews() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // super.onCreateView must run first so that mBinding exists. The included account-info
        // binding gets the view model set separately.
        mBinding.vm = foneLoanViewModel
        mBinding.flAccountInfo.vm = foneLoanViewModel
        // With a lifecycle owner, LiveData used in layout expressions updates the views while this
        // fragment is active.
        mBinding.lifecycleOwner = this
        // LifecycleRegistry ignores re-adding the same observer, so a recreated view does not
        // register the view model twice.
        lifecycle.addObserver(foneLoanViewModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither call returns data here; results arrive through the observer fields below.
        foneLoanViewModel.accountEligibility()
        foneLoanViewModel.getLoanEligibilityInfo()
    }

    override fun setupEventListeners() {
        mBinding.apply {
            btnConfirm.setOnClickListener {
                // A CVV is requested only when validate passes; otherwise validate has already
                // shown the error.
                if (validate()) {
                    foneLoanViewModel.requestCvv()
                }
            }
            btnReadMore.setOnClickListener {

                val height: LinearLayout.LayoutParams
                // WRAP_CONTENT means the terms are fully shown, so a tap collapses them to 250dp
                // converted to pixels and shows the fade gradient. Any other height expands them
                // back and hides the gradient. The first state comes from the layout.
                if (wvTerms.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    height = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormHelper.dpToPx(requireContext(), 250f))
                    btnReadMore.text = requireContext().getText(R.string.foneloan_read_all)
                    gradient.visibility = View.VISIBLE
                } else {
                    height = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    btnReadMore.text = requireContext().getText(R.string.foneloan_show_less)
                    gradient.visibility = View.GONE
                }
                // Assigning new layout params makes the web view lay itself out again.
                wvTerms.layoutParams = height
            }
        }
    }

    /**
     * Returns true only when the terms checkbox is ticked; otherwise it shows an error message and
     * returns false.
     */
    private fun validate(): Boolean {
        if (mBinding.cbTermsAndCondition.isChecked) {
            return true
        } else {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.foneloan_check_terms_and_condition))
        }
        return false
    }

    override fun setupObservers() {
        // The observer fields are initialized when the fragment is constructed, so they already
        // exist when this registers them.
        foneLoanViewModel.loading.observe(this, loadingObs)
        foneLoanViewModel.accountEligibilityInfoSuccess.observe(this, accountEligibilityInfoSuccessObs)
        foneLoanViewModel.loanEligibilityInfoSuccess.observe(this, loanEligibilityInfoSuccessObs)
        foneLoanViewModel.loanEligibilityInfoFailure.observe(this, loanEligibilityInfoFailureObs)
        foneLoanViewModel.cvvSuccess.observe(this, cvvSuccessObs)
        foneLoanViewModel.cvvFailed.observe(this, cvvFailedObs)

    }

    /**
     * Only the customer's name is used, passed with the header image view to the profile image
     * manager.
     */
    private val accountEligibilityInfoSuccessObs = Observer<AccountEligibilityInfoApi> {
        val customerDetails = it.customerDetails
        profileImageManager.setProfileImage(mBinding.flAccountInfo.ivUserImage, customerDetails.name)
    }

    /**
     * The template placeholders get the total payable amount formatted with the currency code and
     * the raw maturityDate value; the text views also use amounts formatted with the currency code.
     */
    private val loanEligibilityInfoSuccessObs = Observer<LoanEligibilityInfoApi> {
        mBinding.apply {
            tvEligibleInfo.text = getString(R.string.foneloan_msg_loan_eligibility_maximum_amount,
                    AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.eligibleLoanAmount))
            // String.replace swaps every occurrence of each literal ${...} token; the escaped
            // dollar stops Kotlin from interpolating it. Tokens the template lacks are skipped,
            // and any unlisted ones stay in the HTML.
            val TOTAL_PAYABLE_ON_MATURITY = AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.totalPayableAmount)
            // Fill the placeholders of the loan terms template
            val loanTermsHtml = it.loanTermsTemplate
                    .replace("\${bankName}", getString(R.string.foneloan_bank_name))
                    .replace("\${totalPayableOnMaturity}", TOTAL_PAYABLE_ON_MATURITY)
                    .replace("\${maturityDate}", it.maturityDate)
                    .replace("\${lateFees}", it.lateFeeRemarks)
            wvTerms.loadHtml(loanTermsHtml)
            tvAmountDepositInAccount.text = getString(R.string.foneloan_msg_amount_deposit_in_account,
                    AmountFormatUtil.formatAmountWithCurrencyCode(it.currencyCode, it.depositAmount))
        }
    }

    private val loanEligibilityInfoFailureObs = Observer<ApiModel> {
        // The API message is shown through the helper, which also takes the hosting activity.
        NotificationUtils.errorDialogFinishActivity(requireActivity(), it.message)
    }

    private val cvvSuccessObs = Observer<ApiModel> {
        // The target activity is resolved from a configuration code, so success and failure lead
        // to different screens without a direct class reference.
        Router.getInstance(requireContext()).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_APPLY_FOR_LOAN_CVV"))
    }
    private val cvvFailedObs = Observer<ApiModel> {
        Router.getInstance(requireContext()).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_APPLY_FOR_LOAN_TECHNICAL_FAILURE"))
    }

    companion object {
        /**
         * Plain no-argument factory; the fragment keeps no arguments bundle.
         */
        fun getInstance(): ApplyForLoanFragment {
            return ApplyForLoanFragment()
        }
    }
}
