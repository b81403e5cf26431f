package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.quick_links.QuickLinksUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of QuickLinksUc every time when called
 */
val QuickLinksUcFactory: (Scope, a_2) -> QuickLinksUc = { scope: Scope, params: a_2 ->
    QuickLinksUc(
        scope.get(),
        scope.get(),
        scope.get())
}
