/*
 * Serves merchant and Fonepay category data for payments. It uses a copy cached in AppCache when
 * there is one, and otherwise resolves a route URL through RouteProvider and fetches the data
 * through Endpoint. Server replies are cached only when they report success, so a failed reply
 * still reaches the caller and the next call fetches again. getFonepayQuickPayment joins both
 * lookups into one Payment, and subclasses can change where merchants come from by overriding
 * getMerchants and getMerchantsFromServer.
 */
package com.dalbetra.brarilia.android.payment.data.payment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.domain.model.Payment
import com.dalbetra.banksmart.android.core.domain.repository.PaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

open class PaymentRepoImpl(
    protected val endpoint: Endpoint,
    protected val routeProvider: RouteProvider,
    val appCache: AppCache
) : PaymentRepo {

    private fun getFonepayCategoriesFromServer(): Observable<FonepayCategoryApi> {
        // take(1) keeps only the first URL the route emits, so later emissions cannot start more
        // category requests.
        return routeProvider.getUrl("FONEPAY_CATEGORIES")
            .take(1)
            .flatMap {
                // Caching runs as a side effect inside map, so it only happens when something
                // subscribes and the request completes.
                endpoint.getFonepayCategories(it.url)
                    .map { fonepayCategoryApi ->
                        if (fonepayCategoryApi.isSuccess) appCache.cacheFonepayCategories(
                            fonepayCategoryApi
                        )
                        fonepayCategoryApi
                    }
            }
    }

    private fun getMerchantsApiFromServerV6(): Observable<MerchantsApi> {
        return routeProvider.getUrl("MERCHANT")
            .take(1)
            .flatMap {
                // The same rule as for categories applies: only a successful MerchantsApi is
                // written to the cache.
                endpoint.getMerchantsDataV6(it.url)
                    .map { merchantsApi -> if (merchantsApi.isSuccess) appCache.cacheMerchants(merchantsApi); merchantsApi }
            }
    }


    override fun getFonepayCategories(): Observable<FonepayCategoryApi> {
        // A non-null cached value is emitted at once with no network call; null falls through to
        // the server fetch.
        return appCache.getCachedFonepayCategories()?.let { Observable.just(it) }
            ?: getFonepayCategoriesFromServer()
    }

    override fun getFonepayPublicUserToken(
        routeCode: String,
        fonepayCategory: FonepayCategory
    ): Observable<FonepayUserTokenApi> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap { endpoint.fonepayUserToken(it.url, fonepayCategory) }
    }

    override fun getFonepayUserToken(
        routeCode: String,
        fonepayCategory: FonepayCategory
    ): Observable<FonepayUserTokenApi> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap { endpoint.fonepayUserToken(it.url, fonepayCategory) }
    }

    override fun getMerchants(): Observable<MerchantsApi> {
        return appCache.getCachedMerchants()?.let { Observable.just(it) } ?: getMerchantsFromServer()
    }

    /**
     * getMerchants calls this hook on a cache miss, so an override changes the merchant source
     * without touching the cache check.
     */
    protected open fun getMerchantsFromServer(): Observable<MerchantsApi> {
        return getMerchantsApiFromServerV6()
    }

    override fun clearData() {
        // Nothing to clear
    }

    override fun getFonepayQuickPayment(): Observable<Payment> {
        // zip waits for one value from each source before building the Payment, and an error in
        // either source fails the combined stream.
        return Observable.zip(
            getMerchants(),
            getFonepayCategories()
        ) { merchant, fonepayCategories ->
            Payment().run {
                // Each part is copied into the empty Payment only when its own reply succeeded;
                // for example, failed merchants with successful categories gives a Payment that
                // has only fonepayCategories set.
                val payment = if (merchant.isSuccess) copy(merchant = merchant)
                else this

                if (fonepayCategories.isSuccess) payment.copy(fonepayCategories = fonepayCategories)
                else payment
            }
        }
    }
}
