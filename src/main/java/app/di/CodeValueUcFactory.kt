/*
 * Creates CodeValueUc around the CodeValueRepo resolved from the Koin scope, and ignores the
 * passed parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.codevalue.CodeValueUc
import com.dalbetra.banksmart.android.core.domain.repository.CodeValueRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class CodeValueUcFactory : Function2<Scope, ParametersHolder, CodeValueUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): CodeValueUc {
        // Fails with Koin's resolution error if CodeValueRepo is unbound.
        return CodeValueUc(scope.get<CodeValueRepo>())
    }
}
