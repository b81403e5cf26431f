/*
 * Loads a mini statement by resolving the MS route to a URL and passing it, together with the
 * caller's parameter map, to the endpoint; no result is stored here.
 */
package com.dalbetra.banksmart.android.core.data.ministatement;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi;
import com.dalbetra.banksmart.android.core.domain.repository.MiniStatementRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class MiniStatementRepoImpl extends RepoImpl
    implements MiniStatementRepo {

  public MiniStatementRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
    this.mEndpoint = mEndpoint;
    this.mRouteProvider = mRouteProvider;
  }

  @Override
  public Observable<MiniStatementApi> refreshMiniStatements(Map<String, String> map) {
    // The statement request is only issued once the route lookup emits, so an error from the
    // lookup propagates and no endpoint call is made.
    return mRouteProvider.getUrl("MS")
        .flatMap(route -> mEndpoint
            .getMiniStatement(route.getUrl(), map)
        );
  }
}
