/*
 * Shows a registration screen where the user enters and confirms a password, sees the login
 * password policy and submits to generate a token. onCreateView binds the registration view model
 * and registers both view models with the lifecycle, then onViewCreated asks for the policy.
 * setupObservers routes loading, token success, token failure and policy results from LiveData
 * into the handlers below. Submitting runs validateFields first and only then passes the entered
 * password to generateToken.
 */
package customerregistration2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.CustomerRegistrationDataBinding
import app.databinding.ImageTextBaseBinding
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import base.BackPressHost
import org.koin.android.ext.android.inject
import sms.activation.LayoutIds
import sms.activation.StringIds

class CustomerRegistrationFragment :
    BaseFragment<CustomerRegistrationDataBinding>() {

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_customer_registration
    }

    /**
     * Koin resolves both view models lazily, on first access.
     */
    private val customerRegistrationVm: CustomerRegistrationVm by inject()
    private val passwordPolicyVm: PasswordPolicyVm by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs the base setup before the binding is used below.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.customerRegistrationVm = customerRegistrationVm
        // Lets LiveData expressions in the layout refresh according to this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        // Registering both view models lets them react to this fragment's lifecycle events.
        lifecycle.addObserver(customerRegistrationVm)
        lifecycle.addObserver(passwordPolicyVm)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives through passwordPolicy, which setupObservers hands to
        // showPasswordPolicy.
        passwordPolicyVm.getLoginPasswordPolicy()
    }

    override fun setupObservers() {
        // Each observer uses the fragment as its lifecycle owner, so LiveData removes it when the
        // fragment is destroyed.
        customerRegistrationVm.loading.observe(this, getLoadingObs())
        customerRegistrationVm.generateTokenSuccess.observe(this) {
            onGenerateTokenSuccess(it)
        }
        customerRegistrationVm.generateTokenFailure.observe(this) {
            onGenerateTokenFailure(it)
        }
        passwordPolicyVm.passwordPolicy.observe(this) {
            showPasswordPolicy(it)
        }
    }

    override fun setupViews() {
        // Clears both password values in the view model each time the views are set up.
        customerRegistrationVm.password.value = ""
        customerRegistrationVm.confirmPassword.value = ""
    }

    override fun setupEventListeners() {
        // primaryButton goes back, secondaryButton submits, and tapping logoImage jumps to the
        // login screen.
        mBinding.primaryButton.setOnClickListener { onBackClicked(it) }
        mBinding.secondaryButton.setOnClickListener { onSubmitClicked(it) }
        mBinding.logoImage.setOnClickListener { onLoginClicked(it) }
    }

    private fun onGenerateTokenSuccess(customerRegistrationApi: CustomerRegistrationApi) {
        // Shows the message from the successful response as a long notification.
        NotificationUtils.showLongErrorInfo(requireContext(), customerRegistrationApi.message)
    }

    private fun onGenerateTokenFailure(customerRegistrationApi: CustomerRegistrationApi) {
        NotificationUtils.errorDialog(requireContext(), customerRegistrationApi.message)
    }

    private fun onBackClicked(view: View) {
        hideKeyboard()
        (requireContext() as BackPressHost).onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        // validateFields already shows the dialog and moves focus, so a failed check simply stops
        // here.
        if (!validateFields()) return
        hideKeyboard()
        // Only secondInputField's text is sent, and inputField acts as the confirmation checked in
        // validateFields.
        customerRegistrationVm.generateToken(mBinding.secondInputField.text.toString())
    }

    private fun onLoginClicked(view: View) {
        // Looks up the activity registered under the code LOGIN and routes to it through
        // upToClearTask.
        Router.getInstance(requireContext())
            .upToClearTask(
                ApplicationConfiguration.getActivityFromCode(
                    "LOGIN"
                )
            )
    }

    private fun showPasswordPolicy(policy: String) {
        // An empty policy leaves secondContainer unchanged and adds no rows.
        if (policy.isNotEmpty()) {
            mBinding.secondContainer.visibility = View.VISIBLE
            // Each newline-separated line becomes one row. For example, "A\nB" gives rows A and B,
            // while "A\n" gives A plus an empty row, because split keeps trailing empty parts.
            policy.split("\n".toRegex()).run {
                for (description in this) {
                    (DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(requireContext()),
                        LayoutIds.row_password_policy,
                        mBinding.firstContainer,
                        false
                    ) as ImageTextBaseBinding).let {
                        // The row was inflated with attachToRoot set to false, so this addView is
                        // the only place it gets attached.
                        it.label.text = description
                        mBinding.firstContainer.addView(it.root)
                    }
                }
            }
        }
    }

    /**
     * Checks three things in order: the password is present, the confirmation is present, and the
     * two are equal. The first failure shows a dialog, focuses the field and returns false.
     */
    private fun validateFields(): Boolean {

        if (mBinding.secondInputField.text.toString().isEmpty()) {
            NotificationUtils.errorDialog(
                requireContext(),
                getString(StringIds.error_password_required)
            )
            mBinding.secondInputField.requestFocus()
            return false
        } else if (mBinding.inputField.text.toString().isEmpty()) {
            NotificationUtils.errorDialog(
                requireContext(),
                getString(StringIds.error_confirm_password_required)
            )
            mBinding.inputField.requestFocus()
            return false
        } else if (mBinding.secondInputField.text.toString() != mBinding.inputField.text.toString()) {
            NotificationUtils.errorDialog(
                requireContext(),
                getString(StringIds.error_password_mismatch)
            )
            // On a mismatch, focus goes back to the password field and not the confirmation.
            mBinding.secondInputField.requestFocus()
            return false
        }

        return true
    }

    companion object {
        /**
         * Builds the fragment without any arguments Bundle.
         */
        fun newInstance(): CustomerRegistrationFragment {
            return CustomerRegistrationFragment()
        }
    }

}
