/*
 * Holds the card activation form as LiveData fields and runs three backend calls through the use
 * case, each on the io scheduler with results delivered on the main thread and each subscription
 * added to the inherited disposables. Every call sets the inherited loading flag before
 * subscribing and clears it on both success and error. Activation status and activation results go
 * to their own events, and an unsuccessful response goes to the inherited failure. Password
 * validation reports both outcomes through its own pair of events. The remaining checks read the
 * current field values synchronously.
 */
package com.dalbetra.brarilia.android.nb_card.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardActivationUc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class NbCardActivationVm(
    private val nbCardActivationUc: NbCardActivationUc
) : BaseVm() {

    val activationStatusSuccess = SingleLiveEvent<CustomerAccountSetupApi>()
    val cardActivationValidateUsingSMS = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val cardActivationSuccess = SingleLiveEvent<ApiModel>()

    /**
     * Each field starts with a null value, which the Empty checks treat the same as an empty
     * string.
     */
    var username = MutableLiveData<String>()
    var cardNumber = MutableLiveData<String>()
    var expiryDate = MutableLiveData<String>()
    var token = MutableLiveData<String>()
    var password = MutableLiveData<String>()
    var rePassword = MutableLiveData<String>()
    var mpin = MutableLiveData<String>()
    var rempin = MutableLiveData<String>()

    val passwordValidated = SingleLiveEvent<Event<ApiModel>>()
    val passwordValidationFailed = SingleLiveEvent<Event<ApiModel>>()

    /**
     * The map is passed unchanged to the use case. A response with isSuccess false is a handled
     * outcome rather than a stream error, and it reaches failure as a model built from its
     * message.
     */
    fun activationStatus(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            nbCardActivationUc.activationStatus(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        loading.value = false
                        if (it.isSuccess) {
                            activationStatusSuccess.value = it
                        } else {
                            failure.value = getApiModel(it.message)
                        }
                    },
                    {
                        // Thrown errors are logged and converted by the inherited getErrorMessage,
                        // because no response message exists in this path.
                        Logger.error(it)
                        loading.value = false
                        failure.value = getErrorMessage(it)
                    }
                )
        )
    }

    /**
     * routeCode is forwarded to the use case together with the data. Every successful result lands
     * in the same cardActivationSuccess, so the event alone does not say which routeCode produced
     * it.
     */
    fun cardActivation(routeCode: String, data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            nbCardActivationUc.cardActivation(routeCode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            cardActivationSuccess.value = it
                        } else {
                            failure.value = getApiModel(it.message)
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        failure.value = getErrorMessage(it)
                    }
                )
        )
    }


    /**
     * Unlike the other calls, failed responses and thrown errors both go to
     * passwordValidationFailed rather than the shared failure. Each outcome is wrapped in a new
     * Event.
     */
    fun validatePassword(requestData: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            nbCardActivationUc.validatePassword(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            passwordValidated.value = Event(it)
                        } else {
                            passwordValidationFailed.value = Event(it)
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        passwordValidationFailed.value = Event(getErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Only null or an exactly empty value counts as empty, so a value of spaces is not empty. The
     * ignore-case flag changes nothing when comparing with an empty string.
     */
    fun isCardExpiryDateEmpty(): Boolean =
        expiryDate.value == null || expiryDate.value.equals("", true)

    fun isCardNumberEmpty(): Boolean =
        cardNumber.value == null || cardNumber.value.equals("", true)

    fun isMPinEmpty(): Boolean =
        mpin.value == null || mpin.value.equals("", true)

    /**
     * Uses !!, so it must only be called after isMPinEmpty returns false, or a null mpin throws
     * NullPointerException. "123" and "12345" give true, and "1234" gives false.
     */
    fun isMPinNotValid(): Boolean = mpin.value!!.length != 4

    fun isPasswordEmpty(): Boolean =
        password.value == null || password.value.equals("", true)

    fun isReEnteredPasswordEmpty(): Boolean =
        rePassword.value == null || rePassword.value.equals("", true)

    fun isReMPinEmpty(): Boolean =
        rempin.value == null || rempin.value.equals("", true)

    fun isUserNameEmpty(): Boolean =
        username.value == null || username.value.equals("", true)

    /**
     * Compares ignoring case. If both values are null they count as the same, and the method
     * returns false.
     */
    fun mPinNotSame(): Boolean =
        !mpin.value.equals(rempin.value, true)

    /**
     * Case-sensitive, so passwords differing only in letter case are reported as different.
     */
    fun passwordNotSame(): Boolean =
        !password.value.equals(rePassword.value)
}
