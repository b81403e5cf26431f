/*
 * Wraps the scope's HTMLContentRepo in an HTMLContentUc, so it depends on a repository binding
 * such as the one HtmlContentRepoFactory builds; injection parameters are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.htmlcontent.HTMLContentUc
import com.dalbetra.banksmart.android.core.domain.repository.HTMLContentRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HtmlContentUcFactory : (Scope, ParametersHolder) -> HTMLContentUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): HTMLContentUc {
        return HTMLContentUc(scope.get(HTMLContentRepo::class, null, null))
    }
}
