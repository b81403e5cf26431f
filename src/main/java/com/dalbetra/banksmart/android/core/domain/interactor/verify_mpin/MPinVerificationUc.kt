/*
 * Verifies an MPIN through the repository and, when the returned ApiModel reports success, clears
 * the booking ids held by the interceptor service before passing the same model on unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.verify_mpin

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.MPinVerificationRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import io.reactivex.Observable

class MPinVerificationUc(
    private val repo: MPinVerificationRepo,
    private val apiInterceptorService: ApiInterceptorService,
) {

    fun verifyMPin(
        requestData: Map<String, Any?>,
    ): Observable<ApiModel> =
        repo.verifyMPin(requestData as Map<String, Any>).map {
            // A failed result leaves the booking ids in place.
            if (it.isSuccess) {
                apiInterceptorService.clearBookingIds()
            }
            it
        }
}
