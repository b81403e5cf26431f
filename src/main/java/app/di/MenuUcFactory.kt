package app.di

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * Builds a MenuUc from the scope's MenuRepo and SharedPreferences; the ParametersHolder parameters are never
 * read.
 */
internal class MenuUcFactory : Function2<Scope, ParametersHolder, MenuUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuUc {
        return MenuUc(
            scope.get<MenuRepo>(),
            scope.get<SharedPreferences>(),
        )
    }
}
