package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition.LoginTermsAndConditionUc
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo
import sp.p_2

/**
 * Builds LoginTermsAndConditionUc from its repository alone; the parameters argument is ignored,
 * so every call wires it the same way.
 */
object LoginTermsAndConditionUcFactory : p_2<ur.a_2, rr.a_2, LoginTermsAndConditionUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): LoginTermsAndConditionUc {
        return LoginTermsAndConditionUc(
            scope.d<LoginTermsAndConditionRepo>(LoginTermsAndConditionRepo::class, null, null)
        )
    }
}
