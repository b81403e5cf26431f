package com.dalbetra.banksmart.android.core.contract

import androidx.lifecycle.LiveData
import com.dalbetra.banksmart.android.core.domain.model.CustomerCareApi
import com.dalbetra.banksmart.android.core.domain.model.SocialNetwork
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * The customer care data a screen shows (account recovery, the login page's contact card): the
 * bank's contact details and social networks, fetched on request.
 */
abstract class CustomerCareVmInterface : BaseVm() {
    abstract val contactInfo: LiveData<CustomerCareApi>
    abstract val socialNetworks: LiveData<List<SocialNetwork>>
    abstract fun fetchCustomerCareDetails()
}
