/*
 * Registers the user for the credit product. When the view is created, it requests account
 * eligibility and shows the main container only after a success. On failure it shows the error
 * through errorDialogFinishActivity, which receives the host activity. The register button runs
 * validate on the email field and the terms checkbox, and only then sends the registration
 * request. A success routes to the activity configured for the registration-success code, and a
 * failure shows an error dialog. The view model is bound to the layout and added as a lifecycle
 * observer, so the layout and the view model share one instance.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.register

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneCreditRegisterV2Binding
import org.koin.java.KoinJavaComponent
class FoneCreditRegisterFragmentV2 : BaseFragment<FragmentFoneCreditRegisterV2Binding>() {
    companion object {
        fun getInstance(): FoneCreditRegisterFragmentV2 {
            return FoneCreditRegisterFragmentV2()
        }
    }

    /**
     * This public var is resolved from Koin when the fragment is constructed.
     */
    var mLoanVerificationVm: LoanVerificationVmV2 =
        KoinJavaComponent.get(LoanVerificationVmV2::class.java)

    override fun getLayoutId(): Int {
        return R.layout.fragment_fone_credit_register_v2
    }

    override fun setupViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding must be ready once the super call returns, because the lines below use it.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = mLoanVerificationVm
        // Setting the lifecycle owner lets data-binding expressions in the layout observe LiveData
        // on the view model.
        mBinding.lifecycleOwner = this
        // The view model receives this fragment's lifecycle events.
        lifecycle.addObserver(mLoanVerificationVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so a recreated view asks for eligibility again.
        mLoanVerificationVm.accountEligibility()
    }

    override fun setupEventListeners() {
        mBinding.apply {
            etEmailAddress.addTextChangedListener(GenericTextWatcher(etEmailAddressWrapper))
            btnRegister.setOnClickListener {
                // The email text goes to registration only after every check in validate passes.
                if (validate()) {
                    mLoanVerificationVm.registration(etEmailAddress.text.toString())
                }
            }

            tvReadTermsAndCondition.setOnClickListener { }
        }
    }

    override fun setupObservers() {
        mLoanVerificationVm.apply {
            loading.observe(this@FoneCreditRegisterFragmentV2, getLoadingObs())
            accountEligibilityInfoSuccess.observe(
                this@FoneCreditRegisterFragmentV2,
                accountEligibilitySuccessObs
            )
            accountEligibilityInfoFailure.observe(
                this@FoneCreditRegisterFragmentV2,
                accountEligibilityFailureObs
            )
            registrationSuccess.observe(this@FoneCreditRegisterFragmentV2, registrationSuccessObs)
            registrationFailure.observe(this@FoneCreditRegisterFragmentV2, registrationFailureObs)
        }
    }

    private val accountEligibilitySuccessObs =
        Observer<AccountEligibilityInfoApiV2> { mBinding.flMainContainer.visibility = View.VISIBLE }

    /**
     * ctx is cast because the dialog call takes an Activity. When ctx is null, the failure is
     * dropped without a dialog.
     */
    private val accountEligibilityFailureObs = Observer<ApiModel> {
        (ctx as Activity?)?.let { activity ->
            NotificationUtils.errorDialogFinishActivity(activity, it.message)
        }
    }

    /**
     * The target activity is looked up by code in ApplicationConfiguration rather than referenced
     * directly.
     */
    private val registrationSuccessObs =
        Observer<ApiModel> {
            Router.getInstance(ctx).upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONECREDIT_REGISTRATION_SUCCESS"
                )
            )
        }

    private val registrationFailureObs =
        Observer<ApiModel> { NotificationUtils.errorDialog(ctx, it.message) }

    /**
     * Checks run in this order: empty email, email format, then the terms checkbox. The first
     * failure sets its error and returns false, so later checks are skipped.
     */
    private fun validate(): Boolean {
        with(mBinding) {
            if (TextUtils.isEmpty(etEmailAddress.text.toString())) {
                etEmailAddressWrapper.isErrorEnabled = true
                etEmailAddressWrapper.error = getString(R.string.error_required)
                // Moving focus to the field puts the cursor where the error is shown.
                etEmailAddress.requestFocus()
                return false
            } else if (!CommonUtils.validateRegex(
                    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+",
                    etEmailAddress.text.toString()
                )
            ) {
                etEmailAddressWrapper.isErrorEnabled = true
                etEmailAddressWrapper.error = getString(R.string.error_invalid_email_address)
                etEmailAddress.requestFocus()
                return false
            } else if (!cbTermsAndCondition.isChecked) {
                // The checkbox has no wrapper to carry an error, so the message is shown through
                // NotificationUtils instead.
                NotificationUtils.showErrorInfo(
                    ctx,
                    getString(R.string.foneloan_v2_check_terms_and_condition)
                )
                return false
            }

        }
        // This line is reached only when the email is present, well-formed and the terms box is
        // checked.
        return true
    }
}
