/*
 * Runs a login screen with two tabs: tab 0 shows a biometric quick login and any other tab shows a
 * username and password form, with animated layout changes between them. Events from the login,
 * reset-device, payment, HTML-content and bank-info view models are observed and turned into
 * dialogs, bottom sheets, activity launches with request codes, or dashboard routing.
 * onActivityResult and onRequestPermissionsResult pick up those launches and continue the flow,
 * for example by finishing a device reset once an OTP arrives or by logging in once a permission
 * is granted. A few fields carry state across these hops: resetDeviceRequest between booking and
 * OTP, biometricLoginData to choose how login resumes after a reset, and the biometric username
 * and password for the account renewal page.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.Login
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
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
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
import com.dalbetra.brarilia.android.login.databinding.FragmentFpLoginBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import com.google.android.material.tabs.TabLayout

import org.koin.android.ext.android.inject

/**
 * Extends BaseFragment with the generated FragmentFpLoginBinding, reached through mBinding;
 * getLayoutId names the matching layout and the setupViews, setupEventListeners and setupObservers
 * overrides hold the wiring.
 */
class FPLoginFragment : BaseFragment<FragmentFpLoginBinding>() {

    /**
     * Request codes and intent extra keys used only inside this fragment.
     */
    companion object {
        /**
         * Used when the terms activity is launched from acceptTermsAndCondition; a RESULT_OK for
         * it calls checkSecurityQuestionsAndProceed without reading the returned data.
         */
        private const val REQ_CODE_TERMS_AND_CONDITION: Int = 9999
        /**
         * Extra keys that carry the texts for the security image dialog activity.
         */
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
        /**
         * Shared by the security question launch and the security image launch, so
         * onActivityResult cannot tell them apart; for this code both RESULT_OK and
         * RESULT_CANCELED end in loginVm.loginSuccess().
         */
        private const val REQ_CODE_SECURITY_QUESTION = 999
    }

    /**
     * Koin's inject() resolves each dependency lazily, on first access.
     */
    private val resetDeviceVm: ResetDeviceVm by inject()
    private val loginVm: LoginVm by inject()
    private val credentialVm: CredentialVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val bankInfoVm: BankInfoVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val htmlContentVm: HTMLContentVm by inject()
    /**
     * Set when biometricUnauthorizedAccess fires and cleared when unauthorizedAccess fires;
     * resetDeviceSuccess reads it to choose between repeating the biometric login and repeating
     * the password login.
     */
    private var biometricLoginData: Login? = null

    /**
     * Computed on every read by casting the host activity to LoginHandler. It throws if the
     * fragment is detached (requireActivity) or if the host is not a LoginHandler.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()
    /**
     * Built with encrypted credentials when the new-device sheet is confirmed, then copied with
     * the OTP code when the reset OTP activity returns; if it is still null at that point, no
     * reset call is made.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null
    /**
     * Filled from a successful biometric decryption result and emptied by performLogin;
     * openConfirmationPage prefers these values over the form fields whenever they are non-empty.
     */
    private var biometricUsername = ""
    private var biometricPasssword = ""


    /**
     * Asks the view model to drop the stored biometric data, then notifies the parent. The as?
     * cast skips the refresh when the parent fragment does not implement DynamicLoginInterface.
     */
    fun clearBiometric() {
        biometricSetupVm.clearBiometric()
        (parentFragment as? DynamicLoginInterface)?.onRefreshBiometricStatus()
    }

    override fun getLayoutId(): Int = R.layout.fragment_fp_login

