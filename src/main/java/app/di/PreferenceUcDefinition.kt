/*
 * Creates the preference use case from its repository, the cloud messaging use case and the
 * Android SharedPreferences, each resolved from the Koin scope.
 */
package app.di

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.interactor.preference.PreferenceUc
import com.dalbetra.banksmart.android.core.domain.repository.PreferenceRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PreferenceUcDefinition : Function2<Scope, ParametersHolder, PreferenceUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PreferenceUc {
        // SharedPreferences must have its own Koin definition, otherwise this get throws.
        return PreferenceUc(
            scope.get<PreferenceRepo>(),
            scope.get<CloudMessagingUc>(),
            scope.get<SharedPreferences>(),
        )
    }
}
