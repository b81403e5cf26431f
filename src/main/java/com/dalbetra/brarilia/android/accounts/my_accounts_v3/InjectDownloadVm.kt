/*
 * Delays a Koin lookup of DownloadVm until invoke is called. It uses the given component's
 * container plus an optional qualifier and parameter definition.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectDownloadVm(

    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DownloadVm> {

    /**
     * Each invoke repeats the lookup, because this class caches nothing.
     */
    override fun invoke(): DownloadVm {
        return callbacks.getKoin()
            .get<DownloadVm>(qualifier = qualifier, parameters = parameters)
    }
}
