/*
 * Exposes customer profile, user, email, fee, feature and account data to the UI as LiveData
 * fields. Each public method subscribes to an Rx source from one of the use cases on the io
 * scheduler and observes on the main thread, which is what lets the callbacks assign `.value`
 * directly. Results are written into the matching fields, and failures are logged and turned into
 * a failure message or a fallback value. Several methods raise the shared `loading` flag from
 * BaseVm and lower it on both paths. Every subscription is added to the shared `disposables`
 * container.
 */
package com.dalbetra.banksmart.android.core.vm.customerinfo

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.FeatureListApi
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerEmailStatus
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerTxnFeeApi
import com.dalbetra.banksmart.android.core.domain.model.EmailStatus
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The use cases are injected, so this view model only maps their results onto LiveData and holds
 * no request logic of its own.
 */
class CustomerInfoVm(
    private val customerInfoUc: CustomerInfoUc,
    private val bankAccountUc: BankAccountUc,
    private val initialDataUc: InitialDataUc
) : BaseVm() {

    /**
     * Set only when the fetched customer info reports `isValid`, so an invalid response leaves any
     * earlier value in place.
     */
    val customerInfo = MutableLiveData<LoginApi>()
    val customerName = MutableLiveData<String?>()
    val accountNumber = MutableLiveData<String>()
    val loginUsername = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val securityQuestionEnabled = MutableLiveData<Boolean>()
    /**
     * Holds the full user data on a successful fetch and is set to null when the response reports
     * failure.
     */
    val userDataResponse = MutableLiveData<UserData?>()

    val name = MutableLiveData<String>()
    val username = MutableLiveData<String>()
    /**
     * Derived from the user data as "email is non-empty", so an empty address gives false while
     * `emailAddress` still receives the empty string.
     */
    val emailAddressAvailable = MutableLiveData<Boolean>()
    val emailAddress = MutableLiveData<String?>()
    val address = MutableLiveData<String>()
    val gender = MutableLiveData<String>()
    val branch = MutableLiveData<String>()

    val transferInOwnAccount = MutableLiveData<Boolean>()

    /**
     * At most one of these two fires per email status emission, chosen by the status value.
     */
    val shouldShowSetupEmail = MutableLiveData<CustomerEmailStatus?>()
    val shouldShowEmailVerification = MutableLiveData<CustomerEmailStatus?>()

    /**
     * True only when a non-empty profile character exists and the feature is enabled in
     * configuration; observers should check it before reading `profileStatus`.
     */
    val profileStatusAvailable = MutableLiveData<Boolean?>()
    val profileStatus = MutableLiveData<String?>()

    val profileDetailsSuccessData = MutableLiveData<ProfileDetailApi>()
    val profileDetailsFailure = MutableLiveData<String>()

    val customerProfileDetailWithLimitsSuccess = MutableLiveData<CustomerProfileDetailApi>()
    val customerProfileDetailWithLimitsFailure = MutableLiveData<String?>()

    val customerTxnFeesInformation = MutableLiveData<CustomerTxnFeeApi>()
    val customerTxnFeesInformationFailure = MutableLiveData<String?>()

    val newUserInformation = MutableLiveData<ApiModel>()

    val customerFeatureListApiSuccess = MutableLiveData<FeatureListApi>()
    val customerFeatureListApiFailure = MutableLiveData<String?>()

    init {
        // Fills the displayed user fields with "N/A" so observers see placeholders before any
        // fetch completes.
        setEmptyUserData()
    }

    fun checkEmailEnforcement() {
        // A refresh is requested first and the status stream is subscribed afterwards, keeping
        // that order for every call.
        customerInfoUc.refreshUserData()

        disposables.add(
            customerInfoUc.userEmailStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Statuses other than SETUP_EMAIL and NOT_VERIFIED emit nothing, so a verified
                    // email leaves both fields unchanged.
                    if (it.emailStatus == EmailStatus.SETUP_EMAIL) {
                        shouldShowSetupEmail.value = it
                    } else if (it.emailStatus == EmailStatus.NOT_VERIFIED) {
                        shouldShowEmailVerification.value = it
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * This method never raises `loading`, but the error path still lowers it.
     */
    fun customerTxnFees() {
        disposables.add(
            customerInfoUc
                .customerTxnFees()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        customerTxnFeesInformation.value = it
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        customerTxnFeesInformationFailure.value = it.localizedMessage
                    }
                )
        )
    }

    fun fetchAllCombinedProfileDetails() {
        // Raised here and lowered on both the success and error paths, so a finished request never
        // leaves the spinner on.
        loading.value = true
        disposables.add(
            customerInfoUc
                .fetchAllCombinedProfileDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Failures arrive two ways: a delivered response with `isSuccess` false
                    // supplies its own `message`, while a thrown error supplies
                    // `localizedMessage`.
                    if (it.isSuccess) {
                        profileDetailsSuccessData.value = it
                    } else {
                        profileDetailsFailure.value = it.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    profileDetailsFailure.value = it.localizedMessage
                })
        )
    }

    /**
     * Follows the same loading, success and failure pattern as the combined profile fetch, but
     * targets the profile-with-limits fields.
     */
    fun fetchCustomerProfileDetailWithLimits() {
        loading.value = true
        disposables.add(customerInfoUc
            .fetchCustomerProfileDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    customerProfileDetailWithLimitsSuccess.value = it
                } else {
                    customerProfileDetailWithLimitsFailure.value = it.message
                }
            }, {
                Logger.error(it)
                loading.value = false
                customerProfileDetailWithLimitsFailure.value = it.localizedMessage
            }))
    }

    fun getCustomerFeatures() {
        loading.value = true

        // The request body is a map with the single key "featureList", holding the configured
        // customer feature list.
        val map = mutableMapOf<String, Any>()
        map["featureList"] =
            ApplicationConfiguration.customerFeatureList

        disposables.add(customerInfoUc
            .getCustomerFeatures(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    customerFeatureListApiSuccess.value = it
                } else {
                    customerFeatureListApiFailure.value = it.message
                }
            }, {
                Logger.error(it)
                loading.value = false
                customerFeatureListApiFailure.value = it.localizedMessage
            }))
    }

    fun getProfileData() {
        disposables.add(
            customerInfoUc
                .getProfileDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isSuccess) {
                            // Example: a successful response with profileCharacter "" or null, or
                            // with the config flag off, gives false, while a non-empty value with
                            // the flag on gives true and copies the character.
                            it.profileCharacter?.let { character ->
                                if (character.isNotEmpty()) {
                                    if (ApplicationConfiguration.enableProfileCharacter) {
                                        profileStatusAvailable.value = true
                                        // Written only on the true path, so after a later false
                                        // result this keeps its previous value.
                                        profileStatus.value = it.profileCharacter
                                    } else {
                                        profileStatusAvailable.value = false
                                    }
                                } else {
                                    profileStatusAvailable.value = false
                                }
                            } ?: kotlin.run {
                                profileStatusAvailable.value = false
                            }
                        } else {
                            profileStatusAvailable.value = false
                        }
                    },
                    {
                        // On error the profile status is treated as unavailable, the same outcome
                        // as an unsuccessful response.
                        Logger.error(it)
                        loading.value = false
                        profileStatusAvailable.value = false
                    }
                )
        )
    }

    /**
     * Requests a refresh, then reads the cached user data once, unlike `getUserDataObs`, which
     * subscribes to the `userData` stream; both map the result onto the same fields.
     */
    fun getUserData() {
        customerInfoUc.refreshUserData()
        disposables.add(
            customerInfoUc
                .getCachedUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isSuccess) {
                            userDataResponse.value = it
                            name.value = it.name
                            username.value = it.username
                            emailAddressAvailable.value = it.emailAddress.isNotEmpty()
                            emailAddress.value = it.emailAddress
                            address.value = it.address
                            gender.value = it.gender
                            branch.value = it.branch
                        } else {
                            userDataResponse.value = null
                            // Resets the displayed fields to "N/A", but `emailAddressAvailable`
                            // keeps whatever value it had before.
                            setEmptyUserData()
                        }
                    },
                    {
                        Logger.error(it)
                        // The error path resets the displayed fields but leaves `userDataResponse`
                        // as it was, unlike the unsuccessful-response path, which nulls it.
                        setEmptyUserData()
                    }
                )
        )
    }

    /**
     * Maps each emission from `customerInfoUc.userData` the same way `getUserData` maps its single
     * result, so every emission overwrites all of the user fields.
     */
    fun getUserDataObs() {
        disposables.add(
            customerInfoUc
                .userData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isSuccess) {
                            userDataResponse.value = it
                            name.value = it.name
                            username.value = it.username
                            emailAddressAvailable.value = it.emailAddress.isNotEmpty()
                            emailAddress.value = it.emailAddress
                            address.value = it.address
                            gender.value = it.gender
                            branch.value = it.branch
                        } else {
                            userDataResponse.value = null
                            setEmptyUserData()
                        }
                    },
                    {
                        Logger.error(it)
                        setEmptyUserData()
                    }
                )
        )
    }

    /**
     * Fills `phoneNumber` from the `customerInfoUc.userName` source; errors are only logged and
     * the field keeps its previous value.
     */
    fun requestPhoneNumber() {
        disposables.add(customerInfoUc.userName
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                phoneNumber.value = it
            }, {
                Logger.error(it)
            }))
    }

    fun securityQuestionEnabled() {
        loading.value = true
        disposables.add(
            customerInfoUc
                .customerInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // The comparison ignores case, so "Y" or "y" gives true, and "N", "" or any
                    // other value gives false.
                    securityQuestionEnabled.value = it.hasSecurityQuestion.equals("Y", true)
                }, {
                    // On failure the security question is treated as enabled
                    loading.value = false
                    securityQuestionEnabled.value = true
                })
        )
    }

    /**
     * The result is passed on unchanged; an error is logged and clears `loading`, but
     * `newUserInformation` is not updated.
     */
    fun userVerify() {
        disposables.add(
            customerInfoUc.userVerify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    newUserInformation.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                })
        )
    }

    fun verifyTransferInOwnAccount() {
        loading.value = true
        disposables.add(
            bankAccountUc
                .getAccountTxnAndAccountCreditTxnBankAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: two returned accounts make the flag true, while one or none make it
                    // false, the same result as the error path.
                    loading.value = false
                    // Own-account transfer needs more than one eligible account
                    transferInOwnAccount.value = it.size > 1
                }, {
                    Logger.error(it)
                    loading.value = false
                    transferInOwnAccount.value = false
                })
        )
    }

    /**
     * Fetches the account number once; an error is only logged and `accountNumber` keeps its
     * previous value.
     */
    fun fetchAccountNumber() {
        disposables.add(customerInfoUc.getAccountNumber()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                accountNumber.value = it
            }, {
                Logger.error(it)
            }))
    }

    fun fetchCustomerInfo() {
        disposables.add(customerInfoUc.customerInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An invalid response updates nothing, and an empty `customerName` keeps the
                // earlier name, so a valid but blank name never overwrites a known one.
                if (it.isValid) {
                    customerInfo.value = it
                    if (it.customerName.isNotEmpty()) {
                        customerName.value = it.customerName
                    }
                }
            }, {
                Logger.error(it)
            })
        )
    }

    /**
     * Fetches the login username once; an error is only logged, leaving `loginUsername` unchanged.
     */
    fun fetchLoginUsername() {
        disposables.add(customerInfoUc.getLoginUsername()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loginUsername.value = it
            }, {
                Logger.error(it)
            }))
    }

    /**
     * Called at init and on every failed user data fetch; it touches only these six display
     * fields, not `emailAddressAvailable` or `userDataResponse`.
     */
    private fun setEmptyUserData() {
        name.value = "N/A"
        username.value = "N/A"
        emailAddress.value = "N/A"
        address.value = "N/A"
        gender.value = "N/A"
        branch.value = "N/A"
    }
}
