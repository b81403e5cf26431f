package com.dalbetra.brarilia.android.menu

/**
 * The send-money menus of the dashboard; the group comes in the "MENU_GROUP_TYPE" argument.
 */
class SendMoneyDashboardMenuItemsFragment : MenuListContainerFragment() {

    override val menuGroupType: String
        get() = requireArguments().getString("MENU_GROUP_TYPE", "")

    companion object {
        fun getInstance() = SendMoneyDashboardMenuItemsFragment()
    }
}
