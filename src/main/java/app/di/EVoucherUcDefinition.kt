/*
 * Koin definition that builds an EVoucherUc from the e-voucher repository and the save-data use
 * case, both fetched by class from the resolving scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.repository.EVoucherRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object EVoucherUcDefinition : (Scope, ParametersHolder) -> EVoucherUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EVoucherUc {
        // Constructor arguments are positional, so this order must follow EVoucherUc's
        // constructor.
        return EVoucherUc(
            scope.get<EVoucherRepo>(EVoucherRepo::class, null, null),
            scope.get<SaveDataUc>(SaveDataUc::class, null, null),
        )
    }
}
