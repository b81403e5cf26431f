/*
 * Loads menus for the current customer and for public screens, choosing between cached and server
 * copies, then groups them into a keyed map. getMenus reads customer info first and sends account
 * holders and non-account holders down separate paths, each with its own cache slot. Outside debug
 * mode a non-empty cached list is used; otherwise the "DM" route is fetched, and on success its
 * list is version-filtered and written back to that slot. The list then passes through one of two
 * organizing methods that build the "allmenus", "mainmenu", "sidemenu" and
 * "VISIBLE_INVISIBLE_MENUS" entries.
 */
package com.dalbetra.brarilia.android.menu.data.menu

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MenuApi
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

open class MenuRepoV6Impl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache,
    private val customerInfoUc: CustomerInfoUc,
    private val applicationConfiguration: ApplicationConfiguration,
    private val baseMenuConfig: BaseMenuConfig,
) : MenuRepo {

    /**
     * Computed once at construction; shouldRemoveMenu compares each menu's joined androidVersion
     * digits against this value.
     */
    private val appVersion = Converter.getAppVersion(applicationConfiguration.buildNumber)

    override fun getMenus(): Observable<Map<String, List<Menu>>> =
        customerInfoUc.getCustomerInfo()
            .flatMap {
                // hasAccount is compared ignoring case, so "y" also counts; invalid customer info
                // always takes the non-account path.
                if (it.isValid && it.hasAccount.equals("Y", true)) getAccountHolderMenus()
                else getNonAccountHolderMenus()
            }

    private fun getAccountHolderMenus(): Observable<Map<String, List<Menu>>> =
        getOrganizedAccountHolderMenu(if (ApplicationConfiguration.isDebugMode()) getAccountMenuFromServer() else {
            // Debug mode skips the cache entirely; otherwise a null or an empty cached list both
            // fall back to a server fetch.
            appCache.getCachedMenu()
                ?.let { if (it.isEmpty()) getAccountMenuFromServer() else Observable.just(it) }
                ?: getAccountMenuFromServer()
        })

    private fun getNonAccountHolderMenus(): Observable<Map<String, List<Menu>>> =
        getOrganizedMenu(
            if (ApplicationConfiguration.isDebugMode()) getNonAccountMenuFromServer()
            else {
                // Same choice as the account path, but reads the separate non-account cache slot,
                // although both paths fetch the same "DM" route.
                appCache.getNonAccountCachedMenu()
                    ?.let { if (it.isEmpty()) getNonAccountMenuFromServer() else Observable.just(it) }
                    ?: getNonAccountMenuFromServer()
            }
        )

    override fun getPublicMenus(): Observable<List<Menu>> =
        if (ApplicationConfiguration.isDebugMode()) getPublicMenusFromServer().map {
            // A response whose isSuccess is false yields an empty list instead of an error, so
            // subscribers see no menus rather than a failure.
            if (it.isSuccess) it.mainMenuResponses.toMutableList().apply { filterMenu(this) } else arrayListOf()
        }
        else {
            val menuList = appCache.getCachedPublicMenu()
            // An empty cached public list is treated like a missing one and triggers a fetch.
            if (!menuList.isNullOrEmpty()) Observable.just(menuList)
            else getPublicMenusFromServer().map {
                if (it.isSuccess) it.mainMenuResponses.toMutableList().apply { filterMenu(this) } else arrayListOf()
            }
        }

    override fun clearData() {

    }

    /**
     * Open so subclasses can supply another source; the route lookup is subscribed on the IO
     * scheduler, and the request is chained on its emitted URL.
     */
    protected open fun getAccountMenuFromServer(): Observable<List<Menu>> =
        routeProvider.getUrl("DM")
            .subscribeOn(Schedulers.io())
            .flatMap {
                endpoint.getV6Menus(it.url)
                    .map { api ->
                        val menus = api.mainMenuResponses.toMutableList()
                        // Only successful responses are filtered and cached; on failure the
                        // unfiltered list from the response is still emitted.
                        if (api.isSuccess) {
                            filterMenu(
                                menus
                            )
                            appCache.cacheMenus(menus)
                        }
                        menus
                    }
            }

    protected fun getPublicMenusFromServer(): Observable<MenuApi> =
        routeProvider.getUrl("PUBLIC_MENUS")
            .subscribeOn(Schedulers.io())
            .flatMap {
                endpoint.publicMenus(it.url, hashMapOf())
                    .map { api ->
                        api.mainMenuResponses.toMutableList().let { menus ->
                            filterMenu(menus)
                            // The filtered copy goes only to the cache, whatever isSuccess says;
                            // the MenuApi is returned unchanged, which is why getPublicMenus
                            // filters its list again.
                            appCache.cachePublicMenus(menus)
                        }
                        api
                    }
            }

    protected fun getNonAccountMenuFromServer(): Observable<List<Menu>> =
        routeProvider.getUrl("DM")
            .subscribeOn(Schedulers.io())
            .flatMap {
                endpoint.getV6Menus(it.url)
                    .map { api ->
                        val menus = api.mainMenuResponses.toMutableList()
                        if (api.isSuccess) {
                            filterMenu(
                                menus
                            )
                            // Writes to the non-account slot, so account and non-account results
                            // never overwrite each other.
                            appCache.cacheNonAccountMenu(menus)
                        }
                        menus
                    }
            }


    /**
     * Builds a new Menu from the listed fields; the submenus list is passed by reference, not
     * copied.
     */
    private fun copyMenu(menu: Menu): Menu =
        Menu(
            name = menu.name,
            isVisible = menu.isVisible,
            menuType = menu.menuType,
            code = menu.code,
            position = menu.position,
            action = menu.action,
            description = menu.description,
            icon = menu.icon,
            iconId = menu.iconId,
            unicodeName = menu.unicodeName,
            unicodeDescription = menu.unicodeDescription,
            menuGroup = menu.menuGroup,
            isAssigned = menu.isAssigned,
            navLink = menu.navLink,
            parentId = menu.parentId,
            submenus = menu.submenus,
            additionalParameters = menu.additionalParameters
        )

    /**
     * Keeps each visible top-level menu with only its visible direct submenus, and drops a parent
     * whose submenus are all hidden. Example: A visible with [B hidden, C hidden] is dropped; D
     * visible with no submenus is kept. Deeper levels are not checked.
     */
    private fun removeInvisibleMenus(menus: List<Menu>): List<Menu> {
        val visibleMenus = arrayListOf<Menu>()
        menus.forEach {
            if (it.isVisible) {
                var visibleMenu = copyMenu(it)
                val visibleSubmenus = arrayListOf<Menu>()
                it.submenus.forEach { subMenu ->
                    if (subMenu.isVisible) visibleSubmenus.add(subMenu)
                    // Runs once per submenu; when there are none, visibleMenu keeps the submenus
                    // list from copyMenu.
                    visibleMenu = visibleMenu.copy(submenus = visibleSubmenus)
                }
                if (it.submenus.atLeastOneSubmenuVisible())
                    visibleMenus.add(visibleMenu)
            }
        }
        return visibleMenus
    }

    /**
     * A null or empty submenu list counts as true, so leaf menus survive removeInvisibleMenus.
     */
    private fun List<Menu>?.atLeastOneSubmenuVisible(): Boolean =
        if (this.isNullOrEmpty()) true
        else this.any { it.isVisible }

    /**
     * Rebuilds the tree recursively with fresh submenu lists; order is kept exactly as received
     * and nothing is sorted.
     */
    private fun organizeMenu(menu: List<Menu>): List<Menu> {
        val arrayList =
            ArrayList<Menu>(menu.size)
        for (item in menu) {
            var submenus: MutableList<Menu> = ArrayList()
            if (item.submenus.isNotEmpty()) {
                submenus = organizeMenu(item.submenus).toMutableList()
            }
            arrayList.add(
                item.copy(
                    submenus = submenus
                )
            )
        }

        return arrayList
    }

    private fun getMainMenuItems(menuList: List<Menu>): List<Menu> {
        val data = ArrayList<Menu>()
        menuList.forEach { menu ->
            val positions = menu.position
            // Matches the exact element "mainmenu" in position; a menu listing both positions ends
            // up in both mainmenu and sidemenu.
            if (positions.toList().contains("mainmenu")) {
                data.add(menu)
            }
        }
        return data
    }

    private fun getSideMenuItems(menuList: List<Menu>): List<Menu> {
        val data = ArrayList<Menu>()
        menuList.forEach { menu ->
            val positions = menu.position
            if (positions.toList().contains("sidemenu")) {
                data.add(menu)
            }
        }
        return data
    }

    protected fun getOrganizedAccountHolderMenu(menuListObservable: Observable<List<Menu>>): Observable<Map<String, List<Menu>>> {
        return menuListObservable
            .map { it ->
                val allMenus = it.toMutableList().apply {
                    // The !! throws if the configured list is null, which surfaces as an error in
                    // the stream. Codes match ignoring case against the server list, e.g. server
                    // "TRANSFER" with local ["transfer", "bills"] adds only "bills". Added local
                    // menus bypass filterMenu and are never cached.
                    applicationConfiguration.quickLinksLocalMenuList!!.forEach { localMenu ->
                        // Local quick link menus are added only when the server did not send them
                        if (it.none { remoteMenu -> remoteMenu.code.equals(localMenu, true) }) {
                            add(baseMenuConfig.getMenu(localMenu))
                        }
                    }
                }
                val menuMap = mutableMapOf<String, List<Menu>>()
                // "allmenus" keeps invisible entries, while "VISIBLE_INVISIBLE_MENUS" holds the
                // same list without being reorganized.
                menuMap["allmenus"] = organizeMenu(allMenus)
                menuMap["mainmenu"] =
                    getMainMenuItems(organizeMenu(removeInvisibleMenus(allMenus)))
                menuMap["sidemenu"] =
                    getSideMenuItems(organizeMenu(removeInvisibleMenus(allMenus)))
                menuMap["VISIBLE_INVISIBLE_MENUS"] = allMenus

                menuMap
            }
    }

    protected fun getOrganizedMenu(menuListObservable: Observable<List<Menu>>): Observable<Map<String, List<Menu>>> {
        return menuListObservable
            .map {
                val menuMap = mutableMapOf<String, List<Menu>>()
                // Same map as the account-holder version, but with no local quick-link menus
                // merged in.
                menuMap["allmenus"] = organizeMenu(it)
                menuMap["mainmenu"] =
                    getMainMenuItems(organizeMenu(removeInvisibleMenus(it)))
                menuMap["sidemenu"] =
                    getSideMenuItems(organizeMenu(removeInvisibleMenus(it)))
                menuMap["VISIBLE_INVISIBLE_MENUS"] = it
                menuMap
            }
    }

    private fun Menu.shouldRemoveMenu(): Boolean {
        try {
            // Dots are stripped and the digits joined, e.g. "1.2.3" becomes 123; if appVersion is
            // 120, the menu is removed. Text that does not parse becomes 0, so such menus are
            // kept.
            val version = this.androidVersion.split(".").joinToString("").toIntOrNull() ?: 0
            val shouldRemove = version > appVersion
            if (shouldRemove) {
                Logger.warning("menu with name ${this.name} hidden due to incompatible version (appVersion: $appVersion, menuVersion: $version)")
            }
            return shouldRemove
        } catch (e: NumberFormatException) {
            Logger.error(e)
        }
        return false
    }

    private fun filterMenu(menus: MutableList<Menu>) {
        // Submenus are filtered depth-first before their parents are checked, and removing a
        // parent drops its whole subtree. The list must be mutable because it is edited in place.
        menus.replaceAll { menu ->
            if (menu.submenus.isNotEmpty()) {
                menu.copy(submenus = menu.submenus.toMutableList().also { filterMenu(it) })
            } else menu
        }
        menus.removeIf { menu ->
            menu.shouldRemoveMenu()
        }
    }
}
