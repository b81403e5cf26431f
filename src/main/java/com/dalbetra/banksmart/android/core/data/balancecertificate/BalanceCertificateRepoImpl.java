/*
 * Sends balance certificate requests and supplies the currency list they need, keeping that list
 * in memory after a good fetch. Both request methods resolve the same
 * "BALANCE_CERTIFICATE_REQUEST" route and call the same endpoint method, so they behave
 * identically. The currency field is the only state shared between calls. It starts as a new
 * response object and is replaced only by a server reply that is successful and carries a
 * non-empty list, so later calls skip the network.
 */
package com.dalbetra.banksmart.android.core.data.balancecertificate;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Currency;
import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi;
import com.dalbetra.banksmart.android.core.domain.repository.BalanceCertificateRequestRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BalanceCertificateRepoImpl extends RepoImpl implements BalanceCertificateRequestRepo {

    /**
     * Acts as the currency cache. getCurrencies counts it as a hit only once it holds a
     * successful, non-null, non-empty list.
     */
    private CurrencyApi mCurrencyApi = new CurrencyApi();

    public BalanceCertificateRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ApiModel> balanceCertificate(Map<String, Object> req) {
        return mRouteProvider.getUrl("BALANCE_CERTIFICATE_REQUEST")
                .flatMap(route ->
                        mEndpoint.balanceCertificate(route.getUrl(), req));
    }

    @Override
    public Observable<ApiModel> balanceCertificateRequest(Map<String, Object> req) {
        return mRouteProvider.getUrl("BALANCE_CERTIFICATE_REQUEST")
                .flatMap(route ->
                        mEndpoint.balanceCertificate(route.getUrl(), req));
    }

    @Override
    public Observable<List<Currency>> getCurrencies() {
        // All three checks must pass for a cache hit. A failed response, or a null or empty list,
        // falls through to the server.
        if (mCurrencyApi.isSuccess()
                && mCurrencyApi.getCurrencies() != null
                && !mCurrencyApi.getCurrencies().isEmpty()) {
            return Observable.just(mCurrencyApi.getCurrencies());
        } else {
            return mRouteProvider.getUrl("CURRENCY_LIST")
                    .flatMap(route ->
                            mEndpoint.getCurrencies(route.getUrl())
                                    .map(currencyApi -> {
                                        if (currencyApi.isSuccess()
                                                && currencyApi.getCurrencies() != null
                                                && !currencyApi.getCurrencies().isEmpty()) {
                                            // A rejected reply does not overwrite the field, so an
                                            // earlier good list is kept.
                                            mCurrencyApi = currencyApi;
                                        }
                                        // The cached list is returned rather than the reply's own
                                        // list. When a reply is rejected, the caller gets whatever
                                        // was stored before.
                                        return mCurrencyApi.getCurrencies();
                                    }));
        }
    }
}
