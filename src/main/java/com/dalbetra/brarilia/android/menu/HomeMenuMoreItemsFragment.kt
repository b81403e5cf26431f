package com.dalbetra.brarilia.android.menu

/**
 * The menus of the logged-in "more" screen, as a list.
 */
class HomeMenuMoreItemsFragment : MenuListContainerFragment() {

    override val menuGroupType: String
        get() = "ACCOUNT_MORE"

    companion object {
        fun getInstance() = HomeMenuMoreItemsFragment()
    }
}
