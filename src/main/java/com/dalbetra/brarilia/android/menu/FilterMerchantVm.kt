/*
 * Looks up merchants for a code through PaymentUc and turns the outcome into one of three UI
 * events: open a merchant list, open a single merchant, or report not found. The search runs on
 * the IO scheduler and its result is delivered on the main thread. The shared loading flag is
 * raised before the call and cleared on both success and error.
 */
package com.dalbetra.brarilia.android.menu

import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FilterMerchantVm(
    private val mPaymentUc: PaymentUc
) : BaseVm() {

    /**
     * The JvmName on each getter keeps the property's generated getter from clashing on the JVM
     * with the explicit getX function declared just below it.
     */
    @get:JvmName("openMerchantEvent")
    val openMerchant: SingleLiveEvent<Event<Merchant>> = SingleLiveEvent()

    fun getOpenMerchant(): SingleLiveEvent<Event<Merchant>> {
        return openMerchant
    }

    @get:JvmName("openMerchantListEvent")
    val openMerchantList: SingleLiveEvent<Event<MerchantGroup>> = SingleLiveEvent()

    fun getOpenMerchantList(): SingleLiveEvent<Event<MerchantGroup>> {
        return openMerchantList
    }

    @get:JvmName("merchantNotFoundEvent")
    val merchantNotFound: SingleLiveEvent<Event<Boolean>> = SingleLiveEvent()

    fun getMerchantNotFound(): SingleLiveEvent<Event<Boolean>> {
        return merchantNotFound
    }


    fun searchMerchants(merchantCode: String) {
        loading.value = true

        disposables.add(
            mPaymentUc.searchPayment(merchantCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it?.code != null) {
                        // A list is opened only for a group with children and at least two
                        // merchants. A group flagged with children but holding one merchant opens
                        // that merchant directly, and an empty list falls through to not found.
                        if (it.isHasChildren && it.merchants.count() > 1) {
                            openMerchantList.value = Event(it)
                        } else if (it.merchants.isNotEmpty()) {
                            openMerchant.value = Event(it.merchants[0])
                        } else {
                            merchantNotFound.value = Event(true)
                        }
                    } else {
                        merchantNotFound.value = Event(true)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    merchantNotFound.value = Event(true)
                })
        )
    }
}
