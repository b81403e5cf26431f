/*
 * Loads customer care contact details and initial data together and exposes them as LiveData for
 * the customer care screen. fetchCustomerCareDetails zips the two use-case streams on the IO
 * scheduler and fails unless both report success. On the main thread it copies each non-empty
 * contact field into its value and visibility pair. loading, error and disposables come from
 * CustomerCareVmInterface and are observed by the fragment.
 */
package com.dalbetra.brarilia.android.info.customercare

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.contract.CustomerCareVmInterface
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customercare.CustomerCareUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.CustomerCareApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerCareLabelValue
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.SocialNetwork
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomerCareVm(
    private val customerCareUc: CustomerCareUc,
    private val initialDataUc: InitialDataUc
) : CustomerCareVmInterface() {
    /**
     * Each value has a visibility flag that init sets false and only a fetch sets true, so a later
     * response with an empty field leaves the previous value and flag in place.
     */
    val tolFreeNumber = MutableLiveData<String>()
    val tolFreeNumberVisible = MutableLiveData<Boolean>()

    val telephoneNumber = MutableLiveData<String>()
    val telephoneNumberVisible = MutableLiveData<Boolean>()

    val emailAddress = MutableLiveData<String>()
    val emailAddressVisible = MutableLiveData<Boolean>()

    val sms = MutableLiveData<String>()
    val smsVisible = MutableLiveData<Boolean>()

    /**
     * Holds the whole response so the fragment can build the call dialog from it; it is exposed
     * read-only through contactInfo.
     */
    private val _contactInfo = MutableLiveData<CustomerCareApi>()
    override val contactInfo: LiveData<CustomerCareApi> get() = _contactInfo

    private val _socialNetworks = MutableLiveData<List<SocialNetwork>>()
    override val socialNetworks: LiveData<List<SocialNetwork>> get() = _socialNetworks

    /**
     * Set only when the response list is non-empty, so this vm never posts an empty list here.
     */
    val tollFreeNumberList = MutableLiveData<List<CustomerCareLabelValue>>()

    init {
        tolFreeNumberVisible.value = false
        telephoneNumberVisible.value = false
        emailAddressVisible.value = false
        smsVisible.value = false
    }

    override fun fetchCustomerCareDetails() {
        // loading is set before subscribing and cleared on both the success path and the error
        // path.
        loading.value = true
        // Observable.zip pairs the nth emission of each stream, so the success handler runs only
        // after both calls have emitted; the subscription is kept in the inherited disposables.
        disposables.add(
            Observable.zip(
                customerCareUc.customerCare(),
                initialDataUc.getInitialData(),
                { customerCareDetails: CustomerCareApi, initialData: InitialData ->
                    if (customerCareDetails.isSuccess && initialData.isSuccess)
                        // This is android.util.Pair, read through first and second. When either
                        // result is unsuccessful, the thrown IllegalArgumentException ends the
                        // stream and reaches the error handler.
                        return@zip Pair(customerCareDetails, initialData)
                    else
                        throw IllegalArgumentException("failed to get both data")
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    _contactInfo.value = it.first
                    if (it.first.tollFreeNumber.isNotEmpty()) {
                        tolFreeNumberVisible.value = true
                        tolFreeNumber.value = it.first.tollFreeNumber
                    }
                    if (it.first.telephoneNumber.isNotEmpty()) {
                        telephoneNumberVisible.value = true
                        telephoneNumber.value = it.first.telephoneNumber
                    }
                    if (it.first.email.isNotEmpty()) {
                        emailAddressVisible.value = true
                        emailAddress.value = it.first.email
                    }
                    if (it.first.sms.isNotEmpty()) {
                        smsVisible.value = true
                        sms.value = it.first.sms
                    }
                    if (it.first.tollFreeNumberList.isNotEmpty()) {
                        tollFreeNumberList.value = it.first.tollFreeNumberList
                    }
                    // Social networks come from the initial data and are posted only when this
                    // configuration flag is on; otherwise the fragment's social container is never
                    // filled.
                    if (ApplicationConfiguration.enableSocialNetworkInCustomerCare)
                        _socialNetworks.value = it.second.socialNetworks
                }, {
                    Logger.error(it)
                    loading.value = false
                    // getErrorMessage from the base class turns the throwable into the message the
                    // fragment shows.
                    error.value = getErrorMessage(it)
                })
        )
    }
}
