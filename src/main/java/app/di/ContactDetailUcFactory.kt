/*
 * Wraps the scope's ContactDetailRepo in a new ContactDetailUc, its only constructor dependency.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.info.ContactDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.ContactDetailRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContactDetailUcFactory = { scope: Scope, _: ParametersHolder ->
    ContactDetailUc(
        scope.get<ContactDetailRepo>()
    )
} as (Scope, ParametersHolder) -> ContactDetailUc
