/*
 * Submits fixed-deposit transfers and supplies the list of fixed-deposit request types. Transfers
 * go through the generic apiCall on the FIXED_DEPOSIT_TRANSFER route each time. Request types are
 * fetched from FIXED_DEPOSIT_TYPE, with a(1L) applied to that lookup, and a successful, non-empty
 * list is stored in mFixedDepositRequestTypeList so later calls emit it without a request.
 */
package com.dalbetra.banksmart.android.core.data.fixeddeposit.transfer;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestType;
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositTransferRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FixedDepositTransferRepoImpl extends RepoImpl implements FixedDepositTransferRepo {

    /**
     * Starts as an empty list rather than null; empty means nothing is stored yet, so the first
     * call fetches.
     */
    private List<FixedDepositRequestType> mFixedDepositRequestTypeList = new ArrayList<>();

    public FixedDepositTransferRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> fixedDepositTransfer(Map<String, Object> data) {
        // The route lookup emits first; the caller's map is then sent to that URL as the request
        // data, with no caching.
        return mRouteProvider.getUrl("FIXED_DEPOSIT_TRANSFER")
                .flatMap(route -> mEndpoint.apiCall(route.getUrl(), data));
    }

    @Override
    public Observable<List<FixedDepositRequestType>> fixedDepositTypes() {
        // A stored list is reused only if it has at least one entry, so an empty result is never
        // served from the store.
        if (mFixedDepositRequestTypeList != null && !mFixedDepositRequestTypeList.isEmpty()) {
            return Observable.just(mFixedDepositRequestTypeList);
        }
        return mRouteProvider.getUrl("FIXED_DEPOSIT_TYPE").a(1L)
                .flatMap(route -> mEndpoint.fixedDepositTypes(route.getUrl())
                        .map(api -> {
                            if (api.isSuccess()
                                    && api.getRequestTypes() != null
                                    && !api.getRequestTypes().isEmpty()) {
                                // Only a successful response with at least one request type
                                // replaces the stored list; a failed response leaves it empty, so
                                // the next call fetches again.
                                mFixedDepositRequestTypeList = api.getRequestTypes();
                            }
                            // The raw list is returned regardless of success, so it may be empty;
                            // a missing list is returned as an empty one.
                            return api.getRequestTypes() != null
                                    ? api.getRequestTypes()
                                    : new ArrayList<FixedDepositRequestType>();
                        }));
    }

}
