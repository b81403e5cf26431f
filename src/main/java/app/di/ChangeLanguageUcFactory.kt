package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.languagechooser.ChangeLanguageUc
import com.dalbetra.banksmart.android.core.domain.repository.ChangeLanguageRepo
import sp.p_2

/**
 * Builds ChangeLanguageUc from ChangeLanguageRepo alone; the parameters argument is ignored, so
 * every call wires it the same way.
 */
object ChangeLanguageUcFactory : p_2<ur.a_2, rr.a_2, ChangeLanguageUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ChangeLanguageUc {
        return ChangeLanguageUc(
            scope.d<ChangeLanguageRepo>(ChangeLanguageRepo::class, null, null)
        )
    }
}
