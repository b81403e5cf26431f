/*
 * Packages one Koin lookup as a no-argument function, so anything holding a ComponentCallbacks can
 * fetch a BankInfoVm whenever it calls it.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves a BankInfoVm from the Koin root scope.
class BankInfoVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): BankInfoVm {
        val koin = callbacks.getKoin()
        // Koin infers the type to resolve from the narrowed return type, and a null qualifier
        // selects the unnamed definition.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
