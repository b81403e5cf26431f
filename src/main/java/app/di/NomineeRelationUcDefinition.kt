/*
 * Builds NomineeRelationUc from the Koin-resolved NomineeRelationRepo, so requesting the use case
 * also triggers creation or lookup of that repository.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation.NomineeRelationUc
import com.dalbetra.banksmart.android.core.domain.repository.NomineeRelationRepo
import org.koin.core.definition.Definition

internal val NomineeRelationUcDefinition: Definition<NomineeRelationUc> = {
    NomineeRelationUc(
        get<NomineeRelationRepo>()
    )
}
