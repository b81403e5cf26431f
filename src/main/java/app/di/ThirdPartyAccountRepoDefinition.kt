/*
 * Builds ThirdPartyAccountRepoImpl for the ThirdPartyAccountRepo type from the Endpoint and
 * RouteProvider in Koin; the lambda holds no state and constructs a new instance each time it is
 * invoked.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.third_party_account.ThirdPartyAccountRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ThirdPartyAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.definition.Definition

internal val ThirdPartyAccountRepoDefinition: Definition<ThirdPartyAccountRepo> = {
    ThirdPartyAccountRepoImpl(
        get<Endpoint>(),
        get<RouteProvider>()
    )
}
