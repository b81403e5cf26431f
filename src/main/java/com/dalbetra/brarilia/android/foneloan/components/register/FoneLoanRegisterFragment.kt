/*
 * Lets a user enter an email address and register for the loan product after account eligibility
 * has been checked. onViewCreated starts the eligibility request. If it succeeds, flMainContainer
 * is revealed; if it fails, the error message goes to a dialog helper that receives the activity.
 * The register button sends the entered text to registration only when validate() passes. A
 * successful registration routes to the activity configured for FONELOAN_REGISTRATION_SUCCESS, and
 * a failed one shows the returned message.
 */
package com.dalbetra.brarilia.android.foneloan.components.register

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
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentRegisterBinding

import org.koin.java.KoinJavaComponent.get

class FoneLoanRegisterFragment : BaseFragment<FoneloanFragmentRegisterBinding>() {
    override fun getLayoutId(): Int = R.layout.foneloan_fragment_register

    companion object {
        fun getInstance(): FoneLoanRegisterFragment {
            return FoneLoanRegisterFragment()
        }
    }

    private val mFoneLoanViewModel: FoneLoanViewModel = get(FoneLoanViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = mFoneLoanViewModel
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mFoneLoanViewModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFoneLoanViewModel.accountEligibility()
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        with(mBinding) {
            // The text watcher is given the wrapper, not the field, so it can act on the error
            // that validate() sets on that wrapper.
            etEmailAddress.addTextChangedListener(GenericTextWatcher(etEmailAddressWrapper))

            btnRegister.setOnClickListener {
                if (validate())
                    mFoneLoanViewModel.registration(etEmailAddress.text.toString())
            }

            tvReadTermsAndCondition.setOnClickListener {

            }
        }
    }

    /**
     * The checks run in order and return false at the first failure. Emptiness is tested before
     * format, so a blank field reports "required" rather than "invalid". Each failure sets an
     * error on the wrapper and moves focus back to the field.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(mBinding.etEmailAddress.text.toString())) {
            with(mBinding) {
                etEmailAddressWrapper.isErrorEnabled = true
                etEmailAddressWrapper.error = getString(R.string.error_required)
                etEmailAddress.requestFocus()
            }
            return false
        } else if (!CommonUtils.validateRegex(
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+",
                mBinding.etEmailAddress.text.toString()
            )
        ) {
            with(mBinding) {
                etEmailAddressWrapper.isErrorEnabled = true
                etEmailAddressWrapper.error = getString(R.string.error_invalid_email_address)
                etEmailAddress.requestFocus()
            }
            return false
        }
        return true
    }

    override fun setupObservers() {
        // Observed with viewLifecycleOwner, so these observers are removed when the fragment's
        // view is destroyed.
        mFoneLoanViewModel.loading.observe(viewLifecycleOwner, loadingObs)
        mFoneLoanViewModel.accountEligibilityInfoSuccess.observe(
            viewLifecycleOwner,
            accountEligibilitySuccessObs
        )
        mFoneLoanViewModel.accountEligibilityInfoFailure.observe(
            viewLifecycleOwner,
            accountEligibilityFailureObs
        )
        mFoneLoanViewModel.registrationSuccess.observe(viewLifecycleOwner, registrationSuccessObs)
        mFoneLoanViewModel.registrationFailure.observe(viewLifecycleOwner, registrationFailureObs)
    }

    /**
     * The main container is made visible only here, after eligibility succeeds.
     */
    private val accountEligibilitySuccessObs: Observer<AccountEligibilityInfoApi> = Observer {
        mBinding.flMainContainer.visibility = View.VISIBLE
    }

    private val accountEligibilityFailureObs: Observer<ApiModel> = Observer {
        NotificationUtils.errorDialogFinishActivity(requireActivity(), it.message)
    }

    private val registrationSuccessObs: Observer<ApiModel> = Observer {
        Router.getInstance(requireContext()).upTo(
            ApplicationConfiguration.getActivityFromCode(
                "FONELOAN_REGISTRATION_SUCCESS"
            )
        )
    }

    private val registrationFailureObs: Observer<ApiModel> = Observer {
        // Shows the failure message with errorDialog in the fragment's context, not with the
        // activity-taking helper used for eligibility failure.
        NotificationUtils.errorDialog(requireContext(), it.message)
    }

}
