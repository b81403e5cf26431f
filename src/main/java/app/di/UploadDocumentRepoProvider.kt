package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.uploaddocument.UploadDocumentRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.UploadDocumentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.google.gson.Gson

/**
 * Builds the upload document repository. Unlike the sibling repositories, the third argument is a
 * Gson rather than AppCache, so both must be registered.
 */
internal object UploadDocumentRepoProvider : Function2<Scope, ParametersHolder, UploadDocumentRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadDocumentRepo {
        return UploadDocumentRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<Gson>()
        )
    }
}
