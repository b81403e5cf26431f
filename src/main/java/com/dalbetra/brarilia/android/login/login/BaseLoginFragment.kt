/*
 * Drives a login screen that signs users in by password or biometrics and reacts to whatever extra
 * step the server asks for. It binds LoginVm to the layout, then turns one-shot events from
 * LoginVm and its helper view models into dialogs, bottom sheets or activities started for a
 * result. Both login paths first request the phone-state permission, and the real login call runs
 * only from onRequestPermissionsResult. Results from the other screens come back through
 * onActivityResult and are fed into the view models. Fields shared across these callbacks carry a
 * pending device reset and the last biometric credentials between steps.
 */
package com.dalbetra.brarilia.android.login.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.DeviceHelper
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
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
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.login.R
import org.koin.android.ext.android.inject

/**
 * Subclasses must implement showLandingIntro. The host activity must implement LoginHandler,
 * because the manager getter casts requireActivity() to it and fails with a ClassCastException
 * otherwise.
 */
abstract class BaseLoginFragment : BaseFragment<FragmentLoginBinding>() {

    /**
     * Null until the user confirms a new-device bottom sheet; it then holds the encrypted username
     * and password. onActivityResult copies in the returned otpCode and resubmits it. If it is
     * still null when an OTP comes back, the safe call skips resetDevice.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null
    /**
     * Koin's inject delegate resolves each view model lazily, on first access, not when the
     * fragment is constructed.
     */
    private val resetDeviceVm by inject<ResetDeviceVm>()

    /**
     * These are protected so subclasses can use them; the private ones below are only driven from
     * this class.
     */
    protected val loginVm by inject<LoginVm>()
    protected val credentialVm by inject<CredentialVm>()
    protected val biometricSetupVm by inject<BiometricSetupVm>()
    protected val bankInfoVm by inject<BankInfoVm>()
    protected val walkthroughVm by inject<WalkthroughVm>()
    private val initialDataVm by inject<InitialDataVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()
    /**
     * Set when a biometric login hits an unrecognised device and cleared to null on the password
     * variant. After a device reset succeeds, it decides whether to retry biometric login with
     * these values or to restart the password flow.
     */
    private var biometricLoginData: Login? = null
    private val htmlContentVm by inject<HTMLContentVm>()

    companion object {
        // Both request codes are handled only in onActivityResult. REQ_CODE_SECURITY_QUESTION is
        // also reused for the security-image dialog, so both screens end up in the same branch.
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        private const val REQ_CODE_SECURITY_QUESTION = 999
        // Extra keys for the security-image dialog intent, which gets its title, message and both
        // button labels from here.
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
    }


