/*
 * Creates ActivityLogUc with its repo taken from the Koin scope; the passed parameters are never
 * used to build it.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.activitylog.ActivityLogUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ActivityLogUcSingle : (Scope, ParametersHolder) -> ActivityLogUc {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityLogUc {
        return ActivityLogUc(
            repo = scope.get()
        )
    }
}
