/*
 * Drives the account-linking screens: it verifies the account, verifies and resends the OTP token,
 * sets up the MPIN, fetches profile details and logs the account holder back in. Each request sets
 * the shared loading flag, runs its use case on the io scheduler and delivers results on the main
 * thread, where loading is cleared. The response's isSuccess then picks the success or the failure
 * holder. Thrown errors are logged and sent to the failure holder. Every subscription is added to
 * disposables inherited from BaseVm.
 */
package com.dalbetra.brarilia.android.linked_account.linkaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkaccount.LinkAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinkAccountVm(
  private val linkAccountUc: LinkAccountUc,
  private val customerInfoUc: CustomerInfoUc,
  private val credentialUc: CredentialUc,
  private val loginUc: LoginUc,
  private val clearDataUc: ClearDataUc
) : BaseVm() {

  @JvmField
  val operatingAccountNumber = MutableLiveData<String>()
  @JvmField
  val otpToken = MutableLiveData<String>()
  /**
   * Each success/failure pair belongs to one request; results are wrapped in Event so one emission
   * is handled once.
   */
  val verifyAccountSuccess = SingleLiveEvent<Event<LinkAccountApi>>()
  val verifyAccountFailure = SingleLiveEvent<Event<ApiModel>>()
  val verifyTokenSuccess = SingleLiveEvent<Event<LinkAccountApi>>()
  val verifyTokenFailure = SingleLiveEvent<Event<ApiModel>>()
  val resendTokenSuccess = SingleLiveEvent<Event<LinkAccountApi>>()
  val resendTokenFailure = SingleLiveEvent<Event<ApiModel>>()
  val setupMpinSuccess = SingleLiveEvent<Event<ApiModel>>()
  val setupMpinFailure = SingleLiveEvent<Event<ApiModel>>()


  /**
   * Unlike the event holders above, these are plain MutableLiveData, so the latest profile or
   * error is delivered again to any new observer.
   */
  private val _profileDetails = MutableLiveData<ProfileDetailApi>()
  val profileDetails: LiveData<ProfileDetailApi> = _profileDetails
  private val _profileDetailsError = MutableLiveData<ApiModel>()
  val profileDetailsError: LiveData<ApiModel> = _profileDetailsError
  fun fetchProfileDetails() {
    loading.value = true
    customerInfoUc.getProfileDetails()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
          loading.value = false
          // A response with isSuccess false is wrapped in a Throwable carrying its message, so it
          // goes through the same getErrorMessage path as a transport error.
          if (it.isSuccess)
            _profileDetails.value = it
          else _profileDetailsError.value = getErrorMessage(Throwable(it.message))
      }, {
          loading.value = false
          Logger.error(it)
          _profileDetailsError.value = getErrorMessage(it)
      })
      .apply { disposables.add(this) }
  }

  private val _accountHolderLoginSuccess = MutableLiveData<Event<Unit>>()
  val accountHolderLoginSuccess: LiveData<Event<Unit>> = _accountHolderLoginSuccess
  /**
   * Reads the stored credentials and logs in with their username and login password; it posts
   * accountHolderLoginSuccess only when the login response succeeds.
   */
  fun loginToAccountHolder() {
    loading.value = true
    credentialUc.credentials
      .flatMap {
        // Session data is cleared inside flatMap, on the io thread, before the login request is
        // made for that credential emission.
        LoginSession.clearSessionData()
        loginUc.execute(Login(username = it.username, password = it.loginPassword), false)
          .doOnNext { res ->
            if (res.isSuccess) {
              // doOnNext runs before observeOn switches threads, so local data is cleared before
              // the success event reaches the main thread; a failed login leaves it untouched.
              clearDataUc.clearData()
            }
          }
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        loading.value = false
        if (it.isSuccess) {
          _accountHolderLoginSuccess.value = Event(Unit)
        }
        else {
          // A failed login calls getErrorMessage with no argument, so the response's message is
          // not used, and the result goes to the shared error holder rather than to a dedicated
          // failure event.
          error.value = getErrorMessage()
        }
      }, { error ->
        loading.value = false
        // The lambda parameter named error shadows the inherited error field, hence the qualified
        // this.
        this@LinkAccountVm.error.value = getErrorMessage(error)
      }).apply { disposables.add(this) }
  }

  fun resendToken() {
    loading.value = true
    linkAccountUc.resendToken()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            loading.value = false
            if (it.isSuccess) {
                resendTokenSuccess.value = Event(it)
            } else {
                // Unsuccessful responses are mapped with getApiModel from their message, while
                // thrown errors go through getErrorMessage.
                resendTokenFailure.value = Event(getApiModel(it.message))
            }
        }, {
            Logger.error(it)
            loading.value = false
            resendTokenFailure.value = Event(getErrorMessage(it))
        }).apply { disposables.add(this) }
  }

  /**
   * The data map is passed unchanged to the use case; its keys are defined by the caller.
   */
  fun setupMpin(data: Map<String, Any>) {
    loading.value = true
    linkAccountUc.setupMpin(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            loading.value = false
            if (it.isSuccess) {
                setupMpinSuccess.value = Event(it)
            } else {
                setupMpinFailure.value = Event(getApiModel(it.message))
            }
        }, {
            Logger.error(it)
            loading.value = false
            setupMpinFailure.value = Event(getErrorMessage(it))
        }).apply { disposables.add(this) }
  }

  /**
   * Same request pattern as resendToken, publishing to the verifyAccount event pair.
   */
  fun validateAccount(data: Map<String, Any>) {
    loading.value = true
    linkAccountUc.verifyAccount(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            loading.value = false
            if (it.isSuccess) {
                verifyAccountSuccess.value = Event(it)
            } else {
                verifyAccountFailure.value = Event(getApiModel(it.message))
            }
        }, {
            Logger.error(it)
            loading.value = false
            verifyAccountFailure.value = Event(getErrorMessage(it))
        }).apply { disposables.add(this) }
  }

  /**
   * Same request pattern, publishing to the verifyToken event pair.
   */
  fun validateToken(data: Map<String, Any>) {
    loading.value = true
    linkAccountUc.verifyToken(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            loading.value = false
            if (it.isSuccess) {
                verifyTokenSuccess.value = Event(it)
            } else {
                verifyTokenFailure.value = Event(getApiModel(it.message))
            }
        }, {
            Logger.error(it)
            loading.value = false
            verifyTokenFailure.value = Event(getErrorMessage(it))
        }).apply { disposables.add(this) }
  }

}
