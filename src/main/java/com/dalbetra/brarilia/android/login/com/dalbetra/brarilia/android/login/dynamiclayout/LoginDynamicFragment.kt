/*
 * Drives the login screen: the form is bound to LoginVm, and each event from LoginVm,
 * ResetDeviceVm, BookPaymentVm, HTMLContentVm and the other view models becomes a dialog, a bottom
 * sheet, a routed screen or an activity started for a result. A password login first requests
 * READ_PHONE_STATE plus the configured login permissions, and the grant handler then saves the
 * last known location and calls loginVm.login. A biometric login first returns through
 * BiometricDecryptionActivity under request code 401 and then passes the same permission step.
 * Shared fields carry state between steps: resetDeviceRequest is built on an unknown-device event
 * and completed later with the OTP, biometricLoginData picks the login that is retried after a
 * device reset, and the biometric credential fields override the form on the account renewal page.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.dynamiclayout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.FlagDrawable
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.countrycodewithimage.CountryCodeWithImageVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicLoginInterface
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginDynamicBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer

import org.koin.android.ext.android.inject

import unnamed.CountryCodeBottomSheet

/**
 * Implements DynamicLoginInterface so a parent fragment can ask it to recheck biometric
 * availability; mBinding and the loading observer come from BaseFragment.
 */
