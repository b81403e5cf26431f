/*
 * Wraps a single Koin lookup in a no-argument function so that SharedPreferences are fetched only
 * when the function is called.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves SharedPreferences from the Koin root scope.
class SharedPreferencesInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): SharedPreferences {
        val koin = callbacks.getKoin()
        // Overriding with SharedPreferences narrows the inherited Any? result, and that type tells
        // koin.get which definition to resolve; a null qualifier picks the unnamed one.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
