/*
 * Builds the ATMCardCaptureRepo for Koin from an endpoint and a route provider taken from the
 * scope; the parameters argument is never read.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.ATMCardCaptureRepo
import com.dalbetra.brarilia.android.card.data.atm_card_capture.ATMCardCaptureRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ATMCardCaptureRepoSingle : (Scope, ParametersHolder) -> ATMCardCaptureRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): ATMCardCaptureRepo {
        // Each scope.get() resolves by the matching constructor parameter's type, and Koin throws
        // if no definition exists for it.
        return ATMCardCaptureRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }
}
