/*
 * Builds a UserDataUc from the scope's UserDataRepo and a CustomerInfoUc, both unqualified, so one
 * use case here depends on another.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.domain.repository.UserDataRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserDataUcDefinition : (Scope, ParametersHolder) -> UserDataUc {

    override fun invoke(scope: Scope, params: ParametersHolder): UserDataUc {
        val repo: UserDataRepo = scope.get(UserDataRepo::class, null, null)
        // If CustomerInfoUc or its own dependencies cannot resolve, this lookup throws and
        // UserDataUc is not created.
        val customer: CustomerInfoUc = scope.get(CustomerInfoUc::class, null, null)
        return UserDataUc(repo, customer)
    }

}
