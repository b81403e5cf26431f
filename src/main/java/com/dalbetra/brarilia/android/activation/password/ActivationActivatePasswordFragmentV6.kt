/*
 * Lets the user enter and confirm a password during activation, then hands it to the activation
 * view model. Continue runs local checks in order: empty password, empty re-entry, then mismatch.
 * The first failing check marks its field and stops. If all pass, the overridable
 * passwordValidated hook runs. Observers on activationVm then either load "DONE"
 * (non-account-holder), load getTransactionPinView() after 400 ms (success), or show an error
 * dialog. In parallel, passwordPolicyVm is fetched when the view is created, and its policy text
 * is drawn as a heading plus numbered rows.
 */
package com.dalbetra.brarilia.android.activation.password

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationPasswordV6Binding
import org.koin.android.ext.android.inject

open class ActivationActivatePasswordFragmentV6 : BaseFragment<FragmentActivationPasswordV6Binding>(),
    KeyboardVisibilityListener {

    private val activationVm: ActivationVmV6 by inject()

    private val passwordPolicyVm: PasswordPolicyVm by inject()

    /**
     * Clears both password values in the view model and removes any error shown on either input
     * wrapper. It runs on view creation, after each success and after each policy emission.
     */
    private fun resetValues() {
        activationVm.apply {
            password.value = ""
            rePassword.value = ""
        }
        mBinding.apply {
            etActivationPasswordwrapper.isErrorEnabled = false
            etActivationPasswordwrapper.error = null
            etActivationRePasswordWrapper.isErrorEnabled = false
            etActivationRePasswordWrapper.error = null
        }
    }

    /**
     * Only the first failing check is reported. For example, an empty password with a filled
     * re-entry sets "required" on the first field and never reaches the mismatch check.
     */
    private fun validatePasswordFieldsAndProceed() {
        hideKeyboard()
        if (activationVm.isPasswordEmpty()) {
            mBinding.etActivationPasswordwrapper.isErrorEnabled = true
            mBinding.etActivationPasswordwrapper.error = getString(R.string.error_required)
            mBinding.etActivationPassword.requestFocus()
            return
        } else if (activationVm.isReEnteredPasswordEmpty()) {
            mBinding.etActivationRePasswordWrapper.isErrorEnabled = true
            mBinding.etActivationRePasswordWrapper.error = getString(R.string.error_required)
            mBinding.etActivationRePassword.requestFocus()
            return
        } else if (activationVm.passwordNotSame()) {
            mBinding.etActivationPasswordwrapper.isErrorEnabled = true
            mBinding.etActivationPasswordwrapper.error =
                getString(R.string.error_password_not_same)
            mBinding.etActivationPassword.requestFocus()
            return
        } else {
            passwordValidated()
        }

    }

    /**
     * Subclasses override this hook to send the password elsewhere. The checks above still run
     * before it.
     */
    protected open fun passwordValidated() {
        activationVm.passwordValidation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is used right after this call, so it must be created by the base
        // onCreateView before the lines below run.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = activationVm
        mBinding.passwordPolicyVm = passwordPolicyVm
        mBinding.lifecycleOwner = this
        // Both view models are registered as lifecycle observers of this fragment, so they receive
        // its lifecycle events.
        lifecycle.addObserver(activationVm)
        lifecycle.addObserver(passwordPolicyVm)
        return mBinding.root
    }

    override fun setupViews() {
        backButtonVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two requests are made for policy data; the observer on passwordPolicyData draws whatever
        // they emit.
        passwordPolicyVm.fetchPasswordPolicy()
        passwordPolicyVm.getLoginPasswordPolicy()
        resetValues()
    }

    protected fun backButtonVisibility() {}

    override fun getLayoutId() = R.layout.fragment_activation_password_v6

    /**
     * Each TextWatcher is bound to its own wrapper, so typing in one field touches only that
     * field's error state.
     */
    override fun setupEventListeners() {
        mBinding.btnContinue.setOnClickListener {
            validatePasswordFieldsAndProceed()
        }
        GenericTextWatcher(mBinding.etActivationPasswordwrapper).let {
            mBinding.etActivationPassword.addTextChangedListener(it)
        }
        GenericTextWatcher(mBinding.etActivationRePasswordWrapper).let {
            mBinding.etActivationRePassword.addTextChangedListener(it)
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        activationVm.apply {
            loading.observe(this@ActivationActivatePasswordFragmentV6, getLoadingObs())

            // Account holders and non-account holders finish differently: this path shows the
            // server message and goes straight to "DONE".
            passwordValidationNonAccountHolderSuccess.observe(this@ActivationActivatePasswordFragmentV6) {
                it?.getContentIfNotHandled()?.let {
                    resetValues()
                    (requireActivity() as BaseActivationActivityV6).setActivationMessage(it.message)
                    loadDoneFragment()
                }
            }

            passwordValidationSuccess.observe(this@ActivationActivatePasswordFragmentV6) {
                it?.getContentIfNotHandled()?.let {
                    resetValues()
                    // The isAdded check stops the delayed navigation from touching a fragment that
                    // is no longer attached after 400 ms.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded) (requireContext() as BaseActivationActivityV6).loadFragment(getTransactionPinView())
                    }, 400)
                }
            }

            passwordValidationFailure.observe(this@ActivationActivatePasswordFragmentV6) {
                it?.getContentIfNotHandled()?.let {
                    NotificationUtils.errorDialog(requireContext(), it.message)
                }
            }
        }

        passwordPolicyVm.apply {
            // The list is rebuilt only when the response is successful and its policy text is
            // non-empty. removeAllViews clears the old rows first, so repeated emissions do not
            // stack duplicates.
            passwordPolicyData.observe(this@ActivationActivatePasswordFragmentV6) { passwordPolicyResponse ->
                if (passwordPolicyResponse.isSuccess) {
                    if (passwordPolicyResponse.passwordPolicy.isNotEmpty()) {
                        mBinding.tvPasswordPolicy.visibility = View.VISIBLE
                        mBinding.tvPasswordPolicy.removeAllViews()
                        DataBindingUtil.inflate<PasswordHeadingBinding>(
                            LayoutInflater.from(
                                requireContext()
                            ),
                            R.layout.password_heading,
                            null,
                            false
                        ).run {
                            tv.text = getString(R.string.fe_ac_choose_strong_password)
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
                            mBinding.tvPasswordPolicy.addView(root)
                        }
                        val passwordData =
                            passwordPolicyResponse.passwordPolicy.split(Regex("\\\\n"))

                        passwordData.forEachIndexed { index, passwordPolicy ->
                            DataBindingUtil.inflate<RowActivationPasswordPolicyBinding>(
                                LayoutInflater.from(
                                    requireContext()
                                ),
                                R.layout.row_activation_password_policy,
                                null,
                                false
                            ).run {
                                // Rows are numbered from one. With the example above, this gives
                                // "1. A" and "2. B".
                                tvPasswordPolicy.text = "${index + 1}. $passwordPolicy"
                                mBinding.tvPasswordPolicy.addView(root)
                            }
                        }
                    }
                }
                // This runs for every emission, including failed or empty ones, so any policy
                // update clears both fields and their errors.
                resetValues()
            }
        }

    }

    /**
     * This is the screen key loaded after a regular success; subclasses can return a different
     * key.
     */
    protected open fun getTransactionPinView(): String {
        return "ACTIVATE_PASSWORD_TRANSACTION_PIN"
    }

    /**
     * The wait before "DONE" matches the 400 ms used on the success path, and it is also guarded
     * by isAdded.
     */
    protected fun loadDoneFragment() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) (requireActivity() as BaseActivationActivityV6).loadFragment("DONE")
        }, 400)
    }

    /**
     * The container is scrolled only when the keyboard opens; closing it leaves the scroll
     * position unchanged.
     */
    override fun onKeyboardVisibilityChanged(open: Boolean) {
        if (open) {
            mBinding.svContainer.fullScroll(130)
        }
    }

    companion object {
        fun getInstance(): ActivationActivatePasswordFragmentV6 {
            return ActivationActivatePasswordFragmentV6()
        }
    }
}
