package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.content.ComponentCallbacks

import com.dalbetra.brarilia.android.login.login.LoginVm

/**
 * Supplies a LoginVm as a function object. Every invoke does a fresh lookup, so caching is up to
 * the caller.
 */
class LoginVmProvider(private val thisInject: ComponentCallbacks, private val qualifier: sr.a_2?, private val parameters: (() -> Any?)?) :
    () -> LoginVm {
    /**
     * The cast only changes the static type. A null parameters lambda stays null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): LoginVm {
        // Resolves the instance from the dependency container bound to these callbacks
        return ir.a_2.a(thisInject).c().d(LoginVm::class, qualifier, parameters as (() -> Nothing)?)
    }

}
