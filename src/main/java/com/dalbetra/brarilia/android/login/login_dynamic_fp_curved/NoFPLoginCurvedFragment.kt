/*
 * Drives a login screen that takes a username and password, asks for permissions, and then hands
 * the attempt to a shared login view model. The model reports each outcome through one-shot
 * LiveData events. The fragment reacts by showing dialogs, opening follow-up screens for a result,
 * or routing to a dashboard. Those follow-up screens include password change, terms, security
 * setup, OTP, device reset, digipass and account renewal. Their results come back through
 * onActivityResult and usually re-enter the view model, which chains the steps until a success
 * event arrives. The host activity must implement LoginHandler, because every login call passes
 * its resume manager.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp_curved

import android.Manifest
import android.app.Activity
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
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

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
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesFragment
import com.dalbetra.brarilia.android.login.databinding.FragmentNoFpLoginCurvedBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayPublicLoginFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment

import org.koin.android.ext.android.inject

/**
 * Open base for curved no-fingerprint login screens: subclasses can override the login button
 * handling, the banner and the Fonepay panel. The shared request codes and observers below still
 * apply to them.
 */
open class NoFPLoginCurvedFragment : BaseFragment<FragmentNoFpLoginCurvedBinding>() {

    protected val loginVm by inject<LoginVm>()
    private val resetDeviceVm by inject<ResetDeviceVm>()
    private val bankInfoVm by inject<BankInfoVm>()
    protected val credentialVm: CredentialVm by inject<CredentialVm>()
    private val menuConfig by inject<BaseMenuConfig>()
    private val paymentVm by inject<PaymentVm>()
    private val locationUc by inject<LocationUc>()
    private val bookPaymentVm by inject<BookPaymentVm>()
    private val htmlContentVm by inject<HTMLContentVm>()
    /**
     * Set only when a biometric login hits unauthorized access and cleared when a password login
     * does; after a device reset it decides whether the biometric login or the password login is
     * retried.
     */
    private var biometricLoginData: Login? = null

    /**
     * Holds the encrypted credentials between booking a device reset and submitting it. The OTP
     * result copies its code into this request before it is sent.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null

    /**
     * Resolved on every access by casting the host activity, so it works only while the fragment
     * is attached and the host implements LoginHandler; any other host makes the cast throw.
     */
    protected val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    override fun getLayoutId() = R.layout.fragment_no_fp_login_curved

    /**
     * Builds the recovery menu list from configured menus. With forgot-password enabled the list
     * is [FORGOT_PASSWORD, renamed NOT_ACTIVATED_YET]; otherwise it holds only the renamed
     * activation entry.
     */
    private fun navigateToRecovery() {
        val menu = menuConfig.getMenu("FORGOT_PASSWORD")
        val notActivatedMenu = menuConfig.getMenu("NOT_ACTIVATED_YET")
        // copy keeps every other field of the configured menu and only replaces the shown name
        // with the localized activate-account label.
        val activateMenu = notActivatedMenu.copy(_name = resources.getString(R.string.fe_lo_activate_account))
        val menuList = arrayListOf<Menu>()
        if (ApplicationConfiguration.enableForgotPasswordInAccountRecovery)
            menuList.add(menu)
        menuList.add(activateMenu)
        val menuBundle = Bundle().also {
            it.putParcelableArrayList("menuList", menuList)
            it.putString("title", resources.getString(R.string.fe_lo_account_recovery))
        }
        Router.getInstance(requireContext(), menuBundle).route("ACCOUNT_RECOVERY")
    }

