/*
 * Loads promotional content, meaning banner services, banner details, offers, banner types and
 * promos, from PromoProductOfferUc and publishes each result through LiveData. Every loader
 * subscribes on the IO scheduler, delivers on the main thread and keeps its subscription in
 * disposables. List loaders post a non-empty result to the success LiveData. They post a new empty
 * ArrayList to the paired failure LiveData when the result is empty or the stream errors.
 * Single-item loaders toggle loading and post a blank model on failure, so observers learn the
 * outcome from which LiveData fires, not from its content.
 */
package com.dalbetra.brarilia.android.promotions

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer.PromoProductOfferUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BannerService
import com.dalbetra.banksmart.android.core.domain.model.BannerType
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.banksmart.android.core.domain.model.OfferImageDetailApi
import com.dalbetra.banksmart.android.core.domain.model.ProductImage
import com.dalbetra.banksmart.android.core.domain.model.PromoImage
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PromoProductOfferVm(private val mPromoProductOfferUc: PromoProductOfferUc) : BaseVm() {

    @JvmField
    val promoImageList = MutableLiveData<List<PromoImage>>()
    @JvmField
    val productImageList = MutableLiveData<List<ProductImage>>()
    /**
     * Failure LiveData in this class only ever receive empty placeholders, never the server's
     * error details.
     */
    val offerImageSuccessList = MutableLiveData<List<OfferImage>>()
    val offerImageFailure = MutableLiveData<List<OfferImage>>()
    val bannerServiceSuccessList = MutableLiveData<List<BannerService>>()
    val bannerServiceFailure = MutableLiveData<List<BannerService>>()
    val allBannerInformationSuccessList = MutableLiveData<List<BannerType>>()
    val allBannerInformationFailureList = MutableLiveData<List<BannerType>>()
    /**
     * This pair is shared by getBannerSpecificItem and getLoginBannerSpecificItem, so an observer
     * cannot tell which request produced a value.
     */
    val bannerSpecificDetailSuccess = MutableLiveData<OfferImageDetailApi>()
    val bannerSpecificDetailFailure = MutableLiveData<OfferImageDetailApi>()
    val offerInterestedSuccess = MutableLiveData<ApiModel>()
    val offerInterestedFailure = MutableLiveData<ApiModel>()

    fun bannerService() {
        disposables.add(
            mPromoProductOfferUc.bannerServiceData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    if (t.isNotEmpty()) bannerServiceSuccessList.value = t
                    else bannerServiceFailure.value = ArrayList()
                }, {
                    it.printStackTrace()
                    // As in the other loaders, an error here posts an empty list to the failure
                    // LiveData.
                    bannerServiceFailure.value = ArrayList()
                })
        )
    }

    /**
     * Fetches one banner's detail by id. loading stays true until either callback runs.
     */
    fun getBannerSpecificItem(id: String) {
        loading.value = true
        disposables.add(
            mPromoProductOfferUc.bannerSpecificItem(id)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it!!.isSuccess) bannerSpecificDetailSuccess.value = it
                    else bannerSpecificDetailFailure.value = OfferImageDetailApi()
                }, {
                    it.printStackTrace()
                    loading.value = false
                    bannerSpecificDetailFailure.value = OfferImageDetailApi()
                })
        )
    }

    /**
     * Mirrors getBannerSpecificItem but calls loginBannerSpecificItem. Results land in the same
     * bannerSpecificDetail LiveData pair.
     */
    fun getLoginBannerSpecificItem(id: String) {
        loading.value = true
        disposables.add(
            mPromoProductOfferUc.loginBannerSpecificItem(id)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it!!.isSuccess) bannerSpecificDetailSuccess.value = it
                    else bannerSpecificDetailFailure.value = OfferImageDetailApi()
                }, {
                    it.printStackTrace()
                    loading.value = false
                    bannerSpecificDetailFailure.value = OfferImageDetailApi()
                })
        )
    }

    /**
     * Loads offers. A non-empty list goes to offerImageSuccessList, while an empty list or an
     * error posts an empty list to offerImageFailure.
     */
    fun offerImage() {
        disposables.add(
            mPromoProductOfferUc.getOffers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    if (t.isNotEmpty()) offerImageSuccessList.value = t
                    else offerImageFailure.value = ArrayList()
                }, {
                    it.printStackTrace()
                    offerImageFailure.value = ArrayList()
                })
        )
    }

    /**
     * Sends the interest request built from data. A refused response is replaced by a new ApiModel
     * on the failure LiveData, so its message is not passed on.
     */
    fun offerInterested(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mPromoProductOfferUc.offerInterested(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) offerInterestedSuccess.value = it
                    else offerInterestedFailure.value = ApiModel()
                }, {
                    it.printStackTrace()
                    loading.value = false
                    offerInterestedFailure.value = ApiModel()
                })
        )
    }

    /**
     * Publishes every banner type without filtering. It writes to the same LiveData pair as
     * productImageByCode, so whichever request finishes last decides what observers see.
     */
    fun productImage() {
        disposables.add(
            mPromoProductOfferUc.getBannerType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    if (t.isNotEmpty()) allBannerInformationSuccessList.value = t
                    else allBannerInformationFailureList.value = ArrayList()
                }, {
                    it.printStackTrace()
                    allBannerInformationFailureList.value = ArrayList()
                })
        )
    }

    /**
     * Flattens the banner-type list into single items and keeps those whose code matches the
     * argument ignoring case. toList then gathers the matches back into one list. For example,
     * codes HOME, home and CARD with code "Home" give two matches, which go to the success
     * LiveData. No match gives an empty list, which goes to the failure LiveData. Because
     * observeOn comes before these operators, the filtering runs on the main thread.
     */
    fun productImageByCode(code: String) {
        disposables.add(
            mPromoProductOfferUc.getBannerType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t -> t }
                .flatMap { t -> Observable.fromIterable(t) }
                .filter { bannerType -> bannerType.code.equals(code, true) }
                .toList()
                .subscribe({ t ->
                    if (t.isNotEmpty()) allBannerInformationSuccessList.value = t
                    else allBannerInformationFailureList.value = ArrayList()
                }, {
                    it.printStackTrace()
                    allBannerInformationFailureList.value = ArrayList()
                })
        )
    }

    /**
     * Unlike the other list loaders, there is no emptiness check and no failure LiveData here. An
     * empty result and an error both leave promoImageList holding an empty list, which observers
     * cannot tell apart.
     */
    fun promoImage() {
        disposables.add(
            mPromoProductOfferUc.getPromos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    promoImageList.value = it
                }, {
                    Logger.error(it)
                    promoImageList.value = ArrayList()
                })
        )
    }

}
