/*
 * Runs the login screen. It collects a username and password, or a password decrypted by the
 * biometric screen, and asks for phone-state and the configured login permissions before handing
 * the credentials to LoginVm. Observers registered in setupObservers turn each event posted by
 * LoginVm, ResetDeviceVm, BookPaymentVm and HTMLContentVm into a dialog, a bottom sheet or an
 * activity started for a result. onActivityResult feeds each result back into a view model, which
 * posts the next event, so a login moves forward as a loop of event, screen and result. Fields
 * such as resetDeviceRequest, biometricLoginData and the biometric username and password carry
 * state between those steps.
 */
package com.dalbetra.brarilia.android.login.startuphome

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.DeviceHelper
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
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
import com.dalbetra.brarilia.android.login.databinding.FragmentStartupLoginHomeBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject

/**
 * Open login fragment whose layout binding exposes loginVm. Subclasses can override
 * manageViewIfUsernameSaved and manageRememberUsername, and can reuse the protected login and
 * biometric helpers.
 */
open class StartupHomeLoginFragment : BaseFragment<FragmentStartupLoginHomeBinding>() {

    /**
     * Read on every access through requireActivity, so it is usable only while the fragment is
     * attached, and the host activity must implement LoginHandler or the cast throws.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    private val resetDeviceVm by inject<ResetDeviceVm>()

    /**
     * Set by the biometric unauthorized-device event and cleared by the password one. After a
     * device reset succeeds, a non-null value makes the retry a biometric login with these
     * credentials; null makes it a password login.
     */
    private var biometricLoginData: Login? = null

    protected val loginVm by inject<LoginVm>()
    private val credentialVm by inject<CredentialVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val bankInfoVm by inject<BankInfoVm>()
    private val walkthroughVm by inject<WalkthroughVm>()
    private val locationUc by inject<LocationUc>()
    private val bookPaymentVm by inject<BookPaymentVm>()
    private val htmlContentVm by inject<HTMLContentVm>()

    /**
     * Built with encrypted credentials when the user confirms the new-device sheet. It is later
     * copied with the OTP returned by the reset-device OTP screen and then sent to resetDevice.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null

    /**
     * Hold the credentials passed to checkPermissionAndProcessBiometricLoginButtonClick until
     * permission request 18 returns and biometricLogin reads them.
     */
    private var biometricLoginUsername: String? = ""
    private var biometricLoginPassword: String? = ""

    private val initialDataVm by inject<InitialDataVm>()

