/*
 * Builds an ordered map of Fonepay bank codes to bank names, preferring the bank list held in
 * FonepayCache over a fresh request. getBankList reads the cache, and only when it is empty does
 * it fetch a list through the "FPBL" route. Both sources then pass through getFonepayBankListMap,
 * which puts a caller-supplied default entry first. The server path writes a list to the cache
 * only when it succeeded and has banks, so later calls skip the network. The endpoint, route
 * provider and cache fields come from RepoImpl and are set in the constructor.
 */
package com.dalbetra.banksmart.android.core.data.fonepaybank;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache;
import com.dalbetra.banksmart.android.core.domain.model.FonepayBank;
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList;
import com.dalbetra.banksmart.android.core.domain.repository.FonepayBankRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class FonepayBankRepoImpl extends RepoImpl implements FonepayBankRepo {

    private Map<String, String> mFonepayBankList;

    public FonepayBankRepoImpl(Endpoint endpoint, RouteProvider routeProvider, FonepayCache cache) {
        mEndpoint = endpoint;
        mRouteProvider = routeProvider;
        mFonepayCache = cache;
    }

    /**
     * Example: banks [A "Alpha", B "Beta"] with default ("0", "Select") give {"0": "Select", "A":
     * "Alpha", "B": "Beta"}. A failed or empty list gives an empty map, without even the default
     * entry. A bank code equal to defaultCode replaces its description but keeps the first
     * position.
     */
    private Observable<Map<String, String>> getFonepayBankListMap(Observable<FonepayBankList> value,
                                                                  String defaultCode,
                                                                  String defaultCodeDesc) {
        return value.flatMap(fonepayBankList -> {
            Map<String, String> fonepayBankListMap = new LinkedHashMap<>();
            if (fonepayBankList.isSuccess() && !fonepayBankList.getBanks().isEmpty()) {
                fonepayBankListMap.put(defaultCode, defaultCodeDesc);
                for (FonepayBank bank : fonepayBankList.getBanks()) {
                    fonepayBankListMap.put(bank.getCode(), bank.getName());
                }
            }
            // Replaced on every emission, so an empty result also overwrites an earlier full map.
            mFonepayBankList = fonepayBankListMap;
            return Observable.just(fonepayBankListMap);
        });
    }

    @Override
    public Observable<Map<String, String>> getBankList(String defaultCode, String defaultCodeDesc) {
        // Checked on each call, so a list cached by an earlier fetch is used from then on.
        FonepayBankList cachedFonepayBankList = mFonepayCache.getCachedFonepayBankList();
        if (null == cachedFonepayBankList) {
            return getFonepayBankListMap(getFonepayBankListFromServer(), defaultCode, defaultCodeDesc);
        }
        Observable<FonepayBankList> bankListObservable = Observable.just(cachedFonepayBankList);
        return getFonepayBankListMap(bankListObservable, defaultCode, defaultCodeDesc);
    }

    @Override
    public Observable<FonepayBankList> getFonepayBankListFromServer() {
        return mRouteProvider.getUrl("FPBL")
                .flatMap(routeProp -> mEndpoint.getBankList(routeProp.getUrl())
                        .map(fonepayBankList -> {
                            // A failed or empty response is still passed to the caller but is not
                            // cached, so the next getBankList call requests it again.
                            if (fonepayBankList.isSuccess() && !fonepayBankList.getBanks().isEmpty()) {
                                mFonepayCache.cacheFonepayBankList(fonepayBankList);
                            }
                            return fonepayBankList;
                        }));
    }

    @Override
    public void clearData() {

    }
}
