/*
 * Exposes the app's menus as RxJava streams, filtered by group, by code or by public visibility,
 * on top of a menu repository. refresh reads the repository's keyed menu map on an IO thread and
 * pushes its lists into the public BehaviorSubjects, which replay their latest value to new
 * subscribers. hasMenu is built on one of those subjects, so it emits nothing until refresh or
 * clearData has fed it. Most query methods read the repository again and take its "allmenus"
 * entry. A cached list of ACCOUNT_BOTTOM menus is shared by refresh and accountBottomMenus, and
 * clearData empties the repository, the subjects and that cache together.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.menu

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class MenuUc(
    private val menuRepo: MenuRepo,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * These four subjects are written only by refresh, which fills them, and clearData, which sets
     * them to empty.
     */
    val mainMenu: BehaviorSubject<List<Menu>> = BehaviorSubject.create()
    val sideMenu: BehaviorSubject<List<Menu>> = BehaviorSubject.create()
    val allMenus: BehaviorSubject<List<Menu>> = BehaviorSubject.create()
    /**
     * Keyed by menu code, with submenus at every depth flattened in, so hasMenu can find nested
     * codes.
     */
    val visibleAndInvisibleMenus: BehaviorSubject<Map<String, Menu>> = BehaviorSubject.create()

    private val publicMenuBs: BehaviorSubject<List<Menu>> = BehaviorSubject.create()
    /**
     * An empty list means the ACCOUNT_BOTTOM menus are not loaded yet; both loaders and clearData
     * replace the whole list rather than changing it in place.
     */
    private var accountBottomMenus: MutableList<Menu> = mutableListOf()

    @SuppressLint("CheckResult")
    private fun filterAccountBottomMenus(menus: List<Menu>) {
        // Runs only while the cache is empty, so after the first non-empty fill later refreshes do
        // not replace it; clearData resets this cache.
        if (accountBottomMenus.isEmpty()) {
            if (menus.isNotEmpty()) {
                // The filter and the assignment run on an IO thread, so the cache may still be
                // empty just after refresh delivers its values.
                Observable.just(menus)
                        .map {
                            it.filter {
                                // Group names are compared ignoring case, so "account_bottom" also
                                // matches.
                                it.menuGroup.equals("ACCOUNT_BOTTOM", true)
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            accountBottomMenus = mutableListOf<Menu>().apply {
                                addAll(it)
                            }
                        }, {
                            Logger.error(it)
                        })
            }
        }
    }

    // Flattens menus and their submenus into a map keyed by menu code.
    private fun menuListToMap(menuList: List<Menu>): Map<String, Menu> {
        val menuMap: MutableMap<String, Menu> = mutableMapOf()
        for (menu in menuList) {
            // Parents are stored before their submenus and later entries overwrite earlier ones,
            // so when a submenu shares its parent's code, the submenu is the one kept.
            menuMap[menu.code] = menu
            if (menu.submenus.isNotEmpty()) menuMap.putAll(menuListToMap(menu.submenus))
        }
        return menuMap
    }

    /**
     * Serves the cache when it is filled; otherwise the repository query fills the cache inside
     * map, which happens only once a subscriber runs the chain.
     */
    fun accountBottomMenus(): Observable<List<Menu>> {
        return if (accountBottomMenus.isNotEmpty()) {
            Observable.just(accountBottomMenus)
        } else {
            getMenuByGroup("ACCOUNT_BOTTOM")
                    .map {
                        accountBottomMenus = mutableListOf<Menu>().apply {
                            addAll(it)
                        }
                        it
                    }
        }
    }

    /**
     * Subscribers see empty values instead of the old menus, and the cache reset lets the next
     * refresh or accountBottomMenus call load it again.
     */
    fun clearData() {
        menuRepo.clearData()
        mainMenu.onNext(emptyList())
        sideMenu.onNext(emptyList())
        allMenus.onNext(emptyList())
        visibleAndInvisibleMenus.onNext(emptyMap())
        accountBottomMenus = mutableListOf()
    }

    /**
     * Flattens one level only: each top-level menu is followed by its direct submenus, so [A(A1,
     * A2), B] becomes [A, A1, A2, B]. The branch follows hasSubMenu, not whether submenus is
     * empty.
     */
    @SuppressLint("CheckResult")
    fun getAllMenuAndSubMenusAsMenu(): Observable<List<Menu>> {
        val subMenu = arrayListOf<Menu>()
        return getAllMenusObs().map {
            for (menu in it) {
                if (menu.hasSubMenu) {
                    subMenu.add(menu)
                    menu.submenus.forEach {
                        subMenu.add(it)
                    }
                } else {
                    subMenu.add(menu)
                }
            }
            return@map subMenu
        }
    }

    fun getAllMenusObs(): Observable<List<Menu>> {
        return menuRepo.getMenus().map {
            // The !! makes the stream fail with a NullPointerException when the map has no
            // "allmenus" entry; every query below that reads this key behaves the same way.
            it["allmenus"]!!
        }
    }

    fun getMenuByGroup(menuGroup: String?): Observable<List<Menu>> {
        return menuRepo.getMenus()
                .map {
                    it["allmenus"]!!
                }
                .map {
                    it.filter {
                        it.menuGroup.equals(menuGroup, true)
                    }
                }
    }

    /**
     * Returns the submenus of the first top-level menu whose group and code both match, ignoring
     * case. When that menu has no submenus, it returns the menu alone, and when nothing matches,
     * it returns an empty list.
     */
    fun getMenuByGroup(groupName: String, groupCode: String): Observable<List<Menu>> {
        return menuRepo.getMenus()
                .map {
                    it["allmenus"]!!
                }
                .map {
                    for (menu in it) {
                        if (menu.menuGroup.equals(groupName, true)
                                && menu.code.equals(groupCode, ignoreCase = true)
                        ) {
                            return@map if (menu.submenus.isNotEmpty())
                                menu.submenus
                            else
                                listOf(menu)
                        }
                    }
                    return@map emptyList<Menu>()
                }
    }

    fun getMenus(): Observable<List<Menu>> {
        return menuRepo.getMenus()
                .map {
                    it["allmenus"]!!
                }
    }

    fun getMenusByCode(menuCode: String?): Observable<Pair<Menu, List<Menu>>> {
        return menuRepo.getMenus()
                .map {
                    it["allmenus"]!!
                }
                .map {
                    for (menu in it) {
                        // A matching code with no submenus is skipped, so a leaf menu falls
                        // through to the default Menu paired with an empty list; only top-level
                        // menus are searched.
                        if (menu.code.equals(menuCode, ignoreCase = true) && menu.submenus.isNotEmpty()) {
                            return@map Pair(menu, menu.submenus)
                        }
                    }
                    return@map Pair(Menu(), emptyList<Menu>())
                }
    }

    /**
     * Keeps the flattened menus whose code appears in the configured QR pay channel list, in
     * config order. Name and icon come from the config when they are non-empty and from the menu
     * otherwise. For example, a config entry {code X, name "", icon i} and a menu X named n give a
     * copy of X named n with icon i.
     */
    @SuppressLint("CheckResult")
    fun getPersonalizeQrChannelMenus(): Observable<List<Menu>> {
        val filteredMenuList = arrayListOf<Menu>()
        return getAllMenuAndSubMenusAsMenu()
            .map {
                if (it.isNotEmpty()) {
                    val personalizeQrPayChannelList =
                        ApplicationConfiguration.getPersonalizeQrPayChannelList()
                    val list = arrayListOf<Menu>()
                    if (personalizeQrPayChannelList.isNotEmpty()) {
                        personalizeQrPayChannelList.forEach { map ->
                            val name = map["name"] as? String ?: ""
                            val code = map["code"] as? String ?: ""
                            val logo = map["icon"] as? String ?: ""
                            val locale = map["locale"] as? Map<String, Map<String, String>> ?: emptyMap()
                            list.add(
                                Menu(
                                    name = name,
                                    icon = logo,
                                    code = code,
                                    locale = locale
                                )
                            )
                        }
                    }
                    if (list.isNotEmpty()) {
                        // Each match adds one copy, so a config code that appears under several
                        // menus yields several entries.
                        list.forEach { outer ->
                            it.forEach { inner ->
                                if (inner.code == outer.code) {
                                    val name = if (outer.name.isNotEmpty()) outer.name else inner.name
                                    val logo = if (outer.icon.isNotEmpty()) outer.icon else inner.icon
                                    filteredMenuList.add(
                                        inner.copy(
                                            _name = name,
                                            icon = logo
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                return@map filteredMenuList
            }
    }

    /**
     * When the stored loggedInStatus flag is true, LOGIN_HOME entries are emitted as copies with
     * code LOGGED_IN_HOME. The flag is read for each matching menu at the time of mapping, not
     * once per call.
     */
    fun getPublicMenuByGroup(groupName: String): Observable<List<Menu>> {
        return getPublicMenus()
                .map {
                    return@map arrayListOf<Menu>().apply {
                        it.forEach {
                            if (it.menuGroup.equals(groupName, ignoreCase = true)) {
                                var mappedMenu: Menu = it.let { menu ->
                                    if (menu.code.equals("LOGIN_HOME", true) &&
                                            sharedPreferences.getBoolean(
                                                    "loggedInStatus", false
                                            )
                                    ) {
                                        menu.copy(code = "LOGGED_IN_HOME")
                                    } else {
                                        return@let menu
                                    }
                                }
                                add(mappedMenu)
                            }

                        }
                    }
                }
    }

    private fun getPublicMenus(): Observable<List<Menu>> {
        return menuRepo.getPublicMenus()
    }

    /**
     * Emits every top-level menu with this code, one item each, or none; submenus are not
     * searched.
     */
    fun getSendMoneyMenu(): Observable<Menu> {
        return menuRepo.getMenus()
                .map {
                    it["allmenus"]!!
                }
                .flatMap {
                    Observable.fromIterable(it)
                }
                .filter {
                    it.code.equals("ATAT", ignoreCase = true)
                }
    }

    /**
     * Maps each code-map emission to the requested codes present in it, keeping their request
     * order and duplicates. Because it follows the subject, it emits again after every refresh and
     * clearData.
     */
    fun hasMenu(codes: List<String>): Observable<List<String>> {
        return visibleAndInvisibleMenus.map { menus ->
            val newCodeList = arrayListOf<String>()
            codes.forEach {
                if (menus.containsKey(it)) {
                    newCodeList.add(it)
                }
            }
            return@map newCodeList
        }
    }

    /**
     * An empty repository map leaves every subject unchanged. Errors from the fetch, and
     * exceptions thrown while handling its result, reach the error handler and are only logged.
     */
    @SuppressLint("CheckResult")
    fun refresh() {
        menuRepo.getMenus()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isNotEmpty()) {
                        with(it) {
                            // The subjects are updated in this order, so if a later key is
                            // missing, the earlier subjects already hold the new values.
                            mainMenu.onNext(this["mainmenu"]!!)
                            sideMenu.onNext(this["sidemenu"]!!)
                            allMenus.onNext(this["allmenus"]!!)
                            // Built from its own map entry rather than from allmenus, and
                            // flattened by code for hasMenu.
                            visibleAndInvisibleMenus.onNext(menuListToMap(this["VISIBLE_INVISIBLE_MENUS"]!!))
                            filterAccountBottomMenus(this["allmenus"]!!)
                        }
                    }
                }, {
                    Logger.error(it)
                })
    }
}
