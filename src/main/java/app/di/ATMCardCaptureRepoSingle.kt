package app.di

import com.dalbetra.banksmart.android.core.domain.repository.ATMCardCaptureRepo
import com.dalbetra.brarilia.android.card.data.atm_card_capture.ATMCardCaptureRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Returns the card module's implementation behind the core interface; params is ignored and both
 * arguments come from scope.
 */
internal object ATMCardCaptureRepoSingle : (Scope, a_2) -> ATMCardCaptureRepo {
    override fun invoke(scope: Scope, params: a_2): ATMCardCaptureRepo {
        return ATMCardCaptureRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }
}
