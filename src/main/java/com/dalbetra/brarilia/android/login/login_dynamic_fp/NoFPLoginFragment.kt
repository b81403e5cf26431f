/*
 * Drives the password login screen and every follow-up step the server can ask for after a login
 * attempt. The login button first asks for the phone-state permission, and only a grant calls
 * loginVm.login with the activity's manager. LoginVm, ResetDeviceVm, BookPaymentVm and
 * HTMLContentVm then report results through LiveData events, which setupObservers turns into
 * dialogs, bottom sheets, started activities or a dashboard route. Screens started for a result
 * come back through onActivityResult, which matches the request code and resumes the flow, for
 * example by logging in again with an OTP. A pending device reset is kept in resetDeviceRequest
 * and survives recreation through the saved-instance bundle.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesFragment
import com.dalbetra.brarilia.android.login.databinding.FragmentNoFpLoginBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import org.koin.android.ext.android.inject

class NoFPLoginFragment : BaseFragment<FragmentNoFpLoginBinding>() {

    /**
     * Koin resolves each of these lazily, on first access, so nothing is looked up until a
     * lifecycle callback or click handler touches it.
     */
    private val loginVm by inject<LoginVm>()
    private val resetDeviceVm by inject<ResetDeviceVm>()
    private val bankInfoVm by inject<BankInfoVm>()
    private val credentialVm by inject<CredentialVm>()
    private val menuConfig by inject<BaseMenuConfig>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()
    private val htmlContentVm by inject<HTMLContentVm>()

    /**
     * True only when the device can enroll a fingerprint and biometricSetupVm reports the user as
     * eligible; both checks must pass.
     */
    private fun isBiometricAvailable() = BiometricUtils.canEnrollFingerprint(requireContext()) && biometricSetupVm.isUserEligible()

    /**
     * Read on every access, and it casts the host activity, so the hosting activity must implement
     * LoginHandler or this throws ClassCastException.
     */
    private val manager get() = (requireActivity() as LoginHandler).manager()

    /**
     * Holds the encrypted username and password from the new-device bottom sheet, and later the
     * OTP; it is non-null only while a device reset is in progress.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_no_fp_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brings back the encrypted credentials of a pending device reset after recreation.
        if (resetDeviceRequest == null && savedInstanceState != null) {
            val username = savedInstanceState.getString(KEY_RESET_DEVICE_USERNAME)
            val password = savedInstanceState.getString(KEY_RESET_DEVICE_PASSWORD)
            // The request is rebuilt only when both keys were saved; if either one is missing, the
            // field stays null.
            if (username != null && password != null) {
                resetDeviceRequest = ResetDeviceRequest(username, password)
            }
        }
    }

    /**
     * Writes the two request components, which are the already-encrypted strings set in the
     * unauthorizedAccess handler; nothing is written when no reset is pending.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        resetDeviceRequest?.let {
            outState.putString(KEY_RESET_DEVICE_USERNAME, it.component1())
            outState.putString(KEY_RESET_DEVICE_PASSWORD, it.component2())
        }
    }

    /**
     * Binds the layout to loginVm and ties the binding to the view lifecycle, so LiveData-backed
     * bindings update only while the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.vm = loginVm
        // Registers loginVm against the fragment lifecycle rather than the view lifecycle, so it
        // receives lifecycle callbacks for the whole life of the fragment.
        lifecycle.addObserver(loginVm)
        return mBinding.root
    }

    override fun setupEventListeners() {
        // The login click does not log in directly: it requests READ_PHONE_STATE with code 8, and
        // login runs only from the grant branch in onRequestPermissionsResult.
        mBinding.fgNfpLgLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()
        }

        mBinding.fgNfpLgUnableLogin.setOnClickListener {
            navigateToRecovery()
        }
    }

    /**
     * Builds the menu list for the account-recovery screen and routes to it by code through
     * Router.
     */
    private fun navigateToRecovery() {

        val menu = menuConfig.getMenu("FORGOT_PASSWORD")

        val enableForgetPasswordInRecovery = ApplicationConfiguration.enableForgotPasswordInAccountRecovery

        val notActivatedYet = menuConfig.getMenu("NOT_ACTIVATED_YET").copy(_name = resources.getString(R.string.fe_lo_activate_account))

        val menuList = ArrayList<Menu>()
        // With the configuration flag on, the list is [FORGOT_PASSWORD, NOT_ACTIVATED_YET]; with
        // it off, it holds only the renamed NOT_ACTIVATED_YET entry.
        if (enableForgetPasswordInRecovery) menuList.add(menu)
        menuList.add(notActivatedYet)

        val bundle = Bundle()
        bundle.putParcelableArrayList("menuList", menuList)
        bundle.putString("title", resources.getString(R.string.fe_lo_account_recovery))
        val router = Router.getInstance(requireContext(), bundle)
        router.route("ACCOUNT_RECOVERY")
    }

    /**
     * Starts the renewal confirmation screen with the booked payment details and the credentials
     * currently held in loginVm.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION"))
        // A null username or password in loginVm is sent as an empty string because of orEmpty.
        intent.putExtra("apiData", AccountRenewalModel(message = api.message, bookingId = api.bookingId, pinValidationMode = api.pinValidationMode,
                type = api.chargeInfo.type, amount = api.chargeInfo.amount,
                username = loginVm.username.value.orEmpty(), password = loginVm.password.value.orEmpty()))
        startActivity(intent)
    }

    override fun onStop() {
        super.onStop()
        // Passes the manager to loginVm each time the fragment stops, so the host activity must
        // still be attached at that point.
        loginVm.onNavigatedAway(manager)
    }

    /**
     * Most handlers unwrap an event and return early when contentIfNotHandled gives null.
     * Observers registered with this stay active until the fragment is destroyed, while those
     * using viewLifecycleOwner stop when the view is destroyed.
     */
    override fun setupObservers() {
        // All four view models share one loadingObs, so any of their loading flags drives the same
        // indicator.
        loginVm.loading.observe(this, loadingObs)
        loginVm.loginFailed.observe(this) { event ->
            val text = event?.contentIfNotHandled
            if (text != null) {
                NotificationUtils.errorDialog(requireContext(), text)
            }
        }
        // Starts the device-reset flow: when the user confirms in the bottom sheet, the
        // credentials are encrypted and a reset booking is requested, and success leads to the OTP
        // screen below.
        loginVm.unauthorizedAccess.observe(this) { event ->
            event?.contentIfNotHandled ?: return@observe
            NewDeviceBottomSheet {
                // The username and password values are force-unwrapped here, so both must be set
                // in loginVm when the sheet is confirmed.
                resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(loginVm.username.value!!),
                        StandardEncryption.encrypt(loginVm.password.value!!))
                resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
            }.showNow(childFragmentManager, "new_device")
        }
        // Each expired-password event clears the stored password before its dialog, so a later
        // login cannot reuse the old value.
        loginVm.changeLoginPassword.observe(this) { event ->
            val changePassword = event?.contentIfNotHandled ?: return@observe
            if (changePassword) {
                loginVm.password.value = ""
                showChangePasswordDialog()
            }
        }
        loginVm.changeTransactionPassword.observe(this) { event ->
            val changeTransactionPassword = event?.contentIfNotHandled ?: return@observe
            if (changeTransactionPassword) {
                loginVm.password.value = ""
                showTxnPasswordDialog()
            }
        }
        loginVm.changeBothPassword.observe(this) { event ->
            val changeBothPassword = event?.contentIfNotHandled ?: return@observe
            if (changeBothPassword) {
                loginVm.password.value = ""
                showChangePasswordDialogWithChangeTxnPassword()
            }
        }
        // An empty contact list shows a not-found error instead of the call dialog.
        bankInfoVm.contactList.observe(this) {
            if (it.isNotEmpty()) {
                CallDialog(requireContext(), it).showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.error_contact_not_found))
            }
        }
        // Empty-field events show an error and move focus to the field that needs input.
        loginVm.usernameEmpty.observe(this) { event ->
            val usernameEmpty = event?.contentIfNotHandled ?: return@observe
            if (usernameEmpty) {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.error_required_username))
                mBinding.fgNfpLgUsernameEdit.requestFocus()
            }
        }
        loginVm.passwordEmpty.observe(this) { event ->
            val passwordEmpty = event?.contentIfNotHandled ?: return@observe
            if (passwordEmpty) {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.error_required_password))
                mBinding.fgNfpLgPasswordEdit.requestFocus()
            }
        }
        // The terms screen returns under REQ_CODE_TERMS_AND_CONDITION, and an OK result continues
        // to the security-question check in onActivityResult.
        loginVm.acceptTermsAndCondition.observe(this) { event ->
            val acceptTermsAndCondition = event?.contentIfNotHandled ?: return@observe
            if (acceptTermsAndCondition) {
                startActivityForResult(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")), REQ_CODE_TERMS_AND_CONDITION)
            }
        }
        loginVm.setSecurityQuestion.observe(viewLifecycleOwner) { event ->
            val setSecurityQuestion = event?.contentIfNotHandled ?: return@observe
            if (setSecurityQuestion) {
                startActivityForResult(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")), REQ_CODE_SECURITY_QUESTION)
            }
        }
        // Before any dashboard route, the remember-username checkbox decides whether the username
        // is saved or forgotten; each success handler below repeats this step.
        loginVm.setSecurityQuestionNonAccount.observe(this) { event ->
            val setSecurityQuestion = event?.contentIfNotHandled ?: return@observe
            if (setSecurityQuestion) {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // The title, message and button labels go to the dialog activity as extras under the
        // companion keys.
        loginVm.setSecurityImage.observe(this) { event ->
            val setSecurityImage = event?.contentIfNotHandled ?: return@observe
            if (setSecurityImage) {
                val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG"))
                intent.putExtra(DIALOG_TITLE, getString(R.string.label_setup_security_image))
                intent.putExtra(DIALOG_MESSAGE, getString(R.string.info_setup_security_image_in_dialog))
                intent.putExtra(DIALOG_POSITIVE_BUTTON, getString(R.string.action_setup))
                intent.putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later))
                // The security-image dialog reuses the security-question request code, so its
                // result is handled by the same REQ_CODE_SECURITY_QUESTION branch.
                startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
            }
        }
        loginVm.setSecurityImageNonAccount.observe(this) { event ->
            val setSecurityQuestion = event?.contentIfNotHandled ?: return@observe
            if (setSecurityQuestion) {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // The dashboard opened depends on which success event fires: account holder here, then
        // wallet user and non-account holder below.
        loginVm.loginSuccess.observe(this) { event ->
            val loginSuccess = event?.contentIfNotHandled ?: return@observe
            if (loginSuccess != null) {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
        }
        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner) { event ->
            val loginSuccess = event?.contentIfNotHandled ?: return@observe
            if (loginSuccess != null) {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
        }
        loginVm.nonAccountHolderLoginSuccess.observe(this) { event ->
            val nonAccountHolderLogin = event?.contentIfNotHandled ?: return@observe
            if (nonAccountHolderLogin != null) {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // Opens the LOGIN_FORM_ACTIVITY screen from an error dialog that tells the user to log in
        // with a password.
        loginVm.biometricInvalidLogin.observe(this) { event ->
            val biometricInvalidLogin = event?.contentIfNotHandled ?: return@observe
            if (biometricInvalidLogin) {
                NotificationUtils.errorDialogOpenActivity(requireContext(), getString(R.string.msg_use_password_to_login),
                        ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY"))
            }
        }
        // Hands the credential from the login result to credentialVm for storage.
        loginVm.storeCredential.observe(this) { event ->
            val credential = event?.contentIfNotHandled
            if (credential != null) {
                credentialVm.storeCredential(credential)
            }
        }
        // When a saved username exists, it is filled in and the checkbox is ticked; setSelection
        // puts the cursor at the end, so a 4-character username gives selection index 4.
        loginVm.isUsernameSaved.observe(this) { rememberUsername ->
            if (rememberUsername) {
                mBinding.fgNfpLgUsernameEdit.setText(loginVm.username.value)
                mBinding.fgNfpLgUsernameEdit.setSelection(mBinding.fgNfpLgUsernameEdit.text.toString().length)
                mBinding.fgNfpLgRememberUsername.isChecked = true
            }
        }
        // Clears the password, then opens the SET_TXN_PIN activity, which is not started for a
        // result.
        loginVm.setTxnPassword.observe(this) { data ->
            val setTxnPassword = data?.contentIfNotHandled ?: return@observe
            if (setTxnPassword) {
                loginVm.password.value = ""
                startActivity(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")))
            }
        }
        // Sends the typed username and password to the OTP screen; the OTP that comes back is used
        // for a second login call in onActivityResult.
        loginVm.verifyUser.observe(this) { apiModel ->
            if (apiModel?.contentIfNotHandled != null) {
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                intent.putExtra("username", loginVm.username.value)
                intent.putExtra("password", loginVm.password.value)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }
        // Reopens the same OTP screen with the IOTP flag and the server's error message, using the
        // same request code, so a retry follows the same return path.
        loginVm.invalidOtp.observe(this) {
            it?.contentIfNotHandled?.let {
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                intent.putExtra("IOTP", true)
                intent.putExtra("otpCodeErrorMessage", it)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }

        resetDeviceVm.loading.observe(viewLifecycleOwner, loadingObs)

        // A successful reset booking opens the reset OTP screen; the OTP it returns is merged into
        // resetDeviceRequest in onActivityResult.
        resetDeviceVm.bookResetDeviceSuccess.observe(viewLifecycleOwner) { event ->
            if (event?.contentIfNotHandled != null) {
                startActivityForResult(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")), IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
            }
        }

        resetDeviceVm.bookResetDeviceFailure.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }

        // After the device is reset, login runs again through the same permission request as the
        // login button.
        resetDeviceVm.resetDeviceSuccess.observe(this) { event ->
            if (event?.contentIfNotHandled != null) {
                hideKeyboard()
                checkPermissionAndProcessLoginButtonClick()
            }
        }

        resetDeviceVm.resetDeviceFailure.observe(this) { event ->
            event?.contentIfNotHandled?.let { apiModel ->
                if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals("IOTP", true)) {
                    val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                    intent.putExtra("IOTP", true)
                    intent.putExtra("otpCodeErrorMessage", apiModel.message)
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                } else {
                    NotificationUtils.errorDialog(requireContext(), apiModel.message)
                }
            }
        }

        // Every postLoginHandler event is passed to the manager for offer routing, without
        // unwrapping.
        loginVm.postLoginHandler.observe(viewLifecycleOwner) { event ->
            manager.routeToOfferDetails(event, requireContext())
        }

        // Starts the DIGIPASS setup activity marked as coming from login; an OK result continues
        // to the security-question check.
        loginVm.activateDigipass.observe(viewLifecycleOwner) { event ->
            val intent = Intent(requireActivity(), ApplicationConfiguration.getActivityFromCode("DIGIPASS"))
            intent.putExtra("IS_FROM_LOGIN", true)
            startActivityForResult(intent, IntegerConstants.DIGIPASS_SETUP)
        }

        // Expired accounts get a renewal sheet; confirming it books the renewal charge with the
        // user token from the event, and success opens the confirmation page.
        loginVm.accountExpiredLiveData.observe(this) { event ->
            event?.contentIfNotHandled?.let { res ->
                AccountRenewalBottomSheet(res.message) {
                    dismissDialog()
                    bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", mutableMapOf("userToken" to res.userToken))
                }.showNow(childFragmentManager, "account_renew")
            }
        }

        bookPaymentVm.loading.observe(this, loadingObs)

        bookPaymentVm.bookPaymentSuccess.observe(this) { list ->
            openConfirmationPage(list)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

        // Shows the country-change policy sheet; accepting it sends the policy acceptance, and
        // success continues to the terms check.
        loginVm.countryChangeConsentLiveData.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                showCountryChangeConsentTermsAndCondition()
            }
        }

        htmlContentVm.loading.observe(this, loadingObs)

        // Once the policy is accepted, the login flow continues at the terms-and-conditions step.
        htmlContentVm.countryChangeConsentSuccess.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                loginVm.checkForTermsAndCondition()
            }
        }

        htmlContentVm.countryChangeConsentFailure.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                NotificationUtils.errorDialog(requireContext(), it)
            }
        }
    }

    /**
     * The accept path sends acceptPolicy=Y, and its outcome comes back through htmlContentVm's
     * countryChangeConsent events; reject only dismisses the dialog.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        val bottomSheet = HtmlTermsAndConditionsBottomSheetDialog("CHANGE_COUNTRY_POLICY", object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
            override fun accept() {
                htmlContentVm.acceptCountryChangePolicy(mutableMapOf("acceptPolicy" to "Y"))
            }

            override fun reject() {
                dismissDialog()
            }
        })
        bottomSheet.showNow(childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Emoji input is filtered out of the password field.
        ViewUtils.filterEmoji(mBinding.fgNfpLgPasswordEdit)
    }

    /**
     * The offer pager is always loaded; the banner container and the offer bottom margin are shown
     * in turn, depending on the banner configuration flag.
     */
    override fun setupViews() {
        //add offer fragment
        mBinding.vm = loginVm

        loadFragment(OfferPagerFragment.getInstance(), mBinding.fgNfpLgOfferContainer.id, childFragmentManager)

        if (ApplicationConfiguration.isEnabledBannerServiceInLoginPage) {

            mBinding.fgNfpLgBannerContainer.visibility = View.VISIBLE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.GONE

            //Banner fragment
            loadFragment(BannerServiceFragment.getInstance(), mBinding.fgNfpLgBannerContainer.id, childFragmentManager)

        } else {

            mBinding.fgNfpLgBannerContainer.visibility = View.GONE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.VISIBLE

        }

        // Both start icons are wrapped before tinting so the tint applies to the wrapped copy;
        // getDrawable is force-unwrapped, so the resource must resolve.
        val phoneDrawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(resources, R.drawable.cr_ic_phone_android, requireContext().theme)!!)
        DrawableCompat.setTint(phoneDrawable, ResourceUtils.getColor(requireContext(), R.color.material_on_surface_emphasis_medium))
        mBinding.fgNfpLgUsernameInput.startIconDrawable = phoneDrawable

        val lockDrawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(resources, R.drawable.ic_lock_24, requireContext().theme)!!)
        DrawableCompat.setTint(lockDrawable, ResourceUtils.getColor(requireContext(), R.color.material_on_surface_emphasis_medium))
        mBinding.fgNfpLgPasswordInput.startIconDrawable = lockDrawable

        // When the manager reports a login to resume, loginVm's post-login handling runs during
        // view setup instead of waiting for a button press.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()
        }

        // Puts the login services fragment in its container, replacing whatever the container
        // already holds.
        childFragmentManager.beginTransaction().replace(mBinding.llOnlineServicesContainer.id, LoginServicesFragment()).commit()
    }

    /**
     * Request code 8 links this request to the performLogin branch in onRequestPermissionsResult.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 8)
    }

    /**
     * Branches first on the result code and then on the request code; result codes other than OK
     * and CANCELED are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Both OK and CANCELED results from the security question or image screen
                    // complete the login through loginSuccess.
                    REQ_CODE_SECURITY_QUESTION -> {
                        loginVm.loginSuccess()
                    }
                    REQ_CODE_TERMS_AND_CONDITION -> {
                        loginVm.checkSecurityQuestionsAndProceed()
                    }
                    // Code 6 is the change-password activity started with data=TXN; an OK result
                    // carrying TXN, compared ignoring case, then asks for the transaction password
                    // change.
                    6 -> {
                        if (data!!.hasExtra("data")) {
                            if (data.getStringExtra("data").equals("TXN", ignoreCase = true)) {
                                showTxnPasswordDialogAfterLoginPassword()
                            }
                        }
                    }
                    IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                        // Both the OTP extra and a stored resetDeviceRequest are needed; the request
                        // is kept across recreation by onSaveInstanceState.
                        if (data != null && data.hasExtra("otpCode")) {
                            resetDeviceRequest = resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                            // Success of this call re-runs the login through the
                            // resetDeviceSuccess observer.
                            resetDeviceVm.resetDevice(resetDeviceRequest!!)
                        }
                    }
                    // The returned OTP is put into loginVm, and login runs again directly with the
                    // manager, without a new permission request.
                    IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                        if (data!!.hasExtra("otpCode")) {
                            loginVm.otp.value = data.getStringExtra("otpCode")
                            loginVm.login(manager)
                        }
                    }
                    // After DIGIPASS setup, the flow continues at the same security-question check
                    // as an accepted terms screen.
                    IntegerConstants.DIGIPASS_SETUP -> {
                        loginVm.checkSecurityQuestionsAndProceed()
                    }
                    else -> {
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                when (requestCode) {
                    REQ_CODE_SECURITY_QUESTION -> {
                        loginVm.loginSuccess()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable expired-login-password dialog; Proceed clears the password and routes
     * up to the first-login password change screen.
     */
    private fun showChangePasswordDialog() {
        val dialogView = AlertDialogUtils.getDialogViewBinding(requireContext());
        dialogView.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogView.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(dialogView.root)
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

    /**
     * Like the login-password dialog, except that the change screen is started for a result with
     * data=TXN under code 6, so the transaction password dialog can follow it.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val dialogView = AlertDialogUtils.getDialogViewBinding(requireContext());
        dialogView.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogView.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(dialogView.root)
                .setPositiveButton(R.string.action_proceed) { dialog, _ ->
                    dialog.dismiss()
                    loginVm.password.value = ""
                    val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                    intent.putExtra("data", "TXN");
                    startActivityForResult(intent, 6)
                }
                .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Shows a non-cancelable expired transaction PIN dialog; Proceed clears the password and
     * routes to the transaction password change screen.
     */
    private fun showTxnPasswordDialog() {
        val dialogView = AlertDialogUtils.getDialogViewBinding(requireContext());
        dialogView.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogView.tvMessage.text = getString(R.string.msg_txn_pin_expired)

        AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(dialogView.root)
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

    /**
     * Shown after a login password change that was flagged TXN, with a message about changing the
     * transaction password next.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dialogView = AlertDialogUtils.getDialogViewBinding(requireContext());
        dialogView.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogView.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)
        AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(dialogView.root)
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

    /**
     * Empty grant results count as a denial and show the permission error; code 8 leads to
     * password login and code 18 to biometric login.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_permission_not_granted))
                }
            }
            // A grant under code 18 starts biometric decryption instead of password login.
            18 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                retrieveLoginBiometric()
            } else {
                NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_permission_not_granted))
            }
        }
    }

    /**
     * Runs login with the activity's manager; results arrive through the loginVm observers.
     */
    protected fun performLogin() {
        loginVm.login(manager)
    }

    /**
     * Starts biometric decryption for login under request code 401 with the app name as title,
     * then plays a slide-up transition if the fragment is still attached.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)), 401)
        if (activity != null) {
            activity!!.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    companion object {
        /**
         * Request codes for activities started from this fragment, matched in onActivityResult.
         */
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        /**
         * Extra keys for the SET_SECURITY_IMAGE_DIALOG intent.
         */
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
        /**
         * Bundle keys for the pending reset credentials; onCreate reads them back only when both
         * are present.
         */
        private const val KEY_RESET_DEVICE_USERNAME = "resetDeviceUsername"
        private const val KEY_RESET_DEVICE_PASSWORD = "resetDevicePassword"
    }


}
