/*
 * Supplies the list of nominee relations for fixed deposits, fetching it from the
 * FIXED_DEPOSIT_NOMINEE_RELATION route the first time. A successful, non-empty result is stored in
 * mNomineeRelations and emitted directly on later calls. A null, failed or empty response yields a
 * new empty list and leaves the store unset, so the next call tries the network again.
 */
package com.dalbetra.banksmart.android.core.data.fixeddeposit.nomineerelation;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation;
import com.dalbetra.banksmart.android.core.domain.repository.NomineeRelationRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NomineeRelationRepoImpl extends RepoImpl implements NomineeRelationRepo {

    /**
     * Null until the first successful, non-empty fetch; it is never cleared afterwards.
     */
    private List<NomineeRelation> mNomineeRelations;

    public NomineeRelationRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<List<NomineeRelation>> getNomineeRelations() {
        // An empty stored list counts as missing, so it would trigger a new fetch.
        if (mNomineeRelations != null && !mNomineeRelations.isEmpty()) {
            return Observable.just(mNomineeRelations);
        }
        return mRouteProvider.getUrl("FIXED_DEPOSIT_NOMINEE_RELATION")
                .flatMap(route -> mEndpoint.getNominees(route.getUrl())
                        .map(api -> {
                            if (api != null && api.isSuccess()
                                    && api.getNomineeRelations() != null
                                    && !api.getNomineeRelations().isEmpty()) {
                                mNomineeRelations = api.getNomineeRelations();
                                return api.getNomineeRelations();
                            }
                            // A new empty list is returned on failure; it is not stored, so the
                            // next call retries.
                            return new ArrayList<>();
                        }));
    }
}
