package app.di

import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DownloadVm with no dependencies; the parameters are unused.
 */
internal object DownloadVmFactory : (Scope, ParametersHolder) -> DownloadVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadVm =
        DownloadVm()
}
