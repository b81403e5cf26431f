package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import kotlin.Function2 as p_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds TopupUc on the TopupRepo interface; the parameters argument is never read.
 */
object TopupUcFactory : p_2<Scope, ParametersHolder, TopupUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopupUc {
        return TopupUc(
            scope.get<TopupRepo>(TopupRepo::class, null, null)
        )
    }
}