    /**
     * The request codes tie each startActivityForResult call to its branch in onActivityResult.
     * The dialog keys name the extras put on the security image intent.
     */
    companion object {
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999

        // Returns a new fragment on every call, with no arguments bundle.
        fun getInstance(): StartupHomeLoginFragment {
            return StartupHomeLoginFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_startup_login_home
    }

    /**
     * Binds loginVm to the layout with the view lifecycle owner, so the data-bound fields follow
     * the LiveData for as long as the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.vm = loginVm
        mBinding.lifecycleOwner = viewLifecycleOwner

        // The observers are added to the fragment lifecycle, not the view lifecycle. If the view
        // is recreated, LifecycleRegistry ignores a second add of the same observer, so each view
        // model is registered once.
        lifecycle.addObserver(loginVm)
        lifecycle.addObserver(bankInfoVm)

        return mBinding.root
    }

    /**
     * Request 8 continues a password login and request 18 continues a biometric login. Only
     * grantResults[0] is checked, and it belongs to READ_PHONE_STATE, which is always first in the
     * requested array; when that is denied, an error is shown and no login is attempted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            8 -> {
                // grantResults is empty when the permission request is interrupted, so that case
                // takes the denied branch.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location saving runs before login, but any failure inside it is caught and
                    // logged, so the login call that follows always runs.
                    saveLocationIfLocationPermissionGranted()
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted),
                    )
                }
            }
            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationIfLocationPermissionGranted()
                    biometricLogin()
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
     * Passes the resume manager to loginVm each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        loginVm.onNavigatedAway(manager)
    }

    /**
     * checkBiometricLoginStatus feeds the isBiometricLoginEnabled observer, which shows or hides
     * the fingerprint row. fetchInitialData feeds the version check in the initialData observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        biometricSetupVm.checkBiometricLoginStatus()
        mBinding.etUsername.requestFocus()

        ViewUtils.filterEmoji(mBinding.etPassword)

        checkLandingWalkThroughStatus()

        initialDataVm.fetchInitialData()
    }

    /**
     * Checks the biometric status again so that a change made on another screen shows up when the
     * user comes back.
     */
    override fun onResume() {
        super.onResume()
        biometricSetupVm.checkBiometricLoginStatus()
    }

    /**
     * Most of these observers use the fragment as lifecycle owner. The wallet login, post-login,
     * digipass and initialData observers use viewLifecycleOwner instead. Event wrappers are acted
     * on only when contentIfNotHandled returns non-null, and the Boolean ones also need the value
     * to be true.
     */
    override fun setupObservers() {
        walkthroughVm.landingScannerIntroLive.observe(this) {
            showLandingIntro()
        }
        // The loading observers from getLoadingObs are shared by loginVm, resetDeviceVm,
        // bookPaymentVm and htmlContentVm, so each of them drives the same loading indicator.
        loginVm.loading.observe(this, getLoadingObs())
        loginVm.loginFailed.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { message ->
                    NotificationUtils.errorDialog(requireContext(), message)
                }
            }
        }
        // This is the password path of a login from an unrecognised device. biometricLoginData is
        // cleared so that a successful reset retries the password login. The sheet callback reads
        // username and password with !!, so both must be non-null when the user confirms.
        loginVm.unauthorizedAccess.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let {
                    biometricLoginData = null
                    NewDeviceBottomSheet {
                        resetDeviceRequest = ResetDeviceRequest(
                            StandardEncryption.encrypt(loginVm.username.value!!),
                            StandardEncryption.encrypt(loginVm.password.value!!),
                        )
                        resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                    }.showNow(childFragmentManager, "new_device")
                }

            }
        }
        // This is the biometric path of the same case. The posted credentials are kept in
        // biometricLoginData, and the reset request is built from them instead of from the form
        // fields.
        loginVm.biometricUnauthorizedAccess.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { data ->
                    biometricLoginData = data
                    NewDeviceBottomSheet {
                        resetDeviceRequest = ResetDeviceRequest(
                            StandardEncryption.encrypt(data.username),
                            StandardEncryption.encrypt(data.password),
                        )
                        resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                    }.showNow(childFragmentManager, "new_device")
                }

            }
        }
        // Each password-change event clears the password field before its dialog opens, so the old
        // password is not left on screen or reused.
        loginVm.changeLoginPassword.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
        }

        loginVm.changeTransactionPassword.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
        }

        // Both passwords have expired. The dialog opens the login password change with the TXN
        // marker, and request code 6 brings the flow back to onActivityResult, which then asks for
        // the transaction password change.
        loginVm.changeBothPassword.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
        }

        // A non-empty contact list opens a call dialog with those contacts; an empty one shows an
        // error instead.
        bankInfoVm.contactList.observe(this) {
            if (it.isNotEmpty()) {
                CallDialog(requireContext(), it).showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.error_contact_not_found))
            }
        }

        // Each validation error shows a dialog and moves focus to the field that is missing.
        loginVm.usernameEmpty.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_username)
                    )
                    mBinding.etUsername.requestFocus()
                }
            }
        }

        loginVm.passwordEmpty.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_password)
                    )
                    mBinding.etPassword.requestFocus()
                }
            }
        }

        // Opens the terms screen looked up by code. A RESULT_OK for REQ_CODE_TERMS_AND_CONDITION
        // calls checkSecurityQuestionsAndProceed, which resumes the post-login checks.
        loginVm.acceptTermsAndCondition.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        )
                            ,
                        REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            }
        }

        // For REQ_CODE_SECURITY_QUESTION, both RESULT_OK and RESULT_CANCELED call loginSuccess, so
        // closing the setup screen without finishing still completes the login.
        loginVm.setSecurityQuestion.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        ),
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
        }

        // Non-account holders skip the security question screen. The remember-username choice is
        // saved and the user goes straight to their dashboard.
        loginVm.setSecurityQuestionNonAccount.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    manageRememberUsername()
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        }

        // Reuses REQ_CODE_SECURITY_QUESTION, so the result of the security image screen ends the
        // login the same way the security question screen does.
        loginVm.setSecurityImage.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG"))
                    intent.putExtra(DIALOG_TITLE, getString(R.string.label_setup_security_image))
                    intent.putExtra(DIALOG_MESSAGE, getString(R.string.info_setup_security_image_in_dialog))
                    intent.putExtra(DIALOG_POSITIVE_BUTTON, getString(R.string.action_setup))
                    intent.putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later))
                    startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
                }
            }
        }

        loginVm.setSecurityImageNonAccount.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    manageRememberUsername()
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        }

        // Every successful login saves or forgets the username according to the checkbox before it
        // routes to a dashboard, so the choice is stored on each path.
        loginVm.loginSuccess.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let {
                    manageRememberUsername()
                    Router.getInstance(requireContext()).openAccountHolderDashboard()
                }
            }
        }

        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner) {
            it?.let {
                it.contentIfNotHandled?.let {
                    manageRememberUsername()
                    Router.getInstance(requireContext()).openWalletUserDashboard()
                }
            }
        }

        loginVm.nonAccountHolderLoginSuccess.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let {
                    manageRememberUsername()
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        }

        // Shows an error whose dismissal opens the login form activity, asking the user to sign in
        // with a password.
        loginVm.biometricInvalidLogin.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    NotificationUtils.errorDialogOpenActivity(
                        requireContext(),
                        getString(R.string.msg_use_password_to_login),
                        ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
                    )
                }
            }
        }

        // Credentials posted by loginVm are handed to credentialVm for storage.
        loginVm.storeCredential.observe(this) {
            it?.let {
                it.getContentIfNotHandled()?.let { credential ->
                    credentialVm.storeCredential(credential)
                }
            }
        }

        // Starts OTP validation with the raw username and password as extras. The returned otpCode
        // is put into loginVm.otp, and login runs again.
        loginVm.verifyUser.observe(this) {
            it?.let {
                it.getContentIfNotHandled()?.let {
                    val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                    intent.putExtra("username", loginVm.username.value)
                    intent.putExtra("password", loginVm.password.value)
                    startActivityForResult(
                        intent,
                        IntegerConstants.REQ_CODE_OTP_VALIDATE_USER
                    )
                }
            }
        }

        // A wrong OTP reopens the same screen with the IOTP flag and the error message. It uses
        // the same request code, so the next code entered retries the login.
        loginVm.invalidOtp.observe(this) {
            it?.let {
                it.getContentIfNotHandled()?.let {
                    val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                    intent.putExtra("IOTP", true)
                    intent.putExtra("otpCodeErrorMessage", it)
                    startActivityForResult(
                        intent,
                        IntegerConstants.REQ_CODE_OTP_VALIDATE_USER
                    )
                }
            }
        }

        // isBiometricLoginEnabled is read once here. Each later checkBiometricLoginStatus call
        // updates this observer, which shows or hides the fingerprint row.
        biometricSetupVm.isBiometricLoginEnabled().observe(this) {
            if (it) {
                setUpBiometricLogin()
            } else {
                disableBiometricLogin()
            }
        }

        loginVm.isUsernameSaved.observe(this) {
            manageViewIfUsernameSaved(it)
        }

        // Opens the set-transaction-PIN screen without waiting for a result, after clearing the
        // password field.
        loginVm.setTxnPassword.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    loginVm.password.value = ""
                    startActivity(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")))
                }
            }
        }
        // Disables biometrics and then checks the status again, so the observer above hides the
        // fingerprint row.
        loginVm.disableBiometrics.observe(this) {
            it?.let {
                it.contentIfNotHandled?.takeIf { fl -> fl }?.let {
                    biometricSetupVm.disableBiometrics()
                    biometricSetupVm.checkBiometricLoginStatus()
                }
            }

        }

        resetDeviceVm.loading.observe(this, getLoadingObs())
        // Booking the reset opens the reset-device OTP screen. The returned otpCode completes
        // resetDeviceRequest in onActivityResult.
        resetDeviceVm.bookResetDeviceSuccess.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let {
                    startActivityForResult(
                        Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                        ,
                        IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                    )
                }
            }
        }
        resetDeviceVm.bookResetDeviceFailure.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { data ->
                    NotificationUtils.errorDialog(requireContext(), data.message)
                }
            }
        }

        // If the server disabled biometrics during the reset, the status is checked again. Login
        // is then retried: with the stored biometric credentials when biometricLoginData is set,
        // or otherwise through the permission request that leads to a password login.
        resetDeviceVm.resetDeviceSuccess.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { data ->
                    if (data.isBiometricDisabled) {
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                    hideKeyboard()
                    biometricLoginData?.let { it ->
                        loginVm.biomerticLogin(
                            it.username,
                            it.password,
                            manager,
                        )
                    } ?: run {
                        checkPermissionAndProcessLoginButtonClick()
                    }
                }
            }
        }
        // A txnPasswordStatusCode equal to IOTP, ignoring case, reopens the OTP screen with the
        // error message. Any other code, or a null one, only shows the message.
        resetDeviceVm.resetDeviceFailure.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { data ->
                    if (data.txnPasswordStatusCode != null &&
                        data.txnPasswordStatusCode.equals("IOTP", ignoreCase = true)
                    ) {
                        val intent =
                            Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                        intent.putExtra("IOTP", true)
                        intent.putExtra("otpCodeErrorMessage", data.message)
                        startActivityForResult(
                            intent,
                            IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                        )
                    } else {
                        NotificationUtils.errorDialog(requireContext(), data.message)
                    }
                }
            }
        }

        // Every post-login value is passed to the resume manager to route to offer details.
        loginVm.postLoginHandler.observe(viewLifecycleOwner) {
            manager.routeToOfferDetails(it, requireContext())
        }

        // Opens the digipass setup marked as coming from login. Its RESULT_OK resumes the security
        // question checks.
        loginVm.activateDigipass.observe(viewLifecycleOwner) {
            startActivityForResult(
                Intent(requireActivity(), ApplicationConfiguration.getActivityFromCode("DIGIPASS")).apply {
                    putExtra("IS_FROM_LOGIN", true)
                }
                ,
                IntegerConstants.DIGIPASS_SETUP
            )
        }
        initialDataVm.initialData.observe(viewLifecycleOwner) {
            if (it.androidVersionNumber.isNotEmpty()) {
                // Both versions are trimmed and parsed as Long. For example, a server value of 105
                // against an installed 104 shows the update dialog. A value such as 1.0.5 parses
                // to null, and no dialog is shown.
                val serverVersion = it.androidVersionNumber.trim().toLongOrNull()
                val installedVersion = DeviceHelper(requireContext().applicationContext as Application).versionCode.toString().trim().toLongOrNull()
                if (serverVersion != null && installedVersion != null && serverVersion > installedVersion) {
                    AndroidUtils.updateApplicationDialogWithPositiveAndNegativeInformation(
                        activity!!,
                        getString(R.string.title_update_required),
                        getString(R.string.message_dear_user_update_application),
                        getString(R.string.label_update),
                        getString(R.string.label_exit_application),
                    )
                }
            }
        }
        // The renewal sheet shows the server message. On confirmation it books the renewal charge
        // with the user token, and a successful booking opens the confirmation page.
        loginVm.accountExpiredLiveData.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { data ->
                    AccountRenewalBottomSheet(data.message) {
                        dismissDialog()
                        bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", mutableMapOf("userToken" to data.userToken))
                    }.showNow(childFragmentManager, "account_renew")
                }
            }
        }
        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            openConfirmationPage(it)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
        // Country-change consent shows the policy sheet. A successful acceptance calls
        // checkForTermsAndCondition, which lets the login continue.
        loginVm.countryChangeConsentLiveData.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { data ->
                    showCountryChangeConsentTermsAndCondition()
                }
            }
        }
        htmlContentVm.loading.observe(this, getLoadingObs())
        htmlContentVm.countryChangeConsentSuccess.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let {
                    loginVm.checkForTermsAndCondition()
                }
            }
        }
        htmlContentVm.countryChangeConsentFailure.observe(this) {
            it?.let {
                it.contentIfNotHandled?.let { data ->
                    NotificationUtils.errorDialog(requireContext(), data)
                }
            }
        }
    }

    override fun setupEventListeners() {
        // When the sheet is collapsed or hidden, its state is set back to half expanded, so
        // dragging can never leave it below that position.
        val bottomSheetBehavior = BottomSheetBehavior.from(mBinding.bottomSheetParent).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED,
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        mBinding.btnRegisterNow.setOnClickListener {
            Router.getInstance(requireContext()).route("NOT_ACTIVATED_YET")
        }

        mBinding.btnForgotPassword.setOnClickListener {
            Router.getInstance(requireContext()).route("FORGOT_PASSWORD")
        }

        // Login does not run here. The permission request finishes through
        // onRequestPermissionsResult with code 8, which then calls performLogin.
        mBinding.btnLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()
        }

        mBinding.btnNeedHelp.setOnClickListener {
            Router.getInstance(requireContext()).route("VIDEO_TUTORIAL")
        }
    }

    /**
     * Caps the username length at the configured phone-number length and loads the child
     * fragments. The login is resumed when the manager asks for it, and the help button follows
     * its configuration flag.
     */
    override fun setupViews() {
        mBinding.etUsername.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(ApplicationConfiguration.loginPhoneNumberLength))
        setupBannerService()
        setupOfferImage()
        setV6Features()
        // replace removes any fragment already in the container, so running this again does not
        // stack copies of the services fragment.
        childFragmentManager.beginTransaction()
            .replace(mBinding.llOnlineServicesContainer.id, LoginServicesFragment())
            .commit()
        // Resumes a login that was interrupted earlier, without waiting for user input.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()
        }
        if (ApplicationConfiguration.enableNeedHelpInLogin) {
            mBinding.btnNeedHelp.isVisible = true
        } else {
            mBinding.btnNeedHelp.isVisible = false
        }
    }

    private fun setupOfferImage() {
        loadFragment(
            OfferPagerFragment.getInstance(),
            mBinding.llOfferImage.id,
            childFragmentManager
        )
    }

    /**
     * Prefers the credentials from the last biometric decryption when they are non-empty, and
     * falls back to the form fields. performLogin clears the biometric pair, so a password login
     * that follows a biometric try uses the form values. Null values become empty strings.
     */
    private fun openConfirmationPage(data: BookPaymentDetailsApi) {
        val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION"))
        val username = if (biometricUsername.isNotEmpty()) biometricUsername else loginVm.username.value
        val password = if (biometricPasssword.isNotEmpty()) biometricPasssword else loginVm.password.value
        intent.putExtra(
            "apiData",
            AccountRenewalModel().copy(
                username = username ?: "",
                password = password ?: "",
                message = data.message,
                bookingId = data.bookingId,
                type = data.chargeInfo.type,
                amount = data.chargeInfo.amount,
                pinValidationMode = data.pinValidationMode,
            )
        )
        startActivity(intent)
    }

    /**
     * Uses the passive provider's last known location. When there is none, the !! throws, the
     * exception is logged, and nothing is saved. A missing location permission likewise ends in
     * the catch.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)!!
            locationUc.saveCurrentLocation(location.latitude, location.longitude)
            // The address is looked up from the same coordinates and saved after the coordinates
            // are.
            CommonUtils.fetchCurrentAddress(requireContext(), location.latitude, location.longitude)
                .let {
                    locationUc.saveCurrentAddress(it)
                }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    private fun setupBannerService() {
        loadFragment(
            BannerServiceFragment.getInstance(),
            mBinding.llBannerServiceContainer.id,
            childFragmentManager
        )
    }

    fun showLandingIntro() {}

    /**
     * The dialog cannot be cancelled from outside. Proceed clears the password and opens the login
     * password change through the router, while Cancel only closes the dialog and leaves the user
     * on this screen.
     */
    private fun showChangePasswordDialog() {
        val passwordDialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        passwordDialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        passwordDialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(passwordDialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstLoginPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Unlike the plain dialog, Proceed starts the change screen for request code 6 with data set
     * to TXN, so the returned result can ask for the transaction password next.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val passwordDialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        passwordDialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        passwordDialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(passwordDialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                intent.putExtra("data", "TXN")
                startActivityForResult(
                    intent,
                    6
                )
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Accepting sends acceptPolicy set to Y to htmlContentVm, whose success event resumes the
     * terms check. Rejecting only closes the dialog.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    val map = mutableMapOf<String, String>()
                    map["acceptPolicy"] = "Y"
                    htmlContentVm.acceptCountryChangePolicy(map)
                }

                override fun reject() {
                    dismissDialog()
                }
            }
        ).showNow(
            childFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    /**
     * Same flow as the login password dialog, but it opens the transaction password change.
     */
    private fun showTxnPasswordDialog() {
        val passwordDialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        passwordDialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        passwordDialogViewBinding.tvMessage.text = getString(R.string.msg_txn_pin_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(passwordDialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shown after the login password has been changed on the request-6 path. It differs from
     * showTxnPasswordDialog only in its message.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val passwordDialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        passwordDialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        passwordDialogViewBinding.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(passwordDialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Filled from a successful biometric decryption result and cleared by performLogin.
     * openConfirmationPage reads them.
     */
    private var biometricUsername = ""
    private var biometricPasssword = ""

    /**
     * All branches except the cancelled security question need RESULT_OK. A cancelled result for
     * any other request code leaves the user on this screen with nothing further done.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
                // Request 6 needs a non-null result intent. A changed first-login password checks
                // the biometric status again, and a TXN marker asks for the transaction password
                // change next.
                6 -> {
                    data!!.let {
                        if (it.hasExtra("firstLoginPasswordChanged")
                            && it.getBooleanExtra("firstLoginPasswordChanged", false)
                        ) {
                            biometricSetupVm.checkBiometricLoginStatus()
                        }
                        if (it.hasExtra("data") && it.getStringExtra("data").equals("TXN", ignoreCase = true)) {
                            showTxnPasswordDialogAfterLoginPassword()
                        }
                    }
                }
                // A result without otpCode does nothing. A null resetDeviceRequest is left null by
                // the safe copy, so no reset is sent.
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    data?.let {
                        if (it.hasExtra("otpCode")) {
                            resetDeviceRequest = resetDeviceRequest?.copy(
                                otpCode = it.getStringExtra("otpCode")!!
                            )
                            resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                        }
                    }
                }
                // Handles the result of the biometric decryption screen. Changed biometric data
                // shows the message and, once it is dismissed, clears biometrics. A successful
                // decryption takes the username from credentialVm and the password from bio_value,
                // then requests permissions with code 18. Any other result shows bio_value or a
                // default error.
                401 -> {
                    data!!.let {
                        if (it.getBooleanExtra("bio_data_changed", false)) {
                            NotificationUtils.errorDialog(
                                requireContext(),
                                it.getStringExtra("bio_value")
                            ) {
                                clearBiometrics()
                            }
                        } else {
                            if (it.getBooleanExtra("bio_result", false)) {
                                val login = credentialVm.biometricUsername
                                val password = it.getStringExtra("bio_value")
                                biometricUsername = login
                                biometricPasssword = password ?: ""
                                checkPermissionAndProcessBiometricLoginButtonClick(
                                    login,
                                    password,
                                )
                            } else {
                                NotificationUtils.errorDialog(
                                    requireContext(),
                                    it.getStringExtra("bio_value")
                                        ?: getString(R.string.content_fingerprint_data_changed_error)
                                )
                            }
                        }
                    }
                }

                // Stores the OTP and runs the password login again with it.
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    data!!.let {
                        if (it.hasExtra("otpCode")) {
                            loginVm.otp.value = it.getStringExtra("otpCode")
                            loginVm.login(manager)
                        }
                    }
                }

                // The terms result and the digipass setup result both resume the security question
                // checks.
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }

                IntegerConstants.DIGIPASS_SETUP -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
            }
        }
        // Closing the security question or security image screen without a result still finishes
        // the login.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQ_CODE_SECURITY_QUESTION) {
            loginVm.loginSuccess()
        }
    }


    /**
     * READ_PHONE_STATE is always first, followed by the configured login permissions. The answer
     * arrives in onRequestPermissionsResult with code 8.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                *ApplicationConfiguration.loginPermissions.toTypedArray()
            ),
            8
        )
    }

    /**
     * Stores the credentials before requesting permissions, because biometricLogin reads them only
     * when code 18 returns.
     */
    protected fun checkPermissionAndProcessBiometricLoginButtonClick(
        biometricLoginUsername: String?,
        biometricLoginPassword: String?
    ) {
        this.biometricLoginUsername = biometricLoginUsername
        this.biometricLoginPassword = biometricLoginPassword

        requestPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                *ApplicationConfiguration.loginPermissions.toTypedArray()
            ),
            18
        )
    }

    /**
     * Clears the biometric pair before a password login, so later account renewal uses the form
     * credentials.
     */
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    protected fun disableBiometricLogin() {
        mBinding.rlUseFingerPrint.visibility = View.GONE
    }

    protected fun biometricLogin() {
        loginVm.biomerticLogin(
            biometricLoginUsername,
            biometricLoginPassword,
            manager,
        )
    }

    /**
     * Opens the biometric decryption screen for login with the app name as its title. Request code
     * 401 routes its result to the biometric branch of onActivityResult.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(
                requireContext(),
                BiometricDecryptionActivity::class.java
            )
                .putExtra(
                    "bio_type",
                    "bio_login"
                )
                .putExtra(
                    "title_app_name",
                    getString(R.string.app_name)
                ),
            401
        )
        activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /**
     * Shows the fingerprint row, and tapping it starts biometric decryption.
     */
    protected fun setUpBiometricLogin() {
        mBinding.rlUseFingerPrint.visibility = View.VISIBLE
        mBinding.rlUseFingerPrint.setOnClickListener {
            retrieveLoginBiometric()
        }
    }

    /**
     * Hides the fingerprint row, removes any touch listener from the login button, and clears the
     * stored biometric data.
     */
    private fun clearBiometrics() {
        mBinding.rlUseFingerPrint.visibility = View.GONE
        mBinding.btnLogin.setOnTouchListener(null)
        biometricSetupVm.clearBiometric()
    }

    /**
     * Only a true value changes the view: it fills the saved username, puts the cursor at its end
     * and ticks the checkbox. A false value leaves the field as it is.
     */
    protected open fun manageViewIfUsernameSaved(isSaved: Boolean) {
        if (isSaved) {
            mBinding.etUsername.setText(loginVm.username.value)
            mBinding.etUsername.setSelection(mBinding.etUsername.text.toString().length)
            mBinding.saveUsername.isChecked = true
        }
    }

    /**
     * Saves the username when the checkbox is ticked and forgets it otherwise. It is called before
     * every dashboard route.
     */
    protected open fun manageRememberUsername() {
        if (mBinding.saveUsername.isChecked) {
            loginVm.saveUsername()
        } else {
            loginVm.forgetUsername()
        }
    }

    protected fun checkLandingWalkThroughStatus() {}
    protected fun setV6Features() {

    }
}
