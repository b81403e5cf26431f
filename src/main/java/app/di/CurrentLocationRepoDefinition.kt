package app.di

import com.dalbetra.banksmart.android.core.domain.repository.CurrentLocationRepo
import com.dalbetra.brarilia.android.location.data.currentlocation.CurrentLocationRepoImpl

/**
 * The implementation is built with no arguments, so nothing is pulled from the scope.
 */
object CurrentLocationRepoDefinition : (ur.a_2, rr.a_2) -> CurrentLocationRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): CurrentLocationRepo {
        return CurrentLocationRepoImpl(
        )
    }
}
