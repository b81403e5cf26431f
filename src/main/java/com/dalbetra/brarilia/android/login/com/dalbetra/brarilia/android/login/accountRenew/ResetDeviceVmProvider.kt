/*
 * Supplies a ResetDeviceVm by looking it up in Koin with the stored component callbacks, qualifier
 * and optional parameter lambda; every invoke repeats the lookup.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm

class ResetDeviceVmProvider(private val thisInject: ComponentCallbacks, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: (() -> Any?)?) :
    () -> ResetDeviceVm {
    /**
     * The suppression is required since the cast can confirm only that parameters is a function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ResetDeviceVm {
        // Resolves the instance from the dependency container bound to these callbacks
        return thisInject.getKoin().get(ResetDeviceVm::class, qualifier, parameters as (() -> org.koin.core.parameter.ParametersHolder)?)
    }

}
