/*
 * Wraps resolution of HideShowBalanceVm from the component's Koin container in a Function0. It can
 * then serve as a lazy initializer or any () -> HideShowBalanceVm.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectHideShowBalanceVm(

    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<HideShowBalanceVm> {

    /**
     * Fails with a Koin exception if no definition matches the qualifier.
     */
    override fun invoke(): HideShowBalanceVm {
        return callbacks.getKoin()
            .get<HideShowBalanceVm>(qualifier = qualifier, parameters = parameters)
    }
}
