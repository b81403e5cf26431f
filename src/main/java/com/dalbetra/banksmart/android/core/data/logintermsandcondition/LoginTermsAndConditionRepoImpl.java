/*
 * Fetches the login terms and conditions by resolving the "LOGIN_TERMS_AND_CONDITION" route and
 * calling Endpoint.loginTermsAndCondition with its URL.
 */
package com.dalbetra.banksmart.android.core.data.logintermsandcondition;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

public class LoginTermsAndConditionRepoImpl extends RepoImpl implements LoginTermsAndConditionRepo {
    public LoginTermsAndConditionRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> loginTermsAndCondition() {
        // take(1L) keeps only the first route the provider emits, so at most one request is made
        // even if the provider emits again.
        return mRouteProvider.getUrl("LOGIN_TERMS_AND_CONDITION")
                .take(1L)
                .flatMap(route -> mEndpoint.loginTermsAndCondition(route.getUrl()));
    }
}
