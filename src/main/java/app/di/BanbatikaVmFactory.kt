/*
 * Builds a BanbatikaVm for Koin, taking its BanbatikaUc from whichever scope invokes this
 * definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import com.dalbetra.brarilia.android.payment.banbatika.BanbatikaVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * This object fits Koin's Scope.(ParametersHolder) -> T definition shape, so it can stand where a
 * lambda definition is expected.
 */
internal object BanbatikaVmFactory : Function2<Scope, ParametersHolder, BanbatikaVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BanbatikaVm {
        return BanbatikaVm(scope.get(BanbatikaUc::class, null, null))
    }
}
