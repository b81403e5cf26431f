/*
 * Shared base for the fund transfer repositories. Each method resolves a URL from a route key
 * through RouteProvider and then sends the caller's parameter map to Endpoint, returning the
 * response stream. Nothing is cached. Subclasses pick the verification routes: validateBankDetails
 * uses "MOBV", and fundTransferMobile can be overridden.
 */
package com.dalbetra.banksmart.android.core.data.fundtransfer;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails;
import com.dalbetra.banksmart.android.core.domain.repository.FundTransferRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

abstract class BaseFundTransferRepoImpl extends RepoImpl implements FundTransferRepo {

    BaseFundTransferRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        mEndpoint = endpoint;
        mRouteProvider = routeProvider;
    }

    /**
     * Package-private helper for subclasses. It sends the map to the "MOBV" URL for mobile
     * verification.
     */
    Observable<MobileVerificationDetails> validateBankDetails(Map<String, Object> map) {
        return mRouteProvider.getUrl("MOBV")
                .flatMap(routeProperties -> mEndpoint.validateMobileIBFT(routeProperties.getUrl(), map));
    }

    /**
     * The caller chooses the route. Each URL the provider emits triggers its own call through
     * flatMap.
     */
    @Override
    public Observable<ApiModel> fundTransfer(String routeKey, Map<String, Object> map) {
        return mRouteProvider.getUrl(routeKey).flatMap(routeProperties -> mEndpoint.apiCall(routeProperties.getUrl(), map));
    }

    @Override
    public Observable<ApiModel> cashWithdrawalFundTransfer(Map<String, Object> map) {
        // Always uses the "TELLER_WITHDRAWAL" route, whatever the map contains.
        return mRouteProvider.getUrl("TELLER_WITHDRAWAL").flatMap(routeProperties -> mEndpoint.apiCall(routeProperties.getUrl(), map));
    }

    @Override
    public Observable<ApiModel> fundTransferMobile(String routeKey, Map<String, Object> map) {
        // Same steps as fundTransfer. Keeping it as a separate method lets a subclass change only
        // the mobile path, as FundTransferRepoV2Impl does.
        return mRouteProvider.getUrl(routeKey).flatMap(routeProperties -> mEndpoint.apiCall(routeProperties.getUrl(), map));
    }

}
