package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.content.ComponentCallbacks

import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm

/**
 * Supplies a ResetDeviceVm as a function object. Every invoke does a fresh lookup, so any caching
 * is up to the caller.
 */
class ResetDeviceVmProvider(private val thisInject: ComponentCallbacks, private val qualifier: sr.a_2?, private val parameters: (() -> Any?)?) :
    () -> ResetDeviceVm {
    /**
     * The cast only changes the static type. A null parameters lambda is passed through as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ResetDeviceVm {
        // Resolves the instance from the dependency container bound to these callbacks
        return ir.a_2.a(thisInject).c().d(ResetDeviceVm::class, qualifier, parameters as (() -> Nothing)?)
    }

}
