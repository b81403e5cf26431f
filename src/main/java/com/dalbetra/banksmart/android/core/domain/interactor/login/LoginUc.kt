/*
 * Signs a user in and then sets up app state for the kind of customer the server reports. execute
 * checks that the username and password are not empty, loads initial data, gathers location,
 * device id and address, and calls the login repository, all inside one Rx flatMap chain. The
 * server reply becomes a LoginResponse whose flags tell the caller what to show next (failure
 * reason, password change, security questions, terms, Digipass activation), and the first matching
 * case returns early. Along the way a successful login stores the token, customer data,
 * credentials and preferences, refreshes menus and account data, and starts a background profile
 * image download. The last success response can be cached in this instance and read through
 * cachedResponse until clearLoginResponse or clearData runs.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Pair
import android.webkit.MimeTypeMap
import okhttp3.ResponseBody
import retrofit2.Response
import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.networkconnectivity.NetworkConnectivityUc
import com.dalbetra.banksmart.android.core.domain.interactor.preference.PreferenceUc
import com.dalbetra.banksmart.android.core.domain.interactor.quick_links.QuickLinksUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.LoginResponse
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date

/**
 * Every collaborator is injected through the constructor. The instance itself holds only the
 * cached response and customerName, so those two values live as long as this object does.
 */
