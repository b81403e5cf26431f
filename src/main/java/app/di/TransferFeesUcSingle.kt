package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.transferfees.TransferFeesUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Only the initial data use case is needed; fees are not given their own repository here.
 */
internal object TransferFeesUcSingle : (Scope, a_2) -> TransferFeesUc {

    override fun invoke(scope: Scope, params: a_2): TransferFeesUc {
        return TransferFeesUc(
            initialDataUc = scope.get()
        )
    }

}
