/*
 * Drives the login screen: it checks the typed username and password, builds a Login with any
 * country code and OTP, runs LoginUc on an IO thread and turns each LoginResponse into one-shot
 * SingleLiveEvent signals for the view. There are two parallel chains. The standard flow (login,
 * executeLogin) emits mostly Boolean or String events. The account renewal flow
 * (loginAcccountRenewalRequest, executeLoginRenewalrequest) emits events carrying the whole
 * LoginResponse. After a full success the response is kept in loginResponseData, and the check
 * methods read it in a fixed order: country change consent, terms and conditions, Digipass
 * activation, security question or image, then the final success event. The check methods are
 * public, so the view can resume the chain at the next step.
 */
package com.dalbetra.brarilia.android.login.login

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.api.EndpointTester
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.LoginResponse
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.dsl.module

/**
 * loginUc is a var because a Google Play test login replaces it with an instance from the Koin
 * provider. sharedPreferences supplies stored country codes and receives the logged-in flag.
 */
class LoginVm(
    private var loginUc: LoginUc,
    private val appConfigProvider: AppConfigProvider,
    private val sharedPreferences: SharedPreferences
) : BaseVm() {

    /**************************************
     *** Live data / Livedata with event ***
     **************************************/
    val isUsernameSaved = MutableLiveData<Boolean>()

    /**
     * Bound to the input fields; password is reset to "" after a full success and after any error
     * from the login call.
     */
    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    /**
     * Set from outside this class; applied to the Login only when both are non-empty and stored
     * biometric country values do not take precedence.
     */
    var countryCode: String = ""
    var countryFlag: String = ""

    /**
     * A null value means no OTP is sent. It is reset to null when the server asks for verification
     * or rejects the OTP, so the next login() builds a Login without an OTP.
     */
    val otp = MutableLiveData<String>()

    /**
     * loginSuccess() fires exactly one of three String/LoginResponse pairs, chosen by the wallet
     * flag and then by whether the user has accounts.
     */
    val loginSuccess = SingleLiveEvent<Event<String>>()

    val walletUserLoginSuccess = SingleLiveEvent<Event<String>>()
    val nonAccountHolderLoginSuccess = SingleLiveEvent<Event<String>>()

    val loginSuccessLoginResponse = SingleLiveEvent<Event<LoginResponse>>()

    val walletUserLoginSuccessLoginResponse = SingleLiveEvent<Event<LoginResponse>>()
    val nonAccountHolderLoginSuccessLoginResponse = SingleLiveEvent<Event<LoginResponse>>()

    // Login failed
    private var isInFirstStep = false
    /**
     * Carries the server message or one of the two fixed texts from the error callbacks; a
     * biometric invalid login goes to biometricInvalidLogin instead.
     */
    val loginFailed = SingleLiveEvent<Event<String>>()
    val biometricInvalidLogin = SingleLiveEvent<Event<Boolean>>()

    /**
     * Emitted only by the standard flow; the renewal flow sends these same cases through
     * genericLoginSuccessResponse.
     */
    val changeLoginPassword = SingleLiveEvent<Event<Boolean>>()
    val changeTransactionPassword = SingleLiveEvent<Event<Boolean>>()
    val changeBothPassword = SingleLiveEvent<Event<Boolean>>()
    val setTxnPassword = SingleLiveEvent<Event<Boolean>>()

    /**
     * unauthorizedAccess is for typed logins; the biometric variant carries a copy of the Login
     * with the server message so the view still has the credentials.
     */
    val unauthorizedAccess = SingleLiveEvent<Event<String>>()
    val biometricUnauthorizedAccess = SingleLiveEvent<Event<Login>>()

    /**
     * Fired by validateData; the username is checked first, so at most one of the two fires per
     * attempt.
     */
    val usernameEmpty = SingleLiveEvent<Event<Boolean>>()
    val passwordEmpty = SingleLiveEvent<Event<Boolean>>()

    /**
     * Emitted before loginResponseData is set; the username may be the country-prefixed encrypted
     * form from getRequestedUsername.
     */
    val storeCredential = SingleLiveEvent<Event<Credential>>()
    /**
     * Not wrapped in Event: it holds the last fully successful response, and every check method
     * reads it with !!, so it must be set before any of them runs.
     */
    val loginResponseData = SingleLiveEvent<LoginResponse>()
    val acceptTermsAndCondition = SingleLiveEvent<Event<Boolean>>()
    val setSecurityQuestion = SingleLiveEvent<Event<Boolean>>()
    val setSecurityQuestionNonAccount = SingleLiveEvent<Event<Boolean>>()
    val setSecurityImage = SingleLiveEvent<Event<Boolean>>()
    val setSecurityImageNonAccount = SingleLiveEvent<Event<Boolean>>()
    val disableBiometrics = SingleLiveEvent<Event<Boolean>>()
    /**
     * Loaded at init and compared case-insensitively with the typed username to decide whether to
     * disable biometrics.
     */
    var savedUserName: String? = ""

    val verifyUser = SingleLiveEvent<Event<String>>()
    val invalidOtp = SingleLiveEvent<Event<String>>()

    /**
     * Fires instead of continuing the chain when the LoginResumeManager asks for post-login
     * handling; handlePostLogin later resumes from the cached response.
     */
    val postLoginHandler = SingleLiveEvent<Event<Boolean>>()

    val activateDigipass = SingleLiveEvent<Event<Boolean>>()

    val loginSuccessCard = SingleLiveEvent<Event<String>>()

    /**
     * Set by both flows when the response is a failure flagged as an expired account.
     */
    val accountExpiredLiveData = SingleLiveEvent<Event<LoginResponse>>()

    /* Account renewal request */
    val bookingId = MutableLiveData<String>()

    /**
     * Used only by loginAcccountRenewalRequest, which sends an empty string when either value is
     * unset.
     */
    val txnPassword = MutableLiveData<String>()
    /**
     * In the renewal flow, all four password-change outcomes arrive here, so the view has to read
     * the flags on the response itself.
     */
    val genericLoginSuccessResponse = SingleLiveEvent<Event<LoginResponse>>()
    val acceptTermsAndConditionLoginSuccessResponse = SingleLiveEvent<Event<LoginResponse>>()

    val activateDigipassLoginSuccessResponse = SingleLiveEvent<Event<LoginResponse>>()

    val setSecurityQuestionLoginResponse = SingleLiveEvent<Event<LoginResponse>>()

    val setSecurityQuestionNonAccountLoginResponse = SingleLiveEvent<Event<LoginResponse>>()

    val setSecurityImageLoginResponse = SingleLiveEvent<Event<LoginResponse>>()

    val setSecurityImageNonAccountLoginResponse = SingleLiveEvent<Event<LoginResponse>>()

    /**
     * Shared by both flows; it fires when the response needs country change consent before terms
     * are checked.
     */
    val countryChangeConsentLiveData = SingleLiveEvent<Event<LoginResponse>>()

    /**
     * isUsernameSaved starts false so observers see false until the async lookup finds a non-empty
     * stored name.
     */
    init {
        isUsernameSaved.value = false
        setUsernameIfSaved()
    }

    /*********************
     **** Preparation ****
     *********************/

    private fun askCountryChangeConsent() {
        // First step after a full standard login. It either continues straight to the terms check
        // or stops and asks for consent.
        if (!loginResponseData.value!!.isNeededCountryChangeConsent) {
            checkForTermsAndCondition()
        } else {
            countryChangeConsentLiveData.value = Event(loginResponseData.value!!)
        }
    }

    /**
     * Same decision for the renewal flow; it continues into the renewal terms check.
     */
    private fun askCountryChangeConsentRenewal() {
        if (!loginResponseData.value!!.isNeededCountryChangeConsent) {
            checkForTermsAndConditionRenewal()
        } else {
            countryChangeConsentLiveData.value = Event(loginResponseData.value!!)
        }
    }

    /**
     * The stored COUNTRY_CODE key wins over the Login's own code, and any "+" is stripped. For
     * example, stored "+44" and username "abc" gives "44" followed by encrypt("abc"). With no
     * stored key, a Login code of "+44" plus a flag gives the same prefix. A code of "977", or a
     * missing code or flag, gives only the encrypted username.
     */
    private fun getRequestedUsername(login: Login): String {
        return if (sharedPreferences.contains("COUNTRY_CODE")) {
            val countryCode =
                sharedPreferences.getString("COUNTRY_CODE", "977")!!.replace("+", "")
            "$countryCode${StandardEncryption.encrypt(login.username)}"
        } else {
            // Both code and flag must be present before the prefix is considered.
            if (login.countryCode.isNotEmpty() && login.countryFlag.isNotEmpty()) {
                val countryCode = login.countryCode.replace("+", "")
                if (countryCode != "977") {
                    "$countryCode${StandardEncryption.encrypt(login.username)}"
                } else {
                    StandardEncryption.encrypt(login.username)
                }
            } else {
                StandardEncryption.encrypt(login.username)
            }
        }
    }

    /*
    For Google Play testing
     */
    private fun isPlayTestLogin(login: Login): Boolean {
        // Both configured test values must be non-empty, so an empty configuration never matches
        // any login.
        with(ApplicationConfiguration) {
            return if (playStoreTestUsername.isNotEmpty() && playStoreTestPassword.isNotEmpty()
            ) {
                login.username == playStoreTestUsername && login.password == playStoreTestPassword
            } else {
                false
            }
        }
    }

    /**************
     *** Action ***
     **************/

    private fun setUsernameIfSaved() {
        // Looked up on an IO thread and delivered on the main thread. An empty result leaves
        // username unset and isUsernameSaved false; errors are only logged.
        disposables.add(loginUc.getUserNameIfSaved()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userName ->
                if (userName.isNotEmpty()) {
                    username.value = userName
                    savedUserName = userName
                    isUsernameSaved.value = true
                }
            }, { throwable ->
                Logger.error(throwable)
            }))
    }

    //validate TextFields for the parameter for login
    private fun validateData(username: String?, password: String?): Boolean {
        // Returns false at the first empty field and fires its event. Null and "" count as empty,
        // while whitespace does not.
        if (validateField(username)) {
            usernameEmpty.value = Event(true)
            return false
        }

        if (validateField(password)) {
            passwordEmpty.value = Event(true)
            return false
        }

        return true
    }

    /**
     * Biometric entry for the standard flow; the !! cannot throw here because validateData already
     * returned false for null values.
     */
    fun biomerticLogin(username: String?, password: String?, manager: LoginResumeManager) {
        if (!validateData(username, password)) {
            return
        }
        executeLogin(Login(username!!, password!!), true, manager)
    }

    /**
     * Biometric entry for renewal. The Login carries only username and password, without the
     * renewal fields that loginAcccountRenewalRequest adds.
     */
    fun biomerticLoginAcccountRenewal(username: String?, password: String?) {
        if (!validateData(username, password)) {
            return
        }
        executeLoginRenewalrequest(Login(username!!, password!!), true)
    }

    fun checkDigipassAndProceed() {
        // Digipass activation applies only to users with accounts whose response sets
        // proceedDigipassActivation; everyone else goes to the security step.
        if (loginResponseData.value!!.isHasAccounts && loginResponseData.value!!.proceedDigipassActivation) {
            activateDigipass.value = Event(true)
        } else {
            checkSecurityQuestionsAndProceed()
        }
    }

    fun checkDigipassAndProceedRenewal() {
        // Renewal variant: it sends the whole response instead of a Boolean.
        if (loginResponseData.value!!.isHasAccounts && loginResponseData.value!!.proceedDigipassActivation) {
            activateDigipassLoginSuccessResponse.value = Event(loginResponseData.value!!)
        } else {
            checkSecurityQuestionsAndProceedRenewal()
        }
    }

    fun checkForTermsAndCondition() {
        // The menu call runs before the check, on both branches.
        SelectedMenuContainer.openMenu(true)
        if (loginResponseData.value!!.isTermsAndConditionAccepted) {
            checkDigipassAndProceed()
        } else {
            acceptTermsAndCondition.value = Event(true)
        }
    }

    fun checkForTermsAndConditionRenewal() {
        // Renewal variant: it opens the menu the same way and sends the response when terms are
        // not yet accepted.
        SelectedMenuContainer.openMenu(true)
        if (loginResponseData.value!!.isTermsAndConditionAccepted) {
            checkDigipassAndProceedRenewal()
        } else {
            acceptTermsAndConditionLoginSuccessResponse.value = Event(loginResponseData.value!!)
        }
    }

    /**
     * isSecurityQuestionEnabled true finishes the login. Otherwise isSecurityQuestionQuestion
     * picks question or image, and isHasAccounts picks the account or non-account event. For
     * example, enabled false, question true and hasAccounts false fires
     * setSecurityQuestionNonAccount.
     */
    fun checkSecurityQuestionsAndProceed() {
        if (loginResponseData.value!!.isSecurityQuestionEnabled) {
            loginSuccess()
        } else {
            if (loginResponseData.value!!.isSecurityQuestionQuestion) {
                if (loginResponseData.value!!.isHasAccounts) {
                    setSecurityQuestion.value = Event(true)
                } else {
                    setSecurityQuestionNonAccount.value = Event(true)
                }
            } else {
                if (loginResponseData.value!!.isHasAccounts) {
                    setSecurityImage.value = Event(true)
                } else {
                    setSecurityImageNonAccount.value = Event(true)
                }
            }
        }
    }

    fun checkSecurityQuestionsAndProceedRenewal() {
        if (loginResponseData.value!!.isSecurityQuestionEnabled) {
            // Renewal also ends through loginSuccess(), so it fires the same final events as the
            // standard flow.
            loginSuccess()
        } else {
            if (loginResponseData.value!!.isSecurityQuestionQuestion) {
                if (loginResponseData.value!!.isHasAccounts) {
                    setSecurityQuestionLoginResponse.value = Event(loginResponseData.value!!)
                } else {
                    setSecurityQuestionNonAccountLoginResponse.value =
                        Event(loginResponseData.value!!)
                }
            } else {
                if (loginResponseData.value!!.isHasAccounts) {
                    setSecurityImageLoginResponse.value = Event(loginResponseData.value!!)
                } else {
                    setSecurityImageNonAccountLoginResponse.value =
                        Event(loginResponseData.value!!)
                }
            }
        }
    }

    //login
    @SuppressLint("CheckResult")
    fun executeLogin(login: Login, isBiometric: Boolean, manager: LoginResumeManager) {
        // Turned back off in both subscribe callbacks.
        loading.value = true

        // Extra logic for Google Play Test
        val loginData = if (isPlayTestLogin(login)) {
            login.also {
                loadEndpointTester()
                loginUc = appConfigProvider.koinProvider.get()
            }
        } else {
            login
        }
        // The logger gets the plain username, not the encrypted or prefixed form.
        Logger.setUserIdentifier(loginData.username)
        // Country precedence: a biometric login with both stored keys uses the stored values, then
        // this VM's countryCode and countryFlag when both are set, and otherwise the Login
        // unchanged.
        val newLogin =
            if (isBiometric && sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                    .isNotEmpty() && sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                    .isNotEmpty()
            ) {
                val countryCode = sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                val countryFlag = sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                loginData.copy(countryCode = countryCode, countryFlag = countryFlag)
            } else {
                if (countryCode.isNotEmpty() && countryFlag.isNotEmpty()) {
                    loginData.copy(countryCode = countryCode, countryFlag = countryFlag)
                } else {
                    loginData
                }
            }
        // The same shouldHandlePostLogin() result is passed to the use case and checked again on
        // success to choose postLoginHandler.
        disposables.add(loginUc.execute(newLogin, manager.shouldHandlePostLogin())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loginResponse ->
                loading.value = false
                // Disable biometrics if restricted
                if (isBiometric.not() && savedUserName.orEmpty().isNotEmpty() && savedUserName?.equals(
                        login.username,
                        true
                    ) != true
                ) {
                    // Only typed logins can trigger this, and only when a saved name exists and
                    // differs ignoring case. Saved "user1" with typed "USER1" fires nothing; typed
                    // "user2" fires it.
                    disableBiometrics.value = Event(true)
                }

                // Each when picks the first flag that is true, so the branch order decides which
                // event fires when several flags are set.
                if (!loginResponse.isSuccess) {
                    when {
                        loginResponse.isVerifyUser -> {
                            // Cleared so the OTP is not resent on the next attempt.
                            otp.value = null
                            verifyUser.value = Event(loginResponse.message)
                        }
                        loginResponse.isInvalidLoginOtp -> {
                            otp.value = null
                            invalidOtp.value = Event(loginResponse.message)
                        }
                        loginResponse.isUnAuthorizedAccess -> {
                            if (isBiometric.not()) {
                                unauthorizedAccess.value = Event(loginResponse.message)
                            } else {
                                // The biometric path keeps the Login so the view can retry with
                                // it.
                                biometricUnauthorizedAccess.value =
                                    Event(login.copy(message = loginResponse.message))
                            }
                        }
                        loginResponse.isInvalidLogin -> {
                            if (isBiometric.not()) {
                                loginFailed.value = Event(loginResponse.message)
                            } else {
                                // A rejected biometric login also disables biometrics, on top of
                                // the invalid-login event.
                                disableBiometrics.value = Event(true)
                                biometricInvalidLogin.value = Event(true)
                            }
                        }
                        loginResponse.isAccountExpired -> {
                            accountExpiredLiveData.value = Event(loginResponse)
                        }
                        else -> {
                            loginFailed.value = Event(loginResponse.message)
                        }
                    }
                } else {
                    // Password-change flags take precedence over completing the login; these
                    // branches neither store credentials nor set loginResponseData.
                    when {
                        loginResponse.isChangeBothPassword -> {
                            changeBothPassword.value = Event(true)
                        }
                        loginResponse.isChangeLoginPassword -> {
                            changeLoginPassword.value = Event(true)
                        }
                        loginResponse.isChangeTransactionPassword -> {
                            changeTransactionPassword.value = Event(true)
                        }
                        // A transaction password is requested only from users with accounts;
                        // others fall through to full success.
                        loginResponse.isSetTxnPassword && loginResponse.isHasAccounts -> {
                            setTxnPassword.value = Event(true)
                        }
                        else -> {
                            // The stored username comes from newLogin, so it includes any applied
                            // country code, while the password comes from the original login. The
                            // raw username is used if the result is empty.
                            val formattedUsername = getRequestedUsername(newLogin)
                            if (formattedUsername.isNotEmpty()) {
                                storeLoginCredentials(formattedUsername, login.password)
                            } else {
                                storeLoginCredentials(login.username, login.password)
                            }
                            // Must be set before the chain below runs, because every step reads
                            // it.
                            loginResponseData.value = loginResponse
                            isInFirstStep = false
                            password.value = ""

                            setLoggedInStatus()

                            // Card accounts skip the consent, terms and security chain and go
                            // straight to the card success event.
                            if (loginResponse.accountTypeCard) {
                                afterFirstLoginCard()
                            } else {
                                // The cached response is not cleared on this path, so
                                // handlePostLogin can pick it up later.
                                if (manager.shouldHandlePostLogin()) {
                                    postLoginHandler.value = Event(true)
                                } else {
                                    // Cleared before the chain continues, so handlePostLogin finds
                                    // nothing afterwards.
                                    loginUc.clearLoginResponse()
                                    afterFirstLogin()
                                }
                            }
                        }
                    }
                }
            }, {
                Logger.error(it)
                isInFirstStep = false
                loading.value = false
                password.value = ""
                // SecurityException gets the device message; every other error gets the connection
                // message.
                if (it is SecurityException) {
                    loginFailed.value =
                        Event("Your Device ID could not be verified.")
                } else {
                    loginFailed.value =
                        Event("Could not connect to server. Please try again.")
                }
            }))
    }

    //login
    @SuppressLint("CheckResult")
    fun executeLoginRenewalrequest(login: Login, isBiometric: Boolean) {
        loading.value = true

        // Extra logic for Google Play Test
        val loginData = if (isPlayTestLogin(login)) {
            login.also {
                loadEndpointTester()
                loginUc = appConfigProvider.koinProvider.get()
            }
        } else {
            login
        }
        Logger.setUserIdentifier(loginData.username)
        val newLogin =
            if (isBiometric && sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                    .isNotEmpty() && sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                    .isNotEmpty()
            ) {
                val countryCode = sharedPreferences.getString("COUNTRY_CODE_USERNAME", "")!!
                val countryFlag = sharedPreferences.getString("COUNTRY_FLAG_USERNAME", "")!!
                loginData.copy(countryCode = countryCode, countryFlag = countryFlag)
            } else {
                if (countryCode.isNotEmpty() && countryFlag.isNotEmpty()) {
                    loginData.copy(countryCode = countryCode, countryFlag = countryFlag)
                } else {
                    loginData
                }
            }
        // false is passed, so renewal never takes the postLoginHandler path.
        disposables.add(loginUc.execute(newLogin, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loginResponse ->
                loading.value = false
                // Disable biometrics if restricted
                if (isBiometric.not() && savedUserName.orEmpty().isNotEmpty() && savedUserName?.equals(
                        login.username,
                        true
                    ) != true
                ) {
                    disableBiometrics.value = Event(true)
                }

                if (!loginResponse.isSuccess) {
                    when {
                        // Here the expired check comes first, unlike the standard flow where it
                        // follows the other failure flags.
                        loginResponse.isAccountExpired -> {
                            accountExpiredLiveData.value = Event(loginResponse)
                        }
                        loginResponse.isVerifyUser -> {
                            otp.value = null
                            verifyUser.value = Event(loginResponse.message)
                        }
                        loginResponse.isInvalidLoginOtp -> {
                            otp.value = null
                            invalidOtp.value = Event(loginResponse.message)
                        }
                        loginResponse.isUnAuthorizedAccess -> {
                            if (isBiometric.not()) {
                                unauthorizedAccess.value = Event(loginResponse.message)
                            } else {
                                biometricUnauthorizedAccess.value =
                                    Event(login.copy(message = loginResponse.message))
                            }
                        }
                        loginResponse.isInvalidLogin -> {
                            if (isBiometric.not()) {
                                loginFailed.value = Event(loginResponse.message)
                            } else {
                                disableBiometrics.value = Event(true)
                                biometricInvalidLogin.value = Event(true)
                            }
                        }
                        else -> {
                            loginFailed.value = Event(loginResponse.message)
                        }
                    }
                } else {
                    // All four password-change cases emit the same event with the full response.
                    when {
                        loginResponse.isChangeBothPassword -> {
                            genericLoginSuccessResponse.value = Event(loginResponse)
                        }
                        loginResponse.isChangeLoginPassword -> {
                            genericLoginSuccessResponse.value = Event(loginResponse)
                        }
                        loginResponse.isChangeTransactionPassword -> {
                            genericLoginSuccessResponse.value = Event(loginResponse)
                        }
                        loginResponse.isSetTxnPassword && loginResponse.isHasAccounts -> {
                            genericLoginSuccessResponse.value = Event(loginResponse)
                        }
                        else -> {
                            val formattedUsername = getRequestedUsername(newLogin)
                            if (formattedUsername.isNotEmpty()) {
                                storeLoginCredentials(formattedUsername, login.password)
                            } else {
                                storeLoginCredentials(login.username, login.password)
                            }
                            loginResponseData.value = loginResponse
                            isInFirstStep = false
                            password.value = ""

                            setLoggedInStatus()

                            if (loginResponse.accountTypeCard) {
                                afterFirstLoginCard()
                            } else {
                                // Renewal always clears the cache and continues the renewal chain.
                                loginUc.clearLoginResponse()
                                afterFirstLoginRenewal()
                            }
                        }
                    }
                }
            }, {
                Logger.error(it)
                isInFirstStep = false
                loading.value = false
                password.value = ""
                if (it is SecurityException) {
                    loginFailed.value =
                        Event("Your Device ID could not be verified.")
                } else {
                    loginFailed.value =
                        Event("Could not connect to server. Please try again.")
                }
            }))
    }

    // Handle post-login
    fun handlePostLogin() {
        // Returns silently when nothing is cached. Otherwise the cache is cleared before the
        // response becomes the source for the chain.
        val loginResponse = loginUc.cachedResponse ?: return
        loginUc.clearLoginResponse()
        loginResponseData.value = loginResponse
        afterFirstLogin()
    }

    /**
     * An OTP is attached whenever otp is non-null, and an empty string still counts as present.
     */
    fun login(manager: LoginResumeManager) {
        val usernameValue = username.value
        val passwordValue = password.value
        val otpValue = otp.value

        if (!validateData(usernameValue, passwordValue)) {
            return
        }

        val login = if (otpValue != null) {
            Login(usernameValue!!, passwordValue!!, otp = otpValue)
        } else {
            Login(usernameValue!!, passwordValue!!)
        }
        executeLogin(login, false, manager)
    }

    /**
     * Builds a renewal Login from the input fields; a missing booking ID or transaction password
     * becomes "".
     */
    fun loginAcccountRenewalRequest() {
        val usernameValue = username.value
        val passwordValue = password.value
        val otpValue = otp.value
        val bookingid = bookingId.value
        val txnPass = txnPassword.value

        if (!validateData(usernameValue, passwordValue)) {
            return
        }

        val login = if (otpValue != null) {
            Login(
                usernameValue!!,
                passwordValue!!,
                otp = otpValue,
                isAccountRenewal = true,
                bookingId = bookingid.orEmpty(),
                txnPassword = txnPass.orEmpty()
            )
        } else {
            Login(
                usernameValue!!,
                passwordValue!!,
                isAccountRenewal = true,
                bookingId = bookingid.orEmpty(),
                txnPassword = txnPass.orEmpty()
            )
        }
        executeLoginRenewalrequest(login, false)
    }

    fun loginSuccess() {
        // The wallet flag is checked first, so wallet users get wallet events whatever
        // isHasAccounts says. Next, users with accounts get the standard events, and everyone else
        // gets the non-account events. The !! requires loginResponseData to be set.
        if (loginResponseData.value?.isWalletUser!!) {
            walletUserLoginSuccess.value = Event("Success")
            walletUserLoginSuccessLoginResponse.value =
                Event(loginResponseData.value ?: LoginResponse())
        } else if (loginResponseData.value!!.isHasAccounts && !loginResponseData.value?.isWalletUser!!) {
            loginSuccess.value = Event("Success")
            loginSuccessLoginResponse.value = Event(loginResponseData.value ?: LoginResponse())
        } else {
            nonAccountHolderLoginSuccess.value = Event("Success")
            nonAccountHolderLoginSuccessLoginResponse.value =
                Event(loginResponseData.value ?: LoginResponse())
        }
    }

    /**
     * Only wraps the pair and emits it; persisting the credential is left to the observer.
     */
    fun storeLoginCredentials(username: String, password: String) {
        val credential = Credential(
            username,
            password,
        )
        storeCredential.value = Event(credential)
    }

    private fun afterFirstLoginRenewal() {
        askCountryChangeConsentRenewal()
    }

    /*
    Reload for endpoint tester (Google Play testing)
     */
    private fun loadEndpointTester() {
        // Reloads Koin with an overriding module that binds Endpoint to a single EndpointTester.
        appConfigProvider.reloadKoinModules(
            listOf(
                module(override = true) {
                    single<Endpoint> { EndpointTester() }
                }
            )
        )
    }

    private fun setLoggedInStatus() {
        // apply() writes asynchronously. Nothing in this class sets the flag back to false.
        sharedPreferences.edit().putBoolean("loggedInStatus", true).apply()
    }

    private fun validateField(field: String?): Boolean {
        // Returns true for an empty field, which is the opposite of what the name might suggest.
        return field == null || "" == field
    }

    /**********************
     *** Handling after action ***
     **********************/

    fun afterFirstLogin() {
        // Entry point to the standard post-login chain, also used by handlePostLogin.
        askCountryChangeConsent()
    }

    fun afterFirstLoginCard() {
        // Card accounts end immediately with the card success event.
        loginSuccessCard()
    }

    /****************************
     *** Utilities / Services ***
     ****************************/

    fun forgetUsername() {
        // Stores "", which setUsernameIfSaved treats as no saved username.
        loginUc.saveUserNameInPreferences("")
    }

    fun loginSuccessCard() {
        // Fired for card accounts after a full success in either flow.
        loginSuccessCard.value = Event("Success")
    }

    fun onNavigatedAway(manager: LoginResumeManager) {
        // isInFirstStep is set to false on every success and error path above.
        manager.setForceEnable(isInFirstStep)
    }

    fun saveUsername() {
        // Passes the current field value, which may be null if nothing was entered.
        loginUc.saveUserNameInPreferences(username.value)
    }
}
