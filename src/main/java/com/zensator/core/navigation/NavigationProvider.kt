package com.zensator.core.navigation

/**
 * Opens the screen a Navigator names; screens get one for their own context from Koin.
 */
interface NavigationProvider {

    fun navigate(navigator: Navigator)
}
