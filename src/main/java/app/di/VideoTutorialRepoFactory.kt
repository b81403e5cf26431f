/*
 * Supplies VideoTutorialRepo as a VideoTutorialRepoImpl from the core data package, built on the
 * scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.video_tutorial.VideoTutorialRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.VideoTutorialRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoTutorialRepoFactory :
    (Scope, ParametersHolder) -> VideoTutorialRepo {
    /**
     * The lookups run in the scope Koin passes in, so a definition declared inside a narrower
     * scope sees that scope's bindings before those of the scopes it links to.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VideoTutorialRepo =
        VideoTutorialRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
