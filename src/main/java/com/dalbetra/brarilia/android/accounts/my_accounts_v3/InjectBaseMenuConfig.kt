/*
 * Delays resolving BaseMenuConfig from Koin until the function is invoked. It uses the container
 * reachable from the given component, with an optional qualifier and parameter definition.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectBaseMenuConfig(

        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : Function0<BaseMenuConfig> {

        /**
         * A null qualifier selects the unqualified definition.
         */
        override fun invoke(): BaseMenuConfig {
                return callbacks.getKoin()
                        .get<BaseMenuConfig>(qualifier = qualifier, parameters = parameters)
        }
}
