/*
 * Fetches a full statement through the "FS" route using caller parameters, and remembers the last
 * successful, non-empty result. getStatement emits that result without a request, or a new empty
 * FullStatementApi when there is none. clearData drops the stored statement.
 */
package com.dalbetra.banksmart.android.core.data.fullstatement;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi;
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class FullStatementRepoImpl extends RepoImpl implements FullStatementRepo {

    private FullStatementApi mFullStatementApi;

    public FullStatementRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        mEndpoint = endpoint;
        mRouteProvider = routeProvider;
    }

    @Override
    public void clearData() {
        mFullStatementApi = null;
    }

    @Override
    public Observable<FullStatementApi> getStatement() {
        // The field is read once into a local, so the null check and the emitted value refer to
        // the same object.
        FullStatementApi fullStatementApi = mFullStatementApi;
        if (null != fullStatementApi) {
            return Observable.just(fullStatementApi);
        }

        // The stream never ends empty here: callers always receive an object, a blank one when
        // nothing is stored.
        return Observable.just(new FullStatementApi());
    }

    @Override
    public Observable<FullStatementApi> refreshStatement(Map<String, String> params) {
        // take(1) uses only the first URL the provider emits, so each call makes at most one
        // request.
        return mRouteProvider.getUrl("FS")
                .take(1)
                .flatMap(routeProp -> mEndpoint.getFullStatement(routeProp.getUrl(), params)
                        .map(fullStatementApi -> {
                            // A failed or empty response leaves the previously stored statement in
                            // place, and getStatement keeps returning it.
                            if (fullStatementApi.isSuccess()
                                    && !fullStatementApi.getStatements().isEmpty()) {
                                mFullStatementApi = fullStatementApi;
                            }
                            return fullStatementApi;
                        })
                );
    }
}
