/*
 * Loads remitting bank names and sender relation options, and submits remittance transfer
 * requests. Each URL is looked up by key through the route provider before the endpoint is called.
 * Both lists are cached by keeping the whole successful, non-empty API response in a field. The
 * fields start as default-constructed responses so the cache checks can read them before any
 * fetch. None of these calls retry a failed route lookup.
 */
package com.dalbetra.banksmart.android.core.data.remittancetransfer;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation;
import com.dalbetra.banksmart.android.core.domain.model.RemittanceSenderRelationApi;
import com.dalbetra.banksmart.android.core.domain.model.RemittingName;
import com.dalbetra.banksmart.android.core.domain.model.RemittingNameApi;
import com.dalbetra.banksmart.android.core.domain.repository.RemittanceTransferRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RemittanceTransferRepoImpl extends RepoImpl implements RemittanceTransferRepo {

    /**
     * The cache check calls isSuccess and getSenderRelations on this instance from the first call
     * onward. So a fresh instance has to return a non-null relation list for that check to pass
     * without error.
     */
    private RemittanceSenderRelationApi mRemittanceSenderRelationApi = new RemittanceSenderRelationApi();
    private RemittingNameApi mRemittingNameApi = new RemittingNameApi();

    public RemittanceTransferRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<List<RemittingName>> remittanceName() {
        // Serves the cached names only if the stored response succeeded and holds entries;
        // otherwise it fetches.
        if (mRemittingNameApi.isSuccess() && !mRemittingNameApi.getRemitList().isEmpty()) {
            return Observable.just(mRemittingNameApi.getRemitList());
        }
        return mRouteProvider.getUrl("REMITTING_BANK")
                .flatMap(route -> mEndpoint.remittanceBank(route.getUrl())
                        .map(remittingNameApi -> {
                            // Only a successful, non-empty response replaces the stored one.
                            // Whatever list came back is still returned to the caller.
                            if (remittingNameApi.isSuccess() && remittingNameApi.getRemitList() != null
                                    && !remittingNameApi.getRemitList().isEmpty()) {
                                mRemittingNameApi = remittingNameApi;
                            }
                            return remittingNameApi.getRemitList();
                        }));
    }

    @Override
    public Observable<List<NomineeRelation>> remittanceSenderRelation() {
        // Same cache rule as remittanceName: the stored response is reused only when it succeeded
        // and has relations.
        if (mRemittanceSenderRelationApi.isSuccess() && !mRemittanceSenderRelationApi.getSenderRelations().isEmpty()) {
            return Observable.just(mRemittanceSenderRelationApi.getSenderRelations());
        }
        return mRouteProvider.getUrl("CUSTOMER_RELATION")
                .flatMap(route -> mEndpoint.remittanceNomineeRelation(route.getUrl())
                        .map(remittanceSenderRelation -> {
                            if (remittanceSenderRelation.isSuccess() && remittanceSenderRelation.getSenderRelations() != null &&
                                    !remittanceSenderRelation.getSenderRelations().isEmpty()) {
                                mRemittanceSenderRelationApi = remittanceSenderRelation;
                            }
                            return remittanceSenderRelation.getSenderRelations();
                        }));
    }

    @Override
    public Observable<ApiModel> remittanceTransfer(Map<String, Object> param) {
        // param is passed through unchanged, and the result is not cached.
        return mRouteProvider.getUrl("REMIT_REQUEST")
                .flatMap(route -> mEndpoint.remittanceTransfer(route.getUrl(), param));
    }
}
