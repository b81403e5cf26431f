/*
 * Collects an account number, and a debit card number when a configuration flag is on, checks that
 * they are filled in and sends them to the activation view model for validation. Results come back
 * as one-shot LiveData events. A success or redirect event stores the returned
 * CustomerAccountSetupApi, then either requests the self-registration charge or, after 400 ms,
 * asks the host activity to load the password, citizenship or date-of-birth step. After a
 * successful charge, a dialog's continue button picks the step from the stored flags. The charge
 * switch comes from initial data that showWarningMessage loads.
 */
package com.dalbetra.brarilia.android.activation.personaldetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.helper.DialogCallBack
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationAccountDetailsV6Binding
import org.koin.android.ext.android.inject

/**
 * Open, so subclasses can override fieldsValidated and showWarningMessage; as a
 * KeyboardVisibilityListener it scrolls the form down whenever the keyboard appears.
 */
open class ActivationAccountDetailsFragmentV6 : BaseFragment<FragmentActivationAccountDetailsV6Binding>(),
    KeyboardVisibilityListener {

    /**
     * Both view models are resolved through Koin on first access, not at construction.
     */
    private val activationVm: ActivationVmV6 by inject()
    private val initialDataVm: InitialDataVm by inject()

    /**
     * Raw value of the ENABLE_SELF_REGISTRATION_CHARGE dynamic setting. Until the initial data
     * observer assigns it, the equals("Y") check fails and the charge flow stays off.
     */
    private var enableSelfRegistrationCharge: String = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_activation_account_details_v6
    }

    /**
     * Result of the latest validation event. Each observer assigns it before requesting the
     * charge, so afterOkButtonClicked reads the flags that belong to the charge being confirmed.
     */
    private var customerAccountSetupApi = CustomerAccountSetupApi()
    /**
     * Runs once the charge is accepted. The date-of-birth flag is checked first, so if both flags
     * are true the user goes to DOB. If only isNavigateToCitizenshipId is true they go to
     * citizenship, and if neither is true they go to password.
     */
    private fun afterOkButtonClicked() {
        when {
            customerAccountSetupApi.isNavigateToDateOfBirth -> {
                // The fragment swap runs 400 ms later on the main thread. It is skipped if the
                // fragment is no longer attached when it fires.
                Handler(Looper.getMainLooper()).postDelayed(
                    { (activity as? BaseActivationActivityV6)?.loadFragment("ACCOUNT_DETAILS_DOB") },
                    400
                )
            }
            customerAccountSetupApi.isNavigateToCitizenshipId -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        (activity as? BaseActivationActivityV6)?.loadFragment(
                            "ACCOUNT_DETAILS_CITIZENSHIP"
                        )
                    },
                    400
                )
            }
            else -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        (activity as? BaseActivationActivityV6)?.loadFragment(
                            "ACCOUNT_DETAILS_PASSWORD"
                        )
                    },
                    400
                )
            }
        }
    }

    // The registration charge applies only when enabled in the dynamic configuration and for account holder registrations
    private fun enableSelfRegistrationChargeFlow(): Boolean {
        // The requestType entry is turned into text before comparing. Both checks ignore case, so
        // "y" with "reg_ac_holder" also enables the charge.
        val requestType = activationVm.fetchActivationInfo().get("requestType").toString()
        return enableSelfRegistrationCharge.equals("Y", true) && requestType.equals("REG_AC_HOLDER", true)
    }

    /**
     * Sends the same fields as fieldsValidated, and debitCardNumber is added only under the same
     * flag. The answer comes back through the registrationChargeSuccess and
     * registrationChargeFailure observers.
     */
    private fun makeRegistrationChargeApiCall() {
        val params: HashMap<String, String> = hashMapOf(
            "accountNumber" to mBinding.etActivationAccountNumber.text.toString()
        )

        if (ApplicationConfiguration.enableATMCardDigitInActivationAndForgotPassword) {
            params["debitCardNumber"] =
                mBinding.etAtmNumber.text.toString()
        }
        activationVm.registrationChargeRequest(params)
    }

    /**
     * Continue resumes the flow chosen by afterOkButtonClicked, decline routes to LOGIN, and the
     * neutral button does nothing.
     */
    private fun openRegistrationChargeSuccessDialog(message: String) {
        NotificationUtils.successDialogCallback(
            requireContext(),
            message, R.string.title_success,
            getString(R.string.action_continue),
            getString(R.string.action_decline),
            object : DialogCallBack {
                override fun dismissButtonClick() {
                    Router.getInstance(requireContext()).route("LOGIN")
                }

                override fun neutralButtonClick() {

                }

                override fun okButtonClick() {
                    afterOkButtonClicked()
                }

            })
    }

    companion object {
        /**
         * Creates a new fragment with no arguments each time it is called.
         */
        fun getInstance(): ActivationAccountDetailsFragmentV6 {
            return ActivationAccountDetailsFragmentV6()
        }
    }

    /**
     * Hides the keyboard before the request. The outcome arrives only through the observers in
     * setupObservers, not as a return value.
     */
    protected open fun fieldsValidated() {
        hideKeyboard()
        val params: HashMap<String, String> = hashMapOf(
            "accountNumber" to mBinding.etActivationAccountNumber.text.toString()
        )
        if (ApplicationConfiguration.enableATMCardDigitInActivationAndForgotPassword) {
            params["debitCardNumber"] = mBinding.etAtmNumber.text.toString()
        }

        activationVm.validateAccountDetails(params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding the view model and a lifecycle owner lets the layout's data-binding expressions
        // observe its LiveData.
        mBinding.vm = activationVm
        mBinding.lifecycleOwner = this
        // Registers the view model for this fragment's lifecycle callbacks.
        lifecycle.addObserver(activationVm)
        // Tints the start icons of both fields with the medium-emphasis on-surface colour.
        ViewUtils.setTextViewDrawableStart(
            mBinding.etActivationAccountNumber,
            R.drawable.ic_account_round_outline,
            -1,
            -1,
            ResourceUtils.getColor(
                requireContext(),
                R.color.material_on_surface_emphasis_medium
            )
        )
        ViewUtils.setTextViewDrawableStart(
            mBinding.etAtmNumber,
            R.drawable.ic_card_outline,
            -1,
            -1,
            ResourceUtils.getColor(
                requireContext(),
                R.color.material_on_surface_emphasis_medium
            )
        )
        // The card field and its wrapper are only made visible here; when the flag is off they
        // keep the visibility set by the layout.
        if (ApplicationConfiguration.enableATMCardDigitInActivationAndForgotPassword) {
            mBinding.etAtmNumberWrapper.visibility = View.VISIBLE
            mBinding.etAtmNumber.visibility = View.VISIBLE
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emoji filter is applied to the account number field only.
        ViewUtils.filterEmoji(mBinding.etActivationAccountNumber)
    }

    override fun setupEventListeners() {
        mBinding.btnContinue.setOnClickListener {
            this.validateDataAndProceed()
        }
        // Each watcher receives the wrapper layout of the field it watches.
        mBinding.etActivationAccountNumber.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etActivationAccountNumberWrapper
            )
        )
        mBinding.etAtmNumber.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etAtmNumberWrapper
            )
        )
        if (ApplicationConfiguration.enableATMCardDigitInActivationAndForgotPassword) {
            mBinding.etActivationAccountNumber.addTextChangedListener(
                GenericTextWatcher(
                    mBinding.etActivationAccountNumberWrapper
                )
            )
            mBinding.etAtmNumber.addTextChangedListener(
                GenericTextWatcher(
                    mBinding.etAtmNumberWrapper
                )
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        activationVm.loading.observe(this, loadingObs)
        // Each event is consumed once through getContentIfNotHandled, so a redelivered value does
        // not navigate or charge a second time. Without the charge flow this path always goes to
        // the password step.
        activationVm.validateAccountDetailsSuccess.observe(this) { customerAccountSetupApi ->
            customerAccountSetupApi?.getContentIfNotHandled()?.let {
                this.customerAccountSetupApi = it
                if (enableSelfRegistrationChargeFlow()) {
                    makeRegistrationChargeApiCall()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            (activity as? BaseActivationActivityV6)?.loadFragment(
                                "ACCOUNT_DETAILS_PASSWORD"
                            )
                        },
                        400
                    )
                }
            }

        }
        // Validation failures show the server message in an error dialog and leave the user on
        // this screen.
        activationVm.validateAccountDetailsFailure.observe(this) {
            it?.getContentIfNotHandled()?.let { data ->
                NotificationUtils.errorDialog(requireContext(), data.message)
            }
        }
        // Same pattern as the success event, except that without the charge flow the target is the
        // citizenship step.
        activationVm.validateAccountNavigateToCitizenshipId.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { customerAccountSetupApi ->
                this.customerAccountSetupApi = customerAccountSetupApi
                if (enableSelfRegistrationChargeFlow()) {
                    makeRegistrationChargeApiCall()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            (activity as? BaseActivationActivityV6)?.loadFragment(
                                "ACCOUNT_DETAILS_CITIZENSHIP"
                            )
                        },
                        400
                    )
                }
            }
        }

        // Same pattern again, with the date-of-birth step as the target.
        activationVm.validateAccountNavigateToDob.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { customerAccountSetupApi ->
                this.customerAccountSetupApi = customerAccountSetupApi
                if (enableSelfRegistrationChargeFlow()) {
                    makeRegistrationChargeApiCall()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { (activity as? BaseActivationActivityV6)?.loadFragment("ACCOUNT_DETAILS_DOB") },
                        400
                    )
                }
            }
        }
        // Passes the server message to the CONTACT_US route under the "message" key.
        activationVm.navigateToContactUs.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { customerAccountSetupApi ->
                val params = Bundle()
                params.putString("message", customerAccountSetupApi.message)
                Router.getInstance(requireContext(), params).route("CONTACT_US")
            }
        }
        // Shows the returned message in an error dialog without navigating.
        activationVm.showErrorCount.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { customerAccountSetupApi ->
                NotificationUtils.errorDialog(requireContext(), customerAccountSetupApi.message)
            }
        }
        // Refreshes the charge switch whenever initial data is emitted. A validation result that
        // arrives earlier is checked against the old value.
        initialDataVm.initialData.observe(this) { initialData ->
            enableSelfRegistrationCharge =
                initialData.getDynamicConfigData("ENABLE_SELF_REGISTRATION_CHARGE")
                    .toString()
        }
        // The charge success message becomes the dialog body; a failure shows an error dialog and
        // stops there.
        activationVm.registrationChargeSuccess.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { message ->
                openRegistrationChargeSuccessDialog(message)
            }
        }
        activationVm.registrationChargeFailure.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { errorMessage ->
                NotificationUtils.errorDialog(requireContext(), errorMessage)
            }
        }
    }

    open fun showWarningMessage() {
        // Starts the initial data load that eventually sets enableSelfRegistrationCharge.
        initialDataVm.executeInitialData()
        val text = activationVm.activationWarningMessage("ACCOUNT_NUMBER_PAGE")
        // An empty warning leaves both views in their layout state. A non-empty one is shown and
        // then reset in the view model.
        if (text.isNotEmpty()) {
            mBinding.imageViewWarning.visibility = View.VISIBLE
            mBinding.accountMessage.visibility = View.VISIBLE
            mBinding.accountMessage.text = text
            activationVm.resetActivationWarningMessage()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first error. For example, with the flag on, a
     * filled account number and an empty card number, only the card field gets "required" and
     * focus. Only a form that passes every check reaches fieldsValidated.
     */
    protected fun validateDataAndProceed() {
        // Without the flag the card field is never checked, so an account number alone is enough.
        if (activationVm.isAccountNumberEmpty()) {
            mBinding.etActivationAccountNumberWrapper.isErrorEnabled = true
            mBinding.etActivationAccountNumberWrapper.error = getString(R.string.error_required)
            mBinding.etActivationAccountNumber.requestFocus()
        } else {
            if (ApplicationConfiguration.enableATMCardDigitInActivationAndForgotPassword) {
                if (activationVm.isAtmNumberEmpty()) {
                    mBinding.etAtmNumberWrapper.isErrorEnabled = true
                    mBinding.etAtmNumberWrapper.error = getString(R.string.error_required)
                    mBinding.etAtmNumber.requestFocus()
                } else if (!activationVm.isAtmNumberValid()) {
                    mBinding.etAtmNumberWrapper.isErrorEnabled = true
                    mBinding.etAtmNumberWrapper.error = getString(R.string.error_atm_number_length)
                    mBinding.etAtmNumber.requestFocus()
                } else {
                    this.fieldsValidated()
                }
            } else {
                this.fieldsValidated()
            }
        }
    }

    protected fun backButtonVisibility() {

    }


    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Hiding the keyboard leaves the scroll position unchanged.
        if (visible)
            mBinding.svFragmentActivation.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * setupViews only delegates to backButtonVisibility, which subclasses can reach because it is
     * protected.
     */
    override fun setupViews() {
        this.backButtonVisibility()
    }

}
