package com.dalbetra.banksmart.android.core.utils

/**
 * An accounts screen that the home screen asks to load its data when its tab is shown.
 */
interface AccountDataController {
    fun loadData()
}
