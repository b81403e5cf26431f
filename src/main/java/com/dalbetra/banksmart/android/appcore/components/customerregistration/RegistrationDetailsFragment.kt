/*
 * Drives the registration's details step through CustomerRegistrationVm. Continue checks the two
 * password fields locally, passes the names and email to storePersonalDetails, then calls
 * generateToken with the password. The VM's success LiveData moves the host to the next step, and
 * its failure shows the server's message. Back and success both cast the context to BackPressHost,
 * so the fragment must live in such a host or the cast throws.
 */
package com.dalbetra.banksmart.android.appcore.components.customerregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentRegistrationDetailsBinding
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm
import com.dalbetra.manjushreefinance.R
import org.koin.android.ext.android.inject

/**
 * The registration step after the mobile number: the customer's name and email, kept for the registration request
 * (storePersonalDetails), and the login password, which the server checks by its policy before it sends the OTP
 * (generateToken). The next step is shown once the OTP is on its way.
 */
class RegistrationDetailsFragment : BaseFragment<FragmentRegistrationDetailsBinding>() {

    companion object {
        fun create(): RegistrationDetailsFragment = RegistrationDetailsFragment()
    }

    private val viewModel: CustomerRegistrationVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_registration_details

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout reads the VM through the binding, and registering the VM as a lifecycle
        // observer lets it follow this fragment's lifecycle.
        mBinding.vm = viewModel
        lifecycle.addObserver(viewModel)
        return mBinding.root
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.backButton.setOnClickListener {
            hideKeyboard()
            (requireContext() as BackPressHost).onBackPressed()
        }
        mBinding.continueButton.setOnClickListener { onContinueClicked() }
    }

    override fun setupObservers() {
        viewModel.loading.observe(this, getLoadingObs())
        // Each success emission calls next(), which shows the step after the current back-stack
        // depth.
        viewModel.generateTokenSuccess.observe(this) { (requireContext() as BackPressHost).next() }
        viewModel.generateTokenFailure.observe(this) { api: CustomerRegistrationApi ->
            NotificationUtils.errorDialog(requireContext(), api.message)
        }
    }

    private fun onContinueClicked() {
        hideKeyboard()
        val password = mBinding.passwordInput.text.toString()
        // Only emptiness and matching are checked here. For example, "abc" against "abd" shows the
        // mismatch dialog, focuses the confirm field, and sends nothing.
        if (password.isEmpty()) {
            NotificationUtils.errorDialog(requireContext(), getString(R.string.error_password_required))
            mBinding.passwordInput.requestFocus()
            return
        } else if (password != mBinding.confirmPasswordInput.text.toString()) {
            NotificationUtils.errorDialog(requireContext(), getString(R.string.error_password_mismatch))
            mBinding.confirmPasswordInput.requestFocus()
            return
        }
        // The details are stored before the token request, so they are kept even if generateToken
        // fails. Names and email are not checked and may be empty strings.
        viewModel.storePersonalDetails(
            mapOf(
                "firstName" to mBinding.firstNameInput.text.toString(),
                "middleName" to mBinding.middleNameInput.text.toString(),
                "lastName" to mBinding.lastNameInput.text.toString(),
                "email" to mBinding.emailInput.text.toString()
            )
        )
        viewModel.generateToken(password)
    }
}
