/*
 * Builds the ResendOtpUc binding for Koin by wrapping the ResendOtpRepo resolved from the scope
 * with no qualifier or parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ResendOtpUc
import com.dalbetra.banksmart.android.core.domain.repository.ResendOtpRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResendOtpUcDefinition : (Scope, ParametersHolder) -> ResendOtpUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResendOtpUc {
        return ResendOtpUc(scope.get(ResendOtpRepo::class, null, null))
    }
}
