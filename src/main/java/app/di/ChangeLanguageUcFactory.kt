/*
 * Supplies Koin with a ChangeLanguageUc whose only dependency, a ChangeLanguageRepo, is resolved
 * from the scope the definition runs in.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.languagechooser.ChangeLanguageUc
import com.dalbetra.banksmart.android.core.domain.repository.ChangeLanguageRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ChangeLanguageUcFactory : Function2<Scope, ParametersHolder, ChangeLanguageUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeLanguageUc {
        // Koin throws if no ChangeLanguageRepo definition is reachable from this scope.
        return ChangeLanguageUc(
            scope.get<ChangeLanguageRepo>(ChangeLanguageRepo::class, null, null)
        )
    }
}
