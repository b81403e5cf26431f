/*
 * Customizes the dynamic-layout home screen for wallet users by overriding two hooks of its
 * parent. Menu gates of type "LOGIN_ACCOUNT" open an upgrade-account form through the navigation
 * provider, and every other gate goes to the parent's handling. It also defines the five
 * bottom-bar tabs, each pairing a menu code with a view id.
 */
package com.dalbetra.brarilia.android.dashboard.walletuser

import com.zensator.core.navigation.Navigator
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.dynamiclayout.HomeDynamicLayoutContainerActivity

class WalletUserHomeActivity : HomeDynamicLayoutContainerActivity() {

    override fun handleGate(menu: Menu) {
        // Only one gate type is matched here. Any other value goes to the parent's handleGate, so
        // the inherited gate behaviour stays in place.
        when (menu.gateType) {
            // Open UpgradeAccount form on ModSign
            "LOGIN_ACCOUNT" -> {
                val title = resources.getString(R.string.title_upgrade_account)
                // The relative path is appended directly to the configured base with no separator
                // added, so modSignUrl must already end in a slash.
                val url =
                    "${ApplicationConfiguration.modSignUrl}upgrade_account/upgrade_account.json"
                // The first argument "MODSIGN" selects the destination kind. The title and url are
                // passed by name so the form screen shows the localized title and loads the JSON
                // form definition.
                val navigator = Navigator(
                    "MODSIGN",
                    title = title,
                    url = url
                )
                navigationProvider.navigate(navigator)
            }
            else -> {
                super.handleGate(menu)
            }
        }
    }

    /**
     * Each menu code is paired with the view id of its bottom-bar item; list order sets the tab
     * order.
     */
    override fun setupBottomNavigationMenus() {
        // The property is assigned a new list rather than extended, so the parent's menu list is
        // replaced entirely.
        bottomNavigationMenus =
            listOf(
                Menu(
                    code = "WALLET_ACCOUNT_HOME",
                    menuId = R.id.dashboard_dynamic_home,
                ),
                Menu(
                    code = "ACCOUNT_PAYMENTS",
                    menuId = R.id.dashboard_dynamic_payments,
                ),
                Menu(
                    code = "ACCOUNT_SCANTO_PAY",
                    menuId = R.id.dashboard_dynamic_scan_2_pay,
                ),
                Menu(
                    code = "SEND_MONEY",
                    menuId = R.id.dashboard_dynamic_fund_transfer,
                ),
                Menu(
                    code = "USER_PROFILE",
                    menuId = R.id.dashboard_dynamic_profile,
                ),
            )
    }

}
