/*
 * Runs the startup login screen. It wires the login form, the fingerprint row and the social links
 * to view models injected through Koin, then reacts to their one-shot events by opening dialogs,
 * bottom sheets or follow-up screens. A login click first requests the phone-state permission, and
 * onRequestPermissionsResult then starts the password login or the biometric decryption screen.
 * The view models answer with events such as unauthorizedAccess, verifyUser or loginSuccess, which
 * the observers in setupObservers handle. Each startActivityForResult request code maps to a
 * branch of onActivityResult, which passes OTPs and flags back into the view models. Fields for
 * the device reset and the biometric credentials are shared between the observers,
 * onActivityResult and openConfirmationPage.
 */
package com.dalbetra.brarilia.android.login.startuphome

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.domain.model.SocialNetwork
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.banksmart.android.core.vm.walkthrough.WalkthroughVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesFragment
import com.dalbetra.brarilia.android.login.databinding.FragmentStartupLoginHomeSocialBinding
import com.dalbetra.brarilia.android.login.databinding.LoRowItemSocialBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFullWidthFragment
import org.koin.android.ext.android.inject

/**
 * Login state lives in the injected view models; the only state this fragment holds itself is the
 * reset-device and biometric fields declared below.
 */
class StartupHomeLoginSocialFragment : BaseFragment<FragmentStartupLoginHomeSocialBinding>() {

    /**
     * Each view model is resolved lazily by Koin on first access; whether other screens share
     * these instances depends on the Koin definitions.
     */
    private val resetDeviceVm by inject<ResetDeviceVm>()
    private val loginVm by inject<LoginVm>()
    private val credentialVm by inject<CredentialVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val bankInfoVm by inject<BankInfoVm>()
    private val walkthroughVm by inject<WalkthroughVm>()
    private val initialDataVm by inject<InitialDataVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()
    private val htmlContentVm by inject<HTMLContentVm>()

    /**
     * Set when the user confirms the new-device sheet in either unauthorized-access observer,
     * holding the encrypted username and password; the reset-device OTP result later copies it
     * with the OTP before sending it.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null
    /**
     * Filled only by a successful biometric result (request code 401) and emptied by performLogin;
     * openConfirmationPage prefers these over the form fields whenever they are non-empty.
     */
    private var biometricUsername = ""
    private var biometricPasssword = ""

    /**
     * Set by biometricUnauthorizedAccess and cleared by unauthorizedAccess; resetDeviceSuccess
     * uses it to choose between retrying a biometric login and restarting the password login.
     */
    private var biometricLoginData: Login? = null

    /**
     * Read from the host activity on every access; requireActivity throws when the fragment is
     * detached, and the cast throws unless the activity implements LoginHandler.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    override fun getLayoutId(): Int = R.layout.fragment_startup_login_home_social

    fun showLandingIntro() {}

    /**
     * Builds the static parts of the screen, then resumes an interrupted login if the manager asks
     * for it.
     */
    override fun setupViews() {
        setupBannerService()
        setupOfferImage()
        setV6Features()
        // replace rather than add, so running setupViews again leaves one services fragment in the
        // container.
        childFragmentManager.beginTransaction()
            .replace(mBinding.llOnlineServicesContainer.id, LoginServicesFragment())
            .commit()
        // Post-login handling runs only when the manager reports a login to resume; its result
        // comes back through the postLoginHandler observer.
        if (manager.shouldResumeLogin())
        loginVm.handlePostLogin()
    }

    private fun setupBannerService() {}

    protected fun setV6Features() {}

    /**
     * Hides the fingerprint row, removes any touch listener from the login button and asks
     * biometricSetupVm to clear the stored biometric; it is called only after the user dismisses
     * the "biometric data changed" error.
     */
    private fun clearBiometrics() {
        mBinding.rlUseFingerPrint.visibility = View.GONE
        mBinding.btnLogin.setOnTouchListener(null)
        biometricSetupVm.clearBiometric()
    }

