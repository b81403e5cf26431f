package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.uploaddocument.UploadDocumentUc
import com.dalbetra.banksmart.android.core.domain.repository.UploadDocumentRepo
import core.scope.Scope
import parameters.ParametersHolder
import functions.BiLambda

/**
 * Supplies the upload document use case. It resolves the repository that
 * UploadDocumentRepoProvider builds, through its interface type.
 */
internal object UploadDocumentUcProvider : BiLambda<Scope, ParametersHolder, UploadDocumentUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadDocumentUc {
        return UploadDocumentUc(
            scope.get<UploadDocumentRepo>()
        )
    }
}
