/*
 * Shows one of three loan-eligibility states from the AccountEligibilityInfoApiV2 passed in its
 * arguments under "FONE_LOAN_ELIGIBILITY", and sends the user on to other screens. setupViews
 * reads that object once and uses customerStage to choose the info text, the action button and
 * whether the settlement-history link is visible. setupObservers listens to the injected
 * LoanVerificationVmV2. A success event opens either a change-email screen or an eligibility
 * screen, and a failure event shows an error dialog.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v2

import android.view.View
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneLoanV2EligibilityV3Binding
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import org.koin.android.ext.android.inject

class FoneloanAccountEligibiltyFragmentV2 : BaseFragment<FragmentFoneLoanV2EligibilityV3Binding>() {

    /**
     * Injected through Koin. Its LiveData outputs drive the navigation in setupObservers.
     */
    private val loanVerificationVmV2: LoanVerificationVmV2 by inject()

    override fun getLayoutId(): Int = R.layout.fragment_fone_loan_v2_eligibility_v3

    override fun setupEventListeners() {

    }

    override fun setupViews() {
        // With no arguments nothing is set up, so the layout keeps its default texts and
        // visibility.
        arguments?.let {
            val accountEligibilityInfoApiV2 =
                it.getParcelable<AccountEligibilityInfoApiV2>("FONE_LOAN_ELIGIBILITY")!!
            // The history link opens the past-loans screen in every stage. Only its visibility
            // changes from one stage to another below.
            mBinding.foneLoanRegister.llLoanSettlementHistory.setOnClickListener {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS"))
            }
            when {
                // Stages are compared as raw strings, so any value other than these two, including
                // an unknown one, falls through to the apply-now branch.
                accountEligibilityInfoApiV2.customerStage == "NOT_APPLICABLE" -> {
                    mBinding.foneLoanRegister.llLoanSettlementHistory.isVisible =
                        accountEligibilityInfoApiV2.hasLoanHistory
                    mBinding.foneLoanRegister.tvFoneCreditLoanInfo.text =
                        context?.getString(R.string.foneloan_v2_label_currently_you_are_not_eligible_to_apply_for_a_short_term_loan)
                    // No action is offered in this stage, so the hidden button gets no click
                    // listener.
                    mBinding.foneLoanRegister.btnFoneCreditAction.visibility = View.GONE
                }
                accountEligibilityInfoApiV2.customerStage == "UNREGISTERED" -> {
                    // Unregistered customers never see the history link, whatever hasLoanHistory
                    // holds.
                    mBinding.foneLoanRegister.llLoanSettlementHistory.visibility = View.GONE
                    mBinding.foneLoanRegister.tvFoneCreditLoanInfo.text =
                        context?.getString(R.string.foneloan_v2_label_regsiter_now_fone_credit_info)
                    mBinding.foneLoanRegister.btnFoneCreditAction.text =
                        context?.getString(R.string.foneloan_v2_label_register_now)
                    mBinding.foneLoanRegister.btnFoneCreditAction.setOnClickListener {
                        Router.getInstance(requireContext())
                            .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_REGISTRATION"))
                    }
                }
                else -> {
                    // In this branch the link follows hasLoanHistory. For example, a stage outside
                    // the two above with hasLoanHistory false shows the apply-now text and hides
                    // the link.
                    mBinding.foneLoanRegister.llLoanSettlementHistory.isVisible =
                        accountEligibilityInfoApiV2.hasLoanHistory
                    mBinding.foneLoanRegister.tvFoneCreditLoanInfo.text =
                        context?.getString(R.string.foneloan_v2_label_apply_now_fone_credit_info)
                    mBinding.foneLoanRegister.btnFoneCreditAction.text =
                        context?.getString(R.string.foneloan_v2_label_apply_now)
                    mBinding.foneLoanRegister.btnFoneCreditAction.setOnClickListener {
                        loanVerificationVmV2.accountEligibilityInfoForEmailVerification
                    }
                }
            }
        }
    }

    override fun setupObservers() {
        with(loanVerificationVmV2) {
            showProgressDialog.observe(viewLifecycleOwner, getLoadingObs())
            // These two observers are bound to the view lifecycle, so they are removed with the
            // view and not added again for each new view.
            accountEligibilityEmailVerificationSuccess.observe(viewLifecycleOwner) {
                // changeEmailAddress() picks the destination. When it is true, the user goes to
                // the not-verified screen that lets them change the email; when it is false, they
                // go on to the eligibility verification screen.
                if (it.changeEmailAddress()) {
                    Router.getInstance(requireContext())
                        .upTo(
                            ApplicationConfiguration.getActivityFromCode(
                                "FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"
                            )
                        )
                } else {
                    Router.getInstance(requireContext())
                        .upTo(
                            ApplicationConfiguration.getActivityFromCode(
                                "FONECREDIT_EMI_VERIFY_ELIGIBILITY"
                            )
                        )
                }
            }

            accountEligibilityEmailVerificationFailure.observe(viewLifecycleOwner) {
                // The failure message is shown as-is, and the user stays on this screen.
                NotificationUtils.errorDialog(requireContext(), it.message)
            }

        }
    }

}
