/*
 * Fetches menu data through the menu use case on an io thread and publishes the results to
 * LiveData on the main thread for views to observe. Each public method starts one subscription
 * that it adds to the disposables inherited from BaseVm; results arrive asynchronously, so callers
 * watch the LiveData rather than a return value. Grouped results build up in two private maps
 * keyed by group name, and after each update the whole map is posted again, so one observer sees
 * every group loaded so far. getMenusByGroupCode also runs a customer feature lookup and drops the
 * cross-border menu item when that feature is off.
 */
package com.dalbetra.banksmart.android.core.vm.menu

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.FeatureListApi
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each loader writes only its own LiveData, so no call order is required, but hasData and the two
 * grouped maps are shared between several loaders.
 */
class MenuVm(
    private val menuUc: MenuUc,
    private val customerInfoUc: CustomerInfoUc
) : BaseVm() {

    /**
     * Starts false from init and becomes true only when the all, main or side loader gets a
     * non-empty list; the last of those to finish decides the value.
     */
    override val hasData = MutableLiveData<Boolean?>()

    val listMainMenus = MutableLiveData<List<Menu>>()
    val listSideMenus = MutableLiveData<List<Menu>>()
    val listAllMenus = MutableLiveData<List<Menu>>()
    /**
     * Always receives the same groupedMenusMap instance, so observers see every group stored so
     * far, not only the newest one.
     */
    val groupedMenus = MutableLiveData<Map<String, List<Menu>>>()

    /**
     * Filled only by getMenuByGroupNameAndCode; each result replaces the previous list rather than
     * merging with it.
     */
    val groupedMenuList = MutableLiveData<List<Menu>>()
    val publicGroupedMenus = MutableLiveData<Map<String, List<Menu>>>()

    /**
     * Keyed by group name, so loading the same group again replaces its entry. accountBottomMenus,
     * getMenuByGroupName, getMenusByGroupCode and getProtectedMenuByGroupName all write here, so
     * two of them using the same key overwrite each other.
     */
    private val groupedMenusMap = mutableMapOf<String, List<Menu>>()
    /**
     * Written only by the two public-menu loaders; after loading groups "A" and then "B" it holds
     * both keys.
     */
    private val publicGroupedMenusMap = mutableMapOf<String, List<Menu>>()

    val hasMenuInformationData = MutableLiveData<List<String>>()

    val personalizeQrChannelMenus = MutableLiveData<List<Menu>>()

    /**
     * Set by both getMenu overloads, once for each matching menu, so with several matches
     * observers end up on the last one.
     */
    val searchedMenu = MutableLiveData<Menu>()
    val menuWithSubMenus = MutableLiveData<Pair<Menu, List<Menu>?>>()

    init {
        hasData.value = false
    }

    /**
     * Stores the result under the fixed key "ACCOUNT_BOTTOM"; on error it only prints the stack
     * trace and leaves the map as it was.
     */
    fun accountBottomMenus() {
        disposables.add(
            menuUc.accountBottomMenus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    groupedMenusMap.put("ACCOUNT_BOTTOM", it)
                    groupedMenus.value = groupedMenusMap
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * An empty result and an error both leave hasData false with an empty list, so observers
     * cannot tell a failure apart from having no menus.
     */
    fun getAllMenus() {
        disposables.add(
                menuUc.allMenus
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isEmpty()) {
                            hasData.value = false
                            listAllMenus.value = emptyList()
                        } else {
                            hasData.value = true
                            listAllMenus.value = it
                        }
                    }, {
                        Logger.error(it)
                        hasData.value = false
                        listAllMenus.value = emptyList()
                    })
        )
    }

    /**
     * Handles results the same way as getAllMenus but writes listMainMenus; it shares hasData with
     * the all and side loaders.
     */
    fun getMainMenus() {
        disposables.add(
                menuUc.mainMenu
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isEmpty()) {
                            hasData.value = false
                            listMainMenus.value = emptyList()
                        } else {
                            hasData.value = true
                            listMainMenus.value = it
                        }
                    }, {
                        Logger.error(it)
                        hasData.value = false
                        listMainMenus.value = emptyList()
                    })
        )
    }

    /**
     * Flattens the list into single menus and lets through those whose code matches ignoring case,
     * so "qr_pay" matches "QR_PAY". With no match onNext never runs and searchedMenu keeps its old
     * value; an error posts an empty Menu().
     */
    fun getMenu(menuCode: String) {
        disposables.add(
                menuUc.allMenus
                        .flatMap { Observable.fromIterable(it) }
                        .filter { it.code.equals(menuCode, true) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            searchedMenu.value = it
                        }, {
                            Logger.error(it)
                            searchedMenu.value = Menu()
                        })
        )
    }

    fun getMenuByGroupName(groupName: String) {
        disposables.add(
            menuUc.getMenuByGroup(groupName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    when {
                        groupName.equals("ACCOUNT_MORE", true) -> {
                        }

                        groupName.equals("NON_ACCOUNT_MORE", true) -> {
                        }
                    }
                    // The key is groupName exactly as passed, so "account_more" and "ACCOUNT_MORE"
                    // end up as separate map entries.
                    groupedMenusMap.put(groupName, it)
                    groupedMenus.value = groupedMenusMap
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * The result goes to groupedMenuList, not the map, so it does not affect groupedMenus
     * observers.
     */
    fun getMenuByGroupNameAndCode(groupName: String, groupCode: String) {
        disposables.add(
                menuUc.getMenuByGroup(groupName, groupCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        groupedMenuList.value = it
                    }, {
                        it.printStackTrace()
                    })
        )
    }

    /**
     * Starts both loads at once; since both write hasData, its final value comes from whichever
     * one finishes second.
     */
    fun getMenus() {
        getMainMenus()
        getSideMenus()
    }

    /**
     * Posts the pair of menu and optional submenu list unchanged; errors only print a stack trace,
     * so menuWithSubMenus keeps its previous value.
     */
    fun getMenusByCode(code: String) {
        disposables.add(
            menuUc.getMenusByCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    menuWithSubMenus.value = it
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Loads the group and then pairs it with a features response before filtering. A failure in
     * either the group call or the feature call reaches the error consumer and leaves the map
     * unchanged.
     */
    fun getMenusByGroupCode(groupName: String) {
        disposables.add(
            menuUc.getMenuByGroup(groupName)
                .flatMap { menus ->
                    if (ApplicationConfiguration.customerFeatureList.isNotEmpty()) {
                        // The configured feature codes are sent under the key "featureList" so the
                        // use case can look up only those features for the customer.
                        val data = mutableMapOf<String, List<String>>().apply {
                            put(
                                "featureList",
                                ApplicationConfiguration.customerFeatureList
                            )
                        }
                        // Mapping into a pair carries the menus along with the response, so the
                        // next step can see both.
                        customerInfoUc.getCustomerFeatures(data)
                            .map { Pair(menus, it) }
                    } else {
                        // With no configured features, no lookup is made and a default
                        // FeatureListApi stands in as the response.
                        Observable.just(
                            Pair(
                                menus,
                                FeatureListApi()
                            )
                        )
                    }
                }
                .flatMap { (menus, featuresResponse) ->
                    Observable.just(processMenus(menus, featuresResponse))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    groupedMenusMap.put(groupName, it)
                    groupedMenus.value = groupedMenusMap
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Works on a copy, so the list from the use case is not mutated. For example, menus [A,
     * CROSS_BORDER_FT, B] with the feature disabled give [A, B]; the code comparison here is
     * case-sensitive.
     */
    private fun processMenus(
        menus: List<Menu>,
        featuresResponse: FeatureListApi
    ): List<Menu> {
        return menus.toMutableList().apply {
            if (!isCrossBorderEnabled(featuresResponse)) {
                removeAll { it.code == "CROSS_BORDER_FT" }
            }
        }
    }

    /**
     * True only when the response reports success and at least one feature has code
     * CROSSBORDER_PAYMENT_INR and enabled flag Y, both compared ignoring case; an entry with flag
     * "N" alone gives false.
     */
    private fun isCrossBorderEnabled(featuresResponse: FeatureListApi): Boolean {
        return featuresResponse.isSuccess &&
                featuresResponse.featureList.any {
                    it.featureCode.equals(
                        "CROSSBORDER_PAYMENT_INR",
                        true
                    ) && it.featureEnabled.equals("Y", true)
                }
    }

    /**
     * Stores only the first menu's submenus under the group. On an empty list first() throws
     * inside onNext, RxJava passes that to the error consumer, and the map stays unchanged.
     */
    fun getProtectedMenuByGroupName(groupName: String) {
        disposables.add(
            menuUc.getMenuByGroup(groupName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    when {
                        groupName.equals("ACCOUNT_MORE", true) -> {
                        }

                        groupName.equals("NON_ACCOUNT_MORE", true) -> {
                        }
                    }
                    groupedMenusMap.put(groupName, it.first().submenus)
                    groupedMenus.value = groupedMenusMap
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * In debug mode with the style guide enabled, a Style Guide submenu is added to the
     * LOGIN_MORE_OTHERS menu before the list is stored.
     */
    fun getPublicMenuByGroupName(groupName: String) {
        disposables.add(
            menuUc.getPublicMenuByGroup(groupName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The copy lets entries be replaced by index while the original list is
                    // iterated.
                    val list = it.toMutableList()
                    if (ApplicationConfiguration.isDebugMode) {
                        it.forEachIndexed { index, menu ->
                            if (menu.code.equals("LOGIN_MORE_OTHERS", true)
                                && ApplicationConfiguration.isStyleGuideEnabled
                                && isMenuNotAdded(menu.submenus, "STYLE GUIDE")
                            ) {
                                // copy with submenus plus the new item builds a new list, so the
                                // menu object from the use case is left untouched.
                                list[index] = menu.copy(submenus = menu.submenus +
                                    Menu(
                                        _name = "Style Guide",
                                        code = "STYLE GUIDE",
                                        _description = "Style Guide",
                                        iconId = com.dalbetra.banksmart.android.core.R.drawable.ic_dashboard_menu,
                                    )
                                )

                            }
                        }
                    }
                    publicGroupedMenusMap[groupName] = list
                    publicGroupedMenus.value = publicGroupedMenusMap
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * True when no submenu code equals code ignoring case, which keeps repeated loads from adding
     * a second Style Guide; an empty list gives true.
     */
    private fun isMenuNotAdded(
        submenus: List<Menu>,
        code: String,
    ): Boolean {
        var foundMenu = false
        submenus.forEach { menu ->
            if (menu.code.equals(code, true)) {
                foundMenu = true
                return@forEach
            }
        }

        return !foundMenu
    }

    /**
     * Same Style Guide handling as getPublicMenuByGroupName, but it stores only the first menu's
     * submenus.
     */
    fun getPublicMenuSubMenuListByGroupName(groupName: String) {
        disposables.add(
            menuUc.getPublicMenuByGroup(groupName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val list = it.toMutableList()
                    if (ApplicationConfiguration.isDebugMode) {
                        it.forEachIndexed { index, menu ->
                            if (menu.code.equals("LOGIN_MORE_OTHERS", true)
                                && ApplicationConfiguration.isStyleGuideEnabled
                                && isMenuNotAdded(menu.submenus, "STYLE GUIDE")
                            ) {
                                list[index] = menu.copy(submenus = menu.submenus +
                                    Menu(
                                        _name = "Style Guide",
                                        code = "STYLE GUIDE",
                                        _description = "Style Guide",
                                        iconId = com.dalbetra.banksmart.android.core.R.drawable.ic_dashboard_menu,
                                    )
                                )
                            }
                        }
                    }

                    // first() throws on an empty list, and RxJava sends that exception to
                    // Logger.error, so the entry is not written.
                    publicGroupedMenusMap[groupName] = list.first().submenus
                    publicGroupedMenus.value = publicGroupedMenusMap
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * Writes listSideMenus and shares hasData with the all and main loaders.
     */
    fun getSideMenus() {
        disposables.add(
                menuUc.sideMenu
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isEmpty()) {
                            hasData.value = false
                            listSideMenus.value = emptyList()
                        } else {
                            hasData.value = true
                            listSideMenus.value = it
                        }
                    }, {
                        Logger.error(it)
                        hasData.value = false
                        listSideMenus.value = emptyList()
                    })
        )
    }

    /**
     * Posts whatever code list the use case returns; on error it posts an empty list, so observers
     * always get a value.
     */
    fun hasMenu(menuCodes: List<String>) {
        disposables.add(
                menuUc.hasMenu(menuCodes)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        hasMenuInformationData.value = it
                    }, {
                        Logger.error(it)
                        hasMenuInformationData.value = arrayListOf()
                    })
        )
    }

    fun loadPersonalizeQrChannelMenus() {
        disposables.add(menuUc.getPersonalizeQrChannelMenus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Both branches post the list as received; only the error path differs, and it
                    // also posts an empty list.
                    if (it.isNotEmpty()) {
                        personalizeQrChannelMenus.value = it
                    } else {
                        personalizeQrChannelMenus.value = emptyList()
                    }
                }, {
                    Logger.error(it)
                    personalizeQrChannelMenus.value = emptyList()
                })
        )
    }

    /**
     * A menu passes if its code equals any of the given codes ignoring case. Codes ["A", "b"]
     * against menus A, B, C emit A and then B, so one emission leaves searchedMenu at B.
     */
    fun getMenu(menuCodeCodes: List<String>) {
        disposables.add(
                menuUc.allMenus
                        .flatMap { Observable.fromIterable(it) }
                        .filter { menu ->
                            menuCodeCodes.any {
                                it.equals(menu.code, true)
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            searchedMenu.value = it
                        }, {
                            Logger.error(it)
                            searchedMenu.value = Menu()
                        })
        )
    }
}
