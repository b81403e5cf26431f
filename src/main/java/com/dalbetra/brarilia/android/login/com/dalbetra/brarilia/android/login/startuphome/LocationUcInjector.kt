/*
 * Packages one Koin lookup as a no-argument function, so anything holding a ComponentCallbacks can
 * fetch a LocationUc on demand.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves a LocationUc from the Koin root scope.
class LocationUcInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): LocationUc {
        val koin = callbacks.getKoin()
        // koin.get infers LocationUc from the return type, which narrows the inherited Any?
        // result; a null qualifier selects the unnamed definition.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
