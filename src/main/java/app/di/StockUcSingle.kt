/*
 * Creates StockUc for Koin with its repo resolved from the scope by type; the ParametersHolder
 * argument is unused.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.stock.StockUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StockUcSingle : (Scope, ParametersHolder) -> StockUc {

    override fun invoke(scope: Scope, params: ParametersHolder): StockUc {
        return StockUc(
            repo = scope.get()
        )
    }

}
