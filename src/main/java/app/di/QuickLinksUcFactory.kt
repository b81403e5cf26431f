package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.quick_links.QuickLinksUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of QuickLinksUc every time when called
 */
val QuickLinksUcFactory: (Scope, ParametersHolder) -> QuickLinksUc = { scope: Scope, params: ParametersHolder ->
    QuickLinksUc(
        scope.get(),
        scope.get(),
        scope.get())
}
