/*
 * Shows the renewal details passed in the "apiData" extra and, on confirm, collects whatever
 * verification the model's pinValidationMode asks for before sending the renewal request through
 * LoginVm. LoginVm's outcome events then drive a chain of follow-up screens: password-expiry
 * dialogs, new-device reset through ResetDeviceVm and its OTP, terms and country-change consent,
 * security question and image, Digipass setup, and finally the completion page. Screens are
 * launched with request codes, and onActivityResult feeds their results back into the view models.
 * The fields accountRenewalModel, resetDeviceRequest and biometricLoginData carry state between
 * these steps. A reset request is always built in an unauthorized-access observer before the OTP
 * result is copied into it.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.otp.OTPSingleBackPressedActivity
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.databinding.ActivityAccountRenewalConfirmationBinding
import com.dalbetra.brarilia.android.login.databinding.LayoutRenewalConfirmationInfoBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm

import org.koin.android.ext.android.inject

class AccountRenewalConfirmationActivity :
    BaseActivity<ActivityAccountRenewalConfirmationBinding>() {

    /**
     * Request codes and intent-extra keys for the dialog-style screens. REQ_CODE_SECURITY_QUESTION
     * is also used when opening the security image screen, so results from both screens land in
     * the same onActivityResult branch.
     */
    companion object {
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
        private const val REQ_CODE_SECURITY_QUESTION = 999
    }

    /**
     * Koin's inject resolves each dependency lazily on first access. LoginVm holds the username,
     * password, txnPassword, otp and bookingId values that this screen writes before asking it to
     * send the renewal request.
     */
    private val credentialVm by inject<CredentialVm>()
    private val resetDeviceVm by inject<ResetDeviceVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val loginVm by inject<LoginVm>()
    private val sharedPreferences by inject<SharedPreferences>()
    private val bankInfoVm by inject<BankInfoVm>()
    private val htmlContentVm by inject<HTMLContentVm>()
    /**
     * Starts as an empty model, so when there is no "apiData" extra the message check and the row
     * list both see empty values and nothing is shown.
     */
    private var accountRenewalModel: AccountRenewalModel = AccountRenewalModel()
    /**
     * Assigned in onCreate only when an intent is present.
     */
    private lateinit var layoutConfirmationInfoBinding: LayoutRenewalConfirmationInfoBinding
    /**
     * Records only the first value emitted by biometricSetupVm; later emissions do not overwrite
     * it.
     */
    private var previousBiometricStatus: Boolean? = null
    /**
     * Built by the unauthorized-access observers just before the new-device sheet is shown. The
     * reset-device OTP result later copies its otpCode into this request.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null
    /**
     * Set only on the biometric unauthorized path and cleared on the password path.
     * resetDeviceSuccess uses it to decide whether to retry a biometric login or a password login.
     */
    private var biometricLoginData: Login? = null


    override fun getLayoutId() = R.layout.activity_account_renewal_confirmation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.rvConfirmation.apply {
            setHasFixedSize(true)
        }
        mBinding.rvConfirmation.layoutManager = LinearLayoutManager(this)
        // With no intent the activity finishes without inflating the info layout or setting an
        // adapter.
        if (intent == null) {
            finish()
        } else {
            // The credentials are copied into loginVm because both the renewal request and the
            // reset-device encryption read them from there, not from the model.
            if (intent.hasExtra("apiData")) {
                accountRenewalModel = intent.getParcelableExtra("apiData")!!
                loginVm.username.value = accountRenewalModel.username
                loginVm.password.value = accountRenewalModel.password
            }
            // The info layout is inflated with the container's context and appended to
            // llContainer. The container is made visible only when the message is non-empty.
            layoutConfirmationInfoBinding =
                LayoutRenewalConfirmationInfoBinding.inflate(LayoutInflater.from(mBinding.llContainer.context))
            mBinding.llContainer.addView(layoutConfirmationInfoBinding.root)
            if (accountRenewalModel.message.isNotEmpty()) {
                mBinding.llContainer.visibility = View.VISIBLE
                layoutConfirmationInfoBinding.confirmationInfoText.text =
                    accountRenewalModel.message
            }

            val confirmationList = mutableListOf<ConfirmationModel>()
            // A single row is added only when both type and amount are non-empty. For example,
            // type "Renewal" with amount "500" gives one row, while an empty amount gives an empty
            // list.
            if (accountRenewalModel.type.isNotEmpty() && accountRenewalModel.amount.isNotEmpty()) {
                confirmationList += ConfirmationModel(
                    title = accountRenewalModel.type,
                    description = accountRenewalModel.amount,
                )
            }
            // Each row is bound by wrapping its ConfirmationModel in a RowConfirmationVm.
            mBinding.rvConfirmation.adapter =
                GenericRecyclerAdapter<ConfirmationModel, RowConfirmationBinding>(
                    confirmationList,
                    R.layout.row_confirmation,
                ) { binding, model, _ ->
                    binding.vm = RowConfirmationVm(model)
                }
        }
    }

    override fun setupEventListeners() {
        // Cancel and toolbar navigation both close the screen without sending anything. Only
        // confirm starts the renewal flow.
        mBinding.btnConfirm.setOnClickListener { onConfirmButtonClicked() }
        mBinding.btnCancel.setOnClickListener { finish() }
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text =
            getString(R.string.label_transaction_details)
    }

    override fun setupObservers() {
        // Each observer that reads contentIfNotHandled runs its block only when that value is
        // non-null. All three view models share the same loading observer.
        loginVm.loading.observe(this, getLoadingObs())
        loginVm.loginFailed.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.errorDialog(this@AccountRenewalConfirmationActivity, this)
            }
        }
        // Password-based new-device case. The reset request is built from loginVm's credentials,
        // and biometricLoginData is cleared so that a successful reset retries the password login.
        loginVm.unauthorizedAccess.observe(this) {
            it.contentIfNotHandled?.apply {
                biometricLoginData = null
                if (ApplicationConfiguration.enableCountryCodeInUsername) {
                    // With the flag on and a stored code, the "+" is stripped and the code is
                    // prefixed to the username. For example, a stored "+44" with username "user1"
                    // encrypts "44user1". The code 977 is the one exception: it leaves the
                    // username unprefixed.
                    if (sharedPreferences.getString(
                            "COUNTRY_CODE_USERNAME",
                            ""
                        )!!
                            .isNotEmpty() && ApplicationConfiguration.enableCountryCodeInUsername
                    ) {
                        val countryCode = sharedPreferences.getString(
                            "COUNTRY_CODE_USERNAME",
                            ""
                        )!!.replace("+", "")
                        if (countryCode != "977") {
                            val encryptedUserName =
                                StandardEncryption.encrypt(countryCode + loginVm.username.value)
                            val encryptedPass =
                                StandardEncryption.encrypt(loginVm.password.value!!)
                            resetDeviceRequest = ResetDeviceRequest(
                                username = encryptedUserName,
                                password = encryptedPass
                            )
                        } else {
                            val encryptedUserName =
                                StandardEncryption.encrypt(loginVm.username.value.toString())
                            val encryptedPass =
                                StandardEncryption.encrypt(loginVm.password.value!!)
                            resetDeviceRequest = ResetDeviceRequest(
                                username = encryptedUserName,
                                password = encryptedPass
                            )
                        }
                    } else {
                        // Flag on but no stored country code: the username is encrypted unchanged.
                        val encryptedUserName =
                            StandardEncryption.encrypt(loginVm.username.value.toString())
                        val encryptedPass = StandardEncryption.encrypt(loginVm.password.value!!)
                        resetDeviceRequest = ResetDeviceRequest(
                            username = encryptedUserName,
                            password = encryptedPass
                        )
                    }
                } else {
                    // Flag off: the username and password are encrypted as entered.
                    val encryptedUserName =
                        StandardEncryption.encrypt(loginVm.username.value!!)
                    val encryptedPass = StandardEncryption.encrypt(loginVm.password.value!!)
                    resetDeviceRequest = ResetDeviceRequest(
                        username = encryptedUserName,
                        password = encryptedPass
                    )
                }
                // Confirming the sheet books the device reset with the request built just above. A
                // successful booking opens the reset-device OTP screen.
                NewDeviceBottomSheet {
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(supportFragmentManager, "new_device")
            }
        }
        // Biometric new-device case. The Login payload is kept so the biometric login can be
        // retried after the reset. Credentials come from that payload, with the same country-code
        // prefixing rule as the password path.
        loginVm.biometricUnauthorizedAccess.observe(this) {
            it.contentIfNotHandled?.apply {
                biometricLoginData = this
                if (ApplicationConfiguration.enableCountryCodeInUsername && sharedPreferences.getString(
                        "COUNTRY_CODE_USERNAME",
                        ""
                    )!!
                        .isNotEmpty() && ApplicationConfiguration.enableCountryCodeInUsername
                ) {
                    val countryCode = sharedPreferences.getString(
                        "COUNTRY_CODE_USERNAME",
                        ""
                    )!!.replace(
                        "+",
                        ""
                    )
                    if (countryCode != "977") {
                        resetDeviceRequest = ResetDeviceRequest(
                            username = StandardEncryption.encrypt(countryCode + username),
                            password = StandardEncryption.encrypt(password)
                        )

                    } else {
                        resetDeviceRequest = ResetDeviceRequest(
                            username = StandardEncryption.encrypt(username),
                            password = StandardEncryption.encrypt(password)
                        )
                    }
                } else {
                    resetDeviceRequest = ResetDeviceRequest(
                        username = StandardEncryption.encrypt(username),
                        password = StandardEncryption.encrypt(password)
                    )
                }
                NewDeviceBottomSheet {
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(supportFragmentManager, "new_device")
            }
        }
        // For each expiry flag, the stored password is cleared before the matching dialog is
        // shown.
        loginVm.changeLoginPassword.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
        }
        loginVm.changeTransactionPassword.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
        }
        // When both passwords have expired, the login password is changed first. Its screen is
        // launched with request code 6 and "data" set to "TXN", and onActivityResult shows the
        // transaction-password dialog when that value comes back.
        loginVm.changeBothPassword.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
        }
        loginVm.genericLoginSuccessResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.successDialogActivityFinish(
                    this@AccountRenewalConfirmationActivity,
                    message,
                    R.string.lg_label_renew_success
                )
            }
        }
        // A non-empty contact list opens the call dialog; an empty one shows a not-found error
        // instead.
        bankInfoVm.contactList.observe(this) {
            if (it.isNotEmpty()) {
                val callDialog = CallDialog(this, it)
                callDialog.showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(
                    this,
                    getString(R.string.error_contact_not_found)
                )
            }
        }
        // An OK result from the terms screen makes loginVm check security questions and proceed.
        loginVm.acceptTermsAndCondition.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    startActivityForResult(
                        Intent(
                            this@AccountRenewalConfirmationActivity,
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ),
                        REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            }
        }
        // After the success dialog, the country-change consent sheet is shown. Accepting it goes
        // through htmlContentVm, whose success event asks loginVm to check terms and conditions
        // for renewal.
        loginVm.acceptTermsAndConditionLoginSuccessResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.successDialogWithCallback(
                    this@AccountRenewalConfirmationActivity,
                    message,
                    R.string.lg_label_renew_success
                ) {
                    showCountryChangeConsentTermsAndCondition()
                }
            }
        }
        // Both an OK result and a cancelled result from this screen call loginVm.loginSuccess().
        loginVm.setSecurityQuestion.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    startActivityForResult(
                        Intent(
                            this@AccountRenewalConfirmationActivity,
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        ),
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
        }
        // Dismissing the success dialog moves on to the security image step.
        loginVm.setSecurityQuestionLoginResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.successDialogWithCallback(
                    this@AccountRenewalConfirmationActivity,
                    message,
                    R.string.lg_label_renew_success
                ) { openSetupAccountSecurityImagePage() }
            }
        }
        // Non-account users skip the security screen and go straight to their dashboard.
        loginVm.setSecurityQuestionNonAccount.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    Router.getInstance(this@AccountRenewalConfirmationActivity)
                        .openNonAccountHolderDashboard()
                }
            }
        }
        loginVm.setSecurityQuestionNonAccountLoginResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.successDialogWithCallback(
                    this@AccountRenewalConfirmationActivity,
                    message,
                    R.string.lg_label_renew_success
                ) { openSetupAccountSecurityImagePage() }
            }
        }
        // The security image screen receives its title, message and button labels as extras. It
        // shares REQ_CODE_SECURITY_QUESTION, so its result also ends in loginVm.loginSuccess().
        loginVm.setSecurityImage.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    startActivityForResult(
                        Intent(
                            this@AccountRenewalConfirmationActivity,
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
        }
        // Dismissing the success dialog moves on to Digipass setup. An OK result from
        // DIGIPASS_SETUP then calls checkSecurityQuestionsAndProceed.
        loginVm.setSecurityImageLoginResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.successDialogWithCallback(
                    this@AccountRenewalConfirmationActivity,
                    message,
                    R.string.lg_label_renew_success
                ) { openSetupDigiPassPage() }
            }
        }
        loginVm.setSecurityImageNonAccount.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    Router.getInstance(this@AccountRenewalConfirmationActivity)
                        .openNonAccountHolderDashboard()
                }
            }
        }
        loginVm.setSecurityImageNonAccountLoginResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.successDialogWithCallback(
                    this@AccountRenewalConfirmationActivity,
                    message,
                    R.string.lg_label_renew_success
                ) { openSetupDigiPassPage() }
            }
        }
        // The three final outcomes all open the completion page. The code string tells it the
        // account type: "ACCOUNT_HOLDER", "WALLET_ACCOUNT" or "NON_ACCOUNT_HOLDER".
        loginVm.loginSuccessLoginResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                routeToCompletePage(message, "ACCOUNT_HOLDER")
            }
        }
        loginVm.walletUserLoginSuccessLoginResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                routeToCompletePage(message, "WALLET_ACCOUNT")
            }
        }
        loginVm.nonAccountHolderLoginSuccessLoginResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                routeToCompletePage(message, "NON_ACCOUNT_HOLDER")
            }
        }
        // Dismissing the error dialog leads to the dialog for changing the transaction password
        // after the login password.
        loginVm.biometricInvalidLogin.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    NotificationUtils.errorDialogWithCallback(
                        this@AccountRenewalConfirmationActivity,
                        getString(R.string.msg_use_password_to_login)
                    ) {
                        showTxnPasswordDialogAfterLoginPassword()
                    }
                }
            }
        }
        loginVm.storeCredential.observe(this) {
            it.contentIfNotHandled?.apply {
                credentialVm.storeCredential(this)
            }
        }
        // The stored password is cleared before the transaction-PIN setup screen opens. That
        // screen is started without a request code, so no result comes back here.
        loginVm.setTxnPassword.observe(this) {
            it.contentIfNotHandled?.apply {
                if (this) {
                    loginVm.password.value = ""
                    startActivity(
                        Intent(
                            this@AccountRenewalConfirmationActivity,
                            ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                        )
                    )

                }
            }
        }
        // The OTP screen gets the current credentials. A returned "otpCode" is stored in
        // loginVm.otp and the login is sent again.
        loginVm.verifyUser.observe(this) {
            it.contentIfNotHandled?.apply {
                val intent =
                    Intent(this@AccountRenewalConfirmationActivity, ValidateUserOtpActivity::class.java)
                intent.apply {
                    putExtra("username", loginVm.username.value)
                    putExtra("password", loginVm.password.value)
                }
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }
        loginVm.invalidOtp.observe(this) {
            // The label errorMessage lets this@errorMessage refer to the event content (the error
            // text) instead of the Intent receiver of the inner apply.
            it.contentIfNotHandled?.apply errorMessage@{
                val intent =
                    Intent(this@AccountRenewalConfirmationActivity, ValidateUserOtpActivity::class.java)
                intent.apply {
                    putExtra("IOTP", true)
                    putExtra("otpCodeErrorMessage", this@errorMessage)
                }
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }
        resetDeviceVm.loading.observe(this, getLoadingObs())

        // The OTP screen is flagged as coming from account renewal. Its result completes
        // resetDeviceRequest in onActivityResult.
        resetDeviceVm.bookResetDeviceSuccess.observe(this) {
            it.contentIfNotHandled?.apply {
                val intent =
                    Intent(this@AccountRenewalConfirmationActivity, ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                intent.putExtra("IS_FROM_ACCOUNT_RENEWAL", true)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
            }
        }

        resetDeviceVm.bookResetDeviceFailure.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.errorDialog(
                    this@AccountRenewalConfirmationActivity,
                    message
                )
            }

        }

        // After a successful reset, the login is retried. A stored biometric payload is resent as
        // a biometric renewal login. Otherwise the phone-state permission is requested with code
        // 8, and a grant leads to performLogin.
        resetDeviceVm.resetDeviceSuccess.observe(this) {
            it.contentIfNotHandled?.apply {
                val isBiometricDisabled = this.isBiometricDisabled

                hideKeyboard()
                if (biometricLoginData != null) {
                    val username = biometricLoginData!!.username
                    loginVm.biomerticLoginAcccountRenewal(username, biometricLoginData!!.password)
                } else {
                    checkPermissionAndProcessLoginButtonClick()
                }
            }
        }

        resetDeviceVm.resetDeviceFailure.observe(this) {
            it.contentIfNotHandled?.apply {
                // An "IOTP" status code, matched case-insensitively, reopens the reset-device OTP
                // screen with the error message. Any other failure only shows the message.
                if (this.txnPasswordStatusCode != null && this.txnPasswordStatusCode.equals("IOTP", true)) {
                    val intent =
                        Intent(this@AccountRenewalConfirmationActivity, ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                    intent.apply {
                        putExtra("IOTP", true)
                        putExtra("otpCodeErrorMessage", message)
                    }
                    startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                } else {
                    NotificationUtils.errorDialog(
                        this@AccountRenewalConfirmationActivity,
                        message
                    )
                }
            }
        }
        // Unlike the other observers, this one reads no event content, so it opens the Digipass
        // screen on every emission.
        loginVm.activateDigipass.observe(this) {
            val intent =
                Intent(this@AccountRenewalConfirmationActivity, ApplicationConfiguration.getActivityFromCode("DIGIPASS"))
            intent.apply {
                putExtra("IS_FROM_LOGIN", true)
            }
            startActivityForResult(intent, IntegerConstants.DIGIPASS_SETUP)
        }
        loginVm.activateDigipassLoginSuccessResponse.observe(this) {
            it.contentIfNotHandled?.apply {
                NotificationUtils.successDialogWithCallback(
                    this@AccountRenewalConfirmationActivity,
                    message,
                    R.string.lg_label_renew_success
                ) { openNonAccountHolderDashboard() }
            }
        }

        // Keeps only the first emitted status in previousBiometricStatus.
        biometricSetupVm.isBiometricLoginEnabled().observe(this) {
            if (previousBiometricStatus == null) {
                previousBiometricStatus = it
            }
        }
        loginVm.countryChangeConsentLiveData.observe(this){
            it.contentIfNotHandled?.apply {
                showCountryChangeConsentTermsAndCondition()
            }
        }

        htmlContentVm.loading.observe(this,getLoadingObs())
        // Accepting the consent policy resumes the flow at the renewal terms check. A failure
        // shows an error through errorDialogActivityFinish.
        htmlContentVm.countryChangeConsentSuccess.observe(this){
            it.contentIfNotHandled?.apply {
                loginVm.checkForTermsAndConditionRenewal()
            }
        }

        htmlContentVm.countryChangeConsentFailure.observe(this){
            it.contentIfNotHandled?.apply {
                NotificationUtils.errorDialogActivityFinish(this@AccountRenewalConfirmationActivity, this)
            }
        }


    }

    private fun onConfirmButtonClicked() {
        // TXN_PIN and OTP both end with the code in loginVm.txnPassword before makeApiCall. NONE
        // sends the request directly. Any other mode only prints a message, and nothing is sent.
        when (accountRenewalModel.pinValidationMode) {
            "TXN_PIN" -> authenticate()
            "OTP" -> authenticateViaOtp()
            "NONE" -> makeApiCall()
            else -> {
                print("Pin validation mode not found")
            }
        }

    }

    /**
     * The returned "otpCode" is handled under REQ_CODE_GENERIC_OTP in the second OK block of
     * onActivityResult.
     */
    private fun authenticateViaOtp() {
        val intent =
            Intent(
                this,
                OTPSingleBackPressedActivity::class.java
            )
        intent.putExtra("pageTitle", getString(com.dalbetra.banksmart.android.core.R.string.cr_mobile_verification))
        startActivityForResult(intent, IntegerConstants.REQ_CODE_GENERIC_OTP)
    }

    private fun makeApiCall() {
        // The bookingId is set before every confirmed request. performLogin sends the same request
        // without setting it, reusing whatever value loginVm already holds.
        loginVm.bookingId.value = accountRenewalModel.bookingId
        loginVm.loginAcccountRenewalRequest()
    }

    /**
     * Opens the same terms screen, with the same request code, as the acceptTermsAndCondition
     * observer.
     */
    fun openLoginTermsAndConditionPage() {
        startActivityForResult(
            Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
            ),
            REQ_CODE_TERMS_AND_CONDITION
        )
    }

    /**
     * Builds the same intent and extras as the setSecurityImage observer. Its result is therefore
     * handled by the REQ_CODE_SECURITY_QUESTION branch.
     */
    fun openSetupAccountSecurityImagePage() {
        startActivityForResult(
            Intent(this, ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")).apply {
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

    fun openSetupAccountSecurityQuestionsPage() {
        startActivityForResult(
            Intent(
                this@AccountRenewalConfirmationActivity,
                ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
            ),
            REQ_CODE_SECURITY_QUESTION
        )
    }

    /**
     * The "IS_FROM_LOGIN" extra matches the one used by the activateDigipass observer. Both
     * launches are handled under DIGIPASS_SETUP.
     */
    fun openSetupDigiPassPage() {
        val intent =
            Intent(this, ApplicationConfiguration.getActivityFromCode("DIGIPASS"))
        intent.putExtra("IS_FROM_LOGIN", true)
        startActivityForResult(intent, IntegerConstants.DIGIPASS_SETUP)
    }

    fun openNonAccountHolderDashboard() {
        Router.getInstance(this).openNonAccountHolderDashboard()
    }

    /**
     * Called from the error dialog shown when the biometric screen reports "bio_data_changed".
     */
    fun clearBiometric() {
        biometricSetupVm.clearBiometric()
    }

    private fun performLogin() {
        loginVm.loginAcccountRenewalRequest()
    }

    /**
     * Permission is requested even if it is already granted. The login is sent only from the
     * code-8 branch of onRequestPermissionsResult.
     */
    private fun checkPermissionAndProcessLoginButtonClick() {
        requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 8)
    }

    /**
     * Launches the biometric decryption screen with request code 401 only on API 23 and above. The
     * transition override runs on every API level.
     */
    private fun retrieveLoginBiometric() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivityForResult(
                Intent(this, BiometricDecryptionActivity::class.java)
                    .putExtra("bio_type", "bio_login")
                    .putExtra("title_app_name", getString(R.string.app_name)),
                401
            )
        }
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /**
     * Starts the completion page without finishing this activity.
     */
    private fun routeToCompletePage(message: String, code: String) {
        val intent = Intent(this, AccountRenewalCompletedActivity::class.java)
        intent.apply {
            putExtra("message", message)
            putExtra("code", code)
        }
        startActivity(intent)
    }

    /**
     * Returns true when the phone-state permission is already held. Otherwise it requests the
     * permission with code 18 and returns false. A grant then calls retrieveLoginBiometric, not
     * the login itself.
     */
    private fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        return if (PermissionUtils.hasReadPhoneStatePermission(this@AccountRenewalConfirmationActivity)) {
            true
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                18
            )
            return false
        }
    }

    /**
     * Reached from the 401 result. The biometric renewal login is sent only when the permission
     * check returns true.
     */
    private fun checkPermissionAndProcessBiometricLoginButtonClick(
        username: String?,
        password: String?
    ) {
        if (checkAndRequestPhoneStatePermissionBiometricLogin()) {
            loginVm.biomerticLoginAcccountRenewal(username, password)
        }
    }

    /**
     * The dialog cannot be cancelled by outside taps. Proceed clears the stored password and
     * routes up to the login-password change screen. Cancel only dismisses the dialog, leaving the
     * renewal where it stopped.
     */
    private fun showChangePasswordDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(this)
                    .upTo(ChangeFirstLoginPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Same dialog text as showChangePasswordDialog, but it launches the change screen for a result
     * with code 6. The "data"="TXN" extra lets the result chain on to the transaction-password
     * dialog.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                loginVm.password.value = ""
                val intent = Intent(this, ChangeFirstLoginPasswordActivity::class.java)
                intent.putExtra("data", "TXN")
                startActivityForResult(intent, 6)
            }
            .setNegativeButton(R.string.action_cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Proceed clears the stored password and routes up to the transaction-password change screen.
     */
    private fun showTxnPasswordDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_txn_pin_expired)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(this)
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }


    /**
     * Same route as showTxnPasswordDialog, with a message for changing the transaction password
     * after the login password. It is reached from code 6 results and from biometricInvalidLogin.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogViewBinding.tvMessage.text =
            getString(R.string.msg_change_txn_password_after_login_password)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(
                R.string.action_proceed
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(this)
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The container screen picks its content from the "FRAGMENT_CODE" in the bundle. Its
     * ConfirmAuthentication result is read under REQ_CODE_AUTHENTICATION.
     */
    protected fun authenticate() {
        val intent =
            Intent(
                this,
                ContainerActivity::class.java
            )
        val bundle = Bundle()
        bundle.apply {
            putString("title", "Authentication")
            putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
        }
        intent.putExtra("data", bundle)
        startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 8 continues the password login and code 18 continues the biometric retrieval. An
        // empty grantResults, as when the request is interrupted, is treated as a denial.
        when (requestCode) {
            8 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                performLogin()
            } else {
                NotificationUtils.showErrorInfo(
                    this@AccountRenewalConfirmationActivity,
                    getString(R.string.error_permission_not_granted)
                )
            }
            18 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                retrieveLoginBiometric()
            } else {
                NotificationUtils.showErrorInfo(
                    this@AccountRenewalConfirmationActivity,
                    getString(R.string.error_permission_not_granted)
                )
            }
        }
    }
    /**
     * Results are handled in three passes: OK results for most codes, then cancelled security
     * screens, then OK results for the generic OTP and reset-device OTP.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                IntegerConstants.REQ_CODE_AUTHENTICATION -> {
                    // With a null result intent, the authentication result is ignored and no
                    // request is sent.
                    if (intent != null) {
                        val result =
                            intent.getParcelableExtra<ConfirmAuthentication>("intent_result")
                        loginVm.txnPassword.value = result!!.transactionPassword!!
                        makeApiCall()
                    }
                }
                IntegerConstants.DIGIPASS_SETUP -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                6 -> {
                    // Code 6 comes from the combined-expiry dialog. The "TXN" value it sent comes
                    // back and triggers the transaction-password dialog.
                    if (intent!!.hasExtra("data")) {
                        if (intent.getStringExtra("data")
                                .equals("TXN", true)
                        ) {
                            showTxnPasswordDialogAfterLoginPassword()
                        }
                    }
                }
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    // A result without "otpCode" leaves the login unsent.
                    if (intent!!.hasExtra("otpCode")) {
                        loginVm.otp.value = intent.getStringExtra("otpCode")
                        performLogin()
                    }
                }
                401 -> {
                    // Changed biometric data is checked first. It shows the message, clears
                    // biometrics when the dialog is dismissed, and returns before bio_result is
                    // read.
                    if (intent!!.getBooleanExtra("bio_data_changed", false)) {
                        NotificationUtils.errorDialog(
                            this,
                            intent.getStringExtra("bio_value")
                        ) {
                            clearBiometric()
                        }
                        return
                    }
                    if (intent.getBooleanExtra("bio_result", false)) {

                        // On success, the stored biometric username is paired with the decrypted
                        // "bio_value" as the password.
                        checkPermissionAndProcessBiometricLoginButtonClick(
                            credentialVm.biometricUsername,
                            intent.getStringExtra("bio_value")
                        )
                    } else {
                        // Falls back to the fingerprint-changed text when no "bio_value" is
                        // supplied.
                        val error = intent.getStringExtra("bio_value")
                            ?: getString(R.string.content_fingerprint_data_changed_error)
                        NotificationUtils.errorDialog(this, error)
                    }
                }
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
            }
        }

        if (resultCode == RESULT_CANCELED) {
            // A cancelled security question or image screen still continues the login, the same
            // way an OK result does.
            if (requestCode == REQ_CODE_SECURITY_QUESTION) {
                loginVm.loginSuccess()
            }
        }

        if (resultCode==RESULT_OK) {
            when (requestCode) {
                IntegerConstants.REQ_CODE_GENERIC_OTP -> {
                    if (intent != null && intent.hasExtra("otpCode")) {
                        // The OTP code is sent in the txnPassword field, the same field the PIN
                        // path uses.
                        loginVm.txnPassword.value = intent.getStringExtra("otpCode")!!
                        makeApiCall()
                    }
                }
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    if (intent != null && intent.hasExtra("otpCode")) {
                        // copy keeps the encrypted username and password and adds the OTP. If no
                        // reset request was built, nothing is sent.
                        resetDeviceRequest = resetDeviceRequest?.copy(otpCode = intent.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
            }
        }
    }


    /**
     * Rejecting the policy dismisses the sheet and finishes the activity. Accepting sends
     * acceptPolicy=Y, and htmlContentVm's success or failure event decides the next step.
     */
    private fun showCountryChangeConsentTermsAndCondition(){
        HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun reject() {
                    dismissDialog()
                    finish()
                }

                override fun accept() {
                    val map = mutableMapOf<String, String>()
                    map["acceptPolicy"] = "Y"
                    htmlContentVm.acceptCountryChangePolicy(map)
                }
            }
        ).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

}
