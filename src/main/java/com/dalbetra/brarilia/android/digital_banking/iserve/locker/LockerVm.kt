/*
 * Enriches the final locker request parameters with the primary account number, the customer name
 * and the login username taken from three use cases. It publishes the result through finalParams
 * and toggles the loading flag around the work.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve.locker

import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LockerVm(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val credentialUc: CredentialUc
) : BaseVm() {

    /**
     * Each result is wrapped in an Event, so the activity's observer acts on it at most once.
     */
    val finalParams = SingleLiveEvent<Event<Map<String, Any>>>()

    // Adds the account number, account holder name and mobile number to the given params
    private fun buildParams(params: MutableMap<String, Any>): Observable<MutableMap<String, Any>> {
        // zip waits for one item from each of the three sources and combines them in that order.
        // The combiner writes into the caller's map and emits that same instance. An error from
        // any source sends the chain to the error handler.
        return Observable.zip(
            bankAccountUc.getPrimaryBankAccountAccountNumber(),
            customerInfoUc.customerInfo,
            credentialUc.credentials,
            {
                accountNumber: String, loginApi: LoginApi, credentials: Credential ->
                params["accountNumber"] = accountNumber
                params["accountHolderName"] = loginApi.customerName
                // The mobile number is taken from the stored credential's username.
                params["mobileNumber"] = credentials.username
                params
            }
        )
    }

    fun finalParams(params: MutableMap<String, Any>) {
        // Setting .value directly means this method has to be called on the main thread.
        loading.value = true
        disposables.add(
            buildParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        finalParams.value = Event(it)
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        // On error the passed-in params are still emitted, so the activity
                        // continues to finalApiCall. The combiner has not run in that case, so the
                        // map has no added fields.
                        finalParams.value = Event(params)
                    }
                )
        )
    }
}
