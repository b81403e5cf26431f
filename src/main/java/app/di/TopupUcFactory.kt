/*
 * Builds a TopupUc for Koin around the TopupRepo resolved from the calling scope by class with no
 * qualifier, ignoring any passed parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TopupUcFactory : Function2<Scope, ParametersHolder, TopupUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopupUc {
        return TopupUc(
            scope.get<TopupRepo>(TopupRepo::class, null, null)
        )
    }
}
