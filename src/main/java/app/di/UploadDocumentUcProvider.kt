/*
 * Builds an UploadDocumentUc around the scope's UploadDocumentRepo; when
 * UploadDocumentRepoProvider supplies that repository, it also needs a Gson registered alongside
 * Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.uploaddocument.UploadDocumentUc
import com.dalbetra.banksmart.android.core.domain.repository.UploadDocumentRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UploadDocumentUcProvider : Function2<Scope, ParametersHolder, UploadDocumentUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadDocumentUc {
        return UploadDocumentUc(
            scope.get<UploadDocumentRepo>()
        )
    }
}
