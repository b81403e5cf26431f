/*
 * Runs the password login screen. Button taps and one-shot events from LoginVm, ResetDeviceVm,
 * BookPaymentVm and the biometric view model lead to dialogs, follow-up activities or a dashboard
 * route. Follow-up activities report back through onActivityResult, which feeds an OTP, a
 * biometric value or a completion signal into the view models so the login continues. A password
 * login is never started from a tap directly: it first requests READ_PHONE_STATE, and the
 * permission callback is what calls login. The LoginResumeManager from the host activity is passed
 * to each login call, checked in setupViews to resume a pending post-login step, and told in
 * onStop that the screen was left.
 */
package app.login

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding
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
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesFragment
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicLoginInterface
import com.dalbetra.brarilia.android.login.databinding.FragmentNoFpLoginCurvedWithCardBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayPublicLoginFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import com.dalbetra.manjushreefinance.R
import org.koin.android.ext.android.inject

/**
 * Hosts the login form and its child fragments (start journey, offers, Fonepay, banner, online
 * services, merchant offer), and owns the request codes used for permissions and activity results.
 */
class NoFpLoginFragment : BaseFragment<FragmentNoFpLoginCurvedWithCardBinding>() {

    /**
     * Built only when the user confirms the new-device sheet, from the encrypted username and
     * password. It is kept so the OTP returned for REQ_CODE_OTP_RESET_DEVICE can be merged in with
     * copy before resetDevice is called. It lives only as long as this fragment instance.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null

    private val loginVm: LoginVm by inject()

    private val resetDeviceVm: ResetDeviceVm by inject()

    private val bankInfoVm: BankInfoVm by inject()

    private val credentialVm: CredentialVm by inject()

    private val menuConfig: BaseMenuConfig by inject()
    /**
     * Resolved from the host activity on every access, so the fragment must be attached to an
     * activity that implements LoginHandler. requireActivity throws when detached, and the cast
     * throws ClassCastException for any other host.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    private val paymentVm: PaymentVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    override fun getLayoutId() = R.layout.fragment_no_fp_login_curved_with_card

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a lifecycle owner set, LiveData bound in the layout through vm updates the views.
        // Adding loginVm as a lifecycle observer gives it this fragment's lifecycle callbacks.
        mBinding.lifecycleOwner = this
        mBinding.vm = loginVm
        lifecycle.addObserver(loginVm)
        return mBinding.root
    }

    override fun setupEventListeners() {
        mBinding.btnNeedHelp.setText(getString(R.string.app_label_need_help))
        mBinding.btnNeedHelp.setOnClickListener { onVideoTutorialClick() }
        mBinding.fgNfpLgLogin.setOnClickListener { onLoginButtonClick() }
        mBinding.fgNfpLgUnableLogin.setOnClickListener { onUnableLoginClick() }
        mBinding.blockMb.setOnClickListener { onBlockMbClick() }
        mBinding.fgFpLgFingerPrintIcon.setOnClickListener { onFingerprintIconClick() }
    }

    override fun setupObservers() {
        // loadingObs is shared by loginVm, resetDeviceVm and bookPaymentVm, so a loading change
        // from any of them drives the same progress indicator.
        loginVm.loading.observe(this, loadingObs)
        // Like most observers below, this unwraps the value with getContentIfNotHandled and acts
        // only when content comes back non-null.
        loginVm.loginFailed.observe(this) {
            it?.getContentIfNotHandled()?.let { error ->
                NotificationUtils.errorDialog(requireContext(), error)
            }
        }

        // A login from an unrecognised device opens the new-device sheet. Confirming it encrypts
        // the current username and password into resetDeviceRequest and books a device reset. The
        // !! calls require both fields to be non-null when the user confirms. Booking success then
        // opens the reset-device OTP screen (see bookResetDeviceSuccess).
        loginVm.unauthorizedAccess.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                val newDeviceBottomSheet = NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(loginVm.username.value!!),
                        StandardEncryption.encrypt(loginVm.password.value!!),
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }
                newDeviceBottomSheet.showNow(childFragmentManager, "new_device")
            }

        }

        // The typed password is blanked before the expired-password dialog, so the form no longer
        // holds it whichever button the user picks.
        loginVm.changeLoginPassword.observe(this) {
            it?.getContentIfNotHandled()?.let { value ->
                if (value) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
        }

        // Same pattern for an expired transaction PIN: clear the password, then show the
        // PIN-expired dialog.
        loginVm.changeTransactionPassword.observe(this) {
            it?.getContentIfNotHandled()?.let { value ->
                if (value) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
        }

        // Both passwords expired. The dialog's proceed path starts the login-password change for
        // result 6 with data "TXN", so the transaction-PIN prompt can follow.
        loginVm.changeBothPassword.observe(this) {
            it?.getContentIfNotHandled()?.let { value ->
                if (value) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
        }

        // This value is not event-wrapped, so every emission reacts. A non-empty list opens the
        // call dialog with those contacts, and an empty list shows a "contact not found" error.
        bankInfoVm.contactList.observe(this) {
            if (it.isNotEmpty()) {
                CallDialog(requireContext(), it).showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.error_contact_not_found))
            }
        }

        // Validation failure for a blank username: error dialog, then focus moves to the username
        // field so the user can type at once.
        loginVm.usernameEmpty.observe(this) {
            it?.getContentIfNotHandled()?.let { result ->
                if (result) {
                    NotificationUtils.errorDialog(
                        requireContext(), getString(R.string.error_required_username)
                    )
                    mBinding.fgNfpLgUsernameEdit.requestFocus()
                }
            }
        }

        // Same handling for a blank password, with focus on the password field.
        loginVm.passwordEmpty.observe(this) {
            it?.getContentIfNotHandled()?.let { result ->
                if (result) {
                    NotificationUtils.errorDialog(
                        requireContext(), getString(R.string.error_required_password)
                    )
                    mBinding.fgNfpLgPasswordEdit.requestFocus()
                }
            }
        }

        // Terms must be accepted first. The activity is started with 9999, and an OK result calls
        // checkSecurityQuestionsAndProceed to continue the flow.
        loginVm.acceptTermsAndCondition.observe(this) {
            it?.getContentIfNotHandled()?.let { shouldAccept ->
                if (shouldAccept) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ),
                        9999
                    )
                }
            }
        }

        // The security-question setup is started with 999. onActivityResult calls loginSuccess for
        // both OK and CANCELED on 999, so skipping setup still finishes the login.
        loginVm.setSecurityQuestion.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    val intent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                    )
                    startActivityForResult(intent, 999)
                }
            }
        }

        // For a non-account holder, the username is saved or forgotten from the remember checkbox
        // before routing to the non-account dashboard.
        loginVm.setSecurityQuestionNonAccount.observe(this) {
            it?.getContentIfNotHandled()?.let { result ->
                if (result) {
                    if (mBinding.fgNfpLgRememberUsername.isChecked)
                        loginVm.saveUsername()
                    else
                        loginVm.forgetUsername()
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        }

        // The security-image setup is opened as a dialog activity. Its title, message and button
        // labels are passed as extras, and it uses result code 999 like the security-question
        // flow.
        loginVm.setSecurityImage.observe(this) {
            it?.getContentIfNotHandled()
                ?.let { result ->
                    if (result) {
                        val intent = Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                        )
                        intent.putExtra("dialogTitle", getString(R.string.label_setup_security_image))
                        intent.putExtra("dialogMessage", getString(R.string.info_setup_security_image_in_dialog))
                        intent.putExtra("dialogPositiveButton", getString(R.string.action_setup))
                        intent.putExtra("dialogNegativeButton", getString(R.string.action_later))
                        startActivityForResult(
                            intent,
                            999
                        )
                    }
                }
        }

        // Non-account path after the security image, with the same remember-username rule as the
        // security-question path.
        loginVm.setSecurityImageNonAccount.observe(this) {
            it?.getContentIfNotHandled()?.let { result ->
                if (result) {
                    if (mBinding.fgNfpLgRememberUsername.isChecked)
                        loginVm.saveUsername()
                    else
                        loginVm.forgetUsername()
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        }

        // All four success paths (account holder, wallet user, non-account holder, card holder)
        // read the remember checkbox at the moment the event arrives. They save or forget the
        // username, then open the matching dashboard.
        loginVm.loginSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked)
                    loginVm.saveUsername()
                else
                    loginVm.forgetUsername()
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
        }

        // Wallet-user success routes to the wallet dashboard. This observer is tied to
        // viewLifecycleOwner rather than the fragment.
        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked)
                    loginVm.saveUsername()
                else
                    loginVm.forgetUsername()
                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
        }

        loginVm.nonAccountHolderLoginSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked)
                    loginVm.saveUsername()
                else
                    loginVm.forgetUsername()
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }

        // Card-holder success routes to the card-holder dashboard after the same remember-username
        // step.
        loginVm.loginSuccessCard.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked)
                    loginVm.saveUsername()
                else
                    loginVm.forgetUsername()
                Router.getInstance(requireContext()).openNbCardHolderDashboard()
            }
        }

        // When a biometric login is rejected, an error dialog asks for a password login and is
        // given the activity registered as LOGIN_FORM_ACTIVITY.
        loginVm.biometricInvalidLogin.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    NotificationUtils.errorDialogOpenActivity(
                        requireContext(),
                        getString(R.string.msg_use_password_to_login),
                        ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
                    )
                }
            }
        }

        // Credential content from the login flow is handed to credentialVm for storage. This
        // fragment does not look at it.
        loginVm.storeCredential.observe(this) { value ->
            value?.getContentIfNotHandled()?.let {
                credentialVm.storeCredential(it)
            }
        }


        // Not event-wrapped. A true value puts the saved username into the field, moves the cursor
        // to its end (a name of 8 characters puts the selection at 8) and ticks the remember
        // checkbox.
        loginVm.isUsernameSaved.observe(this) {
            if (it) {
                mBinding.fgNfpLgUsernameEdit.setText(loginVm.username.value)
                mBinding.fgNfpLgUsernameEdit.setSelection(mBinding.fgNfpLgUsernameEdit.text.toString().length)
                mBinding.fgNfpLgRememberUsername.isChecked = true
            }
        }

        // A transaction PIN must be set. The password is cleared and the SET_TXN_PIN activity is
        // started without waiting for a result.
        loginVm.setTxnPassword.observe(this) {
            it?.getContentIfNotHandled()?.let { value ->
                if (value) {
                    loginVm.password.value = ""
                    startActivity(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                        )
                    )
                }
            }
        }

        // User verification passes the current username and password to the OTP screen. Its
        // result, under REQ_CODE_OTP_VALIDATE_USER, stores the OTP and calls login again.
        loginVm.verifyUser.observe(this) {
            it?.getContentIfNotHandled()?.let {
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                intent.putExtra("username", loginVm.username.value)
                intent.putExtra("password", loginVm.password.value)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }

        // A wrong OTP reopens the same OTP screen with the IOTP flag and the server message, under
        // the same request code, so a corrected code re-enters the same retry path.
        loginVm.invalidOtp.observe(this) {
            it?.getContentIfNotHandled()?.let { message ->
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                intent.putExtra("IOTP", true)
                intent.putExtra("otpCodeErrorMessage", message)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }

        // The reset flow shares the login's loading indicator but is observed against the view's
        // lifecycle.
        resetDeviceVm.loading.observe(viewLifecycleOwner, loadingObs)

        // A booked reset leads to the reset-device OTP activity. Its OTP comes back under
        // REQ_CODE_OTP_RESET_DEVICE and is merged into resetDeviceRequest.
        resetDeviceVm.bookResetDeviceSuccess.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ), IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }
        }
        // Booking failure shows only the server message. resetDeviceRequest stays as built.
        resetDeviceVm.bookResetDeviceFailure.observe(this) {
            it?.getContentIfNotHandled()?.let { errResponse ->
                NotificationUtils.errorDialog(requireContext(), errResponse.message)
            }
        }

        // Once the device is reset, login is run again through the same permission-gated path as
        // the login button, using the values still in the form.
        resetDeviceVm.resetDeviceSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                hideKeyboard()
                checkPermissionAndProcessLoginButtonClick()
            }
        }

        // A txnPasswordStatusCode equal to "IOTP" in any letter case (for example "iotp") means
        // the OTP was wrong. The OTP screen reopens with the error for another try. Any other
        // failure, including a null status code, ends in an error dialog.
        resetDeviceVm.resetDeviceFailure.observe(this) {
            it?.getContentIfNotHandled()?.let { errResponse ->
                if (errResponse.txnPasswordStatusCode != null
                    && errResponse.txnPasswordStatusCode.equals("IOTP", true))
                {
                    val intent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    )
                    intent.putExtra("IOTP", true)
                    intent.putExtra("otpCodeErrorMessage", errResponse.message)
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                }
                else
                {
                    NotificationUtils.errorDialog(requireContext(), errResponse.message)
                }
            }
        }

        // An expired account shows the renewal sheet with the server message. Confirming dismisses
        // the dialog and books the renewal charge with the login response's userToken. Success
        // then continues in openConfirmationPage.
        loginVm.accountExpiredLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { loginResponse ->
                AccountRenewalBottomSheet(loginResponse.message) {
                    dismissDialog()
                    bookPaymentVm.bookPayment(
                        "BOOK_ACCOUNT_RENEWAL_CHARGE", mutableMapOf(
                            "userToken" to loginResponse.userToken
                        )
                    )
                }.showNow(childFragmentManager, "account_renew")
            }
        }

        // Renewal booking shares loadingObs too. Its success and failure values are used directly,
        // not through getContentIfNotHandled.
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            openConfirmationPage(it)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

        // config comes from the base class. Categories are fetched only when the flag is set, and
        // the Fonepay container becomes visible only when the list is non-empty. Without the flag,
        // the container's visibility is not changed here.
        if (config.shouldDisplayFonepayOnLogin) {
            paymentVm.getFonepayCategories()
            paymentVm.fonepayCategories.observe(this) {
                mBinding.fgNfpLgFonepayContainer.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }


        // A post-login value is passed to the resume manager, which routes to offer details using
        // this context.
        loginVm.postLoginHandler.observe(viewLifecycleOwner) {
            manager.routeToOfferDetails(it, requireContext())
        }
        // Digipass activation is started with DIGIPASS_SETUP and the IS_FROM_LOGIN flag. An OK
        // result continues with checkSecurityQuestionsAndProceed.
        loginVm.activateDigipass.observe(viewLifecycleOwner) {
            startActivityForResult(Intent(requireActivity(), ApplicationConfiguration.getActivityFromCode("DIGIPASS"))
                .putExtra("IS_FROM_LOGIN", true), IntegerConstants.DIGIPASS_SETUP
            )
        }

        // Only an explicit true shows the fingerprint icon, so false or null hides it. The status
        // is refreshed by checkBiometricLoginStatus in onViewCreated and after a first-login
        // password change.
        biometricSetupVm.isBiometricLoginEnabled()
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    mBinding.fgFpLgFingerPrintIcon.visibility = View.VISIBLE
                } else {
                    mBinding.fgFpLgFingerPrintIcon.visibility = View.GONE
                }
            }
    }

    /**
     * Builds the renewal confirmation payload from the form's credentials, with null treated as
     * empty, and from the booking response. copy is called with positional arguments, so their
     * order must match AccountRenewalModel's constructor parameters.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION")
        )
        intent.putExtra(
            "apiData", AccountRenewalModel().copy(
                loginVm.username.value.orEmpty(),
                loginVm.password.value.orEmpty(),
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
     * Sets which sections are visible from ApplicationConfiguration flags and fills the child
     * containers.
     */
    override fun setupViews() {
        with(ApplicationConfiguration){
            if (enableNeedHelpInLogin){
                mBinding.btnNeedHelp.visibility = View.VISIBLE
            }else{
                mBinding.btnNeedHelp.visibility = View.GONE
            }
        }
        mBinding.tvWelcome.visibility = View.VISIBLE
        mBinding.startJourneyContainer.visibility = View.VISIBLE
        // The start-journey container is shown and given a fresh LoginStartedFragment. replace
        // swaps out any earlier child in that container.
        childFragmentManager.beginTransaction().replace(
            mBinding.startJourneyContainer.id,
            LoginStartedFragment()
        ).commit()

        mBinding.vm = loginVm

        // The offer pager and the Fonepay public login are always loaded. Fonepay visibility is
        // decided separately by the categories observer.
        loadFragment(
            OfferPagerFragment.getInstance(),
            mBinding.fgNfpLgOfferContainer.id,
            childFragmentManager
        )

        loadFragment(
            FonepayPublicLoginFragment.getInstance(),
            mBinding.fgNfpLgFonepayContainer.id,
            childFragmentManager
        )

        // The drawable is wrapped before tinting so DrawableCompat can apply the medium-emphasis
        // colour on every API level. The !! requires the resource to resolve.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.cr_ic_phone_android,
            requireContext().theme
        )!!.let { unwrappedDrawable ->
            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
            DrawableCompat.setTint(
                wrappedDrawable,
                ResourceUtils.getColor(
                    requireContext(),
                    com.zensator.R.color.material_on_surface_emphasis_medium
                )
            )
            mBinding.fgNfpLgUsernameInput.startIconDrawable = wrappedDrawable
        }