    /**
     * Register and forgot-password go through Router by route key; login goes through the
     * permission step.
     */
    override fun setupEventListeners() {
        mBinding.apply {
            btnRegisterNow.setOnClickListener {
                Router.getInstance(requireContext()).route("NOT_ACTIVATED_YET")
            }
            btnForgotPassword.setOnClickListener {
                Router.getInstance(requireContext()).route("FORGOT_PASSWORD")
            }
            // The click does not log in directly: performLogin runs from
            // onRequestPermissionsResult once request code 8 is granted.
            btnLogin.setOnClickListener {
                hideKeyboard()
                checkPermissionAndProcessLoginButtonClick()
            }
        }
    }

    /**
     * Handles only RESULT_OK and RESULT_CANCELED; any other result code is ignored. The security
     * question screen completes the login on both results, so cancelling it still lets the user
     * in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // user OTP verification
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    // A RESULT_OK from the OTP screen must carry data, because a null intent
                    // throws here.
                    intent!!.apply {
                        if (hasExtra("otpCode")) {
                            // The OTP is stored in loginVm.otp before login(manager) runs again,
                            // so the retried login is made with it.
                            loginVm.otp.value = getStringExtra("otpCode")
                            loginVm.login(manager)
                        }
                    }
                }
                // first login password change
                6 -> {
                    // Request code 6 is the one used by
                    // showChangePasswordDialogWithChangeTxnPassword.
                    intent!!.apply {
                        // Biometric status is checked again only when the flag extra is present
                        // and true.
                        if (hasExtra("firstLoginPasswordChanged") && getBooleanExtra(
                                "firstLoginPasswordChanged",
                                false
                            )
                        ) {
                            biometricSetupVm.checkBiometricLoginStatus()
                        }

                        // The launcher sent data = "TXN"; if the password screen returns it,
                        // matched ignoring case, the transaction-PIN dialog follows, so both
                        // changes happen in one pass.
                        if (hasExtra("data") && getStringExtra("data").equals("TXN", true)) {
                            showTxnPasswordDialogAfterLoginPassword()
                        }
                    }
                }
                // terms and conditions or digipass activation
                REQ_CODE_TERMS_AND_CONDITION, IntegerConstants.DIGIPASS_SETUP -> loginVm.checkSecurityQuestionsAndProceed()
                // reset device OTP
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    // The safe call lets a null intent skip the reset instead of throwing.
                    if (intent?.hasExtra("otpCode") == true) {
                        // Keeps the encrypted username and password from the booking step and adds
                        // only the OTP. This relies on resetDeviceRequest having been set before
                        // the reset OTP screen was opened; after a recreation nothing is sent.
                        resetDeviceRequest = resetDeviceRequest?.copy(otpCode = intent.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // Request code 999 is shared by the security question and security image screens,
                // so both complete the login here.
                REQ_CODE_SECURITY_QUESTION -> loginVm.loginSuccess()
                // biometric login
                401 -> {
                    // Reply from BiometricDecryptionActivity, started with request code 401 in
                    // retrieveLoginBiometric.
                    intent!!.apply {
                        // The data-changed flag wins over bio_result: the error is shown and
                        // biometrics are cleared when the dialog is dismissed.
                        if (getBooleanExtra("bio_data_changed", false)) {
                            NotificationUtils.errorDialog(
                                requireContext(), getStringExtra("bio_value")
                            ) {
                                clearBiometrics()
                            }
                        } else {
                            if (getBooleanExtra("bio_result", false)) {
                                // The username comes from credentialVm and the password is the
                                // decrypted value returned by the screen.
                                val bioUsername = credentialVm.biometricUsername
                                val bioPassword = getStringExtra("bio_value")

                                biometricUsername = bioUsername
                                // A missing password is stored as empty, so openConfirmationPage
                                // then falls back to the form password.
                                biometricPasssword = bioPassword ?: ""
                                // The login runs at once only if the phone-state permission is
                                // held; otherwise code 18 is requested and the decryption screen
                                // opens again after the grant.
                                checkPermissionAndProcessBiometricLoginButtonClick(bioUsername, bioPassword)
                            } else {
                                // Falls back to the generic fingerprint error when the screen
                                // sends no message.
                                val msg = getStringExtra("bio_value")
                                    ?: getString(R.string.content_fingerprint_data_changed_error)
                                NotificationUtils.errorDialog(requireContext(), msg)
                            }
                        }
                    }
                }
            }
        }
        // Only the security question code reacts to a cancel; any other cancelled screen leaves
        // the login where it stopped.
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                REQ_CODE_SECURITY_QUESTION -> loginVm.loginSuccess()
            }
        }

    }

    /**
     * Most observers are bound to the fragment itself; postLoginHandler, activateDigipass and
     * walletUserLoginSuccess are bound to viewLifecycleOwner. Event observers unwrap
     * contentIfNotHandled and do nothing when it yields null.
     */
    override fun setupObservers() {
        walkthroughVm.landingScannerIntroLive.observe(this) { showLandingIntro() }

        loginVm.apply {
            // The same loading observer from getLoadingObs is attached to the login, reset-device,
            // book-payment and HTML-content view models.
            loading.observe(this@StartupHomeLoginSocialFragment, getLoadingObs())

            loginFailed.observe(this@StartupHomeLoginSocialFragment) {
                it?.contentIfNotHandled?.apply { NotificationUtils.errorDialog(requireContext(), this) }
            }

            // The typed username and password need a device reset. The sheet's confirm action
            // encrypts the current form values, so both must be non-null at that point or the !!
            // throws.
            unauthorizedAccess.observe(this@StartupHomeLoginSocialFragment) {
                it?.contentIfNotHandled?.apply {
                    // Cleared so that a later reset success restarts the password login rather
                    // than a stale biometric one.
                    biometricLoginData = null
                    NewDeviceBottomSheet {
                        val request =
                            ResetDeviceRequest(StandardEncryption.encrypt(loginVm.username.value!!),
                                StandardEncryption.encrypt(loginVm.password.value!!))
                        // Stored before booking so that the reset-device OTP result can add the
                        // code to the same request.
                        resetDeviceRequest = request
                        resetDeviceVm.bookResetDevice(request)
                    }.showNow(childFragmentManager, "new_device")

                }
            }

            // Same device-reset path for a biometric login, but the returned Login is kept so the
            // reset can end with a biometric retry using its username and password.
            biometricUnauthorizedAccess.observe(this@StartupHomeLoginSocialFragment) {
                it?.contentIfNotHandled?.apply {
                    val loginData = this
                    biometricLoginData = loginData

                    NewDeviceBottomSheet {
                        val request =
                            ResetDeviceRequest(StandardEncryption.encrypt(loginData.username),
                                StandardEncryption.encrypt(loginData.password))
                        resetDeviceRequest = request
                        resetDeviceVm.bookResetDevice(request)
                    }.showNow(this@StartupHomeLoginSocialFragment.childFragmentManager, "new_device")

                }
            }

            // Each of the three password-change events clears the form password before showing its
            // dialog, and acts only when the event value is true.
            changeLoginPassword.observe(this@StartupHomeLoginSocialFragment) {
                it?.contentIfNotHandled?.apply {
                    if (this) {
                        loginVm.password.value = ""
                        showChangePasswordDialog()
                    }
                }
            }

            changeTransactionPassword.observe(this@StartupHomeLoginSocialFragment) {
                it?.contentIfNotHandled?.apply {
                    if (this) {
                        loginVm.password.value = ""
                        showTxnPasswordDialog()
                    }
                }
            }

            changeBothPassword.observe(this@StartupHomeLoginSocialFragment) {
                it?.contentIfNotHandled?.apply {
                    if (this) {
                        loginVm.password.value = ""
                        showChangePasswordDialogWithChangeTxnPassword()
                    }
                }
            }

            // Passes the post-login result to the manager, which routes to the offer details.
            postLoginHandler.observe(viewLifecycleOwner) {
                manager.routeToOfferDetails(it, requireContext())
            }

            // Opens the activation screen flagged as coming from login; its RESULT_OK with
            // DIGIPASS_SETUP continues with checkSecurityQuestionsAndProceed.
            activateDigipass.observe(viewLifecycleOwner) {
                val activateDigiPass = Intent(
                    requireActivity(),
                    ApplicationConfiguration.getActivityFromCode("DIGIPASS")
                )
                activateDigiPass.putExtra("IS_FROM_LOGIN", true)
                startActivityForResult(activateDigiPass, IntegerConstants.DIGIPASS_SETUP)
            }
        }

        // A non-empty contact list opens the call dialog; an empty one shows a not-found error.
        bankInfoVm.contactList.observe(this) {
            if (it.isNotEmpty()) CallDialog(requireContext(), it).showCallDialog(getString(R.string.title_contact_dialog))
            else NotificationUtils.errorDialog(requireContext(), getString(R.string.error_contact_not_found))
        }

        loginVm.apply {
            // Validation errors show a dialog and move focus to the field that is missing.
            usernameEmpty.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            getString(R.string.error_required_username)
                        )
                        mBinding.etUsername.requestFocus()
                    }
                }
            }

            passwordEmpty.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            getString(R.string.error_required_password)
                        )
                        mBinding.etPassword.requestFocus()
                    }
                }
            }

            // Accepting the terms returns with REQ_CODE_TERMS_AND_CONDITION, which continues with
            // checkSecurityQuestionsAndProceed.
            acceptTermsAndCondition.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        startActivityForResult(
                            Intent(
                                requireContext(), ApplicationConfiguration.getActivityFromCode(
                                    "LOGIN_TERMS_AND_CONDITION"
                                )
                            ),
                            REQ_CODE_TERMS_AND_CONDITION
                        )
                    }
                }
            }

            setSecurityQuestion.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it)
                        startActivityForResult(
                            Intent(
                                requireContext(), ApplicationConfiguration.getActivityFromCode(
                                    "SET_SECURITY_QUESTION_DIALOG"
                                )
                            ), REQ_CODE_SECURITY_QUESTION
                        )
                }
            }

            // Like every dashboard exit below, this saves or forgets the username according to the
            // checkbox before routing away.
            setSecurityQuestionNonAccount.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        if (mBinding.saveUsername.isChecked) {
                            saveUsername()
                        } else {
                            forgetUsername()
                        }
                        Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                    }
                }
            }

            // Uses the security-question request code 999, so this screen's result also ends in
            // loginSuccess; the texts are passed under the companion's dialog keys.
            setSecurityImage.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        startActivityForResult(
                            Intent(requireContext(),
                                ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")).apply {
                                putExtra(DIALOG_TITLE,
                                    getString(R.string.label_setup_security_image))
                                putExtra(DIALOG_MESSAGE,
                                    getString(R.string.info_setup_security_image_in_dialog))
                                putExtra(DIALOG_POSITIVE_BUTTON, getString(R.string.action_setup))
                                putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later))
                            }, REQ_CODE_SECURITY_QUESTION)
                    }
                }
            }

            setSecurityImageNonAccount.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        if (mBinding.saveUsername.isChecked) {
                            saveUsername()
                        } else {
                            forgetUsername()
                        }
                        Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                    }
                }
            }

            // Any non-null content counts as success; the value itself is not read.
            loginSuccess.observe(this@StartupHomeLoginSocialFragment) { event ->
                if (event?.contentIfNotHandled != null) {
                    if (mBinding.saveUsername.isChecked) {
                        saveUsername()
                    } else {
                        forgetUsername()
                    }
                    Router.getInstance(requireContext()).openAccountHolderDashboard()
                }
            }

            walletUserLoginSuccess.observe(viewLifecycleOwner) { event ->
                if (event?.contentIfNotHandled != null) {
                    if (mBinding.saveUsername.isChecked) {
                        saveUsername()
                    } else {
                        forgetUsername()
                    }
                    Router.getInstance(requireContext()).openWalletUserDashboard()
                }
            }

            nonAccountHolderLoginSuccess.observe(this@StartupHomeLoginSocialFragment) { event ->
                if (event?.contentIfNotHandled != null) {
                    if (mBinding.saveUsername.isChecked) {
                        saveUsername()
                    } else {
                        forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }

            // Sends the form username and password to the OTP screen; its OTP comes back through
            // the REQ_CODE_OTP_VALIDATE_USER branch and triggers a new login.
            verifyUser.observe(this@StartupHomeLoginSocialFragment) { event ->
                if (event?.contentIfNotHandled != null) {
                    val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                    intent.putExtra("username", loginVm.username.value)
                    intent.putExtra("password", loginVm.password.value)
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
                }
            }

            // Reopens the same OTP screen with the IOTP flag and the error message, under the same
            // request code, so a re-entered code retries the login.
            invalidOtp.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                    intent.putExtra("IOTP", true)
                    intent.putExtra("otpCodeErrorMessage", it)
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
                }
            }

            // The error dialog opens the login form activity so the user can sign in with a
            // password.
            biometricInvalidLogin.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        NotificationUtils.errorDialogOpenActivity(
                            requireContext(),
                            getString(R.string.msg_use_password_to_login),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
                        )
                    }
                }
            }

            storeCredential.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    credentialVm.storeCredential(it)
                }
            }
        }

        biometricSetupVm.apply {
            // Shows or hides the fingerprint row; this fragment calls checkBiometricLoginStatus at
            // view creation and after events that can change biometric setup.
            isBiometricLoginEnabled().observe(this@StartupHomeLoginSocialFragment, {
                if (it) setUpBiometricLogin()
                else disableBiometricLogin()
            })

        }

        loginVm.apply {
            // When a username is saved, it fills the field from loginVm.username, moves the cursor
            // to the end and ticks the checkbox; a false value changes nothing.
            isUsernameSaved.observe(this@StartupHomeLoginSocialFragment, {
                if (it) {
                    mBinding.etUsername.setText(loginVm.username.value)
                    mBinding.etUsername.setSelection(mBinding.etUsername.text.toString().length)
                    mBinding.saveUsername.isChecked = true
                }
            })
            // Started without a request code, so nothing returns to onActivityResult from the PIN
            // screen.
            setTxnPassword.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        loginVm.password.value = ""
                        startActivity(Intent(
                            requireContext(), ApplicationConfiguration.getActivityFromCode(
                                "SET_TXN_PIN"
                            )
                        ))
                    }
                }
            }
            // Disables biometrics and then checks again, so the fingerprint row is hidden through
            // isBiometricLoginEnabled.
            disableBiometrics.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it) {
                        biometricSetupVm.disableBiometrics()
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                }
            }
        }

        resetDeviceVm.apply {
            loading.observe(this@StartupHomeLoginSocialFragment, getLoadingObs())

            // A booked reset opens the reset OTP screen; its code returns through
            // REQ_CODE_OTP_RESET_DEVICE and completes the stored resetDeviceRequest.
            bookResetDeviceSuccess.observe(this@StartupHomeLoginSocialFragment) { event ->
                if (event?.contentIfNotHandled != null) startActivityForResult(
                    Intent(
                        requireContext(), ApplicationConfiguration.getActivityFromCode(
                            "RESET_DEVICE_OTP"
                        )
                    ),
                    IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }

            bookResetDeviceFailure.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let { NotificationUtils.errorDialog(requireContext(), it.message) }
            }

            // After the reset, the login is retried. With biometricLoginData set, the biometric
            // login runs again with the kept credentials; with it null, the password path restarts
            // by requesting permission code 8.
            resetDeviceSuccess.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled?.let {
                    if (it.isBiometricDisabled) biometricSetupVm.checkBiometricLoginStatus()

                    hideKeyboard()
                    biometricLoginData?.apply {
                        loginVm.biomerticLogin(username, password, manager)
                    } ?: checkPermissionAndProcessLoginButtonClick()

                }
            }

            // A status of IOTP, matched ignoring case, reopens the reset OTP screen with the
            // error; any other failure only shows its message.
            resetDeviceFailure.observe(this@StartupHomeLoginSocialFragment) { event ->
                val apiModel = event?.contentIfNotHandled ?: return@observe
                if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals("IOTP", true)) {
                    val intent =
                        Intent(requireContext(), ApplicationConfiguration.getActivityFromCode(
                            "RESET_DEVICE_OTP"
                        ))
                    intent.putExtra("IOTP", true)
                    intent.putExtra("otpCodeErrorMessage", apiModel.message)
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                } else NotificationUtils.errorDialog(requireContext(), apiModel.message)
            }
        }

        initialDataVm.apply {
            initialData.observe(this@StartupHomeLoginSocialFragment, {
                // A null or empty list leaves the social recycler untouched. The grid span equals
                // the number of networks, so all icons share one row: 4 networks give 4 columns.
                it?.socialNetworks?.apply {
                    if (isNotEmpty()) {
                        mBinding.rvSocialLinks.layoutManager =
                            GridLayoutManager(requireContext(), size)
                        // Glide loads each icon and shows the error drawable if loading fails; a
                        // tap opens the item's url with ACTION_VIEW.
                        val callback = RecyclerCallback<LoRowItemSocialBinding, SocialNetwork> { binding, item, _ ->
                            Glide.with(binding.iconSocial).load(item.icon)
                                .error(R.drawable.ic_report_an_error)
                                .into(binding.iconSocial)

                            binding.iconSocial.setOnClickListener {
                                requireContext().startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(item.url) })
                            }
                        }
                        mBinding.rvSocialLinks.adapter = GenericRecyclerAdapter(this,
                            R.layout.lo_row_item_social,
                            callback)
                    }
                }
            })

        }

        bookPaymentVm.apply {
            loading.observe(this@StartupHomeLoginSocialFragment, getLoadingObs())

            // A booked renewal charge opens the confirmation screen built by openConfirmationPage.
            bookPaymentSuccess.observe(this@StartupHomeLoginSocialFragment) {
                openConfirmationPage(it)
            }

            bookPaymentFailure.observe(this@StartupHomeLoginSocialFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }

        loginVm.apply {
            // An expired account shows the renewal sheet; confirming it books the renewal charge
            // with the response's userToken, and the result arrives through bookPaymentSuccess or
            // bookPaymentFailure.
            accountExpiredLiveData.observe(this@StartupHomeLoginSocialFragment) { event ->
                val response = event?.contentIfNotHandled ?: return@observe

                AccountRenewalBottomSheet(response.message) {
                    dismissDialog()
                    linkedMapOf("userToken" to response.userToken).let { data ->
                        bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", data)
                    }
                }.showNow(childFragmentManager, "account_renew")
            }
            // The policy sheet's accept posts acceptPolicy = "Y"; its success below moves on to
            // the terms and conditions check.
            countryChangeConsentLiveData.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled ?: return@observe
                showCountryChangeConsentTermsAndCondition()
            }
        }

        htmlContentVm.apply {
            loading.observe(this@StartupHomeLoginSocialFragment, getLoadingObs())
            countryChangeConsentSuccess.observe(this@StartupHomeLoginSocialFragment) { event ->
                event?.contentIfNotHandled ?: return@observe
                loginVm.checkForTermsAndCondition()
            }
            countryChangeConsentFailure.observe(this@StartupHomeLoginSocialFragment) { event ->
                val message = event?.contentIfNotHandled ?: return@observe
                NotificationUtils.errorDialog(requireContext(), message)
            }
        }
    }

    /**
     * Checks biometric status, which drives the fingerprint row, focuses the username field,
     * filters emoji from the password, and loads the initial data that fills the social links.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        biometricSetupVm.checkBiometricLoginStatus()
        mBinding.etUsername.requestFocus()
        ViewUtils.filterEmoji(mBinding.etPassword)
        initialDataVm.executeInitialData()
        checkLandingWalkThroughStatus()
    }

    /**
     * mBinding is used right after super.onCreateView, so the base class must have inflated it by
     * then; the binding gets loginVm for its layout expressions.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = loginVm
        mBinding.lifecycleOwner = viewLifecycleOwner

        // These view models are added as observers of the fragment's lifecycle, not the view's
        // lifecycle.
        lifecycle.addObserver(loginVm)
        lifecycle.addObserver(bankInfoVm)
        lifecycle.addObserver(initialDataVm)
        return mBinding.root
    }

    /**
     * Tells loginVm that the screen was left, passing the manager that shouldResumeLogin consults
     * later.
     */
    override fun onStop() {
        super.onStop()
        loginVm.onNavigatedAway(manager)
    }

    /**
     * Code 8 comes from the login button and code 18 from the biometric path. Only the first
     * result is read because each request asks for a single permission, and an empty result counts
     * as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // login button click
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted),
                    )
                }
            }
            // biometric login button click
            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    retrieveLoginBiometric()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted),
                    )
                }
            }
        }
    }


    /**
     * Returns true when the permission is already held. Otherwise it requests it under code 18 and
     * returns false, so the caller must not log in yet.
     */
    protected fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        return if (PermissionUtils.hasReadPhoneStatePermission(requireContext())) true
        else {
            requestPermissions(
                arrayOf("android.permission.READ_PHONE_STATE"), 18
            )
            false
        }
    }

    /**
     * The biometric login runs only when the permission is already held; a later grant restarts
     * from retrieveLoginBiometric.
     */
    protected fun checkPermissionAndProcessBiometricLoginButtonClick(
        bioUsername: String,
        bioPassword: String?
    ) {
        if (checkAndRequestPhoneStatePermissionBiometricLogin())
            loginVm.biomerticLogin(bioUsername, bioPassword, manager)
    }

    /**
     * Requests the permission on every click; the login itself runs only from
     * onRequestPermissionsResult under code 8.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(arrayOf("android.permission.READ_PHONE_STATE"),
            8)
    }

    /**
     * Puts the full-width offer pager into the offer container through the base class's
     * loadFragment.
     */
    private fun setupOfferImage() {
        loadFragment(
            OfferPagerFullWidthFragment.getInstance(), mBinding.llOfferImage.id,
            childFragmentManager
        )
    }

    protected fun disableBiometricLogin() {
        mBinding.rlUseFingerPrint.visibility = View.GONE
    }

    /**
     * The reply arrives in onActivityResult under 401; the slide-up transition is applied after
     * the screen is started.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(Intent(requireContext(), BiometricDecryptionActivity::class.java)
            .putExtra("bio_type", "bio_login")
            .putExtra("title_app_name", getString(R.string.app_name)), 401)
        activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /**
     * Shows the fingerprint row and makes a tap on it start the biometric decryption screen.
     */
    protected fun setUpBiometricLogin() {
        mBinding.rlUseFingerPrint.visibility = View.VISIBLE
        mBinding.rlUseFingerPrint.setOnClickListener { retrieveLoginBiometric() }
    }

    protected fun checkLandingWalkThroughStatus() {}

    /**
     * Runs only after a grant under code 8.
     */
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    /**
     * Builds the account renewal confirmation screen from the booking result and the current
     * credentials.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        Intent(
            requireContext(), ApplicationConfiguration.getActivityFromCode(
                "ACCOUNT_RENEWAL_CONFIRMATION"
            )
        ).apply {
            // Biometric credentials, once captured from a successful biometric result, take
            // priority over the form fields. A password form login resets them, so renewals after
            // it use the typed credentials.
            val username = if (biometricUsername.isNotEmpty()) biometricUsername
            else loginVm.username.value

            // Example: with biometricPasssword empty and form password "x", the screen gets "x"; a
            // null form value becomes "".
            val password = if (biometricPasssword.isNotEmpty()) biometricPasssword
            else loginVm.password.value

            // The arguments are positional, so their order must follow the parameter order of
            // AccountRenewalModel's copy.
            putExtra("apiData", AccountRenewalModel().copy(username ?: "",
                password ?: "",
                api.message,
                api.bookingId,
                api.chargeInfo.type,
                api.chargeInfo.amount,
                api.pinValidationMode))
        }.also { startActivity(it) }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. Proceed clears the password and routes
     * to the login password change, and no result returns here.
     */
    private fun showChangePasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext()).setCancelable(false).setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstLoginPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showTxnPasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_txn_pin_expired)

        AlertDialog.Builder(requireContext()).setCancelable(false).setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Unlike showChangePasswordDialog, this starts the change screen for a result under code 6
     * with data "TXN", so onActivityResult can chain the transaction-PIN dialog afterwards.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext()).setCancelable(false).setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                startActivityForResult(Intent(requireContext(),
                    ChangeFirstLoginPasswordActivity::class.java).apply {
                    putExtra("data", "TXN")
                }, 6)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shown after a login password change that also needs a transaction PIN change; proceed routes
     * to the PIN change screen.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)

        AlertDialog.Builder(requireContext()).setCancelable(false).setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows the country-change policy sheet; accept sends the policy acceptance to htmlContentVm,
     * and reject only closes the dialog through dismissDialog.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog("CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    linkedMapOf("acceptPolicy" to "Y").let { htmlContentVm.acceptCountryChangePolicy(it) }
                }

                override fun reject() {
                    dismissDialog()
                }

            }).showNow(childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    /**
     * Request code 999 is shared by the security question and security image screens; the dialog
     * keys name the extras passed to the security image screen.
     */
    companion object {
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_TITLE = "dialogTitle"
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999

        fun getInstance(): StartupHomeLoginSocialFragment = StartupHomeLoginSocialFragment()
    }
}
