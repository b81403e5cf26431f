/*
 * Handles the registration step that collects a mobile number. On submit the keyboard is hidden,
 * the field is checked for being non-empty, and the view model is asked to verify the number. The
 * view model answers through two LiveData streams: on success a message is shown and the host
 * advances through BackPressHost.next(), and on failure an error dialog is shown. Three other
 * tappable views leave this screen for a login form, the "AUA" activity or the "LOGIN" activity.
 */
package customerregistration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CustomerRegistrationFormBinding
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm
import com.dalbetra.banksmart.android.appcore.components.customerregistration.BackPressHost
import org.koin.android.ext.android.inject

class CustomerRegistrationFragment: BaseFragment<CustomerRegistrationFormBinding>() {

    companion object {
        fun create(): CustomerRegistrationFragment {
            return CustomerRegistrationFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_customer_registration

    private val viewModel: CustomerRegistrationVm by inject()

    private fun navigateToLoginForm(view: View){
       // The target class comes from the configuration code. New task together with clear task
       // makes the login form the only task on the stack.
       val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY"))
       intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
       // The slide transition needs an Activity, so this cast fails if the context is anything
       // else.
       requireContext().startActivity(intent)
       (requireContext() as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    private fun navigateToAua(view: View){
        // Routing goes through Router to the activity registered under "AUA", clearing the task.
        Router.getInstance(requireContext()).upToClearTask(ApplicationConfiguration.getActivityFromCode("AUA"))
    }

    private fun onSubmitClicked(view: View) {
        hideKeyboard()
        if (validateFields()){
            // The text is passed as typed, with no trimming.
            viewModel.verifyMobile(mBinding.inputField.getText().toString())
        }
    }

    private fun navigateToLoginScreen(view: View) {
        // Unlike navigateToLoginForm, this path uses Router and the "LOGIN" code.
        Router.getInstance(requireContext()).upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
    }

    private fun validateFields(): Boolean {
      // Only an empty field is rejected; for example, a value of spaces passes on to verification.
      if (mBinding.inputField.getText().toString().length == 0){
          NotificationUtils.errorDialog(requireContext(), getString(R.string.mobileNumberRequired))
          mBinding.inputField.requestFocus()
          return false
      }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = viewModel
        // Registers the view model for this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel);
        return mBinding.root
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.containerOne.setOnClickListener(this::navigateToLoginForm)
        mBinding.containerTwo.setOnClickListener(this::navigateToAua)
        mBinding.button.setOnClickListener(this::onSubmitClicked)
        mBinding.imageView.setOnClickListener(this::navigateToLoginScreen)
    }

    override fun setupObservers() {
        viewModel.loading.observe(this, getLoadingObs())
        // Success and failure each carry an API object whose message is shown to the user.
        viewModel.verifyMobileSuccess.observe(this) { api-> showVerifySuccess(api) }
        viewModel.verifyMobileFailure.observe(this) { api-> showVerifyFailure(api) }
    }

    private fun showVerifySuccess(api: CustomerRegistrationApi){
      // The host context must implement BackPressHost, or the cast on the next line throws.
      NotificationUtils.showLongInfo(requireContext(), api.message)
      (requireContext() as BackPressHost).next()
    }

    private fun showVerifyFailure(api: CustomerRegistrationApi){
        NotificationUtils.errorDialog(requireContext(), api.message)
    }
}
