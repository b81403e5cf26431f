/*
 * Drives an account activation flow. Form fields are kept in MutableLiveData, every server step is
 * handed to ActivationUcV6, and each outcome is published through one-shot
 * SingleLiveEvent<Event<...>> channels that the screens observe. Most request methods follow the
 * same path: set loading true, subscribe on the io scheduler, observe on the main thread, clear
 * loading, then route the reply to one outcome event based on flags or userType in the response.
 * Thrown errors are logged and turned into the matching failure event. Every subscription is added
 * to disposables. The is...Empty/Valid helpers read the same form fields, and several use !!, so
 * the empty check for a field must pass before its validity check or request runs.
 */
package com.dalbetra.brarilia.android.activation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUcV6
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * The use case is a protected val and verifyActivationToken is open, so a subclass can reach the
 * use case and replace the token verification step.
 */
open class ActivationVmV6(protected val mActivationUc: ActivationUcV6) : BaseVm() {
    /**
     * Filled from the use case by fetchUsername and also editable from the form. isUserNameEmpty
     * reads it.
     */
    @JvmField
    val username = MutableLiveData<String>()
    /**
     * Fired by validateUsername when no charge or SMS step is needed. Also fired by
     * postSmsValidation after the post-SMS OTP call succeeds; in that case it carries the object
     * passed to postSmsValidation, not the server reply.
     */
    var activationStatusSuccess = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var activationStatusImageNotSet = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var activationStatusFailure = SingleLiveEvent<Event<ApiModel>>()
    var generateTokenSuccess = SingleLiveEvent<Event<ApiModel>>()
    var generateTokenFailure = SingleLiveEvent<Event<ApiModel>>()
    /**
     * Only ever set to true, by validateUsername when the reply lists a non-empty chargeDetail.
     */
    var showTermsAndCondition = SingleLiveEvent<Event<Boolean>>()

    // Token Verification
    @JvmField
    val token = MutableLiveData<String>()
    /**
     * verifyTokenAccountDetailsSuccess, verifyTokenPersonalDetailsSuccess and verifyTokenSuccess
     * are the three branches of verifyActivationToken, chosen by the reply's userType.
     */
    var verifyTokenAccountDetailsSuccess = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var verifyTokenPersonalDetailsSuccess = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var verifyTokenSuccess = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var verifyTokenFailure = SingleLiveEvent<Event<ApiModel>>()
    var resendTokenSuccess = SingleLiveEvent<Event<Boolean>>()
    /**
     * On a thrown error this is filled with a CustomerAccountSetupApi built from false and the
     * throwable's message, so observers always get an object here.
     */
    var resendTokenFailure = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var validateUsingSms = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    /**
     * Both registration charge events carry only the message text, not the full reply.
     */
    var registrationChargeSuccess = SingleLiveEvent<Event<String>>()
    var registrationChargeFailure = SingleLiveEvent<Event<String>>()

    // Account Details
    @JvmField
    val accountNumber = MutableLiveData<String>()
    @JvmField
    val atmNumber = MutableLiveData<String>()
    @JvmField
    val firstName = MutableLiveData<String>()
    @JvmField
    val middleName = MutableLiveData<String>()
    @JvmField
    val lastName = MutableLiveData<String>()
    @JvmField
    val emailAddress = MutableLiveData<String>()
    /**
     * Receives an empty list when the request fails, so observers cannot tell a failure from a
     * branch list that is really empty.
     */
    var publicBranches = SingleLiveEvent<Event<List<BranchDetail>>>()

    // Account Details Success
    var validateAccountDetailsSuccess = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    /**
     * These outcome events are shared by validateAccountDetails, validateCitizenshipId and
     * validateDob. Each method fires only the subset its branches reach.
     */
    var validateAccountNavigateToDob = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var validateAccountNavigateToCitizenshipId = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var navigateToContactUs = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var showErrorCount = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    var validateAccountDetailsFailure = SingleLiveEvent<Event<ApiModel>>()