    /**
     * Returns the binding root after attaching the view model, so the layout's binding expressions
     * read loginVm.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // mBinding is used right after this call, so the base class call has to come first.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = loginVm
        // With data binding, a lifecycle owner is needed for LiveData used in the layout to push
        // updates into the views. Without it, the bound fields would stop refreshing.
        mBinding.lifecycleOwner = viewLifecycleOwner
        // Both view models are added as observers of the fragment's own lifecycle, not the view
        // lifecycle, so they follow the fragment's lifecycle events.
        lifecycle.addObserver(loginVm)
        lifecycle.addObserver(bankInfoVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the initial-data fetch, whose result the initialData observer uses for the
        // app-update check. It then asks for the biometric status that the isBiometricLoginEnabled
        // observer turns into fingerprint row visibility.
        initialDataVm.executeInitialData()
        biometricSetupVm.checkBiometricLoginStatus()
        mBinding.etUsername.requestFocus()
        checkLandingWalkThroughStatus()
    }

    /**
     * Has an empty body here; onViewCreated calls it after focusing the username field.
     */
    protected fun checkLandingWalkThroughStatus() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupEventListeners() {
        // The click does not log in directly. It hides the keyboard and requests the phone-state
        // permission with code 8, and performLogin runs from onRequestPermissionsResult once the
        // permission is granted.
        mBinding.btnLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()

        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        // Most observers below are bound to the fragment as owner, while a few use
        // viewLifecycleOwner. Each event-style handler reads contentIfNotHandled and acts only
        // when that yields a non-null, or true, value.
        walkthroughVm.landingScannerIntroLive.observe(this) {
            showLandingIntro()
        }
        // loadingObs is shared by loginVm, resetDeviceVm, bookPaymentVm and htmlContentVm, so all
        // four drive the same loading indicator.
        loginVm.loading.observe(this, loadingObs)
        // The event content is cast to String and shown as an error dialog; a null content shows
        // nothing.
        loginVm.loginFailed.observe(this) { event ->
            (event?.contentIfNotHandled as String?)?.let {
                NotificationUtils.errorDialog(requireContext(), it)
            }
        }
        // Handles a password login from an unrecognised device. biometricLoginData is cleared so
        // that, after the reset, the password flow is retried instead of a biometric one.
        loginVm.unauthorizedAccess.observe(this) { event ->
            val contentIfNotHandled = event?.contentIfNotHandled as String?
            if (contentIfNotHandled != null) {
                biometricLoginData = null
                // The sheet's confirm callback encrypts the typed username and password, which
                // must be non-null because of the !! operators. It keeps them as the pending
                // request and books the device reset.
                NewDeviceBottomSheet {
                    val encryptedUsername =
                        StandardEncryption.encrypt(loginVm.username.value!!)
                    val encryptedPassword =
                        StandardEncryption.encrypt(loginVm.password.value!!)
                    resetDeviceRequest = ResetDeviceRequest(
                        username = encryptedUsername, password = encryptedPassword
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
        }

        // Biometric variant of the new-device case. It keeps the Login data so that
        // resetDeviceSuccess can replay biometric login, and it encrypts that data's credentials
        // instead of the typed fields.
        loginVm.biometricUnauthorizedAccess.observe(this) {
            val contentIfNotHandled = it?.contentIfNotHandled as Login?
            contentIfNotHandled?.let { loginData ->
                biometricLoginData = loginData
                NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        username = StandardEncryption.encrypt(loginData.username),
                        password = StandardEncryption.encrypt(loginData.password),
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
        }

        // For each expired-password event, the password field is blanked before the dialog opens,
        // so the old value is not left in the form.
        loginVm.changeLoginPassword.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                loginVm.password.value = ""
                showChangePasswordDialog()
            }
        }

        loginVm.changeTransactionPassword.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                loginVm.password.value = ""
                showTxnPasswordDialog()
            }
        }
        // Used when both passwords are expired. Its dialog starts the login-password change for a
        // result tagged "TXN", and onActivityResult then offers the transaction-PIN change.
        loginVm.changeBothPassword.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                loginVm.password.value = ""
                showChangePasswordDialogWithChangeTxnPassword()
            }
        }
        // A non-empty contact list opens a call dialog; an empty list shows a not-found error
        // instead.
        bankInfoVm.contactList.observe(this) { contacts ->
            if (contacts.isNotEmpty()) {
                val dialog = CallDialog(requireContext(), contacts)
                dialog.showCallDialog(getString(R.string.title_contact_dialog))
            } else NotificationUtils.errorDialog(
                requireContext(),
                getString(R.string.error_contact_not_found)
            )
        }
        // Validation failures show an error and move focus to the offending field: username here,
        // password in the next observer.
        loginVm.usernameEmpty.observe(this) {
            val isEmpty = it?.contentIfNotHandled as Boolean?
            if (isEmpty == true) {
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_required_username)
                )
                mBinding.etUsername.requestFocus()
            }
        }
        loginVm.passwordEmpty.observe(this) {
            val isEmpty = it?.contentIfNotHandled as Boolean?
            if (isEmpty == true) {
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_required_password)
                )
                mBinding.etPassword.requestFocus()
            }
        }
        // Opens the terms screen resolved from the configuration code. Only a RESULT_OK return
        // reaches REQ_CODE_TERMS_AND_CONDITION, which calls checkSecurityQuestionsAndProceed.
        loginVm.acceptTermsAndCondition.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                    ), REQ_CODE_TERMS_AND_CONDITION
                )
            }
        }
        // The security-question screen completes login whether it returns OK or cancelled, because
        // onActivityResult calls loginSuccess for both results on this code.
        loginVm.setSecurityQuestion.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                val intent = Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                )
                startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
            }
        }
        // Non-account-holder path: the remember-username checkbox decides between saveUsername and
        // forgetUsername before routing. The same pattern repeats for every dashboard route below.
        loginVm.setSecurityQuestionNonAccount.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // The security-image dialog is configured entirely through the four extras. It reuses
        // REQ_CODE_SECURITY_QUESTION, so finishing it, or cancelling it, also calls loginSuccess.
        loginVm.setSecurityImage.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                val intent = Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                )
                intent.putExtra(
                    DIALOG_TITLE,
                    getString(R.string.label_setup_security_image)
                )
                intent.putExtra(
                    DIALOG_MESSAGE,
                    getString(R.string.info_setup_security_image_in_dialog)
                )
                intent.putExtra(
                    DIALOG_POSITIVE_BUTTON,
                    getString(R.string.action_setup)
                )
                intent.putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later))
                startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
            }
        }
        loginVm.setSecurityImageNonAccount.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // A non-null success payload finishes login: the username preference is applied, then the
        // account-holder dashboard opens.
        loginVm.loginSuccess.observe(this) {
            val contentIfNotHandled = it?.contentIfNotHandled as String?
            if (contentIfNotHandled != null) {
                if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
        }
        loginVm.nonAccountHolderLoginSuccess.observe(this) {
            val contentIfNotHandled = it?.contentIfNotHandled as String?
            if (contentIfNotHandled != null) {
                if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // Any non-null content shows an error telling the user to use the password. That dialog is
        // linked to the activity configured as LOGIN_FORM_ACTIVITY.
        loginVm.biometricInvalidLogin.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                NotificationUtils.errorDialogOpenActivity(
                    requireContext(),
                    getString(R.string.msg_use_password_to_login),
                    ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
                )
            }
        }
        // Hands the credential from the login event to credentialVm for storage; null content is
        // ignored.
        loginVm.storeCredential.observe(this) { event ->
            val credential = event?.contentIfNotHandled as Credential?
            credential?.let { credentialVm.storeCredential(it) }
        }
        // This observer controls the fingerprint row, showing and wiring it when biometrics are
        // enabled and hiding it otherwise.
        biometricSetupVm.isBiometricLoginEnabled().observe(this) { isEnabled ->
            if (isEnabled) {
                setUpBiometricLogin()
            } else {
                disableBiometricLogin()
            }
        }
        // Only a true value acts. The saved username is copied into the field and the caret moved
        // to its end, so a saved "abc" gives selection 3, and the checkbox is ticked to match.
        loginVm.isUsernameSaved.observe(this) { isSaved ->
            if (isSaved) {
                mBinding.etUsername.setText(loginVm.username.value)
                mBinding.etUsername.setSelection(mBinding.etUsername.text.toString().length)
                mBinding.saveUsername.isChecked = true
            }
        }
        // Clears the password, then starts the SET_TXN_PIN screen without expecting a result.
        loginVm.setTxnPassword.observe(this) {
            val success = it?.contentIfNotHandled as Boolean?
            if (success == true) {
                loginVm.password.value = ""
                startActivity(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                    )
                )
            }
        }
        // Disables biometrics in the view model, then queries the status again so the stored state
        // is re-read after the change.
        loginVm.disableBiometrics.observe(this@BaseLoginFragment) { event ->
            val state = event?.contentIfNotHandled as Boolean?
            if (state == true) {
                biometricSetupVm.disableBiometrics()
                biometricSetupVm.checkBiometricLoginStatus()
            }
        }
        // Opens OTP validation with the typed credentials. On RESULT_OK with an otpCode,
        // onActivityResult stores the code in loginVm.otp and calls login again.
        loginVm.verifyUser.observe(this@BaseLoginFragment) { may ->
            val state = may?.contentIfNotHandled as String?
            state?.let {
                val intent = Intent(
                    requireActivity(), ValidateUserOtpActivity::class.java
                )
                intent.putExtra("username", loginVm.username.value)
                intent.putExtra("password", loginVm.password.value)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }
        // Reopens the same OTP screen in error mode: the IOTP flag plus the message to display,
        // with the same request code and result handling.
        loginVm.invalidOtp.observe(this@BaseLoginFragment) { may ->
            val errMessage = may?.contentIfNotHandled as String?
            errMessage?.let {
                val intent = Intent(
                    requireActivity(), ValidateUserOtpActivity::class.java
                )
                intent.putExtra("IOTP", true)
                intent.putExtra("otpCodeErrorMessage", errMessage)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }
        // From here, device-reset events follow one chain: book reset, collect OTP, complete
        // reset, then retry login.
        resetDeviceVm.loading.observe(this, loadingObs)
        // A successful booking opens the RESET_DEVICE_OTP screen for a result. The otpCode it
        // returns completes resetDeviceRequest in onActivityResult.
        resetDeviceVm.bookResetDeviceSuccess.observe(this) { event ->
            val contentIfNotHandled = event?.contentIfNotHandled as ApiModel?
            contentIfNotHandled?.let {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ),
                    IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }
        }
        resetDeviceVm.bookResetDeviceFailure.observe(this) { event ->
            val contentIfNotHandled = event?.contentIfNotHandled as ApiModel?
            contentIfNotHandled?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }

        // After a completed reset, biometric status is re-checked when the response says
        // biometrics were disabled. Login is then retried.
        resetDeviceVm.resetDeviceSuccess.observe(this) { event ->
            val contentIfNotHandled = event?.contentIfNotHandled as ApiModel?
            contentIfNotHandled?.let {
                if (it.isBiometricDisabled) {
                    biometricSetupVm.checkBiometricLoginStatus()
                }
                hideKeyboard()
                // With stored biometric data, login is replayed directly with those credentials.
                // Otherwise the password flow restarts through the permission request, which reads
                // the typed fields again.
                biometricLoginData?.let { loginData ->
                    loginVm.biomerticLogin(
                        loginData.username, loginData.password,
                        manager
                    )
                } ?: run {
                    checkPermissionAndProcessLoginButtonClick()
                }
            }
        }
        // A failure whose txnPasswordStatusCode equals "IOTP" in any case reopens the OTP screen
        // with the server message.
        resetDeviceVm.resetDeviceFailure.observe(this) { event ->
            val apiModel = event?.contentIfNotHandled as ApiModel?
            if (apiModel != null) {
                // A null status code makes the safe call yield null, which lands in the else
                // branch, as does any other code.
                when (apiModel.txnPasswordStatusCode?.equals("IOTP", ignoreCase = true)) {
                    true -> {
                        val intent = Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                        )
                        intent.putExtra("IOTP", true)
                        intent.putExtra("otpCodeErrorMessage", apiModel.message)
                        startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                    }

                    else -> {
                        NotificationUtils.errorDialog(requireContext(), apiModel.message)
                    }
                }
            }
        }

        // Post-login events are passed to the LoginResumeManager with a context, and that manager
        // routes them; this observer is bound to the view lifecycle.
        loginVm.postLoginHandler.observe(viewLifecycleOwner) { event ->
            manager.routeToOfferDetails(event = event, context = requireContext())
        }

        // Starts the DIGIPASS screen flagged as coming from login. A RESULT_OK return continues
        // with checkSecurityQuestionsAndProceed.
        loginVm.activateDigipass.observe(viewLifecycleOwner) {
            startActivityForResult(
                Intent(requireActivity(), ApplicationConfiguration.getActivityFromCode("DIGIPASS"))
                    .apply {
                        this.putExtra("IS_FROM_LOGIN", true)
                    },
                IntegerConstants.DIGIPASS_SETUP
            )
        }

        // An empty version string skips the check entirely. Otherwise the server's version is
        // compared with the installed one.
        initialDataVm.initialData.observe(viewLifecycleOwner, { data ->
            if (data.androidVersionNumber.isNotEmpty()) {
                val latestVersionCode = data.androidVersionNumber
                val currentVersion = DeviceHelper(requireContext().applicationContext as Application).versionCode
                // Versions are compared as numbers when both parse, otherwise as strings
                val latestNumber = latestVersionCode.toLongOrNull()
                val currentNumber = currentVersion.toLongOrNull()
                // Example: "105" against "104" parses to 105 > 104, which is true. "2.0" against
                // "1.9" does not parse, and the string comparison '2' > '1' also gives true.
                val isUpdateAvailable: Boolean = if (latestNumber != null && currentNumber != null) {
                    latestNumber > currentNumber
                } else {
                    latestVersionCode > currentVersion
                }
                // When an update is available, a dialog opens with update and exit-application
                // actions; nothing happens otherwise.
                if (isUpdateAvailable) {
                    AndroidUtils.updateApplicationDialogWithPositiveAndNegativeInformation(
                        requireActivity(),
                        getString(R.string.title_update_required),
                        getString(R.string.message_dear_user_update_application),
                        getString(R.string.label_update),
                        getString(R.string.label_exit_application)
                    )
                }
            }
        })

        // An expired account opens a renewal sheet with the server message. Confirming it
        // dismisses the current dialog and books the renewal charge using the event's userToken.
        loginVm.accountExpiredLiveData.observe(this) { event ->
            event?.contentIfNotHandled?.let { data ->
                AccountRenewalBottomSheet(data.message) {
                    dismissDialog()
                    val params = mutableMapOf<String, String?>()
                    params.put("userToken", data.userToken)
                    bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", params)
                }.showNow(childFragmentManager, "account_renew")
            }
        }

        bookPaymentVm.loading.observe(this, loadingObs)

        // A booked renewal charge opens the confirmation page; a failure shows the returned
        // message.
        bookPaymentVm.bookPaymentSuccess.observe(this) { api ->
            openConfirmationPage(api)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) { failData ->
            NotificationUtils.errorDialog(requireContext(), failData.message)
        }

        // A consent request shows the policy sheet. An accepted policy leads to
        // checkForTermsAndCondition, and a failure shows the error text.
        loginVm.countryChangeConsentLiveData.observe(this){event->
            event?.contentIfNotHandled?.let {
                showCountryChangeConsentTermsAndCondition()
            }
        }
        htmlContentVm.loading.observe(this, loadingObs)
        htmlContentVm.countryChangeConsentSuccess.observe(this){event->
            event?.contentIfNotHandled?.let {
                loginVm.checkForTermsAndCondition()
            }
        }
        htmlContentVm.countryChangeConsentFailure.observe(this){ event->
            event?.contentIfNotHandled?.let {
                NotificationUtils.errorDialog(requireContext(),it)
            }
        }
    }

    /**
     * Builds the renewal payload from the booking response and starts the confirmation screen.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val loginData = ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION")
        val intent = Intent(requireContext(),loginData)
        val username = loginVm.username.value
        val password = loginVm.password.value
        // Biometric credentials win when non-empty, otherwise the typed ones are used, and a null
        // typed value becomes "". performLogin clears the biometric pair, so after a password
        // login the typed values are sent.
        intent.putExtra("apiData",
            AccountRenewalModel().copy(
                username = if (biometricUsername.isNotEmpty()) biometricUsername else username
                    ?: "",
                password = if (biometricPasssword.isNotEmpty()) biometricPasssword else password
                    ?: "",
                message = api.message,
                bookingId = api.bookingId,
                pinValidationMode = api.pinValidationMode,
                type = api.chargeInfo.type,
                amount = api.chargeInfo.amount
            )
        )
        startActivity(intent)
    }

    /**
     * Each help dialog is non-cancelable, so only the got-it button closes it. The message uses
     * the regular font at 12, which TextView reads as sp.
     */
    protected fun onHintActivateAccount() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.title_help_activate_account)
        val mFont: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.regular)
        binding.tvMessage.typeface = mFont
        binding.tvMessage.textSize = 12f
        binding.tvMessage.text = getString(R.string.msg_help_activate_account)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_got_it) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    protected fun onHintPasswordClick() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.title_help_password)
        val mFont: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.regular)
        binding.tvMessage.typeface = mFont
        binding.tvMessage.textSize = 12f
        binding.tvMessage.text = getString(R.string.msg_help_password)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_got_it) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    protected fun onHintResetDevice() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.title_help_reset_device)
        val mFont: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.regular)
        binding.tvMessage.typeface = mFont
        binding.tvMessage.textSize = 12f
        binding.tvMessage.text = getString(R.string.msg_help_reset_device)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_got_it) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Cancelling only closes the dialog. Proceeding clears the password and routes to the
     * first-login password change.
     */
    private fun showChangePasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstLoginPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Starts the password change for request code 6 with data "TXN". If the RESULT_OK data carries
     * "TXN" back, onActivityResult chains into showTxnPasswordDialogAfterLoginPassword.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                intent.putExtra("data", "TXN")
                startActivityForResult(intent, 6)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Shows the policy content for code CHANGE_COUNTRY_POLICY. Accepting posts acceptPolicy=Y, and
     * rejecting just dismisses the dialog.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog("CHANGE_COUNTRY_POLICY",object :HtmlTermsAndConditionsBottomSheetDialog.StatusListener{
            override fun accept() {
                val params =LinkedHashMap<String,String>()
                params.put("acceptPolicy","Y")
                htmlContentVm.acceptCountryChangePolicy(params)
            }

            override fun reject() {
                dismissDialog()
            }

        }).showNow(childFragmentManager,HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }


    /**
     * Same structure as the login-password dialog but routes to the transaction-password change;
     * the next method differs only in its message.
     */
    private fun showTxnPasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_txn_pin_expired)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun showTxnPasswordDialogAfterLoginPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Set from the 401 biometric result and cleared by performLogin. openConfirmationPage reads
     * them to decide which credentials to send.
     */
    private var biometricUsername = ""
    private var biometricPasssword = ""
    /**
     * Used when the biometric data has changed. It hides the fingerprint row, detaches any touch
     * listener from the login button, and clears stored biometrics.
     */
    private fun clearBiometrics() {
        mBinding.rlUseFingerPrint.visibility = View.GONE
        mBinding.btnLogin.setOnTouchListener(null)
        biometricSetupVm.clearBiometric()
    }

    // Request codes: 6 change password, 9 reset device OTP, 16 validate OTP, 17 digipass, 401 biometric
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results enter this when block; the single cancelled case handled is
        // checked after it.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }

                // Request code 6 comes from the combined-expiry dialog. A true
                // firstLoginPasswordChanged re-checks biometric status, and a returned "TXN"
                // marker offers the PIN change next.
                6 -> {
                    if (data!!.hasExtra("firstLoginPasswordChanged") && data.getBooleanExtra(
                            "firstLoginPasswordChanged", false
                        )
                    ) {
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                    if (data.hasExtra("data")) {
                        if (data.getStringExtra("data")?.equals("TXN", true) == true) {
                            showTxnPasswordDialogAfterLoginPassword()
                        }
                    }

                }

                // Completes the pending reset by copying in the OTP and submitting it. Without an
                // otpCode extra, nothing is sent.
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    if (data != null && data.hasExtra("otpCode")) {
                        resetDeviceRequest = resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // Biometric prompt result. Changed biometric data shows the bio_value message and
                // clears biometrics once that dialog's callback runs, then returns early.
                401 -> {
                    val resultData = data!!.getBooleanExtra("bio_data_changed", false)
                    if (resultData) {
                        NotificationUtils.errorDialog(requireContext(),
                            data.getStringExtra("bio_value")){
                            clearBiometrics()
                        }
                        return
                    }
                    // On success, the username comes from credentialVm and the password from
                    // bio_value, where null becomes "". Both are kept and then sent through the
                    // permission-gated biometric login.
                    when (data.getBooleanExtra("bio_result", false)) {
                        true -> {
                            val username = credentialVm.biometricUsername
                            val password = data.getStringExtra("bio_value")
                            biometricUsername = username
                            biometricPasssword = password ?: ""
                            checkPermissionAndProcessBiometricLoginButtonClick(
                                username,
                                password
                            )
                        }

                        else -> {
                            // A failed prompt shows bio_value when present, otherwise the generic
                            // changed-fingerprint message.
                            val errorMsg = data.getStringExtra("bio_value")
                            NotificationUtils.errorDialog(
                                requireContext(),
                                errorMsg
                                    ?: getString(R.string.content_fingerprint_data_changed_error)
                            )
                        }
                    }
                }
                // Terms and Digipass both continue with the security-question check after
                // returning OK.
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }

                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        loginVm.login(manager)
                    }
                }

                IntegerConstants.DIGIPASS_SETUP -> {
                    loginVm.checkSecurityQuestionsAndProceed()

                }

            }
        }
        // A cancelled security question or image still completes the login.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQ_CODE_SECURITY_QUESTION) {
            loginVm.loginSuccess()
        }
    }

    /**
     * Recomputed on every access from the current host activity, so it can only be read while the
     * fragment is attached.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    override fun setupViews() {
        setV6Features()
        // If the manager reports a pending resume, post-login handling starts at view setup.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()
        }
    }

    /**
     * Has an empty body here; setupViews calls it before the resume check.
     */
    protected fun setV6Features() {
    }

    /**
     * Subclasses decide how the landing intro appears; it is shown whenever walkthroughVm posts
     * landingScannerIntroLive.
     */
    abstract fun showLandingIntro()

    override fun getLayoutId() = R.layout.fragment_login

    /**
     * Clears the biometric pair first, so later renewal or confirmation data uses the typed
     * credentials. Then it logs in with the manager.
     */
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    // Request codes: 8 password login, 18 biometric login
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 8 continues a password login and code 18 restarts the biometric prompt. An empty
        // grantResults, as when the request is interrupted, counts as a denial.
        when (requestCode) {
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(), getString(R.string.error_permission_not_granted)
                    )
                }
            }

            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    retrieveLoginBiometric()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(), getString(R.string.error_permission_not_granted)
                    )
                }
            }
        }
    }

    /**
     * Requests the permission every time without checking first, so login always runs from the
     * request-8 callback.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            8
        )
    }

    /**
     * When the permission is already held, biometric login runs immediately. Otherwise request 18
     * is raised and the credentials passed here are not reused: a grant reopens the biometric
     * prompt instead.
     */
    protected fun checkPermissionAndProcessBiometricLoginButtonClick(
        username: String?,
        password: String?
    ) {
        if (checkAndRequestPhoneStatePermissionBiometricLogin()) {
            loginVm.biomerticLogin(username, password, manager)
        }
    }

    /**
     * Returns true only when the permission is already held. On false, the request has already
     * been raised.
     */
    protected fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        return if (PermissionUtils.hasReadPhoneStatePermission(requireContext())) {
            true
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                18
            )
            false
        }
    }

    protected fun disableBiometricLogin() {
        mBinding.rlUseFingerPrint.visibility = View.GONE
    }

    /**
     * Shows the fingerprint row; tapping it opens the biometric prompt.
     */
    protected fun setUpBiometricLogin() {
        mBinding.rlUseFingerPrint.visibility = View.VISIBLE

        mBinding.rlUseFingerPrint.setOnClickListener {
            retrieveLoginBiometric()
        }
    }

    /**
     * Opens BiometricDecryptionActivity in login mode with the app name as title. Its result
     * returns under code 401, and the slide-up transition is applied only when an activity is
     * attached.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(
                requireContext(), BiometricDecryptionActivity::class.java
            ).putExtra(
                "bio_type", "bio_login"
            ).putExtra("title_app_name", getString(R.string.app_name)), 401
        )
        activity?.apply {
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }
}
