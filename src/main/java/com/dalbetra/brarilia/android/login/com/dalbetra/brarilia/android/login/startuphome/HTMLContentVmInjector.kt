/*
 * Wraps a single Koin lookup in a no-argument function so that an HTMLContentVm is fetched only
 * when the function is called.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves an HTMLContentVm from the Koin root scope.
class HTMLContentVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): HTMLContentVm {
        val koin = callbacks.getKoin()
        // Overriding with HTMLContentVm narrows the inherited Any? result, and that type tells
        // koin.get which definition to resolve; a null qualifier picks the unnamed one.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
