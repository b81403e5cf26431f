/*
 * Assembles the dispute-lodge use case from its repository and the bank-account use case, both
 * resolved from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.DisputeLodgeRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisputeLodgeUcDefinition : (Scope, ParametersHolder) -> DisputeLodgeUc {

    /**
     * Resolving BankAccountUc here also needs every dependency of BankAccountUc to be resolvable
     * from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisputeLodgeUc {
        return DisputeLodgeUc(
            scope.get<DisputeLodgeRepo>(),
            scope.get<BankAccountUc>()
        )
    }
}
