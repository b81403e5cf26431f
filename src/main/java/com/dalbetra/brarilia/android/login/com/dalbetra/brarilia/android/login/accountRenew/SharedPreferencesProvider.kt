package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.content.ComponentCallbacks
import android.content.SharedPreferences

/**
 * Supplies SharedPreferences as a function object. Every invoke does a fresh lookup, so caching is
 * up to the caller.
 */
class SharedPreferencesProvider(private val thisInject: ComponentCallbacks, private val qualifier: sr.a_2?, private val parameters: (() -> Any?)?) :
    () -> SharedPreferences {
    /**
     * The cast only changes the static type. A null parameters lambda is passed through as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SharedPreferences {
        // Resolves the instance from the dependency container bound to these callbacks
        return ir.a_2.a(thisInject).c().d(SharedPreferences::class, qualifier, parameters as (() -> Nothing)?)
    }

}
