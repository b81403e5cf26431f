/*
 * Wraps a single Koin lookup in a no-argument function so that a BiometricSetupVm is fetched only
 * when the function is called.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves a BiometricSetupVm from the Koin root scope.
class BiometricSetupVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): BiometricSetupVm {
        val koin = callbacks.getKoin()
        // Overriding with BiometricSetupVm narrows the inherited Any? result, and that type tells
        // koin.get which definition to resolve; any parameters reach that definition.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
