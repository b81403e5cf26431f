package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.uploaddocument.UploadDocumentUc
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import sp.p_2

/**
 * The parameter argument goes unused here, so callers cannot vary the UploadDocumentUc handed to
 * this view model.
 */
internal object UploadDocumentVmFactory : p_2<ur.a_2, rr.a_2, UploadDocumentVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): UploadDocumentVm {
        return UploadDocumentVm(scope.d(UploadDocumentUc::class, null, null))
    }
}
