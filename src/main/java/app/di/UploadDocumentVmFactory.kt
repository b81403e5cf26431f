/*
 * Koin definition that produces an UploadDocumentVm from the UploadDocumentUc resolved in the
 * calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.uploaddocument.UploadDocumentUc
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UploadDocumentVmFactory : Function2<Scope, ParametersHolder, UploadDocumentVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UploadDocumentVm {
        // Each call constructs a new view model, and parameters are ignored.
        return UploadDocumentVm(scope.get(UploadDocumentUc::class, null, null))
    }
}
