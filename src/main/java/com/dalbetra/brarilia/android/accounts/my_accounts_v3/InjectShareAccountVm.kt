/*
 * Resolves ShareAccountVm from the given component's Koin container on demand. It is packaged as a
 * () -> ShareAccountVm that suits lazy delegation.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectShareAccountVm(

        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : Function0<ShareAccountVm> {

    /**
     * Nothing is cached, so calling invoke twice performs two lookups.
     */
    override fun invoke(): ShareAccountVm {
        return callbacks.getKoin()
                .get<ShareAccountVm>(qualifier = qualifier, parameters = parameters)
    }
}
