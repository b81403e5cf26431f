/*
 * Looks up MyAccountsVm in the Koin container reachable from the component. The lookup waits
 * behind a no-argument function that the caller invokes when it needs the view model.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectMyAccountsVm(

    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MyAccountsVm> {

    /**
     * The qualifier and parameters are passed on unchanged.
     */
    override fun invoke(): MyAccountsVm {
        return callbacks.getKoin()
            .get<MyAccountsVm>(qualifier = qualifier, parameters = parameters)
    }
}
