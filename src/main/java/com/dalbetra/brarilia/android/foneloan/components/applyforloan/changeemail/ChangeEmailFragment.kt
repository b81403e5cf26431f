/*
 * Lets the user replace the email address on file as part of applying for a loan. When the view is
 * created it asks the view model for account eligibility. A success shows the current email block,
 * and a failure closes the host activity. The verify button submits the new address through
 * changeEmail only after validate passes. The result comes back on the changeEmailSuccess and
 * changeEmailFailure LiveData, which are observed in setupObservers.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.changeemail

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentChangeEmailBinding

import org.koin.java.KoinJavaComponent.get

class ChangeEmailFragment : BaseFragment<FoneloanFragmentChangeEmailBinding>() {

    companion object {
        fun getInstance(): ChangeEmailFragment {
            return ChangeEmailFragment()
        }
    }

    /**
     * The view model is resolved from Koin's global container rather than scoped to this fragment,
     * so its LiveData outlives the fragment.
     */
    private val foneLoanViewModel: FoneLoanViewModel = get(FoneLoanViewModel::class.java)

    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApi> {
            // Only the tenth component of the eligibility result is used; it fills the
            // current-email message.
            val (_, _, _, _, _, _, _, _, _, message) = it
            mBinding.llCurrentEmailInfo.visibility = View.VISIBLE
            mBinding.tvCurrentEmailDetails.text = getString(
                R.string.foneloan_msg_current_email_apply_for_loan,
                message
            )
        }

    /**
     * Without eligibility data the screen cannot continue, so the whole activity is closed rather
     * than just this fragment.
     */
    private val accountEligibilityInfoFailureObs = Observer<ApiModel> {
        requireActivity().finish()
    }

    private val changeEmailSuccessObs = Observer<ApiModel> {
        // On success the server's message is shown and the back stack is cleared to the dashboard,
        // so the user cannot return to this form.
        NotificationUtils.successDialogClearStack(
            requireContext(),
            it.message,
            dashboardHomePage()
        )
    }

    private val changeEmailFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(requireContext(), it.message)
    }

    /**
     * Returns false and focuses the field at the first failing check: empty first, then pattern.
     * On success it clears any earlier error.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(mBinding.etNewEmailAddress.text.toString())) {
            mBinding.etNewEmailAddressWrapper.isErrorEnabled = true
            mBinding.etNewEmailAddressWrapper.error = getString(R.string.foneloan_required)
            mBinding.etNewEmailAddress.requestFocus();
            return false
        } else if (!CommonUtils.validateRegex(
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+",
                mBinding.etNewEmailAddress.text.toString()
            )
        ) {
            mBinding.etNewEmailAddressWrapper.isErrorEnabled = true
            mBinding.etNewEmailAddressWrapper.error =
                getString(R.string.foneloan_error_invalid_email_address)
            mBinding.etNewEmailAddress.requestFocus();
            return false
        }
        // Clearing the error before disabling it removes the message text that an earlier failed
        // check left on the wrapper.
        mBinding.etNewEmailAddressWrapper.error = null
        mBinding.etNewEmailAddressWrapper.isErrorEnabled = false
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Eligibility is requested on each view creation, so coming back to this screen fetches
        // the current email again.
        foneLoanViewModel.accountEligibility()
    }

    override fun setupEventListeners() {
        mBinding.etNewEmailAddress.addTextChangedListener(
            GenericTextWatcher(mBinding.etNewEmailAddressWrapper)
        )
        mBinding.btnVerifyEmail.setOnClickListener {
            // Nothing is sent while the field is empty or does not match the pattern; validate has
            // already shown the reason.
            if (validate())
                foneLoanViewModel.changeEmail(mBinding.etNewEmailAddress.text.toString())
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
        foneLoanViewModel.changeEmailSuccess.observe(this, changeEmailSuccessObs)
        foneLoanViewModel.changeEmailFailure.observe(this, changeEmailFailureObs)
    }

    override fun getLayoutId(): Int {
        return R.layout.foneloan_fragment_change_email
    }

    /**
     * This watcher shows the required error as soon as the field becomes empty while typing, and
     * removes it once any text is entered. The watcher added in setupEventListeners is also
     * attached to the same field.
     */
    override fun setupViews() {
        mBinding.etNewEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    mBinding.etNewEmailAddressWrapper.isErrorEnabled = true
                    mBinding.etNewEmailAddressWrapper.error = getString(R.string.foneloan_required)
                } else {
                    mBinding.etNewEmailAddressWrapper.isErrorEnabled = false
                    mBinding.etNewEmailAddressWrapper.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

}
