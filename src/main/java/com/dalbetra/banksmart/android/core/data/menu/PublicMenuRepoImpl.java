/*
 * Reuses the parent's merging and filtering for public menus, changing only the source. It reads
 * AppCache's public menu list and, when that is empty, fetches from the "PUBLIC_DASHBOARD_MENUS"
 * route through Endpoint.getPublicMenus.
 */
package com.dalbetra.banksmart.android.core.data.menu;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PublicMenuRepoImpl extends MenuRepoImpl{
    public PublicMenuRepoImpl(Endpoint endpoint, RouteProvider routeProvider, AppCache appCache, InitialDataUc initialDataUc) {
        super(endpoint, routeProvider, appCache, initialDataUc);
    }

    @Override
    protected Observable<List<Menu>> getMenuFromServer() {
        // The scheduling is the same as in the parent, but the fetched list is stored through
        // cachePublicMenus rather than cacheMenus.
        return mRouteProvider.getUrl("PUBLIC_DASHBOARD_MENUS")
                .subscribeOn(Schedulers.io())
                .flatMap(route -> mEndpoint.getPublicMenus(route.getUrl())
                        .map(list -> {
                            mAppCache.cachePublicMenus(list);
                            return list;
                        }));
    }

    @Override
    public Observable<Map<String, List<Menu>>> getMenus() {
        // A non-empty public cache skips the request. The app-data refresh inside getOrganizedMenu
        // still runs either way, so public menus also receive matching additional parameters.
        List<Menu> cachedMenu = mAppCache.getCachedPublicMenu();
        if (cachedMenu != null && cachedMenu.size() > 0) {
            return getOrganizedMenu(Observable.just(cachedMenu));
        }
        return getOrganizedMenu(getMenuFromServer());
    }
}
