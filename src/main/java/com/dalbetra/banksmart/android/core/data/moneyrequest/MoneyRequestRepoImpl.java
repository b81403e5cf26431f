/*
 * Wraps the money-request API: each method resolves a named route to a URL, then calls the
 * endpoint with a request map. Approve and reject share the MONEY_REQUEST_APPROVE route and differ
 * only in the status written into the caller's map. The four read methods pair a details or
 * history route with a requestType of RECV for received or REQ for sent requests.
 */
package com.dalbetra.banksmart.android.core.data.moneyrequest;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi;
import com.dalbetra.banksmart.android.core.domain.repository.MoneyRequestRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MoneyRequestRepoImpl extends RepoImpl implements MoneyRequestRepo {

  public MoneyRequestRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
    this.mEndpoint = mEndpoint;
    this.mRouteProvider = mRouteProvider;
  }

  @Override
  public Observable<ApiModel> approveMoneyRequest(Map<String, Object> map) {
    return mRouteProvider.getUrl("MONEY_REQUEST_APPROVE")
        .flatMap(route -> {
          // The status goes into the caller's own map and only when the route emits, so the map is
          // changed at subscription time and any existing status key is overwritten.
          map.put("status", "A");
          return mEndpoint.apiCall(route.getUrl(), map);
        });
  }

  @Override
  public Observable<MoneyRequestApi> getReceivedMoneyDetails() {
    return mRouteProvider.getUrl("MONEY_REQUEST_DETAIL")
        .flatMap(route -> {
          // A fresh map is built per request, so the read methods take no arguments and share no
          // state.
          Map<String, String> map = new HashMap<>();
          map.put("requestType", "RECV");
          return mEndpoint.getMoneyRequestApi(route.getUrl(), map);
        });
  }

  @Override
  public Observable<MoneyRequestApi> getReceivedMoneyHistory() {
    return mRouteProvider.getUrl("MONEY_REQUEST_HISTORY")
        .flatMap(route -> {
          Map<String, String> map = new HashMap<>();
          map.put("requestType", "RECV");
          return mEndpoint.getMoneyRequestApi(route.getUrl(), map);
        });
  }

  @Override
  public Observable<MoneyRequestApi> getSentMoneyDetails() {
    return mRouteProvider.getUrl("MONEY_REQUEST_DETAIL")
        .flatMap(route -> {
          Map<String, String> map = new HashMap<>();
          map.put("requestType", "REQ");
          return mEndpoint.getMoneyRequestApi(route.getUrl(), map);
        });
  }

  @Override
  public Observable<MoneyRequestApi> getSentMoneyHistory() {
    return mRouteProvider.getUrl("MONEY_REQUEST_HISTORY")
        .flatMap(route -> {
          Map<String, String> map = new HashMap<>();
          map.put("requestType", "REQ");
          return mEndpoint.getMoneyRequestApi(route.getUrl(), map);
        });
  }

  @Override
  public Observable<ApiModel> rejectMoneyRequest(Map<String, Object> map) {
    return mRouteProvider.getUrl("MONEY_REQUEST_APPROVE")
        .flatMap(route -> {
          // Same route and map handling as approval; "C" instead of "A" is the only difference
          // between the two calls.
          map.put("status", "C");
          return mEndpoint.apiCall(route.getUrl(), map);
        });
  }

  @Override
  public Observable<ApiModel> requestMoney(Map<String, Object> map) {
    // Unlike approve and reject, the caller's map is forwarded unchanged.
    return mRouteProvider.getUrl("MONEY_REQUEST_NEW_REQUEST")
        .flatMap(route -> mEndpoint.apiCall(route.getUrl(), map));
  }
}
