/*
 * Both methods resolve a route by key through the route provider, then pass that route's URL,
 * along with the caller's parameter map unchanged, to the matching endpoint call. The request
 * therefore carries exactly the fields the caller put in the map. Key "CLP" serves the login
 * password change and "CTP" serves the transaction password change.
 */
package com.dalbetra.banksmart.android.core.data.changepassword;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.ChangePasswordRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class ChangePasswordRepoImpl extends RepoImpl implements ChangePasswordRepo {

    /**
     * Both fields are inherited from RepoImpl. The endpoint is used only inside the route lambdas,
     * after a route has been resolved.
     */
    public ChangePasswordRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ApiModel> changeLoginPassword(Map<String, Object> params) {
        // The URL comes only from the resolved route, so a key unknown to the route provider gives
        // this call no address to send to.
        return mRouteProvider.getUrl("CLP")
                .a(1L)
                .b(route -> mEndpoint.changeLoginPassword(route.getUrl(), params));
    }

    @Override
    public Observable<ApiModel> changeTransactionPassword(Map<String, Object> params) {
        return mRouteProvider.getUrl("CTP")
                .a(1L)
                .b(route -> mEndpoint.changeTransactionPassword(route.getUrl(), params));
    }

}
