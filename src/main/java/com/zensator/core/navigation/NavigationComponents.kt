package com.zensator.core.navigation

import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * The screens a Navigator code can open: the activities the application registered in its
 * configuration.
 */
object NavigationComponents {

    @JvmStatic
    fun getActivityFromCode(code: String): Class<out AppCompatActivity>? =
        ApplicationConfiguration.getActivityFromCode(code)
}
