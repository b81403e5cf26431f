package app.di

import android.app.Application

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.SmartQrRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.scan_to_pay.data.scan2pay.SmartQrRepoImpl

/**
 * Unlike the object definitions, this one is a class because it captures the Application instance
 * at construction. That instance is passed through unchanged to every repository it creates.
 */
class SmartQrRepoDefinition(private val application: Application) : (ur.a_2, rr.a_2) -> SmartQrRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): SmartQrRepo {
        return SmartQrRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null),
            application
        )
    }
}
