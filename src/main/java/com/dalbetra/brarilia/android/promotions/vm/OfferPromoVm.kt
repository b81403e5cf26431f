/*
 * Loads promotional offers and merchant offers through OfferPromoUc and publishes the results as
 * LiveData for a view to observe. Each call runs its stream on the io scheduler and switches to
 * the main thread before writing any LiveData. It also adds its subscription to the inherited
 * disposables. loadOffers fills offerPromoList and then works out hasUnReadOffers from that same
 * list, and notifyOfferSeen sends the unseen ids back through the use case. loadOffers and
 * fetchMerchantOffers both write the inherited showProgress and hasData flags, so whichever
 * finishes last decides their value.
 */
package com.dalbetra.brarilia.android.promotions.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.domain.model.OfferPromo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class OfferPromoVm(
    private val offerPromoUc: OfferPromoUc
) : BaseVm() {

    val offerPromoList = MutableLiveData<List<OfferPromo>>()
    /**
     * Set to false in init, so observers see no unread badge before any load finishes; later
     * written by loadOffers, checkForUnReadOffers and the empty branch of fetchMerchantOffers.
     */
    val hasUnReadOffers = MutableLiveData<Boolean>()
    val merchantOffers = MutableLiveData<List<MerchantOffer>>()
    /**
     * Exposed as a plain Java field with a setter, so Java callers can read it and can also
     * replace the LiveData instance itself.
     */
    @JvmField
    var unReadOfferPromo = MutableLiveData<Int>()

    init {
        hasUnReadOffers.value = false
    }

    /**
     * Counts the offers whose notSeen() is true: three offers with one unseen give a count of 1
     * and set the flag true, while a stream error sets it false.
     */
    private fun checkForUnReadOffers(dataList: List<OfferPromo>) {
        disposables.add(
            Observable.just(dataList)
                .flatMap { list -> Observable.fromIterable(list) }
                .filter { offerPromo: OfferPromo -> offerPromo.notSeen() }
                .toList()
                .toObservable()
                .map { list -> list.size }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    hasUnReadOffers.value = integer > 0
                }, { e ->
                    Logger.error(e)
                    hasUnReadOffers.value = false
                })
        )
    }

    fun fetchMerchantOffers() {
        showProgress.value = true
        disposables.add(
            offerPromoUc.fetchOffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    showProgress.value = false
                    // An empty result clears hasData and hasUnReadOffers but leaves merchantOffers
                    // holding any earlier list.
                    if (list.isEmpty()) {
                        hasData.value = false
                        hasUnReadOffers.value = false
                    } else {
                        hasData.value = true
                        merchantOffers.value = list
                    }
                }, { throwable ->
                    Logger.error(throwable)
                    // On failure merchantOffers is left as it was, so the previous list stays
                    // published.
                    showProgress.value = false
                    hasData.value = false
                })
        )
    }

    fun getUnreadOfferPromoCount() {
        disposables.add(
            offerPromoUc.getUnreadOfferCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    unReadOfferPromo.value = integer
                }, { e ->
                    Logger.error(e)
                    // A failed count falls back to 0 instead of keeping the last value.
                    unReadOfferPromo.value = 0
                })
        )
    }

    fun loadOffers() {
        showProgress.value = true
        disposables.add(
            offerPromoUc.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    showProgress.value = false
                    // Empty data resets both flags without updating offerPromoList, so an earlier
                    // list stays in that LiveData.
                    if (data.isEmpty()) {
                        hasData.value = false
                        hasUnReadOffers.value = false
                    } else {
                        hasData.value = true
                        offerPromoList.value = data
                        // Runs after offerPromoList is set, so the unread flag comes from the same
                        // list the view now shows.
                        checkForUnReadOffers(data)
                    }
                }, { e ->
                    Logger.error(e)
                    showProgress.value = false
                    hasData.value = false
                    hasUnReadOffers.value = false
                })
        )
    }

    // Reports the ids of the offers not yet seen, stamped with the current time
    fun notifyOfferSeen(offerPromoList: List<OfferPromo>) {
        disposables.add(
            Observable.just(offerPromoList)
                .flatMap { list -> Observable.fromIterable(list) }
                .filter { offerPromo -> offerPromo.notSeen() }
                .map { offerPromo -> offerPromo.id }
                .toList()
                .toObservable()
                .flatMap { list ->
                    if (list.isEmpty()) {
                        // With no unseen ids no request is made, and an empty ApiModel just
                        // completes the stream.
                        return@flatMap Observable.just(ApiModel())
                    } else {
                        val cal = Calendar.getInstance()
                        // The time comes from the device's default Calendar and time zone, written
                        // with a 24-hour clock.
                        val dateTime =
                            DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                                .format(cal.time)
                        val body: MutableMap<String, Any> = HashMap()
                        body["date"] = dateTime
                        // offerId carries the whole list of unseen ids in one request instead of
                        // one call per offer.
                        body["offerId"] = list
                        return@flatMap offerPromoUc.seenStatus(body)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiModel -> },
                    { e ->
                        Logger.error(e)
                    })
        )
    }
}
