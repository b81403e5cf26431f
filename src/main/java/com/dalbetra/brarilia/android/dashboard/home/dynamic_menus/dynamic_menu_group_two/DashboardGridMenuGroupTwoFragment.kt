package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_menu_group_two

/**
 * The dashboard's menu group (the "MENU_GROUP_TYPE" argument) shown as a grid of menus.
 */
class DashboardGridMenuGroupTwoFragment : DynamicMenuGroupTwoFragment()
