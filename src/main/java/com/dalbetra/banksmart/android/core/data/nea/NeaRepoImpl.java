/*
 * Fetches electricity bill details, makes online and offline bill payments and lists payment
 * counters, each by resolving a named route and handing its URL to the matching endpoint call.
 * Both counter lookups keep the last successful, non-empty server response in a field and answer
 * later calls from it without a network request. Inquiries and payments ask the route provider on
 * every call.
 */
package com.dalbetra.banksmart.android.core.data.nea;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.NeaCounters;
import com.dalbetra.banksmart.android.core.domain.model.NeaCountersApi;
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCounters;
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCountersApi;
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NeaRepoImpl extends RepoImpl implements NeaRepo {

    /**
     * Starts as an empty response object and is replaced only by a successful response holding at
     * least one counter; the offline field below follows the same rule.
     */
    private NeaCountersApi mNeaCountersApi = new NeaCountersApi();
    private NeaOfflineCountersApi mNeaOfflineCountersApi = new NeaOfflineCountersApi();

    public NeaRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<NeaBillDetailsApi> billInquiry(Map<String, Object> request) {
        return mRouteProvider.getUrl("NEABILL")
                .b(route -> mEndpoint.neaBillInquiry(route.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> billPayment(Map<String, Object> request) {
        return mRouteProvider.getUrl("NEABILLPAY")
                .b(route -> mEndpoint.neaBillPayment(route.getUrl(), request));
    }

    @Override
    public Observable<List<NeaCounters>> neaCounters() {
        // Serves the stored counters only when the stored response reports success and lists at
        // least one counter; otherwise the list is requested from the server.
        if (mNeaCountersApi.isSuccess()) {
            if (!mNeaCountersApi.getNeaCounters().isEmpty()) {
                return Observable.b(mNeaCountersApi.getNeaCounters());
            }
        }
        return mRouteProvider.getUrl("NEA_COUNTER")
                .b(route -> mEndpoint.neaCounters(route.getUrl())
                        .e(neaCountersApi -> {
                            // Null and empty lists are checked separately, so a successful but
                            // empty reply never replaces the stored response. A failed or empty
                            // reply is still returned to the caller, and the next call asks the
                            // server again.
                            if (neaCountersApi.isSuccess()) {
                                if (neaCountersApi.getNeaCounters() != null) {
                                    if (!neaCountersApi.getNeaCounters().isEmpty()) {
                                        mNeaCountersApi = neaCountersApi;
                                    }
                                }
                            }
                            return neaCountersApi.getNeaCounters();
                        }));
    }

    @Override
    public Observable<List<NeaOfflineCounters>> neaOfflineCounters() {
        // Same guard as the online counters: the stored offline list is reused only if its
        // response succeeded and the list is non-empty.
        if (mNeaOfflineCountersApi.isSuccess()) {
            if (!mNeaOfflineCountersApi.getCounters().isEmpty()) {
                return Observable.b(mNeaOfflineCountersApi.getCounters());
            }
        }
        return mRouteProvider.getUrl("NEA_OFFLINE_COUNTER")
                .b(route -> mEndpoint.neaOfflineCounters(route.getUrl())
                        .e(neaCountersApi -> {
                            if (neaCountersApi.isSuccess()) {
                                if (neaCountersApi.getCounters() != null) {
                                    if (!neaCountersApi.getCounters().isEmpty()) {
                                        mNeaOfflineCountersApi = neaCountersApi;
                                    }
                                }
                            }
                            return neaCountersApi.getCounters();
                        }));
    }

    @Override
    public Observable<ApiModel> neaOfflinePayment(Map<String, Object> request) {
        return mRouteProvider.getUrl("NEA_OFFLINE_BILLPAY")
                .b(route -> mEndpoint.neaOfflineBillPayment(route.getUrl(), request));
    }
}
