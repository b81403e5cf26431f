/*
 * Runs the customer self-registration steps (verifying a mobile number, generating and resending a
 * token, registering with a token, listing public branches) as background RxJava requests whose
 * results come back on the main thread. Each request method sets the inherited loading flag, adds
 * its subscription to the inherited disposables, and clears loading once a result or error
 * arrives. Results go to a success or failure LiveData pair chosen by the response's isSuccess
 * flag. Resend and token generation report through the same pair, and personal details are stored
 * synchronously with no LiveData output.
 */
package com.dalbetra.banksmart.android.core.vm.customerregistration

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.customerregistration.CustomerRegistrationUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomerRegistrationVm constructor(private val customerRegistrationUc: CustomerRegistrationUc) :
    BaseVm() {

    /**
     * Input holders for the registration form; no method here reads them, since each request takes
     * its value as a parameter.
     */
    val mobileNumber = MutableLiveData<String>()
    val firstName = MutableLiveData<String>()
    val middleName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val emailAddress = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val token = MutableLiveData<String>()

    /**
     * Each request method posts to its success LiveData only when the response's isSuccess is
     * true, and to the failure one otherwise or on error.
     */
    val verifyMobileSuccess = MutableLiveData<CustomerRegistrationApi>()
    val verifyMobileFailure = MutableLiveData<CustomerRegistrationApi>()

    val publicBranches = MutableLiveData<List<BranchDetail>>()

    val generateTokenSuccess = MutableLiveData<CustomerRegistrationApi>()
    val generateTokenFailure = MutableLiveData<CustomerRegistrationApi>()

    val registerSuccess = MutableLiveData<CustomerRegistrationApi>()
    val registerFailure = MutableLiveData<CustomerRegistrationApi>()


    /**
     * Subscribes on the IO scheduler and observes on the main thread, so setting LiveData values
     * directly with value is allowed in the callbacks.
     */
    fun generateToken(loginPassword: String) {
        loading.value = true
        disposables.add(
            customerRegistrationUc.generateToken(loginPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Loading is cleared before routing, so the spinner stops whether the response
                    // is a success or a failure.
                    loading.value = false
                    if (it.isSuccess) {
                        generateTokenSuccess.value = it
                    } else {
                        generateTokenFailure.value = it
                    }
                }, {
                    // A thrown error is logged and reported as a failure, so observers of the
                    // failure LiveData handle both server rejections and transport errors.
                    Logger.error(it)
                    loading.value = false
                    // A newly constructed response is posted so failure observers receive a
                    // non-null object even when there was no server response.
                    generateTokenFailure.value = CustomerRegistrationApi()
                })
        )
    }

    fun register(token: String) {
        loading.value = true
        disposables.add(
            customerRegistrationUc.register(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        registerSuccess.value = it
                    } else {
                        registerFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    registerFailure.value = CustomerRegistrationApi()
                })
        )
    }

    /**
     * Reports through the generateToken LiveData pair, so observers of token generation react to a
     * resend in the same way.
     */
    fun resendOTP() {
        loading.value = true
        disposables.add(
            customerRegistrationUc.resendOTP().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        generateTokenSuccess.value = it
                    } else {
                        generateTokenFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    generateTokenFailure.value = CustomerRegistrationApi()
                })
        )
    }

    /**
     * The parameter shadows the mobileNumber property, so the value sent is the argument, not the
     * LiveData.
     */
    fun verifyMobile(mobileNumber: String) {
        loading.value = true
        disposables.add(
            customerRegistrationUc.verifyMobile(mobileNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        verifyMobileSuccess.value = it
                    } else {
                        verifyMobileFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    verifyMobileFailure.value = CustomerRegistrationApi()
                })
        )

    }

    fun fetchPublicBranches() {
        loading.value = true
        disposables.add(
            customerRegistrationUc.getPublicBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    loading.value = false
                    // There is no isSuccess check here: the emitted list is posted as is.
                    publicBranches.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    // On error an empty list is posted, so observers always receive a list and
                    // never wait on a failed fetch.
                    publicBranches.value = emptyList()
                })

        )
    }

    /**
     * Runs synchronously on the caller's thread, with no loading toggle and no subscription to
     * dispose.
     */
    fun storePersonalDetails(data: Map<String, Any>) {
        customerRegistrationUc.storePersonalDetails(data)
    }
}
