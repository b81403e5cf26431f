/*
 * Drives a login screen with a fingerprint tab and a username/password tab, and turns each
 * LiveData event from LoginVm and the helper view models into a dialog, an activity launch or a
 * dashboard route. setupViews loads the child fragments and wires tab switching. setupObservers
 * maps events to navigation. onActivityResult and onRequestPermissionsResult carry returned OTPs,
 * decrypted biometric secrets and permission grants back into LoginVm or ResetDeviceVm. A typed
 * login always goes through the permission request with code 8, while a fingerprint login goes
 * through BiometricDecryptionActivity with code 401 and then the phone-state check. Between a
 * request and its result, state is held in biometricLoginData, resetDeviceRequest,
 * biometricUsername and biometricPasssword, so the order of those calls matters.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp_curved

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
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
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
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
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesFragment
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicLoginInterface
import com.dalbetra.brarilia.android.login.databinding.FragmentFpLoginCurvedBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayPublicLoginFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import com.google.android.material.tabs.TabLayout

import org.koin.android.ext.android.inject

import java.util.LinkedHashMap

class FPLoginCurvedFragment : BaseFragment<FragmentFpLoginCurvedBinding>() {

    /**
     * Each dependency below is a lazy Koin delegate, resolved on first access rather than when the
     * fragment is constructed.
     */
    private val loginVm by inject<LoginVm>()
    private val credentialVm by inject<CredentialVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val bankInfoVm by inject<BankInfoVm>()
    private val paymentVm by inject<PaymentVm>()
    private val menuConfig by inject<BaseMenuConfig>()
    private val sharedPreferences by inject<SharedPreferences>()
    private val bookPaymentVm by inject<BookPaymentVm>()
    private val htmlContentVm by inject<HTMLContentVm>()
    private val resetDeviceVm by inject<ResetDeviceVm>()
    /**
     * Read from the host activity on every access, so the host must implement LoginHandler.
     * Otherwise the cast throws ClassCastException at first use, which setupViews already reaches
     * through shouldResumeLogin.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    override fun getLayoutId(): Int {
        return R.layout.fragment_fp_login_curved
    }

    /**
     * Builds the static parts of the screen: binds the form, loads the offer pager and the Fonepay
     * login, then fills either the banner slot or the spacer. It ends by resuming a pending login
     * when the resume manager asks for it.
     */
    override fun setupViews() {
        // Later code reads loginVm.username and loginVm.password rather than the edit texts, so
        // the form's values reach the view model through this binding.
        mBinding.fgFpLgLoginForm.vm = loginVm
        loadFragment(
            OfferPagerFragment.getInstance(),
            mBinding.fgFpLgOfferContainer.id, childFragmentManager
        )
        loadFragment(
            FonepayPublicLoginFragment.getInstance(),
            mBinding.fgNfpLgFonepayContainer.id, childFragmentManager
        )
        mBinding.fgFpLgTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Position 0 is the fingerprint tab and every other position shows the password form.
            // Reselecting the current tab does nothing, so no animation is replayed.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    showFingerPrintLayout()
                } else {
                    showLoginLayout()
                }
            }
        })
        // Exactly one of the banner container and the spacer below the offers is visible; the
        // spacer appears only when no banner is shown.
        if (ApplicationConfiguration.isEnabledBannerServiceInLoginPage) {
            mBinding.fgFpLgBannerContainer.visibility = View.VISIBLE
            mBinding.fgFpLgOfferBottomMargin.visibility = View.GONE
            loadFragment(
                BannerServiceFragment.getInstance(),
                mBinding.fgFpLgBannerContainer.id,
                childFragmentManager
            )
        } else {
            mBinding.fgFpLgBannerContainer.visibility = View.GONE
            mBinding.fgFpLgOfferBottomMargin.visibility = View.VISIBLE
        }
        // replace, not add, so a repeated setupViews swaps the services fragment in its container
        // instead of stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.llOnlineServicesContainer.id,
                LoginServicesFragment()
            )
            .commit()

        // Runs during view setup, so it needs the host activity's resume manager to be available
        // already.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()
        }
    }

    /**
     * Maps every view-model LiveData to a UI action. Most events are read through
     * getContentIfNotHandled and acted on only when it returns non-null content. contactList,
     * isUsernameSaved, fonepayCategories, the booking results and postLoginHandler are observed
     * without that guard, so each of their emissions is acted on.
     */
    override fun setupObservers() {
        loginVm.loading.observe(this, getLoadingObs())

        // A failed login only shows the server message; the form keeps what the user typed.
        loginVm.loginFailed.observe(this) {
            it.getContentIfNotHandled()?.let { message ->
                NotificationUtils.errorDialog(requireContext(), message)
            }
        }

        // Typed-login path for an unrecognised device. Clearing biometricLoginData makes the later
        // resetDeviceSuccess handler retry a typed login rather than a biometric one.
        loginVm.unauthorizedAccess.observe(this) {
            it.getContentIfNotHandled()?.let {
                biometricLoginData = null
                NewDeviceBottomSheet {
                    // The request is built only when the user confirms in the bottom sheet. It is
                    // kept in the field so the OTP from REQ_CODE_OTP_RESET_DEVICE can be added by
                    // copy later. The username and password LiveData values must be non-null here,
                    // or !! throws.
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(loginVm.username.value!!),
                        StandardEncryption.encrypt(loginVm.password.value!!)
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
        }
        // Biometric counterpart of the observer above. The decrypted credentials are kept in
        // biometricLoginData so that a successful device reset replays biomerticLogin with them.
        loginVm.biometricUnauthorizedAccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let { data ->
                biometricLoginData = data
                NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(data.username),
                        StandardEncryption.encrypt(data.password)
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
        }

        // Each of the three password-expiry observers clears the password LiveData before showing
        // its non-cancelable dialog. A false flag shows nothing.
        loginVm.changeLoginPassword.observe(this) {
            it.getContentIfNotHandled()?.let { shouldRedirect ->
                if (shouldRedirect) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
        }
        loginVm.changeTransactionPassword.observe(this) {
            it.getContentIfNotHandled()?.let { shouldRedirect ->
                if (shouldRedirect) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
        }
        loginVm.changeBothPassword.observe(this) {
            it.getContentIfNotHandled()?.let { shouldChange ->
                if (shouldChange) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
        }

        // An empty contact list shows an error dialog instead of an empty call dialog.
        bankInfoVm.contactList.observe(this) {
            if (it.isNotEmpty()) {
                CallDialog(requireContext(), it)
                    .showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_contact_not_found)
                )
            }
        }

        // After the error dialog is shown, focus moves to the empty field so the user can type
        // straight away; the password observer below does the same.
        loginVm.usernameEmpty.observe(this) {
            it.getContentIfNotHandled()?.let { isEmpty ->
                if (isEmpty) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_username)
                    )
                    mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.requestFocus()
                }
            }
        }
        loginVm.passwordEmpty.observe(this) {
            it.getContentIfNotHandled()?.let { isEmpty ->
                if (isEmpty) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_password)
                    )
                    mBinding.fgFpLgLoginForm.ltLgfPasswordEdit.requestFocus()
                }
            }
        }

        // The terms activity is resolved by code. Its RESULT_OK continues in onActivityResult with
        // checkSecurityQuestionsAndProceed.
        loginVm.acceptTermsAndCondition.observe(this) {
            it.getContentIfNotHandled()?.let { status ->
                if (status) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ),
                        REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            }
        }
        // The security-question activity's result, OK or cancelled, ends in loginVm.loginSuccess
        // through onActivityResult.
        loginVm.setSecurityQuestion.observe(this) {
            it.getContentIfNotHandled()?.let { status ->
                if (status) {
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
        // Non-account holders skip the security-question activity. The remember-username choice is
        // applied here and their dashboard opens directly. The same checkbox test precedes every
        // dashboard route below, and it is read when login succeeds, not when Login was tapped.
        loginVm.setSecurityQuestionNonAccount.observe(this) {
            it.getContentIfNotHandled()?.let { status ->
                if (status) {
                    if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        }
        // Reuses REQ_CODE_SECURITY_QUESTION, so whether the user sets up the image (RESULT_OK) or
        // declines (RESULT_CANCELED), onActivityResult ends in loginVm.loginSuccess. Any other
        // result code does nothing.
        loginVm.setSecurityImage.observe(this) { event ->
            event.getContentIfNotHandled()?.let { value ->
                if (value) {
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                    ).apply {
                        putExtra(
                            DIALOG_TITLE,
                            getString(R.string.label_setup_security_image)
                        )
                        putExtra(
                            DIALOG_MESSAGE,
                            getString(R.string.info_setup_security_image_in_dialog)
                        )
                        // The four DIALOG_* extras carry the dialog title, message and both button
                        // labels to the activity registered as SET_SECURITY_IMAGE_DIALOG.
                        putExtra(DIALOG_POSITIVE_BUTTON, getString(R.string.action_setup))
                        putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later))
                    }.also { intent ->
                        startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
                    }
                }
            }
        }
        loginVm.setSecurityImageNonAccount.observe(this) {
            it.getContentIfNotHandled()?.let { value ->
                if (value) {
                    if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                }
            }
        }
        // Account holders go to the account dashboard once the remember-username choice is saved
        // or cleared.
        loginVm.loginSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
        }
        // Wallet users get their own dashboard. This observer is bound to viewLifecycleOwner,
        // while most others here use the fragment itself.
        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
        })
        loginVm.nonAccountHolderLoginSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // A rejected biometric login falls back to the typed flow. Closing the error dialog starts
        // the same permission request as the Login button.
        loginVm.biometricInvalidLogin.observe(this) {
            it.getContentIfNotHandled()?.let { isInvalid ->
                if (isInvalid) {
                    NotificationUtils.errorDialogWithCallback(
                        requireContext(),
                        getString(R.string.msg_use_password_to_login)
                    ) {
                        checkPermissionAndProcessLoginButtonClick()
                    }
                }
            }
        }
        // Credentials emitted by LoginVm are passed straight to CredentialVm; this fragment does
        // not keep the emitted value.
        loginVm.storeCredential.observe(this) {
            it.getContentIfNotHandled()?.let { credential ->
                credentialVm.storeCredential(credential)
            }
        }
        // Pre-fills a remembered username, puts the cursor after its last character and ticks the
        // checkbox, so the next successful login keeps it saved. A false status leaves the form
        // untouched.
        loginVm.isUsernameSaved.observe(this) { status ->
            if (status) {
                mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.setText(loginVm.username.value)
                mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.setSelection(
                    mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.text.toString().length
                )
                mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked = true
            }
        }
        // Started with startActivity, not for result, so nothing from the PIN setup comes back to
        // onActivityResult here.
        loginVm.setTxnPassword.observe(this) {
            it.getContentIfNotHandled()?.let { showDialog ->
                if (showDialog) {
                    loginVm.password.value = ""
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                    ).apply {
                        startActivity(this)
                    }
                }
            }
        }
        // The OTP activity receives the typed username and password as extras. When it returns
        // RESULT_OK with otpCode, onActivityResult stores the code in loginVm.otp and calls login
        // again. The event's message is not used.
        loginVm.verifyUser.observe(this) {
            it.getContentIfNotHandled()?.let { message ->
                Intent(requireActivity(), ValidateUserOtpActivity::class.java).apply {
                    putExtra("username", loginVm.username.value)
                    putExtra("password", loginVm.password.value)
                    startActivityForResult(this, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
                }
            }
        }
        // A wrong OTP reopens the same activity with the IOTP flag and the server message. The
        // retry follows the same REQ_CODE_OTP_VALIDATE_USER path.
        loginVm.invalidOtp.observe(this) {
            it.getContentIfNotHandled()?.let { message ->
                Intent(requireActivity(), ValidateUserOtpActivity::class.java).apply {
                    putExtra("IOTP", true)
                    putExtra("otpCodeErrorMessage", message)
                    startActivityForResult(this, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
                }
            }
        }

        //book reset device
        resetDeviceVm.loading.observe(this, getLoadingObs())
        // Once the reset is booked, the RESET_DEVICE_OTP activity collects the code.
        // onActivityResult copies it into resetDeviceRequest before calling resetDevice.
        resetDeviceVm.bookResetDeviceSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ), IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }
        }
        // A failed booking only shows the message; resetDeviceRequest stays set until the next
        // confirmation rebuilds it.
        resetDeviceVm.bookResetDeviceFailure.observe(this) { event ->
            event.getContentIfNotHandled()?.let { apiMsg ->
                NotificationUtils.errorDialog(requireContext(), apiMsg.message)
            }
        }

        // Continues only when isBiometricDisabled is non-null, and its value is not inspected. The
        // login that triggered the reset is then retried on the stored path: biometric when
        // biometricLoginData is set, typed otherwise.
        resetDeviceVm.resetDeviceSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let { apiModel ->
                apiModel.isBiometricDisabled?.let { biometricDisable ->
                    hideKeyboard()
                    // The local copy lets Kotlin smart-cast the mutable field to non-null for the
                    // call below.
                    val biometricLoginData = biometricLoginData
                    if (biometricLoginData != null) {
                        loginVm.biomerticLogin(
                            biometricLoginData.username,
                            biometricLoginData.password,
                            manager
                        )
                    } else {
                        checkPermissionAndProcessLoginButtonClick()
                    }
                }

            }
        }
        // An IOTP status code, compared ignoring case, reopens the OTP activity with the message.
        // resetDeviceRequest is kept, so the next code is copied into the same request. Any other
        // failure only shows the message.
        resetDeviceVm.resetDeviceFailure.observe(this) { event ->
            event.getContentIfNotHandled()?.let { apiData ->
                if (apiData.txnPasswordStatusCode != null && apiData.txnPasswordStatusCode.equals(
                        "IOTP",
                        ignoreCase = true
                    )
                ) {
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ).apply {
                        putExtra("IOTP", true)
                        putExtra("otpCodeErrorMessage", apiData.message)
                        startActivityForResult(this, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                    }
                } else {
                    NotificationUtils.errorDialog(requireContext(), apiData.message)
                }
            }
        }

        // Categories are fetched and observed only when the config flag is on. The Fonepay
        // container is visible only while the latest list is non-empty.
        if (config.shouldDisplayFonepayOnLogin) {
            paymentVm.getFonepayCategories()
            paymentVm.fonepayCategories.observe(this) {
                mBinding.fgNfpLgFonepayContainer.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.GONE

            }
        }

        // Every emission is passed whole to manager.routeToOfferDetails with the current context,
        // without the getContentIfNotHandled check used elsewhere.
        loginVm.postLoginHandler.observe(viewLifecycleOwner, Observer { event ->
            manager.routeToOfferDetails(event, requireContext())
        })

        // The event is consumed once. Request code 17 continues to the security questions on
        // RESULT_OK.
        loginVm.activateDigipass.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                val intent = Intent(
                    requireActivity(),
                    ApplicationConfiguration.getActivityFromCode("DIGIPASS")
                )
                intent.putExtra("IS_FROM_LOGIN", true)
                startActivityForResult(intent, IntegerConstants.DIGIPASS_SETUP)
            }
        })
        // Renews an expired account by booking a charge with the response's userToken. The booking
        // result arrives through bookPaymentVm below and opens the confirmation page.
        loginVm.accountExpiredLiveData.observe(this) { data ->
            data.getContentIfNotHandled()?.let { response ->
                AccountRenewalBottomSheet(response.message) {
                    dismissDialog()
                    // Only userToken is sent in the booking map for BOOK_ACCOUNT_RENEWAL_CHARGE.
                    val map = LinkedHashMap<String, String>()
                    map["userToken"] = response.userToken
                    bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", map)
                }.showNow(childFragmentManager, "account_renew")
            }
        }
        bookPaymentVm.loading.observe(this, getLoadingObs())
        // Not wrapped in an event, so each emission opens a confirmation activity.
        bookPaymentVm.bookPaymentSuccess.observe(this) { api ->
            openConfirmationPage(api)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) { msg ->
            NotificationUtils.errorDialog(requireContext(), msg.message)
        }
        // Country-change consent shows the policy sheet. Accepting it posts to htmlContentVm,
        // whose success or failure is handled just below.
        loginVm.countryChangeConsentLiveData.observe(this) { data ->
            data.getContentIfNotHandled()?.let {
                showCountryChangeConsentTermsAndCondition()
            }
        }
        //Country Change Terms and condition accepted.
        htmlContentVm.loading.observe(this, getLoadingObs())

        // Once the server accepts the policy, login resumes at the terms-and-conditions check.
        htmlContentVm.countryChangeConsentSuccess.observe(this) { data ->
            data.getContentIfNotHandled()?.let {
                loginVm.checkForTermsAndCondition()
            }
        }
        htmlContentVm.countryChangeConsentFailure.observe(this) { data ->
            data.getContentIfNotHandled()?.let { message ->
                NotificationUtils.errorDialog(requireContext(), message)
            }
        }
    }

    /**
     * Builds the recovery menu. Forgot password comes first and is added only when enabled in
     * ApplicationConfiguration; activation is always added, so the list holds one or two entries.
     * Both menus are looked up even when forgot password is left out.
     */
    private fun navigateToRecovery() {
        val forgotPassword = menuConfig.getMenu("FORGOT_PASSWORD")
        // copy keeps the configured menu and changes only its displayed name.
        val activateAccount = menuConfig.getMenu("NOT_ACTIVATED_YET").copy(
            menuName = getString(R.string.fe_lo_activate_account)
        )
        val consumerList = arrayListOf<Menu>()
        if (ApplicationConfiguration.enableForgotPasswordInAccountRecovery) {
            consumerList.add(forgotPassword)
        }
        consumerList.add(activateAccount)
        val bundle = Bundle()
        bundle.putParcelableArrayList("menuList", consumerList)
        bundle.putString("title", getString(R.string.fe_lo_account_recovery))
        Router.getInstance(requireContext(), bundle).route("ACCOUNT_RECOVERY")
    }

    /**
     * Opens the account-renewal confirmation with the credentials that produced the expired
     * response. Non-empty biometric values replace the form values, and a null form value is sent
     * as an empty string. Example: after a fingerprint login with an empty form, the biometric
     * username and password are what get sent.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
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
        intent.putExtra(
            "apiData",
            AccountRenewalModel(
                username ?: "",
                password ?: "",
                api.message, api.bookingId,
                api.chargeInfo.type,
                api.chargeInfo.amount,
                api.pinValidationMode
            )
        )
        startActivity(intent)
    }

    /**
     * Dispatches by request code only for RESULT_OK, with one exception after the when: a
     * cancelled security-question activity still completes login. Request code 6 comes from
     * showChangePasswordDialogWithChangeTxnPassword and 401 from retrieveLoginBiometric.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                // user OTP validation
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    // On RESULT_OK, data must be non-null or !! throws. Without otpCode, login is
                    // not retried.
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        loginVm.login(manager)
                    }
                }
                // first login password change
                6 -> {
                    // After a first-login password change, the biometric status is refreshed. If
                    // the returned data extra equals TXN, ignoring case, the transaction password
                    // dialog follows.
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

                // Any RESULT_OK from the security-question or security-image activity completes
                // login.
                REQ_CODE_SECURITY_QUESTION -> loginVm.loginSuccess()
                //biometric check activity
                401 -> {
                    // When bio_data_changed is set, the message from bio_value is shown and
                    // clearBiometric runs from the dialog callback. The fonetagEnrollmentStatus
                    // preference is written false right away, without waiting for the dialog.
                    if (data!!.getBooleanExtra("bio_data_changed", false)) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_value")
                        ) {
                            clearBiometric()
                        }
                        sharedPreferences.edit()
                            .putBoolean("fonetagEnrollmentStatus", false)
                            .apply()
                    } else {
                        // On success, bio_value carries the decrypted password and the username
                        // comes from credentialVm. On failure, bio_value is shown as the error,
                        // with a default message when it is absent.
                        if (data.getBooleanExtra("bio_result", false)) {
                            val username = credentialVm.biometricUsername
                            val password = data.getStringExtra("bio_value")
                            biometricUsername = username
                            // These are kept so that openConfirmationPage sends the biometric
                            // credentials rather than the empty form fields. performLogin clears
                            // them when a typed login starts.
                            biometricPasssword = password ?: ""
                            checkPermissionAndProcessBiometricLoginButtonClick(
                                username,
                                password
                            )
                        } else {
                            NotificationUtils.errorDialog(requireContext(),
                                data.getStringExtra("bio_value") ?: getString(
                                    R.string.content_fingerprint_data_changed_error
                                )
                            )
                        }
                    }
                }
                // reset device OTP
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    // The OTP is copied into the stored request, so its username and password are
                    // reused. If no request was built in this fragment instance, nothing is sent.
                    if (data != null && data.hasExtra("otpCode")) {
                        resetDeviceRequest = resetDeviceRequest?.copy(
                            otpCode = data.getStringExtra("otpCode")!!
                        )
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // digipass activation
                IntegerConstants.DIGIPASS_SETUP -> loginVm.checkSecurityQuestionsAndProceed()
            }
        }
        // Declining the security question or security image still finishes login through the same
        // call as RESULT_OK.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQ_CODE_SECURITY_QUESTION) {
            loginVm.loginSuccess()
        }
    }

    /**
     * The fingerprint icon starts biometric decryption. Login hides the keyboard, then requests
     * permissions. Both unable-to-login links open recovery, and help opens the video tutorial.
     */
    override fun setupEventListeners() {
        mBinding.fgFpLgFingerPrintIcon.setOnClickListener {
            retrieveLoginBiometric()
        }
        mBinding.fgFpLgLoginForm.ltLgfLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()
        }
        mBinding.fgFpLgLoginForm.ltLgfUnableLogin.setOnClickListener {
            navigateToRecovery()
        }
        mBinding.unableToLogin.setOnClickListener {
            navigateToRecovery()
        }
        mBinding.btnNeedHelp.setOnClickListener {
            Router.getInstance(requireContext()).route("VIDEO_TUTORIAL")
        }
    }

    /**
     * Refreshes the biometric status each time the screen resumes, including on return from the
     * password-change and biometric activities.
     */
    override fun onResume() {
        super.onResume()
        biometricSetupVm.checkBiometricLoginStatus()
    }

    /**
     * Hands the resume manager to LoginVm each time the fragment stops. setupViews checks
     * manager.shouldResumeLogin when the view is built again.
     */
    override fun onStop() {
        super.onStop()
        loginVm.onNavigatedAway(manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emoji are filtered from the password field, and the help button is shown only when
        // enableNeedHelpInLogin is on.
        ViewUtils.filterEmoji(mBinding.fgFpLgLoginForm.ltLgfPasswordEdit)
        if (ApplicationConfiguration.enableNeedHelpInLogin)
            mBinding.btnNeedHelp.visibility = View.VISIBLE
        else
            mBinding.btnNeedHelp.visibility = View.GONE
    }

    /**
     * The result returns under request code 401. overridePendingTransition is called right after
     * the launch so the slide animation applies to it.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            401
        )
        activity?.overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.slide_out_up
        )
    }

    /**
     * Always issues the request, even when the permissions are already held;
     * onRequestPermissionsResult with code 8 then decides whether to log in. READ_PHONE_STATE is
     * first in the array, so grantResults[0] refers to it.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE)
                .plus(ApplicationConfiguration.loginPermissions),
            8
        )
    }

    /**
     * Clearing the biometric copies before a typed login stops openConfirmationPage from sending
     * an earlier fingerprint user's credentials.
     */
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    /**
     * Only the first result, READ_PHONE_STATE, decides; the results for the extra loginPermissions
     * are ignored. An empty grantResults counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // login permissions
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location is saved before the login call. Exceptions inside it are caught and
                    // logged, so they do not stop performLogin.
                    saveLocationIfLocationPermissionGranted()
                    performLogin()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted)
                    )
                }
            }
            // biometric login permissions
            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a late grant, the fingerprint prompt is shown again, so the user scans
                    // again instead of reusing the earlier decrypted password.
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
     * Returns true only when READ_PHONE_STATE is already held. Otherwise it requests permissions
     * with code 18 and returns false, leaving the continuation to onRequestPermissionsResult.
     */
    protected fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        if (PermissionUtils.hasReadPhoneStatePermission(requireContext())) {
            return true
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.READ_PHONE_STATE)
                    .plus(ApplicationConfiguration.loginPermissions),
                18
            )
        }
        return false
    }

    /**
     * Receives the credentialVm username and the decrypted bio_value password. Login runs now only
     * if the permission is already held.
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
     * Fingerprint tab: the curved background is re-anchored below the login form with a zero
     * margin. The quick-login panel then fades in while the form fades out.
     */
    private fun showFingerPrintLayout() {
        val set = ConstraintSet()
        set.clone(mBinding.fgFpLgRootConstraint)
        // Clearing first drops the previous TOP anchor before the new one is connected.
        set.clear(mBinding.fgFpLgCurvedBg.id, ConstraintSet.TOP)
        set.connect(
            mBinding.fgFpLgCurvedBg.id,
            ConstraintSet.TOP,
            mBinding.fgFpLgLoginForm.root.id,
            ConstraintSet.BOTTOM
        )
        startChangeBoundAnimation(set, 0)

        val animatorFingerPrint = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { valueAnimator ->
                mBinding.fgFpLgQuickLogin.alpha = valueAnimator.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgQuickLogin.visibility = View.VISIBLE
                }
            })
            interpolator = DecelerateInterpolator()
            // The fade-in starts 100 ms after the fade-out. With the 400 ms durations set in
            // startLoginAnimation, the set finishes at 500 ms.
            startDelay = 100
        }

        val animatorLoginForm = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { valueAnimator ->
                mBinding.fgFpLgLoginForm.root.alpha = valueAnimator.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgLoginForm.root.visibility = View.GONE
                }
            })
            interpolator = AccelerateInterpolator()
        }

        startLoginAnimation(animatorFingerPrint, animatorLoginForm)
    }

    /**
     * Password tab: the curved background is anchored to the root's top, with a margin equal to
     * the username input's vertical centre, so the curve starts halfway down that field. The form
     * then fades in, 100 ms after the quick-login panel starts fading out.
     */
    private fun showLoginLayout() {
        val set = ConstraintSet()
        set.clone(mBinding.fgFpLgRootConstraint)
        set.clear(mBinding.fgFpLgCurvedBg.id, ConstraintSet.TOP)
        set.connect(
            mBinding.fgFpLgCurvedBg.id,
            ConstraintSet.TOP,
            mBinding.fgFpLgRootConstraint.id,
            ConstraintSet.TOP
        )
        // Example: form root at y = 300, input at y = 40 inside it and height 61 gives 300 + (40 +
        // 30) = 370. height / 2 is integer division before it is added to the float positions, and
        // toInt truncates any fraction.
        val usernameMargin = mBinding.fgFpLgLoginForm.root.y +
                (mBinding.fgFpLgLoginForm.ltLgfUsernameInput.y +
                (mBinding.fgFpLgLoginForm.ltLgfUsernameInput.height / 2))
        startChangeBoundAnimation(set, usernameMargin.toInt())

        val animatorFingerPrint = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { valueAnimator ->
                mBinding.fgFpLgQuickLogin.alpha = valueAnimator.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgQuickLogin.visibility = View.GONE
                }
            })
            interpolator = AccelerateInterpolator()
        }

        val animatorLoginForm = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { valueAnimator ->
                mBinding.fgFpLgLoginForm.root.alpha = valueAnimator.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgLoginForm.root.visibility = View.VISIBLE
                }
            })
            startDelay = 100
            interpolator = DecelerateInterpolator()
        }

        startLoginAnimation(animatorFingerPrint, animatorLoginForm)
    }

    /**
     * Sets the top margin on the curved background. beginDelayedTransition must run before
     * applyTo, so ChangeBounds records the old bounds and animates to the new ones over 150 ms.
     */
    private fun startChangeBoundAnimation(set: ConstraintSet, offset: Int) {
        set.setMargin(mBinding.fgFpLgCurvedBg.id, ConstraintSet.TOP, offset)
        val changeBounds = ChangeBounds().apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        }
        TransitionManager.beginDelayedTransition(mBinding.fgFpLgRootConstraint, changeBounds)
        set.applyTo(mBinding.fgFpLgRootConstraint)
    }

    /**
     * Both fades get 400 ms and play together; a startDelay set by the caller is added on top.
     */
    private fun startLoginAnimation(
        animatorFingerPrint: ValueAnimator,
        animatorLoginForm: ValueAnimator
    ) {
        animatorFingerPrint.duration = 400
        animatorLoginForm.duration = 400
        AnimatorSet().apply {
            playTogether(animatorFingerPrint, animatorLoginForm)
            start()
        }
    }

    /**
     * Expired login password: a non-cancelable dialog. Proceed clears the password and routes upTo
     * ChangeFirstLoginPasswordActivity; cancel only dismisses, leaving the user on this screen.
     */
    private fun showChangePasswordDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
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
     * Used when both passwords expired. It starts the change activity for result with code 6 and
     * data = TXN, so onActivityResult can follow with the transaction password dialog.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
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

    /**
     * Expired transaction PIN on its own: proceed clears the password and routes upTo
     * ChangeFirstTxnPasswordActivity.
     */
    private fun showTxnPasswordDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_txn_pin_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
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
     * Shown from the code 6 result after the login password was changed. Only its message differs
     * from showTxnPasswordDialog.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogViewBinding.tvMessage.text =
            getString(R.string.msg_change_txn_password_after_login_password)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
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
     * Clears the stored biometric through BiometricSetupVm. When the parent fragment implements
     * DynamicLoginInterface, it is asked to refresh its biometric status; other parents are not
     * notified.
     */
    private fun clearBiometric() {
        biometricSetupVm.clearBiometric()
        (parentFragment as? DynamicLoginInterface)?.onRefreshBiometricStatus()
    }

    /**
     * Set by biometricUnauthorizedAccess and cleared by unauthorizedAccess. resetDeviceSuccess
     * reads it to choose which login to retry.
     */
    private var biometricLoginData: Login? = null
    /**
     * Built when the user confirms the new-device sheet, then given otpCode from the reset-device
     * OTP result. It survives an IOTP failure, so the retry reuses the same credentials.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null

    /**
     * Compared with isNotEmpty in openConfirmationPage, so until a fingerprint login succeeds the
     * form values are used.
     */
    private var biometricUsername = ""
    private var biometricPasssword = ""
    /**
     * Shows the country-change policy sheet by content code. Accept sends acceptPolicy = Y, and
     * the outcome arrives through countryChangeConsentSuccess or countryChangeConsentFailure.
     * Reject only dismisses, so login does not continue.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    val map = LinkedHashMap<String, String>()
                    map["acceptPolicy"] = "Y"
                    htmlContentVm.acceptCountryChangePolicy(map)
                }

                override fun reject() {
                    dismissDialog()
                }
            }
        ).showNow(childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    /**
     * Saves the passive provider's last known location, then its resolved address, through
     * LocationUc. A null location makes !! throw, and a missing location permission makes
     * getLastKnownLocation throw SecurityException; both are caught, logged, and nothing is saved.
     * If fetchCurrentAddress throws, the coordinates are already saved but the address is not.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager =
                ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val loc: Location? =
                locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            this.locationUc.saveCurrentLocation(
                loc?.latitude!!,
                loc.longitude
            )
            val currentAddressModel =
                CommonUtils.fetchCurrentAddress(
                    requireContext(),
                    loc.latitude,
                    loc.longitude
                )
            this.locationUc.saveCurrentAddress(currentAddressModel)
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Declared after its use, which is fine: the Koin delegate is created with the fragment and
     * resolves on first access.
     */
    private val locationUc by inject<LocationUc>()

    /**
     * The request codes 999 and 9999 are local to this fragment. The DIALOG_* keys name the extras
     * sent to the security-image dialog activity.
     */
    companion object {
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
    }
}
