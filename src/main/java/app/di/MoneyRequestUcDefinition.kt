/*
 * Creates MoneyRequestUc around the MoneyRequestRepo that Koin resolves, passing the repository as
 * the use case's sole constructor argument.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.moneyrequest.MoneyRequestUc
import com.dalbetra.banksmart.android.core.domain.repository.MoneyRequestRepo
import org.koin.core.definition.Definition

internal val MoneyRequestUcDefinition: Definition<MoneyRequestUc> = {
    MoneyRequestUc(
        get<MoneyRequestRepo>()
    )
}
