/*
 * Provides SharedPreferences by resolving them from Koin with the stored component callbacks,
 * qualifier and optional parameter lambda; each invoke asks Koin again.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import android.content.SharedPreferences

class SharedPreferencesProvider(private val thisInject: ComponentCallbacks, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: (() -> Any?)?) :
    () -> SharedPreferences {
    /**
     * The cast of parameters to Koin's lambda type checks the function shape only, so it is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SharedPreferences {
        // Resolves the instance from the dependency container bound to these callbacks
        return thisInject.getKoin().get(SharedPreferences::class, qualifier, parameters as (() -> org.koin.core.parameter.ParametersHolder)?)
    }

}
