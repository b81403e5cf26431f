/*
 * Two parameterless reads emit an OfferPromoResponse and an Integer unread count, seenStatus sends
 * an Object-valued map, and fetchOffer emits MerchantOffer items.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer;
import com.dalbetra.banksmart.android.core.domain.model.OfferPromoResponse;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface OfferPromoRepo {
    Observable<OfferPromoResponse> getOfferPromo();
    Observable<Integer> getUnreadOfferPromoCount();
    Observable<ApiModel> seenStatus(Map<String, Object> requestData);
    Observable<List<MerchantOffer>> fetchOffer();
}
