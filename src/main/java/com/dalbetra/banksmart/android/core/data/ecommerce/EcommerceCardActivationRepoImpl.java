/*
 * Resolves the ECOMMERCE_CARD_ACTIVATION route, applies a(1L) to that lookup, and sends the
 * caller's data to the resulting URL through the endpoint's card-activation call. Nothing is
 * cached, so each call makes a new request.
 */
package com.dalbetra.banksmart.android.core.data.ecommerce;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.EcommerceCardActivationRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class EcommerceCardActivationRepoImpl extends RepoImpl implements EcommerceCardActivationRepo {

    /**
     * Fills the endpoint and route-provider fields inherited from RepoImpl;
     * ecommerceCardActivation dereferences both, so neither may be left unset.
     */
    public EcommerceCardActivationRepoImpl(Endpoint endpoint, RouteProvider rp) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = rp;
    }

    @Override
    public Observable<ApiModel> ecommerceCardActivation(Map<String, Object> data) {
        return mRouteProvider.getUrl("ECOMMERCE_CARD_ACTIVATION").a(1L)
                .flatMap(route -> mEndpoint.ecommerceCardActivation(route.getUrl(), data));
    }
}
