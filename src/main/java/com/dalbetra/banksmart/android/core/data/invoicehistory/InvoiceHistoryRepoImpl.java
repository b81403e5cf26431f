/*
 * Fetches invoice history through the shared endpoint. The route provider resolves the URL
 * registered under the "IH" key, and the resulting Route's URL is sent to the endpoint's invoice
 * call together with the caller's map.
 */
package com.dalbetra.banksmart.android.core.data.invoicehistory;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi;
import com.dalbetra.banksmart.android.core.domain.repository.InvoiceHistoryRepo;
import com.dalbetra.banksmart.android.core.router.Route;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

public class InvoiceHistoryRepoImpl extends RepoImpl implements InvoiceHistoryRepo {

    /**
     * The endpoint and route provider are stored in fields inherited from RepoImpl. This class
     * adds no state of its own, so nothing is held between calls.
     */
    public InvoiceHistoryRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<InvoiceApi> getInvoiceHistory(Map<String, String> data) {
        return mRouteProvider.getUrl("IH")
                .a(1L)
                .b((Function<Route, ObservableSource<? extends InvoiceApi>>) route -> mEndpoint.getInvoiceApi(route.getUrl(), data));
    }
}
