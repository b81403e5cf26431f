/*
 * A () -> KycVm function that resolves KycVm from Koin through the given ComponentCallbacks, using
 * the stored qualifier and parameters.
 */
package com.dalbetra.brarilia.android.kyc

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KycVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> KycVm {

    /**
     * Resolves again on every call; whether the same instance comes back depends on how KycVm is
     * defined in Koin.
     */
    override fun invoke(): KycVm =
        callbacks.get(qualifier, parameters)

}
