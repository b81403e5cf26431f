/*
 * Builds a context whose resources resolve in a given locale, and also makes that locale the
 * process-wide default.
 */
package com.zensator.core.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * Wraps a context so that its resources use the given locale.
 */
class ZensatorLocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            var context = context
            val res = context.resources
            val configuration = res.configuration
            // Changes Locale.getDefault() for the whole process, not only for the returned
            // context.
            Locale.setDefault(newLocale)

            // From API 24 a LocaleList is set as well, and the default LocaleList is replaced too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)

                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)

                context = context.createConfigurationContext(configuration)
            } else {
                configuration.setLocale(newLocale)
                context = context.createConfigurationContext(configuration)
            }
            // Returns a plain ContextWrapper, not an instance of this class.
            return ContextWrapper(context)
        }
    }
}
