/*
 * Creates TransferFeesUc from an initial-data use case resolved from the Koin scope, not from a
 * repository; the passed parameters are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.transferfees.TransferFeesUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TransferFeesUcSingle : (Scope, ParametersHolder) -> TransferFeesUc {

    override fun invoke(scope: Scope, params: ParametersHolder): TransferFeesUc {
        return TransferFeesUc(
            initialDataUc = scope.get()
        )
    }

}
