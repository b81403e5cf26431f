/*
 * Provides the bank list for IPS transfers and submits IPS payments. The list lives in an instance
 * field. While that field is null or empty, each call fetches "CIPS_BANK_LIST"; a successful reply
 * with banks is stored, and later calls return it without a request. A payment goes to
 * "CIPS_TRANSFER" with the caller's body as given.
 */
package com.dalbetra.banksmart.android.core.data.connectips;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank;
import com.dalbetra.banksmart.android.core.domain.repository.ConnectIpsRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConnectIpsRepoImpl extends RepoImpl implements ConnectIpsRepo {

    /**
     * This field is null before the first fetch. After an unusable reply it holds an empty list,
     * which getBankBranchesList treats as not yet loaded.
     */
    private List<ConnectIpsBank> mConnectIpsBanks;

    public ConnectIpsRepoImpl(Endpoint mEndpoint, final RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<List<ConnectIpsBank>> getBankBranchesList() {
        if (mConnectIpsBanks == null || mConnectIpsBanks.isEmpty()) {
            return mRouteProvider.getUrl("CIPS_BANK_LIST")
                    .b(route -> mEndpoint.getBankBranchesListConnectIps(route.getUrl())
                            .e(connectIpsApi -> {
                                // The field is reset before the checks, so a null, failed or
                                // bank-less reply emits an empty list instead of a stale or null
                                // one.
                                mConnectIpsBanks = new ArrayList<>();
                                if (connectIpsApi != null && connectIpsApi.isSuccess() && !connectIpsApi.getBanks().isEmpty()) {
                                    mConnectIpsBanks = connectIpsApi.getBanks();
                                }
                                return mConnectIpsBanks;
                            }));
        }

        // This line is reached only when the field already holds at least one bank.
        return Observable.b(mConnectIpsBanks);
    }

    @Override
    public Observable<ApiModel> makeIpsPayment(Map<String, Object> body) {
        return mRouteProvider.getUrl("CIPS_TRANSFER")
                .b(route -> mEndpoint.makeIpsPayment(route.getUrl(), body));
    }
}
