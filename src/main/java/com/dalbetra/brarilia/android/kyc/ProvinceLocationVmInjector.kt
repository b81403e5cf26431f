/*
 * A () -> ProvinceLocationVm function that resolves ProvinceLocationVm from Koin through the given
 * ComponentCallbacks, using the stored qualifier and parameters.
 */
package com.dalbetra.brarilia.android.kyc

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProvinceLocationVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ProvinceLocationVm {
    /**
     * Each call asks Koin again; whether that gives a new or shared instance depends on the
     * ProvinceLocationVm definition.
     */
    override fun invoke(): ProvinceLocationVm =
        callbacks.get(qualifier, parameters)

}
