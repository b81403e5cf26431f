package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.activitylog.ActivityLogUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds ActivityLogUc over whatever ActivityLogRepo scope resolves; params is unused.
 */
internal object ActivityLogUcSingle : (Scope, a_2) -> ActivityLogUc {
    override fun invoke(scope: Scope, params: a_2): ActivityLogUc {
        return ActivityLogUc(
            repo = scope.get()
        )
    }
}
