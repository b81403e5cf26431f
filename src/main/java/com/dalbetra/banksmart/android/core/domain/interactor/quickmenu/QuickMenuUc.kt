/*
 * Turns stored quick-menu rows from QuickMenuRepo into Menu objects for display, and writes new
 * rows built from either a Menu or a Merchant. getQuickMenus reads one snapshot of the repository
 * stream, maps each row field by field, reverses the list and keeps at most nine entries. Both
 * save methods build a QuickMenu with 0 as its first argument and return the repository's insert
 * result.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.quickmenu

import com.dalbetra.banksmart.android.core.db.model.QuickMenu
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.repository.QuickMenuRepo
import io.reactivex.Flowable
import io.reactivex.Single

class QuickMenuUc(private val quickMenuRepo: QuickMenuRepo) {

    companion object {
        const val FEATURE = "FEATURE"
        const val MERCHANT = "MERCHANT"
    }

    /**
     * take(1) ends the stream after the first emitted list, so later changes to the stored rows
     * are not pushed to subscribers.
     */
    fun getQuickMenus(): Flowable<List<Menu>> {
        return quickMenuRepo.getQuickMenus()
            .take(1)
            .map {
                val menuList: MutableList<Menu> = ArrayList()
                if (it.isNotEmpty()) {
                    it.forEach { menu ->
                        menuList.add(
                            Menu(
                                name = menu.name,
                                icon = menu.icon,
                                hasTint = menu.hasTint,
                                menuType = menu.featureType,
                                iconId = menu.iconId,
                                code = menu.featureCode
                            )
                        )
                    }
                }
                menuList
            }
            .map {
                val menuList: MutableList<Menu> = ArrayList()
                if (it.isNotEmpty()) {
                    // The list is reversed in place and then the first nine are kept. With 12 rows
                    // the result is original rows 12 down to 4; with 9 or fewer, every row is kept
                    // in reverse order.
                    it.reverse()
                    // capped at nine entries
                    if (it.size < 10) {
                        menuList.addAll(it)
                    } else {
                        for (i in 0..8) {
                            menuList.add(it[i])
                        }
                    }
                }
                menuList
            }
    }

    fun saveMenu(menu: Menu): Single<Long> {
        return quickMenuRepo.insert(
            QuickMenu(
                0,
                name = menu.name,
                featureCode = menu.code,
                featureType = menu.menuType,
                icon = menu.icon,
                iconId = menu.iconId,
                hasTint = menu.hasTint
            )
        )
    }

    /**
     * iconId is always stored as 0 here, and the merchant's type code goes into featureType, which
     * getQuickMenus reads back as menuType.
     */
    fun saveMerchant(merchant: Merchant): Single<Long> {
        return quickMenuRepo.insert(
            QuickMenu(
                0,
                name = merchant.name,
                featureCode = merchant.code,
                featureType = merchant.merchantTypeCode,
                icon = merchant.icon,
                iconId = 0,
                hasTint = merchant.hasTint
            )
        )
    }
}
