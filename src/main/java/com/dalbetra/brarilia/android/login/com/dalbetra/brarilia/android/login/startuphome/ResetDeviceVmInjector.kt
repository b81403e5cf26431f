/*
 * Packages one Koin lookup as a no-argument function, so anything holding a ComponentCallbacks can
 * fetch a ResetDeviceVm on demand.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves a ResetDeviceVm from the Koin root scope.
class ResetDeviceVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): ResetDeviceVm {
        val koin = callbacks.getKoin()
        // koin.get infers ResetDeviceVm from the return type, which narrows the inherited Any?
        // result; a null qualifier selects the unnamed definition.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
