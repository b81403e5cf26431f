/*
 * Builds the RouteProvider that most repository definitions here resolve, combining the scope's
 * InitialDataUc with seven strings fixed when the definition object is constructed.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [RouteProvider] from the scope's [InitialDataUc] and seven captured string values.
 */
class RouteProviderDefinition(
    private val firstRouteValue: String,
    private val secondRouteValue: String,
    private val thirdRouteValue: String,
    private val fourthRouteValue: String,
    private val fifthRouteValue: String,
    private val sixthRouteValue: String,
    private val seventhRouteValue: String,
) : (Scope, ParametersHolder) -> RouteProvider {
    /**
     * The strings go in positionally after InitialDataUc, first to seventh, and since all are
     * String, swapping two still compiles but hands RouteProvider the wrong values; each call
     * builds a new RouteProvider.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RouteProvider {
        return RouteProvider(
            scope.get(InitialDataUc::class, null, null),
            firstRouteValue,
            secondRouteValue,
            thirdRouteValue,
            fourthRouteValue,
            fifthRouteValue,
            sixthRouteValue,
            seventhRouteValue
        )
    }
}
