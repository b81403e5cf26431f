/*
 * Collects a new MPIN twice, checks it, and sends it along with the OTP passed in the arguments to
 * LinkAccountVm.setupMpin. When setup succeeds, stored data and the login session are cleared.
 * After a short delay the host LinkAccountContainerActivity is asked to load its next fragment.
 * Failures are shown as an info notification, and subclasses can change what is sent by overriding
 * onFieldsValidated.
 */
package com.dalbetra.brarilia.android.linked_account.linkaccount

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentLinkAccountSetupMpinBinding
import org.koin.android.ext.android.inject

open class LinkAccountSetupMpinFragment : BaseFragment<FragmentLinkAccountSetupMpinBinding>() {

    protected val linkAccountVm: LinkAccountVm by inject()
    protected val clearDataVm: ClearDataVm by inject()
    /**
     * Defaults to empty, so setupMpin is still called with an "otp" entry of "" when no "otp"
     * argument was passed.
     */
    private var otpCode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding the view model and this lifecycle owner lets the layout's data-binding
        // expressions read and follow linkAccountVm's LiveData.
        mBinding.vm = linkAccountVm
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer so it gets this fragment's lifecycle
        // events.
        lifecycle.addObserver(linkAccountVm)
        return mBinding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_link_account_setup_mpin

    override fun onParseArgument(args: Bundle) {
        otpCode = args.getString("otp") ?: ""
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupEventListeners() {
        mBinding.btnLinkAccountContinue.setOnClickListener {
            hideKeyboard()
            validateFieldsAndProceed()
        }
    }

    /**
     * Called only after both fields pass validation; the default sends the PIN as "txnPassword"
     * together with the stored OTP.
     */
    protected open fun onFieldsValidated(txnPin: String) {
        val params: MutableMap<String, String> = hashMapOf(
            "txnPassword" to txnPin,
            "otp" to otpCode
        )
        linkAccountVm.setupMpin(params)
    }

    /**
     * Checks run in order and stop at the first failure, which shows the error on the matching
     * field and focuses it. Example: MPIN "1234" with an empty confirm field shows only the
     * required error on the confirm field.
     */
    private fun validateFieldsAndProceed() {
        with(mBinding) {
            // Validating MPIN
            val etMpinText = etMpin.text.toString()
            if (etMpinText.isEmpty()) {
                etMpinWrap.isErrorEnabled = true
                etMpinWrap.error = getString(R.string.error_mpin_length)
                etMpin.requestFocus()
                return
            }

            // Validating Confirm MPIN
            val etConfirmMpinText = etConfirmMpin.text.toString()
            if (etConfirmMpinText.isEmpty()) {
                etConfirmMpinWrap.isErrorEnabled = true
                etConfirmMpinWrap.error = getString(R.string.error_required)
                etConfirmMpin.requestFocus()
                return
            }

            // Validating Confirm MPIN matches MPIN
            if (!etMpinText.equals(etConfirmMpinText, true)) {
                etConfirmMpinWrap.isErrorEnabled = true
                etConfirmMpinWrap.error = getString(R.string.error_mpin_not_matched)
                etConfirmMpin.requestFocus()
                return
            }

            onFieldsValidated(etMpin.text.toString())
        }
    }

    override fun setupObservers() {
        linkAccountVm.loading.observe(this, getLoadingObs())

        linkAccountVm.setupMpinSuccess.observe(this) {
            clearDataVm.clearData()
            LoginSession.clearSessionData()
            // The 400 ms delayed post runs after clearing finishes. The isAdded check skips the
            // switch if the fragment was detached in the meantime, since requireContext would then
            // throw.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded) {
                    (requireContext() as LinkAccountContainerActivity).loadFragment()
                }
            }, 400L)
        }

        // Only the message from the failure's API model is shown.
        linkAccountVm.setupMpinFailure.observe(this) {
            it?.getContentIfNotHandled()?.let { apiModel ->
                NotificationUtils.showInfo(requireContext(), apiModel.message)
            }
        }

    }

    override fun setupViews() {

    }

    companion object {
        @JvmStatic
        fun getInstance(): LinkAccountSetupMpinFragment {
            return LinkAccountSetupMpinFragment()
        }
    }
}
