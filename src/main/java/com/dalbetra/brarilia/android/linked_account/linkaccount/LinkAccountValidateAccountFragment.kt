/*
 * Collects an account number, checks that it is not empty and sends it to
 * LinkAccountVm.validateAccount as a one-entry map. A success event makes the host activity load
 * its next fragment after a short delay, and a failure event shows the returned message as a
 * notification. Both view models are added as lifecycle observers when the view is created. Once
 * the view exists, biometric login data is requested, and the username it delivers fills the phone
 * number field.
 */
package com.dalbetra.brarilia.android.linked_account.linkaccount

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentLinkAccountValidateAccountBinding
import org.koin.android.ext.android.inject

open class LinkAccountValidateAccountFragment :
    BaseFragment<FragmentLinkAccountValidateAccountBinding>() {

    /**
     * Koin's inject resolves lazily on first access, and protected lets subclasses reach the same
     * instance.
     */
    protected val linkAccountVm by inject<LinkAccountVm>()

    protected val credentialVm  by inject<CredentialVm>()

    companion object {
        @JvmStatic
        fun getInstance(): LinkAccountValidateAccountFragment {
            return LinkAccountValidateAccountFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_link_account_validate_account
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting the vm and lifecycle owner lets the layout's binding expressions read and
        // observe the view model's data.
        mBinding.vm = linkAccountVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(linkAccountVm)
        lifecycle.addObserver(credentialVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives through biometricLiveData, which setupObservers routes to
        // loginUsernameObserver.
        credentialVm.getLoginBiometricData()
    }

    override fun setupViews() {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupEventListeners() {
        mBinding.btnLinkAccountContinue.setOnClickListener {
            hideKeyboard()
            validateFieldsAndProceed()
        }
        // The watcher gets the same wrapper that validateFieldsAndProceed puts its error on.
        mBinding.etAccountNumber.addTextChangedListener(
            GenericTextWatcher(mBinding.etAccountNumberWrapper)
        )
    }

    private fun validateFieldsAndProceed() {
        // Only an empty string is rejected; any other text, spaces included, is sent unchanged.
        if (mBinding.etAccountNumber.text.toString().isEmpty()) {
            mBinding.etAccountNumberWrapper.isErrorEnabled = true
            mBinding.etAccountNumberWrapper.error =
                getString(R.string.required_operating_account_number)
            mBinding.etAccountNumber.requestFocus()
        } else {
            val requestBody = hashMapOf(
                "accountNumber" to
                        mBinding.etAccountNumber.text.toString(),
            )
            linkAccountVm.validateAccount(requestBody)
        }
    }

    override fun setupObservers() {
        linkAccountVm.loading.observe(this, this.getLoadingObs())
        linkAccountVm.verifyAccountSuccess.observe(this) { event ->
            val model = event?.contentIfNotHandled
            // Acts only when contentIfNotHandled yields a non-null value.
            if (model != null) {
                // Switches after 400 ms; the cast throws unless the context is a
                // LinkAccountContainerActivity.
                Handler(Looper.getMainLooper()).postDelayed({
                    (requireContext() as LinkAccountContainerActivity).loadFragment()
                }, 400)
            }
        }
        linkAccountVm.verifyAccountFailure.observe(this) {
            val model = it?.contentIfNotHandled
            if (model != null) {
                NotificationUtils.showInfo(requireContext(), model.message)
            }
        }
        credentialVm.biometricLiveData.observe(this, loginUsernameObserver)
    }


    /**
     * Open so subclasses can use the biometric username differently.
     */
    open val loginUsernameObserver: Observer<Biometric> = Observer {
        mBinding.etPhoneNumber.setText(it.username)
    }
}
