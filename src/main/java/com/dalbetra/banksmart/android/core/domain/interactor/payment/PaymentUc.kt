/*
 * Builds the payment catalogue from two sources and offers lookups over the repository's merchant
 * list. The first source is the merchant groups from the payment repository. The second is groups
 * made by matching app-data payment merchants against the app menus. getMerchants creates a
 * BehaviorSubject once and calls refresh, which fetches both sources on the IO scheduler; each
 * source overwrites its own cached list, and every emission pushes the merged result of
 * getFilteredMerchants into the subject. clearData completes and drops that subject, so the next
 * getMerchants call starts a new one and fetches again. The other methods reshape the repository,
 * top-up, saved-payment and recent-payment streams for screens.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.payment

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.domain.model.Payment
import com.dalbetra.banksmart.android.core.domain.model.PaymentMerchant
import com.dalbetra.banksmart.android.core.domain.model.PaymentVisibility
import com.dalbetra.banksmart.android.core.domain.model.TopupData
import com.dalbetra.banksmart.android.core.domain.repository.PaymentRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The two group lists and the subject below are shared by refresh, getPaymentMerchants,
 * getFilteredMerchants and clearData, so each instance holds one cached catalogue.
 */
class PaymentUc constructor(
    private val paymentRepo: PaymentRepo,
    private val initialDataUc: InitialDataUc,
    private val menuUc: MenuUc,
    private val topupUc: TopupUc,
    private val smartPaymentUc: SmartPaymentUc,
    private val recentPaymentUc: RecentPaymentUc
) {

    /**
     * Holds the last successful, non-empty repository response; refresh replaces it only then, so
     * a failed or empty response keeps the earlier groups.
     */
    private val merchantApiMerchantGroups: MutableList<MerchantGroup> = mutableListOf()
    /**
     * Holds groups built from payment merchants and menus; getPaymentMerchants replaces it only
     * when at least one merchant matched a menu.
     */
    private val paymentMenuMerchantGroups: MutableList<MerchantGroup> = mutableListOf()
    /**
     * Null until the first getMerchants call and again after clearData; refresh returns early
     * while it is null.
     */
    private var mMerchantsApiBehaviorSubject: BehaviorSubject<MerchantsApi>? = null

    /**
     * Replaces each server group whose code matches a menu group, ignoring case, with that menu
     * group placed at its own position. Example: server groups [A, B, C] and menu group b at
     * position 0 give [b, A, C]. When both caches are empty it returns a default MerchantsApi.
     */
    private fun getFilteredMerchants(): MerchantsApi {
        return if (merchantApiMerchantGroups.isNotEmpty() || paymentMenuMerchantGroups.isNotEmpty()) {
            // The work is done on a copy, so the server cache stays whole for the next merge.
            val filteredMerchants = merchantApiMerchantGroups.toMutableList()

            //Remove merchant groups present in merchant API groups that are present in payment menu
            paymentMenuMerchantGroups.forEach { paymentMenuMerchantGroup ->
                merchantApiMerchantGroups.forEach {
                    if (paymentMenuMerchantGroup.code.equals(it.code, ignoreCase = true)) {
                        filteredMerchants.remove(it)
                    }
                }
            }

            //Re add merchant group from payment menu
            paymentMenuMerchantGroups.forEach {
                // Each payment-menu group is inserted at its own position, which is one less than
                // the server-side merchant position. An index outside the current list bounds
                // places the group at the nearest end of the list.
                filteredMerchants.add(it.position.coerceIn(0, filteredMerchants.size), it)
            }

            // Success is reported as true even when only the menu cache has groups.
            MerchantsApi(true, merchantGroups = filteredMerchants)
        } else {
            MerchantsApi()
        }
    }

    /**
     * Copies the menu's names, code, icon and descriptions into a group and sets its position to
     * the payment merchant's position minus one. For example, position 3 becomes insertion index 2
     * in getFilteredMerchants.
     */
    private fun getMerchantGroup(merchant: PaymentMerchant, menu: Menu): MerchantGroup {
        val merchantGroup = MerchantGroup(
            _name = menu.name,
            unicodeName = menu.unicodeName,
            code = menu.code,
            icon = menu.icon,
            unicodeDescription = menu.unicodeDescription,
            _description = menu.description,
            position = merchant.position - 1
        )

        // Each submenu becomes one merchant of the group, in submenu order.
        return if (menu.submenus.isNotEmpty()) {
            val merchants = menu.submenus.map { submenu ->
                Merchant(
                    _name = submenu.name,
                    _description = submenu.description,
                    code = submenu.code,
                    icon = submenu.icon
                )
            }
            merchantGroup.copy(
                merchants = merchants
            )
        } else {
            // With no submenus, the menu itself becomes the single merchant of its group.
            val merchant = Merchant(
                _name = menu.name,
                _description = menu.description,
                code = menu.code,
                icon = menu.icon
            )
            merchantGroup.copy(
                merchants = listOf(merchant)
            )
        }
    }

    /**
     * A menuType of "TWV", in any case, selects the third-party token route; any other value
     * selects the Fonepay route.
     */
    private fun getProcessedProtectedRouteCode(category: FonepayCategory): String {
        return if (category.menuType.equals("TWV", ignoreCase = true)) {
            "THIRD_PARTY_USER_TOKEN"
        } else "FONEPAY_USER_TOKEN"
    }

    /**
     * Uses the same menuType rule as the protected route, but returns the public route codes.
     */
    private fun getProcessedPublicRouteCode(category: FonepayCategory): String {
        return if (category.menuType.equals("TWV", ignoreCase = true)) {
            "THIRD_PARTY_PUBLIC_USER_TOKEN"
        } else "FONEPAY_PUBLIC_USER_TOKEN"
    }

    /**
     * merge emits as each source arrives, so the subject can first receive a partial merge (for
     * example only the server groups) and then the full one after the second source emits.
     */
    @SuppressLint("CheckResult")
    private fun refresh() {
        val subject = mMerchantsApiBehaviorSubject ?: return

        Observable.merge(
            paymentRepo.merchants.onErrorReturn { MerchantsApi() }.map {
                if (it.isSuccess && it.merchantGroups.isNotEmpty()) {
                    merchantApiMerchantGroups.clear()
                    merchantApiMerchantGroups.addAll(it.merchantGroups)
                }
                // The subscriber ignores this value and reads both caches through
                // getFilteredMerchants.
                it.merchantGroups
            }, getPaymentMerchants()
        ).subscribeOn(Schedulers.io()).subscribe({
            // Values go to the subject that started this request; if clearData completed it
            // meanwhile, the value is dropped.
            subject.onNext(getFilteredMerchants())
        }, {
            // An error that still reaches this point emits a default MerchantsApi, so observers
            // get a value and the subject stays open.
            Logger.error(it)
            subject.onNext(MerchantsApi())
        })


    }

    /**
     * Clears the repository and completes the current subject for its observers. The two group
     * caches are left as they are, so the next refresh merges with them until new data replaces
     * them.
     */
    fun clearData() {
        paymentRepo.clearData()
        if (mMerchantsApiBehaviorSubject != null) {
            mMerchantsApiBehaviorSubject!!.onComplete()
            mMerchantsApiBehaviorSubject = null
        }
    }

    @SuppressLint("CheckResult")
    fun getDataPackMerchantMenuList(): Observable<List<Menu>> {
        // The list is created once per call of this method. Each subscription to the returned
        // Observable adds to the same list, so subscribing twice duplicates entries.
        val merchantMenuList: MutableList<Menu> = ArrayList()
        // Only groups whose code equals "DATA_PACKAGE" exactly, with case counted, add items. The
        // list is emitted even when nothing matched.
        return paymentRepo.merchants.flatMap {
            if (it.merchantGroups.isNotEmpty()) {
                it.merchantGroups.forEach { merchantGroup ->
                    if (merchantGroup.code == "DATA_PACKAGE") {
                        merchantGroup.merchants.forEach { merchant ->
                            merchantMenuList.add(
                                Menu(
                                    name = merchant.name,
                                    description = merchant.description,
                                    code = merchant.code,
                                    icon = merchant.icon,
                                    hasTint = merchant.hasTint,
                                    locale = merchant.locale
                                )
                            )
                        }
                    }
                }

            }
            Observable.just(merchantMenuList)
        }

    }

    /**
     * Both token requests send a copy of the category whose qrTypeCode is set to its code; this
     * one uses the public route code.
     */
    fun getFonepayPublicUserToken(fonepayCategory: FonepayCategory): Observable<FonepayUserTokenApi> {
        return paymentRepo.getFonepayPublicUserToken(
            getProcessedPublicRouteCode(fonepayCategory),
            fonepayCategory.copy(qrTypeCode = fonepayCategory.code)
        )
    }

    /**
     * Same request as the public one, but using the protected route code.
     */
    fun getFonepayUserToken(fonepayCategory: FonepayCategory): Observable<FonepayUserTokenApi> {
        return paymentRepo.getFonepayUserToken(
            getProcessedProtectedRouteCode(fonepayCategory),
            fonepayCategory.copy(qrTypeCode = fonepayCategory.code)
        )
    }

    /**
     * Searches every group for the first merchant whose code is exactly equal; no match or an
     * empty list yields a default Merchant rather than an error.
     */
    fun getMerchant(merchantCode: String): Observable<Merchant> {
        return getMerchantList().map {
            if (it.isNotEmpty()) {
                for (merchantGroup in it) {
                    for (merchant in merchantGroup.merchants) {
                        if (merchant.code == merchantCode) {
                            return@map merchant
                        }
                    }
                }
            }
            Merchant()
        }
    }

    fun getMerchantList(): Observable<List<MerchantGroup>> {
        return paymentRepo.merchants.map {
            // An unsuccessful response and an empty group list both map to an empty list.
            if (it.isSuccess && it.merchantGroups.isNotEmpty()) it.merchantGroups
            else listOf()
        }
    }

    /**
     * Only the first call after creation or after clearData starts a fetch; later calls return the
     * same subject, whose newest value reaches each new observer.
     */
    fun getMerchants(): BehaviorSubject<MerchantsApi> {
        if (mMerchantsApiBehaviorSubject == null) {
            mMerchantsApiBehaviorSubject = BehaviorSubject.create()
            refresh()
        }
        return mMerchantsApiBehaviorSubject!!
    }

    /**
     * App data and menus each fall back to empty defaults on error. An empty list is emitted, and
     * the cache is left unchanged, when app data failed or has no payment merchants, when the
     * menus are empty, or when nothing matched.
     */
    protected fun getPaymentMerchants(): Observable<List<MerchantGroup>> {
        return initialDataUc.getRefreshedAppData().onErrorReturn { AppData() }
            .flatMap { appData ->
                if (appData.isSuccess && appData.paymentMerchants.isNotEmpty()) {

                    menuUc.allMenus.onErrorReturn { listOf() }
                        .flatMap { menusList ->
                            if (menusList.isEmpty()) {
                                return@flatMap Observable.just(listOf())
                            }

                            val merchantGroups = mutableListOf<MerchantGroup>()
                            // Each payment merchant is compared with every top-level menu and its
                            // direct submenus, ignoring case. Every match adds a group, so a code
                            // found both as a menu and as a submenu adds two groups.
                            appData.paymentMerchants.forEach { merchant ->
                                menusList.forEach { menu ->
                                    if (merchant.code.equals(menu.code, ignoreCase = true)) {
                                        merchantGroups.add(getMerchantGroup(merchant, menu))
                                    }
                                    // Only one level of submenus is searched; deeper entries never
                                    // match.
                                    if (menu.submenus.isNotEmpty()) {
                                        menu.submenus.forEach { subMenu ->
                                            if (merchant.code.equals(
                                                    subMenu.code,
                                                    ignoreCase = true
                                                )
                                            ) {
                                                merchantGroups.add(
                                                    getMerchantGroup(
                                                        merchant,
                                                        subMenu
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            if (merchantGroups.isEmpty()) {
                                return@flatMap Observable.just(listOf())
                            }
                            // Writing the cache here means any subscriber to this Observable also
                            // changes what getFilteredMerchants returns.
                            paymentMenuMerchantGroups.clear()
                            paymentMenuMerchantGroups.addAll(merchantGroups)
                            Observable.just(merchantGroups)
                        }
                } else Observable.just(listOf())
            }
    }

    /**
     * Returns a Menu holding the requested code as given, for the first merchant, group by group,
     * whose code matches any listed code ignoring case. With no match it returns a default Menu.
     */
    fun getSpecificMenu(listMenuCode: List<String>): Observable<Menu> {
        return paymentRepo.merchants.map {
            if (it.isSuccess && it.merchantGroups.isNotEmpty()) {
                it.merchantGroups.forEach { merchantGroup ->
                    merchantGroup.merchants.forEach { merchant ->
                        listMenuCode.forEach { menuCode ->
                            if (merchant.code.equals(menuCode, ignoreCase = true)) {
                                return@map Menu(code = menuCode)
                            }
                        }
                    }
                }
            }

            Menu()
        }
    }

    fun getTopupMerchants(): Observable<List<Merchant>> {
        // zip pairs the nth emission of the merchant stream with the nth emission of the top-up
        // stream, so a result needs a value from each.
        return Observable.zip(paymentRepo.merchants,
            topupUc.topupData(),
            BiFunction<MerchantsApi, TopupData, MutableList<Merchant>> { merchants, topupData ->
                val merchantList = mutableListOf<Merchant>()
                // All four checks must pass; otherwise the result is an empty list.
                if (merchants.isSuccess && merchants.merchantGroups.isNotEmpty() && topupData.isSuccess && topupData.mobileTopups.isNotEmpty()) {
                    merchants.merchantGroups.forEach { merchantGroup ->
                        merchantGroup.merchants.forEach { merchant ->
                            if (merchant.fields.isNotEmpty()) {
                                // A merchant is added once for each top-up entry whose first
                                // component matches its code, so two matching entries add it
                                // twice.
                                topupData.mobileTopups.forEach { topupRegex ->
                                    if (topupRegex.component1()
                                            .equals(merchant.code, ignoreCase = true)
                                    ) {
                                        merchantList.add(merchant)
                                    }
                                }
                            }
                        }
                    }
                }
                merchantList
            })
    }

    /**
     * The first group whose code matches ignoring case wins; otherwise a default MerchantGroup is
     * returned.
     */
    fun searchPayment(merchantCode: String): Observable<MerchantGroup> {
        return paymentRepo.merchants.map {
            if (it.isSuccess && it.merchantGroups.isNotEmpty()) {
                it.merchantGroups.forEach { merchantGroup ->
                    if (merchantGroup.code.equals(merchantCode, ignoreCase = true)) {
                        return@map merchantGroup
                    }
                }
            }
            MerchantGroup()
        }
    }

    /**
     * Passes the repository stream through without the success and emptiness checks the other
     * lookups apply.
     */
    fun getAllMerchants(): Observable<MerchantsApi> {
        return paymentRepo.merchants
    }

    fun getFonepayCategories(): Observable<FonepayCategoryApi> {
        return paymentRepo.fonepayCategories
    }

    fun getFonepayQuickPayment(): Observable<Payment> {
        return paymentRepo.fonepayQuickPayment
    }

    fun paymentsVisibility(): Observable<PaymentVisibility> {

        // Each emission of saved payments subscribes to recent payments again and maps their
        // latest value into a new visibility object.
        return smartPaymentUc.getSmartPayments().flatMap { smartPayments ->

            recentPaymentUc.recentPayment().map { recentPayment ->

                val paymentVisibility = PaymentVisibility()

                // Saved payments take priority over recent ones.
                paymentVisibility.showSavedPayment = smartPayments.smartPayments.isEmpty().not()

                // Recent payments are checked only when there are no saved payments; otherwise
                // showRecentPayment keeps the value PaymentVisibility() gives it.
                if (paymentVisibility.showSavedPayment.not()) {
                    paymentVisibility.showRecentPayment = recentPayment.isEmpty().not()
                }

                // hideAll is set only when both lists are empty. Example: no saved payments and
                // one recent payment gives showRecentPayment true and hideAll unchanged.
                if (paymentVisibility.showSavedPayment.not() && paymentVisibility.showRecentPayment.not()) {
                    paymentVisibility.hideAll = true
                }

                paymentVisibility

            }

        }

    }


}
