/*
 * Builds the user's quick links from app menus and payment merchants, orders them against a
 * configured initial order, and emits a short list capped at the configured visible count plus the
 * full list. initializeQuickLinks drives the flow: fetchQuickLinks combines and orders the data,
 * the cached selection is reconciled with it, and processMenus tops up, caches and emits. AppCache
 * holds the shared state: the chosen links, the order they were built from and an invalidation
 * flag.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.quick_links

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class QuickLinksUc(
    private val menuUc: MenuUc,
    private val paymentUc: PaymentUc,
    private val appCache: AppCache
) {

    /**
     * As a PublishSubject it delivers only values sent after a subscriber attaches, so observers
     * must subscribe before initializeQuickLinks or updateQuickLinks emits.
     */
    val quickLinks = PublishSubject.create<List<Menu>>()
    private val allQuickLinks = PublishSubject.create<List<Menu>>()
    /**
     * Read once when this object is built, so later configuration changes do not alter the cap.
     */
    private val quickLinksThreshold = ApplicationConfiguration.quickLinksVisibleCount

    /**
     * Keeps list unique by code, ignoring case, and drops codes in the configured exclusion list,
     * which must be non-null.
     */
    private fun addMenuToQuickLinks(list: MutableList<Menu>, menu: Menu) {
        for (quickLinkExclusion in ApplicationConfiguration.quickLinkExclusionList!!) {
            if (quickLinkExclusion.equals(menu.code, true))
                return
        }
        for (quickLink in list) {
            if (quickLink.code.equals(menu.code, true))
                return
        }
        list.add(menu)
    }

    /**
     * Menu errors become an empty list, and an empty menu result yields no quick links even when
     * merchants exist. After the flattened menus, each merchant group with at least one merchant
     * adds a group entry typed "MG", followed by its visible merchants typed "M".
     */
    private fun fetchQuickLinks(): Observable<List<Menu>> {
        return Observable.zip(
            menuUc.getAllMenusObs().onErrorReturn { ArrayList() },
            paymentUc.getMerchants(), BiFunction { menus: List<Menu>, t2: MerchantsApi ->
                val merchantsGroup = t2.merchantGroups
                if (menus.isEmpty())
                    return@BiFunction ArrayList<Menu>()
                val quickLinks = ArrayList<Menu>()
                for (menu in CommonUtils.getFlattenMenu(menus)) {
                    addMenuToQuickLinks(quickLinks, menu)
                }
                if (merchantsGroup.isNotEmpty()) {
                    for (merchantGroup in merchantsGroup) {
                        if (merchantGroup.merchants.isNotEmpty()) {
                            addMenuToQuickLinks(
                                quickLinks,
                                Menu(
                                    code = merchantGroup.code,
                                    name = merchantGroup.name,
                                    icon = merchantGroup.icon,
                                    hasTint = merchantGroup.hasTint,
                                    menuType = "MG",
                                    description = merchantGroup.description,
                                    locale = merchantGroup.locale
                                )
                            )
                            for (merchant in merchantGroup.merchants) {
                                if (merchant.isVisible)
                                    addMenuToQuickLinks(
                                        quickLinks, Menu(
                                            code = merchant.code,
                                            name = merchant.name,
                                            icon = merchant.icon,
                                            hasTint = merchant.hasTint,
                                            menuType = "M",
                                            description = merchant.description,
                                            locale = merchant.locale
                                        )
                                    )
                            }
                        }
                    }
                }
                return@BiFunction filterQuickLinks(quickLinks)
            })
    }

    private fun filterQuickLinks(menu: List<Menu>): List<Menu> {
        val orderedQuickLinks = ArrayList<Menu>()
        val withoutOrderQuickLinks = ArrayList<Menu>()
        val cachedPrevOrder = ArrayList<String>()
        val quickLinksOrder = ArrayList<String>()
        // The cached order counts as changed when its distinct codes differ in number from the
        // configured ones, or when a cached code is missing from the configured set. A change, or
        // a missing cached order, stores the configured order and clears the cached quick links.
        if (appCache.getCachedQuickLinksInitialOrderList() != null) {
            cachedPrevOrder.addAll(appCache.getCachedQuickLinksInitialOrderList()!!)

            val cachedPrevOrderSet = cachedPrevOrder.toSet()
            val requestOrderSet = ApplicationConfiguration.getQuickLinksInitialOrderList()!!.toSet()
            if (cachedPrevOrderSet.size != requestOrderSet.size) {
                quickLinksOrder.addAll(ApplicationConfiguration.getQuickLinksInitialOrderList()!!)
                appCache.cacheQuickLinksInitialOrderList(quickLinksOrder)
                appCache.cacheQuickLinks(emptyList())
            } else {
                val exists = cachedPrevOrderSet.intersect(requestOrderSet)
                // The check uses the list size, so a cached order with repeated codes also counts
                // as changed.
                if (exists.size != cachedPrevOrder.size) {
                    quickLinksOrder.addAll(ApplicationConfiguration.getQuickLinksInitialOrderList()!!)
                    appCache.cacheQuickLinksInitialOrderList(quickLinksOrder)
                    appCache.cacheQuickLinks(emptyList())
                } else {
                    quickLinksOrder.addAll(ApplicationConfiguration.getQuickLinksInitialOrderList()!!)
                }
            }
        } else {
            appCache.cacheQuickLinksInitialOrderList(ApplicationConfiguration.getQuickLinksInitialOrderList())
            quickLinksOrder.addAll(ApplicationConfiguration.getQuickLinksInitialOrderList()!!)
            appCache.cacheQuickLinks(emptyList())
        }
        if (quickLinksOrder.isEmpty())
            withoutOrderQuickLinks.addAll(menu)
        // Example: order [A, B] with menus [B, C, A] gives ordered [A, B] and unordered [B, C, C,
        // A]. Deduplication below yields [A, B, C]: configured codes come first in configured
        // order, and the rest follow in incoming order.
        for (order in quickLinksOrder) {
            for (it in menu) {
                if (it.code.equals(order, true)) {
                    orderedQuickLinks.add(it)
                } else {
                    withoutOrderQuickLinks.add(it)
                }
            }
        }
        val filteredMenu = ArrayList<Menu>()
        orderedQuickLinks.forEach { addMenuToQuickLinks(filteredMenu, it) }
        withoutOrderQuickLinks.forEach { addMenuToQuickLinks(filteredMenu, it) }
        return filteredMenu
    }

    /**
     * cachedLinks is mutated in place. With no cache, the first quickLinksThreshold menus are
     * cached and sent. Otherwise the cache is topped up to the threshold with menus not already in
     * it, and a cache at or above the threshold is sent as is.
     */
    fun processMenus(menus: List<Menu>, cachedLinks: MutableList<Menu>) {
        val menuToSend = ArrayList<Menu>()
        val allMenus = ArrayList<Menu>()
        if (cachedLinks.isEmpty()) {
            if (menus.size >= quickLinksThreshold)
                menuToSend.addAll(menus.subList(0, quickLinksThreshold))
            else
                menuToSend.addAll(menus)
            appCache.cacheQuickLinks(menuToSend)
            allMenus.addAll(menus)
        } else {
            if (cachedLinks.size < quickLinksThreshold) {
                // Example: with threshold 4, cache [A, B] and menus [A, C, D, E], C and D are
                // added, giving [A, B, C, D].
                var thresholdAvailable = quickLinksThreshold - cachedLinks.size
                val tempQuickLinks = ArrayList<Menu>()
                for (menu in menus) {
                    val exist = cachedLinks.any { menu.code.equals(it.code, true) }
                    if (!exist) {
                        tempQuickLinks.add(menu)
                        thresholdAvailable--
                        if (thresholdAvailable == 0)
                            break
                    }
                }
                cachedLinks.addAll(tempQuickLinks)
                if (tempQuickLinks.isNotEmpty()) {
                    appCache.cacheQuickLinks(cachedLinks)
                }
            }
            menuToSend.addAll(cachedLinks)
            allMenus.addAll(cachedLinks)
            // The full list starts with the cached links, then adds the remaining menus without
            // repeating codes.
            menus.forEach { addMenuToQuickLinks(allMenus, it) }
        }
        quickLinks.onNext(menuToSend)
        allQuickLinks.onNext(allMenus)
    }

    fun getAllQuickLinks() = allQuickLinks

    @SuppressLint("CheckResult")
    fun initializeQuickLinks() {
        fetchQuickLinks()
            .subscribe({
                // When the invalidation flag is set, cached links are kept in cached order only if
                // their code still appears in the fresh list, the fresh Menu objects replace the
                // cached ones, and the flag is cleared. Otherwise the cache is used unchanged.
                val cachedQuickLinks = appCache.getCachedQuickLinks()?.toList()
                val comingMenu = ArrayList<Menu>()
                if (cachedQuickLinks != null && appCache.shouldInvalidateQuickLinks()) {
                    for (cachedLink in cachedQuickLinks) {
                        for (link in it) {
                            if (cachedLink.code.equals(link.code, true)) {
                                comingMenu.add(link); break
                            }
                        }
                    }
                    appCache.setCacheQuickLinksInvalidate(false)
                } else if (cachedQuickLinks != null) {
                    comingMenu.addAll(cachedQuickLinks)
                }
                processMenus(it, comingMenu)
            }, {
                // A failed fetch is only logged, so neither subject emits.
                Logger.error(it)
            })
    }

    /**
     * Bypasses the cache: the first quickLinksThreshold entries of the given list overwrite the
     * cached quick links, and both subjects emit.
     */
    fun updateQuickLinks(updatedQuickLinks: List<Menu>) {
        processMenus(updatedQuickLinks, ArrayList())
    }
}
