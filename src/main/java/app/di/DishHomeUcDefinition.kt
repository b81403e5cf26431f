/*
 * Creates a DishHomeUc on top of whatever DishHomeRepo binding Koin holds, so it depends on that
 * definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.dish_home.DishHomeUc
import com.dalbetra.banksmart.android.core.domain.repository.DishHomeRepo
import org.koin.core.definition.Definition

internal val DishHomeUcDefinition: Definition<DishHomeUc> = {
    DishHomeUc(
        get<DishHomeRepo>()
    )
}
