/*
 * Wraps a Koin lookup of AnalyticsVm in a no-argument function, so it can be handed to lazy or to
 * any other () -> AnalyticsVm consumer. The Koin container is the one reachable from the given
 * component.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.analytics.AnalyticsVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectAnalyticsVm(

        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : Function0<AnalyticsVm> {

        /**
         * Each call does a fresh lookup, because nothing is cached here.
         */
        override fun invoke(): AnalyticsVm {
                return callbacks.getKoin()
                        .get<AnalyticsVm>(qualifier = qualifier, parameters = parameters)
        }
}
