package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.stock.StockUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds StockUc from a single repo resolved in scope; params is unused.
 */
internal object StockUcSingle : (Scope, a_2) -> StockUc {

    override fun invoke(scope: Scope, params: a_2): StockUc {
        return StockUc(
            repo = scope.get()
        )
    }

}