        // Same wrap-and-tint step for the password field's lock icon.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_lock_24,
            requireContext().theme
        )!!.let { unwrappedDrawable ->
            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
            DrawableCompat.setTint(
                wrappedDrawable,
                ResourceUtils.getColor(
                    requireContext(),
                    com.zensator.R.color.material_on_surface_emphasis_medium
                )
            )
            mBinding.fgNfpLgPasswordInput.startIconDrawable = wrappedDrawable
        }
        // The banner container and the offer bottom margin are shown as a pair: one is visible and
        // the other gone, depending on the banner flag.
        if (ApplicationConfiguration.isEnabledBannerServiceInLoginPage) {
            mBinding.fgNfpLgBannerContainer.visibility = View.VISIBLE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.GONE
            loadFragment(
                BannerServiceFragment.getInstance(),
                mBinding.fgNfpLgBannerContainer.id,
                childFragmentManager
            )
        } else {
            mBinding.fgNfpLgBannerContainer.visibility = View.GONE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.VISIBLE
        }



        // The online-services section always gets a fresh LoginServicesFragment.
        val fragment = LoginServicesFragment()
        childFragmentManager.beginTransaction()
            .replace(mBinding.llOnlineServicesContainer.id, fragment)
            .commit()
        // The merchant-offer section appears only for a non-empty URL.
        // getFragmentFromCode("MERCHANT_OFFER") must then return a fragment because of !!. This
        // transaction uses commitAllowingStateLoss, unlike the plain commit calls above.
        val merchantOfferUrl = ApplicationConfiguration.merchantOfferUrl
        if (merchantOfferUrl.isNotEmpty()) {
            mBinding.llMerchantOfferContainer.visibility = View.VISIBLE
            childFragmentManager.beginTransaction().replace(
                    mBinding.llMerchantOfferContainer.id,
                    ApplicationConfiguration.getFragmentFromCode(
                        "MERCHANT_OFFER"
                    )!!, null
                )
                .commitAllowingStateLoss()
        }

        mBinding.blockMb.visibility = if (ApplicationConfiguration.enableMobileBankingBlockThroughSms) View.VISIBLE else View.GONE

        // Runs last, after the views are set up. If the manager reports a login to resume, the
        // view model's post-login handling starts, and its result arrives through
        // postLoginHandler.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emoji input is filtered from the password field. The biometric status check feeds the
        // isBiometricLoginEnabled observer that controls the fingerprint icon.
        ViewUtils.filterEmoji(mBinding.fgNfpLgPasswordEdit)
        biometricSetupVm.checkBiometricLoginStatus()
    }

    private fun onVideoTutorialClick() {
        Router.getInstance(requireContext()).route("VIDEO_TUTORIAL")
    }

    /**
     * The keyboard is hidden first. Login itself only starts after the permission result for
     * request code 8.
     */
    private fun onLoginButtonClick() {
        hideKeyboard()
        checkPermissionAndProcessLoginButtonClick()
    }

    /**
     * Opens the account-recovery menu (forgot password and account activation).
     */
    private fun onUnableLoginClick() {
        navigateToRecovery()
    }

    /**
     * Blocking mobile banking first asks for confirmation, then opens an SMS composer addressed to
     * the configured short code.
     */
    private fun onBlockMbClick() {
        sendPlainTextSms(requireActivity(), getString(R.string.label_sms_text_block))
    }

    /**
     * The fingerprint icon starts biometric decryption. Its outcome returns under request code
     * 401.
     */
    private fun onFingerprintIconClick() {
        retrieveLoginBiometric()
    }

    // Request codes: 6 login password change, 9 reset device OTP, 16 user OTP, 17 digipass,
    // 401 biometric decryption, 999 security setup, 9999 terms and conditions.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch in this when runs only for RESULT_OK. The only cancel handled is request
        // 999 below, and all other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                9999 -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    // The OTP is written into the view model before login is called, so the retry
                    // carries it. A result without an otpCode extra does nothing. The !! means an
                    // OK result must come with data.
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        loginVm.login(manager)
                    }
                }
                401 -> {
                    // A biometric-data-changed flag is checked first. The error dialog's callback
                    // clears the stored biometric, and the method returns so no login is tried.
                    if (data!!.getBooleanExtra("bio_data_changed", false)) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_value")
                        ) { clearBiometric() }
                        return
                    }
                    // A successful decryption logs in with the username held by credentialVm and
                    // the decrypted value. Any failure shows the returned message, or the generic
                    // fingerprint error when none is given.
                    if (data.getBooleanExtra("bio_result", false)) {
                        checkPermissionAndProcessBiometricLoginButtonClick(
                            credentialVm.biometricUsername,
                            data.getStringExtra("bio_value")
                        )
                    } else {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_value")
                                ?: getString(R.string.content_fingerprint_data_changed_error)
                        )
                    }
                }
                // Finishing Digipass setup continues the same way as accepting the terms.
                IntegerConstants.DIGIPASS_SETUP -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    if (data?.hasExtra("otpCode") == true) {
                        // The OTP is merged into the request built when the device reset was
                        // booked; if that request is null (fragment recreated) nothing is sent.
                        resetDeviceRequest =
                            resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // After a first-login password change, a true firstLoginPasswordChanged refreshes
                // the biometric status. A "data" extra equal to "TXN" in any letter case chains
                // the transaction-PIN prompt. The two checks are independent, so both can run.
                6 -> {
                    if (data!!.hasExtra("firstLoginPasswordChanged") && data.getBooleanExtra(
                            "firstLoginPasswordChanged",
                            false
                        )
                    ) {
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                    if (data.hasExtra("data") && data.getStringExtra("data")
                            .equals("TXN", true)
                    ) {
                        showTxnPasswordDialogAfterLoginPassword()
                    }
                }
                // Finishing security setup completes the login. The cancel branch below does the
                // same, so setup is optional.
                999 -> {
                    loginVm.loginSuccess()
                }
            }
        }

        if (resultCode == Activity.RESULT_CANCELED && requestCode == 999) {
            loginVm.loginSuccess()
        }
    }

    /**
     * The recovery list holds the forgot-password entry and the not-activated entry, the second
     * relabelled with the activate-account string. Both go to the ACCOUNT_RECOVERY route with a
     * title in a Bundle.
     */
    private fun navigateToRecovery() {
        val forgotPasswordMenu = menuConfig.getMenu("FORGOT_PASSWORD")
        var activateMenu = menuConfig.getMenu("NOT_ACTIVATED_YET")
        activateMenu = activateMenu.copy(_name = resources.getString(R.string.fe_lo_activate_account))
        val menuList = ArrayList<Menu?>()
        menuList.add(forgotPasswordMenu)
        menuList.add(activateMenu)
        val data = Bundle()
        data.putParcelableArrayList("menuList", menuList)

        data.putString("title", resources.getString(R.string.fe_lo_account_recovery))
        Router.getInstance(requireContext(), data).route("ACCOUNT_RECOVERY")
    }

    /* USE THIS ANYWHERE YOU WANT TO CAUSE LOGIN */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        // The request is made even when the permission is already held. Android then returns the
        // result without a prompt, so every login goes through onRequestPermissionsResult with
        // code 8.
        requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 8)
    }

    /**
     * This is the one place the password login is sent, with the resume manager passed along.
     */
    protected fun performLogin() {
        loginVm.login(manager)
    }

    /**
     * Returns whether READ_PHONE_STATE is already granted. When it is not, it requests it with
     * code 18 and returns false so the caller stops.
     */
    protected fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        val hasReadPhoneStatePermission =
            PermissionUtils.hasReadPhoneStatePermission(requireContext())
        if (!hasReadPhoneStatePermission) {
            requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 18)
        }
        return hasReadPhoneStatePermission
    }

    /* USE THIS ANYWHERE YOU WANT TO CAUSE LOGIN */
    protected fun checkPermissionAndProcessBiometricLoginButtonClick(
        username: String?, bioValue: String?
    ) {
        // A biometric login runs at once only with the permission in hand. Otherwise the username
        // and value are not kept, and a grant for code 18 restarts biometric decryption from the
        // beginning.
        if (checkAndRequestPhoneStatePermissionBiometricLogin()) {
            loginVm.biomerticLogin(username, bioValue, manager)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Empty grantResults, as when the request is interrupted, count as a denial and show the
        // not-granted message. Codes other than 8 and 18 are ignored.
        when (requestCode) {
            8 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(), getString(R.string.error_permission_not_granted)
                    )
                }
                return
            }
            // Granting the permission for a biometric login relaunches the decryption screen, so
            // the user authenticates again.
            18 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    retrieveLoginBiometric()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(), getString(R.string.error_permission_not_granted)
                    )
                }
                return
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Each time the fragment stops, the view model is given the manager so it can record that
        // the user left the screen.
        loginVm.onNavigatedAway(manager)
    }

    /**
     * A non-cancelable confirmation. Proceed hands off to the SMS composer, and cancel only
     * dismisses the dialog.
     */
    private fun sendPlainTextSms(context: Activity, smsText: String) {
        val dialogView: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(context)
        dialogView.tvTitle.setText(com.zensator.R.string.app_name)
        dialogView.tvMessage.setText(context.getString(R.string.dialog_msg_dear_customer_this_will_block_your_mb_service_are_you_sure))
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(dialogView.root)
            .setPositiveButton(context.getString(R.string.action_proceed)) { di: DialogInterface, i: Int ->
                sendBlockSmsConfirmed(smsText, di, i)
            }
            .setNegativeButton(context.getString(R.string.action_cancel)) { di: DialogInterface, i: Int ->
                dismissBlockSmsDialog(
                    di, i
                )
            }
            .show()
    }

    private fun sendBlockSmsConfirmed(
        smsText: String, di: DialogInterface, i: Int
    ) {
        // SENDTO with an smsto URI opens a messaging app prefilled with the short code and the
        // sms_body text. The user still has to send the message.
        val smsIntent =
            Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${ApplicationConfiguration.shortCode}"))
        smsIntent.putExtra("sms_body", smsText)
        startActivity(smsIntent)
    }

    private fun dismissBlockSmsDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Clears the stored biometric login. If the parent fragment implements DynamicLoginInterface,
     * it is told to refresh its biometric UI.
     */
    private fun clearBiometric() {
        biometricSetupVm.clearBiometric()
        val parentFragment = parentFragment
        if (parentFragment is DynamicLoginInterface) {
            parentFragment.onRefreshBiometricStatus()
        }
    }

    /**
     * Clears the bound password before leaving for the first-login password change through the
     * router.
     */
    private fun onChangeLoginPasswordConfirmed(di: DialogInterface, i: Int) {
        di.dismiss()
        loginVm.password.value = ""
        Router.getInstance(requireContext()).upTo(
            ChangeFirstLoginPasswordActivity::class.java
        )
    }

    /**
     * Unlike the plain variant, this starts the change activity for result 6 with data "TXN".
     * Request 6's handler can then prompt for the transaction PIN once the login password is
     * changed.
     */
    private fun onChangeLoginPasswordForTxnConfirmed(di: DialogInterface, i: Int) {
        di.dismiss()
        loginVm.password.value = ""
        val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
        intent.putExtra("data", "TXN")
        startActivityForResult(intent, 6)
    }


    /**
     * Expired login password only. The dialog cannot be cancelled, so the user must proceed or
     * cancel, and cancel just dismisses it.
     */
    private fun showChangePasswordDialog() {
        val dialogView: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogView.tvTitle.setText(getString(R.string.label_login_password_expired))
        dialogView.tvMessage.setText(getString(R.string.msg_login_password_expired))
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogView.root)
            .setPositiveButton(R.string.action_proceed, this::onChangeLoginPasswordConfirmed)
            .setNegativeButton(R.string.action_cancel, this::dismissDialogChangePassword)
            .show()
    }

    /**
     * Same texts as the expired-password dialog, but proceed goes through the result-6 path that
     * can chain the transaction-PIN change.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val dialogView: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogView.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogView.tvMessage.text = getString(R.string.msg_login_password_expired)
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogView.root)
            .setPositiveButton(
                R.string.action_proceed, this::onChangeLoginPasswordForTxnConfirmed
            )
            .setNegativeButton(
                R.string.action_cancel, this::dismissDialogChangeTxnPassword
            )
            .show()
    }

    private fun dismissDialogChangePassword(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun dismissDialogChangeTxnPassword(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Shown when only the transaction PIN has expired. Proceed goes to the transaction-PIN change
     * through the router.
     */
    private fun showTxnPasswordDialog() {
        val dialogView: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogView.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogView.tvMessage.text = getString(R.string.msg_txn_pin_expired)
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogView.root)
            .setPositiveButton(
                R.string.action_proceed, this::onChangeTxnPasswordConfirmed
            )
            .setNegativeButton(R.string.action_cancel, this::dismissDialogTxnPassword)
            .show()
    }

    private fun dismissDialogTxnPassword(di: DialogInterface, i: Int) {
        di.dismiss()
    }


    /**
     * Follows a login-password change that asked for the transaction PIN too. It has its own
     * message, and proceed goes to the same transaction-PIN screen.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dialogView: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogView.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogView.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogView.root)
            .setPositiveButton(
                R.string.action_proceed, this::onChangeTxnPasswordAfterLoginConfirmed
            )
            .setNegativeButton(R.string.action_cancel, this::dismissDialogTxnAfterLogin)
            .show()
    }


    /**
     * Both transaction-PIN handlers clear the password and route the same way. Only the dialog
     * that shows them differs.
     */
    private fun onChangeTxnPasswordConfirmed(di: DialogInterface, i: Int) {
        di.dismiss()
        loginVm.password.value = ""
        Router.getInstance(requireContext())
            .upTo(ChangeFirstTxnPasswordActivity::class.java)
    }

    private fun onChangeTxnPasswordAfterLoginConfirmed(di: DialogInterface, i: Int) {
        di.dismiss()
        loginVm.password.value = ""
        Router.getInstance(requireContext())
            .upTo(ChangeFirstTxnPasswordActivity::class.java)
    }

    private fun dismissDialogTxnAfterLogin(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Opens biometric decryption in login mode with the app name as title, and applies a slide-up
     * transition. The result returns under 401 with bio_result, bio_value and bio_data_changed.
     */
    protected fun retrieveLoginBiometric() {
        val intent = Intent(requireContext(), BiometricDecryptionActivity::class.java)
            .putExtra("bio_type", "bio_login")
            .putExtra(
                "title_app_name", getString(com.zensator.R.string.app_name)
            )
        startActivityForResult(intent, 401)
        activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    companion object
}
