/*
 * Supplies DashboardVm from Koin through a no-argument function. A component can pass it to lazy
 * and resolve the view model on first access.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectDashboardVm(

        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : Function0<DashboardVm> {

    /**
     * Whether this returns a shared or a fresh instance depends on the module definition, not on
     * this class.
     */
    override fun invoke(): DashboardVm {
        return callbacks.getKoin()
                .get<DashboardVm>(qualifier = qualifier, parameters = parameters)
    }
}
