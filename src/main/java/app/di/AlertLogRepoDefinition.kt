package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.db.AppDatabase
import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverter
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.logs.data.alertlog.NotificationRepoImpl

/**
 * Alert log requests are served by the notification repository implementation, backed by a DAO
 * taken from the database.
 */
internal object AlertLogRepoDefinition : (ur.a_2, rr.a_2) -> AlertLogRepo {

    override fun invoke(scope: ur.a_2, params: rr.a_2): AlertLogRepo {
        // The database is resolved first so its alert DAO can be passed in, not the database
        // itself.
        return NotificationRepoImpl(
            scope.d<AppDatabase>(AppDatabase::class, null, null).fcmAlertDao(),
            scope.d(AlertLogModelConverter::class, null, null),
            scope.d(RouteProvider::class, null, null),
            scope.d(Endpoint::class, null, null)
        )
    }
}
