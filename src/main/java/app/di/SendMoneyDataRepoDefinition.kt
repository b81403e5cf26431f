/*
 * Supplies SendMoneyDataRepo as SendMoneyDataRepoImpl, constructed with the Endpoint and
 * RouteProvider looked up from Koin, which must both be registered before this definition is
 * resolved.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.SendMoneyDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.send_money_data.SendMoneyDataRepoImpl
import org.koin.core.definition.Definition

internal val SendMoneyDataRepoDefinition: Definition<SendMoneyDataRepo> = {
    SendMoneyDataRepoImpl(
        get<Endpoint>(),
        get<RouteProvider>()
    )
}
