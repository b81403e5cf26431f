/*
 * Provides the promotion, product and offer image lists from one promotions response, which is
 * taken from the app cache or fetched through the PB route. The server path turns each image name
 * into a full address by joining it to that list's base URL, then keeps each non-empty list in its
 * own field. The getters return those fields when set and otherwise load the response and store
 * the matching list. A successful response is also written to the app cache.
 */
package com.dalbetra.banksmart.android.core.data.promoproductoffer;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.domain.model.OfferImage;
import com.dalbetra.banksmart.android.core.domain.model.ProductImage;
import com.dalbetra.banksmart.android.core.domain.model.PromoApi;
import com.dalbetra.banksmart.android.core.domain.model.PromoImage;
import com.dalbetra.banksmart.android.core.domain.repository.PromoProductOfferRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.List;

public class PromoProductOfferRepoImpl extends RepoImpl implements PromoProductOfferRepo {

    /**
     * Each list stays null until it is set, either by the server fetch or by a getter; a null
     * field makes the next getter call load the response again.
     */
    private List<OfferImage> mOfferList;
    private List<ProductImage> mProductList;
    private List<PromoImage> mPromoList;

    public PromoProductOfferRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider, AppCache mAppCache) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
        this.mAppCache = mAppCache;
    }

    private Observable<PromoApi> getPromo() {
        // Images read back from the app cache are used as stored; only the server path below
        // rewrites image names.
        PromoApi cachedPromos = mAppCache.getCachedPromos();
        if (cachedPromos == null) {
            return getPromoFromServer();
        }
        return Observable.b(cachedPromos);
    }

    private Observable<PromoApi> getPromoFromServer() {
        return mRouteProvider.getUrl("PB")
                .b(route ->
                        mEndpoint.getPromoApi(route.getUrl())
                                .e(promoApi -> {
                                    if (promoApi.isSuccess()) {
                                        if (promoApi.getPromotionImages() != null) {
                                            if (!promoApi.getPromotionImages().isEmpty()) {
                                                String promotionImagesUrl = promoApi.getPromotionImagesUrl();
                                                // Adds a slash only when the base URL does not
                                                // already end in one: base "img" with image "a.png"
                                                // becomes "img/a.png", and base "img/" gives the
                                                // same result without a doubled slash.
                                                if (!promotionImagesUrl.substring(promotionImagesUrl.length() - 1).equalsIgnoreCase("/")) {
                                                    promotionImagesUrl += "/";
                                                }
                                                for (PromoImage promoImage : promoApi.getPromotionImages()) {
                                                    // Each image object is rewritten in place with its
                                                    // base URL prefixed, and the field is set only after
                                                    // every entry has been rewritten.
                                                    promoImage.setImage(promotionImagesUrl + promoImage.getImage());
                                                }
                                                mPromoList = promoApi.getPromotionImages();
                                            }
                                        }
                                        if (promoApi.getProductImages() != null) {
                                            if (!promoApi.getProductImages().isEmpty()) {
                                                String productImagesUrl = promoApi.getProductImagesUrl();
                                                if (!productImagesUrl.substring(productImagesUrl.length() - 1).equalsIgnoreCase("/")) {
                                                    productImagesUrl += "/";
                                                }
                                                for (ProductImage productImage : promoApi.getProductImages()) {
                                                    productImage.setImage(productImagesUrl + productImage.getImage());
                                                }
                                                mProductList = promoApi.getProductImages();
                                            }
                                        }
                                        // A missing or empty offer list leaves the offer field as
                                        // it was, so getOffers may still see null and load the
                                        // response itself.
                                        if (promoApi.getOfferImages() != null) {
                                            if (!promoApi.getOfferImages().isEmpty()) {
                                                String offerImagesUrl = promoApi.getOfferImagesUrl();
                                                if (!offerImagesUrl.substring(offerImagesUrl.length() - 1).equalsIgnoreCase("/")) {
                                                    offerImagesUrl += "/";
                                                }
                                                for (OfferImage offerImage : promoApi.getOfferImages()) {
                                                    offerImage.setImage(offerImagesUrl + offerImage.getImage());
                                                }
                                                mOfferList = promoApi.getOfferImages();
                                            }
                                        }
                                    }
                                    // Cached only when successful, so a failed response is
                                    // fetched again on the next call.
                                    if (promoApi.isSuccess()) {
                                        mAppCache.cachePromos(promoApi);
                                    }
                                    return promoApi;
                                })
                );
    }

    @Override
    public Observable<List<OfferImage>> getOffers() {
        // A non-null field is returned even if empty; otherwise the response is loaded and the
        // field is assigned, and the value of that assignment is the list emitted to the caller.
        if (mOfferList != null) return Observable.b(mOfferList);
        return getPromo()
                .e(promoApi ->
                        mOfferList = promoApi.getOfferImages());
    }

    @Override
    public Observable<List<ProductImage>> getProducts() {
        // Same as getOffers but for product images; a null product list in the response keeps the
        // field null, so the next call loads the response again.
        if (mProductList != null) return Observable.b(mProductList);
        return getPromo()
                .e(promoApi ->
                        mProductList = promoApi.getProductImages());
    }

    @Override
    public Observable<List<PromoImage>> getPromos() {
        // Same as getOffers for promotion images; after a server fetch the field may already be
        // set and is assigned again from the response.
        if (mPromoList != null) return Observable.b(mPromoList);
        return getPromo()
                .e(promoApi ->
                        mPromoList = promoApi.getPromotionImages());
    }
}
