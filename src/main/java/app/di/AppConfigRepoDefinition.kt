package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.config.AppConfigRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo

/**
 * Config repository factory; it reads the endpoint, shared preferences and the application-backed
 * config provider from the scope.
 */
internal object AppConfigRepoDefinition : (ur.a_2, rr.a_2) -> AppConfigRepo {

    override fun invoke(scope: ur.a_2, params: rr.a_2): AppConfigRepo {
        // Positional arguments: endpoint, preferences, provider.
        return AppConfigRepoImpl(
            scope.d(Endpoint::class, null, null),
            scope.d(SharedPreferences::class, null, null),
            scope.d(AppConfigProvider::class, null, null)
        )
    }
}
