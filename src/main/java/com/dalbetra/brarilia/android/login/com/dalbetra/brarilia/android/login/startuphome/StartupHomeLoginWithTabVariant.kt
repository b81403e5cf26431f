/*
 * Runs a login screen with tabs, a credential form and a biometric shortcut, and carries a login
 * through the follow-up steps that the view models signal. Each login action first asks for
 * runtime permissions. It then calls LoginVm, either directly or after BiometricDecryptionActivity
 * returns a decrypted password. LoginVm answers through LiveData events, and setupObservers turns
 * them into dialogs, bottom sheets or activities started for a result. Those results come back
 * through onActivityResult, keyed by request code, and mostly call LoginVm again, so one login can
 * pass through device reset, OTP, terms, security setup and password changes before a dashboard
 * opens. The fields resetDeviceRequest, biometricLoginData and the two biometric credential pairs
 * carry state across these hops.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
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
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.FlagDrawable
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.countrycodewithimage.CountryCodeWithImageVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.banksmart.android.core.vm.walkthrough.WalkthroughVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesWithoutHeaderFragment
import com.dalbetra.brarilia.android.login.databinding.FragmentStartupLoginHomeWithTabBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.login.startuphome.StartupHomeLoginFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

import org.koin.android.ext.android.inject

import unnamed.CountryCodeBottomSheet

import java.util.ArrayList

/**
 * Open base screen: subclasses can override the open hooks for biometric views, tabs, layouts and
 * the services fragment, while the override setup methods wire the shared login flow.
 */
