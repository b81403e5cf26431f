/*
 * Builds LogOutUc from the logout repository, two use cases, a request dispatcher and the app
 * configuration provider, all taken from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.logout.LogOutUc
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.domain.repository.LogOutRepo

import okhttp3.Dispatcher

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * Resolves five collaborators for LogOutUc, including ClearDataUc and Dispatcher; any
 * missing binding makes this factory fail.
 */
internal class LogOutUcFactory : Function2<Scope, ParametersHolder, LogOutUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogOutUc {
        // Lookups run in constructor order: LogOutRepo first, then CustomerInfoUc, ClearDataUc,
        // Dispatcher and AppConfigProvider.
        return LogOutUc(
            scope.get<LogOutRepo>(),
            scope.get<CustomerInfoUc>(),
            scope.get<ClearDataUc>(),
            scope.get<Dispatcher>(),
            scope.get<AppConfigProvider>(),

            )
    }
}