    /**
     * Binds the form to loginVm, loads the child fragments, wires the tabs, tints the field icons
     * and resumes any pending login step.
     */
    override fun setupViews() {

        mBinding.fgFpLgLoginForm.setVm(loginVm)

        // childFragmentManager ties the offer pager to this fragment's lifecycle rather than the
        // activity's.
        loadFragment(
            OfferPagerFragment.getInstance(),
            mBinding.fgFpLgOfferContainer.id,
            childFragmentManager
        )

        // When the flag is set, the banner container is shown and the offer bottom margin view is
        // hidden; otherwise the reverse. Either way exactly one of the two is visible.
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

        // Only a change of tab triggers an animation. Position 0 shows the fingerprint layout and
        // every other position shows the form; reselecting the current tab does nothing.
        mBinding.fgFpLgTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    showFingerPrintLayout()
                } else {
                    showLoginLayout()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // DrawableCompat.wrap makes the drawable tintable on older API levels. The !! throws if
        // the resource cannot be loaded.
        val mobileNumberIcon =
            DrawableCompat.wrap(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.cr_ic_phone_android,
                    requireContext().theme
                )!!
            )
        // Both start icons get the same medium-emphasis tint so the username and password fields
        // match.
        DrawableCompat.setTint(
            mobileNumberIcon,
            ResourceUtils.getColor(requireContext(), R.color.material_on_surface_emphasis_medium)
        )
        mBinding.fgFpLgLoginForm.ltLgfUsernameInput.startIconDrawable = mobileNumberIcon

