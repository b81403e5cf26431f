/*
 * Wraps the Koin-resolved FoneTagRepo in a FoneTagUc; the repository is looked up each time this
 * lambda runs.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fonetag.FoneTagUc
import com.dalbetra.banksmart.android.core.domain.repository.FoneTagRepo
import org.koin.core.definition.Definition

internal val FoneTagUcDefinition: Definition<FoneTagUc> = {
    FoneTagUc(
        get<FoneTagRepo>()
    )
}
