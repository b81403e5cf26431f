/*
 * Makes a HideShowBalanceUc for Koin around a HideShowBalanceRepo from the scope, which resolves
 * to whatever definition the scope holds for that interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance.HideShowBalanceUc
import com.dalbetra.banksmart.android.core.domain.repository.HideShowBalanceRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object HideShowBalanceUcFactory : Function2<Scope, ParametersHolder, HideShowBalanceUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HideShowBalanceUc {
        // Parameters passed to this definition are ignored.
        return HideShowBalanceUc(
            scope.get<HideShowBalanceRepo>(HideShowBalanceRepo::class, null, null)
        )
    }
}
