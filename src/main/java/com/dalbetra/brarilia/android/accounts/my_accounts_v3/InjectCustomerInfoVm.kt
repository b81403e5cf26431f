/*
 * Resolves CustomerInfoVm from the given component's Koin container on demand. Construction stays
 * cheap, and the lookup happens only when invoke is called.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectCustomerInfoVm(

    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CustomerInfoVm> {

    /**
     * Null parameters mean that no injection parameters are supplied.
     */
    override fun invoke(): CustomerInfoVm {
        return callbacks.getKoin()
            .get<CustomerInfoVm>(qualifier = qualifier, parameters = parameters)
    }
}
