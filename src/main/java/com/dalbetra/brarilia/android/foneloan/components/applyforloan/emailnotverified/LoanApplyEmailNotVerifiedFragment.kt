/*
 * Tells the user that a loan cannot be applied for until their email is verified. Creating the
 * view asks FoneLoanViewModel for account eligibility: a success shows the account email in the
 * description, and a failure finishes the host activity. The resend button asks the view model to
 * resend the email, and its result comes back as a dialog through the resend observers. The
 * change-email link opens the activity that the configuration maps to FONELOAN_CHANGE_EMAIL. Every
 * result arrives through LiveData registered in setupObservers.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.emailnotverified

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentLoanApplyEmailNotVerifiedBinding
import org.koin.java.KoinJavaComponent
open class LoanApplyEmailNotVerifiedFragment : BaseFragment<FoneloanFragmentLoanApplyEmailNotVerifiedBinding>() {

    companion object {
        fun getInstance() = LoanApplyEmailNotVerifiedFragment()
    }

    private val foneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java)

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, and its answer arrives through the eligibility
        // success or failure observer, not as a return value.
        foneLoanViewModel.accountEligibility()
    }

    override fun setupEventListeners() {
        mBinding.btnResendEmail.setOnClickListener {
            foneLoanViewModel.resendEmail()
        }
        mBinding.tvChangeEmailAddress.setOnClickListener {
            Router.getInstance(requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_CHANGE_EMAIL"))
        }
    }

    override fun setupObservers() {
        foneLoanViewModel.loading.observe(this, getLoadingObs())
        foneLoanViewModel.accountEligibilityInfoSuccess.observe(
            this,
            accountEligibilityInfoSuccessObs
        )
        foneLoanViewModel.accountEligibilityInfoFailure.observe(
            this,
            accountEligibilityInfoFailureObs
        )
        foneLoanViewModel.resendEmailSuccess.observe(
            this,
            reSendEmailNotVerifiedSuccessObs
        )
        foneLoanViewModel.resendEmailFailure.observe(
            this,
            reSendEmailNotVerifiedFailureObs
        )
    }

    /**
     * The destructuring keeps only the tenth component of AccountEligibilityInfoApi, so this code
     * relies on the email staying in that position of the data class.
     */
    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApi> { (_, _, _, _, _, _, _, _, _, email) ->
            mBinding.tvEmailDescription.visibility = View.VISIBLE
            mBinding.tvEmailDescription.text =
                getString(R.string.foneloan_msg_email_not_verified_apply_for_loan, email)
        }

    private val accountEligibilityInfoFailureObs = Observer<ApiModel> {
        // Any eligibility failure closes the whole activity, not just this screen.
        requireActivity().finish()
    }

    private val reSendEmailNotVerifiedSuccessObs = Observer<ApiModel> {
        // On success, the dialog shows the server message and leads to the dashboard page with the
        // stack cleared.
        NotificationUtils.successDialogClearStack(
            requireContext(),
            it.message,
            dashboardHomePage()
        )
    }

    private val reSendEmailNotVerifiedFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(
            requireContext(),
            it.message
        )
    }

    override fun getLayoutId() =
        R.layout.foneloan_fragment_loan_apply_email_not_verified
}
