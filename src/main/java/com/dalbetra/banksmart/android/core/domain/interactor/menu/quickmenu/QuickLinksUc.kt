/*
 * Builds a combined list of menus and merchants, derives quick links from it, and publishes both
 * through BehaviorSubjects. At construction it takes the combined list from AppCache or, if none
 * is cached, zips the menu and merchant calls on an IO thread and caches the result. Quick links
 * are the cached quick links matched against the combined list, or the whole list when none are
 * cached, with fixed menus from the refreshed app data placed at set positions. saveQuickLinks
 * then caps them at nine, drops the ADD entry, caches them and re-emits them. getAllFilteredMenu
 * yields the combined list minus the current quick links.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.menu.quickmenu

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Work starts in the constructor, so every dependency must be ready when the instance is created.
 */
class QuickLinksUc(
        private val menuUc: MenuUc,
        private val paymentUc: PaymentUc,
        private val appCache: AppCache,
        private val menuConfig: BaseMenuConfig,
        private val initialDataUc: InitialDataUc
) {

    /**
     * Receives the combined list minus the quick links, and is reached only through
     * getAllFilteredMenu, which rebuilds the filter that feeds it.
     */
    private val mFilteredMenuBehaviourSubject = BehaviorSubject.create<List<Menu>>()
    /**
     * Snapshot of quickLinks taken when filtering starts; later quick-link emissions do not change
     * it until the filter is rebuilt.
     */
    private var quickLinksMenu: List<Menu>? = null
    private var filterDisposable: Disposable? = null

    /**
     * Fed by saveQuickLinks, or given an empty list when building quick links fails; these
     * emissions can arrive on an IO thread.
     */
    val quickLinks = BehaviorSubject.create<List<Menu>>()
    val allMenuMerchants = BehaviorSubject.create<List<Menu>>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the subjects
     * above already exist when refreshAllMenuMerchants emits into them.
     */
    init {
        refreshAllMenuMerchants()
    }

    /**
     * Throws NullPointerException if quickLinks has not emitted yet, which can be the case while
     * the server or quick-link pipeline is still running.
     */
    fun getInitialMenu(): List<Menu> =
            quickLinks.value!!

    @SuppressLint("CheckResult")
    private fun filterMenuForQuickLinks() {

        // Falls back to an empty list, so the removal steps below do nothing when no quick links
        // have arrived.
        this.quickLinksMenu = quickLinks.value ?: ArrayList()
        // Each call replaces the previous subscription, so the filtered list is emitted once per
        // menu update.
        filterDisposable?.dispose()
        // allMenuMerchants is a BehaviorSubject, so subscribing replays the latest combined list
        // at once and reruns the filter for each later list.
        filterDisposable = this.allMenuMerchants.subscribe({ allAppMenu ->

            val mFilteredListMenu = ArrayList<Menu>()

            allAppMenu.forEach {
                mFilteredListMenu.add(it)
            }

            // removeAll matches by Menu equality; the code-based pass below also drops entries
            // that share a quick link's code but differ in other fields. For example, a combined
            // list [A, B, C] with quick links [B] gives [A, C].
            mFilteredListMenu.removeAll(quickLinksMenu!!)

            val mapOfQuickLinks = LinkedHashMap<String, Menu>()
            quickLinksMenu!!.forEach {
                mapOfQuickLinks[it.code] = it
            }

            val iterator = mFilteredListMenu.iterator()

            while (iterator.hasNext()) {
                val menu = iterator.next()

                // Code matching here is case-sensitive, unlike the ignoreCase matching used when
                // quick links are built.
                if (mapOfQuickLinks.containsKey(menu.code)) {
                    iterator.remove()
                }
            }

            mFilteredMenuBehaviourSubject.onNext(mFilteredListMenu)

        }) { throwable -> Logger.error(throwable) }

    }

    @SuppressLint("CheckResult")
    private fun refreshAllMenuMerchants() {

        val cachedAllMenus = appCache.cachedAllMenuMerchants

        when {
            cachedAllMenus != null -> {
                allMenuMerchants.onNext(cachedAllMenus)
                refreshCachedQuickLinks(cachedAllMenus)
                filterMenuForQuickLinks()
            }
            else -> {
                // This path does not start the filter; it starts when getAllFilteredMenu is
                // called.
                getAllMenuMerchantsFromServer()
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // Caching first means refreshCachedAllMenuMerchant, called next, finds
                            // this same list in the cache and emits it.
                            appCache.cacheAllMenuMerchants(it)
                            refreshCachedQuickLinksAndAllMenuMerchants(it)
                        }) { throwable -> Logger.error(throwable) }
            }
        }
    }

    /**
     * Emits the cached combined list when present and otherwise caches and emits the given list,
     * so the cache is written only when it is empty.
     */
    private fun refreshCachedAllMenuMerchant(list: List<Menu>) {

        val cachedAllMenus = appCache.cachedAllMenuMerchants
        when {
            cachedAllMenus != null -> {
                allMenuMerchants.onNext(cachedAllMenus)
            }
            else -> {
                appCache.cacheAllMenuMerchants(list)
                allMenuMerchants.onNext(list)
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun refreshCachedQuickLinks(allMenuMerchants: List<Menu>) {

        val cachedQuickLinksFromPref = appCache.cachedQuickLinks

        when {
            cachedQuickLinksFromPref != null -> {
                // concatWith makes the pipeline emit twice: first the cached quick links, then the
                // list rebuilt from fresh server data. saveQuickLinks handles each emission.
                Observable.just(cachedQuickLinksFromPref)
                        .concatWith(
                                getAllMenuMerchantsFromServer()
                                        .onErrorReturn {
                                            // If the server call fails, the cached quick links
                                            // stand in for the combined list, so the matching
                                            // below keeps them.
                                            cachedQuickLinksFromPref
                                        }
                                        .flatMap { allMenuMerchants ->
                                            initialDataUc.refreshedAppData
                                                    .onErrorReturn { AppData() }
                                                    .map { appData ->
                                                        val menuCodes = arrayListOf<String>()
                                                        val updatedQuickLinkData = arrayListOf<Menu>()
                                                        // The result follows the combined list's order, not
                                                        // the cached order: combined [PAY, TOP, BILL] with
                                                        // cached [bill, pay] gives [PAY, BILL].
                                                        allMenuMerchants.forEach { menu ->
                                                            cachedQuickLinksFromPref.forEach { quickLink ->

                                                                if (menu.code.isNotEmpty() && menu.code.equals(quickLink.code, ignoreCase = true)) {
                                                                    updatedQuickLinkData.add(menu)
                                                                    // menuCodes records which codes are already quick
                                                                    // links, so a fixed menu with one of these codes is
                                                                    // moved instead of added a second time.
                                                                    menuCodes.add(menu.code)
                                                                }
                                                            }
                                                        }
                                                        // Fixed menus are moved to their 1-based position
                                                        if (appData.isSuccess && appData.fixedMenus.isNotEmpty()) {
                                                            appData.fixedMenus.forEach { fixedMenu ->
                                                                val (position, code) = fixedMenu
                                                                for (menu in allMenuMerchants) {
                                                                    if (code.isNotEmpty() && menu.code.isNotEmpty() && code.equals(menu.code, ignoreCase = true)) {
                                                                        // With quick links [A, B, C] and fixed (1, C), C is
                                                                        // removed to give [A, B] and reinserted at index 0,
                                                                        // giving [C, A, B]. A fixed code that is not a quick
                                                                        // link, such as (2, D), is inserted, turning [A, B,
                                                                        // C] into [A, D, B, C].
                                                                        if (menuCodes.contains(menu.code)) {
                                                                            updatedQuickLinkData.remove(menu)
                                                                            // A fixed menu is inserted at index position - 1, so
                                                                            // position 1 puts it first; a position past the list
                                                                            // end appends it; a position of 0 throws
                                                                            // IndexOutOfBounds and reaches the error handler,
                                                                            // which then emits an empty quick links list.
                                                                            updatedQuickLinkData.add(minOf(position - 1, updatedQuickLinkData.size), menu)
                                                                        } else {
                                                                            updatedQuickLinkData.add(minOf(position - 1, updatedQuickLinkData.size), menu)
                                                                        }
                                                                        // The break means only the first combined-list entry
                                                                        // with a matching code is placed for each fixed
                                                                        // menu.
                                                                        break
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        updatedQuickLinkData
                                                    }
                                        }
                        )
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // Each emission is capped, cached and pushed to quickLinks by
                            // saveQuickLinks.
                            saveQuickLinks(it)
                        }, { throwable ->
                            Logger.error(throwable)
                            quickLinks.onNext(emptyList())
                        })
            }
            else -> {
                // With no cached quick links, every entry of the combined list starts as a quick
                // link, so menuCodes holds all codes and each fixed menu that is found gets moved.
                Observable.just(allMenuMerchants)
                        .flatMap {
                            initialDataUc.refreshedAppData
                                    .onErrorReturn { AppData() }
                                    .map { appData ->
                                        val menuCodes = arrayListOf<String>()
                                        val updatedQuickLinkData = it.toMutableList()
                                        it.forEach { menu ->
                                            menuCodes.add(menu.code)
                                        }
                                        // Fixed menus are moved to their 1-based position
                                        if (appData.isSuccess && appData.fixedMenus.isNotEmpty()) {
                                            appData.fixedMenus.forEach { fixedMenu ->
                                                val (position, code) = fixedMenu
                                                for (menu in it) {
                                                    if (code.isNotEmpty() && menu.code.isNotEmpty() && code.equals(menu.code, ignoreCase = true)) {
                                                        if (menuCodes.contains(menu.code)) {
                                                            updatedQuickLinkData.remove(menu)
                                                            // Here the index is not clamped: combined [A, B, C,
                                                            // D] with fixed (2, D) becomes [A, D, B, C], while a
                                                            // position of 0 or one past the list size throws and
                                                            // reaches the error handler below, which emits an
                                                            // empty list.
                                                            updatedQuickLinkData.add(position - 1, menu)
                                                        } else {
                                                            updatedQuickLinkData.add(position - 1, menu)
                                                        }
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        // saveQuickLinks keeps only the first nine entries, so a
                                        // menu placed at index nine or later is dropped.
                                        updatedQuickLinkData
                                    }
                        }
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            saveQuickLinks(it)
                        }, { throwable ->
                            Logger.error(throwable)
                            quickLinks.onNext(emptyList())
                        })
            }
        }

    }

    /**
     * The quick-link pipeline runs asynchronously on an IO thread; refreshCachedAllMenuMerchant
     * then emits the combined list without waiting for it.
     */
    private fun refreshCachedQuickLinksAndAllMenuMerchants(list: List<Menu>) {
        refreshCachedQuickLinks(list)
        refreshCachedAllMenuMerchant(list)
    }

    /**
     * Drops every entry whose code is ADD in any letter case and keeps the remaining order; the
     * input list itself is left unchanged.
     */
    private fun removeAddItemMenu(menu: List<Menu>): List<Menu> {
        val temp = arrayListOf<Menu>()
        for (item in menu) {
            if (!item.code.equals("ADD", ignoreCase = true))
                temp.add(item)
        }
        return temp
    }

    /**
     * Each call rebuilds the filter subscription from the quickLinks value at that moment, and
     * callers receive a replay of the latest filtered list.
     */
    fun getAllFilteredMenu(): BehaviorSubject<List<Menu>> {
        this.filterMenuForQuickLinks()
        return mFilteredMenuBehaviourSubject
    }

    @SuppressLint("CheckResult")
    fun saveQuickLinks(listMenuMerchant: List<Menu>) {

        // Lists of up to eight entries keep everything except ADD. Nine or more keep indices 0 to
        // 8 and only then drop ADD, so twelve entries with ADD at index 3 cache eight.
        if (listMenuMerchant.size < 9) {

            removeAddItemMenu(listMenuMerchant)

            appCache.cacheQuickLinks(removeAddItemMenu(listMenuMerchant))
        } else {


            val tempList = arrayListOf<Menu>()

            for (i in 0..8) {
                tempList?.add(listMenuMerchant[i])
            }

            appCache.cacheQuickLinks(removeAddItemMenu(tempList!!))
        }

        // The emitted list is read back from the cache instead of taken from the argument, and
        // nothing is emitted if the cache returns null.
        appCache.cachedQuickLinks?.let {
            this.quickLinks.onNext(it)
        }
    }


    private fun getAllMenuMerchantsFromServer(): Observable<List<Menu>> {
        // zip pairs the emissions of the menu and merchant calls, so a combined list is built only
        // after both have emitted, and it fails if either call fails.
        return Observable.zip(
                menuUc.allMenus, paymentUc.merchants,
                BiFunction { menuListResp: List<Menu>, merchantsApiResp: MerchantsApi ->
                    val allMenuMerchant = arrayListOf<Menu>()

                    // Plain menus come first, followed by merchant entries in group order.
                    for (menu in menuListResp) {
                        allMenuMerchant.add(menu)
                    }

                    if (!merchantsApiResp.merchantGroups.isNullOrEmpty() && !merchantsApiResp.merchantGroups.isNullOrEmpty()) {
                        for (merchantGroups in merchantsApiResp.merchantGroups) {
                            // A group with children contributes each visible merchant as its own
                            // Menu; a group without children becomes a single Menu whose action
                            // comes from menuConfig.
                            if (merchantGroups.isHasChildren) {
                                for (merchant in merchantGroups.merchants) {
                                    if (merchant.isVisible) {
                                        allMenuMerchant.add(
                                                Menu(
                                                        name = merchant.name,
                                                        code = merchant.code,
                                                        description = merchant.description,
                                                        merchantTypeCode = merchant.merchantTypeCode,
                                                        icon = merchant.icon,
                                                        hasTint = merchant.hasTint
                                                )
                                        )
                                    }
                                }
                            } else {
                                val menu = Menu(
                                        name = merchantGroups.name,
                                        description = merchantGroups.description,
                                        action = menuConfig.getMenu(merchantGroups.code)?.action,
                                        icon = merchantGroups.icon,
                                        hasTint = merchantGroups.hasTint,
                                        code = merchantGroups.code
                                )
                                // The group is added only when menuConfig has an entry for its
                                // code; otherwise the Menu built above is discarded.
                                menuConfig.getMenu(merchantGroups.code)?.run {
                                    allMenuMerchant.add(menu)
                                }
                            }
                        }
                    }

                    return@BiFunction allMenuMerchant
                }
        )
    }
}
