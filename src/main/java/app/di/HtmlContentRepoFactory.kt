/*
 * Creates the HTML-content repository from the scope's Endpoint and RouteProvider and returns it
 * typed as HTMLContentRepo, the same type HtmlContentUcFactory looks up when building its use
 * case.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.htmlcontent.HTMLContentRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.HTMLContentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HtmlContentRepoFactory : (Scope, ParametersHolder) -> HTMLContentRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): HTMLContentRepo {
        return HTMLContentRepoImpl(scope.get(Endpoint::class, null, null), scope.get(RouteProvider::class, null, null))
    }
}
