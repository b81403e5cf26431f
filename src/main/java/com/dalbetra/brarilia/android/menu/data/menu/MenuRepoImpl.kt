/*
 * Builds the app's menu tree and splits it into keyed lists for display. getMenus picks a source:
 * the server in debug mode or when the cache is empty, otherwise the cached list. getOrganizedMenu
 * stores the fetched menus in allMenuList, then pulls refreshed app data into appDataMenuList and
 * copies its additionalParameters onto menus with a matching code. Each emission yields a map
 * holding visible, deep-copied "allmenus", "mainmenu" and "sidemenu" lists plus every item under
 * "VISIBLE_INVISIBLE_MENUS". Both lists are shared mutable state, so the menu fetch must run
 * before the app-data merge, which Observable.concat enforces.
 */
package com.dalbetra.brarilia.android.menu.data.menu

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.router.Route
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

open class MenuRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache,
    private val initialDataUc: InitialDataUc
) : MenuRepo {

    /**
     * Last map built by getOrganizedMenu; it is the same instance handed to subscribers.
     */
    private var menuMap: MutableMap<String, List<Menu>> = mutableMapOf()

    /**
     * Holds the latest non-empty menu list and is rewritten by each merge pass.
     */
    private val allMenuList: MutableList<Menu> = mutableListOf()
    /**
     * Holds the menus from the last successful, non-empty app data refresh.
     */
    private val appDataMenuList: MutableList<Menu> = mutableListOf()

    /**
     * A null or empty list counts as visible, so removeInvisibleMenus keeps menus that have no
     * submenus.
     */
    private fun atLeastOneSubmenuVisible(menuList: List<Menu>?): Boolean {
        return if (!menuList.isNullOrEmpty()) menuList.any { it.isVisible } else true
    }

    /**
     * Field-by-field copy; the new menu gets the same submenus list reference as the source.
     */
    private fun copyMenu(menu: Menu): Menu {

        return Menu(
            name = menu.name, isVisible = menu.isVisible, menuType = menu.menuType, code = menu.code,
            position = menu.position, action = menu.action, description = menu.description, icon = menu.icon,
            hasTint = menu.hasTint, iconId = menu.iconId, unicodeName = menu.unicodeName,
            unicodeDescription = menu.unicodeDescription, menuGroup = menu.menuGroup,
            isAssigned = menu.isAssigned, navLink = menu.navLink, parentId = menu.parentId,
            submenus = menu.submenus, additionalParameters = menu.additionalParameters
        )

    }

    /**
     * Matches by substring on position and is applied only to top-level items.
     */
    private fun getMainMenuItems(menuList: List<Menu>): List<Menu> {
        return menuList.filter { menu -> menu.position.contains("mainmenu") }
    }

    private fun getSideMenuItems(menuList: List<Menu>): List<Menu> {
        return menuList.filter { menu -> menu.position.contains("sidemenu") }
    }

    /**
     * Errors become an empty AppData, so the stream still reaches the map-building step. A failed
     * or empty refresh emits an empty list and leaves appDataMenuList with its earlier contents.
     */
    protected fun getAdditionalParameterOfMenus(): Observable<List<Menu>> {
        return initialDataUc.refreshedAppData
            .onErrorReturn { AppData() }
            .map { appData: AppData ->
                if (appData.isSuccess && appData.menus.isNotEmpty()) {
                    appDataMenuList.clear()
                    appDataMenuList.addAll(appData.menus)
                    appData.menus
                } else {
                    listOf()
                }
            }
    }

    /**
     * For each app-data menu, rewrites allMenuList so that top-level items and their direct
     * submenus whose code matches case-insensitively take that menu's additionalParameters; deeper
     * levels are not touched. For example, app data code "pay" updates both a top-level "PAY" and
     * a submenu "Pay". Returns allMenuList itself.
     */
    private fun mapAdditionalParameterMenuData(): MutableList<Menu> {
        appDataMenuList.forEach { appDataMenu ->
            val menuList = allMenuList.map { menu ->
                val copiedMenu = if (appDataMenu.code.equals(menu.code, true)) {
                    val copiedAdditionalParamMenu = menu.copy(
                        additionalParameters = appDataMenu.additionalParameters
                    )
                    copiedAdditionalParamMenu
                } else {
                    menu
                }
                val submenu = copiedMenu.submenus.map {
                    if (appDataMenu.code.equals(it.code, true)) it.copy(
                        additionalParameters = appDataMenu.additionalParameters
                    ) else it
                }.toMutableList()
                copiedMenu.copy(submenus = submenu)
            }.toMutableList()
            // Replacing the contents after each pass lets the next app-data menu build on the
            // items already updated.
            allMenuList.clear()
            allMenuList.addAll(menuList)
        }
        return allMenuList
    }


    protected fun getMenuFromServer(): Observable<List<Menu>> {
        // The fetched list is written to appCache before being passed on, and getMenus reads that
        // cache when not in debug mode.
        return routeProvider.getUrl("DM")
            .subscribeOn(Schedulers.io())
            .flatMap {
                endpoint.getMenus((it as Route).url)
                    .map { menuList ->
                        appCache.cacheMenus(menuList)
                        return@map menuList
                    }
            }
    }

    /**
     * Recursively rebuilds every level with fresh mutable submenu lists; null or empty submenus
     * become an empty list.
     */
    private fun organizeMenu(menuList: List<Menu>): MutableList<Menu> {
        val copyMenuList = mutableListOf<Menu>()
        menuList.forEach {
            val submenu =
                if (it.submenus.isNullOrEmpty()) mutableListOf() else organizeMenu(it.submenus)
            val copyMenu = it.copy(submenus = submenu)
            copyMenuList.add(copyMenu)
        }
        return copyMenuList
    }

    override fun getPublicMenus(): Observable<List<Menu>> {
        return Observable.just(listOf())
    }

    override fun getMenus(): Observable<MutableMap<String, List<Menu>>> {
        val cachedMenus = appCache.cachedMenu
        // Debug mode always bypasses the cache.
        val menuListRemote = if (ApplicationConfiguration.isDebugMode()) {
            getMenuFromServer()
        } else {
            if (cachedMenus.isNullOrEmpty()) getMenuFromServer()
            else Observable.just(cachedMenus)
        }
        return getOrganizedMenu(menuListRemote)
    }

    /**
     * Drops invisible top-level items and invisible direct submenus. A parent whose submenus are
     * all hidden is dropped as well: submenus [hidden, hidden] remove the parent, while [shown,
     * hidden] keep it with one submenu. Only one submenu level is filtered.
     */
    private fun removeInvisibleMenus(menuList: List<Menu>): List<Menu> {
        val copyMenuList = mutableListOf<Menu>()
        menuList.forEach {
            if (it.isVisible.not()) return@forEach
            var copyMenu = copyMenu(it)
            val visibleSubmenuList = mutableListOf<Menu>()
            it.submenus.forEach { subMenu ->
                if (subMenu.isVisible) visibleSubmenuList.add(subMenu)
                copyMenu = copyMenu.copy(submenus = visibleSubmenuList)
            }
            if (atLeastOneSubmenuVisible(it.submenus)) copyMenuList.add(copyMenu)
        }
        return copyMenuList
    }

    /**
     * Subscribers normally get two maps, one after the menus load and one after the app data. The
     * value each source emits is ignored; the map is built from allMenuList after the merge.
     */
    protected fun getOrganizedMenu(menuListObs: Observable<List<Menu>>): Observable<MutableMap<String, List<Menu>>> {
        return Observable.concat(
            menuListObs.onErrorReturn {
                mutableListOf()
            }.map {
                // An empty or failed fetch keeps the previous allMenuList, so the last known menus
                // are still used.
                if (it.isNotEmpty()) {
                    allMenuList.clear()
                    allMenuList.addAll(it)
                }
                allMenuList
            }, getAdditionalParameterOfMenus()
        ).map { Observable.just(mapAdditionalParameterMenuData()) }
            .flatMap {
                it.map { menuList ->
                    val uriMap: MutableMap<String, List<Menu>> = HashMap()
                    // Each key runs its own filter-and-organize pass, so the three lists do not
                    // share Menu instances.
                    uriMap["allmenus"] = organizeMenu(removeInvisibleMenus(menuList))
                    uriMap["mainmenu"] =  getMainMenuItems(organizeMenu(removeInvisibleMenus(menuList)))
                    uriMap["sidemenu"] = getSideMenuItems(organizeMenu(removeInvisibleMenus(menuList)))
                    // toList takes an unfiltered snapshot, so later rewrites of allMenuList do not
                    // change it.
                    uriMap["VISIBLE_INVISIBLE_MENUS"] = menuList.toList()
                    menuMap = uriMap
                    uriMap
                }
            }
    }

    /**
     * Only the stored map is cleared; allMenuList and appDataMenuList keep their contents.
     */
    override fun clearData() {
        menuMap.clear()
    }
}
