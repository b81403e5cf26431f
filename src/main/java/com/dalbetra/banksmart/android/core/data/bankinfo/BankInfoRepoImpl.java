/*
 * Provides bank information from the app cache when a successful copy is there, and otherwise
 * fetches it from the server and caches it on success. It also fetches the missed-call contact
 * list, which is requested fresh on every call and never cached. A failed bank info reply is still
 * returned to the caller but is not stored, so the next call goes to the server again.
 */
package com.dalbetra.banksmart.android.core.data.bankinfo;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi;
import com.dalbetra.banksmart.android.core.domain.model.ContactModel;
import com.dalbetra.banksmart.android.core.domain.repository.BankInfoRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.List;

public class BankInfoRepoImpl extends RepoImpl implements BankInfoRepo {

    public BankInfoRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider, AppCache mAppCache) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
        this.mAppCache = mAppCache;
    }

    @Override
    public Observable<BankInfoApi> getBankInfoApi() {
        final BankInfoApi cachedBankInfo = mAppCache.getCachedBankInfo();
        // A null cached entry or one whose isSuccess is false counts as a miss.
        if (cachedBankInfo != null && cachedBankInfo.isSuccess()) {
            return Observable.just(cachedBankInfo);
        } else {
            return getBankInfoFromServer();
        }
    }

    @Override
    public Observable<List<ContactModel>> getMissCallDataApi() {
        return mRouteProvider.getUrl("BANK_MISSCALL_BANKING")
                .flatMap(route ->
                        mEndpoint.getMissCallData(route.getUrl()))
                .map(this::identity);
    }

    private Observable<BankInfoApi> getBankInfoFromServer() {
        return mRouteProvider.getUrl("BANK_INFO")
                .flatMap(route ->
                        mEndpoint.getBankInfoApi(route.getUrl())
                                .map(bankInfoApi -> {
                                    // Caching happens inside map, so it takes place only when a
                                    // subscriber receives the reply.
                                    if (bankInfoApi.isSuccess()) {
                                        mAppCache.cacheBankInfo(bankInfoApi);
                                    }
                                    return bankInfoApi;
                                }));
    }

    /**
     * Returns its argument unchanged, so the map step in getMissCallDataApi passes the endpoint's
     * list through as-is.
     */
    private List<ContactModel> identity(List<ContactModel> contactModels){
        return contactModels;
    }
}