        val lockIcon = DrawableCompat.wrap(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_lock_24,
                requireContext().theme
            )!!
        )
        DrawableCompat.setTint(
            lockIcon,
            ResourceUtils.getColor(requireContext(), R.color.material_on_surface_emphasis_medium)
        )
        mBinding.fgFpLgLoginForm.ltLgfPasswordInput.startIconDrawable = lockIcon
        // When the activity's LoginResumeManager reports an interrupted login, the view model is
        // asked to handle the post-login step; this check runs every time setupViews runs.
        if (manager.shouldResumeLogin())
            loginVm.handlePostLogin()

        // replace, not add, so a repeated setupViews swaps out the previous services fragment
        // instead of stacking a second one in the container.
        childFragmentManager.beginTransaction()
            .replace(mBinding.llOnlineServicesContainer.id, LoginServicesFragment())
            .commit()
    }

    /**
     * Builds the menu list for the account recovery screen. NOT_ACTIVATED_YET is always included
     * and relabelled through copy; FORGOT_PASSWORD comes first only when the config flag is on.
     * For example, with the flag off, the list holds a single entry.
     */
    private fun navigateToRecovery() {
        val passwordRecovery = menuConfig.getMenu("FORGOT_PASSWORD")
        val activateAccount = menuConfig.getMenu("NOT_ACTIVATED_YET")
            .copy(
                menuName = getString(R.string.fe_lo_activate_account)
            )
        val menuList = arrayListOf<Menu>()
        if (ApplicationConfiguration.enableForgotPasswordInAccountRecovery)
            menuList.add(passwordRecovery)
        menuList.add(activateAccount)
        // The recovery route reads the list under "menuList" and its title under "title".
        val bundle = Bundle().apply {
            putParcelableArrayList("menuList", menuList)
            putString("title", getString(R.string.fe_lo_account_recovery))
        }
        Router.getInstance(requireContext(), bundle)
            .route("ACCOUNT_RECOVERY")
    }

    override fun setupEventListeners() {
        // Starts the biometric decryption activity; its outcome comes back in onActivityResult
        // under request code 401.
        mBinding.fgFpLgFingerPrintIcon.setOnClickListener {
            retrieveLoginBiometric()
        }

        // Hiding the keyboard first keeps it from covering the permission prompt or dialogs that
        // follow; login itself continues from the permission callback.
        mBinding.fgFpLgLoginForm.ltLgfLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()
        }

        mBinding.fgFpLgLoginForm.ltLgfUnableLogin.setOnClickListener {
            navigateToRecovery()
        }
    }

    /**
     * Most observers read contentIfNotHandled and return at once when it yields null, so they act
     * only when a value is handed out. Most observe with the fragment as owner;
     * walletUserLoginSuccess, postLoginHandler and activateDigipass use viewLifecycleOwner.
     */
    override fun setupObservers() {
        loginVm.run {
            loading.observe(this@FPLoginFragment, getLoadingObs())
            // Shows the failure message from the view model as an error dialog.
            loginFailed.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val message = it.contentIfNotHandled ?: return@observe
                NotificationUtils.errorDialog(
                    requireContext(),
                    message
                )
            }
            // Clearing biometricLoginData makes a later resetDeviceSuccess repeat the password
            // login. The sheet's callback encrypts the username and password typed in the form,
            // keeps the request for the OTP step and books the reset; the !! throws if either
            // field value is null.
            unauthorizedAccess.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val message = it.contentIfNotHandled ?: return@observe
                biometricLoginData = null
                NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(loginVm.username.value!!),
                        StandardEncryption.encrypt(loginVm.password.value!!)
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
            // The local biometricLoginData shadows the field, so the qualified assignment is
            // needed to keep the data for resetDeviceSuccess, which then repeats the biometric
            // login. The reset request is built from the decrypted credentials rather than the
            // form.
            biometricUnauthorizedAccess.observe(this@FPLoginFragment, { data ->
                val biometricLoginData = data?.contentIfNotHandled ?: return@observe
                this@FPLoginFragment.biometricLoginData = biometricLoginData
                NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(biometricLoginData.username),
                        StandardEncryption.encrypt(biometricLoginData.password)
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            })
            // The password field is emptied before the expiry dialog, so the old password is not
            // left in the form.
            changeLoginPassword.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val shouldChange = it.contentIfNotHandled ?: return@observe
                if (shouldChange) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
            // Same pattern for an expired transaction PIN: the password is cleared before
            // showTxnPasswordDialog.
            changeTransactionPassword.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val shouldChange = it.contentIfNotHandled ?: return@observe
                if (shouldChange) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
            // When both passwords have expired, the dialog starts the login password change for
            // result under code 6; the transaction step follows from onActivityResult.
            changeBothPassword.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val shouldChange = it.contentIfNotHandled ?: return@observe
                if (shouldChange) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
            // bankInfoVm is qualified because this block runs with loginVm as receiver. The list
            // is not wrapped, so every delivered value opens a dialog: a non-empty list opens the
            // call dialog and an empty one shows an error.
            this@FPLoginFragment.bankInfoVm.contactList.observe(this@FPLoginFragment) { contactList ->
                if (contactList.isNotEmpty()) {
                    CallDialog(requireContext(), contactList)
                        .showCallDialog(getString(R.string.title_contact_dialog))
                } else {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_contact_not_found)
                    )
                }
            }
            // Shows the required-username error and moves focus to that field so the user can type
            // straight away.
            usernameEmpty.observe(this@FPLoginFragment) {
                val isEmpty = it?.contentIfNotHandled ?: return@observe
                if (isEmpty) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_username)
                    )
                    mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.requestFocus()
                }
            }
            // Same handling for an empty password, focusing the password field.
            passwordEmpty.observe(this@FPLoginFragment) {
                val isEmpty = it?.contentIfNotHandled ?: return@observe
                if (isEmpty) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_password)
                    )
                    mBinding.fgFpLgLoginForm.ltLgfPasswordEdit.requestFocus()
                }
            }
            // The target activity is looked up by code in ApplicationConfiguration; its result
            // continues in onActivityResult under REQ_CODE_TERMS_AND_CONDITION.
            acceptTermsAndCondition.observe(this@FPLoginFragment) {
                val shouldProcess = it?.contentIfNotHandled ?: return@observe
                if (shouldProcess) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ),
                        REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            }
            // Launches the security question activity; both a confirmed and a cancelled result
            // finish the login through loginVm.loginSuccess().
            setSecurityQuestion.observe(this@FPLoginFragment) {
                val shouldProcess = it?.contentIfNotHandled ?: return@observe
                if (shouldProcess) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        ),
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
            // Inside run, this is the Boolean event value. When it is true, the remember checkbox
            // decides whether the username is saved or forgotten, then the non-account-holder
            // dashboard opens.
            setSecurityQuestionNonAccount.observe(this@FPLoginFragment, {
                it?.contentIfNotHandled?.run {
                    if (this) {
                        if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked)
                            loginVm.saveUsername()
                        else
                            loginVm.forgetUsername()
                        Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                    }
                }
            })
            // Passes title, message and button labels as extras, and launches under
            // REQ_CODE_SECURITY_QUESTION, so its result is handled like the security question
            // result.
            setSecurityImage.observe(this@FPLoginFragment) {
                val shouldProcess = it?.contentIfNotHandled ?: return@observe
                if (shouldProcess) {
                    startActivityForResult(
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
            // Same as the non-account security question case: store or forget the username by the
            // checkbox, then open the non-account-holder dashboard.
            setSecurityImageNonAccount.observe(this@FPLoginFragment, {
                it?.contentIfNotHandled?.run {
                    if (this) {
                        if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked)
                            loginVm.saveUsername()
                        else
                            loginVm.forgetUsername()
                        Router.getInstance(requireContext()).openNonAccountHolderDashboard()
                    }
                }
            })
            // The event value is only needed to be non-null. The remember checkbox is read at this
            // moment to save or forget the username before the account holder dashboard opens.
            loginSuccess.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val loginSuccess = it.contentIfNotHandled ?: return@observe
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked)
                    loginVm.saveUsername()
                else
                    loginVm.forgetUsername()
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
            // Same username handling as loginSuccess, routing to the wallet user dashboard
            // instead.
            walletUserLoginSuccess.observe(viewLifecycleOwner) {
                val loginSuccess = it?.contentIfNotHandled ?: return@observe
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked)
                    loginVm.saveUsername()
                else
                    loginVm.forgetUsername()
                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
            // Same username handling, routing to the non-account-holder dashboard.
            nonAccountHolderLoginSuccess.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val loginSuccess = it.contentIfNotHandled ?: return@observe
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked)
                    loginVm.saveUsername()
                else
                    loginVm.forgetUsername()
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
            // Tells the user to use the password and passes clearBiometric as the dialog callback,
            // which also makes the parent refresh its biometric status.
            biometricInvalidLogin.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val invalid = it.contentIfNotHandled ?: return@observe
                if (invalid) {
                    NotificationUtils.errorDialogWithCallback(
                        requireContext(),
                        getString(R.string.msg_use_password_to_login)
                    ) {
                        clearBiometric()
                    }
                }
            }
            // Hands the credential from the login result to credentialVm for storage.
            storeCredential.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val credential = it.contentIfNotHandled ?: return@observe
                credentialVm.storeCredential(credential)
            }
            // Not an event wrapper: when true, the saved username is written into the field, the
            // cursor is moved to its end (setSelection with the text length) and the remember box
            // is ticked. False leaves the form as it is.
            isUsernameSaved.observe(this@FPLoginFragment) {
                if (it) {
                    mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.setText(loginVm.username.value)
                    mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.setSelection(mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.text.toString().length)
                    mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked = true
                }
            }
            // Null or an already handled event returns early, and so does a false value; only true
            // clears the password and starts the SET_TXN_PIN activity, with no result expected.
            setTxnPassword.observe(this@FPLoginFragment) {
                val ignore = !(it?.contentIfNotHandled ?: return@observe)
                if (ignore) return@observe
                loginVm.password.value = ""
                startActivity(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                    )
                )
            }
            // The message is not used. The OTP activity gets the current username and password; a
            // returned otpCode is placed in loginVm.otp and login is run again.
            verifyUser.observe(this@FPLoginFragment) {
                val message = it?.contentIfNotHandled ?: return@observe
                startActivityForResult(Intent(
                    requireActivity(),
                    ValidateUserOtpActivity::class.java
                ).apply {
                    putExtra("username", loginVm.username.value)
                    putExtra("password", loginVm.password.value)
                }, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
            // Inside run, this@run is the OTP error message. The OTP activity is relaunched with
            // the IOTP flag so it can show that error, under the same request code.
            invalidOtp.observe(this@FPLoginFragment, {
                it?.contentIfNotHandled?.run {
                    startActivityForResult(Intent(
                        requireActivity(),
                        ValidateUserOtpActivity::class.java
                    ).apply {
                        putExtra("IOTP", true)
                        putExtra("otpCodeErrorMessage", this@run)
                    }, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
                }
            })
        }
        resetDeviceVm.run {
            loading.observe(this@FPLoginFragment, getLoadingObs())
            // A booked reset moves to the OTP activity; its returned code completes
            // resetDeviceRequest in onActivityResult.
            bookResetDeviceSuccess.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val response = it.contentIfNotHandled ?: return@observe
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ), IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }
            // Shows the message from the booking failure.
            bookResetDeviceFailure.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val message = it.contentIfNotHandled ?: return@observe
                NotificationUtils.errorDialog(
                    requireContext(),
                    message.message
                )
            }
            // After a device reset, login is repeated by the route that started it. If
            // biometricLoginData is set, the biometric credentials are used; otherwise the
            // password flow runs again through the permission request.
            resetDeviceSuccess.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                it.contentIfNotHandled?.let { response ->
                    response.isBiometricDisabled
                    hideKeyboard()
                    if (biometricLoginData != null) {
                        this@FPLoginFragment.loginVm.biomerticLogin(
                            biometricLoginData!!.username,
                            biometricLoginData!!.password,
                            manager
                        )
                    } else {
                        checkPermissionAndProcessLoginButtonClick()
                    }
                }
            }
            // A status code equal to IOTP, ignoring case (so "iotp" also matches), reopens the
            // reset OTP activity with the error message. Any other failure, including a null
            // status code, shows an error dialog.
            resetDeviceFailure.observe(this@FPLoginFragment) {
                if (it == null) return@observe
                val message = it.contentIfNotHandled ?: return@observe

                if (message.txnPasswordStatusCode != null && message.txnPasswordStatusCode.equals(
                        "IOTP",
                        ignoreCase = true
                    )
                ) {
                    startActivityForResult(
                        Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                        ).apply {
                            putExtra("IOTP", true)
                            putExtra("otpCodeErrorMessage", message.message)
                        }, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                    )
                } else {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        message.message
                    )
                }
            }
        }
        // Whatever the view model emits is passed to the manager, which decides which offer
        // details to open.
        loginVm.postLoginHandler.observe(viewLifecycleOwner) {
            manager.routeToOfferDetails(it, requireContext())
        }
        // Launches the digipass setup flagged as coming from login; a RESULT_OK under
        // DIGIPASS_SETUP continues with checkSecurityQuestionsAndProceed.
        loginVm.activateDigipass.observe(viewLifecycleOwner) {
            startActivityForResult(Intent(
                requireActivity(),
                ApplicationConfiguration.getActivityFromCode("DIGIPASS")
            ).apply {
                putExtra("IS_FROM_LOGIN", true)
            }, IntegerConstants.DIGIPASS_SETUP)
        }
        // The renewal sheet shows the expiry message. Its callback dismisses the dialog and books
        // the renewal charge with the expired account's userToken; bookPaymentSuccess then opens
        // the confirmation page.
        loginVm.accountExpiredLiveData.observe(this@FPLoginFragment, { data ->
            data?.contentIfNotHandled?.let {
                AccountRenewalBottomSheet(it.message, {
                    dismissDialog()
                    bookPaymentVm.bookPayment(
                        "BOOK_ACCOUNT_RENEWAL_CHARGE",
                        mutableMapOf("userToken" to it.userToken)
                    )
                }).showNow(childFragmentManager, "account_renew")
            }
        })
        bookPaymentVm.run {
            loading.observe(this@FPLoginFragment, getLoadingObs())
            // A booked payment leads to the renewal confirmation page with the current
            // credentials.
            bookPaymentSuccess.observe(this@FPLoginFragment) { paymentDetailsApi ->
                openConfirmationPage(paymentDetailsApi)
            }
            bookPaymentFailure.observe(this@FPLoginFragment) { model ->
                NotificationUtils.errorDialog(requireContext(), model.message)
            }
        }
        // Shows the country change policy sheet; accepting it continues through htmlContentVm.
        loginVm.countryChangeConsentLiveData.observe(this@FPLoginFragment) { consent ->
            consent?.contentIfNotHandled?.let {
                showCountryChangeConsentTermsAndCondition()
            }
        }
        htmlContentVm.run {
            loading.observe(this@FPLoginFragment, getLoadingObs())
            // Once the policy is accepted, login continues with the terms check.
            countryChangeConsentSuccess.observe(this@FPLoginFragment) { model ->
                model?.contentIfNotHandled?.let {
                    loginVm.checkForTermsAndCondition()
                }
            }
            countryChangeConsentFailure.observe(this@FPLoginFragment) { error ->
                error?.contentIfNotHandled?.let { message ->
                    NotificationUtils.errorDialog(
                        requireContext(),
                        message
                    )
                }
            }
        }
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored. Under
     * RESULT_OK the request code picks the step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Acts only when an otpCode extra is present. The stored request is copied with
                // that code and sent to resetDevice; ?.copy leaves the field null, and nothing is
                // sent, if no reset was booked.
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    if (data != null && data.hasExtra("otpCode")) {
                        resetDeviceRequest = resetDeviceRequest
                            ?.copy(otpCode = data.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // The !! throws if the OTP activity returns RESULT_OK without an intent. With an
                // otpCode, login is repeated with that OTP.
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        loginVm.login(manager)
                    }
                }
                // The terms result carries no data that is read here; only RESULT_OK moves on to
                // the security question check.
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
                // Code 6 is the request used by showChangePasswordDialogWithChangeTxnPassword. The
                // two checks are independent: a true firstLoginPasswordChanged rechecks biometric
                // status, and a "data" extra equal to TXN, ignoring case, shows the transaction
                // PIN dialog. Both can happen on one result.
                6 -> {
                    if (data!!.hasExtra("firstLoginPasswordChanged")) {
                        if (data.getBooleanExtra("firstLoginPasswordChanged", false))
                            biometricSetupVm.checkBiometricLoginStatus()
                    }
                    if (data.hasExtra("data")) {
                        // Kotlin's equals on a nullable String returns false for a null extra
                        // rather than throwing.
                        if (data.getStringExtra("data")
                                .equals("TXN", true)
                        )
                            showTxnPasswordDialogAfterLoginPassword()
                    }

                }
                // After digipass setup, login continues with the security question check.
                IntegerConstants.DIGIPASS_SETUP -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                // Code 401 is the request code used by retrieveLoginBiometric. A true
                // bio_data_changed wins: its message is shown and biometric data is cleared when
                // the dialog calls back. Otherwise, a true bio_result logs in with the stored
                // biometric username and the decrypted password. Any other result shows bio_value,
                // or a default error text when it is absent.
                401 -> {
                    if (data!!.getBooleanExtra("bio_data_changed", false)) {
                        NotificationUtils.errorDialog(requireContext(),
                            data.getStringExtra("bio_value")
                        ) {
                            clearBiometric()
                        }
                    } else if (data.getBooleanExtra("bio_result", false)) {
                        val username = this.credentialVm.biometricUsername
                        val password = data.getStringExtra("bio_value")
                        this.biometricUsername = username
                        // A null decrypted password is stored as empty, so openConfirmationPage
                        // falls back to the form password.
                        this.biometricPasssword = password ?: ""
                        checkPermissionAndProcessBiometricLoginButtonClick(username, password)
                    } else {
                        val error = data.getStringExtra("bio_value")
                            ?: getString(R.string.content_fingerprint_data_changed_error)
                        NotificationUtils.errorDialog(requireContext(), error)
                    }
                }
            }
        }
        // Cancelling the security question or image step still finishes the login.
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both codes treat an empty grantResults, which happens when the request is interrupted,
        // as a denial.
        when (requestCode) {
            // Code 8 comes from checkPermissionAndProcessLoginButtonClick and runs the password
            // login once the permission is granted.
            8 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                performLogin()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_permission_not_granted)
                )
            }
            // Code 18 comes from the biometric permission check. A grant restarts the biometric
            // decryption activity rather than reusing the credentials from the earlier result.
            18 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                retrieveLoginBiometric()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_permission_not_granted)
                )
            }
        }
    }

    /**
     * Returns true when READ_PHONE_STATE is already granted. Otherwise it requests the permission
     * with code 18 and returns false, so the caller stops and the flow resumes from
     * onRequestPermissionsResult.
     */
    protected fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        return if (PermissionUtils.hasReadPhoneStatePermission(requireContext())) {
            true
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE
                ),
                18
            )
            false
        }
    }

    // Login proceeds from onRequestPermissionsResult once the permission result arrives.
    protected fun checkPermissionAndProcessLoginButtonClick() {
        // No prior check is made, so every login click goes through the callback with code 8,
        // including when the permission is already held.
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            8
        )
    }

    /**
     * Logs in at once when the permission is held; otherwise the code-18 callback later restarts
     * biometric retrieval.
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
     * Clearing the biometric credentials makes a renewal confirmation after this login use the
     * form values instead of stale biometric ones.
     */
    protected fun performLogin() {
        biometricUsername = ""
        biometricPasssword = ""
        loginVm.login(manager)
    }

    /**
     * Re-anchors the curved background's top to the bottom of the login form with a zero margin,
     * fades the quick login in after a 100 ms delay, and fades the form out.
     */
    private fun showFingerPrintLayout() {
        val set = ConstraintSet()
        // Cloning the current constraints keeps every other constraint and changes only the
        // background's top anchor.
        set.clone(mBinding.fgFpLgRootConstraint)
        set.clear(mBinding.fgFpLgCurvedBg.id, ConstraintSet.TOP)
        set.connect(
            mBinding.fgFpLgCurvedBg.id,
            ConstraintSet.TOP,
            mBinding.fgFpLgLoginForm.root.id,
            ConstraintSet.BOTTOM
        )
        startChangeBoundAnimation(set, 0)
        val fpAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                mBinding.fgFpLgQuickLogin.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgQuickLogin.visibility = View.VISIBLE
                }
            })
            interpolator = DecelerateInterpolator()
            startDelay = 100L
        }
        val loginFormAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                mBinding.fgFpLgLoginForm.root.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The form becomes INVISIBLE rather than GONE, so it keeps its place in the
                    // layout and the background stays anchored below it.
                    mBinding.fgFpLgLoginForm.root.visibility = View.INVISIBLE
                }
            })
            interpolator = AccelerateInterpolator()
        }
        startLoginAnimation(fpAnim, loginFormAnim)
    }

    /**
     * Moves the curved background's top to the parent top with a margin that reaches the vertical
     * middle of the username input, fades the quick login out and fades the form in after 100 ms.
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
        // Form y plus input y plus half the input height, truncated to Int. For example, a form at
        // y 300 and an input at y 40 with height 56 give 300 + 40 + 28 = 368. height / 2 is
        // integer division, so a height of 57 also adds 28.
        val usernameMargin =
            (mBinding.fgFpLgLoginForm.root.y + (mBinding.fgFpLgLoginForm.ltLgfUsernameInput.y + mBinding.fgFpLgLoginForm.ltLgfUsernameInput.height / 2)).toInt()
        startChangeBoundAnimation(set, usernameMargin)
        val fpAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                mBinding.fgFpLgQuickLogin.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgQuickLogin.visibility = View.INVISIBLE
                }
            })
            interpolator = AccelerateInterpolator()
        }
        val loginFormAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                mBinding.fgFpLgLoginForm.root.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgLoginForm.root.visibility = View.VISIBLE
                }
            })
            startDelay = 100
            interpolator = DecelerateInterpolator()
        }
        startLoginAnimation(fpAnim, loginFormAnim)
    }

    /**
     * Both fades get 400 ms and start together. Any startDelay set by the caller still applies, so
     * the delayed fade ends 100 ms later, at 500 ms.
     */
    private fun startLoginAnimation(fpAnim: ValueAnimator, loginFormAnim: ValueAnimator) {
        fpAnim.duration = 400
        loginFormAnim.duration = 400
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fpAnim, loginFormAnim)
        animatorSet.start()
    }

    /**
     * Sets the background's top margin on the given constraints, then animates the change with a
     * 150 ms ChangeBounds.
     */
    private fun startChangeBoundAnimation(set: ConstraintSet, margin: Int) {
        set.setMargin(
            mBinding.fgFpLgCurvedBg.id,
            ConstraintSet.TOP,
            margin
        )
        val transition = ChangeBounds().apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        }
        // beginDelayedTransition must come before applyTo so the layout change is captured and
        // animated; in the other order the views would jump.
        TransitionManager.beginDelayedTransition(mBinding.fgFpLgRootConstraint, transition)
        set.applyTo(mBinding.fgFpLgRootConstraint)
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside. Proceed clears the password
     * and routes to the login password change; cancel only closes it.
     */
    private fun showChangePasswordDialog() {
        val twoButtonLayout = AlertDialogUtils.getDialogViewBinding(requireContext())
        twoButtonLayout.tvTitle.text = getString(R.string.label_login_password_expired)
        twoButtonLayout.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext()).setCancelable(false).setView(twoButtonLayout.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstLoginPasswordActivity::class.java)
            }.setNegativeButton(R.string.action_cancel) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Same texts as the login password expiry dialog, but the change activity is started for
     * result with data TXN under code 6, so the transaction PIN dialog follows once it returns.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val twoButtonLayout = AlertDialogUtils.getDialogViewBinding(requireContext())
        twoButtonLayout.tvTitle.text = getString(R.string.label_login_password_expired)
        twoButtonLayout.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(twoButtonLayout.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                intent.putExtra("data", "TXN")
                startActivityForResult(intent, 6)
            }.setNegativeButton(R.string.action_cancel) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Transaction PIN expiry: proceed clears the password and routes to the transaction password
     * change.
     */
    private fun showTxnPasswordDialog() {
        val twoButtonLayout = AlertDialogUtils.getDialogViewBinding(requireContext())
        twoButtonLayout.tvTitle.text = getString(R.string.label_txn_pin_expired)
        twoButtonLayout.tvMessage.text = getString(R.string.msg_txn_pin_expired)
        AlertDialog.Builder(requireContext()).setCancelable(false).setView(twoButtonLayout.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }.setNegativeButton(R.string.action_cancel) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Shown after the login password has changed during the both-expired flow, with its own
     * message, leading to the transaction password change.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val twoButtonLayout = AlertDialogUtils.getDialogViewBinding(requireContext())
        twoButtonLayout.tvTitle.text = getString(R.string.label_txn_pin_expired)
        twoButtonLayout.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)
        AlertDialog.Builder(requireContext()).setCancelable(false).setView(twoButtonLayout.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }.setNegativeButton(R.string.action_cancel) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Starts the renewal confirmation activity with an AccountRenewalModel built from the
     * credentials and the booking details.
     */
    private fun openConfirmationPage(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION")
        )
        val accountRenewalModel = AccountRenewalModel()
        var username = loginVm.username.value
        var userPassword = loginVm.password.value
        // Biometric values win when non-empty, so a renewal reached through biometric login
        // carries the decrypted credentials; a null form value becomes an empty string.
        if (this.biometricUsername.isNotEmpty()) {
            username = this.biometricUsername
        }
        if (this.biometricPasssword.isNotEmpty()) {
            userPassword = this.biometricPasssword
        }
        intent.putExtra(
            "apiData",
            accountRenewalModel.copy(
                username ?: "",
                userPassword ?: "",
                bookPaymentDetailsApi.message,
                bookPaymentDetailsApi.bookingId,
                bookPaymentDetailsApi.chargeInfo.type,
                bookPaymentDetailsApi.chargeInfo.amount,
                bookPaymentDetailsApi.pinValidationMode
            )
        )
        startActivity(intent)
    }

    /**
     * Accepting sends acceptPolicy=Y; the success observer then runs checkForTermsAndCondition.
     * Rejecting only dismisses the dialog.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    val parameters = mutableMapOf(
                        "acceptPolicy" to "Y"
                    )
                    htmlContentVm.acceptCountryChangePolicy(parameters)
                }

                override fun reject() {
                    dismissDialog()
                }

            }
        ).showNow(childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    /**
     * Rechecks biometric login status every time the fragment resumes, including on return from
     * the decryption activity.
     */
    override fun onResume() {
        super.onResume()
        biometricSetupVm.checkBiometricLoginStatus()
    }

    /**
     * Reports to the login view model, with the resume manager, that the screen was left.
     */
    override fun onStop() {
        super.onStop()
        loginVm.onNavigatedAway(manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps emoji out of the password field.
        ViewUtils.filterEmoji(mBinding.fgFpLgLoginForm.ltLgfPasswordEdit)
    }

    /**
     * Asks the decryption activity for login biometrics, passing the app name as its title; the
     * result arrives in onActivityResult under code 401.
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
        // The slide-up transition is applied only while the fragment is still attached to an
        // activity.
        if (activity != null) {
            activity!!.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }
}
