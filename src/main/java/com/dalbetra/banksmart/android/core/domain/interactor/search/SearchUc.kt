/*
 * Builds one searchable menu list by zipping the menus, merchants and Fonepay categories, then
 * serves that list for text search or grouped by initial letter. The first list that comes back
 * from the server is cached in allMergedMenuList. getMenuList goes back to the server only while
 * that cache is empty. Merging expands submenus and merchant groups, drops the codes on the
 * configured exclusion list and keeps only the first menu for each code.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.search

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import io.reactivex.Observable

class SearchUc(
    private val menuUc: MenuUc,
    private val paymentUc: PaymentUc,
) {
    /**
     * Set only by getMenuListFromServer and never cleared in this class. Once it is filled, later
     * searches reuse it even if the server data changes.
     */
    private var allMergedMenuList = listOf<Menu>()

    /**
     * Matching is a case-insensitive substring test on the name. An empty query matches every
     * item, because contains("") is true.
     */
    private fun filterMenus(list: List<Menu>, query: String): List<Menu> {
        val filteredList = mutableListOf<Menu>()
        list.forEach { item ->
            val name = item.name.lowercase()
            val compareQuery = query.lowercase()
            if (name.contains(compareQuery)) {
                filteredList.add(item)
            } else {
                // Items whose code is NEA or FT also match on these synonym phrases. A menu is
                // added once, however many of its phrases match.
                val compareMap = mapOf(
                    "NEA" to listOf("Bijuli","Electricity","bidhut","batti"),
                    "FT" to listOf("Send money Transfer Connect IPS","Account Number", "Fund transfer")
                )
                compareMap.forEach { entry ->
                    if (item.code.equals(entry.key, true)) {
                        // The code is compared ignoring case. For example, the query "elec" misses
                        // a name like "Pay bill", but it matches through "Electricity" when the
                        // item's code is "nea".
                        if (entry.value.any { test -> test.lowercase().contains(compareQuery) }) {
                            filteredList.add(item)
                        }
                    }
                }
            }
        }
        return filteredList
    }

    /**
     * Groups menus by their lowercased first character, and a menu with an empty name goes under '
     * '. Keys are sorted, so ' ' comes before the letters. Menus keep their input order within
     * each group. For example, "Bank", "airtime", "Bills" gives ('a', [airtime]) and then ('b',
     * [Bank, Bills]). Empty input returns an empty list.
     */
    private fun getCategoriesWithMenus(list: List<Menu>): List<Pair<Char, List<Menu>>> {
        var returnList: MutableList<Pair<Char, List<Menu>>> = mutableListOf()
        if (list.isNotEmpty()) {
            val map = mutableMapOf<Char, MutableList<Menu>>()
            list.forEach {
                (it.name.firstOrNull()?.lowercaseChar() ?: ' ').let { firstChar ->
                    if (map.containsKey(firstChar)) {
                        map[firstChar]?.add(it)
                    } else {
                        map[firstChar] = mutableListOf(it)
                    }
                }
            }
            returnList = mutableListOf()
            map.keys.sorted().forEach {
                returnList.add(Pair(it, map[it] ?: listOf()))
            }
        }
        return returnList
    }

    /**
     * A group that has children is replaced by its merchants, tagged "M", and the group itself is
     * not added. A group without children becomes one menu tagged "MG".
     */
    private fun getMerchantMenuList(api: MerchantsApi): List<Menu> {
        val list = mutableListOf<Menu>()
        if (api.merchantGroups.isNotEmpty()) {
            api.merchantGroups.forEach { item ->
                if (item.isHasChildren) {
                    item.merchants.forEach { merchant ->
                        list.add(
                            Menu(
                                name = merchant.name,
                                code = merchant.code,
                                icon = merchant.icon,
                                hasTint = merchant.hasTint,
                                description = merchant.description,
                                locale = merchant.locale,
                                menuType = "M"
                            )
                        )
                    }
                } else {
                    list.add(
                        Menu(
                            name = item.name,
                            code = item.code,
                            icon = item.icon,
                            hasTint = item.hasTint,
                            description = item.description,
                            locale = item.locale,
                            menuType = "MG"
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Each parent with submenus is followed by its submenus. Before each submenu of type "FP", a
     * menu is built from every Fonepay category with the same code and inserted first. Because the
     * code dedup later keeps the earliest entry, that category-built menu wins over the original
     * submenu.
     */
    private fun getProtectedMenuList(list: List<Menu>, api: FonepayCategoryApi): List<Menu> {
        val newList = mutableListOf<Menu>()
        list.forEach { item ->
            if (item.hasSubMenu) {
                newList.add(item)
                item.submenus.forEach {submenu ->
                    if (submenu.menuType == "FP") {
                        api.categories.forEach { zone ->
                            if (submenu.code == zone.code) {
                                newList.add(
                                    Menu(
                                        name = zone.getName(),
                                        code = zone.code,
                                        icon = zone.imageUrl,
                                        hasTint = false,
                                        locale = zone.locale,
                                        menuType = "FP",
                                        fonepayCategory = zone
                                    )
                                )
                            }
                        }
                    }
                    newList.add(submenu)
                }
            } else {
                newList.add(item)
            }
        }
        return newList
    }

    /**
     * An empty server result leaves the cache empty, so every later call goes back to the server.
     */
    fun getMenuList(): Observable<List<Menu>> = if (allMergedMenuList.isNotEmpty()) Observable.just(allMergedMenuList) else getMenuListFromServer()

    @SuppressLint("CheckResult")
    fun getMenuListFromServer(): Observable<List<Menu>> {
        // zip pairs the nth emission of each of the three sources and emits only when all three
        // have one. An error from any source fails the stream, and the cache is left as it was.
        return Observable.zip(
            menuUc.getAllMenusObs(),
            paymentUc.getAllMerchants(),
            paymentUc.getFonepayCategories()
        ) { protectedMenuList, merchants, fonepayCategoryApi ->
            val mergedList = mutableListOf<Menu>().apply {
                addAll(getProtectedMenuList(protectedMenuList,fonepayCategoryApi))
                addAll(getMerchantMenuList(merchants))
                // Every category is also appended at the top level, but only when the response
                // succeeds and has categories. Any category already inserted under a submenu is
                // dropped again by the code dedup below.
                if (fonepayCategoryApi.isSuccess && fonepayCategoryApi.categories.isNotEmpty()) {
                    fonepayCategoryApi.categories.forEach { zone ->
                        add(
                            Menu(
                                name = zone.getName(),
                                code = zone.code,
                                icon = zone.imageUrl,
                                hasTint = false,
                                locale = zone.locale,
                                menuType = "FP",
                                fonepayCategory = zone
                            )
                        )
                    }
                }
            }
            // Removals go to a copy, so mergedList is never changed while it is being traversed.
            // Each match removes one occurrence equal to that menu.
            val filteredList = mutableListOf<Menu>().apply { addAll(mergedList) }
            if (ApplicationConfiguration.searchMenuCodeExclusionList.isNotEmpty()) {
                mergedList.forEach {
                    ApplicationConfiguration.searchMenuCodeExclusionList.forEach {code ->
                        if (it.code == code) {
                            filteredList.remove(it)
                        }
                    }
                }
            }
            val mergedListFinal = mutableListOf<Menu>()
            // set.add returns false for a code already seen, so only the first menu for each code
            // survives. The merge order is protected menus, then merchants, then top-level
            // categories.
            val set = hashSetOf<String>()
            filteredList.forEach {
                if (set.add(it.code)) {
                    mergedListFinal.add(it)
                }
            }
            // The cache is written inside the zip function, so it is filled only when a combined
            // result is actually emitted.
            allMergedMenuList = mergedListFinal
            mergedListFinal
        }

    }

    /**
     * The filter runs again on each call, against the cached list or a fresh fetch.
     */
    fun getFilteredMenuList(query: String): Observable<List<Menu>> = getMenuList()
        .map { list ->
            filterMenus(list, query)
        }

    /**
     * Uses the same cached or fetched list as search, so exclusions and the code dedup apply here
     * too.
     */
    fun getMenusWithCategory(): Observable<List<Pair<Char, List<Menu>>>> =
        getMenuList()
            .map { list ->
                getCategoriesWithMenus(list)
            }
}
