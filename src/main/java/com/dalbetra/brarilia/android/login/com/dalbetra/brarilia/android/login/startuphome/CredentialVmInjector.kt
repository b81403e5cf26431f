/*
 * Wraps a single Koin lookup in a no-argument function so that a CredentialVm is fetched only when
 * the function is called.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves a CredentialVm from the Koin root scope.
class CredentialVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): CredentialVm {
        val koin = callbacks.getKoin()
        // Overriding with CredentialVm narrows the inherited Any? result, and that type tells
        // koin.get which definition to resolve; a null qualifier picks the unnamed one.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
