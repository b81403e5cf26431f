/*
 * Supplies the IPS charge slabs, fetching them from the endpoint at the "CIPS_CHARGE" route and
 * keeping the list in memory. Later calls reuse the kept list only when it is non-empty, so an
 * unsuccessful or empty response leads to another network request on the next call.
 */
package com.dalbetra.banksmart.android.core.data.ipscharges;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.IpsCharges;
import com.dalbetra.banksmart.android.core.domain.repository.IpsChargesRepo;
import com.dalbetra.banksmart.android.core.router.Route;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class IpsChargesRepoImpl extends RepoImpl implements IpsChargesRepo {

    /**
     * Null until the first response arrives; after that it holds either the server's slab list or
     * an empty list.
     */
    private List<IpsCharges> mChargesList;

    public IpsChargesRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<List<IpsCharges>> getIpsCharges() {
        if (mChargesList != null && !mChargesList.isEmpty()) {
            return Observable.b(mChargesList);
        } else {
            return mRouteProvider.getUrl("CIPS_CHARGE")
                    .b((Function<Route, ObservableSource<? extends List<IpsCharges>>>) route -> mEndpoint.getIpsCharges(route.getUrl())
                            .e(ipsChargesApi -> {
                                // Reset to an empty list first, so an unsuccessful response or a
                                // null or empty slab list is returned as an empty list rather than
                                // null.
                                mChargesList = new ArrayList<>();
                                if (ipsChargesApi.isSuccess() && ipsChargesApi.getSlabs() != null && !ipsChargesApi.getSlabs().isEmpty()) {
                                    mChargesList = ipsChargesApi.getSlabs();
                                }
                                return mChargesList;
                            }));
        }
    }
}
