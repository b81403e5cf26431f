/*
 * Packs a Koin lookup of ChangePrimaryBankAccountVm into a () -> ChangePrimaryBankAccountVm. It
 * holds the component, qualifier and parameters until the caller invokes it.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectChangePrimaryBankAccountVm(

        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : Function0<ChangePrimaryBankAccountVm> {

    /**
     * Koin throws when no matching definition is registered, so the failure shows up at invoke
     * time, not at construction.
     */
    override fun invoke(): ChangePrimaryBankAccountVm {
        return callbacks.getKoin()
                .get<ChangePrimaryBankAccountVm>(qualifier = qualifier, parameters = parameters)
    }
}
