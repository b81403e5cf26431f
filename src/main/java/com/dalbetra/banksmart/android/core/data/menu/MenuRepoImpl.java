/*
 * Builds the signed-in menu tree and merges extra parameters from refreshed app data into it.
 * getMenus uses the cached list when it is non-empty, and otherwise fetches and caches it from the
 * server. getOrganizedMenu then stores that list and refreshes app data. After each of those two
 * steps it copies additional parameters onto menus with matching codes and emits a map of filtered
 * views. The stored lists persist across calls, so an empty or failed source falls back to what an
 * earlier run kept.
 */
package com.dalbetra.banksmart.android.core.data.menu;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc;
import com.dalbetra.banksmart.android.core.domain.model.AppData;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuRepoImpl extends RepoImpl implements MenuRepo {

    private Map<String, List<Menu>> mMenuMap;
    /**
     * Holds the latest non-empty top-level menu list. Its Menu objects are the ones
     * mapAdditionalParameterMenuData writes parameters onto.
     */
    private List<Menu> allMenuList = new ArrayList<>();
    /**
     * Holds the menus from the most recent successful, non-empty app-data refresh. It is left as
     * it was when a refresh fails or returns none.
     */
    private List<Menu> appDataMenuList = new ArrayList<>();

    public MenuRepoImpl(Endpoint endpoint, RouteProvider routeProvider, AppCache appCache, InitialDataUc initialDataUc) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
        this.mAppCache = appCache;
        this.mInitialDataUc = initialDataUc;
    }

    @Override
    public void clearData() {
        mMenuMap = null;
    }

    protected Observable<List<Menu>> getMenuFromServer() {
        // Subscribes on the io scheduler and writes each fetched list into AppCache before
        // emitting it, so the next getMenus can read it from the cache.
        return mRouteProvider.getUrl("DM")
                .subscribeOn(Schedulers.io())
                .flatMap(route -> mEndpoint.getMenus(route.getUrl())
                        .map(list -> {
                            mAppCache.cacheMenus(list);
                            return list;
                        }));
    }

    protected Observable<List<Menu>> getAdditionalParameterOfMenus() {
        // A refresh error is replaced by a new AppData, so the error never reaches the concat in
        // getOrganizedMenu.
        return mInitialDataUc.getRefreshedAppData().onErrorReturn(e -> new AppData())
                .map(appData -> {
                    // Only a successful response with menus replaces appDataMenuList. The emitted
                    // list itself is ignored downstream.
                    if (appData.isSuccess() && appData.getMenus() != null && !appData.getMenus().isEmpty()) {
                        appDataMenuList.clear();
                        appDataMenuList.addAll(appData.getMenus());
                        return appData.getMenus();
                    }
                    return new ArrayList<>();
                });
    }

    @Override
    public Observable<Map<String, List<Menu>>> getMenus() {
        List<Menu> cachedMenu = mAppCache.getCachedMenu();
        if (cachedMenu != null && cachedMenu.size() > 0) {
            return getOrganizedMenu(Observable.just(cachedMenu));
        }
        return getOrganizedMenu(getMenuFromServer());
    }

    protected Observable<Map<String, List<Menu>>> getOrganizedMenu(Observable<List<Menu>> menuList) {
        // concat subscribes to the app-data refresh only after the menu source completes, and each
        // item from either source triggers a fresh merge and map. A menu-source error becomes an
        // empty list, which leaves allMenuList unchanged.
        return Observable.concat(menuList.onErrorReturn(e -> new ArrayList<>())
                        .map(list -> {
                            if (list != null && !list.isEmpty()) {
                                allMenuList.clear();
                                allMenuList.addAll(list);
                            }
                            return allMenuList;
                        }),
                getAdditionalParameterOfMenus())
                .map(list -> Observable.just(mapAdditionalParameterMenuData()))
                .flatMap(menuObservable -> menuObservable.map(list -> {
                    Map<String, List<Menu>> menuMap = new HashMap<>();
                    // Each view gets its own removeInvisibleMenus copy of the parents, but submenu
                    // objects are still shared. VISIBLE_INVISIBLE_MENUS keeps hidden menus too.
                    menuMap.put("allmenus", organizeMenu(removeInvisibleMenus(list)));
                    menuMap.put("mainmenu", getMainMenuItems(organizeMenu(removeInvisibleMenus(list))));
                    menuMap.put("sidemenu", getSideMenuItems(organizeMenu(removeInvisibleMenus(list))));
                    menuMap.put("VISIBLE_INVISIBLE_MENUS", new ArrayList<>(list));
                    mMenuMap = menuMap;
                    return mMenuMap;
                }));
    }

    /**
     * Only the fields set here are copied. The submenu list is the same instance as the source's,
     * and additional parameters are not carried over.
     */
    private Menu copyMenu(Menu obj) {
        Menu newMenu = new Menu();
        newMenu.setName(obj.getName());
        newMenu.setVisible(obj.isVisible());
        newMenu.setMenuType(obj.getMenuType());
        newMenu.setCode(obj.getCode());
        newMenu.setPosition(obj.getPosition());
        newMenu.setAction(obj.getAction());
        newMenu.setDescription(obj.getDescription());
        newMenu.setIcon(obj.getIcon());
        newMenu.setIconId(obj.getIconId());
        newMenu.setUnicodeName(obj.getUnicodeName());
        newMenu.setUnicodeDescription(obj.getUnicodeDescription());
        newMenu.setSubmenus(obj.getSubmenus());
        return newMenu;
    }

    /**
     * A null or empty list counts as true, so a menu with no submenus is kept.
     */
    private boolean atLeastOneSubmenuVisible(List<Menu> submenuList) {
        if (submenuList != null && !submenuList.isEmpty()) {
            for (Menu menu : submenuList) {
                if (menu.isVisible()) {
                    return true;
                }
            }
            return false;
        }
        // this menu has no submenus.
        return true;
    }

    /**
     * Keeps visible menus and limits each copy's submenus to the visible ones, one level deep.
     * Example: a parent with submenus A hidden and B shown keeps [B], and if both were hidden the
     * parent is dropped.
     */
    private List<Menu> removeInvisibleMenus(List<Menu> menus) {
        List<Menu> vm = new ArrayList<>();
        for (Menu menu : menus) {
            if (menu.isVisible()) {
                Menu mobj = copyMenu(menu);
                List<Menu> vsm = new ArrayList<>();
                if (menu.getSubmenus() != null) {
                    for (Menu submenu : menu.getSubmenus()) {
                        if (submenu.isVisible()) {
                            vsm.add(submenu);
                        }
                        mobj.setSubmenus(vsm);
                    }
                }
                if (atLeastOneSubmenuVisible(menu.getSubmenus())) {
                    vm.add(mobj);
                }
            }
        }
        return vm;
    }

    /**
     * Recurses into each non-empty submenu list and sets it back on its parent. It returns the
     * same list with no entry added, removed or reordered.
     */
    private List<Menu> organizeMenu(List<Menu> menus) {
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getSubmenus() != null && menus.get(i).getSubmenus().size() > 0) {
                menus.get(i).setSubmenus(organizeMenu(menus.get(i).getSubmenus()));
            }
        }
        return menus;
    }

    private List<Menu> getMainMenuItems(List<Menu> menus) {
        List<Menu> mainMenu = new ArrayList<>();
        for (Menu menu : menus) {
            // Matches "mainmenu" case-sensitively in the list built from the position, so one menu
            // can appear in both the main and side views.
            if (menu.getPosition() != null && Arrays.asList(menu.getPosition()).contains("mainmenu")) {
                mainMenu.add(menu);
            }
        }
        return mainMenu;
    }

    private List<Menu> getSideMenuItems(List<Menu> menus) {
        List<Menu> sideMenu = new ArrayList<>();
        for (Menu menu : menus) {
            if (menu.getPosition() != null && Arrays.asList(menu.getPosition()).contains("sidemenu")) {
                sideMenu.add(menu);
            }
        }
        return sideMenu;
    }

    /**
     * Returns allMenuList unchanged when either list is empty. Otherwise each app-data menu is
     * matched by code, ignoring case, against every parent and its direct submenus, and its
     * parameters are written onto those objects in place. For example, app-data code "pay" updates
     * a menu coded "PAY", and when two entries share a code the later one wins.
     */
    private List<Menu> mapAdditionalParameterMenuData() {
        if (appDataMenuList == null || appDataMenuList.isEmpty()) {
            return allMenuList;
        }

        if (allMenuList == null || allMenuList.isEmpty()) {
            return allMenuList;
        }

        for(Menu appDataMenu: appDataMenuList) {
            for (Menu menu: allMenuList) {
                /* Update Parent Menu */
                if(appDataMenu.getCode().equalsIgnoreCase(menu.getCode())) {
                    menu.setAdditionalParameters(appDataMenu.getAdditionalParameters());
                }
                if (menu.getSubmenus() == null || menu.getSubmenus().isEmpty()) continue;
                /* Update Child Menu */
                for (Menu submenu: menu.getSubmenus()) {
                    if(appDataMenu.getCode().equalsIgnoreCase(submenu.getCode())) {
                        submenu.setAdditionalParameters(appDataMenu.getAdditionalParameters());
                    }
                }
            }
        }
        return allMenuList;
    }
}
