/*
 * Collects a new email address for a loan application, checks it locally and submits it through
 * the shared LoanVerificationVmV2. When the view is created it requests account eligibility. On
 * success the current-email panel is shown with the address filled into a string resource; on
 * failure the host activity closes. The verify button runs validate() and calls changeEmail only
 * when it passes. The result comes back on separate success and failure LiveData, shown as a
 * stack-clearing success dialog that leads to the dashboard home page, or as an error dialog.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.changeemail

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneCreditChangeEmailV2Binding
import org.koin.java.KoinJavaComponent
class ChangeEmailFragmentV2 : BaseFragment<FragmentFoneCreditChangeEmailV2Binding>() {
    /**
     * Resolved from Koin when the fragment is constructed, so every request and observer below
     * goes through this one instance.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)

    private val accountEligibilityInfoSuccessObs:
            Observer<AccountEligibilityInfoApiV2> = Observer { accountEligibilityInfoApi ->
        mBinding.llCurrentEmailInfo.visibility = View.VISIBLE
        mBinding.tvCurrentEmailDetails.text = getString(R.string.foneloan_v2_msg_current_email_apply_for_loan, accountEligibilityInfoApi.emailAddress)
    }
    /**
     * Any eligibility failure closes the host activity, whatever its message, and shows no error.
     */
    private val accountEligibilityInfoFailureObs: Observer<ApiModel> = Observer {
        (ctx as Activity).finish()
    }
    private val changeEmailSuccessObs: Observer<ApiModel> = Observer { apiModel ->
        NotificationUtils.successDialogClearStack(ctx, apiModel.message, dashboardHomePage())
    }
    private val changeEmailFailureObs: Observer<ApiModel> = Observer { apiModel ->
        NotificationUtils.errorDialog(ctx, apiModel.message)
    }

    /**
     * Checks for an empty field first and the address format second, and returns false at the
     * first failure after setting the wrapper error and focusing the field; only a passing value
     * clears the error state.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(mBinding.etNewEmailAddress.text.toString())) {
            mBinding.etNewEmailAddressWrapper.isErrorEnabled = true
            mBinding.etNewEmailAddressWrapper.error = getString(R.string.error_required)
            mBinding.etNewEmailAddress.requestFocus()
            return false
        } else if (!CommonUtils.validateRegex(
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+",
                mBinding.etNewEmailAddress.text.toString()
            )
        ) {
            mBinding.etNewEmailAddressWrapper.isErrorEnabled = true
            mBinding.etNewEmailAddressWrapper.error = getString(R.string.error_invalid_email_address)
            mBinding.etNewEmailAddress.requestFocus()
            return false
        }
        // Clearing the message as well as disabling the error stops an old message from showing
        // again when the wrapper is next enabled.
        mBinding.etNewEmailAddressWrapper.error = null
        mBinding.etNewEmailAddressWrapper.isErrorEnabled = false
        return true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Eligibility is requested again each time the view is created, so the current-email panel
        // is refilled after every view recreation.
        mLoanVerificationVm.accountEligibility()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fone_credit_change_email_v2
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.etNewEmailAddress.addTextChangedListener(GenericTextWatcher(mBinding.etNewEmailAddressWrapper))
        mBinding.btnVerifyEmail.setOnClickListener {
            if (validate()) {
                mLoanVerificationVm.changeEmail(mBinding.etNewEmailAddress.text.toString())
            }
        }
    }

    /**
     * Each LiveData is observed with the fragment as owner, so updates are delivered only while
     * the fragment is at least started.
     */
    override fun setupObservers() {
        mLoanVerificationVm.loading.observe(this, loadingObs)
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(this, accountEligibilityInfoSuccessObs)
        mLoanVerificationVm.accountEligibilityInfoFailure.observe(this, accountEligibilityInfoFailureObs)
        mLoanVerificationVm.changeEmailSuccess.observe(this, changeEmailSuccessObs)
        mLoanVerificationVm.changeEmailFailure.observe(this, changeEmailFailureObs)
    }

    companion object {
        fun getInstance() = ChangeEmailFragmentV2()
    }
}
