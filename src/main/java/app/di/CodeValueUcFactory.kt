package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.codevalue.CodeValueUc
import com.dalbetra.banksmart.android.core.domain.repository.CodeValueRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Requires a CodeValueRepo binding, provided by CodeValueRepoFactory.
 */
internal class CodeValueUcFactory : Function2<Scope, a_2, CodeValueUc> {
    override fun invoke(scope: Scope, params: a_2): CodeValueUc {
        return CodeValueUc(scope.get<CodeValueRepo>())
    }
}
