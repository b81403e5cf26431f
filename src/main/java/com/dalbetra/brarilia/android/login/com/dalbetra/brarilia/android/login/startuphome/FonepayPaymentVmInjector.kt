/*
 * Packages one Koin lookup as a no-argument function that fetches a PaymentVm on demand from a
 * ComponentCallbacks.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves a PaymentVm from the Koin root scope.
class FonepayPaymentVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): PaymentVm {
        val koin = callbacks.getKoin()
        // koin.get infers PaymentVm from the return type, which narrows the inherited Any? result;
        // a null qualifier selects the unnamed definition.
        return koin.get(
            qualifier,
            parameters
        )
    }
}
