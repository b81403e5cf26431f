package com.dalbetra.banksmart.android.core.view.common

/**
 * A host activity with its own navigation (bottom navigation, menu pages) that its fragments ask
 * to open a menu's page or to go back.
 */
interface FragmentNavigatorInterface {
    fun navigateWith(menuCode: String)
    fun navigateBack()
}
