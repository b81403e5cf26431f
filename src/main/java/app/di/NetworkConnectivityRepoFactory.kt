/*
 * Builds the connectivity repository from an Android Application held by the factory instead of
 * from scope lookups.
 */
package app.di

import android.app.Application
import com.dalbetra.banksmart.android.core.domain.repository.NetworkConnectivityRepo
import com.dalbetra.banksmart.android.core.helper.networkconnectivity.NetworkConnectivityRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being a class, it must receive the Application at construction; every repository it creates
 * shares that one instance.
 */
internal class NetworkConnectivityRepoFactory(private val application: Application) :
    (Scope, ParametersHolder) -> NetworkConnectivityRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): NetworkConnectivityRepo =
        NetworkConnectivityRepoImpl(application)
}
