/*
 * Lets a component declare a lazy LocationUc property whose value comes from Koin on first read,
 * with optional qualifier and parameters supplied up front.
 */
package com.dalbetra.brarilia.android.login.login_home_and_form

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves LocationUc from the Koin container when invoked, for use as a lazy initializer.
class LocationUcInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Function0<LocationUc> {
    /**
     * Koin is reached through the ComponentCallbacks extension; a missing LocationUc definition
     * surfaces as an exception at first property access.
     */
    override fun invoke(): LocationUc =
        callbacks.getKoin().get(
            clazz = LocationUc::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