class LoginDynamicFragment : BaseFragment<FragmentLoginDynamicBinding>(),
    DynamicLoginInterface {

    /**
     * Holds the form values (username, password, otp, country code and flag) and emits the login
     * outcome events observed in setupObservers; it is also added as a lifecycle observer in
     * onCreateView.
     */
    protected val loginVm: LoginVm by inject()
    private val resetDeviceVm: ResetDeviceVm by inject()
    private val bankInfoVm: BankInfoVm by inject()
    private val credentialVm: CredentialVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val htmlContentVm: HTMLContentVm by inject()
    private val locationUc: LocationUc by inject()
    private val countryCodeWithImageVm: CountryCodeWithImageVm by inject()

    /**
     * Starts as an empty ArrayList so the country picker has a list before the lookup result
     * arrives; the country code observer replaces it.
     */
    private var countryCodeWithImage: List<CountryCodeWithImage> = ArrayList()

    private val sharedPreferences by inject<SharedPreferences>()

    /**
     * Start icon of the username field; it is replaced whenever a country is picked or restored
     * from preferences.
     */
    private var flagDrawable = FlagDrawable("")

    /**
     * Set from the COUNTRY_FLAG_USERNAME preference just before the restored flag icon is built.
     */
    private var countryFlagUsernamePreferences = ""

    /**
     * Encrypted credentials for a device reset, built when an unknown-device event arrives;
     * onActivityResult copies the OTP into it before resetDeviceVm.resetDevice, so it must already
     * exist when the reset OTP screen returns. It stays null until the first such event.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null

    /**
     * Keeps the first biometric-enabled value the observer sees; later emissions leave it
     * unchanged.
     */
    private var previousBiometricStatus: Boolean? = null
    /**
     * Set by a biometric unknown-device event and cleared by a password one; resetDeviceSuccess
     * uses it to choose between replaying the biometric login and a password login.
     */
    private var biometricLoginData: Login? = null

    /**
     * Credentials from the last successful biometric decryption. performLogin clears them, and
     * openConfirmationPage uses them instead of the form values when they are non-empty.
     */
    private var biometricUsername = ""
    private var biometricPasssword = ""

    /**
     * Holds the intent extra keys for the security image dialog and the request codes of the
     * security question and terms screens. The security image screen also uses
     * REQ_CODE_SECURITY_QUESTION, so both screens resolve through the same onActivityResult
     * branch.
     */
    companion object {
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
    }

    /**
     * Inflates through BaseFragment, binds the form to loginVm, and starts the biometric status
     * check and, when enabled, the country code lookup. Their results arrive through the observers
     * registered in setupObservers. Adding loginVm as a lifecycle observer lets it follow the
     * fragment's lifecycle events.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets data binding in the layout observe LiveData only while the view exists.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.layoutLoginForm.vm = loginVm
        biometricSetupVm.checkBiometricLoginStatus()
        if (ApplicationConfiguration.enableCountryCodeInUsername) {
            countryCodeWithImageVm.countryCodeWithImage()
        }
        lifecycle.addObserver(loginVm)
        return mBinding.root
    }

    /**
     * Passes the resume manager to loginVm each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        loginVm.onNavigatedAway(manager)
    }

    /**
     * A non-empty code on the menu held by SelectedMenuContainer means the login was reached from
     * a menu, so the login required banner is shown; the menu is the second element of the
     * returned pair.
     */
    override fun onResume() {
        super.onResume()
        val incomingMenu = SelectedMenuContainer.openMenu().second
        if (incomingMenu.code.isNotEmpty()) {
            showIntoToLogin(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_dynamic
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the emoji filter to the password field once the view exists.
        ViewUtils.filterEmoji(mBinding.layoutLoginForm.ltLgfPasswordEdit)
    }

    /**
     * Puts LoginFormDynamicLayoutContainerFragment into the start journey container; replace keeps
     * at most one child there. The Need Help button is visible only when enableNeedHelpInLogin is
     * set.
     */
    override fun setupViews() {
        childFragmentManager.beginTransaction()
            .replace(mBinding.startJourneyContainer.id, LoginFormDynamicLayoutContainerFragment())
            .commit()
        if (ApplicationConfiguration.enableNeedHelpInLogin) {
            mBinding.layoutLoginForm.btnNeedHelp.visibility = View.VISIBLE
        } else {
            mBinding.layoutLoginForm.btnNeedHelp.visibility = View.GONE
        }
    }

    override fun setupEventListeners() {
        // The login button only hides the keyboard and requests permissions; the login itself
        // starts from onRequestPermissionsResult under request code 8.
        mBinding.layoutLoginForm.ltLgfLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()
        }
        // Starts biometric decryption; its outcome returns to onActivityResult under request code
        // 401.
        mBinding.layoutLoginForm.biometricContainer.setOnClickListener {
            retrieveLoginBiometric()
        }

        mBinding.layoutLoginForm.ltLgfUnableLogin.setOnClickListener {
            navigateToRecovery()
        }
        // The country picker is wired only when the country code feature is on, which matches the
        // lookup started in onCreateView.
        if (ApplicationConfiguration.enableCountryCodeInUsername) {
            mBinding.layoutLoginForm.ltLgfUsernameInput.setStartIconOnClickListener {
                hideKeyboard()
                // The chosen country sets the visible prefix and flag icon and copies the flag and
                // dial code into loginVm, so the view model holds the same values as the field.
                CountryCodeBottomSheet(countryCodeWithImage as ArrayList<CountryCodeWithImage>) { countryCodeWithImage ->
                    mBinding.layoutLoginForm.ltLgfUsernameInput.prefixText =
                        countryCodeWithImage.dial_code
                    flagDrawable = FlagDrawable(countryCodeWithImage.flag!!)
                    mBinding.layoutLoginForm.ltLgfUsernameInput.startIconDrawable = flagDrawable
                    loginVm.countryFlag = (countryCodeWithImage.flag!!)
                    loginVm.countryCode = (countryCodeWithImage.dial_code!!)
                }.showNow(childFragmentManager, CountryCodeBottomSheet::class.java.simpleName)
            }
        }
        mBinding.layoutLoginForm.btnNeedHelp.setOnClickListener {
            // Opens the route registered under VIDEO_TUTORIAL.
            Router.getInstance(requireContext()).route("VIDEO_TUTORIAL")
        }
    }

    /**
     * Connects each view model event to its UI reaction. Most reactions run only when
     * contentIfNotHandled returns a payload or true, so a value that is delivered again does not
     * reopen a dialog or screen. Some observers use the fragment as lifecycle owner and others use
     * viewLifecycleOwner. The bookPayment observers and the activateDigipass and postLoginHandler
     * observers react to every delivered value.
     */
    override fun setupObservers() {
        loginVm.run {
            // Both loading flags drive the same loading observer from BaseFragment.
            loading.observe(this@LoginDynamicFragment, getLoadingObs())
            countryCodeWithImageVm.loading.observe(this@LoginDynamicFragment, getLoadingObs())
            loginFailed.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    NotificationUtils.errorDialog(requireContext(), it)
                }
            })
            // Raised for a password login from an unrecognised device. It builds an encrypted
            // reset request from the form values and offers a reset through NewDeviceBottomSheet.
            // Clearing biometricLoginData makes the later resetDeviceSuccess retry a password
            // login.
            unauthorizedAccess.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    biometricLoginData = null
                    if (ApplicationConfiguration.enableCountryCodeInUsername) {
                        // With the country feature on, the saved dial code decides the format of
                        // the username.
                        val countryCodeUsernamePrefs =
                            sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                        if (countryCodeUsernamePrefs.isNotEmpty() && ApplicationConfiguration.enableCountryCodeInUsername) {
                            val countryCodePrefs =
                                sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                            // Example: a saved code "+44" becomes "44", so username "12345" is
                            // encrypted as "4412345"; a saved code that strips to "977" leaves the
                            // username as typed.
                            val dialCodeWithoutPlus = countryCodePrefs.replace("+", "")
                            // Usernames outside the 977 dial code are sent with their dial code prefixed
                            resetDeviceRequest =
                                if (dialCodeWithoutPlus != "977") {
                                    ResetDeviceRequest(
                                        username = StandardEncryption.encrypt(
                                            dialCodeWithoutPlus + loginVm.username.value
                                        ),
                                        password = StandardEncryption.encrypt(loginVm.password.value!!)
                                    )
                                } else {
                                    ResetDeviceRequest(
                                        username = StandardEncryption.encrypt(
                                            loginVm.username.value.toString()
                                        ),
                                        password = StandardEncryption.encrypt(loginVm.password.value!!)
                                    )
                                }
                        } else {
                            // No saved dial code, so the username is sent as typed.
                            resetDeviceRequest = ResetDeviceRequest(
                                username = StandardEncryption.encrypt(loginVm.username.value.toString()),
                                password = StandardEncryption.encrypt(loginVm.password.value!!)
                            )
                        }
                    } else {
                        // Requires non-null username and password values, as the !! operators
                        // force.
                        resetDeviceRequest = ResetDeviceRequest(
                            username = StandardEncryption.encrypt(loginVm.username.value!!),
                            password = StandardEncryption.encrypt(loginVm.password.value!!)
                        )
                    }
                    // The reset is booked only when the user confirms in the sheet; the stored
                    // request is reused later, once the OTP is known.
                    NewDeviceBottomSheet {
                        resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                    }.showNow(childFragmentManager, "new_device")
                }
            })
            // Same flow for a biometric login, except the credentials come from the event's Login
            // payload. The payload is kept in biometricLoginData so that the login can be replayed
            // after the reset.
            biometricUnauthorizedAccess.observe(this@LoginDynamicFragment, Observer { loginRequest ->
                loginRequest.contentIfNotHandled?.let {
                    biometricLoginData = it
                    if (ApplicationConfiguration.enableCountryCodeInUsername) {
                        val countryCodeUsernamePrefs =
                            sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                        if (countryCodeUsernamePrefs.isNotEmpty() && ApplicationConfiguration.enableCountryCodeInUsername) {
                            val countryCodePrefs =
                                sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                            val dialCodeWithoutPlus = countryCodePrefs.replace("+", "")
                            resetDeviceRequest =
                                if (dialCodeWithoutPlus != "977") {
                                    ResetDeviceRequest(
                                        username = StandardEncryption.encrypt(
                                            dialCodeWithoutPlus + it.username
                                        ),
                                        password = StandardEncryption.encrypt(it.password)
                                    )
                                } else {
                                    ResetDeviceRequest(
                                        username = StandardEncryption.encrypt(it.username),
                                        password = StandardEncryption.encrypt(it.password)
                                    )
                                }
                        } else {
                            resetDeviceRequest = ResetDeviceRequest(
                                username = StandardEncryption.encrypt(it.username),
                                password = StandardEncryption.encrypt(it.password)
                            )
                        }
                    } else {
                        resetDeviceRequest = ResetDeviceRequest(
                            username = StandardEncryption.encrypt(it.username),
                            password = StandardEncryption.encrypt(it.password)
                        )
                    }
                    NewDeviceBottomSheet {
                        resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                    }.showNow(childFragmentManager, "new_device")
                }
            })
            // Each expiry event clears the typed password before its dialog opens, so the old
            // password does not stay in the form.
            changeLoginPassword.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            })
            changeTransactionPassword.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            })
            changeBothPassword.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            })
            // Shows the contact numbers in a call dialog, or an error when the list is empty.
            bankInfoVm.contactList.observe(this@LoginDynamicFragment, Observer {
                if (it.isNotEmpty()) {
                    CallDialog(requireContext(), it).showCallDialog(
                        getString(R.string.title_contact_dialog)
                    )
                } else {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_contact_not_found)
                    )
                }
            })
            // Empty-field errors move the focus to the field that is missing after the dialog is
            // shown.
            usernameEmpty.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_username)
                    )
                    mBinding.layoutLoginForm.ltLgfUsernameEdit.requestFocus()
                }
            })
            passwordEmpty.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_password)
                    )
                    mBinding.layoutLoginForm.ltLgfPasswordEdit.requestFocus()
                }
            })
            // The banner is visible only when onResume found a selected menu, so openMenu(true) is
            // called only for logins started from a menu. The terms result comes back as
            // REQ_CODE_TERMS_AND_CONDITION and continues with the security question check.
            acceptTermsAndCondition.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    if (mBinding.loginRequiredContainer.visibility == View.VISIBLE) {
                        SelectedMenuContainer.openMenu(true)
                    }
                    startActivityForResult(
                        Intent(this@LoginDynamicFragment.requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ), REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            })
            // Any result under REQ_CODE_SECURITY_QUESTION, OK or cancelled, completes the login
            // through loginVm.loginSuccess.
            setSecurityQuestion.observe(viewLifecycleOwner, Observer {
                if (it.contentIfNotHandled == true) {
                    if (mBinding.loginRequiredContainer.visibility == View.VISIBLE) {
                        SelectedMenuContainer.openMenu(true)
                    }
                    startActivityForResult(
                        Intent(
                            this@LoginDynamicFragment.requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        ),
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            })
            // Non-account holders skip the setup screen: the remember-username choice is applied
            // and the non-account dashboard opens directly.
            setSecurityQuestionNonAccount.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    if (mBinding.loginRequiredContainer.visibility == View.VISIBLE) {
                        SelectedMenuContainer.openMenu(true)
                    }
                    if (mBinding.layoutLoginForm.ltLgfRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            })
            // The extras supply the dialog's title, message and button labels. The request code is
            // the one used by the security question screen, so either outcome ends in
            // loginVm.loginSuccess.
            setSecurityImage.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    if (mBinding.loginRequiredContainer.visibility == View.VISIBLE) {
                        SelectedMenuContainer.openMenu(true)
                    }
                    startActivityForResult(
                        Intent(
                            this@LoginDynamicFragment.requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                        ).apply {
                            putExtra(DIALOG_TITLE, getString(R.string.label_setup_security_image))
                            putExtra(
                                DIALOG_MESSAGE,
                                getString(R.string.info_setup_security_image_in_dialog)
                            )
                            putExtra(DIALOG_POSITIVE_BUTTON, getString(R.string.action_setup))
                            putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later))
                        },
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            })
            setSecurityImageNonAccount.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    if (mBinding.loginRequiredContainer.visibility == View.VISIBLE) {
                        SelectedMenuContainer.openMenu(true)
                    }
                    if (mBinding.layoutLoginForm.ltLgfRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            })
            // The remember checkbox decides whether the username is stored or forgotten before the
            // account holder dashboard opens.
            loginSuccess.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    if (mBinding.layoutLoginForm.ltLgfRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    if (mBinding.loginRequiredContainer.visibility == View.VISIBLE) {
                        SelectedMenuContainer.openMenu(true)
                    }
                    Router.getInstance(requireContext()).openAccountHolderDashboard()
                }
            })
            // Unlike loginSuccess, the wallet and non-account success paths do not call
            // SelectedMenuContainer.
            walletUserLoginSuccess.observe(viewLifecycleOwner, Observer {
                it.contentIfNotHandled?.let {
                    if (mBinding.layoutLoginForm.ltLgfRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openWalletUserDashboard()
                }
            })
            nonAccountHolderLoginSuccess.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    if (mBinding.layoutLoginForm.ltLgfRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            })
            // Tells the user to log in with the password and clears the stored biometric through
            // the dialog's callback.
            biometricInvalidLogin.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    NotificationUtils.errorDialogWithCallback(requireContext(),
                        getString(R.string.msg_use_password_to_login)) { clearBiometric() }
                }
            })
            storeCredential.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    // Passes the credential payload to credentialVm.storeCredential.
                    credentialVm.storeCredential(it)
                }
            })
            // Restores a remembered username into the field, puts the cursor at its end and ticks
            // the remember box; a false value leaves the form untouched.
            isUsernameSaved.observe(this@LoginDynamicFragment, Observer {
                if (it) {
                    mBinding.layoutLoginForm.ltLgfUsernameEdit.setText(loginVm.username.value)
                    mBinding.layoutLoginForm.ltLgfUsernameEdit.setSelection(mBinding.layoutLoginForm.ltLgfUsernameEdit.text.toString().length)
                    mBinding.layoutLoginForm.ltLgfRememberUsername.isChecked = true
                }
            })
            // This screen is started without a request code, so nothing comes back to
            // onActivityResult.
            setTxnPassword.observe(this@LoginDynamicFragment, Observer {
                if (it.contentIfNotHandled == true) {
                    loginVm.password.value = ""
                    val intent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                    )
                    startActivity(intent)
                }
            })
            // Sends the typed credentials to the OTP screen. Its result under
            // REQ_CODE_OTP_VALIDATE_USER stores the OTP in loginVm.otp and logs in again.
            verifyUser.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java).apply {
                        putExtra("username", loginVm.username.value)
                        putExtra("password", loginVm.password.value)
                    }
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
                }
            })
            // Reopens the same OTP screen with the IOTP flag and the event's message as the error
            // text.
            invalidOtp.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let { message ->
                    val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java).apply {
                        putExtra("IOTP", true)
                        putExtra("otpCodeErrorMessage", message)
                    }
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
                }
            })
        }

        // A device reset runs in two rounds. Booking leads to the reset OTP screen, and its result
        // in onActivityResult calls resetDevice with the request completed by the OTP.
        resetDeviceVm.run {
            loading.observe(viewLifecycleOwner, getLoadingObs())
            bookResetDeviceSuccess.observe(viewLifecycleOwner, Observer {
                it.contentIfNotHandled?.let {
                    val intent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    )
                    startActivityForResult(
                        intent,
                        IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                    )
                }
            })
            bookResetDeviceFailure.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    NotificationUtils.errorDialog(requireContext(), it.message)
                }
            })
            // After a reset, retries the login that led here: the biometric credentials stored in
            // biometricLoginData, or the permission step that ends in a password login.
            resetDeviceSuccess.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    if (it.isBiometricDisabled) {
                    }
                    hideKeyboard()
                    if (biometricLoginData != null) {
                        loginVm.biomerticLogin(
                            username = biometricLoginData!!.username,
                            password = biometricLoginData!!.password,
                            manager = manager
                        )
                    } else {
                        checkPermissionAndProcessLoginButtonClick()
                    }
                }
            })
            // A txnPasswordStatusCode of IOTP, compared ignoring case, reopens the reset OTP
            // screen with the IOTP flag and the message; any other failure only shows a dialog.
            resetDeviceFailure.observe(this@LoginDynamicFragment, Observer {
                it.contentIfNotHandled?.let {
                    if (it.txnPasswordStatusCode?.equals("IOTP", ignoreCase = true) == true) {
                        val intent = Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                        ).apply {
                            putExtra("IOTP", true)
                            putExtra("otpCodeErrorMessage", it.message)
                        }
                        startActivityForResult(
                            intent,
                            IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                        )
                    } else {
                        NotificationUtils.errorDialog(requireContext(), it.message)
                    }
                }
            })
        }

        // Each value is passed with the context to the resume manager's routeToOfferDetails.
        loginVm.postLoginHandler.observe(viewLifecycleOwner, Observer {
            manager.routeToOfferDetails(it, this@LoginDynamicFragment.requireContext())
        })

        // Opens the setup screen marked as coming from login; its DIGIPASS_SETUP result continues
        // with the security question check.
        loginVm.activateDigipass.observe(viewLifecycleOwner, Observer {
            val intent = Intent(
                requireActivity(),
                ApplicationConfiguration.getActivityFromCode("DIGIPASS")
            ).apply {
                putExtra("IS_FROM_LOGIN", true)
            }
            startActivityForResult(intent, IntegerConstants.DIGIPASS_SETUP)
        })

        biometricSetupVm.run {
            // The biometric button is visible only while the emitted value is true;
            // previousBiometricStatus keeps only the first value.
            isBiometricLoginEnabled().observe(viewLifecycleOwner, Observer<Boolean> { isEnabled ->
                if (previousBiometricStatus == null) {
                    previousBiometricStatus = isEnabled
                }
                mBinding.layoutLoginForm.biometricContainer.visibility =
                    when {
                        isEnabled -> View.VISIBLE
                        else -> View.GONE
                    }
            })

        }

        // Restores the username country. When a dial code and a flag are both saved, both are
        // restored. Otherwise the list entry whose dial code contains "+977" becomes the default.
        // Example: saved "+44" with a saved flag sets prefix "+44" and that flag; with no saved
        // flag, or nothing saved, the loop applies the matching entry. The loop has no break, so
        // when several entries match, the last one wins.
        countryCodeWithImageVm.countryCodeWithImage.observe(viewLifecycleOwner, Observer {
            countryCodeWithImage = it
            val countryDialCodePrefs =
                sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
            if (countryDialCodePrefs.isNotEmpty()) {
                val countryFlagPrefs =
                    sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                if (countryFlagPrefs.isNotEmpty()) {
                    mBinding.layoutLoginForm.ltLgfUsernameInput.prefixText =
                        sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                    countryFlagUsernamePreferences =
                        sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                    flagDrawable = FlagDrawable(countryFlagUsernamePreferences)
                    mBinding.layoutLoginForm.ltLgfUsernameInput.startIconDrawable = flagDrawable
                    loginVm.countryFlag = (
                        sharedPreferences.getString(
                            "COUNTRY_FLAG_USERNAME",
                            ""
                        )!!
                    )
                    loginVm.countryCode = (
                        sharedPreferences.getString(
                            "COUNTRY_CODE_USERNAME",
                            ""
                        )!!
                    )
                } else if (countryCodeWithImage.isNotEmpty()) {
                    for (countryCode in countryCodeWithImage) {
                        if (countryCode.dial_code?.contains(
                                "+977",
                                ignoreCase = true
                            ) == true
                        ) {
                            mBinding.layoutLoginForm.ltLgfUsernameInput.prefixText =
                                countryCode.dial_code
                            flagDrawable = FlagDrawable(countryCode.flag!!)
                            mBinding.layoutLoginForm.ltLgfUsernameInput.startIconDrawable =
                                flagDrawable
                            loginVm.countryFlag = (countryCode.flag!!)
                            loginVm.countryCode = (countryCode.dial_code!!)
                        }
                    }
                }
            } else if (countryCodeWithImage.isNotEmpty()) {
                for (countryCode in countryCodeWithImage) {
                    if (countryCode.dial_code?.contains(
                            "+977",
                            ignoreCase = true
                        ) == true
                    ) {
                        mBinding.layoutLoginForm.ltLgfUsernameInput.prefixText =
                            countryCode.dial_code
                        flagDrawable = FlagDrawable(countryCode.flag!!)
                        mBinding.layoutLoginForm.ltLgfUsernameInput.startIconDrawable =
                            flagDrawable
                        loginVm.countryFlag = (countryCode.flag!!)
                        loginVm.countryCode = (countryCode.dial_code!!)
                    }
                }
            }
        })
        countryCodeWithImageVm.loading.observe(this, getLoadingObs())

        // An expired account offers renewal. Confirming books the renewal charge with the
        // response's user token, and bookPaymentSuccess then opens the confirmation page.
        loginVm.accountExpiredLiveData.observe(this, Observer {
            it.contentIfNotHandled?.let { loginResponse ->
                AccountRenewalBottomSheet(loginResponse.message) {
                    dismissDialog()
                    val requestmap: MutableMap<String, String?> =
                        mutableMapOf("userToken" to loginResponse.userToken)
                    bookPaymentVm.bookPayment(
                        "BOOK_ACCOUNT_RENEWAL_CHARGE",
                        requestmap
                    )
                }.showNow(childFragmentManager, "account_renew")
            }
        })

        bookPaymentVm.loading.observe(this, getLoadingObs())
        // Payment success opens the confirmation page and failure shows its message. Neither
        // observer goes through contentIfNotHandled.
        bookPaymentVm.bookPaymentSuccess.observe(this, Observer {
            openConfirmationPage(it)
        })
        bookPaymentVm.bookPaymentFailure.observe(this, Observer {
            NotificationUtils.errorDialog(requireContext(), it.message)
        })
        // A country change needs consent: the policy sheet opens, and accepting it leads to the
        // terms check through countryChangeConsentSuccess.
        loginVm.countryChangeConsentLiveData.observe(this, Observer {
            it.contentIfNotHandled?.let {
                showCountryChangeConsentTermsAndCondition()
            }
        })

        htmlContentVm.loading.observe(this, getLoadingObs())
        htmlContentVm.countryChangeConsentSuccess.observe(this, Observer {
            it.contentIfNotHandled?.let {
                loginVm.checkForTermsAndCondition()
            }
        })
        htmlContentVm.countryChangeConsentFailure.observe(this, Observer {
            it.contentIfNotHandled?.let {
                NotificationUtils.errorDialog(requireContext(), it)
            }
        })
    }

    /**
     * Builds the renewal data from the booking response and the credentials of the current login.
     * Values from the last biometric decryption take precedence over the form, and missing form
     * values become empty strings. copy fills AccountRenewalModel by position, so the argument
     * order must match its constructor.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val intent =
            Intent(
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
        val data = AccountRenewalModel().copy(
            username ?: "",
            password ?: "",
            api.message,
            api.bookingId,
            api.chargeInfo.type,
            api.chargeInfo.amount,
            api.pinValidationMode
        )
        intent.apply {
            putExtra("apiData", data)
        }
        startActivity(intent)
    }

    /**
     * Clears the biometric credentials first, so a password login never carries the previous
     * biometric user onto the renewal page, and then starts the login with the resume manager.
     */
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    /**
     * Code 8 comes from the login button and code 18 from biometric login. Only grantResults[0],
     * the READ_PHONE_STATE entry placed first in the request, decides the outcome. An empty result
     * counts as a denial and only shows an error.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationIfLocationPermissionGranted()
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted)
                    )
                }
            }
            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationIfLocationPermissionGranted()
                    // A grant under code 18 restarts biometric retrieval from the beginning
                    // instead of reusing the decrypted value.
                    retrieveLoginBiometric()

                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted)
                    )
                }
            }
        }
    }

    /**
     * Runs the biometric login only when phone state permission is held. Otherwise the request for
     * code 18 has been made, and the flow restarts from onRequestPermissionsResult.
     */
    private fun checkPermissionAndProcessBiometricLoginButtonClick(
        username: String?,
        encryptedPassword: String?
    ) {
        if (checkAndRequestPhoneStatePermissionBiometricLogin()) {
            saveLocationIfLocationPermissionGranted()
            loginVm.biomerticLogin(
                username = username,
                password = encryptedPassword,
                manager = manager
            )
        }
    }

    /**
     * Requests the permissions on every click, even when they are already granted; the login waits
     * for the result under code 8.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(
            arrayOf("android.permission.READ_PHONE_STATE").plus(ApplicationConfiguration.loginPermissions),
            8
        )
    }

    /**
     * Returns true when the permission is already held and false after starting a request, in
     * which case the caller must not go on.
     */
    protected fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        return if (PermissionUtils.hasReadPhoneStatePermission(requireContext())) {
            true
        } else {
            requestPermissions(
                arrayOf("android.permission.READ_PHONE_STATE").plus(ApplicationConfiguration.loginPermissions),
                18
            )
            false
        }
    }

    /**
     * Works only while the fragment is attached to an activity that implements LoginHandler;
     * otherwise requireActivity or the cast throws.
     */
    protected val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    private fun navigateToRecovery() {
        Router.getInstance(requireContext()).route("ACCOUNT_RECOVERY")
    }

    /**
     * Non-cancelable dialog. Proceed clears the password and routes up to the login password
     * change screen; Cancel only closes the dialog.
     */
    private fun showChangePasswordDialog() {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogBinding.run {
            tvTitle.text = getString(R.string.label_login_password_expired)
            tvMessage.text = getString(R.string.msg_login_password_expired)

            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(root)
                .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                    dialog.dismiss()
                    loginVm.password.value = ""
                    Router.getInstance(requireContext()).upTo(ChangeFirstLoginPasswordActivity::class.java)
                }
                .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Used when both passwords have expired. It opens the login password change with data=TXN
     * under request code 6, and onActivityResult shows the transaction PIN dialog when the result
     * echoes TXN.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogBinding.run {
            tvTitle.text = getString(R.string.label_login_password_expired)
            tvMessage.text = getString(R.string.msg_login_password_expired)

            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(root)
                .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                    dialog.dismiss()
                    loginVm.password.value = ""
                    val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                    intent.putExtra("data", "TXN")
                    startActivityForResult(intent, 6)
                }
                .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Accepting posts acceptPolicy=Y, and its success event calls
     * loginVm.checkForTermsAndCondition; rejecting only dismisses the dialog.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        val htmlTermsAndConditionsBottomSheetDialog = HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    val requestMap: MutableMap<String, String> = mutableMapOf()
                    requestMap["acceptPolicy"] = "Y"
                    htmlContentVm.acceptCountryChangePolicy(requestMap)
                }

                override fun reject() {
                    dismissDialog()
                }
            }
        )
        htmlTermsAndConditionsBottomSheetDialog.showNow(
            childFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    /**
     * Non-cancelable dialog for an expired transaction PIN; Proceed clears the password and routes
     * up to the transaction password change screen.
     */
    private fun showTxnPasswordDialog() {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogBinding.run {
            tvTitle.text = getString(R.string.label_txn_pin_expired)
            tvMessage.text = getString(R.string.msg_txn_pin_expired)

            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(root)
                .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                    dialog.dismiss()
                    loginVm.password.value = ""
                    Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)

                }
                .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Shown after the login password change returns under code 6, with a message that explains the
     * second change.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogBinding.run {
            tvTitle.text = getString(R.string.label_txn_pin_expired)
            tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)

            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(root)
                .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                    dialog.dismiss()
                    loginVm.password.value = ""

                    Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)

                }
                .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Only RESULT_OK continues the login flows. Of the cancelled results, only the security
     * question one is handled, and it also completes the login, so skipping the setup does not
     * block entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    // The OTP is merged into the request built by an unknown-device observer; when
                    // that request is null, nothing is sent.
                    if (data != null && data.hasExtra("otpCode")) {
                        resetDeviceRequest =
                            resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                6 -> {

                    // Needs a non-null data intent; code 6 is started only from
                    // showChangePasswordDialogWithChangeTxnPassword.
                    if (data!!.hasExtra("data") && data.getStringExtra("data").equals("TXN", true)) {
                        showTxnPasswordDialogAfterLoginPassword()
                    }

                }
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                // The OTP from the validate-user screen goes into loginVm.otp, and the login
                // restarts without asking for permissions again.
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        performLogin()
                    }
                }
                IntegerConstants.DIGIPASS_SETUP -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                // Biometric result. A bio_data_changed flag shows the message and clears the
                // stored biometric. A positive bio_result pairs the stored username with the
                // decrypted bio_value and continues toward login. Any other outcome shows the
                // returned message or a default fingerprint error.
                401 -> {
                    data!!
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_value")
                        ) {
                            clearBiometric()
                        }
                        // Stops here so that no login is attempted with biometric data reported as
                        // changed.
                        return
                    }
                    if (data.getBooleanExtra("bio_result", false)) {
                        val username = credentialVm.biometricUsername
                        val password = data.getStringExtra("bio_value")
                        this.biometricUsername = username
                        this.biometricPasssword = password ?: ""
                        checkPermissionAndProcessBiometricLoginButtonClick(username, password)
                    } else {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_value")
                                ?: getString(R.string.content_fingerprint_data_changed_error)
                        )
                    }
                }
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
            }
        }
    }

    /**
     * Shows the login required banner for a login started from a menu and scrolls to the top so
     * the banner is in view; false hides it.
     */
    fun showIntoToLogin(isSelectedMenu: Boolean) {
        mBinding.loginRequiredContainer.visibility = if (isSelectedMenu) View.VISIBLE else View.GONE
        if (isSelectedMenu) {
            mBinding.mainContainerScroll.scrollTo(0, 0)
        }
    }

    override fun onRefreshBiometricStatus() {
        // Called through DynamicLoginInterface to recheck biometric availability.
        biometricSetupVm.checkBiometricLoginStatus()
    }

    /**
     * Clears the stored biometric, then asks the parent fragment, if it implements
     * DynamicLoginInterface, to refresh its own status.
     */
    internal fun clearBiometric() {
        biometricSetupVm.clearBiometric()
        if (parentFragment is DynamicLoginInterface) {
            (parentFragment as DynamicLoginInterface?)!!.onRefreshBiometricStatus()
        }
    }

    private fun retrieveLoginBiometric() {
        // The decryption activity starts only on API 23 and above, while the slide transition is
        // applied in every case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        }
        activity?.overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.slide_out_up
        )
    }

    /**
     * Works on a best-effort basis: the passive provider's last known location and its resolved
     * address are saved. A null location, a missing permission or any other exception is logged,
     * and the login continues.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager =
                ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            locationUc.saveCurrentLocation(location!!.latitude, location.longitude)
            val currentAddressModel = CommonUtils.fetchCurrentAddress(
                requireContext(), location.latitude,
                location.longitude
            )
            locationUc.saveCurrentAddress(currentAddressModel)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
