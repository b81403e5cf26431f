/*
 * Routes taps on dashboard menus. Menus of type "FP" or "TWV" become a FonepayCategory, which is
 * handed to paymentVm to fetch a user token; every other menu goes to the parent container's
 * routing. The "more" icon on the payment and fund-transfer layouts sends the host activity to a
 * named destination, and any other layout code does nothing.
 */
package com.dalbetra.brarilia.android.menu.v3.dashboard

import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayout
import com.dalbetra.brarilia.android.menu.v3.MenuContainerV3

class DashboardMenuContainerV3 : MenuContainerV3() {
    override fun routeMenu(menu: Menu) {
        if (menu.menuType == "FP" || menu.menuType == "TWV") {
            onCategoryClicked(menu)

        } else {
            super.routeMenu(menu)
        }
    }

    override fun moreIconClicked(dynamicLayout: DynamicLayout) {
        when (dynamicLayout.menuCode) {
            "DASHBOARD_PAYMENT_MENU" -> {
                try {
                    // The cast throws if the host activity does not implement
                    // FragmentNavigatorInterface, and the !! throws if the activity is null. The
                    // catch logs either case instead of crashing.
                    val activity = (activity as FragmentNavigatorInterface?)
                    activity!!.navigateWith("ACCOUNT_PAYMENTS")
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            "DASHBOARD_FUND_TRANSFER_MENU" -> {
                try {
                    val activity = (activity as FragmentNavigatorInterface?)
                    activity!!.navigateWith("SEND_MONEY")
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
    }

    private fun onCategoryClicked(menu: Menu) {

        val category = FonepayCategory(
            menu.name,
            menu.code,
            menu.navLink.ifEmpty {
                menu.pathUrl
            },
            menu.icon,
            menu.serviceCode ?: menu.code,
            menu.menuType,
            menu.icon,
            null
        )

        paymentVm.getFonepayUserToken(category)
    }

}
