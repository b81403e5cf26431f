/*
 * Collects and confirms an mPIN during card activation, then submits it along with credentials
 * taken from the host activity. Pressing Continue first requests READ_PHONE_STATE, and the
 * permission result triggers validation against the injected activation view model. Only a passing
 * check sends a request, and its fields depend on whether the status is ACTIVATION. Observers turn
 * the view model's success into a completion message and a delayed move to the next step, show
 * each failure once, and render the transaction password policy as numbered rows. The credential
 * fields stay empty until setMpinFragmentData runs, so it has to be called before Continue is
 * pressed.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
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
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.GravityDrawable
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.card_activation.NbCardBaseActivationActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardActivationVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardActivationMpinBinding
import org.koin.android.ext.android.inject

class NbCardActivationMPinFragment : BaseFragment<FragmentNbCardActivationMpinBinding>(),
    KeyboardVisibilityListener {

    companion object {
        /**
         * The instance takes no arguments; the credentials it needs arrive later through
         * setMpinFragmentData.
         */
        fun getInstance() = NbCardActivationMPinFragment()
    }

    /**
     * Both injected view models are bound to the layout and registered as lifecycle observers in
     * onCreateView.
     */
    private val nbCardActivationVm: NbCardActivationVm by inject()
    private val passwordPolicyVm: PasswordPolicyVm by inject()
    /**
     * These five values are copied from the host activity by setMpinFragmentData. Until then they
     * are empty strings, and they would be sent that way.
     */
    private var username: String = ""
    private var token: String = ""
    private var status: String = ""
    private var registrationId: String = ""
    private var password: String = ""

    /**
     * The request code 7 must match the branch in onRequestPermissionsResult. Validation only runs
     * from that callback, so a denied permission blocks submission entirely.
     */
    private fun checkDeviceReadPermissionAndProceed() {
        hideKeyboard()
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            7
        )
    }

    /**
     * Used when the status is ACTIVATION. The mPIN is read straight from the EditText text, not
     * from the view model's mpin value that the validation checks.
     */
    private fun passwordActivationApiCall() {
        val param = mutableMapOf<String, String>().apply {
            this["username"] = username
            this["token"] = token
            this["type"] = status
            this["loginPassword"] = password
            this["mpin"] = mBinding.etActivationMpin.text.toString()
        }
        nbCardActivationVm.cardActivation(
            "NB_CARD_ACTIVATION_PASSWORD", param
        )
    }

    /**
     * Clears the view model's mPIN values and the error state on both wrappers. It runs when the
     * view is created and again on every policy emission, so any digits already typed are wiped
     * whenever policy data arrives.
     */
    private fun resetValues() {
        nbCardActivationVm.mpin.value = ""
        nbCardActivationVm.rempin.value = ""

        mBinding.etActivationMpinWrapper.isErrorEnabled = false
        mBinding.etActivationMpinWrapper.error = null

        mBinding.etActivationReMpinWrapper.isErrorEnabled = false
        mBinding.etActivationReMpinWrapper.error = null
    }

    /**
     * Sends the same request key as passwordActivationApiCall. The two maps differ only in the
     * registrationId entry.
     */
    private fun selfRegistrationApiCall() {
        val param = mutableMapOf<String, String>().apply {
            this["username"] = username
            this["token"] = token
            this["type"] = status
            this["loginPassword"] = password
            this["registrationId"] = registrationId
            this["mpin"] = mBinding.etActivationMpin.text.toString()
        }
        nbCardActivationVm.cardActivation(
            "NB_CARD_ACTIVATION_PASSWORD", param
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = nbCardActivationVm
        mBinding.passwordPolicyVm = passwordPolicyVm
        // Setting a lifecycle owner lets LiveData bound in the layout refresh the views.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(nbCardActivationVm)
        lifecycle.addObserver(passwordPolicyVm)
        return mBinding.root
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array is treated as a denial. A denial only shows an error and
            // leaves the entered values in place.
            7 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                validateDataAndProceed()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(), getString(R.string.msg_permission_denied)
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nb_card_activation_mpin
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both policy fetches start here, and the passwordPolicyData observer renders whatever
        // results come back.
        passwordPolicyVm.fetchPasswordPolicy()
        passwordPolicyVm.fetchTxnPasswordPolicy()
        resetValues()
    }

    /**
     * Each line casts the context to NbCardBaseActivationActivity, so any other host activity
     * causes a ClassCastException here.
     */
    fun setMpinFragmentData() {
        username = (requireContext() as NbCardBaseActivationActivity).getUsername()
        token = (requireContext() as NbCardBaseActivationActivity).getToken()
        status = (requireContext() as NbCardBaseActivationActivity).getStatus()
        registrationId = (requireContext() as NbCardBaseActivationActivity).getRegistrationId()
        password = (requireContext() as NbCardBaseActivationActivity).getPassword()
    }


    override fun setupEventListeners() {
        // Continue goes through the permission request, not straight to validation.
        mBinding.btnContinue.setOnClickListener { checkDeviceReadPermissionAndProceed() }
        mBinding.etActivationMpin.addTextChangedListener(
            GenericTextWatcher(mBinding.etActivationMpinWrapper)
        )
        mBinding.etActivationReMpin.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etActivationReMpinWrapper
            )
        )
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        nbCardActivationVm.loading.observe(this, loadingObs)
        nbCardActivationVm.cardActivationSuccess.observe(this) {
            (requireContext() as NbCardBaseActivationActivity).setCompleteMessage(it.message)
            // The next fragment loads 400 ms after the completion message is set. The safe cast
            // means nothing happens if the fragment has lost its activity by then.
            Handler().postDelayed({
                (activity as? NbCardBaseActivationActivity)?.loadFragment()
            }, 400)
        }
        nbCardActivationVm.failure.observe(this) {
            // Cleared once shown, so a view made again does not show the same error again.
            it ?: return@observe
            NotificationUtils.errorDialog(
                requireContext(), it.message
            )
            nbCardActivationVm.failure.value = null
        }
        // Rows are drawn only for a successful result with a non-empty transaction policy. The
        // container is emptied first, so repeated emissions do not stack duplicate rows.
        passwordPolicyVm.passwordPolicyData.observe(this) {
            if (it.isSuccess) {
                if (it.txnPasswordPolicy.length > 0) {
                    mBinding.tvTxnPasswordPolicy.visibility = View.VISIBLE
                    mBinding.tvTxnPasswordPolicy.removeAllViews()
                    // A heading row, tinted with the theme's primary colour and an info icon, goes
                    // above the numbered rules.
                    val txnLayoutView = DataBindingUtil.inflate<PasswordHeadingBinding>(
                        LayoutInflater.from(requireContext()), R.layout.password_heading, null, false
                    )
                    txnLayoutView.tv.text =
                        getString(R.string.nb_card_fe_ac_choose_pin_by_following_rules)
                    ViewUtils.setTextViewDrawableStart(
                        txnLayoutView.tv, GravityDrawable(
                            ContextCompat.getDrawable(
                                requireContext(), R.drawable.ic_info_24dp
                            )!!
                        ), -1, -1, ResourceUtils.getColorFromThemeAttributes(
                            requireContext(), R.attr.colorPrimary
                        )
                    )
                    mBinding.tvTxnPasswordPolicy.addView(txnLayoutView.root)
                    var count = 1;
                    // Policy rules are separated by a literal "\n" sequence
                    for (item in it.txnPasswordPolicy.split(Regex("\\\\n"))) {
                        val txnLayoutViews = DataBindingUtil.inflate<RowActivationPasswordPolicyBinding>(
                            LayoutInflater.from(requireContext()), R.layout.row_activation_password_policy, null, false
                        )
                        txnLayoutViews.tvPasswordPolicy.text = "$count. $item"
                        mBinding.tvTxnPasswordPolicy.addView(txnLayoutViews.root)
                        count++
                    }
                }
            }
            // This runs on every emission, including unsuccessful ones.
            resetValues()
        }
    }

    override fun setupViews() {
    }

    /**
     * The checks run in order, and only the first failure is shown: its field is focused and the
     * method returns without sending anything. A mismatch puts its error on the first mPIN field,
     * not on the re-entry field.
     */
    protected fun validateDataAndProceed() {
        when {
            nbCardActivationVm.isMPinEmpty() -> {
                mBinding.etActivationMpinWrapper.isErrorEnabled = true
                mBinding.etActivationMpinWrapper.error = getString(R.string.error_required)
                mBinding.etActivationMpin.requestFocus()
                return
            }
            nbCardActivationVm.isMPinNotValid() -> {
                mBinding.etActivationMpinWrapper.isErrorEnabled = true
                mBinding.etActivationMpinWrapper.error = getString(R.string.error_mpin_length)
                mBinding.etActivationMpin.requestFocus()
                return
            }
            nbCardActivationVm.isReMPinEmpty() -> {
                mBinding.etActivationReMpinWrapper.isErrorEnabled = true
                mBinding.etActivationReMpinWrapper.error = getString(R.string.error_required)
                mBinding.etActivationReMpin.requestFocus()
                return
            }
            nbCardActivationVm.mPinNotSame() -> {
                mBinding.etActivationMpinWrapper.isErrorEnabled = true
                mBinding.etActivationMpinWrapper.error = getString(R.string.error_mpin_not_same)
                mBinding.etActivationMpin.requestFocus()
                return
            }
        }
        // The comparison ignores case, so "activation" also takes this path. Any other value,
        // including an empty status, takes the self-registration path.
        if (status.equals("ACTIVATION", true)) {
            passwordActivationApiCall()
        } else {// self registration
            selfRegistrationApiCall()
        }

    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Scrolling happens only when the keyboard appears. Hiding the keyboard leaves the scroll
        // position unchanged.
        if (visible) {
            mBinding.svContainer.fullScroll(130)
        }
    }

}
