/*
 * Runs the account activation steps of the app by passing calls to ActivationRepoV6 and adding
 * device details to the request maps that callers pass in. It also reshapes
 * CustomerAccountSetupApi results into navigation flags, using error codes and the activation KYC
 * type from InitialDataUc. One mutable activationWarningMessage is shared across calls.
 * verifyActivationToken and validateAccountDetails write it when a successful result has a
 * non-empty attemptLeft, and validateUsername and resetActivationWarningMessage replace it.
 * activationWarningMessage(page) reads it, so a page sees a warning only after the writing
 * Observable has emitted.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.activation

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.model.ActivationWarningMessage
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepoV6
import io.reactivex.Observable

open class ActivationUcV6(
        private val activationRepoV6: ActivationRepoV6,
        private val resendOtpUc: ResendOtpUc,
        private val deviceDetailUc: DeviceDetailUc,
        private val branchesUc: BranchesUc,
        private val initialDataUc: InitialDataUc
) {

    /**
     * userType codes; in this class only ACTIVATE_PASSWORD is read, compared case-insensitively
     * with a validateAccount result's userType.
     */
    companion object {
        const val ACTIVATE_PASSWORD_NON_AC = "ACTIVATE_PASSWORD_NO_AC"
        const val ACTIVATE_PASSWORD = "ACTIVATE_PASSWORD"
        const val REGISTERED_ACCOUNT_HOLDER = "REG_AC_HOLDER"
        const val USER_SIGN_UP = "REG_NO_AC"
    }

    /**
     * Replaced with a whole new object each time it is written, so a message and its target page
     * are always set together.
     */
    private var activationWarningMessage: ActivationWarningMessage

    init {
        activationWarningMessage = ActivationWarningMessage()
    }

    fun generateOtpAfterSmsVerify(data: Map<String, Any?>): Observable<ApiModel> {
        return activationRepoV6.generateOtpAfterSmsVerification(data)
    }

    fun fetchActivationInfo(): Map<String, Any?> {
        return activationRepoV6.fetchActivationInfo()
    }

    fun verifyImage(securityAnswerRequest: SecurityAnswerRequest): Observable<ApiModel> {
        return activationRepoV6.verifyImage(securityAnswerRequest)
    }

    fun generateOTP(): Observable<CustomerAccountSetupApi> {
        return activationRepoV6.generateOTP()
    }

    fun fetchUsername(): Observable<String> {
        return activationRepoV6.fetchUsername()
    }

    /**
     * Makes the same repository generateOTP call as generateOTP.
     */
    fun resendOtp(): Observable<CustomerAccountSetupApi> {
        return activationRepoV6.generateOTP()
    }

    fun registerUserToWallet(requestData: MutableMap<String, Any?>): Observable<ApiModel> {
        return activationRepoV6.registerUserToWallet(requestData)
    }

    /**
     * Adds the device id to the caller's map, so the caller's map is changed. A successful
     * response with a non-empty attemptLeft stores its message for the account number page. A null
     * attemptLeft makes the `!!` throw, and the Observable fails.
     */
    open fun verifyActivationToken(data: MutableMap<String, Any?>): Observable<CustomerAccountSetupApi> {
        // The device id is fetched first and written into the caller's map before validateToken
        // runs, so the request always carries it and the caller sees the added entry.
        return deviceDetailUc.deviceId.flatMap {
            data.put("deviceId", it)
            activationRepoV6.validateToken(data).map {
                if (it.isSuccess) {
                    // Built fresh, so when attemptLeft is empty the earlier stored warning stays
                    // in place.
                    val activationWarningMessage = ActivationWarningMessage()
                    if (it.attemptLeft!!.isNotEmpty()) {
                        activationWarningMessage.messageToBeShownIn = "ACCOUNT_NUMBER_PAGE"
                        activationWarningMessage.message = it.message
                        this.activationWarningMessage = activationWarningMessage
                    }
                }
                it
            }
        }

    }

    fun registrationChargeRequest(requestData: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        return activationRepoV6.registrationChargeRequest(requestData)
    }

    fun storeAccountDetails(data: Map<String, Any?>) {
        activationRepoV6.storeAccountDetails(data)
    }

    /**
     * Sends the data to the validateAccountDetails endpoint. A success passes through unchanged,
     * and other failure codes pass with no flags set.
     */
    fun validateCitizenshipId(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        return activationRepoV6.validateAccountDetails(data)
                .map {
                    if (it.isSuccess) {
                        return@map it
                    }
                    var errorApi = it
                    // Codes are matched ignoring case, and a null code matches neither branch.
                    // Code "111" sends the user to contact us, and "103" shows the attempt count.
                    if (it.code.equals("111", true)) {
                        errorApi = it.copy(isNavigateToContactUs = true)
                    } else if (it.code.equals("103", true)) {
                        errorApi = it.copy(isShowAttemptCount = true)
                    }
                    return@map errorApi
                }
    }

    fun validateAccountDetails(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        return initialDataUc.getInitialDataObservable()
                .onErrorReturn {
                    InitialData()
                }.flatMap { initialData ->
                    if (initialData.getActivationKyc() == null) {
                        activationRepoV6.validateAccountDetails(data)
                    } else {
                        activationRepoV6.validateAccount(data).map {
                            if (it.isSuccess) {
                                // Example: with enableActivationKyc false and userType
                                // "activate_password", the result is returned as is. With userType
                                // "REG_AC_HOLDER", it goes on to a KYC page.
                                if (ApplicationConfiguration.enableActivationKyc || !it.userType.equals(ACTIVATE_PASSWORD,
                                                ignoreCase = true)) {
                                    val activationWarning = ActivationWarningMessage()
                                    var customerAccountSetupApi: CustomerAccountSetupApi
                                    // "CITIZENSHIP_ID", in any case, leads to the citizenship
                                    // page. Every other non-null type, such as
                                    // "DATE_OF_BIRTH_CITIZENSHIP_ID", leads to the date of birth
                                    // page.
                                    if (initialData.getActivationKyc().equals("CITIZENSHIP_ID", true)) {
                                        activationWarning.messageToBeShownIn = "CITIZENSHIP_PAGE"
                                        customerAccountSetupApi = it.copy(isNavigateToCitizenshipId = true)
                                    } else {
                                        activationWarning.messageToBeShownIn = "DOB_PAGE"
                                        customerAccountSetupApi = it.copy(isNavigateToDateOfBirth = true)
                                    }

                                    // A null attemptLeft throws here and fails the Observable. An
                                    // empty one leaves the stored warning as it was.
                                    if (customerAccountSetupApi.attemptLeft!!.isNotEmpty()) {
                                        activationWarning.message = customerAccountSetupApi.message
                                        this.activationWarningMessage = activationWarning
                                    }
                                    return@map customerAccountSetupApi
                                } else {
                                    return@map it
                                }
                            } else {
                                var apiError = it
                                // On this path code "101", not "103" as in validateCitizenshipId,
                                // turns on the attempt count. "111" still goes to contact us.
                                if (it.code.equals("111", true)) {
                                    apiError = it.copy(isNavigateToContactUs = true)
                                } else if (it.code.equals("101", true)) {
                                    apiError = it.copy(isShowAttemptCount = true)
                                }
                                return@map apiError
                            }
                        }
                    }
                }
    }

    /**
     * Checks the date of birth with the same endpoint. The KYC type only matters for code "102".
     */
    fun validateDob(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        return initialDataUc.getInitialDataObservable().onErrorReturn {
            InitialData()
        }.flatMap { initialData ->
            activationRepoV6.validateAccountDetails(data).map {
                if (it.isSuccess) {
                    return@map it
                }
                var errorApi = it
                if (it.code.equals("111", true)) {
                    errorApi = it.copy(isNavigateToContactUs = true)
                } else if (it.code.equals("102", true)) {
                    errorApi =
                            if (initialData?.getActivationKyc().equals("DATE_OF_BIRTH_CITIZENSHIP_ID", true)) {
                                it.copy(isNavigateToCitizenshipId = true)
                            } else {
                                it.copy(isShowAttemptCount = true)
                            }
                }
                return@map errorApi
            }
        }

    }

    fun getKycActivationType(): Observable<String> {
        // Initial-data failures become a default InitialData, as in validateAccountDetails, and
        // the KYC type is read from it.
        return initialDataUc.getInitialDataObservable().onErrorReturn {
            InitialData()
        }.map(InitialData::getActivationKyc)
    }

    fun validateUsername(requestData: MutableMap<String, Any?>): Observable<CustomerAccountSetupApi> {
        // Runs when the Observable is built, not when it is subscribed, so a warning from an
        // earlier step is cleared even if the request never runs or fails.
        resetActivationWarningMessage()
        // Writes the device id into the caller's map before sending it.
        return deviceDetailUc.deviceId.flatMap { deviceId ->
            requestData.put("deviceId", deviceId)
            activationRepoV6.validateUsername(requestData)
        }
    }

    fun clearData() {
        activationRepoV6.clearData()
    }

    fun getPublicBranches(): Observable<List<BranchDetail>> {
        return branchesUc.getPublicBranches()
    }

    fun passwordValidator(requestData: MutableMap<String, Any?>): Observable<ApiModel> {
        // zip emits only after both device sources emit. If either one completes without a value,
        // no password request is sent.
        return Observable.zip(
                Observable.just("{}"),
                deviceDetailUc.deviceModel,
                deviceDetailUc.deviceId
        ) { deviceDetail, deviceModel, deviceId ->
            requestData.put("deviceId", deviceId)
            // The device detail field is always the literal empty JSON object string.
            requestData.put("deviceDetail", deviceDetail)
            requestData["osType"] = "Android"
            // Version code from ApplicationConfiguration, sent with the OS type and device model.
            requestData["versionId"] = ApplicationConfiguration.getVersionCode()
            requestData["deviceModel"] = deviceModel
            requestData
        }
                .flatMap { activationRepoV6.validatePassword(it) }

    }

    fun confirmation(requestData: MutableMap<String, Any?>): Observable<ApiModel> {
        // device detail is sent as an empty JSON object
        return Observable.zip(
                Observable.just("{}"),
                deviceDetailUc.deviceModel,
                deviceDetailUc.deviceId
        ) { deviceDetail, deviceModel, deviceId ->
            requestData.put("deviceId", deviceId)
            // Same map filling as passwordValidator, done with put calls.
            requestData.put("deviceDetail", deviceDetail)
            requestData.put("osType", "Android")
            requestData.put("versionId", ApplicationConfiguration.getVersionCode())
            requestData.put("deviceModel", deviceModel)
            requestData
        }
                .flatMap { map ->
                    activationRepoV6.confirmation(map).map { (isSuccess, message) ->
                        ApiModel().apply {
                            this.isSuccess = isSuccess
                            this.message = message
                        }
                    }
                }
    }

    fun getUsername(): String {
        return activationRepoV6.getUsername()
    }

    /**
     * Replaces the stored warning with a new default ActivationWarningMessage. validateUsername
     * calls it before each username check.
     */
    fun resetActivationWarningMessage() {
        activationWarningMessage = ActivationWarningMessage()
    }

    /**
     * Returns the stored message only when it was set for the requested page. Otherwise, and for
     * unknown page names, or when the stored message is null, returns an empty string.
     */
    fun activationWarningMessage(warningMessageIn: String): String {
        // Example: after validateAccountDetails stores a warning for "DOB_PAGE", a query for
        // "CITIZENSHIP_PAGE" returns "", and a query for "DOB_PAGE" returns the stored message.
        return when (warningMessageIn) {
            "ACCOUNT_NUMBER_PAGE" -> {
                if (activationWarningMessage.messageInAccountNumberPage()) {
                    activationWarningMessage.message ?: ""
                } else ""
            }
            "CITIZENSHIP_PAGE" -> {
                if (activationWarningMessage.messageInCitizenShipPage()) {
                    activationWarningMessage.message ?: ""
                } else ""
            }
            "DOB_PAGE" -> {
                if (activationWarningMessage.messageInDobPage()) {
                    // The early return gives the same value the when expression would.
                    return activationWarningMessage.message ?: ""
                } else ""
            }
            else -> ""

        }
    }

}
