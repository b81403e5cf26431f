/*
 * Sends visa card requests and loads the bank branch list through endpoint URLs resolved by name
 * from the route provider. The branch list is cached in one response field that starts as an empty
 * response object, so the cache check never deals with a null field; the two request methods never
 * cache.
 */
package com.dalbetra.banksmart.android.core.data.visacard;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBank;
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBankApi;
import com.dalbetra.banksmart.android.core.domain.repository.VisaCardRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class VisaCardRepoImpl extends RepoImpl implements VisaCardRepo {

    /**
     * Replaced only by a successful response with a non-null, non-empty branch list, so a failed
     * or empty reply never overwrites a good cache.
     */
    private VisaCardBankApi mVisaCardBankApi = new VisaCardBankApi();

    public VisaCardRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        mEndpoint = endpoint;
        mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> newVisaRequest(Map<String, Object> body) {
        return mRouteProvider.getUrl("NEW_VISA_REQUEST")
                .a(1L)
                .b(route -> mEndpoint.visaNewPinRequest(route.getUrl(), body));
    }

    @Override
    public Observable<List<VisaCardBank>> visaCardBankBranches() {
        // A cache hit needs both the success flag and at least one branch; otherwise the list is
        // fetched again.
        if (mVisaCardBankApi.isSuccess() && !mVisaCardBankApi.getBranchList().isEmpty()){
            return Observable.just(mVisaCardBankApi.getBranchList());
        }

        return mRouteProvider.getUrl("BANK_BRANCH_LIST")
                .a(1L)
                .b(route -> mEndpoint.visaCardBranch(route.getUrl())
                        .map(visaCardBankApi -> {
                            if (visaCardBankApi.isSuccess() &&
                                    visaCardBankApi.getBranchList() != null &&
                                    !visaCardBankApi.getBranchList().isEmpty()) {
                                mVisaCardBankApi = visaCardBankApi;
                            }
                            // The fetched list is emitted whether or not it was cached, so callers
                            // still see an empty or failed reply.
                            return visaCardBankApi.getBranchList();
                        }));
    }

    @Override
    public Observable<ApiModel> visaRepinRequest(Map<String, Object> body) {
        return mRouteProvider.getUrl("VISA_REPIN_REQUEST")
                .a(1L)
                .b(route -> mEndpoint.visaRePinRequest(route.getUrl(), body));
    }
}
