/*
 * Collects a new password and its confirmation during card activation, shows the server-supplied
 * password policy as numbered rows, and sends the password to the server for validation.
 * onCreateView binds both view models to the layout and registers them as lifecycle observers,
 * then onViewCreated requests the policy. The continue button runs local checks before building a
 * request from the password, the username and the token. The host activity must call
 * setActivatePasswordFragmentData before submission, since username and token are empty strings
 * until then. On success the password is stored on the host activity and the next step loads after
 * a short delay; on failure an error dialog appears.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.PasswordHeadingBinding
import com.dalbetra.banksmart.android.core.databinding.RowActivationPasswordPolicyBinding
import com.dalbetra.banksmart.android.core.extensions.colorFromTheme
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.GravityDrawable
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.card_activation.NbCardBaseActivationActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardActivationVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardActivationPasswordBinding
import org.koin.android.ext.android.inject

class NbCardActivationActivatePasswordFragment :
    BaseFragment<FragmentNbCardActivationPasswordBinding>(), KeyboardVisibilityListener {

    /**
     * nbCardActivationVm holds the password and re-entered password values that resetValues clears
     * and the empty and mismatch checks read; both view models come from Koin injection.
     */
    private val nbCardActivationVm: NbCardActivationVm by inject()
    private val passwordPolicyVm: PasswordPolicyVm by inject()
    /**
     * Stays empty until setActivatePasswordFragmentData copies it from the host activity; it is
     * sent as-is in the validation request.
     */
    private var username = ""
    private var token = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_nb_card_activation_password
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The policy result arrives through the passwordPolicyData observer in setupObservers,
        // which also calls resetValues again.
        passwordPolicyVm.fetchPasswordPolicy()
        resetValues()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = nbCardActivationVm
        mBinding.passwordPolicyVm = passwordPolicyVm
        // Setting the lifecycle owner lets LiveData used in binding expressions refresh the views.
        mBinding.lifecycleOwner = this
        // Registering the view models as observers lets them receive this fragment's lifecycle
        // events.
        lifecycle.addObserver(nbCardActivationVm)
        lifecycle.addObserver(passwordPolicyVm)
        return mBinding.root
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        with(mBinding) {
            btnContinue.setOnClickListener {
                validatePasswordFieldsAndProceed()
            }

            etActivationPassword.addTextChangedListener(
                GenericTextWatcher(
                    mBinding.etActivationPasswordwrapper
                )
            )
            etActivationRePassword.addTextChangedListener(
                GenericTextWatcher(
                    mBinding.etActivationRePasswordWrapper
                )
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        nbCardActivationVm.loading.observe(this, loadingObs)

        passwordPolicyVm.passwordPolicyData.observe(this) {
            if (it.isSuccess) {
                with(mBinding) {
                    if (it.passwordPolicy.isNotEmpty()) {
                        with(mBinding.tvPasswordPolicy) {
                            visibility = View.VISIBLE
                            // Clearing old children first keeps a repeated policy emission from
                            // stacking a second heading and duplicate rows.
                            removeAllViews()
                        }

                        // Inflated with no parent and without attaching, so it is added to the
                        // container by hand below.
                        val binding = DataBindingUtil.inflate<PasswordHeadingBinding>(
                            LayoutInflater.from(requireContext()),
                            R.layout.password_heading,
                            null,
                            false
                        )
                        with(binding) {
                            tv.text = getString(R.string.nb_fe_ac_choose_strong_password)
                            // Puts the info icon at the start of the heading text, tinted with the
                            // theme's infoStateColor.
                            ViewUtils.setTextViewDrawableStart(
                                tv,
                                GravityDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_info_24dp
                                    )!!
                                ),
                                -1,
                                -1,
                                ctx.colorFromTheme(R.attr.infoStateColor)
                            )
                        }
                        mBinding.tvPasswordPolicy.addView(binding.root)

                        // The policy text separates its rules with a literal "\n" sequence
                        val strings =
                            it.passwordPolicy.split("""\\n""".toRegex())
                                .toTypedArray()
                        // Numbering starts at 1; for example "Eight characters\nOne digit" with a
                        // literal backslash-n yields two rows, "1. Eight characters" and "2. One
                        // digit".
                        var count = 1
                        for (item in strings) {
                            val passwordPolicyBinding =
                                DataBindingUtil.inflate<RowActivationPasswordPolicyBinding>(
                                    LayoutInflater.from(
                                        requireContext()
                                    ), R.layout.row_activation_password_policy, null, false
                                )
                            with(passwordPolicyBinding) {
                                tvPasswordPolicy.text = "$count. $item"
                            }
                            mBinding.tvPasswordPolicy.addView(passwordPolicyBinding.root)
                            count++
                        }
                    }
                }
            }
            // This runs on every emission, successful or not, so the fields and their errors are
            // cleared whenever the policy result arrives.
            resetValues()
        }

        nbCardActivationVm.passwordValidated.observe(this) {
            // Navigation runs only when getContentIfNotHandled returns content.
            it?.getContentIfNotHandled()?.let {
                (this@NbCardActivationActivatePasswordFragment.requireContext() as NbCardBaseActivationActivity).password =
                    mBinding.etActivationPassword.text.toString()
                // After a 400 ms delay the next step loads; the safe cast makes this a no-op if
                // the fragment is no longer attached.
                Handler().postDelayed({
                    (activity as? NbCardBaseActivationActivity)?.loadFragment()
                }, 400)
            }
        }

        nbCardActivationVm.passwordValidationFailed.observe(this) {
            it?.getContentIfNotHandled()?.let {
                // Shows the failure message carried by the event in a modal error dialog.
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }
    }

    /**
     * Builds the validation request; passwordType is always "GPRS_LOGIN", and username and token
     * are whatever setActivatePasswordFragmentData last stored.
     */
    private fun passwordValidated() {
        val passwordRequest = HashMap<String, String>()
        passwordRequest["username"] = username
        passwordRequest["passwordType"] = "GPRS_LOGIN"
        passwordRequest["activationToken"] = token
        passwordRequest["password"] = mBinding.etActivationPassword.text.toString()
        nbCardActivationVm.validatePassword(passwordRequest)
    }

    /**
     * Empties both password values in the view model and removes any error shown on either input
     * wrapper.
     */
    private fun resetValues() {
        with(nbCardActivationVm) {
            password.value = ""
            rePassword.value = ""
        }
        with(mBinding.etActivationPasswordwrapper) {
            isErrorEnabled = false
            error = null
        }
        with(mBinding.etActivationRePasswordWrapper) {
            isErrorEnabled = false
            error = null
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error is shown at a time. A
     * mismatch is reported on the first password field, not the confirmation. Only when all checks
     * pass is the server request sent.
     */
    private fun validatePasswordFieldsAndProceed() {
        hideKeyboard()
        if (nbCardActivationVm.isPasswordEmpty()) {
            mBinding.etActivationPasswordwrapper.isErrorEnabled = true
            mBinding.etActivationPasswordwrapper.error = getString(R.string.error_required)
            mBinding.etActivationPassword.requestFocus()
        } else if (nbCardActivationVm.isReEnteredPasswordEmpty()) {
            mBinding.etActivationRePasswordWrapper.isErrorEnabled = true
            mBinding.etActivationRePasswordWrapper.error = getString(R.string.error_required)
            mBinding.etActivationRePassword.requestFocus()
        } else if (nbCardActivationVm.passwordNotSame()) {
            mBinding.etActivationPasswordwrapper.isErrorEnabled = true
            mBinding.etActivationPasswordwrapper.error =
                getString(R.string.error_password_not_same)
            mBinding.etActivationPassword.requestFocus()
        } else {
            passwordValidated()
        }
    }

    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        // When the keyboard opens, the scroll container jumps to its bottom edge.
        if (keyboardVisible) {
            // 130 == View.FOCUS_DOWN
            mBinding.svContainer.fullScroll(130)
        }
    }

    /**
     * Requires the host to be NbCardBaseActivationActivity, whose username and token are copied
     * here for later use in passwordValidated.
     */
    fun setActivatePasswordFragmentData() {
        username =
            (this@NbCardActivationActivatePasswordFragment.requireContext() as NbCardBaseActivationActivity).username
        token =
            (this@NbCardActivationActivatePasswordFragment.requireContext() as NbCardBaseActivationActivity).token
    }

    companion object {
        /**
         * Returns a fresh instance with empty username and token.
         */
        fun getInstance() = NbCardActivationActivatePasswordFragment()
    }
}
