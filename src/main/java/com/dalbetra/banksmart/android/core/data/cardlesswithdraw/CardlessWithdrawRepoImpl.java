/*
 * Sends a cardless-withdrawal request by looking up the URL registered under the CARDLESS_WITHDRAW
 * key and posting the caller's data map to it through the shared endpoint.
 */
package com.dalbetra.banksmart.android.core.data.cardlesswithdraw;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.CardlessWithdrawRepo;
import com.dalbetra.banksmart.android.core.router.Route;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public class CardlessWithdrawRepoImpl extends RepoImpl implements CardlessWithdrawRepo {
    public CardlessWithdrawRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        super.mEndpoint = mEndpoint;
        super.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ApiModel> withdraw(Map<String, Object> data) {
        return mRouteProvider.getUrl("CARDLESS_WITHDRAW")
                .take(1L)
                .flatMap((Function<Route, ObservableSource<? extends ApiModel>>) route -> mEndpoint.apiCall(route.getUrl(), data));
    }
}
