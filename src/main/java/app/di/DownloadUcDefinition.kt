/*
 * Wraps the scope's unqualified DownloadRepo in a DownloadUc; DownloadRepoDefinition is one
 * definition that can produce that repository.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.download.DownloadUc
import com.dalbetra.banksmart.android.core.domain.repository.DownloadRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DownloadUcDefinition : (Scope, ParametersHolder) -> DownloadUc {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadUc {
        // Null qualifier and null parameters select the default binding.
        val repo: DownloadRepo = scope.get(DownloadRepo::class, null, null)
        return DownloadUc(repo)
    }
}
