/*
 * Passing it to lazy() delays the ClearDataVm lookup to first use; LoginTermsAndConditionActivity
 * builds it with null qualifier and parameters.
 */
package com.dalbetra.brarilia.android.login.logintermsandcondition

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves ClearDataVm from the Koin container when invoked, for use as a lazy initializer.
class ClearDataVmInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Function0<ClearDataVm> {
    /**
     * Repeated calls each reach Koin, but under lazy() invoke runs once and the delegate returns
     * the stored ClearDataVm afterwards.
     */
    override fun invoke(): ClearDataVm =
        callbacks.getKoin().get(
            clazz = ClearDataVm::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
