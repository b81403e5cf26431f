/*
 * Reads offers and promotions, counts unseen ones, reports seen status and lists merchant offers
 * that have not expired. Most methods resolve a named route through RouteProvider and call
 * Endpoint with its url, but fetchOffer uses the merchant offer URL from ApplicationConfiguration
 * instead.
 */
package com.dalbetra.banksmart.android.core.data.offerpromo

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.domain.model.OfferPromoResponse
import com.dalbetra.banksmart.android.core.domain.repository.OfferPromoRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import java.time.LocalDate

class OfferPromoRepoImpl(
    private val routeProvider: RouteProvider,
    private val endpoint: Endpoint,
) : OfferPromoRepo {

    override fun getOfferPromo(): Observable<OfferPromoResponse> {
        return routeProvider.getUrl("OFFER_PROMO").take(1).flatMap {
            endpoint.getOffer(it.url)
        }
    }

    override fun getUnreadOfferPromoCount(): Observable<Int> {
        // Flattens the offer list, keeps the offers whose notSeen() is true and emits their count:
        // 5 offers with 2 unseen gives 2, and an empty list gives 0. Without take(1), each emitted
        // route produces a new count.
        return routeProvider.getUrl("OFFER_PROMO").flatMap { route ->
            endpoint.getOffer(route.url).map { it.offer }
                .flatMap { Observable.fromIterable(it) }
                .filter { it.notSeen() }
                .toList().toObservable()
                .map { it.size }
        }
    }

    override fun seenStatus(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("SEEN_STATUS_OFFER").take(1).flatMap {
            endpoint.apiCall(it.url, requestData)
        }
    }

    override fun fetchOffer(): Observable<List<MerchantOffer>> {
        return endpoint.fetchMerchants(ApplicationConfiguration.merchantOfferUrl)
            .map {
                val mOffers = arrayListOf<MerchantOffer>()
                // An unsuccessful response, or one with no offers, yields an empty list.
                if (it.success && it.data.offers.isNotEmpty()) {
                    mOffers.clear()
                    for (offer in it.data.offers) {
                        // A failure on one offer is logged and drops only that offer.
                        try {
                            val currentDate = LocalDate.now()
                            // An offer with no end date is always kept.
                            if (offer.endDate.isNotEmpty()) {
                                val promoEndDate = DateFormatter.getFormattedDate(
                                    offer.endDate,
                                    "yyyy-MM-dd"
                                ).let { LocalDate.parse(it) }
                                // The isAfter check makes the end date inclusive: an offer ending
                                // today is kept, and one that ended yesterday is dropped.
                                if (!currentDate.isAfter(promoEndDate))
                                    mOffers.add(offer)
                            } else mOffers.add(offer)
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                }
                return@map mOffers
            }
    }
}
