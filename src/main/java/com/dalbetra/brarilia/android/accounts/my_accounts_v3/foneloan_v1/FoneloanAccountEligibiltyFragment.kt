/*
 * Offers either loan registration or a loan application, depending on the eligibility data passed
 * in the fragment arguments. setupViews reads an AccountEligibilityInfoApi, wires the
 * settlement-history link, and picks the info text, button text and button action from
 * customerStage. setupObservers routes on the email-verification result, going to one of two
 * screens on success or showing an error dialog on failure. Every navigation uses Router.upTo,
 * with the target activity looked up from a code in ApplicationConfiguration.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v1

import android.os.Parcelable
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneLoanEligibilityV3Binding
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import org.koin.android.ext.android.inject

class FoneloanAccountEligibiltyFragment : BaseFragment<FragmentFoneLoanEligibilityV3Binding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_fone_loan_eligibility_v3
    }

    /**
     * Resolved lazily by Koin on first access.
     */
    private val foneLoanViewModel: FoneLoanViewModel by inject()

    override fun setupObservers() {
        foneLoanViewModel.showProgressDialog.observe(viewLifecycleOwner, loadingObs)

        foneLoanViewModel.accountEligibilityEmailVerificationSuccess.observe(viewLifecycleOwner) {
            // If changeEmailAddress() is true, the user goes to the change-email screen; if false,
            // to the eligibility-verification screen.
            if (it.changeEmailAddress()) {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"))
            } else {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_VERIFY_LOAN_ELIGIBILITY"))
            }
        }

        foneLoanViewModel.accountEligibilityEmailVerificationFailure.observe(viewLifecycleOwner) {
            // The failure's message is shown as is in an error dialog.
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

    }


    override fun setupViews() {
        arguments?.let {
            // When arguments exist, they must hold an AccountEligibilityInfoApi under this key;
            // the !! and the cast throw otherwise.
            val model = it.getParcelable<Parcelable>("FONE_LOAN_ELIGIBILITY")!! as AccountEligibilityInfoApi
            // The history listener is attached before the stage check, so it exists in both
            // branches, even though the unregistered branch hides the link.
            mBinding.foneLoanRegister.llLoanSettlementHistory.setOnClickListener {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANHISTORY"))
            }
            // This is an exact string match; any other customerStage value falls through to the
            // apply branch.
            if (model.customerStage == "UNREGISTERED") {
                mBinding.foneLoanRegister.llLoanSettlementHistory.isVisible = false
                mBinding.foneLoanRegister.tvFoneLoanLoanInfo.text =
                    context?.getString(R.string.foneloan_label_regsiter_now_foneloan_info)
                mBinding.foneLoanRegister.btnFoneLoanAction.text =
                    context?.getString(R.string.label_register_now)
                mBinding.foneLoanRegister.btnFoneLoanAction.setOnClickListener {
                    Router.getInstance(requireContext())
                        .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_REGISTRATION"))
                }
            } else {
                mBinding.foneLoanRegister.tvFoneLoanLoanInfo.text =
                    context?.getString(R.string.foneloan_label_apply_now_foneloan_info)
                mBinding.foneLoanRegister.btnFoneLoanAction.text =
                    context?.getString(R.string.foneloan_label_apply_now)
                mBinding.foneLoanRegister.btnFoneLoanAction.setOnClickListener {
                    foneLoanViewModel.accountEligibilityInfoForEmailVerification
                }
            }

        }
    }

    override fun setupEventListeners() {
    }
}
