/*
 * Fetches promotional banners, offers, products and promos from PromoProductOfferRepo and records
 * offer interest. Banner detail lookups depend on the KYC setting. When it is enabled, the banner
 * is combined with the customer's KYC status to set a not-verified flag; otherwise the plain
 * banner is fetched. Both banner paths write their result to one shared field, and the list
 * getters pass repository streams through untouched.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BannerService
import com.dalbetra.banksmart.android.core.domain.model.BannerType
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.banksmart.android.core.domain.model.OfferImageDetailApi
import com.dalbetra.banksmart.android.core.domain.model.ProductImage
import com.dalbetra.banksmart.android.core.domain.model.PromoImage
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.domain.repository.PromoProductOfferRepo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class PromoProductOfferUc(
        private val promoProductOfferRepo: PromoProductOfferRepo,
        private val kycUc: KycUc
) {

    /**
     * Holds the latest banner detail written by either banner method. Reading it before one has
     * emitted throws UninitializedPropertyAccessException.
     */
    private lateinit var mOfferImageDetailApi: OfferImageDetailApi

    /**
     * bannerRef must be non-null in both branches; a null throws at call time, before any stream
     * exists.
     */
    fun bannerSpecificItem(bannerRef: String?): Observable<OfferImageDetailApi> {
        return when {
            ApplicationConfiguration.isKycEnabled -> {
                // Each source falls back to a default object on error, so the zip still emits one
                // combined value instead of failing.
                Observable.zip(
                        promoProductOfferRepo.bannerSpecificItem(bannerRef!!).onErrorReturn { OfferImageDetailApi() },
                        kycUc.fetchCustomerStatus().onErrorReturn { CustomerStatus() },
                        BiFunction<OfferImageDetailApi, CustomerStatus, OfferImageDetailApi> { offerImageDetailApi: OfferImageDetailApi, customerStatus: CustomerStatus ->
                            if (customerStatus.isSuccess) {
                                // Example: kycRequired "y" with status "pending" gives true, and
                                // status "Verified" gives false, because both comparisons ignore
                                // case. If the status call did not succeed, the flag is left
                                // unchanged.
                                offerImageDetailApi.data.showKycNotVerified = offerImageDetailApi.data.kycRequired.equals("Y", true) && !customerStatus.status.equals("VERIFIED", true)
                            }
                            mOfferImageDetailApi = offerImageDetailApi
                            offerImageDetailApi
                        })
            }
            else -> {
                loginBannerSpecificItem(bannerRef!!)
            }
        }
    }

    fun loginBannerSpecificItem(id: String): Observable<OfferImageDetailApi> {
        return promoProductOfferRepo.bannerSpecificItem(id)
                .map {
                    // Unlike the KYC branch, only a successful response is stored in the field.
                    if (it.isSuccess) {
                        mOfferImageDetailApi = it
                    }
                    it
                }
    }

    fun bannerServiceData(): Observable<List<BannerService>> {
        return promoProductOfferRepo.bannerServiceData
    }

    fun getBannerType(): Observable<List<BannerType>> {
        return promoProductOfferRepo.bannerType
    }

    fun getOffers(): Observable<List<OfferImage>> {
        return promoProductOfferRepo.offers
    }

    fun getProducts(): Observable<List<ProductImage>> {
        return promoProductOfferRepo.products
    }

    fun getPromos(): Observable<List<PromoImage>> {
        return promoProductOfferRepo.promos
    }

    fun offerInterested(data: Map<String, Any>): Observable<ApiModel> = promoProductOfferRepo.offerInterested(data)

}