    /**
     * Opens the configured renewal confirmation screen with the booked charge and the typed
     * credentials, so that screen can finish renewal and continue the login.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION")
        )
        intent.putExtra(
            "apiData",
            AccountRenewalModel().copy(
                loginVm.username.value ?: "",
                loginVm.password.value ?: "",
                api.message,
                api.bookingId,
                api.chargeInfo.type,
                api.chargeInfo.amount,
                api.pinValidationMode
            )
        )
        startActivity(intent)
    }

    /**
     * Best-effort location capture before a login: it reads the passive provider's last known fix
     * and stores both the coordinates and a resolved address. Any exception, including a missing
     * fix, is only logged, so the caller always goes on to log in.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager =
                ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            with(locationUc) {
                saveCurrentLocation(location?.latitude!!, location.longitude)
                val currentAddress =
                    CommonUtils.fetchCurrentAddress(requireContext(), location.latitude, location.longitude)
                saveCurrentAddress(currentAddress)
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Shown when only the login password has expired. Proceeding clears the typed password and
     * moves up to the login password change screen; cancelling just closes the dialog and leaves
     * the user on this form.
     */
    private fun showChangePasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed, { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstLoginPasswordActivity::class.java)
            })
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Shown when both passwords have expired. It opens the login password change with "data"="TXN"
     * under request code 6, so a successful result can chain straight into the transaction
     * password prompt in onActivityResult.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed, { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                intent.putExtra("data", "TXN")
                this.startActivityForResult(intent, 6)
            })
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Accepting the country-change policy sends acceptPolicy=Y. Its success event then resumes the
     * terms check in setupObservers, while rejecting only dismisses the dialog.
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
     * Shown when the view model reports an expired transaction PIN; proceeding clears the password
     * field and moves up to the transaction password change screen.
     */
    private fun showTxnPasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_txn_pin_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed, { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)
            })
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Same routing as showTxnPasswordDialog, but worded as the second step after a login password
     * change; it is reached only from request code 6 in onActivityResult.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed, { dialog, _ ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext()).upTo(ChangeFirstTxnPasswordActivity::class.java)
            })
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Default login button action. Login does not start here: it waits for the permission callback
     * with code 8.
     */
    protected open fun afterLoginButtonTapped() {
        hideKeyboard()
        checkPermissionAndProcessLoginButtonClick()
    }

    /**
     * READ_PHONE_STATE is always first in the array, followed by the configured login permissions.
     * Request code 8 routes the answer to the login branch of onRequestPermissionsResult.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE) +
                ApplicationConfiguration.getLoginPermissions(),
            8
        )
    }

    /**
     * Overridable; setupViews calls it only when the banner service is enabled for the login page.
     */
    protected open fun loadBanner() {
        val fragment = BannerServiceFragment.getInstance()
        loadFragment(fragment, mBinding.fgNfpLgBannerContainer.id, childFragmentManager)
    }

    /**
     * Always loaded by setupViews; whether its container stays visible is decided later by the
     * Fonepay category observer.
     */
    protected open fun loadFonepayPublicFragment() {
        val fragment = FonepayPublicLoginFragment.getInstance()
        loadFragment(fragment, mBinding.fgNfpLgFonepayContainer.id, childFragmentManager)
    }

    /**
     * Every branch of the when block needs RESULT_OK. Only the security question code also acts on
     * RESULT_CANCELED, further below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            // Accepted terms move on to the security question check, continuing the chain started
            // by acceptTermsAndCondition.
            REQ_CODE_TERMS_AND_CONDITION -> loginVm.checkSecurityQuestionsAndProceed()
            REQ_CODE_SECURITY_QUESTION -> loginVm.loginSuccess()
            // user OTP validation
            IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                // The OTP is stored on the view model before login is retried, so the second login
                // call carries it.
                if (data!!.hasExtra("otpCode")) {
                    loginVm.otp.value = data.getStringExtra("otpCode")
                    performLogin()
                }
            }
            // first login password change
            6 -> {
                // Only a result tagged "TXN" (matched ignoring case) chains into the transaction
                // password prompt; a plain login password change ends here.
                if (data!!.hasExtra("data") && data.getStringExtra("data").equals("TXN", ignoreCase = true)) {
                    showTxnPasswordDialogAfterLoginPassword()
                }
            }
            // digipass activation
            IntegerConstants.DIGIPASS_SETUP -> {
                loginVm.checkSecurityQuestionsAndProceed()
            }
            // reset device OTP
            IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                if (data != null && data.hasExtra("otpCode")) {
                    // Copies the OTP into the pending request and submits the reset; if no request
                    // was booked the let skips the call.
                    resetDeviceRequest = resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                    resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                }
            }
        }
        // Skipping security question or security image setup still completes the login, so the
        // user reaches the dashboard either way.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQ_CODE_SECURITY_QUESTION) {
            loginVm.loginSuccess()
        }
    }

    /**
     * The view model is bound as the layout's variable, and the binding uses the view lifecycle so
     * bound LiveData stops updating when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.vm = loginVm
        // The view model observes the fragment's own lifecycle, not the view's, so it gets every
        // fragment lifecycle event.
        lifecycle.addObserver(loginVm)
        return mBinding.root
    }

    /**
     * Only the first entry of grantResults is checked. For code 8 that is READ_PHONE_STATE, so a
     * denied configured permission later in the array does not block login.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Biometric path: location is saved before the biometric prompt opens.
            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationIfLocationPermissionGranted()
                    retrieveLoginBiometric()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(), getString(R.string.error_permission_not_granted)
                    )
                }
            }
            // Password path: location is stored before the login call so the attempt can use it.
            8 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveLocationIfLocationPermissionGranted()
                performLogin()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(), getString(R.string.error_permission_not_granted)
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Tells the view model the screen is no longer in front, passing the resume manager so an
        // interrupted login can be resumed later.
        loginVm.onNavigatedAway(manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks emoji input in the password field.
        ViewUtils.filterEmoji(mBinding.fgNfpLgPasswordEdit)
    }

    /**
     * Single entry point for a password login; the view model reads username, password and any OTP
     * from its own fields.
     */
    protected fun performLogin() {
        loginVm.login(manager)
    }

    /**
     * Opens biometric decryption for login under request code 401 with a slide-up transition. The
     * transition is applied only while the fragment still has an activity.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(Intent(requireContext(), BiometricDecryptionActivity::class.java).putExtra(
            "bio_type",
            "bio_login"
        ).putExtra("title_app_name", getString(R.string.app_name)), 401)
        if (activity != null) {
            activity!!.overridePendingTransition(
                R.anim.slide_in_up,
                R.anim.slide_out_up
            )
        }
    }

    override fun setupEventListeners() {
        // Login goes through the overridable afterLoginButtonTapped so subclasses can add steps
        // before the permission request.
        mBinding.fgNfpLgLogin.setOnClickListener {
            afterLoginButtonTapped()
        }

        mBinding.fgNfpLgUnableLogin.setOnClickListener {
            navigateToRecovery()
        }

        mBinding.btnNeedHelp.setOnClickListener {
            Router.getInstance(requireContext()).route("VIDEO_TUTORIAL")
        }
    }

    /**
     * Most events are wrapped so contentIfNotHandled returns their content only once; a
     * re-delivered event is ignored instead of reopening a dialog or screen.
     */
    override fun setupObservers() {
        loginVm.loading.observe(this, loadingObs)
        loginVm.loginFailed.observe(this, Observer {
            it?.contentIfNotHandled?.let { message ->
                NotificationUtils.errorDialog(requireContext(), message)
            }
        })
        // Password login from an unknown device clears any stored biometric credentials, so a
        // later reset success replays the password login instead.
        loginVm.unauthorizedAccess.observe(this, Observer {
            biometricLoginData = null
            it?.contentIfNotHandled?.let {
                NewDeviceBottomSheet {
                    // Credentials are encrypted and kept in resetDeviceRequest because the same
                    // request is reused after the OTP screen returns.
                    resetDeviceRequest = ResetDeviceRequest(
                        username = StandardEncryption.encrypt(loginVm.username.value!!),
                        password = StandardEncryption.encrypt(loginVm.password.value!!)
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
        })
        // Each expiry event clears the typed password before its dialog opens, so the old password
        // is not left in the form.
        loginVm.changeLoginPassword.observe(this, Observer {
            it?.contentIfNotHandled?.let { changePassword ->
                if (changePassword) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
        })
        loginVm.changeTransactionPassword.observe(this, Observer {
            it?.contentIfNotHandled?.let { changePassword ->
                if (changePassword) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
        })
        loginVm.changeBothPassword.observe(this, Observer {
            it?.contentIfNotHandled?.let { changePassword ->
                if (changePassword) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
        })
        // A non-empty contact list opens the call dialog; an empty list shows a not-found error
        // instead.
        bankInfoVm.contactList.observe(this, Observer {
            if (it.isNotEmpty()) {
                val callDialog = CallDialog(requireContext(), it)
                callDialog.showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(
                    requireContext(), getString(R.string.error_contact_not_found)
                )
            }
        })
        // Validation events show an error and move focus to the empty field so the user can type
        // straight away.
        loginVm.usernameEmpty.observe(this, Observer {
            it?.contentIfNotHandled?.let { isEmpty ->
                if (isEmpty) {
                    NotificationUtils.errorDialog(
                        requireContext(), getString(R.string.error_required_username)
                    )
                    mBinding.fgNfpLgUsernameEdit.requestFocus()
                }
            }
        })
        loginVm.passwordEmpty.observe(this, Observer {
            it?.contentIfNotHandled?.let { isPasswordEmpty ->
                if (isPasswordEmpty) {
                    NotificationUtils.errorDialog(
                        requireContext(), getString(R.string.error_required_password)
                    )
                    mBinding.fgNfpLgPasswordEdit.requestFocus()
                }
            }
        })
        // The terms screen result comes back under REQ_CODE_TERMS_AND_CONDITION and continues to
        // the security question check.
        loginVm.acceptTermsAndCondition.observe(this, Observer {
            it?.contentIfNotHandled?.let { binding ->
                if (binding) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ), REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            }
        })

        loginVm.setSecurityQuestion.observe(viewLifecycleOwner, Observer {
            it?.contentIfNotHandled?.let { openSetup ->
                if (openSetup) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        ), REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
        })

        // Users without an account skip the security question result flow: the remember-username
        // choice is applied and they go straight to their dashboard.
        loginVm.setSecurityQuestionNonAccount.observe(this, Observer {
            it?.contentIfNotHandled?.let { openSetup ->
                if (openSetup) {
                    if (mBinding.fgNfpLgRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        })

        // Security image setup reuses REQ_CODE_SECURITY_QUESTION, so its result, accepted or
        // cancelled, completes the login through the same branch.
        loginVm.setSecurityImage.observe(this, Observer {
            it?.contentIfNotHandled?.let { openSetup ->
                if (openSetup) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                        ).apply {
                            putExtra("dialogTitle", getString(R.string.label_setup_security_image))
                            putExtra(
                                DIALOG_MESSAGE,
                                getString(R.string.info_setup_security_image_in_dialog)
                            )
                            putExtra(DIALOG_POSITIVE_BUTTON, getString(R.string.action_setup))
                            putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later))
                        }, REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
        })

        loginVm.setSecurityImageNonAccount.observe(this, Observer {
            it?.contentIfNotHandled?.let { openSetup ->
                if (openSetup) {
                    if (mBinding.fgNfpLgRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        })

        // Every success route first saves or forgets the username from the remember checkbox. This
        // sets whether the next visit prefills it through isUsernameSaved.
        loginVm.loginSuccess.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
        })

        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner, Observer {
            it?.contentIfNotHandled?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
        })

        loginVm.nonAccountHolderLoginSuccess.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        })

        // Biometric credentials the server rejects lead to an error dialog that opens the
        // configured password login form.
        loginVm.biometricInvalidLogin.observe(this, Observer {
            it?.contentIfNotHandled?.let { invalidLogin ->
                if (invalidLogin) {
                    NotificationUtils.errorDialogOpenActivity(
                        requireContext(),
                        getString(R.string.msg_use_password_to_login),
                        ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
                    )
                }
            }
        })

        loginVm.storeCredential.observe(this, Observer {
            it?.contentIfNotHandled?.let { credential ->
                credentialVm.storeCredential(credential)
            }
        })

        // Restores a remembered username, puts the cursor after its last character and re-checks
        // the remember box; a false value leaves the form unchanged.
        loginVm.isUsernameSaved.observe(this, Observer {
            if (it) {
                mBinding.fgNfpLgUsernameEdit.setText(loginVm.username.value)
                mBinding.fgNfpLgUsernameEdit.setSelection(mBinding.fgNfpLgUsernameEdit.text.toString().length)
                mBinding.fgNfpLgRememberUsername.isChecked = true
            }
        })

        // A missing transaction PIN opens its setup screen without waiting for a result, and the
        // typed password is cleared first.
        loginVm.setTxnPassword.observe(this, Observer {
            it?.contentIfNotHandled?.let { setPassword ->
                if (setPassword) {
                    loginVm.password.value = ""
                    startActivity(
                        Intent(
                            requireContext(), ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                        )
                    )
                }
            }
        })

        // The OTP screen gets the typed credentials and returns the code under
        // REQ_CODE_OTP_VALIDATE_USER, which triggers a second login with the OTP.
        loginVm.verifyUser.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java).apply {
                    putExtra("username", loginVm.username.value)
                    putExtra("password", loginVm.password.value)
                }
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        })

        // A wrong OTP reopens the same screen under the same request code, flagged with "IOTP" and
        // carrying the error message.
        loginVm.invalidOtp.observe(this, Observer {
            it?.contentIfNotHandled?.let { error ->
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java).apply {
                    putExtra("IOTP", true)
                    putExtra("otpCodeErrorMessage", error)
                }
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        })

        resetDeviceVm.loading.observe(viewLifecycleOwner, loadingObs)
        // A booked reset leads to the reset OTP screen; its result submits the pending
        // resetDeviceRequest.
        resetDeviceVm.bookResetDeviceSuccess.observe(viewLifecycleOwner, Observer {
            it?.contentIfNotHandled?.let {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ), IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }
        })
        resetDeviceVm.bookResetDeviceFailure.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })
        // After a reset the interrupted attempt is replayed: the biometric login if its
        // credentials were kept, otherwise the permission request and password login.
        resetDeviceVm.resetDeviceSuccess.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                if (it.isBiometricDisabled) {
                }
                hideKeyboard()
                if (biometricLoginData != null){
                    biometricLoginData?.let { data ->
                        loginVm.biomerticLogin(
                            data.username,
                            data.password,
                            manager
                        )
                    }
                } else{
                    checkPermissionAndProcessLoginButtonClick()
                }
            }
        })
        resetDeviceVm.resetDeviceFailure.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                // An "IOTP" status (any case) means only the OTP was wrong, so the OTP screen
                // reopens with the message; any other failure only shows an error.
                if (it.txnPasswordStatusCode != null && it.txnPasswordStatusCode?.equals("IOTP", true) == true) {
                    val intent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ).apply {
                        putExtra("IOTP", true)
                        putExtra("otpCodeErrorMessage", it.message)
                    }
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                } else {
                    NotificationUtils.errorDialog(requireContext(), it.message)
                }
            }
        })

        // Categories are fetched only when Fonepay is configured for login. The Fonepay container
        // is shown only if at least one category comes back.
        if (config.shouldDisplayFonepayOnLogin) {
            paymentVm.getFonepayCategories()
            paymentVm.fonepayCategories.observe(this, Observer {
                mBinding.fgNfpLgFonepayContainer.isVisible = it.isNotEmpty()
            })
        }

        // Post-login handling, started in setupViews when a login should resume, is passed to the
        // resume manager to route to offer details.
        loginVm.postLoginHandler.observe(viewLifecycleOwner, Observer {
            manager.routeToOfferDetails(
                it, requireContext()
            )

        })
        // Digipass setup returns under DIGIPASS_SETUP; a successful result resumes at the security
        // question check.
        loginVm.activateDigipass.observe(viewLifecycleOwner, Observer {
            val intent = Intent(
                requireActivity(), ApplicationConfiguration.getActivityFromCode("DIGIPASS")
            ).apply {
                putExtra("IS_FROM_LOGIN", true)
            }
            startActivityForResult(intent, IntegerConstants.DIGIPASS_SETUP)
        })
        // Biometric credentials are kept in biometricLoginData before the reset sheet opens, so a
        // reset success can replay the biometric login with them.
        loginVm.biometricUnauthorizedAccess.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                biometricLoginData = it
                val newDeviceBottomSheet = NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        username = StandardEncryption.encrypt(it.username),
                        password = StandardEncryption.encrypt(it.password)
                    )
                    resetDeviceRequest?.let { resetDeviceVm.bookResetDevice(it) }
                }
                newDeviceBottomSheet.showNow(childFragmentManager, "new_device")
            }
        })
        // An expired account offers renewal. Confirming books the renewal charge with the
        // response's userToken, and the booking success opens the confirmation screen.
        loginVm.accountExpiredLiveData.observe(this, Observer { loginResponse ->
            loginResponse?.contentIfNotHandled?.let { response ->
                AccountRenewalBottomSheet(response.message) {
                    dismissDialog()
                    val request = mutableMapOf<String, Any?>()
                    request["userToken"] = response.userToken
                    bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", request)
                }.showNow(childFragmentManager, "account_renew")
            }
        })

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, Observer {
            openConfirmationPage(it)
        })
        bookPaymentVm.bookPaymentFailure.observe(this, Observer {
            NotificationUtils.errorDialog(requireContext(), it.message)
        })
        // Country-change consent comes before the terms check. Consent success calls
        // checkForTermsAndCondition, which can lead to the acceptTermsAndCondition event above.
        loginVm.countryChangeConsentLiveData.observe(this, Observer { loginResponse ->
            loginResponse?.contentIfNotHandled?.let {
                showCountryChangeConsentTermsAndCondition()
            }
        })
        htmlContentVm.loading.observe(this, loadingObs)
        htmlContentVm.countryChangeConsentSuccess.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                loginVm.checkForTermsAndCondition()
            }
        })
        htmlContentVm.countryChangeConsentFailure.observe(this, Observer {
            it?.contentIfNotHandled?.let { message ->
                NotificationUtils.errorDialog(requireContext(), message)
            }
        })
    }

    /**
     * Builds the static parts of the form: the offer pager, the Fonepay panel, tinted field icons,
     * the optional banner and the online services list. It ends by resuming an interrupted login
     * if the manager asks for it.
     */
    override fun setupViews() {
        mBinding.vm = loginVm

        loadFragment(
            OfferPagerFragment.getInstance(),
            mBinding.fgNfpLgOfferContainer.id,
            childFragmentManager
        )

        loadFonepayPublicFragment()

        // The drawable is wrapped before tinting so the tint applies through DrawableCompat on
        // every supported API level.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.cr_ic_phone_android,
            requireContext().theme
        )!!.run {
            val wrapped = DrawableCompat.wrap(this)
            DrawableCompat.setTint(
                wrapped, ResourceUtils.getColor(
                    requireContext(), R.color.material_on_surface_emphasis_medium
                )
            )
            mBinding.fgNfpLgUsernameInput.startIconDrawable = wrapped
        }

        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_lock_24,
            requireContext().theme
        )!!.run {
            val wrapped = DrawableCompat.wrap(this)
            DrawableCompat.setTint(
                wrapped, ResourceUtils.getColor(
                    requireContext(), R.color.material_on_surface_emphasis_medium
                )
            )
            mBinding.fgNfpLgPasswordInput.startIconDrawable = wrapped
        }

        // The banner and the offer bottom margin are shown in turn: only one of them is visible at
        // a time.
        if (ApplicationConfiguration.isEnabledBannerServiceInLoginPage()) {
            mBinding.fgNfpLgBannerContainer.visibility = View.VISIBLE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.GONE
            loadBanner()
        } else {
            mBinding.fgNfpLgBannerContainer.visibility = View.GONE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.VISIBLE
        }

        childFragmentManager.beginTransaction()
            .replace(mBinding.llOnlineServicesContainer.id, LoginServicesFragment())
            .commit()

        // Resumes post-login handling when the manager reports an interrupted login, for example
        // after the screen was recreated.
        if (manager.shouldResumeLogin()) loginVm.handlePostLogin()
        if (ApplicationConfiguration.enableNeedHelpInLogin)
            mBinding.btnNeedHelp.visibility = View.VISIBLE
        else
            mBinding.btnNeedHelp.visibility = View.GONE
    }

    companion object {

        /**
         * Request codes 9999 and 999 must not collide with the codes 6, 8, 9, 16, 17 and
         * 18 used in this class.
         */
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val DIALOG_TITLE = "dialogTitle"
        /**
         * Extra keys read by the security image dialog activity. They must match the keys that
         * activity expects, or it falls back to whatever it shows without them.
         */
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
    }
}
