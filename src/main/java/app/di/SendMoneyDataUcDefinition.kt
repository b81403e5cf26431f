/*
 * Wraps the Koin-resolved SendMoneyDataRepo in a SendMoneyDataUc, making the use case depend on
 * whichever repository binding is registered.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.repository.SendMoneyDataRepo
import org.koin.core.definition.Definition

internal val SendMoneyDataUcDefinition: Definition<SendMoneyDataUc> = {
    SendMoneyDataUc(
        get<SendMoneyDataRepo>()
    )
}
