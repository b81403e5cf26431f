package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * MiniStatementUc depends on customerInfoUc as well as repo, so both must be in scope.
 */
internal object MiniStatementUcSingle : (Scope, a_2) -> MiniStatementUc {

    override fun invoke(scope: Scope, params: a_2): MiniStatementUc {
        return MiniStatementUc(
            miniStatementRepo = scope.get(),
            customerInfoUc = scope.get()
        )
    }

}
