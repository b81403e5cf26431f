package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo

/**
 * Config use case built over the config repository, which must itself be registered.
 */
internal object AppConfigUcDefinition : (ur.a_2, rr.a_2) -> AppConfigUc {

    override fun invoke(scope: ur.a_2, params: rr.a_2): AppConfigUc {
        return AppConfigUc(
            scope.d(AppConfigRepo::class, null, null)
        )
    }
}
