/*
 * Builds a ProvinceLocationUc around the scope's ProvinceLocationRepo; BranchesUcProvider asks the
 * scope for this type, so a missing repository also breaks that provider.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.repository.ProvinceLocationRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProvinceLocationUcProvider : Function2<Scope, ParametersHolder, ProvinceLocationUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProvinceLocationUc {
        return ProvinceLocationUc(
            scope.get<ProvinceLocationRepo>()
        )
    }
}
