/*
 * Fetches quick-link menus from QuickLinksUc, filters them by whether the session is a wallet
 * user, and publishes them through LiveData for a display list and an edit list. Most loaders
 * subscribe on a computation thread. All of them deliver on the main thread, so LiveData values
 * are set there, and every subscription is added to disposables from BaseVm. getQuickLinks pads
 * the edit list to nine slots with placeholder entries. getStaticQuickLinksMenus skips the use
 * case and emits a fixed list built from app resources, and saveQuickMenus hands an edited list
 * back to the use case.
 */
package com.dalbetra.banksmart.android.core.vm.menu.quicklinks

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.quick_links.QuickLinksUc
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuickLinksVm(private val quickLinksUc: QuickLinksUc) : BaseVm() {
    /**
     * Links as shown to the user after filtering; written by getQuickLinks and
     * getStaticQuickLinksMenus, and reset to an empty list when either of them fails.
     */
    var quickLinksMenus = MutableLiveData<List<Menu>>()
    /**
     * Links for the edit screen: getQuickLinks pads it with Add Item entries when fewer than nine
     * links exist, and getEditableQuickLinks sets it without padding.
     */
    var quickLinksMenusEdit = MutableLiveData<List<Menu>>()
    /**
     * Filtered result of getAllQuickLinks, set only by the allMenuMerchants getter.
     */
    var allMenusList = MutableLiveData<List<Menu>?>()
    var filteredMenuList = MutableLiveData<List<Menu>>()

    init {
        takeFilteredData()
    }

    /**
     * Appends one placeholder with code ADD, whose action is the activity configured for
     * CUSTOM_QUICK_LINKS; RowQuickLinksVm draws any ADD entry in curve style.
     */
    private fun addMenu(list: MutableList<Menu>) {
        list.add(
            Menu(
                iconId = R.drawable.ic_add, action = ApplicationConfiguration.getActivityFromCode(
                    "CUSTOM_QUICK_LINKS"
                ), code = "ADD", name = "Add Item"
            )
        )
    }

    /**
     * Drops codes that do not apply to the user type and keeps the rest in their original order:
     * wallet users lose STVIEW and DIGITAL_CHEQUE, and everyone else loses WALLET_INVOICE. For
     * [STVIEW, MBTOPUP, WALLET_INVOICE], a wallet user gets [MBTOPUP, WALLET_INVOICE] and anyone
     * else gets [STVIEW, MBTOPUP].
     */
    private fun filerMenus(list: List<Menu>): Observable<List<Menu>> {
        return if (LoginSession.isWalletUser()) {
            Observable.just(list)
                .flatMap { t: List<Menu> -> Observable.fromIterable(t) }
                .filter { menu: Menu ->
                    menu.code != "STVIEW" && menu.code != "DIGITAL_CHEQUE"
                }
                .toList().toObservable()
        } else {
            Observable.just(list)
                .flatMap { t: List<Menu> -> Observable.fromIterable(t) }
                .filter { menu: Menu -> menu.code != "WALLET_INVOICE" }
                .toList().toObservable()
        }
    }

    /**
     * Loads the filtered result of getAllQuickLinks into the edit list, without the padding that
     * getQuickLinks adds.
     */
    fun getEditableQuickLinks() {
        disposables.add(
            quickLinksUc.getAllQuickLinks()
                .flatMap { quickLinksList: List<Menu> ->
                    filerMenus(
                        quickLinksList
                    )
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list: List<Menu> ->
                    if (!list.isNullOrEmpty()) {
                        // An empty result leaves hasData and quickLinksMenusEdit unchanged; only
                        // an error sets hasData to false.
                        hasData.value = true
                        quickLinksMenusEdit.value = list
                    }
                }, { throwable: Throwable? ->
                    Logger.error(throwable!!)
                    hasData.value = false
                })
        )
    }

    /**
     * Loads quickLinksUc.quickLinks, filtered, into both the display list and the edit list.
     */
    fun getQuickLinks() {
        disposables.add(
            quickLinksUc.quickLinks
                .flatMap { quickLinksList: List<Menu> ->
                    filerMenus(
                        quickLinksList
                    )
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list: List<Menu> ->
                    val menuList = ArrayList<Menu>()
                    // An empty result clears both lists and sets hasData to false.
                    if (list.isEmpty()) {
                        hasData.value = false
                        quickLinksMenus.value = ArrayList()
                        quickLinksMenusEdit.value = emptyList<Menu>()
                    } else {
                        // With five links, the display list keeps five while the edit list gets
                        // the same five plus four Add Item entries, nine in all. With nine or more
                        // links, both lists receive the result unpadded.
                        if (list.size < 9) {
                            hasData.value = true
                            quickLinksMenus.value = list
                            menuList.addAll(list)
                            // Pad the editable list with "Add Item" entries up to nine slots
                            for (i in menuList.size until 9) {
                                addMenu(menuList)
                            }
                            quickLinksMenusEdit.value = menuList
                        } else {
                            hasData.value = true
                            quickLinksMenus.value = list
                            quickLinksMenusEdit.value = list
                        }
                    }
                }, { throwable: Throwable? ->
                    Logger.error(throwable!!)
                    // On error only the display list is cleared; quickLinksMenusEdit keeps its
                    // previous value.
                    hasData.value = false
                    quickLinksMenus.value = emptyList<Menu>()
                })
        )
    }

    /**
     * A getter with side effects: each read adds a new subscription to disposables and calls
     * initializeQuickLinks again.
     */
    val allMenuMerchants: Unit
        get() {
            disposables.add(
                quickLinksUc.getAllQuickLinks()
                    .flatMap { quickLinksList: List<Menu> -> filerMenus(quickLinksList) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ list: List<Menu> -> allMenusList.value = list },
                        { throwable: Throwable? -> Logger.error(throwable!!) })
            )
            // Runs only after the subscription above has been registered.
            quickLinksUc.initializeQuickLinks()
        }

    fun getStaticQuickLinksMenus() {
        // loading is raised before subscribing and lowered on both success and error.
        loading.value = true
        disposables.add(
            staticQuickLinks()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ menus: List<Menu> ->
                    loading.setValue(false)
                    quickLinksMenus.setValue(menus)
                }, { throwable: Throwable? ->
                    Logger.error(throwable!!)
                    loading.setValue(false)
                    quickLinksMenus.setValue(emptyList<Menu>())
                })
        )
    }

    /**
     * Builds a fixed list of four entries from string and drawable resources and emits it once
     * through onNext.
     */
    private fun staticQuickLinks(): Observable<List<Menu>> {
        return Observable.create { emitter: ObservableEmitter<List<Menu>> ->
            val menuList = ArrayList<Menu>()

            val resources = AppResources.resources
            menuList.add(
                Menu(
                    name = resources.getString(R.string.cr_title_accounts),
                    description = resources.getString(R.string.cr_label_accounts_info),
                    iconId = R.drawable.core_ics_account,
                    code = "FRAGMENT_MY_ACCOUNT"
                )
            )
            // This list does not pass through filerMenus, so wallet users also get this STVIEW
            // entry.
            menuList.add(
                Menu(
                    name = resources.getString(R.string.label_statement),
                    description = resources.getString(R.string.label_statement),
                    iconId = R.drawable.ics_statement,
                    code = "STVIEW"
                )
            )
            menuList.add(
                Menu(
                    name = resources.getString(R.string.cr_label_topup),
                    description = resources.getString(R.string.cr_label_mobile_topup),
                    iconId = R.drawable.ics_mobile_topup,
                    code = "MBTOPUP"
                )
            )
            menuList.add(
                Menu(
                    name = resources.getString(R.string.label_my_saved_payments),
                    description = resources.getString(R.string.label_my_saved_payments),
                    iconId = R.drawable.core_ic_saved_schedule_payments,
                    code = "SAVED_SCHEDULE_PAYMENTS"
                )
            )

            emitter.onNext(menuList)
        }
    }

    fun takeFilteredData() {}
    /**
     * Passes the list straight to the use case; none of this ViewModel's LiveData is updated here.
     */
    fun saveQuickMenus(menuList: List<Menu>) {
        quickLinksUc.updateQuickLinks(menuList)
    }
}