class LoginUc(
    private val loginRepo: LoginRepo,
    private val networkConnectivityUc: NetworkConnectivityUc,
    private val initialDataUc: InitialDataUc,
    private val deviceDetailUc: DeviceDetailUc,
    private val customerInfoUc: CustomerInfoUc,
    private val bankAccountUc: BankAccountUc,
    private val dataSourceUc: DataSourceUc,
    private val biometricUc: BiometricUc,
    private val creditCardAccountUc: CreditCardAccountUc,
    private val cloudMessagingUc: CloudMessagingUc,
    private val miniStatementUc: MiniStatementUc,
    private val menuUc: MenuUc,
    private val recentPaymentUc: RecentPaymentUc,
    private val bankSmartHooksUc: BankSmartHooksUc,
    private val eVoucherUc: EVoucherUc,
    private val quickLinksUc: QuickLinksUc,
    private val sharedPreferences: SharedPreferences,
    private val saveFileUc: SaveFileUc,
    private val userDataUc: UserDataUc,
    private val kycUc: KycUc,
    private val context: Context,
    private val hideShowBalanceVm: HideShowBalanceVm,
    private val locationUc: LocationUc,
    private val digipassUc: DigipassUc,
    private val preferenceUc: PreferenceUc,
) {
    /**
     * This alias points at the same shared ApplicationConfiguration object that the code also
     * references directly by name, so writes through either name affect app-wide settings.
     */
    private val applicationConfiguration = ApplicationConfiguration

    /**
     * Deletes every file in the profile image folder so that a new download never sits beside an
     * older image. A missing folder, or a path that is not a directory, is treated as nothing to
     * clear.
     */
    private fun clearUserProfileImage() {
        try {
            val profileImageFolderPath = ImageUtils.getProfileImageFolderPath(context)
            val profileImageFolder = File(profileImageFolderPath)
            // listFiles returns null when the path cannot be listed, so this null check guards the
            // !! on the next call.
            if (!profileImageFolder.exists() || !profileImageFolder.isDirectory) return
            if (profileImageFolder.listFiles() == null) return
            for (profileImage in profileImageFolder.listFiles()!!) {
                // A file that cannot be deleted is only logged, and the loop moves on to the
                // remaining files.
                if (!profileImage.delete()) {
                    Logger.warning("failed to delete profile image: ${profileImage.absolutePath}")
                }
            }
        } catch (e: Exception) {
            // Any exception while resolving or deleting files is logged and swallowed, so callers
            // such as clearData carry on.
            Logger.error(e)
        }
    }

    /**
     * The Disposable returned by subscribe is not kept. The download runs to completion on its own
     * and cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    private fun fetchImage() {
        // Old images are removed first, before the new file name is chosen, because the extension
        // may differ from the earlier image's.
        clearUserProfileImage()
        // This try only catches exceptions thrown while the chain is being built. Errors raised
        // inside the stream reach the error callback of subscribe instead.
        try {
            userDataUc.fetchFile()
                .map {
                    val contentType: String? = it.headers()["Content-Type"]
                    val fileExtension: String? = if (contentType != null) {
                        // The upload flag records only whether a Content-Type header came back;
                        // any type sets it to true, even one that later falls back to jpg.
                        sharedPreferences.edit().putBoolean("imageUploadStatus", true).apply()
                        // MimeTypeMap returns null for a MIME type it does not know, and that null
                        // leads to the jpg fallback below.
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
                    } else {
                        sharedPreferences.edit().putBoolean("imageUploadStatus", false).apply()
                        null
                    }
                    // use .jpg file extension if any of the following happen:
                    // * null Content-Type header from response
                    // * unknown Content-Type
                    val fileReference = fileExtension?.takeIf { extension ->
                        extension != null && !extension.equals(
                            "null",
                            ignoreCase = true
                        ) && !extension.equals("json", ignoreCase = true)
                    } ?: run {
                        Logger.warning("unknown Content-Type, fallback to .jpg file extension")
                        "jpg"
                    }
                    // The raw response and the target file travel together as an
                    // android.util.Pair, so the next step can write one into the other.
                    return@map Pair(it, ImageUtils.initializeProfileImageFile(context, fileReference))
                }
                .flatMap {
                    // The first element is cast back to a Response of ResponseBody so that
                    // storeFile can stream the body into the file.
                    val responseBody = it.first as Response<ResponseBody>?
                    val file = it.second
                    saveFileUc.storeFile(responseBody!!, file)
                }.subscribeOn(Schedulers.io())
                .subscribe({
                    // storeFile emits the written File, whose path is logged here. Nothing is
                    // returned to execute, because the login response does not wait for the image.
                    Logger.info("profile picture downloaded and saved to device: ${it.absolutePath}")
                }, {
                    Logger.error(it)
                })
        } catch (e: Exception) {
            Logger.debug("There is an exception..." + e.localizedMessage)
        }
    }

    /**
     * Holds the cached success response. Inside execute, a local variable of the same name shadows
     * it, which is why that code writes through this.loginResponse.
     */
    private var loginResponse: LoginResponse? = null


    /**
     * Removes the stored profile images from the device and drops the cached login response. The
     * token, the session and the preferences are left as they are.
     */
    fun clearData() {
        clearUserProfileImage()
        clearLoginResponse()
    }

    fun clearOnBoardingStatus() {
        // Writes true under the "onBoarding" key. Other code reads that key to decide whether
        // onboarding runs.
        sharedPreferences.edit().putBoolean("onBoarding", true).apply()
    }

    /**
     * Set only by execute once the server accepts the credentials, and stored in preferences at
     * the same time. It stays empty until that happens.
     */
    var customerName: String = ""
        private set
        get() {
            return if (field.isNotEmpty()) field else ""
        }

    /**
     * cacheResponse decides whether the base success response is kept for cachedResponse. Failed
     * logins are never cached.
     */
    fun execute(login: Login, cacheResponse: Boolean): Observable<LoginResponse> {
        // The activity timestamp is refreshed before validation, so even a rejected attempt counts
        // as user activity.
        applicationConfiguration.lastActivityTimestamp = Date().time
        // A null or empty username or password fails at once with IllegalArgumentException, and no
        // network call is made. A value made only of spaces still passes.
        return if (!validate(login.username, login.password)) Observable.error(
            IllegalArgumentException(
                "Invalid Parameter"
            )
        ) else {
            initialDataUc.execute().flatMap { initialData ->

                if (!initialData.isSuccess) {
                    // When initial data fails, login is never attempted. The server's message is
                    // used if it has one; otherwise the fixed text with its error code is used.
                    return@flatMap Observable.just(
                        LoginResponse(isSuccess = false, message =
                        initialData.message.ifEmpty { "Could not connect to server at the moment. Error Code: 1003xIDLF"  })
                    )
                }
                // Location and address errors are replaced with empty defaults so they cannot
                // block login, but an error from getDeviceId fails the whole chain. zip waits for
                // all three sources before it builds the request.
                Observable.zip(
                    locationUc.getCurrentLocation().onErrorReturn { CurrentLocation() },
                    deviceDetailUc.getDeviceId(),
                    locationUc.getCurrentAddress()
                        .onErrorReturn { CurrentAddressModel() },
                    { currentLocation, deviceId, address ->
                        login.copy(
                            deviceId = deviceId,
                            deviceDetail = "{}",
                            latitude = currentLocation.latitude,
                            longitude = currentLocation.longitude,
                            currentAddress = address
                        )
                    }
                ).flatMap {
                    // The login request is a copy of the caller's Login, with the device id, a
                    // fixed "{}" device detail, coordinates and address filled in.
                    loginRepo.login(it)
                }.flatMap { loginApi ->
                    kycUc.showKycUpdatePopUp =
                        loginApi.lastLoginTime.isEmpty() && initialData.enforceKycSubmission()

                    hideShowBalanceVm.initializeIfRequired()

                    if (!loginApi.isValid) {
                        val loginResponse = LoginResponse(isSuccess = false, message = loginApi.message)
                        // The order matters: code 223 is checked first, then invalid login, then
                        // UNAUTHORIZED, then code 2 (an OTP is needed, or the one sent was wrong), then code 300 when
                        // renewal is enabled. The first match wins.
                        return@flatMap if (loginApi.code == 223) {
                            // Code 223 marks the account as expired and passes userToken back to
                            // the caller.
                            Observable.just(
                                loginResponse.copy(
                                    isAccountExpired = true,
                                    message = loginApi.message,
                                    userToken = loginApi.userToken
                                )
                            )
                        } else if (loginApi.isInvalidLogin) {
                            // When the server sends no message for an invalid login, the fixed
                            // wording below is used instead.
                            if (loginApi.message.isNotEmpty())
                                Observable.just(
                                    loginResponse.copy(
                                        message = loginApi.message,
                                        isInvalidLogin = loginApi.isInvalidLogin
                                    )
                                )
                            else
                                Observable.just(
                                    loginResponse.copy(
                                        message = "The username or password you have entered is incorrect. Please try again.",
                                        isInvalidLogin = loginApi.isInvalidLogin
                                    )
                                )

                        } else if (loginApi.processingCode.equals("UNAUTHORIZED", ignoreCase = true))
                            // Matched case-insensitively, so "unauthorized" also sets
                            // isUnAuthorizedAccess.
                            Observable.just(loginResponse.copy(isUnAuthorizedAccess = true))
                        else if (loginApi.code == 2) {
                            // Which flag is set depends on the OTP the caller sent. An empty
                            // login.otp sets isVerifyUser, while a non-empty one sets
                            // isInvalidLoginOtp. Exactly one of the two is true.
                            return@flatMap Observable.just(
                                loginResponse.copy(
                                    isVerifyUser = login.otp.isEmpty(),
                                    isInvalidLoginOtp = login.otp.isNotEmpty(),
                                    message = loginApi.message
                                )
                            )
                        } else if (ApplicationConfiguration.enableAccountRenewal && loginApi.code == 300) {
                            // When account renewal is turned off, code 300 falls through to the
                            // plain failure response below.
                            return@flatMap Observable.just(
                                loginResponse.copy(
                                    message = loginApi.message,
                                    isAccountExpired = true,
                                    userToken = loginApi.userToken
                                )
                            )
                        } else {
                            // Any other invalid reply returns isSuccess false with the server
                            // message and no extra flags.
                            Observable.just(loginResponse)
                        }
                    }
                    // The KYC customer list changes only when the dynamic config has that key.
                    // Otherwise the earlier value stays in ApplicationConfiguration.
                    if (initialData.getDynamicConfigData(
                            "KYC_ENABLE_CUSTOMER"
                        ) != null
                    ) {
                        ApplicationConfiguration.kycEnableCustomer =
                            initialData.getDynamicConfigData("KYC_ENABLE_CUSTOMER") as List<String>
                    }
                    // From here on the login is valid, and the token is stored in the session and
                    // through customerInfoUc before any password-status check returns early.
                    LoginSession.run {
                        token = loginApi.token
                    }
                    customerInfoUc.saveToken(loginApi.token)
                    customerName = loginApi.customerName
                    sharedPreferences.edit().putString("customerName", loginApi.customerName)
                        .apply()
                    // Only one cloud messaging path runs, and which one depends on whether the
                    // dynamic notification preference is turned on.
                    if (applicationConfiguration.enableDynamicNotificationPreference) {
                        preferenceUc.checkStatusAndSubscribeCloudMessaging()
                    } else {
                        cloudMessagingUc.subscribeToCloudMessaging()
                    }

                    // The country flag and code are stored only when the username carries a
                    // country code.
                    if (applicationConfiguration.enableCountryCodeInUsername) {
                        sharedPreferences.edit()
                            .putString("COUNTRY_FLAG_USERNAME", login.countryFlag).apply()

                        sharedPreferences.edit()
                            .putString("COUNTRY_CODE_USERNAME", login.countryCode).apply()
                    }

                    // Only "Y", in any case, makes the user an account holder. An empty value or
                    // any other value means a non-account holder.
                    val isBankAccountHolder = loginApi.hasAccount.equals("Y", true)
                    var loginResponse = LoginResponse(
                        isSuccess = true,
                        message = loginApi.message,
                        isHasAccounts = isBankAccountHolder
                    )
                    // The cached object is the base response built above. Later copy calls create
                    // new objects, so flags added after this point do not reach the cache.
                    if (cacheResponse) {
                        this.loginResponse = loginResponse
                    }
                    // Password statuses are checked in order and the first match returns. For
                    // example, FL with TPE matches neither pair, so it reaches the FL branch and
                    // asks for a login password change only. These returns happen before the
                    // session gets the login API and before the credentials are saved.
                    if (loginApi.passwordStatusCode.equals(
                            "FL",
                            true
                        ) && loginApi.txnPasswordStatusCode.equals("TFL", true)
                    ) {
                        return@flatMap Observable.just(loginResponse.copy(isChangeBothPassword = true))
                    } else if (loginApi.passwordStatusCode.equals("PE", true)
                        && loginApi.txnPasswordStatusCode.equals("TPE", true)
                    ) {
                        return@flatMap Observable.just(loginResponse.copy(isChangeBothPassword = true))
                    } else if (loginApi.passwordStatusCode.equals("FL", ignoreCase = true)) {
                        // Only the FL status turns off biometric login. The PE status asks for the
                        // same change but leaves biometrics as they are.
                        biometricUc.disableBiometricAuthentication()
                        return@flatMap Observable.just(loginResponse.copy(isChangeLoginPassword = true))
                    } else if (loginApi.passwordStatusCode.equals("PE", ignoreCase = true)) {
                        return@flatMap Observable.just(loginResponse.copy(isChangeLoginPassword = true))
                    } else if (loginApi.txnPasswordStatusCode.equals("TFL", ignoreCase = true)) {
                        // The TFL status turns off biometric transactions, while TPE does not.
                        biometricUc.disableBiometricTransaction()
                        return@flatMap Observable.just(loginResponse.copy(isChangeTransactionPassword = true))
                    } else if (loginApi.txnPasswordStatusCode.equals("TPE", ignoreCase = true)) {
                        return@flatMap Observable.just(loginResponse.copy(isChangeTransactionPassword = true))
                    } else if (loginApi.hasAccount.isNotEmpty() && loginApi.hasAccount.equals(
                            "Y",
                            ignoreCase = true
                        ) && loginApi.hasTxnPassword.equals("N", ignoreCase = true)
                    ) {
                        // An account holder who has no transaction password is sent to set one up,
                        // before any dashboard data is loaded.
                        return@flatMap Observable.just(loginResponse.copy(isSetTxnPassword = true))
                    }


                    // The consent flag can be set only when the feature is enabled and the server
                    // asks for consent.
                    loginResponse = if (applicationConfiguration.enableCountryChangeConsent) {
                        run {
                            if (loginApi.isCountryChangeConsent) {
                                return@run loginResponse.copy(isNeededCountryChangeConsent = true)
                            }
                            loginResponse
                        }
                    } else {
                        loginResponse
                    }

                    // The session gets the full login API reply, and any earlier Fonepay auth
                    // response is cleared, so it cannot carry over from a previous login.
                    LoginSession.setLoginApi(loginApi)
                    LoginSession.setFonepayAuthResponse(null)
                    customerInfoUc.saveCustomerInfo(loginApi)

                    // LinkedHashMap keeps the username entry ahead of the password entry when the
                    // map is saved.
                    val credentialsMap: MutableMap<String, String> = LinkedHashMap()
                    credentialsMap["username"] = login.username
                    credentialsMap["password"] = login.password
                    customerInfoUc.saveLoginCredentials(credentialsMap)

                    // The menu refreshes for every successful login that reaches this point,
                    // including card users who return just below.
                    menuUc.refresh()
                    if (loginApi.primaryAccount.equals("CARD", ignoreCase = true)) { //cards
                        // Card-primary users return here, without a profile image download,
                        // dashboard refreshes or a Digipass check.
                        return@flatMap Observable.just(loginResponse.copy(accountTypeCard = true))
                    } else if (loginApi.hasAccount.isNotEmpty() && loginApi.hasAccount.equals(
                            "Y",
                            ignoreCase = true
                        )
                    ) {
                        quickLinksUc.initializeQuickLinks()
                    }

                    // The bank branch needs both hasAccount "Y" and at least one bank account. A
                    // "Y" holder with an empty list goes on to the wallet or failure checks.
                    if (loginApi.hasAccount.equals(
                            "Y",
                            ignoreCase = true
                        ) && loginApi.bankAccounts.isNotEmpty()
                    ) { //bank
                        // These settings live in the shared configuration, so they stay in effect
                        // for the rest of the session.
                        applicationConfiguration.fetchSecurityQuestionsAnswersWithMpin = initialData.requireMPinToViewSecurityQuestion
                        applicationConfiguration.enableKyc =
                            applicationConfiguration.showKycInAccountHolderDashboard

                        if (loginApi.hasAccount.isNotEmpty() && loginApi.hasTxnPassword.equals(
                                "N",
                                ignoreCase = true
                            )
                        ) {
                            return@flatMap Observable.just(loginResponse.copy(isSetTxnPassword = true))
                        } else {

                            // refresh specific account: the first one flagged "Y"
                            var accountNumber = ""
                            // Only the first account whose primary flag is "Y" is refreshed. If none
                            // matches, no single-account refresh happens.
                            for (bankAccountInformation in loginApi.bankAccounts) {
                                if (bankAccountInformation.primary.equals(
                                        "Y",
                                        ignoreCase = true
                                    )
                                ) {
                                    accountNumber =
                                        bankAccountInformation.accountNumber
                                    break
                                }
                            }

                            // The balance refresh runs only when some account is flagged primary.
                            // An empty account number skips it.
                            if (accountNumber.isNotEmpty()) {
                                bankAccountUc.refreshParticularAccountBalance(
                                    accountNumber
                                )
                            }


                            // The mini statement, recent payments and after-login hooks are
                            // started here without waiting, and the response goes out while they
                            // run.
                            miniStatementUc.refresh()

                            recentPaymentUc.refresh()
                            bankSmartHooksUc.updateAfterLoginHooks()

                            // An empty hasPolicyAccepted counts as accepted. Otherwise only "Y"
                            // does, so "N" sets isTermsAndConditionAccepted to false.
                            loginResponse = loginResponse.copy(
                                isTermsAndConditionAccepted = if (loginApi.hasPolicyAccepted.isEmpty()) true else loginApi.hasPolicyAccepted.equals(
                                    "Y",
                                    ignoreCase = true
                                ),
                                isSecurityQuestionQuestion = initialData.isSecurityQuestionModeQuestion()
                            )

                            // With the feature on, an empty hasSecurityQuestion leaves the
                            // response's existing value unchanged. With the feature off, the
                            // response reports security questions as enabled.
                            if (ApplicationConfiguration.isEnableSecurityQuestion) {
                                if (loginApi.hasSecurityQuestion.isNotEmpty()) {
                                    loginResponse = loginResponse.copy(
                                        isSecurityQuestionEnabled = loginApi.hasSecurityQuestion.equals(
                                            "Y",
                                            ignoreCase = true
                                        )
                                    )
                                }

                                loginResponse = loginResponse.copy(isTermsAndConditionAccepted = loginApi.hasPolicyAccepted.isEmpty() || loginApi.hasPolicyAccepted.equals(
                                    "Y",
                                    ignoreCase = true
                                ))

                            } else {
                                loginResponse = loginResponse.copy(isSecurityQuestionEnabled = true)
                            }


                            // The comparison ignores case. With "Alice" stored and a login as
                            // "alice", nothing is written and "Alice" is kept.
                            if (!sharedPreferences.getString(
                                    "loggedInUser",
                                    ""
                                ).equals(login.username, ignoreCase = true)
                            ) {
                                sharedPreferences.edit()
                                    .putString("loggedInUser", login.username)
                                    .apply()
                            }

                            // The image download runs in the background. The response below does
                            // not wait for it or depend on it.
                            fetchImage()
                        }
                    } else if (loginApi.hasAccount.equals("Y", ignoreCase = true) && loginApi.primaryAccount.isNotEmpty() && loginApi.primaryAccount.equals(
                            "WALLET",
                            ignoreCase = true
                        )
                    ) { //wallet
                        // Reached only when hasAccount is "Y", the bank account list is empty and
                        // the primary account is WALLET.
                        loginResponse = loginResponse.copy(isWalletUser = true)
                        applicationConfiguration.enableKyc =
                            applicationConfiguration.showKycInWalletUserDashboard
                        if (!sharedPreferences.getString(
                                "loggedInUser",
                                ""
                            ).equals(login.username, ignoreCase = true)
                        ) {
                            sharedPreferences.edit()
                                .putString("loggedInUser", login.username)
                                .apply()
                        }
                        fetchImage()


                        // A wallet user always gets terms marked as accepted. The
                        // security-question flag comes from the server only when the
                        // non-account-holder feature is on and the server sends a value.
                        if (applicationConfiguration.isEnableSecurityQuestionNonAccountHolder) {
                            if (loginApi.hasSecurityQuestion.isNotEmpty()) {
                                loginResponse = loginResponse.copy(
                                    isSecurityQuestionEnabled = loginApi.hasSecurityQuestion.equals(
                                        "Y",
                                        ignoreCase = true
                                    ),
                                    isSecurityQuestionQuestion = initialData.isSecurityQuestionModeQuestion()
                                )
                            }
                            loginResponse = loginResponse.copy(isTermsAndConditionAccepted = true)
                        } else {
                            loginResponse =
                                loginResponse.copy(isSecurityQuestionEnabled = true, isTermsAndConditionAccepted = true)
                        }

                        // Wallet users get a full account refresh, not the single primary-account
                        // refresh used in the bank branch.
                        bankAccountUc.refresh()
                        recentPaymentUc.refresh()

                    } else if (!loginApi.hasAccount.equals(
                            "Y",
                            ignoreCase = true
                        )
                    ) { //non-bank
                        // Any hasAccount value other than "Y", including an empty one, is handled
                        // here.
                        applicationConfiguration.enableKyc =
                            applicationConfiguration.showKycInNonAccountHolderDashboard

                        if (!sharedPreferences.getString(
                                "loggedInUser",
                                ""
                            ).equals(login.username, ignoreCase = true)
                        ) {
                            sharedPreferences.edit()
                                .putString("loggedInUser", login.username)
                                .apply()
                        }
                        fetchImage()


                        // For example, with the feature on and hasSecurityQuestion "N",
                        // isSecurityQuestionEnabled is false. With the feature off or an empty
                        // value, it is true.
                        loginResponse = loginResponse.copy(
                            isSecurityQuestionEnabled =
                            if (!applicationConfiguration.isEnableSecurityQuestion || loginApi.hasSecurityQuestion.isEmpty())
                                true
                            else
                                loginApi.hasSecurityQuestion.equals(
                                    "Y",
                                    ignoreCase = true
                                ),
                            isTermsAndConditionAccepted = if (loginApi.hasPolicyAccepted.isEmpty()) true else loginApi.hasPolicyAccepted.equals(
                                "Y",
                                ignoreCase = true
                            ),
                            isSecurityQuestionQuestion = initialData.isSecurityQuestionModeQuestion()
                        )

                        // When the non-account-holder setting is on, the values above are
                        // overridden: the server's security-question value wins if present, and
                        // terms are always marked accepted.
                        if (applicationConfiguration.isEnableSecurityQuestionNonAccountHolder) {
                            if (loginApi.hasSecurityQuestion.isNotEmpty()) {
                                loginResponse = loginResponse.copy(
                                    isSecurityQuestionEnabled = loginApi.hasSecurityQuestion.equals(
                                        "Y",
                                        ignoreCase = true
                                    )
                                )
                            }
                            loginResponse = loginResponse.copy(isTermsAndConditionAccepted = true)
                        }
                        // Non-account holders return here, so the Digipass check below never runs
                        // for them.
                        return@flatMap Observable.just(loginResponse)

                    } else {
                        // The session token, login API and credentials were already stored above,
                        // yet this case still reports failure with the server message.
                        return@flatMap Observable.just(loginResponse.copy(isSuccess = false, message = loginApi.message))
                    }

                    // Only the bank and wallet branches reach this point. The Digipass check runs
                    // only when the server enables it for this user.
                    if (loginApi.digipassEnabled)
                    {
                        return@flatMap checkDigipassStatus(loginResponse)
                    } else {
                        return@flatMap Observable.just(loginResponse)
                    }
                }
            }
        }
    }

    /**
     * A status error is replaced with a default DigipassActivationDetail, and activation is
     * requested whenever the detail's isSuccess is false.
     */
    private fun checkDigipassStatus(response: LoginResponse): Observable<LoginResponse> {
        return digipassUc.checkDigipassStatus()
            .onErrorReturn { DigipassActivationDetail() }
            .map {
                response.copy(proceedDigipassActivation = !it.isSuccess)
            }
    }

    /**
     * Reads the username saved by saveUserNameInPreferences, under the same "username" key.
     */
    fun getUserNameIfSaved(): Observable<String> =
        dataSourceUc.retrieveDataFromPreferences("username")

    private fun validate(username: String?, password: String?): Boolean {
        return validateField(username) && validateField(password)
    }

    /**
     * Only null and the exact empty string are rejected; whitespace counts as a value.
     */
    private fun validateField(value: String?): Boolean {
        return value != null && "" != value
    }

    fun clearLoginResponse() {
        loginResponse = null
    }

    /**
     * Holds a value only after a successful execute with cacheResponse true, and becomes null
     * again after clearLoginResponse or clearData.
     */
    val cachedResponse: LoginResponse?
        get() = loginResponse

    fun removeSavedUsername() {
        dataSourceUc.removeData("username")
    }

    /**
     * A null username is ignored, and any previously saved username stays in place.
     */
    fun saveUserNameInPreferences(username: String?) {
        if (username != null) dataSourceUc.putDataInPreferencesAsString(
            "username",
            username
        )
    }

}
