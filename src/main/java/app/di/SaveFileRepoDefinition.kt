/*
 * Builds the save-file repository from an Application held by this definition rather than one
 * looked up in the Koin scope.
 */
package app.di

import android.app.Application

import com.dalbetra.banksmart.android.core.data.savefile.SaveFileRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.SaveFileRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The Application must be supplied when this definition is constructed.
 */
internal class SaveFileRepoDefinition(
        private val application: Application
) : Function2<Scope, ParametersHolder, SaveFileRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveFileRepo {
        return SaveFileRepoImpl(
                application
        )
    }
}