internal open class StartupHomeLoginWithTabVariant :
    BaseFragment<FragmentStartupLoginHomeWithTabBinding>() {

    /**
     * Books and completes device resets; once a reset succeeds, the login that hit the
     * unauthorized-access event is retried, whether it was typed or biometric.
     */
    private val resetDeviceVm by inject<ResetDeviceVm>()
    private val loginVm by inject<LoginVm>()
    private val credentialVm by inject<CredentialVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val bankInfoVm by inject<BankInfoVm>()
    private val walkthroughVm by inject<WalkthroughVm>()
    private val locationUc by inject<LocationUc>()
    private val countryCodeWithImageVm by inject<CountryCodeWithImageVm>()
    /**
     * Only read here, under the keys COUNTRY_CODE_USERNAME and COUNTRY_FLAG_USERNAME; nothing in
     * this class writes them.
     */
    private val sharedPreferences by inject<SharedPreferences>()

    /**
     * Last value emitted by BiometricSetupVm. showOnlineServices reads it to decide whether the
     * fingerprint button appears, and subclasses reach it through isBiometricEnabled() and
     * setBiometricEnabled().
     */
    private var isBiometricEnabled = false
    /**
     * Resolved again on every access by casting the hosting activity. The host must implement
     * LoginHandler or the cast throws, and the fragment must be attached because requireActivity
     * throws otherwise.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()
    private val bookPaymentVm by inject<BookPaymentVm>()
    private val htmlContentVm by inject<HTMLContentVm>()

    /**
     * Holds the credentials between the biometric result (request 401) and the permission result
     * (request 18), because requestPermissions returns before the user answers; biometricLogin
     * reads them.
     */
    private var biometricLoginUsername: String? = ""
    private var biometricLoginPassword: String? = ""
    /**
     * Filled by the country-code observer and handed to CountryCodeBottomSheet; it starts empty,
     * so the picker can open before the list arrives.
     */
    private var countryCodeWithImage: List<CountryCodeWithImage> = ArrayList()
    /**
     * Replaced whenever a country is chosen or restored, then set as the start icon of the
     * username field.
     */
    private var flagDrawable = FlagDrawable("")

    /**
     * Runs when the biometric result reports changed enrolment data. It hides the fingerprint row,
     * drops any touch listener on the login button and clears the stored biometric, so the old
     * enrolment is no longer offered.
     */
    private fun clearBiometrics() {
        mBinding.rlUseFingerPrint.isVisible = false
        mBinding.btnLogin.setOnTouchListener(null)
        biometricSetupVm.clearBiometric()
    }

    /**
     * Non-cancelable error whose only button closes the hosting activity; onViewCreated uses it to
     * stop on a rooted device when that check is configured.
     */
    private fun errorDialogActivityFinishWithMessage(activity: Activity, msg: String, title: String) {
        getErrorDialog(activity, msg, title)
            .setPositiveButton(activity.getString(R.string.dialog_exit_app)) { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }

    /**
     * Returns the builder unshown so callers add their own buttons; the third argument fills the
     * title view and msg fills the body.
     */
    private fun getErrorDialog(context: Context, msg: String, errMsg: String): AlertDialog.Builder {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(context)
        dialogBinding.tvTitle.text = errMsg
        dialogBinding.tvMessage.text = msg
        val builder = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setCancelable(false)
        return builder
    }

    /**
     * Stores the decrypted credentials, then asks for the permissions under request code 18;
     * onRequestPermissionsResult continues with biometricLogin when they are granted.
     */
    protected fun checkPermissionAndProcessBiometricLoginButtonClick(
        username: String?,
        password: String?
    ) {
        val login_permissions = ApplicationConfiguration.getLoginPermissions()
        // READ_PHONE_STATE comes first, and onRequestPermissionsResult checks only
        // grantResults[0], so that entry alone decides whether the login continues; the configured
        // permissions are requested alongside it.
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE) + login_permissions

        biometricLoginUsername = username
        biometricLoginPassword = password

        requestPermissions(permissions, 18)
    }

    /**
     * Typed-login entry point. It uses the same permission set as the biometric path but request
     * code 8, which leads to performLogin; resetDeviceSuccess also calls it to retry a typed
     * login.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        val login_permissions = ApplicationConfiguration.getLoginPermissions()
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE) + login_permissions
        requestPermissions(permissions, 8)
    }

    /**
     * Hook for a disabled biometric status that subclasses may extend. Unlike clearBiometrics, it
     * leaves the stored biometric and the login button's touch listener untouched.
     */
    protected open fun disableBiometricLogin() {
        mBinding.rlUseFingerPrint.isVisible = false
        mBinding.btnLoginWithFingerprint.isVisible = false

    }

    /**
     * Dispatches on request code after a started activity returns. For RESULT_CANCELED only
     * REQ_CODE_SECURITY_QUESTION is handled, and it still completes the login, so skipping the
     * security question or image screen never blocks the user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of the BiometricDecryptionActivity started by retrieveLoginBiometric;
                // data!! requires an Intent with RESULT_OK. A data-change flag wins: its message
                // is shown and biometrics are cleared once the dialog closes.
                401 -> {
                    if (data!!.getBooleanExtra("bio_data_changed", false)) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_value")
                        ) {
                            clearBiometrics()
                        }
                        return
                    }
                    if (data.getBooleanExtra("bio_result", false)) {
                        // Only the password comes back from the decryption screen, in bio_value;
                        // the username is taken from CredentialVm.
                        val username = credentialVm.biometricUsername
                        val password = data.getStringExtra("bio_value")
                        // Stored so that openConfirmationPage prefers these over the typed fields.
                        // They are set here and cleared when performLogin starts a typed login.
                        biometricUsername = username
                        biometricPasssword = password.orEmpty()
                        checkPermissionAndProcessBiometricLoginButtonClick(
                            username,
                            password
                        )
                    } else {
                        // On a failed decryption bio_value holds the error text; if the extra is
                        // missing, the fingerprint-data-changed message is shown instead.
                        val errMsg =
                            data.getStringExtra("bio_value")
                                ?: getString(R.string.content_fingerprint_data_changed_error)
                        NotificationUtils.errorDialog(requireContext(), errMsg)
                    }
                }
                // Result of ChangeFirstLoginPasswordActivity started from
                // showChangePasswordDialogWithChangeTxnPassword. A changed login password
                // refreshes the biometric status, and data equal to TXN in any letter case chains
                // into the transaction-PIN dialog.
                6 -> {
                    data!!
                    if (data.hasExtra("firstLoginPasswordChanged") &&
                        data.getBooleanExtra("firstLoginPasswordChanged", false)
                    ) {
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                    if (data.hasExtra("data") && data.getStringExtra("data")
                            .equals("TXN", true)
                    ) {
                        showTxnPasswordDialogAfterLoginPassword()
                    }

                }
                // OTP for a device reset: the pending request is copied with the code and sent.
                // Without an otpCode extra nothing is sent, and resetDeviceRequest keeps its
                // earlier value.
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    if (data != null && data.hasExtra("otpCode")) {
                        resetDeviceRequest =
                            resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // The security-question and security-image screens both use this code, so either
                // one finishing moves the login to its success events.
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
                // After the terms are accepted, the login goes on to the security-question check,
                // which may raise setSecurityQuestion or setSecurityImage next.
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                // The OTP from ValidateUserOtpActivity is put into LoginVm, and the whole login is
                // sent again with it.
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        loginVm.login(manager)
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binds LoginVm for the layout's data binding with the view's lifecycle, and registers
        // LoginVm and BankInfoVm as observers of the fragment's own lifecycle.
        mBinding.vm = loginVm
        mBinding.lifecycleOwner = viewLifecycleOwner
        lifecycle.addObserver(loginVm)
        lifecycle.addObserver(bankInfoVm)


        return mBinding.root
    }

    /**
     * Continues the flows started by the two checkPermission methods: 8 for a typed login and 18
     * for a biometric login. An empty grantResults, which Android delivers when the request is
     * interrupted, counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location is saved before the login call in both branches; a failure there is
                    // only logged and does not stop the login.
                    saveLocationIfLocationPermissionGranted()
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted)
                    )
                }
            }
            18 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveLocationIfLocationPermissionGranted()
                biometricLogin()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_permission_not_granted)
                )
            }
        }
    }

    /**
     * Re-checked on every resume, so a change made while another screen was on top reaches the
     * fingerprint views through the isBiometricLoginEnabled observer.
     */
    override fun onResume() {
        super.onResume()
        biometricSetupVm.checkBiometricLoginStatus()
    }

    override fun onStop() {
        super.onStop()
        // Tells LoginVm that the user left the screen and passes the same LoginResumeManager that
        // setupViews consults through shouldResumeLogin.
        loginVm.onNavigatedAway(manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        biometricSetupVm.checkBiometricLoginStatus()
        mBinding.etUsername.requestFocus()
        // Country codes are fetched only when usernames carry a country code; the list arrives
        // through the countryCodeWithImage observer.
        if (ApplicationConfiguration.getEnableCountryCodeInUsername()) {
            countryCodeWithImageVm.countryCodeWithImage()
        }
        if (ApplicationConfiguration.getEnableDeviceRootedCheck()) {
            // The rooted-device check runs once the view exists, and when it fires, the dialog's
            // only button ends the activity.
            if (CommonUtils.isDeviceRooted(requireContext())) errorDialogActivityFinishWithMessage(
                requireActivity(),
                getString(R.string.error_device_rooted),
                getString(R.string.title_root_detected)
            )
        }
    }


    /**
     * Opens the biometric prompt for request code 401 with bio_type set to bio_login; the
     * decrypted password returns through onActivityResult.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra(
                    "title_app_name",
                    getString(R.string.app_name)
                ),
            401
        )

        // The transition animation is applied only while the fragment is still attached to an
        // activity.
        if (activity != null) {
            val activity: Activity = activity!!
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    /**
     * Used when biometrics are enabled; the fingerprint button and the row both start the same
     * decryption flow.
     */
    protected open fun setUpBiometricLogin() {
        mBinding.btnLoginWithFingerprint.isVisible = true
        mBinding.rlUseFingerPrint.isVisible = true
        mBinding.btnLoginWithFingerprint.setOnClickListener { retrieveLoginBiometric() }
        mBinding.rlUseFingerPrint.setOnClickListener { retrieveLoginBiometric() }
    }

    override fun setupEventListeners() {

        val bottomSheetBehavior = BottomSheetBehavior.from(mBinding.bottomSheetParent)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet is never dismissed completely
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}


        })

        mBinding.feLgUnableLogin.setOnClickListener {
            Router.getInstance(requireContext()).route("NOT_ACTIVATED_YET")
        }

        // The keyboard is hidden before the permission prompt, and the login itself waits for the
        // permission result.
        mBinding.btnLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()
        }
        // These two views start the same biometric decryption as the views set up in
        // setUpBiometricLogin, whatever the biometric status.
        mBinding.loginWithFp.setOnClickListener { retrieveLoginBiometric() }
        mBinding.fingerprintIconIv.setOnClickListener { retrieveLoginBiometric() }



        mBinding.activateFpTv.setOnClickListener {
            Router.getInstance(requireContext()).route("ACCOUNT_RECOVERY")
        }

        //CountryCode
        if (ApplicationConfiguration.getEnableCountryCodeInUsername()) {
            // Wired only when usernames carry a country code. Choosing a country shows its dial
            // code as the username prefix and its flag as the start icon, and stores both on
            // LoginVm; the chosen entry needs a non-null flag and dial_code.
            mBinding.etUsernameWrapper.setStartIconOnClickListener {
                hideKeyboard()
                CountryCodeBottomSheet(countryCodeWithImage as ArrayList<CountryCodeWithImage>) {
                    mBinding.etUsernameWrapper.prefixText = it.dial_code
                    flagDrawable = FlagDrawable(it.flag!!)
                    mBinding.etUsernameWrapper.startIconDrawable = flagDrawable
                    loginVm.countryFlag = (it.flag!!)
                    loginVm.countryCode = (it.dial_code!!)
                }.showNow(childFragmentManager, CountryCodeBottomSheet::class.java.simpleName)
            }
        }
    }

    /**
     * Open so subclasses can place a different services fragment; replace swaps out any fragment
     * already in the container.
     */
    protected open fun setupLoginServicesFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.llOnlineServicesContainer.id,
                LoginServicesWithoutHeaderFragment()
            )
            .commit()
    }

    /**
     * Most observers use the fragment as lifecycle owner. walletUserLoginSuccess, postLoginHandler
     * and countryCodeWithImage use the view's owner, so those stop when the view is destroyed.
     * Events are read through getContentIfNotHandled, and a null result skips the handler.
     */
    override fun setupObservers() {
        this.walkthroughVm.landingScannerIntroLive.observe(this, Observer { showLandingIntro() })
        this.loginVm.loading.observe(this, getLoadingObs())
        this.loginVm.loginFailed.observe(this, Observer {
            it?.getContentIfNotHandled()?.let { msg ->
                NotificationUtils.errorDialog(requireContext(), msg)
            }
        })
        // Device mismatch on a typed login. biometricLoginData is cleared so a later
        // resetDeviceSuccess retries the typed login. A ResetDeviceRequest is then built from the
        // encrypted typed credentials before NewDeviceBottomSheet lets the user book the reset.
        this.loginVm.unauthorizedAccess.observe(this, Observer {
            if (null == it) return@Observer
            val msg = it.getContentIfNotHandled()
            if (null == msg) return@Observer
            biometricLoginData = null
            // With country codes on and a stored code of +44, the plus is stripped and the
            // encrypted username is 44 followed by the typed username. A stored 977, or no stored
            // code, sends the typed username alone. The password is encrypted the same way in
            // every branch.
            if (ApplicationConfiguration.getEnableCountryCodeInUsername()) {
                var usernameWithCountryCode = ""
                if (sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!.isNotEmpty() && ApplicationConfiguration.getEnableCountryCodeInUsername()) {
                    val countryCode = sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!.replace("+", "")

                    // Only usernames outside 977 carry their dial code
                    if (countryCode != "977") {
                        usernameWithCountryCode = StandardEncryption.encrypt("$countryCode${loginVm.username.value}")
                        val password = StandardEncryption.encrypt(loginVm.password.value!!)
                        resetDeviceRequest = ResetDeviceRequest(
                            usernameWithCountryCode,
                            password
                        )
                    }else{
                        usernameWithCountryCode = StandardEncryption.encrypt(loginVm.username.value.toString())
                        val password = StandardEncryption.encrypt(loginVm.password.value!!)
                        resetDeviceRequest = ResetDeviceRequest(
                            usernameWithCountryCode,
                            password
                        )
                    }

                }else{
                    usernameWithCountryCode = StandardEncryption.encrypt(loginVm.username.value.toString())
                    val password = StandardEncryption.encrypt(loginVm.password.value!!)
                    resetDeviceRequest = ResetDeviceRequest(
                        usernameWithCountryCode,
                        password
                    )
                }
            } else {
                val username = StandardEncryption.encrypt(loginVm.username.value!!)
                val password = StandardEncryption.encrypt(loginVm.password.value!!)
                resetDeviceRequest = ResetDeviceRequest(
                    username,
                    password
                )
            }


            NewDeviceBottomSheet {
                resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
            }.showNow(childFragmentManager, "new_device")
        })
        // Same reset flow for a biometric login. The event's Login data is kept in
        // biometricLoginData so resetDeviceSuccess repeats the biometric login, and the request is
        // built from its username and password with the same dial-code rule as above.
        this.loginVm.biometricUnauthorizedAccess.observe(this, Observer { event ->
            val data = event?.getContentIfNotHandled() ?: return@Observer
            biometricLoginData = data
            if (ApplicationConfiguration.getEnableCountryCodeInUsername()) {
                if (sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!.isNotEmpty() && ApplicationConfiguration.getEnableCountryCodeInUsername()) {
                    val countryCode = sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!.replace("+", "")

                    if (countryCode != "977") {
                        resetDeviceRequest = ResetDeviceRequest(
                            StandardEncryption.encrypt("$countryCode${data.username}"),
                            StandardEncryption.encrypt(data.password)
                        )
                    }else{
                        resetDeviceRequest = ResetDeviceRequest(
                            StandardEncryption.encrypt(data.username),
                            StandardEncryption.encrypt(data.password)
                        )
                    }

                }else{
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(data.username),
                        StandardEncryption.encrypt(data.password)
                    )
                }
            } else {
                resetDeviceRequest = ResetDeviceRequest(
                    StandardEncryption.encrypt(data.username),
                    StandardEncryption.encrypt(data.password)
                )
            }
            NewDeviceBottomSheet {
                resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
            }.showNow(childFragmentManager, "new_device")
        })
        // The three password-change events act only on true, and each clears the typed password
        // before showing its dialog.
        this.loginVm.changeLoginPassword.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
        })
        this.loginVm.changeTransactionPassword.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
        })
        this.loginVm.changeBothPassword.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
        })

        // A non-empty contact list opens a call dialog; an empty list shows a not-found error.
        this.bankInfoVm.contactList.observe(this, Observer { list ->
            if (list.isNotEmpty()) {
                CallDialog(requireContext(), list).showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.error_contact_not_found))
            }
        })

        // Empty-field events show an error and move focus to the missing field.
        this.loginVm.usernameEmpty.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    NotificationUtils.errorDialog(requireContext(), getString(R.string.error_required_username))
                    mBinding.etUsername.requestFocus()
                }
            }
        })
        loginVm.passwordEmpty.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    NotificationUtils.errorDialog(requireContext(), getString(R.string.error_required_password))
                    mBinding.etPassword.requestFocus()
                }
            }
        })

        // The terms screen returns under REQ_CODE_TERMS_AND_CONDITION. Only RESULT_OK continues
        // the login, and a cancelled terms screen has no handler.
        loginVm.acceptTermsAndCondition.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    val intent =
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        )
                    startActivityForResult(intent, REQ_CODE_TERMS_AND_CONDITION)
                }
            }
        })
        // Started with REQ_CODE_SECURITY_QUESTION; both OK and cancel lead to
        // loginVm.loginSuccess().
        loginVm.setSecurityQuestion.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    val intent =
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        )
                    startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
                }
            }
        })
        // The non-account-holder variants skip the setup screen: the save-username checkbox is
        // applied and the non-account-holder dashboard opens directly.
        loginVm.setSecurityQuestionNonAccount.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        })
        // The security-image setup uses the security-question request code, so its result follows
        // the same path; the title, message and button labels go along as extras.
        loginVm.setSecurityImage.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    val intent =
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                        )
                    intent.putExtra("dialogTitle", getString(R.string.label_setup_security_image))
                    intent.putExtra(
                        "dialogMessage",
                        getString(R.string.info_setup_security_image_in_dialog)
                    )
                    intent.putExtra("dialogPositiveButton", getString(R.string.action_setup))
                    intent.putExtra("dialogNegativeButton", getString(R.string.action_later))
                    startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
                }
            }
        })
        loginVm.setSecurityImageNonAccount.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        })
        // Each success event applies the save-username checkbox before routing, so the choice is
        // stored whichever dashboard opens: account holder here, wallet user and non-account
        // holder below.
        loginVm.loginSuccess.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()

                Router.getInstance(requireContext()).openAccountHolderDashboard()

            }
        })
        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()

                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
        })

        loginVm.nonAccountHolderLoginSuccess.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.saveUsername.isChecked) loginVm.saveUsername() else loginVm.forgetUsername()

                Router.getInstance(requireContext()).openNonAccountHolderDashboard()

            }
        })

        // A rejected biometric login shows an error whose action opens the screen registered as
        // LOGIN_FORM_ACTIVITY.
        loginVm.biometricInvalidLogin.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    NotificationUtils.errorDialogOpenActivity(
                        requireContext(),
                        getString(R.string.msg_use_password_to_login),
                        ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
                    )
                }
            }
        })

        loginVm.storeCredential.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                // Credentials that LoginVm asks to keep are passed on to CredentialVm.
                credentialVm.storeCredential(it)
            }
        })

        // User verification: the typed username and password go to ValidateUserOtpActivity, and
        // its otpCode result re-sends the login.
        loginVm.verifyUser.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                val otpIntent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                otpIntent.putExtra("username", loginVm.username.value)
                otpIntent.putExtra("password", loginVm.password.value)
                startActivityForResult(otpIntent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        })

        // An invalid OTP reopens the same activity with IOTP and the error message, under the same
        // request code, so a new code retries the login.
        loginVm.invalidOtp.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                val otpIntent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                otpIntent.putExtra("IOTP", true)
                otpIntent.putExtra("otpCodeErrorMessage", it)
                startActivityForResult(otpIntent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        })

        // Every checkBiometricLoginStatus call elsewhere ends up here. The flag is stored before
        // the views change, so the tab hook called last reads the new value.
        this.biometricSetupVm.isBiometricLoginEnabled().observe(this, Observer { isEnabled ->
            isBiometricEnabled = isEnabled
            if (isEnabled) {
                setUpBiometricLogin()
            } else {
                disableBiometricLogin()
            }
            manageTabViewAfterBiometricLoginEnabled()
        })

        // Fills in a saved username, moves the cursor past its last character and ticks the
        // checkbox; a false value leaves the field as it is.
        this.loginVm.isUsernameSaved.observe(this@StartupHomeLoginWithTabVariant, Observer {
            if (it) {
                mBinding.etUsername.setText(loginVm.username.value)
                mBinding.etUsername.setSelection(mBinding.etUsername.text.toString().length)
                mBinding.saveUsername.isChecked = true
            }
        })

        // The PIN setup screen is started without a result, so nothing else in this fragment
        // follows it.
        loginVm.setTxnPassword.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    val intent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                    )
                    startActivity(intent)
                }

            }

        })

        loginVm.disableBiometrics.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    // Disabling is followed by a status re-check, so the biometric observer hides
                    // the fingerprint views.
                    biometricSetupVm.disableBiometrics()
                    biometricSetupVm.checkBiometricLoginStatus()
                }
            }
        })

        resetDeviceVm.loading.observe(this, getLoadingObs())
        // A successful booking opens the reset-device OTP screen; its code comes back through
        // REQ_CODE_OTP_RESET_DEVICE into resetDeviceRequest.
        resetDeviceVm.bookResetDeviceSuccess.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                val otpIntent = Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                )
                startActivityForResult(otpIntent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
            }
        })
        resetDeviceVm.bookResetDeviceFailure.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })
        // Reset done: the biometric status is refreshed if the reset disabled it, then the
        // interrupted login is retried. A non-null biometricLoginData means the mismatch came from
        // a biometric login, which is repeated with the same credentials; otherwise the typed
        // login goes back through the permission request.
        resetDeviceVm.resetDeviceSuccess.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it.isBiometricDisabled) {
                    biometricSetupVm.checkBiometricLoginStatus()
                }
                hideKeyboard()
                if (biometricLoginData != null) {
                    loginVm.biomerticLogin(
                        biometricLoginData!!.username,
                        biometricLoginData!!.password,
                        manager
                    )
                    return@Observer
                }
                checkPermissionAndProcessLoginButtonClick()
            }
        })
        // An IOTP status in any letter case reopens the OTP screen with the error and keeps the
        // pending request; any other failure only shows its message.
        resetDeviceVm.resetDeviceFailure.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it.txnPasswordStatusCode != null && it.txnPasswordStatusCode.equals("IOTP", true)) {
                    val otpIntent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    )
                    otpIntent.putExtra("IOTP", true)
                    otpIntent.putExtra("otpCodeErrorMessage", it.message)
                    startActivityForResult(otpIntent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                } else
                    NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })

        // Post-login data, requested in setupViews when the manager says to resume, is routed to
        // offer details.
        loginVm.postLoginHandler.observe(viewLifecycleOwner, Observer {
            manager.routeToOfferDetails(it, requireContext())
        })

        this.countryCodeWithImageVm.loading.observe(this, getLoadingObs())
        // Both the stored code and the stored flag must be non-empty to restore the last choice.
        // Otherwise the entry whose dial_code is exactly +977 becomes the default; if several
        // match the last one wins, and if none match the prefix stays unset.
        this.countryCodeWithImageVm.countryCodeWithImage.observe(
            viewLifecycleOwner,
            Observer { list ->
                countryCodeWithImage = list
                if (sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                        .isNotEmpty() && sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                        .isNotEmpty()
                ) {
                    mBinding.etUsernameWrapper.prefixText = sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                    flagDrawable = FlagDrawable(
                        sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                    )
                    mBinding.etUsernameWrapper.startIconDrawable = flagDrawable
                    loginVm.countryFlag = (sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!)
                    loginVm.countryCode = (sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!)
                } else {
                    if (countryCodeWithImage.isNotEmpty()) {
                        for (data in countryCodeWithImage) {
                            if (data.dial_code.equals("+977")) {
                                mBinding.etUsernameWrapper.prefixText = data.dial_code
                                flagDrawable = FlagDrawable(data.flag!!)
                                mBinding.etUsernameWrapper.startIconDrawable = flagDrawable
                                loginVm.countryFlag = (data.flag!!)
                                loginVm.countryCode = (data.dial_code!!)
                            }
                        }
                    }

                }
            })

        // Expired account: the bottom sheet's confirm action dismisses the current dialog and
        // books the BOOK_ACCOUNT_RENEWAL_CHARGE payment with the login response's userToken; a
        // successful booking opens the confirmation page.
        loginVm.accountExpiredLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { loginResponseData ->
                val bottomSheet = AccountRenewalBottomSheet(loginResponseData.message) {
                    dismissDialog()
                    val request = mutableMapOf<String, String?>()
                    request["userToken"] = loginResponseData.userToken
                    bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", request)
                }
                bottomSheet.showNow(childFragmentManager, "account_renew")
            }
        }

        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPaymentSuccess.observe(this, Observer { it ->
            openConfirmationPage(it)
        })

        bookPaymentVm.bookPaymentFailure.observe(this, Observer {
            NotificationUtils.errorDialog(requireContext(), it.message)
        })

        this.loginVm.countryChangeConsentLiveData.observe(this, Observer {
            // Any non-null content shows the consent sheet; the event's value itself is not read.
            val isCountryChangeWithRequires = it?.getContentIfNotHandled() != null
            if (isCountryChangeWithRequires)
                showCountryChangeConsentTermsAndCondition()
        })

        htmlContentVm.loading.observe(this, getLoadingObs())
        // Accepted consent resumes the login at the terms check, which may then raise
        // acceptTermsAndCondition.
        htmlContentVm.countryChangeConsentSuccess.observe(this, Observer listener@{
            val isConsentSuccess = it?.getContentIfNotHandled() != null
            if (!isConsentSuccess)
                return@listener
            loginVm.checkForTermsAndCondition()
        })
        htmlContentVm.countryChangeConsentFailure.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(
                    requireContext(),
                    it
                )
            }
        })
    }

    /**
     * Reached from the granted branch of request code 8, whether the user pressed login or a
     * device reset is being retried.
     */
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    /**
     * Builds the renewal confirmation screen from the booked payment. Stored biometric credentials
     * win over the typed ones: after a biometric login returning password p1, p1 is sent even if
     * the field holds other text. After a typed login both are empty, the typed values are used
     * and null becomes an empty string.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION")
        )
        val apiData = AccountRenewalModel()
        val msg = api.message
        val bookingId = api.bookingId
        val pinValidationMode = api.pinValidationMode

        var username = loginVm.username.value
        var password = loginVm.password.value
        if (biometricUsername.isNotEmpty()) {
            username = biometricUsername
        }
        if (biometricPasssword.isNotEmpty()) {
            password = biometricPasssword
        }

        intent.putExtra(
            "apiData",
            apiData.copy(
                username = username.orEmpty(),
                password = password.orEmpty(),
                message = msg,
                bookingId = bookingId,
                type = api.chargeInfo.type,
                amount = api.chargeInfo.amount,
                pinValidationMode = pinValidationMode
            )
        )
        startActivity(intent)
    }

    /**
     * Saves the passive provider's last known location and its address through LocationUc. With no
     * known location the !! throws, the catch logs it and nothing is saved, while the caller's
     * login still runs.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager =
                ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            locationUc.saveCurrentLocation(location?.latitude!!, location.longitude)
            val currentAddress = CommonUtils.fetchCurrentAddress(
                requireContext(),
                location.latitude,
                location.longitude
            )
            locationUc.saveCurrentAddress(currentAddress)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun setupBannerService() {

        // Loads the banner fragment into its container with the child fragment manager.
        val bannerServiceFragment = BannerServiceFragment.getInstance()
        loadFragment(
            bannerServiceFragment,
            mBinding.llBannerServiceContainer.id,
            childFragmentManager
        )
    }

    /**
     * Login-password expiry; the dialog can't be dismissed by back or an outside touch. Proceed
     * clears the password and routes up to ChangeFirstLoginPasswordActivity, while Cancel only
     * closes the dialog.
     */
    private fun showChangePasswordDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)

        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_proceed) { di, _ ->
                di.dismiss()

                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstLoginPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { di, _ ->
                di.dismiss()
            }
        dialog.show()
    }

    /**
     * Variant for when both passwords have expired. Proceed starts
     * ChangeFirstLoginPasswordActivity for request 6 with data TXN, so a TXN result brings up the
     * transaction-PIN dialog from onActivityResult.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)

        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_proceed) { di, _ ->
                di.dismiss()
                loginVm.password.value = ""
                val intent =
                    Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                intent.putExtra("data", "TXN")
                startActivityForResult(
                    intent,
                    6
                )
            }
            .setNegativeButton(R.string.action_cancel) { di, _ ->
                di.dismiss()
            }
        dialog.show()
    }

    private fun showCountryChangeConsentTermsAndCondition() {
        // Shows the HTML terms for CHANGE_COUNTRY_POLICY. Accepting sends acceptPolicy=Y, and its
        // success resumes the login; rejecting calls dismissDialog and the login goes no further.
        val dialog = HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    val requestParams = mutableMapOf<String, String>().apply {
                        put("acceptPolicy", "Y")
                    }
                    this@StartupHomeLoginWithTabVariant.htmlContentVm.acceptCountryChangePolicy(
                        requestParams
                    )
                }

                override fun reject() {
                    dismissDialog()
                }
            })
        dialog.showNow(childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    /**
     * Transaction-PIN expiry follows the login-password pattern but routes up to
     * ChangeFirstTxnPasswordActivity.
     */
    private fun showTxnPasswordDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_txn_pin_expired)

        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""

                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)

            }
            .setNegativeButton(R.string.action_cancel) { di, _ ->
                di.dismiss()
            }
        dialog.show()
    }


    private fun setupOfferImage() {
        val fragment = OfferPagerFragment.getInstance()
        loadFragment(
            fragment,
            mBinding.llOfferImage.id,
            childFragmentManager
        )
    }

    /**
     * Second step of the both-passwords flow; only its message differs from showTxnPasswordDialog.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogViewBinding.tvMessage.text =
            getString(R.string.msg_change_txn_password_after_login_password)

        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""

                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)

            }
            .setNegativeButton(R.string.action_cancel) { di, _ ->
                di.dismiss()
            }
        dialog.show()
    }

    fun showLandingIntro() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_startup_login_home_with_tab
    }

    protected fun setV6Features() {
    }

    override fun setupViews() {
        // getTabAt(2)!! needs at least three tabs in the layout. The third tab is hidden, leaving
        // tab 0 for online services and the other tab for the login form.
        val tab = mBinding.feLgTabLayout.getTabAt(2)
        tab!!.view.isVisible = false
        // Caps the username at the configured phone-number length.
        mBinding.etUsername.filters =
            arrayOf(InputFilter.LengthFilter(ApplicationConfiguration.getLoginPhoneNumberLength()))
        setupBannerService()
        setupOfferImage()
        setV6Features()
        setupLoginServicesFragment()
        // Resumes an unfinished login tracked by LoginResumeManager; the result arrives through
        // postLoginHandler.
        if (manager.shouldResumeLogin()) loginVm.handlePostLogin()

        // Only a change of selection acts; reselecting the current tab or leaving a tab does
        // nothing.
        mBinding.feLgTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                afterTabSelected(tab)
            }
        })
    }

    /**
     * Position 0 shows online services; any other position, including a null tab, shows the login
     * form.
     */
    protected open fun afterTabSelected(tab: TabLayout.Tab?) {
        if (tab?.position == 0)
            showOnlineServices()
        else
            showLoginLayout()
    }

    /**
     * Called after every biometric status update, once the flag and views are set; subclasses
     * override it to adjust the tabs.
     */
    protected open fun manageTabViewAfterBiometricLoginEnabled() {

    }

    protected open fun showLoginLayout() {
        mBinding.llOnlineServicesContainer.isVisible = false
        mBinding.feLoLoginContainer.isVisible = true
        // The fingerprint button is always hidden here, while showOnlineServices shows it only
        // when biometrics are enabled.
        mBinding.btnLoginWithFingerprint.isVisible = false
    }

    protected open fun showOnlineServices() {
        mBinding.llOnlineServicesContainer.isVisible = true
        mBinding.feLoLoginContainer.isVisible = false
        mBinding.btnLoginWithFingerprint.isVisible = isBiometricEnabled
    }

    protected fun isBiometricEnabled(): Boolean =
        isBiometricEnabled

    protected fun setBiometricEnabled(isEnabled: Boolean) {
        isBiometricEnabled = isEnabled
    }

    /**
     * Uses the credentials stored by checkPermissionAndProcessBiometricLoginButtonClick, so it
     * should follow that call; the permission result for request 18 reaches it.
     */
    protected fun biometricLogin() {
        loginVm.biomerticLogin(biometricLoginUsername, biometricLoginPassword, manager)
    }

    /**
     * Built by the unauthorized-access observers, completed with the OTP in onActivityResult and
     * sent by resetDeviceVm.resetDevice.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null
    /**
     * Non-null only after a biometric device mismatch; it decides which login resetDeviceSuccess
     * retries.
     */
    private var biometricLoginData: Login? = null
    /**
     * Both start empty, so openConfirmationPage uses the typed fields until a biometric result
     * arrives.
     */
    private var biometricUsername = ""
    private var biometricPasssword = ""

    companion object {
        /**
         * The two request codes must differ so that onActivityResult can tell the terms screen
         * from the security-question and security-image screens.
         */
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        private const val REQ_CODE_SECURITY_QUESTION = 999
        fun getInstance() = StartupHomeLoginFragment()
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
    }

}
