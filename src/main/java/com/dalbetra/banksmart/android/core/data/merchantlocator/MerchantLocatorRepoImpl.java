/*
 * Fetches the merchant locator list by resolving the MERCHANT_LOCATOR route and calling the
 * endpoint with its URL, keeping the first non-empty result in memory so later calls on the same
 * instance skip the network.
 */
package com.dalbetra.banksmart.android.core.data.merchantlocator;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator;
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MerchantLocatorRepoImpl extends RepoImpl
    implements MerchantLocatorRepo {

  //caching results in arraylist
  private List<MerchantLocator> merchantLists = new ArrayList<>();

  public MerchantLocatorRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
    this.mEndpoint = mEndpoint;
    this.mRouteProvider = mRouteProvider;
  }

  @Override
  public Observable<List<MerchantLocator>> locateMerchants() {
    // A stored non-empty list is emitted directly, skipping the route lookup, and the same list
    // object is handed out each time.
    if (merchantLists != null && merchantLists.size() > 0)
      return Observable.just(merchantLists);
    return mRouteProvider.getUrl("MERCHANT_LOCATOR")
        .flatMap(route -> mEndpoint.locateMerchants(route.getUrl())
        .map(merchantLists -> {
          // Inside the lambda the parameter shadows the field; an empty response leaves the field
          // as it was, so it is never cached and the next call fetches again.
          if(merchantLists.size() > 0) {
            this.merchantLists = merchantLists;
          }
          return this.merchantLists;
        }));
  }
}