    // Activate Password
    @JvmField
    val password = MutableLiveData<String>()
    @JvmField
    val rePassword = MutableLiveData<String>()
    var passwordValidationSuccess = SingleLiveEvent<Event<ApiModel>>()
    /**
     * Chosen over passwordValidationSuccess only for the non-account-holder case described in
     * passwordValidation.
     */
    var passwordValidationNonAccountHolderSuccess = SingleLiveEvent<Event<ApiModel>>()
    var passwordValidationFailure = SingleLiveEvent<Event<ApiModel>>()

    // MPin Activation
    @JvmField
    val mpin = MutableLiveData<String>()
    @JvmField
    val rempin = MutableLiveData<String>()
    var setupMPinSuccess = SingleLiveEvent<Event<ApiModel>>()
    var setupMPinFailure = SingleLiveEvent<Event<ApiModel>>()

    // KYC Details
    var activationKycType = SingleLiveEvent<Event<String>>()
    var activationKycCitizenshipType = SingleLiveEvent<Event<Boolean>>()
    @JvmField
    val citizenshipNumber = MutableLiveData<String>()


    /**
     * Unlike the request methods below, this does not touch loading. On error, username keeps
     * whatever value it already had.
     */
    fun fetchUsername() {
        disposables.add(
                mActivationUc.fetchUsername()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The value emitted by the use case is ignored. The username is read
                            // back from the use case only after the fetch completes, and an
                            // error is only logged.
                            this.username.value = mActivationUc.getUsername()
                        }, {
                            Logger.error(it)
                        })
        )
    }

    /**
     * The emitted value is destructured into (success, message), so its type must provide
     * component1 and component2. Both branches turn the message into an ApiModel, through
     * getApiModel on success and getFailureMessage on failure.
     */
    fun generateOTP() {
        loading.value = true
        disposables.add(mActivationUc.generateOTP()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (success, message) ->
                    loading.value = false
                    if (success)
                        generateTokenSuccess.value = Event(getApiModel(message))
                    else
                        generateTokenFailure.value = Event(getFailureMessage(message))

                }, {
                    Logger.error(it)
                    loading.value = false
                    generateTokenFailure.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * A Unit property whose getter starts a request, so every read begins a new subscription. Both
     * events are delivered later on the main thread, not returned.
     */
    val kycActivationType: Unit
        get() {
            disposables.add(
                    mActivationUc.getKycActivationType()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ success ->
                                if (success == null) {
                                    // A null reply and an error (below) give the same result: an
                                    // empty type and false.
                                    activationKycType.value = Event("")
                                    activationKycCitizenshipType.value = Event(false)
                                } else {
                                    activationKycType.value = Event(success)
                                    // The comparison ignores case, so "citizenship_id" also yields
                                    // true. Any other value yields false.
                                    activationKycCitizenshipType.value = Event(success.equals("CITIZENSHIP_ID",true))
                                }
                            }, {
                                Logger.error(it)
                                activationKycType.value = Event("")
                                activationKycCitizenshipType.value = Event(false)
                            })
            )
        }

    /**
     * Errors still deliver a publicBranches event (an empty list), so the screen waiting on it
     * always gets an answer.
     */
    fun getPublicBranches() {
        loading.value = true
        disposables.add(mActivationUc.getPublicBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    publicBranches.value = Event(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    publicBranches.value = Event(arrayListOf())
                })
        )
    }

    /**
     * password.value!! is read before the request is built, so isPasswordEmpty must have returned
     * false first. The password type sent is always "GPRS_LOGIN".
     */
    fun passwordValidation() {
        loading.value = true
        disposables.add(mActivationUc.passwordValidator(hashMapOf(
                "password" to password.value!!,
                "passwordType" to "GPRS_LOGIN"
        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiModel ->
                    loading.value = false
                    if (apiModel.isSuccess)
                    /**
                     * Verify if the current activation is for Non Account Holder
                     * If the current activation is Non Account Holder route to MPin setup is not enabled on Non Account Holder
                     * else route normally
                     * **/
                    {
                        // userType is compared ignoring case. For example, "reg_no_ac" with
                        // enableTxnPinOnNonAcReg false goes to the non-account-holder event. With
                        // that flag true, or with a null or different userType, the normal success
                        // event fires.
                        if (apiModel.userType != null && "REG_NO_AC".equals(apiModel.userType, true) && !ApplicationConfiguration.enableTxnPinOnNonAcReg) {
                            passwordValidationNonAccountHolderSuccess.value = Event(apiModel)
                        } else {
                            passwordValidationSuccess.value = Event(apiModel)
                        }
                    } else
                        passwordValidationFailure.value = Event(apiModel)
                }, {
                    Logger.error(it)
                    loading.value = false
                    passwordValidationFailure.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * Shows loading, waits activationSmsWaitTime seconds on the main looper (for example 5 becomes
     * 5000 ms), then sends the request. The wait runs through a Handler, not an Rx chain, so it is
     * not held in disposables.
     */
    fun postSmsValidation(customerAccountSetupApi: CustomerAccountSetupApi) {
        loading.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            // Loading is cleared when the wait ends, before the request is sent, so no loading
            // indicator shows while the request is in flight.
            loading.value = false
            val requestParamMap: MutableMap<String, Any> = HashMap()
            // The request combines the stored username with the token and code taken from the
            // response passed in.
            requestParamMap["username"] = mActivationUc.getUsername()
            requestParamMap["activationToken"] = customerAccountSetupApi.activationToken
            requestParamMap["activationCode"] = customerAccountSetupApi.activationCode
            disposables.add(
                mActivationUc.generateOtpAfterSmsVerify(requestParamMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ apiModel: ApiModel ->
                        if (apiModel.isSuccess)
                            // Success re-emits the argument object, not apiModel, so observers get
                            // the token and code fields they passed in.
                            activationStatusSuccess.value = Event(customerAccountSetupApi)
                        else
                            activationStatusFailure.value = Event(apiModel)
                    }, {
                        Logger.error(it)
                        activationStatusFailure.value = Event(getErrorMessage(it))
                    }))
        },
            ApplicationConfiguration.activationSmsWaitTime*1000L
        )
    }

    /**
     * The caller builds the whole request map. This method only forwards it and reports the
     * message text.
     */
    fun registrationChargeRequest(data: Map<String, Any>) {
        loading.value = true
        disposables.add(mActivationUc.registrationChargeRequest(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        registrationChargeSuccess.value = Event(it.message)
                    else
                        registrationChargeFailure.value = Event(it.message)
                }, {
                    Logger.error(it)
                    loading.value = false
                    // A throwable with no message produces an empty failure string.
                    registrationChargeFailure.value = Event(it.message ?: "")
                })
        )
    }

    /**
     * Success emits only true. Failure keeps the whole response, so the screen can read its
     * fields.
     */
    fun resendActivationToken() {
        loading.value = true
        disposables.add(mActivationUc.resendOtp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loading.value = false
                    if (response.isSuccess)
                        resendTokenSuccess.value = Event(true)
                    else
                        resendTokenFailure.value = Event(response)
                }, {
                    Logger.error(it)
                    loading.value = false
                    resendTokenFailure.value = Event(
                            CustomerAccountSetupApi(
                                    false,
                                    it.message ?: ""
                            )
                    )
                })
        )
    }

    /**
     * mpin.value!! requires isMPinEmpty to be false beforehand. The PIN is sent under the key
     * "txnPassword".
     */
    fun setupMPin() {
        loading.value = true
        disposables.add(mActivationUc.confirmation(hashMapOf(
                "txnPassword" to mpin.value!!
        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiModel ->
                    loading.value = false
                    if (apiModel.isSuccess) {
                        setupMPinSuccess.value = Event(apiModel)
                    } else
                        setupMPinFailure.value = Event(apiModel)
                }, {
                    Logger.error(it)
                    loading.value = false
                    setupMPinFailure.value = Event((getErrorMessage(it)))
                })
        )
    }

    /**
     * The order of checks sets precedence. On success, the date-of-birth flag wins over the
     * citizenship-ID flag, so a reply with both set only fires validateAccountNavigateToDob. On
     * failure, contact-us wins over the attempt count, and only when neither is set is a generic
     * failure built from the message.
     */
    fun validateAccountDetails(data: Map<String, Any>) {
        loading.value = true
        disposables.add(mActivationUc.validateAccountDetails(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customerAccountSetupApi ->
                    loading.value = false
                    if (customerAccountSetupApi.isSuccess) {
                        if (customerAccountSetupApi.isNavigateToDateOfBirth)
                            validateAccountNavigateToDob.value = Event(customerAccountSetupApi)
                        else if (customerAccountSetupApi.isNavigateToCitizenshipId)
                            validateAccountNavigateToCitizenshipId.value = Event(customerAccountSetupApi)
                        else
                            validateAccountDetailsSuccess.value = Event(customerAccountSetupApi)
                    } else {
                        if (customerAccountSetupApi.isNavigateToContactUs)
                            navigateToContactUs.value = Event(customerAccountSetupApi)
                        else if (customerAccountSetupApi.isShowAttemptCount)
                            showErrorCount.value = Event(customerAccountSetupApi)
                        else
                            validateAccountDetailsFailure.value = Event(getApiModel(customerAccountSetupApi.message))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    validateAccountDetailsFailure.value = Event((getErrorMessage(it)))
                })
        )
    }

    /**
     * A successful reply goes straight to validateAccountDetailsSuccess; no navigation flags are
     * checked on success here.
     */
    fun validateCitizenshipId(data: Map<String, Any>) {
        loading.value = true
        disposables.add(mActivationUc.validateCitizenshipId(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customerAccountSetupApi: CustomerAccountSetupApi ->
                    loading.value = false
                    if (customerAccountSetupApi.isSuccess) {
                        validateAccountDetailsSuccess.value = Event(customerAccountSetupApi)
                    } else {
                        if (customerAccountSetupApi.isNavigateToContactUs)
                            navigateToContactUs.value = Event(customerAccountSetupApi)
                        else if (customerAccountSetupApi.isShowAttemptCount)
                            showErrorCount.value = Event(customerAccountSetupApi)
                        else
                            validateAccountDetailsFailure.value = Event(getApiModel(customerAccountSetupApi.message))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    validateAccountDetailsFailure.value = Event((getErrorMessage(it)))
                })
        )
    }

    /**
     * A failed date-of-birth check can still redirect to the citizenship-ID step. That flag is
     * checked before contact-us and the attempt count.
     */
    fun validateDob(data: Map<String, Any>) {
        loading.value = true
        disposables.add(mActivationUc.validateDob(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customerAccountSetupApi ->
                    loading.value = false
                    if (customerAccountSetupApi.isSuccess) {
                        validateAccountDetailsSuccess.value = Event(customerAccountSetupApi)
                    } else {
                        if(customerAccountSetupApi.isNavigateToCitizenshipId){
                            validateAccountNavigateToCitizenshipId.value = Event(customerAccountSetupApi)
                        } else if (customerAccountSetupApi.isNavigateToContactUs)
                            navigateToContactUs.value = Event(customerAccountSetupApi)
                        else if (customerAccountSetupApi.isShowAttemptCount)
                            showErrorCount.value = Event(customerAccountSetupApi)
                        else
                            validateAccountDetailsFailure.value = Event((getApiModel(customerAccountSetupApi.message)))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    validateAccountDetailsFailure.value = Event((getErrorMessage(it)))
                })
        )
    }

    fun validateUsername(requestData: Map<String, Any>) {
        loading.value = true
        // The map is copied into a new mutable map, so the caller's map is passed as a copy.
        disposables.add(mActivationUc.validateUsername(requestData.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiModel ->
                    loading.value = false
                    if (apiModel.isSuccess) {
                        // The order of checks sets precedence. A non-empty chargeDetail shows
                        // terms first even if verifyUsingSMS is also true, and plain activation
                        // success fires only when neither applies.
                        when {
                            apiModel.chargeDetail.isNotEmpty() -> showTermsAndCondition.value = Event(true)
                            apiModel.verifyUsingSMS -> validateUsingSms.value = Event(apiModel)
                            else -> activationStatusSuccess.value = Event(apiModel)
                        }
                    } else {
                        // The failure is built from the message through getFailureMessage, not by
                        // passing the reply itself.
                        activationStatusFailure.value = Event(getFailureMessage(apiModel.message))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    activationStatusFailure.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * Routing is by exact, case-sensitive userType, unlike passwordValidation. Any other value,
     * including null, falls back to the account-details event.
     */
    open fun verifyActivationToken() {
        val requestParamMap: MutableMap<String, Any?> = HashMap()
        // A null token is sent as an empty otpCode rather than failing locally, so the server
        // decides how to reject it.
        requestParamMap["otpCode"] = if (token.value == null) "" else token.value!!
        loading.value = true
        disposables.add(mActivationUc.verifyActivationToken(requestParamMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customerAccountSetupApi ->
                    loading.value = false
                    if (customerAccountSetupApi.isSuccess) {
                        if (customerAccountSetupApi.userType == "REG_AC_HOLDER")
                            verifyTokenAccountDetailsSuccess.value = Event(customerAccountSetupApi)
                        else if (customerAccountSetupApi.userType == "REG_NO_AC")
                            verifyTokenPersonalDetailsSuccess.value = Event(customerAccountSetupApi)
                        else if (customerAccountSetupApi.userType == "ACTIVATE_PASSWORD_NO_AC")
                            verifyTokenSuccess.value = Event(customerAccountSetupApi)
                        else
                            verifyTokenAccountDetailsSuccess.value = Event(customerAccountSetupApi)
                    } else {
                        verifyTokenFailure.value = Event(getApiModel(customerAccountSetupApi.message))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    verifyTokenFailure.value = Event((getErrorMessage(it)))
                })
        )
    }


    /**
     * Thin pass-throughs to the use case, so screens need only this view model.
     */
    fun activationWarningMessage(warningMessageIn: String): String {
        return mActivationUc.activationWarningMessage(warningMessageIn)
    }

    fun clearData() {
        return mActivationUc.clearData()
    }

    fun fetchActivationInfo(): Map<String, Any?> {
        return mActivationUc.fetchActivationInfo()
    }

    /**
     * The case-insensitive equals against "" matches only a zero-length string. A value of spaces
     * counts as not empty, and the same holds for every is...Empty helper below.
     */
    fun isAccountNumberEmpty(): Boolean {
        return accountNumber.value == null || accountNumber.value.equals("", true)
    }

    fun isAtmNumberEmpty(): Boolean {
        return atmNumber.value == null || atmNumber.value.equals("", true)
    }

    /**
     * Requires a non-null atmNumber, so check isAtmNumberEmpty first. Only the length is tested
     * (exactly 6), not whether the characters are digits.
     */
    fun isAtmNumberValid(): Boolean {
        return atmNumber.value!!.length == 6
    }

    fun isCitizenshipNumberEmpty(): Boolean {
        return citizenshipNumber.value == null || citizenshipNumber.value.equals("", true)
    }

    fun isEmailAddressEmpty(): Boolean {
        return emailAddress.value == null || emailAddress.value.equals("", true)
    }

    fun isEmailAddressValid(): Boolean {
        return CommonUtils.validateRegex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+", emailAddress.value!!)
    }

    fun isFirstNameEmpty() = firstName.value == null || firstName.value.equals("", true)

    fun isLastNameEmpty() = lastName.value == null || lastName.value.equals("", true)

    fun isMPinEmpty() = mpin.value == null || mpin.value.equals("", true)

    /**
     * Requires a non-null mpin. Any length other than 4 is invalid; the content is not checked.
     */
    fun isMPinNotValid() = mpin.value!!.length != 4
    fun isMiddleNameEmpty() = middleName.value == null || middleName.value.equals("", true)
    fun isPasswordEmpty() = password.value == null || password.value.equals("", true)
    fun isReEnteredPasswordEmpty() = rePassword.value == null || rePassword.value.equals("", true)
    fun isReMPinEmpty() = rempin.value == null || rempin.value.equals("", true)
    fun isUserNameEmpty() = username.value == null || username.value.equals("", true)
    /**
     * The comparison ignores case. If both PINs are null, Kotlin's nullable equals treats them as
     * equal, so this returns false.
     */
    fun mPinNotSame() = !mpin.value.equals(rempin.value, true)
    /**
     * Case counts here, so "Secret1" and "secret1" count as different passwords.
     */
    fun passwordNotSame() = !password.value.equals(rePassword.value)
    fun resetActivationWarningMessage() {
        return mActivationUc.resetActivationWarningMessage()
    }

    /**
     * Only stores the data through the use case. No request or event is triggered here.
     */
    fun storeAccountDetails(data: Map<String, Any>) {
        mActivationUc.storeAccountDetails(data)
    }
}
