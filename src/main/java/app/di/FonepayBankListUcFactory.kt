/*
 * Creates the Fonepay bank-list use case, which unlike the single-repository use cases here also
 * depends on another use case, CustomerInfoUc, resolved from the same scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.repository.FonepayBankRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FonepayBankListUcFactory : (Scope, ParametersHolder) -> FonepayBankListUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): FonepayBankListUc {
        // Resolving CustomerInfoUc means its own dependencies are resolved first.
        return FonepayBankListUc(
            scope.get(FonepayBankRepo::class, null, null),
            scope.get(CustomerInfoUc::class, null, null)
        )
    }
}
