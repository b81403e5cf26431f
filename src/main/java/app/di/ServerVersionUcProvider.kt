package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.domain.repository.ServerVersionRepo
import core.scope.Scope
import parameters.ParametersHolder
import functions.BiLambda

/**
 * Supplies the server version use case. It wraps the repository built by
 * ServerVersionRepoProvider, resolved through its interface.
 */
internal object ServerVersionUcProvider : BiLambda<Scope, ParametersHolder, ServerVersionUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): ServerVersionUc {
        return ServerVersionUc(
            scope.get<ServerVersionRepo>()
        )
    }
}
