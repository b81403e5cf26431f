/*
 * Loads merchant map entries the same way as the merchant locator list: it resolves
 * MERCHANT_LOCATOR_MAP, calls locateMerchantsMap with that URL and keeps the first non-empty
 * response for the life of the instance.
 */
package com.dalbetra.banksmart.android.core.data.merchantlocatormap;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap;
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorMapRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MerchantLocatorMapRepoImpl extends RepoImpl
    implements MerchantLocatorMapRepo {

  //caching results in arraylist
  private List<MerchantLocatorMap> merchantLists = new ArrayList<>();

  public MerchantLocatorMapRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
    this.mEndpoint = mEndpoint;
    this.mRouteProvider = mRouteProvider;
  }

  @Override
  public Observable<List<MerchantLocatorMap>> locateMerchants() {
    // A previously stored non-empty list short-circuits both the route lookup and the request.
    if (merchantLists != null && merchantLists.size() > 0) {
      return Observable.just(merchantLists);
    }
    return mRouteProvider.getUrl("MERCHANT_LOCATOR_MAP")
        .flatMap(route -> mEndpoint.locateMerchantsMap(route.getUrl())
        .map(merchantLists -> {
          // Only a non-empty response replaces the field; for an empty one the return below yields
          // the field's current value, so an empty result is never stored and a later call retries
          // the request.
          if (merchantLists.size() > 0) {
            this.merchantLists = merchantLists;
          }
          return this.merchantLists;
        }));
  }
}
