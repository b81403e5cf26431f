package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.dynamicform.BrariLiaDynamicFormUc
import com.dalbetra.banksmart.android.core.domain.repository.BrariLiaDynamicFormRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Requires a BrariLiaDynamicFormRepo binding in the scope; none is created here, so it must come
 * from another registration.
 */
internal object BrariLiaDynamicFormUcFactory : (Scope, ParametersHolder) -> BrariLiaDynamicFormUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BrariLiaDynamicFormUc {
        return BrariLiaDynamicFormUc(scope.get(BrariLiaDynamicFormRepo::class, null, null))
    }
}
