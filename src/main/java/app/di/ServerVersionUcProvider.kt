/*
 * Builds a ServerVersionUc around the ServerVersionRepo from the scope; ServerVersionRepoProvider
 * can supply that repository, so its AppCache dependency applies here too.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.domain.repository.ServerVersionRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ServerVersionUcProvider : Function2<Scope, ParametersHolder, ServerVersionUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): ServerVersionUc {
        return ServerVersionUc(
            scope.get<ServerVersionRepo>()
        )
    }
}
