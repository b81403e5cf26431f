/*
 * Five read-only properties each expose an Observable list, and two functions take either a
 * String-to-Any body or a String id.
 */
package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BannerService
import com.dalbetra.banksmart.android.core.domain.model.BannerType
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.banksmart.android.core.domain.model.OfferImageDetailApi
import com.dalbetra.banksmart.android.core.domain.model.ProductImage
import com.dalbetra.banksmart.android.core.domain.model.PromoImage
import io.reactivex.Observable

interface PromoProductOfferRepo {
    /**
     * Declared as val, so Java callers see it through a getter such as getPromos.
     */
    val promos: Observable<List<PromoImage>>
    val products: Observable<List<ProductImage>>
    val offers: Observable<List<OfferImage>>
    val bannerType: Observable<List<BannerType>>
    val bannerServiceData: Observable<List<BannerService>>
    fun offerInterested(body: Map<String, Any>): Observable<ApiModel>
    /**
     * Looks up one item by id and emits an OfferImageDetailApi, not a list.
     */
    fun bannerSpecificItem(id: String): Observable<OfferImageDetailApi>
}
