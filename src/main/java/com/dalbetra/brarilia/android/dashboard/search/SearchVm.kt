/*
 * Loads menu data through the search use case and publishes each result to its own LiveData for
 * the screen to observe. Every loader runs its use-case call on the IO scheduler, delivers on the
 * main thread, and adds the subscription to the inherited disposables. The three loaders set the
 * shared loading flag before the call and reset it in both the success and the error callback. The
 * filter call leaves that flag alone. Each path ends by assigning a list, empty on error, so
 * observers receive a value either way.
 */
package com.dalbetra.brarilia.android.dashboard.search

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.search.SearchUc
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * All data comes from searchUc; the view model keeps no other source.
 */
class SearchVm (
    private val searchUc: SearchUc
) : BaseVm() {
    /**
     * Written only by getFilteredMenuList with the latest query's result.
     */
    var filteredMenuList = MutableLiveData<List<Menu>>()
    var allMenuList = MutableLiveData<List<Menu>>()
    var popularServicesMenuList = MutableLiveData<List<Menu>>()
    /**
     * Each pair is a Char with the menus listed under it, exactly as the use case returns them.
     */
    var menusWithCategoryList = MutableLiveData<List<Pair<Char, List<Menu>>>>()

    fun getAllMenus() {
        loading.value = true
        disposables.add(
            searchUc.getMenuListFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // An empty result is published as emptyList() rather than skipped, so
                    // observers can tell loading has finished with nothing to show.
                    if (it.isNotEmpty()) {
                        allMenuList.value = it
                    } else {
                        allMenuList.value = emptyList()
                    }
                }, {
                    loading.value = false
                    Logger.error(it)
                    allMenuList.value = emptyList()
                })
        )
    }

    fun getMenusWithCategory() {
        loading.value = true
        disposables.add(
            searchUc.getMenusWithCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isNotEmpty()) {
                        menusWithCategoryList.value = it
                    } else {
                        menusWithCategoryList.value = emptyList()
                    }
                }, {
                    loading.value = false
                    Logger.error(it)
                    menusWithCategoryList.value = emptyList()
                })
        )
    }

    /**
     * Uses the same server call as getAllMenus and then keeps only the configured popular menus.
     */
    fun getPopularServiceMenus() {
        loading.value = true
        disposables.add(
            searchUc.getMenuListFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isNotEmpty()) {
                        // Menus are collected in the order of the configured popular codes
                        val menuList = mutableListOf<Menu>()
                        if (ApplicationConfiguration.popularSearchMenuList.isNotEmpty()) {
                            // The outer loop is over the configured codes, so output follows the
                            // configuration order: codes ["B","A"] with server menus [A,B,C] give
                            // [B,A]. A code with no match adds nothing, and a code that matches
                            // two menus adds both.
                            ApplicationConfiguration.popularSearchMenuList.forEach { popularMenuCode ->
                                it.forEach { menu ->
                                    if(menu.code == popularMenuCode) {
                                        menuList.add(menu)
                                    }
                                }
                            }
                        }
                        // With no configured codes, this publishes an empty list even when the
                        // server returned menus.
                        popularServicesMenuList.value = menuList
                    } else {
                        popularServicesMenuList.value = emptyList()
                    }
                }, {
                    loading.value = false
                    Logger.error(it)
                    popularServicesMenuList.value = emptyList()
                })
        )
    }

    /**
     * The loading flag is not touched here, so running a query does not change the loading state.
     */
    fun getFilteredMenuList(query: String) {
        disposables.add(
            searchUc.getFilteredMenuList(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) {
                        filteredMenuList.value = it
                    } else {
                        filteredMenuList.value = emptyList()
                    }
                }, {
                    // A failed query is logged and shown as no results.
                    Logger.error(it)
                    filteredMenuList.value = emptyList()
                })
        )
    }
}
