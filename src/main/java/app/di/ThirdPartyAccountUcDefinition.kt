/*
 * Creates ThirdPartyAccountUc from the ThirdPartyAccountRepo that Koin resolves, passing it as the
 * single constructor argument of the use case.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.third_party_account.ThirdPartyAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.ThirdPartyAccountRepo
import org.koin.core.definition.Definition

internal val ThirdPartyAccountUcDefinition: Definition<ThirdPartyAccountUc> = {
    ThirdPartyAccountUc(
        get<ThirdPartyAccountRepo>()
    )
}
