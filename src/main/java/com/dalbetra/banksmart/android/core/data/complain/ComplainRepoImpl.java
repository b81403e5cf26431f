/*
 * Supplies complaint categories as an ordered id-to-name map and posts complaints. The categories
 * come from the app cache when present, and otherwise from the "CMPDET" server call. That call
 * stores a usable response in the cache, so later requests skip the network. Complaints go through
 * one endpoint method, using route "CMP" for a logged-in user and "CMPWL" without login.
 */
package com.dalbetra.banksmart.android.core.data.complain;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ComplainApi;
import com.dalbetra.banksmart.android.core.domain.model.ComplainCategories;
import com.dalbetra.banksmart.android.core.domain.repository.ComplainRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class ComplainRepoImpl extends RepoImpl implements ComplainRepo {

    public ComplainRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider, AppCache mAppCache) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
        this.mAppCache = mAppCache;
    }

    /**
     * The response is cached only when it succeeds and has at least one category. A failed or
     * empty reply still passes on to the caller but leaves the cache untouched, so the next
     * request goes to the server again.
     */
    private Observable<ComplainApi> getComplainCategoriesFromServer() {
        return mRouteProvider.getUrl("CMPDET")
                .a(1L)
                .b(route -> mEndpoint.getComplainDetails(route.getUrl())
                        .a(1L)
                        .e(complainApi -> {
                            if (complainApi.isSuccess() && complainApi.getCategories() != null && complainApi.getCategories().size() > 0) {
                                mAppCache.cacheComplainCategory(complainApi);
                            }
                            return complainApi;
                        }));
    }

    /**
     * A LinkedHashMap keeps the categories in the response's order for display. Keys are
     * String.valueOf(id), so a category with id 7 named "ATM" becomes "7" -> "ATM". A repeated id
     * keeps its first position but takes the last name. A failed or empty response gives an empty
     * map, not an error.
     */
    private Observable<Map<String, String>> getComplainCategoriesMap(Observable<ComplainApi> complainApi) {
        return complainApi.e(complainApi1 -> {
            Map<String, String> complainMap = new LinkedHashMap<>();
            if (complainApi1.isSuccess() && complainApi1.getCategories() != null && complainApi1.getCategories().size() > 0) {
                for (ComplainCategories complainCategories : complainApi1.getCategories()) {
                    complainMap.put(String.valueOf(complainCategories.getId()), complainCategories.getName());
                }
            }
            return complainMap;
        });
    }

    @Override
    public Observable<Map<String, String>> getComplainCategories() {
        // A cached response is used without its own checks, because the map builder applies the
        // same success and non-empty tests to both sources.
        ComplainApi complainApi = mAppCache.getComplainCategories();
        if (complainApi == null) {
            return getComplainCategoriesMap(getComplainCategoriesFromServer());
        }
        return getComplainCategoriesMap(Observable.b(complainApi));
    }

    @Override
    public Observable<ApiModel> postComplain(Map<String, Object> params) {
        return mRouteProvider.getUrl("CMP")
                .a(1L)
                .b(route -> mEndpoint.postComplain(route.getUrl(), params));
    }

    @Override
    public Observable<ApiModel> postComplainWithoutLogin(Map<String, Object> params) {
        return mRouteProvider.getUrl("CMPWL")
                .a(1L)
                .b(route -> mEndpoint.postComplain(route.getUrl(), params));
    }

}
