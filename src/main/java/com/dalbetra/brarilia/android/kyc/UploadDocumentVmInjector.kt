/*
 * A () -> UploadDocumentVm function that resolves UploadDocumentVm from Koin through the given
 * ComponentCallbacks, using the stored qualifier and parameters.
 */
package com.dalbetra.brarilia.android.kyc

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UploadDocumentVmInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UploadDocumentVm {
    /**
     * Each call asks Koin again; whether that gives a new or shared instance depends on the
     * UploadDocumentVm definition.
     */
    override fun invoke(): UploadDocumentVm =
        callbacks.get(qualifier, parameters)

}
