/*
 * Collects a new MPIN and its confirmation during activation and submits it through the shared
 * activation view model. Tapping Continue requests READ_PHONE_STATE; only a granted result leads
 * to validation, which runs its checks in a fixed order and then calls setupMPin. The view model
 * answers through success and failure LiveData events, and both outcomes store the message and
 * ApiModel on the host activity and then post navigation to the "DONE" screen. In parallel, the
 * password policy view model is asked for its policies when the view is created, and its data
 * observer draws the numbered transaction PIN rules. The entered PINs live in activationVm and are
 * cleared when the view is created, after either outcome, and on each policy emission.
 */
package com.dalbetra.brarilia.android.activation.mpin

import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import org.koin.android.ext.android.inject

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.PasswordHeadingBinding
import com.dalbetra.banksmart.android.core.databinding.RowActivationPasswordPolicyBinding
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.GravityDrawable
import com.dalbetra.banksmart.android.core.vm.activation.ActivationFlagVm
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationMpinV6Binding

open class ActivationMPinFragmentV6 : BaseFragment<FragmentActivationMpinV6Binding>(),
    KeyboardVisibilityListener {

    /**
     * Each view model is resolved from Koin on first access, not at construction; activationVm is
     * protected so subclasses can reach the same instance.
     */
    protected val activationVm: ActivationVmV6 by lazy {
        val vm: ActivationVmV6 by inject()
        return@lazy vm
    }

    private val activationFlagVm: ActivationFlagVm by lazy {
        val vm: ActivationFlagVm by inject()
        return@lazy vm
    }

    private val passwordPolicyVm: PasswordPolicyVm by lazy {
        val vm: PasswordPolicyVm by inject()
        return@lazy vm
    }

    private val biometricSetupVm: BiometricSetupVm by lazy {
        val vm: BiometricSetupVm by inject()
        return@lazy vm
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call runs before mBinding is used; the view models are then bound to the layout
        // and added as lifecycle observers so they receive this fragment's lifecycle events.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = activationVm
        mBinding.passwordPolicyVm = passwordPolicyVm
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(activationVm)
        lifecycle.addObserver(passwordPolicyVm)
        return mBinding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_activation_mpin_v6

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 7 matches the request made in checkDeviceReadPermissionAndProceed; only one
        // permission is requested, so only the first result is read, and an empty result array is
        // treated as a denial.
        if (requestCode == 7) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                validateDataAndProceed()
            } else {
                NotificationUtils.showErrorInfo(requireContext(), getString(R.string.msg_permission_denied))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both policies are requested each time the view is created, and their results arrive
        // through the passwordPolicyData observer.
        passwordPolicyVm.fetchPasswordPolicy()
        passwordPolicyVm.fetchTxnPasswordPolicy()
        resetValues()

    }

    protected fun backButtonVisibility() {
    }

    override fun setupViews() {
        backButtonVisibility()
    }

    /**
     * The permission is requested on every Continue tap, and validation runs only from
     * onRequestPermissionsResult, so a tap never validates directly.
     */
    private fun checkDeviceReadPermissionAndProceed() {
        hideKeyboard()
        requestPermissions(arrayOf(READ_PHONE_STATE), 7)
    }

    override fun setupEventListeners() {
        mBinding.btnContinue.setOnClickListener {
            checkDeviceReadPermissionAndProceed()
        }
        mBinding.etActivationMpin.addTextChangedListener(GenericTextWatcher(mBinding.etActivationMpinWrapper))
        mBinding.etActivationReMpin.addTextChangedListener(GenericTextWatcher(mBinding.etActivationReMpinWrapper))
    }

    companion object {
        /**
         * Returns a new instance with no arguments.
         */
        fun getInstance(): ActivationMPinFragmentV6 = ActivationMPinFragmentV6()
    }

    /**
     * The block runs only when contentIfNotHandled yields content, so an event that has already
     * been consumed does not navigate again; peekContent then reads the same ApiModel. The host
     * activity must be a BaseActivationActivityV6, or the casts throw.
     */
    protected fun setupMPinFailure(apiModel: Event<ApiModel>) {
        apiModel.contentIfNotHandled?.let {
            resetValues()
            (requireActivity() as BaseActivationActivityV6).setActivationMessage(apiModel.peekContent().message)
            (requireActivity() as BaseActivationActivityV6).setApiModel(apiModel.peekContent())
            loadFragmentDone()
        }
    }

    /**
     * The success path matches the failure path, except that it first sets the activation flag and
     * turns off biometric settings. The message and model are stored before loadFragmentDone posts
     * navigation.
     */
    protected fun setupMPinSuccess(apiModel: Event<ApiModel>) {
        apiModel.contentIfNotHandled?.let {
            activationFlagVm.setActivationFlag()
            invalidateBiometricsAuthentications()
            resetValues()
            (requireActivity() as BaseActivationActivityV6).setActivationMessage(apiModel.peekContent().message)
            (requireActivity() as BaseActivationActivityV6).setApiModel(apiModel.peekContent())
            loadFragmentDone()
        }
    }

    /**
     * Turns off both biometric login and biometric transactions after a new MPIN is set.
     */
    private fun invalidateBiometricsAuthentications() {
        biometricSetupVm.disableBiometricAuthentication()
        biometricSetupVm.disableBiometricTransaction()
    }

    /**
     * Clears both PIN values in the view model and removes any error state from both input
     * wrappers.
     */
    private fun resetValues() {
        activationVm.mpin.value = ""
        activationVm.rempin.value = ""
        mBinding.etActivationMpinWrapper.isErrorEnabled = false
        mBinding.etActivationMpinWrapper.error = null
        mBinding.etActivationReMpinWrapper.isErrorEnabled = false
        mBinding.etActivationReMpinWrapper.error = null
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        activationVm.loading.observe(this, getLoadingObs())
        // Null values are ignored, so only real events reach the handlers.
        activationVm.setupMPinSuccess.observe(this) { if (it != null) setupMPinSuccess(it) }
        activationVm.setupMPinFailure.observe(this) { if (it != null) setupMPinFailure(it) }

        // Each emission rebuilds the rules container from scratch. If the fetch fails or the
        // policy text is empty, the container is left as it was. resetValues runs on every
        // emission, whatever the outcome, so any PIN typed before the policy arrives is cleared.
        passwordPolicyVm.passwordPolicyData.observe(this){ passwordPolicyModel ->

            if (passwordPolicyModel.isSuccess){
                                   if (passwordPolicyModel.txnPasswordPolicy.isNotEmpty()) {

                                       mBinding.tvTxnPasswordPolicy.visibility = View.VISIBLE
                                       // Removing old children keeps repeated emissions from
                                       // stacking duplicate headings and rows.
                                       mBinding.tvTxnPasswordPolicy.removeAllViews()

                                       // The view is inflated without a parent and attached
                                       // afterwards with addView.
                                       val passwordHeadingBinding = DataBindingUtil.inflate<PasswordHeadingBinding>(
                                           LayoutInflater.from(requireContext()),
                                           R.layout.password_heading,
                                           null,
                                           false)
                                       passwordHeadingBinding.tv.text = getString(R.string.fe_ac_choose_pin_by_following_rules)
                                       ViewUtils.setTextViewDrawableStart(
                                           passwordHeadingBinding.tv,
                                           GravityDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_24dp)!!),
                                           -1,
                                           -1,
                                           ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorPrimary)
                                       )

                                       mBinding.tvTxnPasswordPolicy.addView(passwordHeadingBinding.root)
                                       // Rules arrive separated by a literal "\n" sequence in the text
                                       val policyArray = passwordPolicyModel.txnPasswordPolicy.split(Regex("\\\\n")).toTypedArray()
                                       var ruleNumber = 1
                                       for (rule in policyArray) {

                                           val rowActivationPasswordPolicyBinding = DataBindingUtil.inflate<RowActivationPasswordPolicyBinding>(
                                               LayoutInflater.from(requireContext()),
                                               R.layout.row_activation_password_policy,
                                               null,
                                               false)
                                           // Rules are numbered from 1 in arrival order; for
                                           // example, the text A\nB with a literal backslash-n
                                           // gives the rows "1. A" and "2. B". Text without the
                                           // separator becomes a single rule, "1. …".
                                           val ruleNumberText = ruleNumber.toString().plus(". ").plus(rule)
                                           rowActivationPasswordPolicyBinding.tvPasswordPolicy.text = ruleNumberText
                                           mBinding.tvTxnPasswordPolicy.addView(rowActivationPasswordPolicyBinding.root)
                                           ruleNumber++
                                       }
                                   }

                               }
            resetValues()
        }
    }



    /**
     * Checks run in order and stop at the first failure, which shows an error on the relevant
     * wrapper and focuses its field. The confirmation is checked for emptiness only after the
     * first MPIN passes, and a mismatch is reported on the first MPIN field, not the confirmation.
     */
    protected fun validateDataAndProceed() {
        if (activationVm.isMPinEmpty()) {
            mBinding.etActivationMpinWrapper.isErrorEnabled = true
            mBinding.etActivationMpinWrapper.error = getString(R.string.error_required)
            mBinding.etActivationMpin.requestFocus()
            return
        }
        if (activationVm.isMPinNotValid()) {
            mBinding.etActivationMpinWrapper.isErrorEnabled = true
            mBinding.etActivationMpinWrapper.error = getString(R.string.error_mpin_length)
            mBinding.etActivationMpin.requestFocus()
            return
        }
        if (activationVm.isReMPinEmpty()) {
            mBinding.etActivationReMpinWrapper.isErrorEnabled = true
            mBinding.etActivationReMpinWrapper.error = getString(R.string.error_required)
            mBinding.etActivationReMpin.requestFocus()
            return
        }
        if (activationVm.mPinNotSame()) {
            mBinding.etActivationMpinWrapper.isErrorEnabled = true
            mBinding.etActivationMpinWrapper.error = getString(R.string.error_mpin_not_same)
            mBinding.etActivationMpin.requestFocus()
            return
        }
        passwordValidated()
    }

    /**
     * Open so subclasses can replace the submit step; the default asks the view model to set up
     * the MPIN.
     */
    protected open fun passwordValidated() {
        activationVm.setupMPin()
    }

    protected open fun loadFragmentDone() {
        // Navigation to the done screen is delayed by 400 ms on the main thread; it is skipped
        // if the fragment has been detached by then.
        Handler(Looper.getMainLooper()).postDelayed({
            (activity as? BaseActivationActivityV6)?.loadFragment("DONE")
        }, 400)
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            // 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom whenever the keyboard
            // appears.
            mBinding.svContainer.fullScroll(130)
        }
    }
}
