package com.dalbetra.banksmart.android.core.utils

import android.content.res.Resources

/**
 * Resources of the current locale, for code that has no context at hand. BaseActivity replaces
 * them with the localized ones in attachBaseContext; until then the system's are used.
 */
object AppResources {

    @JvmStatic
    var resources: Resources = Resources.getSystem()
        private set

    @JvmStatic
    fun setResources(resources: Resources) {
        this.resources = resources
    }
}
