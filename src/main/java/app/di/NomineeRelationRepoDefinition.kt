/*
 * Provides NomineeRelationRepo by constructing NomineeRelationRepoImpl with the container's
 * Endpoint and RouteProvider, resolved in that order; resolution fails if either type has no
 * registered definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.NomineeRelationRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fixed_deposit.data.fixeddeposit.nomineerelation.NomineeRelationRepoImpl
import org.koin.core.definition.Definition

internal val NomineeRelationRepoDefinition: Definition<NomineeRelationRepo> = {
    NomineeRelationRepoImpl(
        get<Endpoint>(),
        get<RouteProvider>()
    )
}
