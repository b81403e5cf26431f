package com.dalbetra.banksmart.android.core.vm.offer

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The number of offers and promotions the user has not read yet, for the badge on the offers
 * button.
 */
class CoreOfferPromoVm(private val offerPromoUc: OfferPromoUc) : BaseVm() {

    val unReadOfferPromo = MutableLiveData<Int>()

    /**
     * Publishes the count on [unReadOfferPromo], and again each time it changes.
     */
    fun getUnreadOfferPromoCount() {
        disposables.add(
            offerPromoUc.getUnreadOfferCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ unReadOfferPromo.value = it }, { Logger.error(it) })
        )
    }
}
