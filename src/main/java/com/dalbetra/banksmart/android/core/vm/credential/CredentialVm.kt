/*
 * Gives the UI credential operations backed by the injected use case: reading stored credentials,
 * checking whether biometric login can proceed, validating a transaction PIN, and saving a
 * username or credential. Asynchronous results reach observers through four LiveData fields,
 * computed on the computation scheduler, delivered on the main thread and held in the inherited
 * disposables. The store methods and biometricUsername call the use case directly and
 * synchronously.
 */
package com.dalbetra.banksmart.android.core.vm.credential

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CredentialVm(private val credentialUc: CredentialUc) : BaseVm() {

    val biometricLiveData: MutableLiveData<Biometric> = MutableLiveData()
    val txnValidationLiveData: MutableLiveData<ApiModel> = MutableLiveData()
    val credentialDataSuccess: MutableLiveData<Credential> = MutableLiveData()
    val credentialDataFailure: MutableLiveData<ApiModel> = MutableLiveData()

    fun getCredentials() {
        loading.value = true
        disposables.add(credentialUc.getCredentials()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    loading.value = false
                    // A credential counts as found only when loginPassword is non-empty. An empty
                    // password and a failed read both post the same fixed message to
                    // credentialDataFailure, so observers cannot tell the two cases apart.
                    if (it.loginPassword.isNotEmpty()) credentialDataSuccess.value = it
                    else
                        credentialDataFailure.value = getApiModel("Your request could not be processed. Please try again! Error Code: 40012")
                }, {
                    Logger.error(it)
                    loading.value = false
                    credentialDataFailure.value = getApiModel("Your request could not be processed. Please try again! Error Code: 40012")
                }))
    }

    /**
     * This method leaves the loading flag alone. It reads the same stored credentials as
     * getCredentials and reports isSuccess true only when the credential's first two components
     * are both non-empty.
     */
    fun getLoginBiometricData() {
        // A new Biometric is made on each call and filled in by whichever callback runs, so every
        // call posts a fresh instance.
        val biometric = Biometric()
        disposables.add(credentialUc.getCredentials()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (password, key) ->
                    if (password.isNotEmpty() && key.isNotEmpty()) {
                        biometric.isSuccess = true
                        biometric.username = password
                        biometric.loginKey = key
                        biometricLiveData.value = biometric
                    } else {
                        biometric.isSuccess = false
                        biometricLiveData.value = biometric
                    }
                }, {
                    Logger.error(it)
                    biometric.isSuccess = false
                    biometricLiveData.value = biometric
                }))
    }

    fun validateTransactionPin(txnPin: String) {
        loading.value = true
        disposables.add(credentialUc.validateTxnPin(txnPin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    loading.value = false
                    txnValidationLiveData.value = it
                }, {
                    loading.value = false
                    // Failures are converted by the inherited getErrorMessage and posted to the
                    // same LiveData as successes, so observers read both outcomes from
                    // txnValidationLiveData.
                    txnValidationLiveData.value = getErrorMessage(it)
                }))
    }

    val biometricUsername: String
        get() = credentialUc.username

    fun storeUserNameForBiometric(username: String) {
        credentialUc.saveUsername(username)
    }

    fun storeCredential(credential: Credential) {
        credentialUc.storeCredentials(credential)
    }
}
