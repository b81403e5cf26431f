/*
 * Adds device identity to a card activation request before passing it to the repository. Status
 * and password checks go straight through.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.interactor

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardActivationRepo
import io.reactivex.Observable

class NbCardActivationUc(
    private val repo: NbCardActivationRepo,
    private val deviceDetailUc: DeviceDetailUc,
) {

    /**
     * The activation call is made only after getDeviceId emits, and once per emitted id.
     */
    fun cardActivation(routeCode: String, requestedData: Map<String, Any?>): Observable<ApiModel> =
        deviceDetailUc.getDeviceId()
            .flatMap { deviceId ->
                val requestData = requestedData
                    .toMutableMap()
                    .apply {
                        put("deviceId", deviceId)
                        put("osType", "Android")
                    }
                repo.cardActivation(routeCode, requestData)
            }

    fun activationStatus(requestData: Map<String, Any?>): Observable<CustomerAccountSetupApi> =
        repo.activationStatus(requestData)

    fun validatePassword(data: Map<String, Any?>): Observable<ApiModel> =
        repo.validatePassword(data)
}
