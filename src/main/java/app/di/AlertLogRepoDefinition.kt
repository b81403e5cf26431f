/*
 * Builds the alert-log repository for Koin by resolving the database, converter, route provider
 * and endpoint from the calling scope and wiring them into NotificationRepoImpl.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.db.AppDatabase
import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverter
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.logs.data.alertlog.NotificationRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AlertLogRepoDefinition : (Scope, ParametersHolder) -> AlertLogRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): AlertLogRepo {
        // Only the DAO from fcmAlertDao() is handed on, not the database itself; createCoreModule
        // registers this as single, so the repo is built once on first request.
        return NotificationRepoImpl(
            scope.get<AppDatabase>(AppDatabase::class, null, null).fcmAlertDao(),
            scope.get(AlertLogModelConverter::class, null, null),
            scope.get(RouteProvider::class, null, null),
            scope.get(Endpoint::class, null, null)
        )
    }
}
