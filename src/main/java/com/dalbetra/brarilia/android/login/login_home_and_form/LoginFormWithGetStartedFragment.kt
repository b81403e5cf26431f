/*
 * Runs the login screen. It binds the username and password form to LoginVm, and turns each login
 * click into a runtime permission request. Only the permission result starts a password login or a
 * biometric login. LoginVm and the other injected view models report outcomes as events observed
 * in setupObservers. Each event becomes a dialog, a dashboard route or a startActivityForResult
 * call, and onActivityResult picks the next view-model call by request code. Biometric credentials
 * and the pending reset-device request are held in fields between these callbacks, so later steps
 * such as account renewal or a device-reset retry can reuse them.
 */
package com.dalbetra.brarilia.android.login.login_home_and_form

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginFormWithGetStartedBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import org.koin.android.ext.android.inject

/**
 * Declared open so a subclass can override setupDynamicMenusView and call the protected login
 * helpers below.
 */
open class LoginFormWithGetStartedFragment
    : BaseFragment<FragmentLoginFormWithGetStartedBinding>() {
    companion object {
        /**
         * Extra keys read by the security-image dialog activity started from the setSecurityImage
         * observer.
         */
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
        /**
         * The security-image activity is also started with this code, so its result takes the same
         * onActivityResult branch as the security question.
         */
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999

        fun getInstance() = LoginFormWithGetStartedFragment()
    }

    // Set only by the biometricUnauthorizedAccess observer and cleared by unauthorizedAccess.
    // After a device reset succeeds, resetDeviceSuccess retries a biometric login when this is
    // non-null and a password login otherwise.
    private var biometricLoginData: Login? = null
    // Built with encrypted credentials when the user confirms the new-device sheet. It is copied
    // with the OTP code when the reset OTP activity returns, and only then sent to resetDevice.
    private var resetDeviceRequest: ResetDeviceRequest? = null

    // Resolved through Koin lazily, on first access.
    private val loginVm: LoginVm by inject()
    private val resetDeviceVm: ResetDeviceVm by inject()
    private val bankInfoVm: BankInfoVm by inject()
    private val credentialVm: CredentialVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private val mPaymentVm: PaymentVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val locationUc: LocationUc by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val htmlContentVm: HTMLContentVm by inject()

    // Held between checkPermissionAndProcessBiometricLoginButtonClick and the permission result,
    // so that biometricLogin can pass them to LoginVm after the grant.
    private var biometricLoginUsername: String? = ""
    private var biometricLoginPassword: String? = ""
    // Credentials from the last successful biometric decryption, used by openConfirmationPage in
    // place of the form values. performLogin resets both to empty, so a later password login does
    // not carry them into account renewal.
    private var biometricUsername = ""
    private var biometricPasssword = ""

    // Runs after decryption reports changed biometric data. It hides the fingerprint button, drops
    // any touch listener on the login button, and asks biometricSetupVm to clear the stored
    // biometric.
    private fun clearBiometrics() {
        mBinding.btnFingerPrintLogin.visibility = View.GONE
        mBinding.btnLogin.setOnTouchListener(null)
        biometricSetupVm.clearBiometric()
    }

    // Builds the account recovery menu list. The forgot-password entry is added only when
    // enableForgotPasswordInAccountRecovery is true, and the activation entry is always added. For
    // example, with the flag false the list holds one item, the relabelled activation menu.
    private fun navigateToRecovery() {
        val forgotMenu = menuConfig.getMenu("FORGOT_PASSWORD")

        // copy keeps every other property of the configured menu and only replaces its display
        // name.
        var newActivationMenu = menuConfig.getMenu("NOT_ACTIVATED_YET")
        newActivationMenu = newActivationMenu.copy(
            menuName = resources.getString(R.string.fe_lo_activate_account)
        )
        val menuList = ArrayList<Menu>()
        if (ApplicationConfiguration.enableForgotPasswordInAccountRecovery) menuList.add(forgotMenu)
        menuList.add(newActivationMenu)

        val bundle = Bundle()
        bundle.putParcelableArrayList("menuList", menuList)
        bundle.putString("title", resources.getString(R.string.fe_lo_account_recovery))
        // The bundle gives the menu list and title to whatever screen the ACCOUNT_RECOVERY route
        // opens.
        Router.getInstance(requireContext(), bundle)
            .route("ACCOUNT_RECOVERY")
    }

    // Opens the renewal confirmation screen with the booked charge and the login credentials.
    // Non-empty biometric values override the form. For example, after a biometric login with
    // decrypted password "x" and an empty form, "x" is sent. After a password login the fields are
    // empty, so the form values are used, and null becomes "".
    private fun openConfirmationPage(data: BookPaymentDetailsApi) {
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION")
        )
        var username = loginVm.username.value
        var password = loginVm.password.value
        if (biometricUsername.isNotEmpty()) {
            username = biometricUsername
        }
        if (biometricPasssword.isNotEmpty()) {
            password = biometricPasssword
        }
        // Arguments to copy are positional, so their order must match the parameter order of
        // AccountRenewalModel.
        intent.putExtra(
            "apiData", AccountRenewalModel().copy(
                username ?: "",
                password ?: "",
                data.message,
                data.bookingId,
                data.chargeInfo.type,
                data.chargeInfo.amount,
                data.pinValidationMode
            )
        )
        startActivity(intent)
    }

    // Stores the last known coordinates and then the resolved address through locationUc. Every
    // exception is caught and logged, including the NullPointerException from location!! when no
    // cached fix exists, so login continues without location.
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager =
                ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The passive provider only returns a fix that some other request already obtained and
            // starts no new lookup, so the result may be null.
            val location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            locationUc.saveCurrentLocation(location!!.latitude, location.longitude)
            val currentAddr = CommonUtils.fetchCurrentAddress(
                requireContext(),
                location.latitude,
                location.longitude
            )
            // The address is saved after the coordinates. If fetchCurrentAddress throws, the
            // coordinates are already stored and only the address is skipped.
            locationUc.saveCurrentAddress(currentAddr)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // Fills the trouble container with the public menu-group fragment, configured by the bundle
    // for the LOGIN_TROUBLE group in linear rows. The fragment from getFragmentFromCode is forced
    // non-null.
    private fun setupDynamicTroubleMenusView() {
        val bundle = Bundle().apply {
            putString("MENU_GROUP_TYPE", "LOGIN_TROUBLE")
            putString("ROW_TYPE", "LINEAR")
        }
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.dynamicLoginTroubleMenuGroupContainer.id,
                ApplicationConfiguration.getFragmentFromCode("MG_CONTAINER_PUBLIC")!!,
                bundle
            )
            .commit()
    }

    // Continues multi-step login flows by request code. On RESULT_CANCELED only the security
    // question code is handled, so skipping the security question or image still completes the
    // login. Any other cancelled activity leaves the user on the form.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Once the terms are accepted, LoginVm moves on to the security question check.
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    // The OTP is stored in LoginVm and login runs again with it. Without the
                    // extra, nothing happens and the user stays on the form.
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        loginVm.login(manager)
                    }
                }
                // Digipass setup resumes at the same step as accepted terms.
                IntegerConstants.DIGIPASS_SETUP -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    if (data != null && data.hasExtra("otpCode")) {
                        // If no reset request is pending, the safe calls skip both the copy and
                        // the reset.
                        resetDeviceRequest = resetDeviceRequest?.copy(
                            otpCode = data.getStringExtra("otpCode")!!
                        )
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // 6 is the request code used by showChangePasswordDialogWithChangeTxnPassword. A
                // changed login password re-checks biometric status, and an extra "data" equal to
                // "TXN" (case ignored) chains the transaction password dialog.
                6 -> {
                    if (data!!.hasExtra("firstLoginPasswordChanged") && data.getBooleanExtra(
                            "firstLoginPasswordChanged",
                            false
                        )
                    ) {
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                    if (data.hasExtra("data")) {
                        val mData = data.getStringExtra("data")
                        if (mData.equals("TXN", true)) {
                            showTxnPasswordDialogAfterLoginPassword()
                        }
                    }

                }
                // 401 is the request code used by retrieveLoginBiometric. Changed biometric data
                // shows an error and clears biometrics on dismiss. bio_result true treats
                // bio_value as the decrypted password and starts the biometric permission flow.
                // Anything else shows bio_value, or the default message, as an error.
                401 -> {
                    data!!.apply {
                        if (getBooleanExtra(
                                "bio_data_changed",
                                false
                            )
                        ) {
                            NotificationUtils.errorDialog(requireContext(), getStringExtra("bio_value")) {
                                clearBiometrics()
                            }
                            // Because apply is inline, this return leaves onActivityResult itself,
                            // so the bio_result branch is not checked.
                            return
                        }
                        if (getBooleanExtra("bio_result", false)) {
                            val username = credentialVm.biometricUsername
                            val password = getStringExtra("bio_value")
                            // The qualified this is needed because the receiver inside apply is
                            // the Intent.
                            this@LoginFormWithGetStartedFragment.biometricUsername = username
                            this@LoginFormWithGetStartedFragment.biometricPasssword = password ?: ""
                            checkPermissionAndProcessBiometricLoginButtonClick(
                                username,
                                password
                            )
                        } else {
                            val msg =
                                getStringExtra("bio_value")
                                    ?: resources.getString(R.string.content_fingerprint_data_changed_error)
                            NotificationUtils.errorDialog(requireContext(), msg)
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            when (requestCode) {
                // A skipped security question or image still ends in loginSuccess.
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.apply {
            // The view lifecycle owner stops data-bound LiveData updates once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            vm = loginVm
        }
        // loginVm observes the fragment lifecycle rather than the view lifecycle, so it receives
        // fragment-level events.
        lifecycle.addObserver(loginVm)
        return mBinding.root
    }

    // Codes 18 and 8 match those passed by the two checkPermission helpers. Only grantResults[0]
    // decides, which is READ_PHONE_STATE, even when code 18 also asks for loginPermissions. An
    // empty result array counts as a denial.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location is saved before login starts, so it is already stored when LoginVm
                    // runs. Without location permission the save just logs and login still runs.
                    saveLocationIfLocationPermissionGranted()
                    biometricLogin()
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_permission_not_granted))
                }
            }
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationIfLocationPermissionGranted()
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_permission_not_granted))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Passes the resume manager so LoginVm can record that the screen was left.
        loginVm.onNavigatedAway(manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The answer arrives through the isBiometricLoginEnabled observer, which shows or hides
        // the fingerprint button.
        biometricSetupVm.checkBiometricLoginStatus()
        ViewUtils.filterEmoji(mBinding.fgNfpLgPasswordEdit)
    }

    // Non-cancelable dialog for an expired login password. Proceed clears the typed password and
    // routes up to ChangeFirstLoginPasswordActivity. Cancel only dismisses and leaves the user on
    // the form.
    private fun showChangePasswordDialog() {
        val dBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(
                    ChangeFirstLoginPasswordActivity::class.java
                )
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    // Variant for when both passwords must change. It starts the change activity with "TXN" under
    // request code 6, so onActivityResult chains the transaction password dialog afterwards.
    private fun showChangePasswordDialogWithChangeTxnPassword() {

        val dBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                intent.putExtra("data", "TXN")
                startActivityForResult(intent, 6)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_form_with_get_started
    }

    override fun setupViews() {
        mBinding.apply {
            vm = loginVm
        }
        // The icon is wrapped so it can be tinted, then tinted with the medium-emphasis color
        // before being set as the field's start icon.
        val usernameDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.cr_ic_phone_android,
            requireContext().theme
        )!!
        val usernameIcon = DrawableCompat.wrap(usernameDrawable)
        DrawableCompat.setTint(
            usernameIcon,
            ResourceUtils.getColor(requireContext(), R.color.material_on_surface_emphasis_medium)
        )
        mBinding.fgNfpLgUsernameInput.startIconDrawable = usernameIcon

        val passwordDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_lock_24,
            requireContext().theme
        )!!
        val passwordIcon = DrawableCompat.wrap(passwordDrawable)

        DrawableCompat.setTint(
            passwordIcon,
            ResourceUtils.getColor(
                requireContext(),
                R.color.material_on_surface_emphasis_medium
            )
        )
        mBinding.fgNfpLgPasswordInput.startIconDrawable = passwordIcon
        // When the manager reports a login to resume, LoginVm continues its post-login handling
        // without new input.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()
        }

        setupDynamicMenusView()
        setupDynamicTroubleMenusView()
    }

    // Default menu group is LOGIN_GET_STARTED. Subclasses may override this to load a different
    // group into the same container.
    protected open fun setupDynamicMenusView() {
        val bundle = Bundle().apply {
            putString("MENU_GROUP_TYPE", "LOGIN_GET_STARTED")
            putString("ROW_TYPE", "LINEAR")
        }
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.dynamicLoginMenuGroupContainer.id,
                ApplicationConfiguration.getFragmentFromCode("MG_CONTAINER_PUBLIC")!!,
                bundle
            )
            .commit()
    }

    // Shows the country-change policy sheet. Accepting sends acceptPolicy=Y, and the success
    // observer then calls checkForTermsAndCondition. Rejecting only dismisses the dialog, so login
    // stops there.
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    val params = LinkedHashMap<String, String>()
                    params.put("acceptPolicy", "Y")
                    htmlContentVm.acceptCountryChangePolicy(params)
                }

                override fun reject() {
                    dismissDialog()
                }
            }
        ).showNow(childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    // Shown for the changeTransactionPassword event. Proceed clears the password and routes up to
    // ChangeFirstTxnPasswordActivity.
    private fun showTxnPasswordDialog() {
        val dBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dBinding.tvMessage.text = getString(R.string.msg_txn_pin_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(
                    ChangeFirstTxnPasswordActivity::class.java
                )
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    // Same flow as showTxnPasswordDialog but with a message for the follow-up case. It is only
    // reached from the request-6 result after the login password changed.
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dBinding.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(
                    ChangeFirstTxnPasswordActivity::class.java
                )
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    // Read from the host activity on each access. requireActivity throws when detached, and the
    // cast throws unless the activity implements LoginHandler.
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    // Stores the credentials, then requests READ_PHONE_STATE plus the configured loginPermissions
    // under code 18. The login itself starts in onRequestPermissionsResult.
    protected fun checkPermissionAndProcessBiometricLoginButtonClick(
        biometricLoginUsername: String?,
        biometricLoginPassword: String?
    ) {
        this.biometricLoginUsername = biometricLoginUsername
        this.biometricLoginPassword = biometricLoginPassword
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE
            ) + ApplicationConfiguration.loginPermissions,
            18
        )
    }

    // Requests only READ_PHONE_STATE under code 8. A grant leads to performLogin.
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE
            ),
            8
        )
    }

    protected fun disableBiometricLogin() {
        mBinding.btnFingerPrintLogin.visibility = View.GONE
    }

    // Uses the credentials stored by checkPermissionAndProcessBiometricLoginButtonClick.
    protected fun biometricLogin() {
        loginVm.biomerticLogin(biometricLoginUsername, biometricLoginPassword, manager)
    }

    // Clears the biometric copies first, so openConfirmationPage falls back to the form
    // credentials.
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    // Starts decryption under request code 401 with a slide-up transition. The outcome is handled
    // in the 401 branch of onActivityResult.
    protected fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            401
        )

        this@LoginFormWithGetStartedFragment.activity?.overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.slide_out_up
        )
    }

    // Called when biometric login is enabled. Each click on the fingerprint button starts a new
    // decryption.
    protected fun setUpBiometricLogin() {
        mBinding.btnFingerPrintLogin.visibility = View.VISIBLE
        mBinding.btnFingerPrintLogin.setOnClickListener {
            retrieveLoginBiometric()
        }
    }

    override fun setupEventListeners() {
        mBinding.btnLogin.setOnClickListener {
            hideKeyboard()
            // The click only asks for permission. Login runs after the grant arrives under code 8.
            checkPermissionAndProcessLoginButtonClick()
        }
        // Opens recovery with the menu list built in navigateToRecovery, while the two row
        // listeners below route straight to a single flow.
        mBinding.fgNfpLgUnableLogin.setOnClickListener {
            navigateToRecovery()
        }
        mBinding.rlRegisterActivate.setOnClickListener {
            Router.getInstance(requireContext()).route("NOT_ACTIVATED_YET")
        }
        mBinding.rlForgotPassword.setOnClickListener {
            Router.getInstance(requireContext()).route("FORGOT_PASSWORD")
        }
    }

    // Each handler reads its event through getContentIfNotHandled and does nothing on null. Some
    // observers use the fragment and others the view lifecycle as owner.
    override fun setupObservers() {
        loginVm.apply {
            loading.observe(this@LoginFormWithGetStartedFragment, loadingObs)
            loginFailed.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled()?.let {
                    NotificationUtils.errorDialog(requireContext(), it)
                }
            }
            // This is an unknown device during a password login. The biometric data is cleared so
            // a reset retries the password flow. Confirming the sheet encrypts the form
            // credentials and books a device reset.
            unauthorizedAccess.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                biometricLoginData = null
                NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(loginVm.username.value!!),
                        StandardEncryption.encrypt(loginVm.password.value!!),
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
            changeLoginPassword.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    // The password is cleared before the dialog, so an old value is never
                    // resubmitted.
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
            changeTransactionPassword.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
            changeBothPassword.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
            // An empty contact list shows an error instead of the call dialog.
            bankInfoVm.contactList.observe(this@LoginFormWithGetStartedFragment) { contactInfoList ->
                if (contactInfoList.isNotEmpty()) {
                    CallDialog(requireContext(), contactInfoList).showCallDialog(
                        getString(R.string.title_contact_dialog)
                    )
                } else {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_contact_not_found)
                    )
                }
            }
            usernameEmpty.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    NotificationUtils.errorDialog(requireContext(), getString(R.string.error_required_username))
                    mBinding.fgNfpLgUsernameEdit.requestFocus()
                }
            }
            passwordEmpty.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    NotificationUtils.errorDialog(requireContext(), getString(R.string.error_required_password))
                    mBinding.fgNfpLgPasswordEdit.requestFocus()
                }
            }
            // The terms activity reports back under REQ_CODE_TERMS_AND_CONDITION, which leads to
            // the security question check.
            acceptTermsAndCondition.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration
                                .getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ),
                        REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            }
            // Both OK and CANCELED results of this activity end in loginSuccess.
            setSecurityQuestion.observe(viewLifecycleOwner) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration
                                .getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        ),
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
            setSecurityQuestionNonAccount.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    // The remember-username choice is applied before every dashboard route below,
                    // so the checkbox state at that moment decides whether the username is kept.
                    if (mBinding.fgNfpLgRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
            // Reuses the security question request code, so either result completes the login in
            // the same way.
            setSecurityImage.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration
                                .getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                        ).apply {
                            putExtra(
                                DIALOG_TITLE,
                                getString(R.string.label_setup_security_image)
                            )
                            putExtra(
                                DIALOG_MESSAGE,
                                getString(R.string.info_setup_security_image_in_dialog)
                            )
                            putExtra(
                                DIALOG_POSITIVE_BUTTON,
                                getString(R.string.action_setup)
                            )
                            putExtra(
                                DIALOG_NEGATIVE_BUTTON,
                                getString(R.string.action_later)
                            )
                        },
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
            setSecurityImageNonAccount.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    if (mBinding.fgNfpLgRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
            // Each login type goes to its own dashboard: account holder here, then wallet user,
            // non-account holder and card holder below.
            loginSuccess.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
            walletUserLoginSuccess.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
            nonAccountHolderLoginSuccess.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }

            loginSuccessCard.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNbCardHolderDashboard()
            }
            biometricInvalidLogin.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    // Opens the configured login form activity together with a message to use the
                    // password.
                    NotificationUtils.errorDialogOpenActivity(
                        requireContext(),
                        getString(R.string.msg_use_password_to_login),
                        ApplicationConfiguration
                            .getActivityFromCode("LOGIN_FORM_ACTIVITY")
                    )
                }
            }
            storeCredential.observe(this@LoginFormWithGetStartedFragment) { event ->
                val credential = event?.getContentIfNotHandled() ?: return@observe
                // Passes the credential from LoginVm to credentialVm for storage.
                credentialVm.storeCredential(credential)
            }
            // A saved username is filled in with the cursor at its end and the remember checkbox
            // checked. A false value changes nothing.
            isUsernameSaved.observe(this@LoginFormWithGetStartedFragment) {
                if (it) {
                    mBinding.fgNfpLgUsernameEdit.setText(username.value)
                    mBinding.fgNfpLgUsernameEdit.setSelection(
                        mBinding.fgNfpLgUsernameEdit.text.toString().length
                    )
                    mBinding.fgNfpLgRememberUsername.isChecked = true
                }
            }
            setTxnPassword.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    loginVm.password.value = ""
                    startActivity(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode(
                                "SET_TXN_PIN"
                            )
                        )
                    )
                }
            }
            verifyUser.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                // Sends the form credentials to the OTP screen. The entered code returns under
                // REQ_CODE_OTP_VALIDATE_USER and triggers another login.
                startActivityForResult(
                    Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                        .putExtra("username", username.value)
                        .putExtra("password", password.value),
                    IntegerConstants.REQ_CODE_OTP_VALIDATE_USER
                )
            }
            invalidOtp.observe(this@LoginFormWithGetStartedFragment) { event ->
                val message = event?.getContentIfNotHandled()
                if (message != null) {
                    // Reopens the same OTP screen with the error message, under the same request
                    // code, so a new code retries login.
                    startActivityForResult(
                        Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                            .putExtra("IOTP", true)
                            .putExtra("otpCodeErrorMessage", message),
                        IntegerConstants.REQ_CODE_OTP_VALIDATE_USER
                    )
                }
            }
            disableBiometrics.observe(this@LoginFormWithGetStartedFragment) { event ->
                if (event?.getContentIfNotHandled() == true) {
                    // Biometrics are disabled, and the status is re-checked so the fingerprint
                    // button is hidden.
                    biometricSetupVm.disableBiometrics()
                    biometricSetupVm.checkBiometricLoginStatus()
                }
            }
        }
        // Device reset runs in this order: booking succeeds, the reset OTP activity opens,
        // onActivityResult adds the code and calls resetDevice, then success or failure arrives
        // below.
        resetDeviceVm.apply {
            loading.observe(viewLifecycleOwner, loadingObs)
            bookResetDeviceSuccess.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                startActivityForResult(
                    Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")),
                    IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }

            bookResetDeviceFailure.observe(this@LoginFormWithGetStartedFragment) { event ->
                val apiModel = event?.getContentIfNotHandled() ?: return@observe
                NotificationUtils.errorDialog(requireContext(), apiModel.message)
            }

            resetDeviceSuccess.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                hideKeyboard()
                // A non-null value means the reset began from a biometric login, so the same
                // credentials are retried. Otherwise the password flow restarts through the
                // permission request.
                val data: Login? = biometricLoginData
                if (data != null) {
                    loginVm.biomerticLogin(data.username, data.password, manager)
                } else {
                    checkPermissionAndProcessLoginButtonClick()
                }
            }

            resetDeviceFailure.observe(this@LoginFormWithGetStartedFragment) { event ->
                val apiModel = event?.getContentIfNotHandled() ?: return@observe
                // The IOTP status code reopens the OTP screen with the error, so the pending reset
                // request gets a new code. Any other failure only shows its message.
                if (apiModel.txnPasswordStatusCode != null &&
                    apiModel.txnPasswordStatusCode.equals("IOTP", true)
                ) {
                    startActivityForResult(
                        Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                            .putExtra("IOTP", true)
                            .putExtra("otpCodeErrorMessage", apiModel.message),
                        IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                    )
                } else {
                    NotificationUtils.errorDialog(requireContext(), apiModel.message)
                }
            }

        }

        if (config.shouldDisplayFonepayOnLogin) {
            mPaymentVm.getFonepayCategories()
            mPaymentVm.fonepayCategories.observe(this@LoginFormWithGetStartedFragment) {
            }
        }

        loginVm.postLoginHandler.observe(viewLifecycleOwner) {
            // Hands the value to the resume manager, which routes to offer details.
            manager.routeToOfferDetails(it, requireContext())
        }

        loginVm.activateDigipass.observe(viewLifecycleOwner) {
            // The result returns under DIGIPASS_SETUP and continues with the security question
            // check.
            startActivityForResult(
                Intent(requireActivity(), ApplicationConfiguration.getActivityFromCode("DIGIPASS"))
                    .putExtra("IS_FROM_LOGIN", true),
                IntegerConstants.DIGIPASS_SETUP
            )
        }

        biometricSetupVm.apply {
            isBiometricLoginEnabled().observe(this@LoginFormWithGetStartedFragment) {
                if (it) {
                    setUpBiometricLogin()
                } else {
                    disableBiometricLogin()
                }
            }
        }

        // This is an unknown device during a biometric login. The login is kept so a successful
        // reset retries biometric login with it, and the reset request is encrypted from these
        // credentials rather than from the form.
        loginVm.biometricUnauthorizedAccess.observe(this@LoginFormWithGetStartedFragment) { event ->
            val login = event?.getContentIfNotHandled() ?: return@observe
            biometricLoginData = login
            NewDeviceBottomSheet {
                resetDeviceRequest = ResetDeviceRequest(
                    StandardEncryption.encrypt(login.username),
                    StandardEncryption.encrypt(login.password)
                )
                resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
            }.showNow(childFragmentManager, "new_device")
        }

        loginVm.accountExpiredLiveData.observe(this@LoginFormWithGetStartedFragment) { event ->
            val loginResponse = event?.getContentIfNotHandled() ?: return@observe
            // Confirming the renewal sheet dismisses the dialog and books the renewal charge with
            // the user token. bookPaymentSuccess then opens the confirmation page.
            AccountRenewalBottomSheet(loginResponse.message) {
                dismissDialog()
                bookPaymentVm.bookPayment(
                    "BOOK_ACCOUNT_RENEWAL_CHARGE",
                    linkedMapOf<String, Any>().apply {
                        put("userToken", loginResponse.userToken)
                    }
                )
            }.showNow(childFragmentManager, "account_renew")
        }

        bookPaymentVm.apply {
            loading.observe(this@LoginFormWithGetStartedFragment, loadingObs)
            bookPaymentSuccess.observe(this@LoginFormWithGetStartedFragment) {
                openConfirmationPage(it)
            }

            bookPaymentFailure.observe(this@LoginFormWithGetStartedFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }
        loginVm.apply {
            // Shows the policy sheet. Accepting it leads through htmlContentVm to the terms check.
            countryChangeConsentLiveData.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                showCountryChangeConsentTermsAndCondition()
            }
        }
        htmlContentVm.apply {
            loading.observe(this@LoginFormWithGetStartedFragment, loadingObs)
            countryChangeConsentSuccess.observe(this@LoginFormWithGetStartedFragment) { event ->
                event?.getContentIfNotHandled() ?: return@observe
                // Once the policy is accepted, login continues with the terms-and-conditions
                // check.
                loginVm.checkForTermsAndCondition()
            }
            countryChangeConsentFailure.observe(this@LoginFormWithGetStartedFragment) { event ->
                val message = event?.getContentIfNotHandled() ?: return@observe
                NotificationUtils.errorDialog(requireContext(), message)
            }
        }
    }
}
