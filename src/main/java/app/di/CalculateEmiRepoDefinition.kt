/*
 * Builds the CalculateEmiRepo binding for Koin as a CalculateEmiRepoImpl created with no injected
 * dependencies.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.CalculateEmiRepo
import com.dalbetra.brarilia.android.info.data.calculateemi.CalculateEmiRepoImpl
import org.koin.core.definition.Definition

internal val CalculateEmiRepoDefinition: Definition<CalculateEmiRepo> = {
    CalculateEmiRepoImpl()
}
