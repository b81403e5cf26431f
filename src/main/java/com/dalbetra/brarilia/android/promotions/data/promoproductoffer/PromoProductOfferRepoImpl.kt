/*
 * Loads promotion, product and offer images, dashboard banner types, banner services and offer
 * details, keeping some results in fields of this instance and the promo response in AppCache.
 * Each request first resolves a URL from RouteProvider by a key, then flatMaps into the matching
 * Endpoint call. promos and products share one PromoApi request: promoFromServer prefixes each
 * image name with its folder URL, can fill promoList, productList and offerList, and caches a
 * successful response. Later calls return the in-memory lists without a request; offerInterested
 * and bannerSpecificItem build their URLs from the PRODUCTS route plus a product id.
 */
package com.dalbetra.brarilia.android.promotions.data.promoproductoffer

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BannerService
import com.dalbetra.banksmart.android.core.domain.model.BannerServiceApi
import com.dalbetra.banksmart.android.core.domain.model.BannerType
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.banksmart.android.core.domain.model.OfferImageDetailApi
import com.dalbetra.banksmart.android.core.domain.model.ProductImage
import com.dalbetra.banksmart.android.core.domain.model.PromoApi
import com.dalbetra.banksmart.android.core.domain.model.PromoImage
import com.dalbetra.banksmart.android.core.domain.repository.PromoProductOfferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

/**
 * Repository whose getters build a fresh Observable on each access, choosing between a stored
 * value and a server request at the moment the getter is read.
 */
class PromoProductOfferRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache
) : PromoProductOfferRepo {

    /**
     * In-memory results held for the life of this instance; null means nothing has been stored
     * yet, so the matching getter goes to the cache or the server.
     */
    private var promoList: List<PromoImage>? = null
    private var productList: List<ProductImage>? = null
    private var offerList: List<OfferImage>? = null
    private var bannerTypes: List<BannerType>? = null
    private var bannerServiceList: List<BannerService>? = null
    private var offerImageDetailApi: OfferImageDetailApi? = null
    private var apiModel: ApiModel? = null
    private var interestedBody: Map<String, Any>? = null

    /**
     * Shared source for promos and products, so both are served by one cached PromoApi rather than
     * two requests.
     */
    private val promo: Observable<PromoApi>
        get() {
            // A cached PromoApi is returned as is; promoFromServer cached it with its images
            // already prefixed.
            return appCache.getCachedPromos()?.let {
                Observable.just(it)
            } ?: promoFromServer
        }

    private val promoFromServer: Observable<PromoApi>
        get() {
            // The "PB" route URL is resolved before the promo request is made.
            return routeProvider.getUrl("PB")
                .flatMap {
                    endpoint.getPromoApi(it.url)
                }
                .map {
                    // The PromoApi passed on, and cached, carries the prefixed promos and products too.
                    var promoApi = it
                    if (it.isSuccess) {
                        if (it.promotionImages.isNotEmpty()) {
                            var promoImageUrl = it.promotionImagesUrl
                            if (!promoImageUrl.substring(promoImageUrl.length - 1)
                                    .endsWith("/", true)
                            ) {
                                promoImageUrl = "$promoImageUrl/"
                            }
                            promoList = it.promotionImages.map { promotionImage ->
                                promotionImage.copy(image = "$promoImageUrl${promotionImage.image}")
                            }
                            promoApi = promoApi.copy(promotionImages = promoList!!)
                        }
                        if (it.productImages.isNotEmpty()) {
                            var productImageUrl = it.productImagesUrl
                            if (!productImageUrl.substring(productImageUrl.length - 1)
                                    .endsWith("/", true)
                            ) {
                                productImageUrl = "$productImageUrl/"
                            }
                            productList = it.productImages.map { productImage ->
                                productImage.copy(image = "$productImageUrl${productImage.image}")
                            }
                            promoApi = promoApi.copy(productImages = productList!!)
                        }
                        // Prefixed offers go only into offerList, not into promoApi, so the cached
                        // response keeps the offer names as received. offerList is set only on
                        // this server path, not when the promo comes from AppCache.
                        if (it.offerImages.isNotEmpty()) {
                            var offerImageUrl = it.offerImagesUrl
                            if (!offerImageUrl.substring(offerImageUrl.length - 1)
                                    .endsWith("/", true)
                            ) {
                                offerImageUrl = "$offerImageUrl/"
                            }
                            offerList = it.offerImages.map { offerImage ->
                                offerImage.copy(image = "$offerImageUrl${offerImage.image}")
                            }
                        }
                    }
                    promoApi
                }
                .map {
                    // Cached only when successful, so a failed response is fetched again on the
                    // next call.
                    if (it.isSuccess) appCache.cachePromos(it)
                    it
                }
        }

    /**
     * Once promoList is non-null it is returned with no request, even when it is an empty list; a
     * PromoApi read from AppCache also fills promoList here.
     */
    override val promos: Observable<List<PromoImage>>
        get() = promoList?.let { Observable.just(it) } ?: promo
            .map { it.promotionImages.also { promoImages -> promoList = promoImages } }

    override val products: Observable<List<ProductImage>>
        get() = productList?.let { Observable.just(it) } ?: promo
            .map { it.productImages.also { productImages -> productList = productImages } }

    /**
     * Uses offerList only when it holds items; otherwise it asks the OFFER_IMAGE route, and that
     * result is not stored, so each such call makes a new request.
     */
    override val offers: Observable<List<OfferImage>>
        get() = offerList?.takeIf { it.isNotEmpty() }?.let { Observable.just(it) } ?: routeProvider.getUrl(
            "OFFER_IMAGE"
        ).flatMap {
            endpoint.offerImage(it.url)
        }.map {
            it.offerImages
        }

    override val bannerType: Observable<List<BannerType>>
        get() = bannerTypes?.let {
            // After a successful non-empty response, bannerTypes stays set and no further request
            // is made.
            Observable.just(it)
        } ?: routeProvider.getUrl("PRODUCTS").flatMap {
            endpoint.dashboardBanner(it.url)
        }.map {
            // bannerTypes changes only on a successful, non-empty response; otherwise the earlier
            // value, or an empty list when there is none, is emitted.
            if (it.isSuccess) {
                if (it.products.isNotEmpty()) {
                    bannerTypes = it.products
                }
            }
            bannerTypes ?: emptyList()
        }

    override val bannerServiceData: Observable<List<BannerService>>
        get() {
            val result: Observable<List<BannerService>>
            val bannerServices = bannerServiceList

            // A null or empty stored list both lead to a BANNER_SERVICE request; the fetched list
            // is emitted but not assigned to bannerServiceList here.
            if (bannerServices.isNullOrEmpty())
                result = routeProvider.getUrl("BANNER_SERVICE").flatMap {
                    endpoint.bannerService(it.url).map {
                        bannerServiceDataMapper(it)
                    }
                }
            else result = Observable.just(bannerServices)
            return result
        }

    override fun offerInterested(body: Map<String, Any>): Observable<ApiModel> {
        // Once a successful response is stored, later calls with the same body return it; another
        // productId is sent to the server.
        val result: Observable<ApiModel> = apiModel?.takeIf { body == interestedBody }?.let {
            Observable.just(it)
        } ?: routeProvider.getUrl("PRODUCTS")
            .flatMap { route ->
                endpoint.offerInterested(route.url + "/${body["productId"]}/interest", body)
                    .map {
                        if (it.isSuccess) {
                            apiModel = it
                            interestedBody = body
                        }
                        it
                    }
            }
        return result
    }

    override fun bannerSpecificItem(id: String): Observable<OfferImageDetailApi> {
        // The id is sent both in the path and as productId in the body.
        val body = hashMapOf<String, String>()
        body["productId"] = id
        return routeProvider.getUrl("PRODUCTS")
            .flatMap { route ->
                endpoint.bannerSpecificItem("${route.url}/${id}/details", body)
                    .map {
                        if (it.isSuccess) {
                            // Only a successful detail response is stored; every call still makes
                            // a new request and emits whatever the server returns.
                            offerImageDetailApi = it
                        }
                        it
                    }
            }
    }

    /**
     * Passes through the list carried by BannerServiceApi unchanged.
     */
    private fun bannerServiceDataMapper(bannerServiceApi: BannerServiceApi): List<BannerService> =
        bannerServiceApi.bannerServices
}
